// Stand-in for com.google.ads.consent.ConsentStatus (Google consent SDK, consent-library).
package com.google.ads.consent;

public enum ConsentStatus {
    UNKNOWN,
    NON_PERSONALIZED,
    PERSONALIZED
}
