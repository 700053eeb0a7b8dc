// Stand-in for com.sponsorpay.sdk.android.publisher.currency.SPCurrencyServerListener (SponsorPay
// SDK, virtual currency): the answer of the currency server.
package com.sponsorpay.sdk.android.publisher.currency;

public interface SPCurrencyServerListener {
    void onSPCurrencyDeltaReceived(CurrencyServerDeltaOfCoinsResponse response);

    void onSPCurrencyServerError(CurrencyServerAbstractResponse response);
}
