// Stand-in for com.sponsorpay.sdk.android.advertiser.InstallReferrerReceiver (SponsorPay SDK,
// install tracking): keeps the install referrer of an INSTALL_REFERRER broadcast in the app's
// preferences, for the install registration.
package com.sponsorpay.sdk.android.advertiser;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class InstallReferrerReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        String referrer = intent.getStringExtra("referrer");
        if (referrer != null) {
            context.getApplicationContext()
                    .getSharedPreferences(SponsorPayAdvertiser.PREFERENCES, Context.MODE_PRIVATE)
                    .edit().putString(SponsorPayAdvertiser.KEY_REFERRER, referrer).apply();
        }
    }
}
