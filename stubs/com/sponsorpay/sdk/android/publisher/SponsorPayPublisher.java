// Stand-in for com.sponsorpay.sdk.android.publisher.SponsorPayPublisher (SponsorPay SDK, offer
// wall): the offer wall (OfferWallActivity) and the virtual currency server. Nothing is fetched, so
// the wall holds no offers and no coins are ever earned: the currency server answers, on the main
// looper, a delta of 0 coins since the latest transaction (kept per user in the app's
// preferences). Both need SponsorPay.start first.
package com.sponsorpay.sdk.android.publisher;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;

import com.sponsorpay.sdk.android.SponsorPay;
import com.sponsorpay.sdk.android.publisher.currency.CurrencyServerDeltaOfCoinsResponse;
import com.sponsorpay.sdk.android.publisher.currency.SPCurrencyServerListener;

public final class SponsorPayPublisher {
    private static final String PREFERENCES = "sponsorpay_publisher";
    private static final String KEY_LATEST_TRANSACTION = "latest_transaction_";
    private static final String NO_TRANSACTION = "NO_TRANSACTION";

    private SponsorPayPublisher() {
    }

    /** The wall; shouldStayOpen (whether it stays open once an offer is taken) has no offer to act on. */
    public static Intent getIntentForOfferWallActivity(Context context, Boolean shouldStayOpen) {
        checkStarted();
        return new Intent(context, OfferWallActivity.class);
    }

    public static void requestNewCoins(Context context, final SPCurrencyServerListener listener) {
        checkStarted();
        SharedPreferences preferences = context.getApplicationContext()
                .getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE);
        String latestTransaction = preferences.getString(KEY_LATEST_TRANSACTION + SponsorPay.getUserId(), NO_TRANSACTION);
        final CurrencyServerDeltaOfCoinsResponse response = new CurrencyServerDeltaOfCoinsResponse(0, latestTransaction);
        new Handler(Looper.getMainLooper()).post(() -> listener.onSPCurrencyDeltaReceived(response));
    }

    private static void checkStarted() {
        if (!SponsorPay.isStarted()) {
            throw new IllegalStateException("SponsorPay: start the SDK first.");
        }
    }
}
