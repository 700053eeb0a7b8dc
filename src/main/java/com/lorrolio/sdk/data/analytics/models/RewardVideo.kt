/*
 * Models the reward-video analytics event, whose attribute map records the reward's source and,
 * through the shared boolean-to-string helper, whether it completed.
 */
package com.lorrolio.sdk.data.analytics.models

import com.lorrolio.sdk.data.analytics.Localytics

data class RewardVideo(
    private val rewardFrom: String,
    private val rewardCompleted: Boolean = false) : LocalyticsEvent() {
    override fun eventName() = Localytics.Events.REWARDVIDEO
    override fun attributes(): Map<String, String> = HashMap<String, String>().apply {
        put("RewardCompleted", Localytics.getBooleanString(rewardCompleted))
        put("RewardFrom", rewardFrom)
    }
}
