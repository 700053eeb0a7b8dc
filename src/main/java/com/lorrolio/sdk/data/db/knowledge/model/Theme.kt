/*
 * Room entity for a theme that groups words, optionally tied to a country, a language and a theme
 * pack. Each of those three links cascades, so deleting the referenced Country, ThemePack or
 * Language row deletes the theme, and Word's own key then deletes its words.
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
                        entity = ThemePack::class,
                        parentColumns = arrayOf("id"),
                        childColumns = arrayOf("themePack"),
                        onDelete = ForeignKey.CASCADE)),
                (ForeignKey(
                        entity = Language::class,
                        parentColumns = arrayOf("code"),
                        childColumns = arrayOf("language"),
                        onDelete = ForeignKey.CASCADE))
        ]
)
data class Theme(@PrimaryKey
            var id: Long = 0,
            var title: String = "",
            var score: Int = 0) {
    // A null country, language or themePack leaves that link unset, because SQLite does not check
    // foreign keys whose column is null.
    var country: String? = null
    var disabled: Boolean = false
    var language: String? = null
    var levelRequirement: Int? = null
    var themePack: Long? = null
    var desc: String? = null
}
