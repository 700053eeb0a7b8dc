/*
 * What an activity provides so reward video views can show and reload its ad.
 */
package com.lorrolio.seconds.app.shared.views.base

import com.google.android.gms.ads.reward.RewardedVideoAd

interface RewardedActivityInterface {
    val rewarded: RewardedVideoAd
    val isRewardLoaded: Boolean

    fun showReward()
    fun loadRewardedIfNeeded()
}
