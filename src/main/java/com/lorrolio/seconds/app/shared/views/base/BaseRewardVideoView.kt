/*
 * Base for a button-like layout that shows a rewarded video through its host activity and reports
 * the outcome. At construction it registers itself as the activity's rewarded-video listener and
 * wires clicks to show the video. Ad callbacks then toggle isEnabled and record whether a reward
 * was earned; on close, the view reloads, notifies the caller and sends analytics.
 */
package com.lorrolio.seconds.app.shared.views.base

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout
import com.adjust.sdk.Adjust
import com.adjust.sdk.AdjustEvent
import com.google.android.gms.ads.reward.RewardItem
import com.google.android.gms.ads.reward.RewardedVideoAdListener
import com.lorrolio.sdk.data.analytics.Localytics
import com.lorrolio.sdk.data.analytics.models.AdDisplayed
import com.lorrolio.sdk.data.analytics.models.RewardVideo
import com.lorrolio.seconds.app.R
import com.lorrolio.sdk.data.extensions.isSafe
import com.lorrolio.seconds.app.shared.extensions.inflate
import com.lorrolio.seconds.app.shared.extensions.scanForActivity

abstract class BaseRewardVideoView @JvmOverloads constructor(
        context: Context, attrs: AttributeSet? = null, defStyle: Int = 0
) : LinearLayout(context, attrs, defStyle), RewardedVideoAdListener {

    /**
     * Called from init, so implementations must not rely on subclass state, which is not yet
     * initialized.
     */
    abstract fun getLayoutId(): Int

    private var listener: (() -> Unit)? = null
    protected var hasBeenRewarded = false
    var showReward: Boolean = true

    abstract fun getRewardFrom(): String

    open fun showReward(): Boolean {
        return showReward
    }

    init {
        inflate(getLayoutId(), true)

        context.scanForActivity()?.apply {
            if (isSafe() && this is RewardedActivityInterface) {
                // The ad has one listener, so the most recently built view receives the callbacks.
                this.rewarded.rewardedVideoAdListener = this@BaseRewardVideoView
                setOnClickListener {
                    if (this@apply.isSafe()) {
                        (this@apply as RewardedActivityInterface).showReward()
                    }
                }
                isEnabled = isRewardLoaded
            } else {
                // Without a suitable activity the view stays disabled; if no activity is found at
                // all, isEnabled is left unchanged.
                isEnabled = false
            }
        }
    }

    fun setOnRewarded(listener: () -> Unit) {
        this.listener = listener
    }

    override fun onRewardedVideoAdLoaded() {
        isEnabled = showReward()
    }

    override fun onRewardedVideoAdOpened() {
        AdDisplayed(Localytics.Ad.REWARDED_VIDEO, Localytics.Ad.REWARDED_VIDEO_VALUE).tag()
    }

    override fun onRewardedVideoStarted() {
        hasBeenRewarded = false
    }

    override fun onRewarded(rewardItem: RewardItem?) {
        hasBeenRewarded = true
        // Clearing showReward keeps later loads from re-enabling the view, unless showReward() is
        // overridden.
        showReward = false
        isEnabled = false
    }

    override fun onRewardedVideoAdClosed() {
        context.scanForActivity()?.apply {
            if (isSafe() && this is RewardedActivityInterface) {
                loadRewardedIfNeeded()
            }
        }
        isEnabled = false
        // Example: closing before onRewarded fires leaves the flag false, so the listener is
        // skipped and RewardVideo tags false.
        if (hasBeenRewarded) {
            listener?.invoke()
        }
        RewardVideo(getRewardFrom(), hasBeenRewarded).tag()
        Adjust.trackEvent(AdjustEvent(context.getString(R.string.adjust_rewarded_token)))
    }

    override fun onRewardedVideoAdFailedToLoad(errorCode: Int) {
        // Unused
    }

    override fun onRewardedVideoCompleted() {
        // Unused
    }

    override fun onRewardedVideoAdLeftApplication() {
        // Unused
    }
}
