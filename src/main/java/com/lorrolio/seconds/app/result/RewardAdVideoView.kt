/*
 * Rewarded video view for doubling XP on the result screen, built on ResultAdVideoView. It
 * supplies its layout and analytics source, and recolours its multiplier text when it is enabled
 * or disabled.
 */
package com.lorrolio.seconds.app.result

import android.content.Context
import android.support.v4.content.ContextCompat
import android.util.AttributeSet
import android.widget.TextView

import com.lorrolio.sdk.data.analytics.Localytics
import com.lorrolio.seconds.app.R

open class RewardAdVideoView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ResultAdVideoView(context, attrs, defStyleAttr) {

    /**
     * Tags rewards from this view as the double-XP source.
     */
    override fun getRewardFrom(): String = Localytics.From.DOUBLE_XP

    /**
     * The base state is applied first, then the multiplier text turns purple when enabled and
     * light grey when disabled.
     */
    override fun setEnabled(enabled: Boolean) {
        super.setEnabled(enabled)

        findViewById<TextView>(R.id.text_multi).setTextColor(
            ContextCompat.getColor(
                context,
                if (enabled) R.color.purple else R.color.grey_d6
            )
        )
    }

    override fun getLayoutId(): Int = R.layout.view_reward_ad_video
}
