/*
 * Room access to Serie rows: single or bulk inserts that replace a row on primary-key conflict,
 * updates, and reads for one game or for the whole table.
 */
package com.lorrolio.sdk.data.db.user.dao

import android.arch.persistence.room.Dao
import android.arch.persistence.room.Insert
import android.arch.persistence.room.OnConflictStrategy.REPLACE
import android.arch.persistence.room.Query
import android.arch.persistence.room.Update
import com.lorrolio.sdk.data.db.user.model.Serie

@Dao
interface SerieDao {
    @Insert(onConflict = REPLACE)
    fun insert(serie: Serie): Long

    @Insert(onConflict = REPLACE)
    fun insertAll(series: List<Serie>)

    /**
     * Filters on the game foreign-key column, so a game with no series gives an empty list.
     */
    @Query("SELECT * FROM Serie where game = :gameId")
    fun seriesByGameId(gameId: Long): List<Serie>

    @Update
    fun update(serie: Serie)

    @Query("SELECT * FROM Serie")
    fun series(): List<Serie>
}
