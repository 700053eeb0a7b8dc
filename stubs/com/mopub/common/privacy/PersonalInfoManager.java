// Stand-in for com.mopub.common.privacy.PersonalInfoManager (MoPub SDK 5.x): records whether
// consent was granted or revoked. Nothing is fetched, so whether GDPR applies stays unknown (null).
package com.mopub.common.privacy;

public class PersonalInfoManager {
    private Boolean consentGranted;

    public synchronized void grantConsent() {
        consentGranted = true;
    }

    public synchronized void revokeConsent() {
        consentGranted = false;
    }

    /** True once granted, false once revoked, null before either. */
    public synchronized Boolean getConsentGranted() {
        return consentGranted;
    }

    public Boolean gdprApplies() {
        return null;
    }
}
