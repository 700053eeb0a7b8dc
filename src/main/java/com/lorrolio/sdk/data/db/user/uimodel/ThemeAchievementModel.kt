/*
 * Theme achievement with coin and gem rewards and progress toward countMax; completion and
 * analytics title use companion functions callable without an instance.
 */
package com.lorrolio.sdk.data.db.user.uimodel

import com.lorrolio.sdk.data.analytics.Localytics

class ThemeAchievementModel(
    val id: Long,
    val themeId: Long,
    val title: String,
    var giftAvailable: Boolean,
    val coinCount: Int,
    val gemCount: Int
) {
    var count: Int = 0
    var countMax: Int = 1

    val isCompleted: Boolean get() = isCompleted(count, countMax)

    companion object {
        // Reaching or passing countMax completes; defaults 0 of 1 start incomplete.
        fun isCompleted(count: Int, countMax: Int) = count >= countMax

        fun getLocalyticsTitle(id: Long): String {
            // Ids outside the listed groups yield Localytics NONE.
            return when (id) {
                0L, 4L, 5L, 6L, 7L, 8L -> "unlock_theme"
                1L, 9L, 10L, 11L, 12L, 13L -> "play_10_times"
                2L, 19L, 20L, 21L, 22L, 23L -> "find_10_bonus_words"
                3L, 14L, 15L, 16L, 17L, 18L -> "find_50_words"
                else -> Localytics.Constants.NONE
            }
        }
    }

    val localyticsTitle: String get() = getLocalyticsTitle(id)
}
