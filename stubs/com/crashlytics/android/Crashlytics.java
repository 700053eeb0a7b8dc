// Stand-in for com.crashlytics.android.Crashlytics (Fabric Crashlytics 2.9): the user and the keys
// are kept in memory; log lines and caught exceptions are logged with android.util.Log. Nothing is
// sent.
package com.crashlytics.android;

import android.util.Log;

import io.fabric.sdk.android.Kit;

import java.util.HashMap;
import java.util.Map;

public class Crashlytics extends Kit {
    private static final String TAG = "Crashlytics";
    private static final Map<String, String> keys = new HashMap<>();
    private static String userIdentifier;
    private static String userName;

    public static void log(String message) {
        Log.d(TAG, String.valueOf(message));
    }

    public static void logException(Throwable throwable) {
        Log.w(TAG, "Caught exception", throwable);
    }

    public static synchronized void setString(String key, String value) {
        keys.put(key, value);
    }

    public static synchronized void setInt(String key, int value) {
        keys.put(key, Integer.toString(value));
    }

    /** The value last set for the key, as text, or null. */
    public static synchronized String getKey(String key) {
        return keys.get(key);
    }

    public static synchronized void setUserIdentifier(String identifier) {
        userIdentifier = identifier;
    }

    public static synchronized String getUserIdentifier() {
        return userIdentifier;
    }

    public static synchronized void setUserName(String name) {
        userName = name;
    }

    public static synchronized String getUserName() {
        return userName;
    }
}
