// Stand-in for the Google account behind Google Play games services and Google+ (Play services
// 3.x/4.x): one local player per install, "Local Player" (account player@example.com), with a
// numeric id made at first sign-in. Whether the user has signed in, and the player's achievements
// (unlocked, steps), are kept in the app's preferences. Nothing is fetched.
package com.google.android.gms.common.internal;

import android.content.Context;
import android.content.SharedPreferences;

import java.security.SecureRandom;
import java.util.Map;
import java.util.TreeMap;

public final class LocalGoogleAccount {
    public static final String DISPLAY_NAME = "Local Player";
    public static final String ACCOUNT_NAME = "player@example.com";
    private static final String PREFERENCES = "google_local_account";
    private static final String KEY_PLAYER_ID = "player_id";
    private static final String KEY_SIGNED_IN = "signed_in";
    private static final String KEY_UNLOCKED = "unlocked_";
    private static final String KEY_STEPS = "steps_";

    private LocalGoogleAccount() {
    }

    /** Signs the player in (the first time, makes its id: 21 digits, the first not 0). */
    public static synchronized void signIn(Context context) {
        SharedPreferences preferences = preferences(context);
        SharedPreferences.Editor editor = preferences.edit().putBoolean(KEY_SIGNED_IN, true);
        if (!preferences.contains(KEY_PLAYER_ID)) {
            SecureRandom random = new SecureRandom();
            StringBuilder id = new StringBuilder().append(1 + random.nextInt(9));
            for (int i = 1; i < 21; i++) id.append(random.nextInt(10));
            editor.putString(KEY_PLAYER_ID, id.toString());
        }
        editor.apply();
    }

    public static synchronized boolean hasSignedIn(Context context) {
        return preferences(context).getBoolean(KEY_SIGNED_IN, false);
    }

    public static synchronized String playerId(Context context) {
        return preferences(context).getString(KEY_PLAYER_ID, null);
    }

    /** Unlocks the achievement. */
    public static synchronized void unlock(Context context, String achievementId) {
        preferences(context).edit().putBoolean(KEY_UNLOCKED + achievementId, true).apply();
    }

    /**
     * Adds steps to an incremental achievement. How many steps unlock it is set where the game's
     * achievements are defined, which is not here: the steps are only counted.
     */
    public static synchronized void increment(Context context, String achievementId, int steps) {
        SharedPreferences preferences = preferences(context);
        int reached = preferences.getInt(KEY_STEPS + achievementId, 0) + steps;
        preferences.edit().putInt(KEY_STEPS + achievementId, reached).apply();
    }

    /** Every achievement the player has progressed in: id to "unlocked" or "n steps". */
    public static synchronized Map<String, String> achievements(Context context) {
        Map<String, String> achievements = new TreeMap<>();
        for (Map.Entry<String, ?> entry : preferences(context).getAll().entrySet()) {
            String key = entry.getKey();
            if (key.startsWith(KEY_STEPS) && !achievements.containsKey(key.substring(KEY_STEPS.length()))) {
                achievements.put(key.substring(KEY_STEPS.length()), entry.getValue() + " steps");
            }
        }
        for (Map.Entry<String, ?> entry : preferences(context).getAll().entrySet()) {
            if (entry.getKey().startsWith(KEY_UNLOCKED)) {
                achievements.put(entry.getKey().substring(KEY_UNLOCKED.length()), "unlocked");
            }
        }
        return achievements;
    }

    private static SharedPreferences preferences(Context context) {
        return context.getApplicationContext().getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE);
    }
}
