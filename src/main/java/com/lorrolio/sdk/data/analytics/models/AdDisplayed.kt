/*
 * Ad-display event that carries the ad type and an integer value, and attributes() turns the value
 * into text, so 0 becomes "0".
 */
package com.lorrolio.sdk.data.analytics.models

import com.lorrolio.sdk.data.analytics.Localytics

data class AdDisplayed(
    private val type: String = Localytics.Constants.NONE,
    private val value: Int = 0
) : LocalyticsEvent() {

    override fun eventName() = Localytics.Events.ADDISPLAYED

    override fun attributes() = hashMapOf(
        "AdType" to type,
        "Value" to value.toString()
    )
}
