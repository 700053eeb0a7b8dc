/*
 * App-launch event that reports a Source attribute, which defaults to Localytics.OPEN_TYPE.DIRECT
 * when no source is given.
 */
package com.lorrolio.sdk.data.analytics.models

import com.lorrolio.sdk.data.analytics.Localytics

data class AppLaunch(private val source: String = Localytics.OPEN_TYPE.DIRECT) : LocalyticsEvent() {

    override fun eventName() = Localytics.Events.APPLAUNCH

    override fun attributes() = hashMapOf("Source" to source)
}
