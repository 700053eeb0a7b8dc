// Stand-in for com.adcolony.sdk.AdColonyAppOptions (AdColony 3.x SDK): records the GDPR flag and
// consent string it is given; nothing is sent.
package com.adcolony.sdk;

public class AdColonyAppOptions {
    private boolean gdprRequired;
    private String gdprConsentString = "";

    public synchronized AdColonyAppOptions setGDPRRequired(boolean required) {
        gdprRequired = required;
        return this;
    }

    public synchronized boolean getGDPRRequired() {
        return gdprRequired;
    }

    public synchronized AdColonyAppOptions setGDPRConsentString(String consentString) {
        gdprConsentString = consentString;
        return this;
    }

    public synchronized String getGDPRConsentString() {
        return gdprConsentString;
    }
}
