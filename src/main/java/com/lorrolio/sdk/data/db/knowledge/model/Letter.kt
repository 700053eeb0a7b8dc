/*
 * Room entity with one letter per row, keyed by value; deleting a letter cascades to the words
 * that reference it.
 */
package com.lorrolio.sdk.data.db.knowledge.model

import android.arch.persistence.room.Entity
import android.arch.persistence.room.Index
import android.arch.persistence.room.PrimaryKey

@Entity(indices = [Index(value = arrayOf("value"))])
data class Letter(@PrimaryKey
             var value: String = "")
