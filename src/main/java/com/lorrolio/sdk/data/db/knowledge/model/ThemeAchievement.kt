/*
 * Room entity for an achievement with gem and coin rewards, a display position and an optional
 * language and country, which, unlike Theme's, are not foreign keys.
 */
package com.lorrolio.sdk.data.db.knowledge.model

import android.arch.persistence.room.Entity
import android.arch.persistence.room.Index
import android.arch.persistence.room.PrimaryKey

import com.lorrolio.sdk.data.db.user.uimodel.ThemeAchievementModel

@Entity(indices = [Index(value = arrayOf("id"))])
data class ThemeAchievement(@PrimaryKey val id: Long,
                            val title: String,
                            val position: Int = 0,
                            val gemCount: Int = 0,
                            val coinCoint: Int = 0) {

    var language: String? = null

    var country: String? = null

    var count: Int = 1

    // Has no backing field, so it is recomputed from id on every read.
    val localyticsTitle: String
        get() = ThemeAchievementModel.getLocalyticsTitle(id)
}
