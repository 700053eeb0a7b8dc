/*
 * Room entity for a pack of themes with an optional level requirement, linked to a country and a
 * language by cascading foreign keys. Deleting a pack deletes its Theme rows through Theme's
 * themePack key.
 */
package com.lorrolio.sdk.data.db.knowledge.model

import android.arch.persistence.room.Entity
import android.arch.persistence.room.ForeignKey
import android.arch.persistence.room.Index
import android.arch.persistence.room.PrimaryKey

@Entity(indices = [Index(value = arrayOf("id"))],
        foreignKeys = [(ForeignKey(
                entity = Country::class,
                parentColumns = arrayOf("code"),
                childColumns = arrayOf("country"),
                onDelete = ForeignKey.CASCADE)),
                (ForeignKey(
                        entity = Language::class,
                        parentColumns = arrayOf("code"),
                        childColumns = arrayOf("language"),
                        onDelete = ForeignKey.CASCADE))
        ]
)
/**
 * A plain class rather than a data class, so equality and hashing compare instances, not column
 * values.
 */
class ThemePack(
                @PrimaryKey
                var id: Long = 0,
                 var title: String = "",
                 var levelRequired: Int? = null) {

    var country: String? = null
    var language: String? = null
}
