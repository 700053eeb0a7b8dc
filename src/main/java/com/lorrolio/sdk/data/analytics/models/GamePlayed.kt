/*
 * Game-played event that maps isPvp to GameType "multi" or "solo" and sends type as Gamertype.
 */
package com.lorrolio.sdk.data.analytics.models

import com.lorrolio.sdk.data.analytics.Localytics

data class GamePlayed(
    private val isPvp: Boolean = false,
    private val type: String = "none"
) : LocalyticsEvent() {

    override fun eventName() = Localytics.Events.GAMEPLAYED

    override fun attributes() = hashMapOf("GameType" to if (isPvp) "multi" else "solo", "Gamertype" to type)

    /**
     * Calls the base tag() with nothing added.
     */
    override fun tag() {
        super.tag()
    }
}
