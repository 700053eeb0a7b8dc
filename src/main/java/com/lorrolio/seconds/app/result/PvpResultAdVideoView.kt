/*
 * Result ad video that logs its reward under the PvP result source, and otherwise behaves exactly
 * like ResultAdVideoView.
 */
package com.lorrolio.seconds.app.result

import android.content.Context
import android.util.AttributeSet

import com.lorrolio.sdk.data.analytics.Localytics

class PvpResultAdVideoView : ResultAdVideoView {

    @JvmOverloads
    constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0)
        : super(context, attrs, defStyleAttr)

    override fun getRewardFrom() = Localytics.From.PVP_RESULT
}
