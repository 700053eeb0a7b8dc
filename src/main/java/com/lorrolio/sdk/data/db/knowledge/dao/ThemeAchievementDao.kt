/*
 * Room reads and bulk insert for ThemeAchievement rows: one row by id, or every row of a language
 * ordered by position.
 */
package com.lorrolio.sdk.data.db.knowledge.dao

import android.arch.persistence.room.Dao
import android.arch.persistence.room.Insert
import android.arch.persistence.room.Query
import com.lorrolio.sdk.data.db.knowledge.model.ThemeAchievement

@Dao
interface ThemeAchievementDao {
    @Query("SELECT * FROM ThemeAchievement where id = :id")
    fun getAchievements(id: Long): ThemeAchievement?

    @Query("SELECT * FROM ThemeAchievement where language = :language ORDER BY position ASC")
    fun getAchievements(language: String): List<ThemeAchievement>

    /**
     * Counts the same rows that getAchievements(language) returns, without loading them.
     */
    @Query("SELECT COUNT(*) FROM ThemeAchievement where language = :language")
    fun getAchievementsCount(language: String): Int

    @Insert
    fun insertAll(achievements: List<ThemeAchievement>)
}
