// Stand-in for com.sponsorpay.sdk.android.advertiser.SponsorPayAdvertiser (SponsorPay SDK,
// install tracking): registers the install once (kept in the app's preferences, with the install
// referrer when one was received) and logs it. Nothing is sent.
package com.sponsorpay.sdk.android.advertiser;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import com.sponsorpay.sdk.android.SponsorPay;

public final class SponsorPayAdvertiser {
    static final String PREFERENCES = "sponsorpay_advertiser";
    static final String KEY_REGISTERED = "registered";
    static final String KEY_REFERRER = "referrer";

    private SponsorPayAdvertiser() {
    }

    public static void register(Context context) {
        if (!SponsorPay.isStarted()) {
            throw new IllegalStateException("SponsorPay: start the SDK before registering.");
        }
        SharedPreferences preferences = context.getApplicationContext()
                .getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE);
        if (!preferences.getBoolean(KEY_REGISTERED, false)) {
            preferences.edit().putBoolean(KEY_REGISTERED, true).apply();
            Log.i("SponsorPay", "install registered for app " + SponsorPay.getAppId()
                    + ", referrer " + preferences.getString(KEY_REFERRER, null));
        }
    }
}
