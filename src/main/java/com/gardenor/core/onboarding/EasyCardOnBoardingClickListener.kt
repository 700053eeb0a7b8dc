package com.gardenor.core.onboarding

import android.view.View
import com.gardenor.analytics.TagManager

/**
 * Tags the click under the given event name, then runs the card's own click.
 */
class EasyCardOnBoardingClickListener(
        private val click: View.OnClickListener,
        private val eventName: String
) : View.OnClickListener {

    override fun onClick(v: View) {
        TagManager.loca().event(eventName).tag()
        click.onClick(v)
    }
}
