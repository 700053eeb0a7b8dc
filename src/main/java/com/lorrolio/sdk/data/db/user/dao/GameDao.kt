package com.lorrolio.sdk.data.db.user.dao

import android.arch.persistence.room.Dao
import android.arch.persistence.room.Insert
import android.arch.persistence.room.OnConflictStrategy.REPLACE
import android.arch.persistence.room.Query
import android.arch.persistence.room.Update
import com.lorrolio.sdk.data.db.user.model.Game

@Dao
interface GameDao {
    /**
     * REPLACE overwrites a row with the same id and returns the row id.
     */
    @Insert(onConflict = REPLACE)
    fun game(game: Game): Long

    /**
     * Exact date match; only the first row found is returned, or null when none has this date.
     */
    @Query("SELECT * FROM Game where date = :date LIMIT 1")
    fun game(date: Long): Game?

    @Update
    fun update(game: Game)
}
