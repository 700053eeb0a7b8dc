/*
 * Achievements analytics event that sends every field as a string, with Localytics.Constants.NONE
 * standing in for unset titles and for a null XP or coin gift.
 */
package com.lorrolio.sdk.data.analytics.models

import com.lorrolio.sdk.data.analytics.Localytics

data class Achievements(
    var packTitle: String = Localytics.Constants.NONE,
    var themeTitle: String = Localytics.Constants.NONE,
    var achievementTitle: String = Localytics.Constants.NONE,
    var achievementGiftXp: Int? = null,
    var achievementGiftCoins: Int? = null,
    var giftCollected: String = Localytics.Constants.NONE
) : LocalyticsEvent() {

    override fun eventName(): String {
        return "Achievements"
    }

    /**
     * Builds a new HashMap on each call; for example, achievementGiftXp = 50 is sent as "50",
     * while null is sent as NONE.
     */
    override fun attributes(): MutableMap<String, String> {
        return hashMapOf(
            "PackTitle" to packTitle,
            "ThemeTitle" to themeTitle,
            "AchievementTitle" to achievementTitle,
            "AchievementGiftXP" to (achievementGiftXp?.toString() ?: Localytics.Constants.NONE),
            "AchievementGiftCoins" to (achievementGiftCoins?.toString() ?: Localytics.Constants.NONE),
            "GiftCollected" to giftCollected
        )
    }
}
