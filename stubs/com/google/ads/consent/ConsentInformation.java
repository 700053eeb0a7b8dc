// Stand-in for com.google.ads.consent.ConsentInformation (Google consent SDK): keeps the consent
// status in the app's preferences (UNKNOWN until set). Nothing is fetched, so the request's
// location stays unknown, which counts as in the EEA, and an update answers with the kept status
// on the main looper.
package com.google.ads.consent;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;

public class ConsentInformation {
    private static final String PREFERENCES = "mobileads_consent";
    private static final String KEY_STATUS = "consent_status";
    private static ConsentInformation instance;

    private final SharedPreferences preferences;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    private ConsentInformation(Context context) {
        preferences = context.getApplicationContext().getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE);
    }

    public static synchronized ConsentInformation getInstance(Context context) {
        if (instance == null) {
            instance = new ConsentInformation(context);
        }
        return instance;
    }

    public void requestConsentInfoUpdate(String[] publisherIds, final ConsentInfoUpdateListener listener) {
        mainHandler.post(() -> listener.onConsentInfoUpdated(getConsentStatus()));
    }

    public synchronized ConsentStatus getConsentStatus() {
        return ConsentStatus.valueOf(preferences.getString(KEY_STATUS, ConsentStatus.UNKNOWN.name()));
    }

    public synchronized void setConsentStatus(ConsentStatus consentStatus) {
        preferences.edit().putString(KEY_STATUS, consentStatus.name()).apply();
    }

    /** No location is looked up, so it is always unknown. */
    public boolean isRequestLocationInEeaOrUnknown() {
        return true;
    }
}
