// Stand-in for com.vungle.mediation.VungleConsent (AdMob's Vungle adapter): records the consent
// and its message version; nothing is sent.
package com.vungle.mediation;

import com.vungle.warren.Vungle;

public final class VungleConsent {
    private static Vungle.Consent currentConsent;
    private static String consentMessageVersion;

    private VungleConsent() {
    }

    public static synchronized void updateConsentStatus(Vungle.Consent consentStatus, String consentMessageVersion) {
        VungleConsent.currentConsent = consentStatus;
        VungleConsent.consentMessageVersion = consentMessageVersion;
    }

    public static synchronized Vungle.Consent getCurrentVungleConsent() {
        return currentConsent;
    }

    public static synchronized String getCurrentVungleConsentMessageVersion() {
        return consentMessageVersion;
    }
}
