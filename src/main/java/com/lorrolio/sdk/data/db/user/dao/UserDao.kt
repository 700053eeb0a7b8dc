/*
 * Writes and reads rows of the User table; inserts replace on id conflict, and both reads return
 * just the first row found.
 */
package com.lorrolio.sdk.data.db.user.dao

import android.arch.lifecycle.LiveData
import android.arch.persistence.room.Dao
import android.arch.persistence.room.Insert
import android.arch.persistence.room.OnConflictStrategy.REPLACE
import android.arch.persistence.room.Query
import com.lorrolio.sdk.data.db.user.model.User

@Dao
interface UserDao {
    @Insert(onConflict = REPLACE)
    fun user(user: User)

    /**
     * Returns null when the table is empty.
     */
    @Query("SELECT * FROM User LIMIT 1")
    fun user(): User?

    @Query("SELECT * FROM User LIMIT 1")
    fun liveUser(): LiveData<User>
}
