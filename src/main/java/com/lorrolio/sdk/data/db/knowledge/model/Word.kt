/*
 * Room entity for a word, linked to a letter and a theme; deleting either referenced row deletes
 * the word.
 */
package com.lorrolio.sdk.data.db.knowledge.model

import android.arch.persistence.room.Entity
import android.arch.persistence.room.ForeignKey
import android.arch.persistence.room.PrimaryKey

@Entity(foreignKeys = [(ForeignKey(
        entity = Letter::class,
        parentColumns = arrayOf("value"),
        childColumns = arrayOf("letter"),
        onDelete = ForeignKey.CASCADE)),
        ForeignKey(
                entity = Theme::class,
                parentColumns = arrayOf("id"),
                childColumns = arrayOf("theme"),
                onDelete = ForeignKey.CASCADE)
])
data class Word(@PrimaryKey
                var id: Long = 0,
                var value: String = "") {
    // Theme and letter are non-null, so an inserted word must match an existing Theme id and
    // Letter value, or the insert fails its foreign key check.
    var theme: Int = 0
    var disabled: Boolean = false
    var example: Boolean = false
    var bonus: Boolean = false
    var letter: String = ""

    // Lists every column except disabled.
    override fun toString(): String {
        return "Word [id=$id, value=$value, example=$example, bonus=$bonus, letter=$letter, theme=$theme]"
    }
}
