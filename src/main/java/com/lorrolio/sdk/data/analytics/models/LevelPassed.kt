/*
 * Analytics event for a passed level, sent with the level number as its single attribute,
 * Level_up.
 */
package com.lorrolio.sdk.data.analytics.models

import com.lorrolio.sdk.data.analytics.Localytics

data class LevelPassed(
    private val nbLevel: Int = 0
) : LocalyticsEvent() {
    override fun eventName() = Localytics.Events.LEVEL_PASSED

    override fun attributes(): Map<String, String> = hashMapOf(
        "Level_up" to nbLevel.toString()
    )
}
