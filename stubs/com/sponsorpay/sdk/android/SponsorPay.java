// Stand-in for com.sponsorpay.sdk.android.SponsorPay (SponsorPay SDK, offer wall): keeps the app
// and the user it is started for, in memory for the process. Nothing is sent.
package com.sponsorpay.sdk.android;

import android.content.Context;

public final class SponsorPay {
    private static String appId;
    private static String userId;

    private SponsorPay() {
    }

    /** Starts the SDK for this app and user; returns the credentials' token. */
    public static synchronized String start(String appId, String userId, String securityToken, Context context) {
        if (appId == null || appId.trim().isEmpty()) {
            throw new IllegalArgumentException("SponsorPay: an app id is required.");
        }
        SponsorPay.appId = appId;
        SponsorPay.userId = userId;
        return appId + ":" + userId;
    }

    public static synchronized boolean isStarted() {
        return appId != null;
    }

    public static synchronized String getAppId() {
        return appId;
    }

    public static synchronized String getUserId() {
        return userId;
    }
}
