/*
 * Video button on the result screen that offers a rewarded ad for showing answers. setShowReward
 * checks the played series and turns the reward on when any was missed. setEnabled swaps the icon
 * and text colour to match, and the layout holds the views with ids icon and text.
 */
package com.lorrolio.seconds.app.result

import android.content.Context
import android.support.v4.content.ContextCompat
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import com.lorrolio.sdk.data.analytics.Localytics
import com.lorrolio.sdk.data.db.user.model.Serie
import com.lorrolio.seconds.app.R
import com.lorrolio.seconds.app.shared.views.base.BaseRewardVideoView

open class ResultAdVideoView : BaseRewardVideoView {

    @JvmOverloads
    constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0)
        : super(context, attrs, defStyleAttr)

    override fun getRewardFrom() = Localytics.From.SHOW_ANSWERS

    override fun setEnabled(enabled: Boolean) {
        // Needs the inflated layout with icon and text views, because the casts fail if either is
        // missing.
        super.setEnabled(enabled)
        (findViewById<View>(R.id.icon) as ImageView).setImageResource(
            if (enabled) R.drawable.icon_video_enable else R.drawable.icon_video_disable
        )
        (findViewById<View>(R.id.text) as TextView).setTextColor(
            ContextCompat.getColor(
                context,
                if (enabled) R.color.blue_title else R.color.grey_d6
            )
        )
    }

    /**
     * A reward is offered when any serie is skipped or false. An empty list leaves it off.
     */
    fun setShowReward(series: List<Serie>) {
        // Reset first, so that a true value from an earlier list doesn't carry over to this one.
        showReward = false
        if (series.isNotEmpty()) {
            for (serie in series) {
                if (serie.state == Serie.STATE_FALSE || serie.state == Serie.STATE_SKIP) {
                    showReward = true
                    return
                }
            }
        }
        isEnabled = showReward
    }

    override fun getLayoutId() = R.layout.view_result_ad_video
}
