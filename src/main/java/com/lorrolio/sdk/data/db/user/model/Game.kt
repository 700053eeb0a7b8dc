package com.lorrolio.sdk.data.db.user.model

import android.arch.persistence.room.Entity
import android.arch.persistence.room.Index
import android.arch.persistence.room.PrimaryKey

/**
 * id gets an extra index; date, used for lookups, has none.
 */
@Entity(indices = [Index(value = ["id"])])
data class Game(var date: Long) {
    @PrimaryKey(autoGenerate = true)
    var id: Long = 0
}
