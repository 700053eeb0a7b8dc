/*
 * Room entity for a country keyed by code; its optional language must match a Language code, and
 * deleting that Language deletes the country.
 */
package com.lorrolio.sdk.data.db.knowledge.model

import android.arch.persistence.room.Entity
import android.arch.persistence.room.ForeignKey
import android.arch.persistence.room.PrimaryKey

@Entity(foreignKeys = [ForeignKey(
        entity = Language::class,
        parentColumns = arrayOf("code"),
        childColumns = arrayOf("language"),
        onDelete = ForeignKey.CASCADE)

])
data class Country(@PrimaryKey
              var code: String = "",
              var title: String = "") {

    var language: String? = null

}
