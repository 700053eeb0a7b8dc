/*
 * Matchmaking error event whose Error attribute holds the given text, which is an empty string by
 * default.
 */
package com.lorrolio.sdk.data.analytics.models

import com.lorrolio.sdk.data.analytics.Localytics

data class ErrorMatchMaking(private val error: String = "") : LocalyticsEvent() {

    override fun eventName() = Localytics.Events.ERROR_MATCHMAKING

    override fun attributes() = hashMapOf("Error" to error)
}
