// Stand-in for com.google.android.gms.games.GamesClient (Play games services, Play services
// 3.x/4.x): the games client of the local player (see common.internal.LocalGoogleAccount).
// connect() signs in only a player who has signed in before; achievements are unlocked and
// incremented in the player's local record, and the "immediate" forms report STATUS_OK on the
// main looper. Like the real client, it must be connected to be used.
package com.google.android.gms.games;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.common.internal.LocalGoogleAccount;
import com.google.android.gms.games.achievement.OnAchievementUpdatedListener;
import com.google.android.gms.games.internal.LocalAchievementsActivity;

public class GamesClient {
    public static final int STATUS_OK = 0;

    private final Context context;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private boolean connected;

    public GamesClient(Context context) {
        this.context = context.getApplicationContext();
    }

    /** Connects when the player has signed in; returns whether it is connected. */
    public boolean connect() {
        connected = LocalGoogleAccount.hasSignedIn(context);
        return connected;
    }

    public void disconnect() {
        connected = false;
    }

    public boolean isConnected() {
        return connected;
    }

    public void unlockAchievementImmediate(final OnAchievementUpdatedListener listener, final String id) {
        checkConnected();
        LocalGoogleAccount.unlock(context, id);
        if (listener != null) mainHandler.post(() -> listener.onAchievementUpdated(STATUS_OK, id));
    }

    public void incrementAchievement(String id, int numSteps) {
        checkConnected();
        LocalGoogleAccount.increment(context, id, numSteps);
    }

    public void incrementAchievementImmediate(final OnAchievementUpdatedListener listener, final String id, int numSteps) {
        incrementAchievement(id, numSteps);
        if (listener != null) mainHandler.post(() -> listener.onAchievementUpdated(STATUS_OK, id));
    }

    /** The screen that lists the player's achievements. */
    public Intent getAchievementsIntent() {
        checkConnected();
        return new Intent(context, LocalAchievementsActivity.class);
    }

    private void checkConnected() {
        if (!connected) {
            throw new IllegalStateException("GamesClient is not connected yet.");
        }
    }
}
