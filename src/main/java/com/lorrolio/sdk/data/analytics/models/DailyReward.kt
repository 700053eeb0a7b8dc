/*
 * Daily-reward event whose only attribute turns the recovered flag, false by default, into text
 * through Localytics.getBooleanString.
 */
package com.lorrolio.sdk.data.analytics.models

import com.lorrolio.sdk.data.analytics.Localytics

data class DailyReward(private val dailyRewardRecovered: Boolean = false) : LocalyticsEvent() {

    override fun eventName() = Localytics.Events.DAILYREWARD

    override fun attributes() = hashMapOf("DailyRewardRecovered" to Localytics.getBooleanString(dailyRewardRecovered))
}
