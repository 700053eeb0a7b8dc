// Stand-in for com.vungle.sdk.VunglePub (Vungle Publisher SDK 1.x, video ads): once initialised a
// video is always available; nothing is fetched. Displaying it (not while the app is paused) plays
// nothing: on the main looper the event listener hears the start, a view of the whole video (15 s
// of 15 s) and the end.
package com.vungle.sdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

public final class VunglePub {
    static final double VIDEO_LENGTH_SECONDS = 15;
    private static String appId;
    private static boolean paused;
    private static EventListener eventListener;

    private VunglePub() {
    }

    public static synchronized void init(Context context, String appId) {
        VunglePub.appId = appId;
        Log.i("Vungle", "initialised " + appId);
    }

    public static synchronized boolean isVideoAvailable() {
        return appId != null;
    }

    public static synchronized void setEventListener(EventListener listener) {
        eventListener = listener;
    }

    /** Shows an incentivised video; returns whether one was shown. */
    public static synchronized boolean displayIncentivizedAdvert(boolean showClose) {
        if (!isVideoAvailable() || paused) {
            return false;
        }
        final EventListener listener = eventListener;
        if (listener != null) {
            Handler main = new Handler(Looper.getMainLooper());
            main.post(listener::onVungleAdStart);
            main.post(() -> listener.onVungleView(VIDEO_LENGTH_SECONDS, VIDEO_LENGTH_SECONDS));
            main.post(listener::onVungleAdEnd);
        }
        return true;
    }

    public static synchronized void onPause() {
        paused = true;
    }

    public static synchronized void onResume() {
        paused = false;
    }

    public interface EventListener {
        void onVungleView(double watchedSeconds, double totalSeconds);

        void onVungleAdStart();

        void onVungleAdEnd();
    }
}
