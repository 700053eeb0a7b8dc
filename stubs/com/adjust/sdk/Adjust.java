// Stand-in for com.adjust.sdk.Adjust (Adjust SDK 4.x): while enabled, events are logged with
// android.util.Log and kept in memory; while disabled they are dropped. Nothing is sent.
package com.adjust.sdk;

import android.util.Log;

import java.util.ArrayList;
import java.util.List;

public final class Adjust {
    private static final String TAG = "Adjust";
    private static boolean enabled = true;
    private static final List<String> trackedEventTokens = new ArrayList<>();

    private Adjust() {
    }

    public static synchronized void setEnabled(boolean enabled) {
        Adjust.enabled = enabled;
    }

    public static synchronized boolean isEnabled() {
        return enabled;
    }

    public static synchronized void trackEvent(AdjustEvent event) {
        if (!enabled) {
            Log.d(TAG, "Disabled, event dropped: " + event.getEventToken());
            return;
        }
        trackedEventTokens.add(event.getEventToken());
        Log.i(TAG, "Event: " + event.getEventToken());
    }

    /** The tokens of the events tracked while enabled, oldest first. */
    public static synchronized List<String> getTrackedEventTokens() {
        return new ArrayList<>(trackedEventTokens);
    }
}
