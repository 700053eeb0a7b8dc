// Stand-in for com.sponsorpay.sdk.android.publisher.currency.CurrencyServerAbstractResponse
// (SponsorPay SDK, virtual currency): an answer of the currency server.
package com.sponsorpay.sdk.android.publisher.currency;

public abstract class CurrencyServerAbstractResponse {
}
