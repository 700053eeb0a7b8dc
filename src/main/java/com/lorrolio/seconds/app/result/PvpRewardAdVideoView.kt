/*
 * Reward ad video for PvP games that logs its reward under the PvP double-XP source, unlike its
 * parent view.
 */
package com.lorrolio.seconds.app.result

import android.content.Context
import android.util.AttributeSet

import com.lorrolio.sdk.data.analytics.Localytics

class PvpRewardAdVideoView : RewardAdVideoView {

    @JvmOverloads
    constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0)
            : super(context, attrs, defStyleAttr)

    override fun getRewardFrom() = Localytics.From.PVP_DOUBLE_XP
}
