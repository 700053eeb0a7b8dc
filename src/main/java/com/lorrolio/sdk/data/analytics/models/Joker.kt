/*
 * Holds the details of one joker use as a mutable, reusable analytics event. Callers fill its
 * fields, then tag() sends it only when a type is set and resets every field afterwards.
 */
package com.lorrolio.sdk.data.analytics.models

import com.lorrolio.sdk.data.analytics.Localytics

data class Joker(
    var type: String = Localytics.Constants.NONE,
    var themeTitle: String = Localytics.Constants.NONE,
    var letter: String = Localytics.Constants.NONE,
    var coinsRemaining: Int = 0,
    var coinsSpent: Int = 0
) : LocalyticsEvent() {

    override fun eventName() = Localytics.Events.JOKER

    override fun attributes(): Map<String, String> =
        hashMapOf(
            "Type" to type,
            "ThemeTitle" to themeTitle,
            "Letter" to letter,
            "CoinsRemaining" to coinsRemaining.toString(),
            "CoinsSpent" to coinsSpent.toString()
        )

    override fun tag() {
        // A NONE type means nothing was filled in since the last reset, so the send is skipped.
        if (type != Localytics.Constants.NONE) {
            super.tag()
        }
        // Reset runs whether or not the event was sent, so no stale values carry over.
        clear()
    }

    fun clear() {
        type = Localytics.Constants.NONE
        themeTitle = Localytics.Constants.NONE
        letter = Localytics.Constants.NONE
        coinsRemaining = 0
        coinsSpent = 0
    }
}
