/*
 * Room DAO for ThemePack rows: list a language's packs from lowest to highest levelRequired, fetch
 * one by id (null when absent), and upsert by key.
 */
package com.lorrolio.sdk.data.db.knowledge.dao

import android.arch.persistence.room.Dao
import android.arch.persistence.room.Insert
import android.arch.persistence.room.OnConflictStrategy.REPLACE
import android.arch.persistence.room.Query
import com.lorrolio.sdk.data.db.knowledge.model.ThemePack

@Dao
interface ThemePackDao {
    @Query("SELECT * FROM ThemePack WHERE language = :language ORDER BY levelRequired ASC")
    fun getThemePacks(language: String): List<ThemePack>

    @Query("SELECT * FROM ThemePack WHERE id = :themePackId")
    fun themePack(themePackId : Long): ThemePack?

    @Insert(onConflict = REPLACE)
    fun insertAll(vararg themes: ThemePack)
}
