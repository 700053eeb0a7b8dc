/*
 * Room queries over the Language table: list all rows, find one row by code or title, bulk insert
 * and clear.
 */
package com.lorrolio.sdk.data.db.knowledge.dao

import android.arch.persistence.room.Dao
import android.arch.persistence.room.Insert
import android.arch.persistence.room.Query
import com.lorrolio.sdk.data.db.knowledge.model.Language

@Dao
interface LanguageDao {
    @Query("SELECT * FROM Language")
    fun getAll(): List<Language>

    /**
     * Runs the same query as findByCode but is declared non-null, so callers treat a match as
     * required; findByCode returns null when no code matches.
     */
    @Query("SELECT * FROM Language WHERE code = :code LIMIT 1")
    fun findByUserCode(code: String?): Language

    @Query("SELECT * FROM Language WHERE code = :code LIMIT 1")
    fun findByCode(code: String?): Language?

    @Query("SELECT * FROM Language WHERE title = :title LIMIT 1")
    fun findByTitle(title: String?): Language?

    @Insert
    fun insertAll(vararg languages: Language)

    @Query("DELETE FROM Language")
    fun deleteAll()
}
