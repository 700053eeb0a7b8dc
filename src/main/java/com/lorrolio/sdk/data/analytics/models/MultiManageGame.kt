/*
 * Analytics event for managing multiplayer games. Tagging sends the attributes and also stores the
 * raise count as a profile attribute.
 */
package com.lorrolio.sdk.data.analytics.models

import com.lorrolio.sdk.data.analytics.Localytics

data class MultiManageGame(
    var type: String = "",
    private var yourTurn: Int = 0,
    private var results: Int = 0,
    private var theirTurn: Int = 0,
    private var raise: Int = 0
) : LocalyticsEvent() {

    override fun eventName() = Localytics.Events.MULTI_MANAGE_GAME

    override fun tag() {
        super.tag()
        // This runs after the event is sent, and raise is widened to Long, so three incRaise calls
        // store 3.
        com.localytics.android.Localytics.setProfileAttribute(Localytics.Profile.CHALLENGER_WAIT, raise.toLong())
    }

    override fun attributes(): Map<String, String> = hashMapOf(
        "ChallengeFriends" to "none",
        "Type" to type,
        "YourTurn" to yourTurn.toString(),
        "Results" to results.toString(),
        "TheirTurn" to theirTurn.toString(),
        "Raise" to raise.toString()
    )


    /**
     * This mutates the instance, so the same object must be kept and tagged later for the count to
     * be reported.
     */
    fun incRaise() {
        raise++
    }

}
