/*
 * Models the tutorial analytics event; each attributes() call builds a new map from three
 * immutable values.
 */
package com.lorrolio.sdk.data.analytics.models

import com.lorrolio.sdk.data.analytics.Localytics

data class Tutorial(private val leaveAt : Int = 1, private val from: String = Localytics.Constants.NONE, private val slideScreen : Int = 1) : LocalyticsEvent() {
    override fun eventName() = Localytics.Events.TUTORIAL
    override fun attributes(): Map<String, String> {
        val attrib = HashMap<String, String>()
        attrib["LeaveAt"] = leaveAt.toString()
        attrib["TutoFrom"] = from
        // The reported key is SlideSeen, though its value comes from slideScreen.
        attrib["SlideSeen"] = slideScreen.toString()
        return attrib
    }

}
