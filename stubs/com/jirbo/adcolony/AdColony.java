// Stand-in for com.jirbo.adcolony.AdColony (AdColony SDK 2.x, rewarded video "V4VC"): keeps the
// configuration (the app, its zones, the activity shown, whether the app is paused) and the reward
// listeners. Nothing is fetched: the video of every configured zone is ready at once (see
// AdColonyV4VCAd).
package com.jirbo.adcolony;

import android.app.Activity;
import android.util.Log;

import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArrayList;

public final class AdColony {
    private static final Set<String> zones = new HashSet<>();
    private static final List<AdColonyV4VCListener> v4vcListeners = new CopyOnWriteArrayList<>();
    private static String appId;
    private static Activity activity;
    private static boolean paused;

    private AdColony() {
    }

    public static synchronized void configure(Activity activity, String clientOptions, String appId, String... zoneIds) {
        AdColony.activity = activity;
        AdColony.appId = appId;
        zones.addAll(Arrays.asList(zoneIds));
        Log.i("AdColony", "configured " + appId + " (" + clientOptions + ") zones " + zones);
    }

    public static synchronized void pause() {
        paused = true;
    }

    public static synchronized void resume(Activity activity) {
        AdColony.activity = activity;
        paused = false;
    }

    public static void addV4VCListener(AdColonyV4VCListener listener) {
        if (!v4vcListeners.contains(listener)) v4vcListeners.add(listener);
    }

    public static void removeV4VCListener(AdColonyV4VCListener listener) {
        v4vcListeners.remove(listener);
    }

    static synchronized boolean isZoneReady(String zoneId) {
        return appId != null && zones.contains(zoneId);
    }

    static synchronized boolean isPaused() {
        return paused;
    }

    static synchronized Activity activity() {
        return activity;
    }

    static List<AdColonyV4VCListener> v4vcListeners() {
        return v4vcListeners;
    }
}
