// Stand-in for com.localytics.android.Localytics (Localytics SDK 5.x): keeps in memory what it is
// told (profile attributes, custom dimensions, the upload pause, the privacy opt-out, the
// notifications-disabled flag, the push registration id) and gives it back through its getters.
// Events and screens are logged with android.util.Log. Nothing is sent.
package com.localytics.android;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.util.Log;

import java.util.HashMap;
import java.util.Map;

public final class Localytics {
    private static final String TAG = "Localytics";

    private static final Map<String, Object> profileAttributes = new HashMap<>();
    private static final Map<Integer, String> customDimensions = new HashMap<>();
    private static boolean loggingEnabled;
    private static boolean dataUploadingPaused;
    private static boolean privacyOptedOut;
    private static boolean notificationsDisabled;
    private static String pushRegistrationId;

    private Localytics() {
    }

    public static void autoIntegrate(Application application) {
        Log.i(TAG, "Integrated with " + application.getPackageName());
    }

    public static synchronized void setLoggingEnabled(boolean enabled) {
        loggingEnabled = enabled;
    }

    public static synchronized boolean isLoggingEnabled() {
        return loggingEnabled;
    }

    public static synchronized void pauseDataUploading(boolean paused) {
        dataUploadingPaused = paused;
    }

    public static synchronized boolean isDataUploadingPaused() {
        return dataUploadingPaused;
    }

    public static synchronized void setPrivacyOptedOut(boolean optedOut) {
        privacyOptedOut = optedOut;
    }

    public static synchronized boolean isPrivacyOptedOut() {
        return privacyOptedOut;
    }

    public static synchronized void setProfileAttribute(String attributeName, long attributeValue) {
        profileAttributes.put(attributeName, attributeValue);
        debug("Profile attribute " + attributeName + " = " + attributeValue);
    }

    /** The value last set for the profile attribute, or null. */
    public static synchronized Object getProfileAttribute(String attributeName) {
        return profileAttributes.get(attributeName);
    }

    public static synchronized void setCustomDimension(int dimension, String value) {
        customDimensions.put(dimension, value);
        debug("Custom dimension " + dimension + " = " + value);
    }

    /** The value last set for the dimension, or null when it was never set. */
    public static synchronized String getCustomDimension(int dimension) {
        return customDimensions.get(dimension);
    }

    public static void onNewIntent(Activity activity, Intent intent) {
        debug("New intent for " + activity.getClass().getSimpleName() + ": " + intent);
    }

    public static synchronized void setPushRegistrationId(String registrationId) {
        pushRegistrationId = registrationId;
    }

    public static synchronized String getPushRegistrationId() {
        return pushRegistrationId;
    }

    public static synchronized void setNotificationsDisabled(boolean disabled) {
        notificationsDisabled = disabled;
    }

    public static synchronized boolean areNotificationsDisabled() {
        return notificationsDisabled;
    }

    public static void tagEvent(String eventName, Map<String, String> attributes) {
        Log.i(TAG, "Event " + eventName + (attributes == null ? "" : " " + attributes));
    }

    public static void tagScreen(String screenName) {
        Log.i(TAG, "Screen " + screenName);
    }

    private static void debug(String message) {
        if (loggingEnabled) Log.d(TAG, message);
    }
}
