/*
 * Room DAO for the Letter table: deleteAll empties it, and insertAll uses Room's default abort
 * strategy, so a duplicate key fails the insert.
 */
package com.lorrolio.sdk.data.db.knowledge.dao

import android.arch.persistence.room.Dao
import android.arch.persistence.room.Insert
import android.arch.persistence.room.Query
import com.lorrolio.sdk.data.db.knowledge.model.Letter

@Dao
interface LetterDao {
    @Query("DELETE FROM Letter")
    fun deleteAll()

    @Insert
    fun insertAll(vararg letters: Letter)
}
