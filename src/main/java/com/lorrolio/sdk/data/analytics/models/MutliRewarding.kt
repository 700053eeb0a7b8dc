/*
 * Analytics event for multiplayer rewarding, sending the result and end-of-game strings. Both
 * default to empty strings.
 */
package com.lorrolio.sdk.data.analytics.models

import com.lorrolio.sdk.data.analytics.Localytics

data class MutliRewarding(
    private var result: String = "",
    var endOfGame: String = ""
) : LocalyticsEvent() {
    override fun eventName() = Localytics.Events.MULTI_REWARDING

    override fun attributes(): Map<String, String> = hashMapOf(
        "Results" to result,
        "End_of_game" to endOfGame
    )
}
