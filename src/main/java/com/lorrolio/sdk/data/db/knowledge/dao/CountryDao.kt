/*
 * Room DAO for the Country table: deleteAll empties it and insertAll writes any number of rows,
 * replacing a row whose key already exists.
 */
package com.lorrolio.sdk.data.db.knowledge.dao

import android.arch.persistence.room.Dao
import android.arch.persistence.room.Insert
import android.arch.persistence.room.OnConflictStrategy.REPLACE
import android.arch.persistence.room.Query
import com.lorrolio.sdk.data.db.knowledge.model.Country

@Dao
interface CountryDao {
    @Query("DELETE FROM Country")
    fun deleteAll()

    @Insert(onConflict = REPLACE)
    fun insertAll(vararg countries: Country)
}
