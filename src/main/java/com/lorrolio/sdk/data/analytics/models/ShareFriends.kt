/*
 * Models the share-with-friends analytics event, carrying one mutable attribute that can be
 * changed before the event is tagged.
 */
package com.lorrolio.sdk.data.analytics.models

import com.lorrolio.sdk.data.analytics.Localytics

data class ShareFriends(var inviteFriends : String = Localytics.Constants.NO) : LocalyticsEvent() {
    override fun eventName() = Localytics.Events.SHARE_FRIENDS
    override fun attributes(): Map<String, String> {
        val attrib = HashMap<String, String>()
        attrib["InviteFriends"] = inviteFriends
        return attrib
    }
    /**
     * Adds nothing beyond the parent's tag().
     */
    override fun tag() {
        super.tag()
    }
}
