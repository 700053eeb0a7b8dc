/*
 * Models the settings analytics event; each attributes() call builds a fresh four-entry map,
 * converting both flags through Localytics.getBooleanString and passing the two strings through
 * unchanged.
 */
package com.lorrolio.sdk.data.analytics.models

import com.lorrolio.sdk.data.analytics.Localytics

data class Settings(
    private val notification: Boolean = true,
    private val language: String = Localytics.Constants.NONE,
    private val changePseudo: String = Localytics.Constants.NONE,
    private val facebookDisconnect: Boolean = false
) : LocalyticsEvent() {
    override fun eventName() = Localytics.Events.SETTINGS
    override fun attributes(): Map<String, String> = HashMap<String, String>().apply {
        put("Notification", Localytics.getBooleanString(notification))
        put("Language", language)
        put("ChangePseudo", changePseudo)
        put("FacebookDisconnect", Localytics.getBooleanString(facebookDisconnect))
    }
}
