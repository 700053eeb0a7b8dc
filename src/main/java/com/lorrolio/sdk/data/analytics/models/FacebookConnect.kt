/*
 * Facebook-connect event that records under FacebookConnectFrom where the connection began,
 * defaulting to Localytics.From.HOME.
 */
package com.lorrolio.sdk.data.analytics.models

import com.lorrolio.sdk.data.analytics.Localytics

data class FacebookConnect(private val from: String = Localytics.From.HOME) : LocalyticsEvent() {

    override fun eventName() = Localytics.Events.FACEBOOKCONNECT

    override fun attributes() = hashMapOf("FacebookConnectFrom" to from)
}
