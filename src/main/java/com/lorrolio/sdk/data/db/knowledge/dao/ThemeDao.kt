/*
 * Room queries that pick Theme rows by id, language and level, skipping disabled themes in every
 * query except the two id lookups, plus upsert and clear.
 */
package com.lorrolio.sdk.data.db.knowledge.dao

import android.arch.persistence.room.Dao
import android.arch.persistence.room.Insert
import android.arch.persistence.room.OnConflictStrategy
import android.arch.persistence.room.Query
import com.lorrolio.sdk.data.db.knowledge.model.Theme

@Dao
interface ThemeDao {

    @Query("SELECT * FROM Theme WHERE id IN (:ids)")
    fun themes(ids: List<String>): List<Theme>

    @Query("SELECT * FROM Theme WHERE id = :id")
    fun theme(id: Long): Theme?

    @Query("SELECT * FROM Theme WHERE language = :language AND disabled = 0")
    fun themes(language: String): List<Theme>

    @Query("SELECT * FROM Theme WHERE language = :language AND disabled = 0 AND id IN (:themeIds)")
    fun themeForLanguage(language : String = "fr", themeIds : List<Long>) : List<Theme>

    @Query("SELECT COUNT(id) FROM Theme WHERE language = :language AND disabled = 0")
    fun count(language: String) : Int

    /**
     * Unlocked non-free themes not in themeIds, shuffled: levelRequirement from 2 up to userLevel,
     * so userLevel 3 admits levels 2 and 3, and userLevel 1 returns nothing.
     */
    @Query(
        """SELECT * FROM Theme WHERE language = :language AND disabled = 0
                AND levelRequirement >= 2 AND levelRequirement <= :userLevel AND id NOT IN (:themeIds)
                ORDER BY RANDOM()"""
    )
    fun choiceTheme(userLevel: Int, language : String = "fr", themeIds : List<Long>) : List<Theme>

    /**
     * Up to limit shuffled themes that are free (levelRequirement 1) or listed in themeIds; an id
     * also in changeThemeIds is always excluded.
     */
    @Query(
            """SELECT * FROM Theme WHERE language = :language AND disabled = 0
                AND id NOT IN (:changeThemeIds) AND (levelRequirement = 1 OR id IN (:themeIds))
                ORDER BY RANDOM()
                LIMIT :limit"""
    )
    fun randomTheme(limit: Int = 4, language : String = "fr", themeIds: List<Long>, changeThemeIds: List<Long>): List<Theme>

    /**
     * Spans all languages, unlike the count below, which filters by language.
     */
    @Query(
            """SELECT * FROM Theme WHERE levelRequirement = 1 AND disabled = 0"""
    )
    fun themesWithNoLevelRequired(): List<Theme>

    @Query(
            """SELECT COUNT(*) FROM Theme WHERE levelRequirement = 1 AND disabled = 0 AND language = :language"""
    )
    fun themesWithNoLevelRequiredCount(language : String): Int

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertAll(vararg themes: Theme)

    @Query("DELETE FROM Theme")
    fun deleteAll()

}
