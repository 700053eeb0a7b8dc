/*
 * Room entity tracking one achievement's progress within a theme, as count against countMax, with
 * a gift flag.
 */
package com.lorrolio.sdk.data.db.user.model

import android.arch.persistence.room.Entity
import android.arch.persistence.room.Index

/**
 * Composite key: one row for each theme and achievement pair.
 */
@Entity(primaryKeys = arrayOf("themeId", "themeAchievementId"),
        indices = arrayOf(Index(value = ["themeId"]), Index(value = ["themeAchievementId"])))
class ThemeAchievementProgress(val language: String, val themeId: Long, val themeAchievementId: Long, var itemList: String, var count: Int, var countMax: Int, var giftAvailable: Boolean = false)
