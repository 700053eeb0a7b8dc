/*
 * Room queries over ThemeAchievementProgress rows, keyed by the pair of theme id and achievement
 * id. Inserting a row whose key pair already exists replaces it, which is how progress is
 * overwritten. The two counts are scoped to one language.
 */
package com.lorrolio.sdk.data.db.user.dao

import android.arch.persistence.room.Dao
import android.arch.persistence.room.Insert
import android.arch.persistence.room.OnConflictStrategy.REPLACE
import android.arch.persistence.room.Query
import com.lorrolio.sdk.data.db.user.model.ThemeAchievementProgress

@Dao
interface ThemeAchievementProgressDao {
    @Insert(onConflict = REPLACE)
    fun insert(achievementProgress: ThemeAchievementProgress): Long

    @Insert(onConflict = REPLACE)
    fun insertAll(achievementProgress: List<ThemeAchievementProgress>)

    @Query("SELECT * FROM ThemeAchievementProgress where themeId = :themeId")
    fun achievementsProgressForTheme(themeId: Long): List<ThemeAchievementProgress>

    /**
     * Since themeId and themeAchievementId form the primary key, at most one row can match;
     * returns null when none does.
     */
    @Query("SELECT * FROM ThemeAchievementProgress where themeId = :themeId AND themeAchievementId = :themeAchievementId LIMIT 1")
    fun achievementsProgressForThemeAchievement(themeId: Long, themeAchievementId: Long): ThemeAchievementProgress?

    @Query("SELECT COUNT(*) FROM ThemeAchievementProgress WHERE language = :language AND count >= countMax AND giftAvailable")
    fun notificationCount(language: String): Int

    /**
     * Counts achievements reached or passed, e.g. count 5 with countMax 5 is counted;
     * notificationCount applies the same test and also requires giftAvailable.
     */
    @Query("SELECT COUNT(*) FROM ThemeAchievementProgress WHERE language = :language AND count >= countMax")
    fun completedCount(language: String): Int
}
