/*
 * Reward-video panel for the store. On construction it wires the free button to the hosting
 * activity's showReward, but only when that activity passes isSafe and implements
 * RewardedActivityInterface. It also adds rewardedCoins to the user each time the base class
 * reports a reward. setEnabled shows or hides the button and switches the text between the
 * video-available and no-video messages.
 */
package com.lorrolio.seconds.app.store

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.Button
import android.widget.TextView

import com.google.android.gms.ads.reward.RewardedVideoAdListener
import com.lorrolio.sdk.data.analytics.Localytics
import com.lorrolio.sdk.data.extensions.isSafe
import com.lorrolio.sdk.data.manager.UserManager
import com.lorrolio.seconds.app.R
import com.lorrolio.seconds.app.shared.extensions.scanForActivity
import com.lorrolio.seconds.app.shared.views.base.BaseRewardVideoView
import com.lorrolio.seconds.app.shared.views.base.RewardedActivityInterface

class StoreRewardVideoView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : BaseRewardVideoView(context, attrs, defStyleAttr), RewardedVideoAdListener {

    /**
     * Coins granted per completed reward; 10 unless changed.
     */
    private var rewardedCoins = 10
    override fun showReward(): Boolean = true
    var from:String = ""

    init {
        scanForActivity()?.let {
            // When no activity is found or the check fails, the button gets no click handler and
            // tapping it does nothing.
            if (it.isSafe()) {
                if (it is RewardedActivityInterface) {
                    findViewById<Button>(R.id.free).setOnClickListener { _ ->
                        it.showReward()
                    }
                }
            }
        }

        setOnRewarded {
            UserManager.get().addCoins(rewardedCoins)
        }
    }

    override fun getRewardFrom(): String = Localytics.From.STORE

    override fun getLayoutId(): Int {
        return R.layout.view_store_reward_video
    }

    /**
     * The base state is set first, then both the button and the text follow the same flag.
     */
    override fun setEnabled(enable: Boolean) {
        super.setEnabled(enable)

        val free = findViewById<Button>(R.id.free)
        free.visibility = if (enable) View.VISIBLE else View.GONE

        val txt = findViewById<TextView>(R.id.text)
        txt.setText(if (enable) R.string.store_video else R.string.store_no_video)
    }
}
