/*
 * Room entity storing a user theme row keyed solely by its id.
 */
package com.lorrolio.sdk.data.db.user.model

import android.arch.persistence.room.Entity
import android.arch.persistence.room.PrimaryKey

@Entity
data class UserTheme(@PrimaryKey var id: Long)
