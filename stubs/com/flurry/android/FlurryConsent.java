// Stand-in for com.flurry.android.FlurryConsent (Flurry SDK 10+): whether GDPR applies and the
// consent strings by framework (e.g. "IAB").
package com.flurry.android;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public class FlurryConsent {
    private final boolean gdprScope;
    private final Map<String, String> consentStrings;

    public FlurryConsent(boolean isGdprScope, Map<String, String> consentStrings) {
        this.gdprScope = isGdprScope;
        this.consentStrings = consentStrings == null
                ? Collections.<String, String>emptyMap() : new HashMap<>(consentStrings);
    }

    public boolean isGdprScope() {
        return gdprScope;
    }

    public Map<String, String> getConsentStrings() {
        return Collections.unmodifiableMap(consentStrings);
    }
}
