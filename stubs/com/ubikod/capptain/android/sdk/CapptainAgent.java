// Stand-in for com.ubikod.capptain.android.sdk.CapptainAgent (Capptain SDK, analytics and push):
// it keeps what it is told in memory (the app info, merged; the jobs running; the activity shown)
// with getters to read it back, and logs events, errors, jobs and activities with
// android.util.Log. The device id is made once per install and kept in the app's preferences;
// getDeviceId answers on the main looper. Nothing is sent.
package com.ubikod.capptain.android.sdk;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import java.util.LinkedHashSet;
import java.util.Set;
import java.util.UUID;

public final class CapptainAgent {
    private static final String TAG = "Capptain";
    private static final String PREFERENCES = "capptain_agent";
    private static final String KEY_DEVICE_ID = "device_id";
    private static CapptainAgent instance;

    private final Context context;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final Bundle appInfo = new Bundle();
    private final Set<String> runningJobs = new LinkedHashSet<>();
    private String currentActivity;

    private CapptainAgent(Context context) {
        this.context = context.getApplicationContext();
    }

    public static synchronized CapptainAgent getInstance(Context context) {
        if (instance == null) {
            instance = new CapptainAgent(context);
        }
        return instance;
    }

    public void getDeviceId(final Callback<String> callback) {
        final String deviceId;
        synchronized (this) {
            SharedPreferences preferences = context.getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE);
            String id = preferences.getString(KEY_DEVICE_ID, null);
            if (id == null) {
                id = UUID.randomUUID().toString().replace("-", "");
                preferences.edit().putString(KEY_DEVICE_ID, id).apply();
            }
            deviceId = id;
        }
        mainHandler.post(() -> callback.onResult(deviceId));
    }

    public void sendEvent(String name, Bundle extras) {
        Log.i(TAG, "event " + name + (extras == null ? "" : " " + extras));
    }

    public void sendError(String name, Bundle extras) {
        Log.i(TAG, "error " + name + (extras == null ? "" : " " + extras));
    }

    public synchronized void sendAppInfo(Bundle appInfo) {
        this.appInfo.putAll(appInfo);
        Log.i(TAG, "app info " + appInfo);
    }

    public synchronized void startJob(String name, Bundle extras) {
        runningJobs.add(name);
        Log.i(TAG, "job started " + name + (extras == null ? "" : " " + extras));
    }

    public synchronized void endJob(String name) {
        runningJobs.remove(name);
        Log.i(TAG, "job ended " + name);
    }

    public synchronized void startActivity(Activity activity, String activityName, Bundle extras) {
        currentActivity = activityName;
        Log.i(TAG, "activity " + activityName + (extras == null ? "" : " " + extras));
    }

    public synchronized void endActivity() {
        currentActivity = null;
    }

    /** The app info sent so far, merged. */
    public synchronized Bundle getAppInfo() {
        return new Bundle(appInfo);
    }

    public synchronized Set<String> getRunningJobs() {
        return new LinkedHashSet<>(runningJobs);
    }

    /** The name of the activity shown, or null. */
    public synchronized String getCurrentActivity() {
        return currentActivity;
    }

    public interface Callback<T> {
        void onResult(T result);
    }
}
