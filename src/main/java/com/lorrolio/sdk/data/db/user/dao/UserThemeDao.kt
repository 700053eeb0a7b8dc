/*
 * Stores UserTheme rows, replacing on primary-key conflict, and reads them all back as one
 * unfiltered list.
 */
package com.lorrolio.sdk.data.db.user.dao

import android.arch.persistence.room.Dao
import android.arch.persistence.room.Insert
import android.arch.persistence.room.OnConflictStrategy.REPLACE
import android.arch.persistence.room.Query
import com.lorrolio.sdk.data.db.user.model.UserTheme

@Dao
interface UserThemeDao {
    @Insert(onConflict = REPLACE)
    fun theme(theme: UserTheme)

    @Query("SELECT * FROM UserTheme")
    fun themes(): List<UserTheme>
}
