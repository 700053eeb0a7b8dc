// Stand-in for com.google.android.gms.games.achievement.OnAchievementUpdatedListener (Play games
// services, Play services 3.x/4.x): told when an achievement update is done.
package com.google.android.gms.games.achievement;

public interface OnAchievementUpdatedListener {
    void onAchievementUpdated(int statusCode, String achievementId);
}
