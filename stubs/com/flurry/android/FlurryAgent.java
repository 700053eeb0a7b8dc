// Stand-in for com.flurry.android.FlurryAgent (Flurry SDK 10+): records the consent it is given;
// nothing is sent.
package com.flurry.android;

public final class FlurryAgent {
    private static FlurryConsent consent;

    private FlurryAgent() {
    }

    public static synchronized boolean updateFlurryConsent(FlurryConsent flurryConsent) {
        consent = flurryConsent;
        return true;
    }

    public static synchronized FlurryConsent getFlurryConsent() {
        return consent;
    }
}
