/*
 * Room entity for a language keyed by code; Country, Theme and ThemePack point their language
 * foreign keys at this column.
 */
package com.lorrolio.sdk.data.db.knowledge.model

import android.arch.persistence.room.Entity
import android.arch.persistence.room.Index
import android.arch.persistence.room.PrimaryKey

@Entity(indices = [Index(value = arrayOf("code"))])
data class Language(@PrimaryKey
               var code: String = "",
               var title: String = "")
