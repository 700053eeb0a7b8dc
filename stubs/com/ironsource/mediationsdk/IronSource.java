// Stand-in for com.ironsource.mediationsdk.IronSource (ironSource SDK): records the consent;
// nothing is sent and no ad is shown.
package com.ironsource.mediationsdk;

import android.app.Activity;

public final class IronSource {
    private static Boolean consent;

    private IronSource() {
    }

    public static synchronized void setConsent(boolean consent) {
        IronSource.consent = consent;
    }

    /** The consent last given, or null when none was. */
    public static synchronized Boolean getConsent() {
        return consent;
    }

    // No ad is shown, so there is nothing to pause or resume.
    public static void onResume(Activity activity) {
    }

    public static void onPause(Activity activity) {
    }
}
