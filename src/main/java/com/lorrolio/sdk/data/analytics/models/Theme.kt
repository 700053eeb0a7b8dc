/*
 * Models the theme analytics event, counting theme changes and recording whether play was
 * multiplayer.
 */
package com.lorrolio.sdk.data.analytics.models

import com.lorrolio.sdk.data.analytics.Localytics

data class Theme(private var change: Int = 0, private var isPvp: Boolean = false) : LocalyticsEvent() {
    override fun eventName() = Localytics.Events.THEME
    override fun attributes(): Map<String, String> = HashMap<String, String>().apply {
        // Derived from the counter: after two incChangeTheme() calls starting from 0, change is 2,
        // which gives "YES" here and "2" below.
        put("Change_theme", if (change > 0) "YES" else "NO")
        put("Change", change.toString())
        put("type", if (isPvp) "multi" else "solo")
    }

    fun incChangeTheme(value : Int = 1) {
        change += value
    }

}
