/*
 * Reward view model for the result screen; it keeps BaseRewardVM's behaviour and supplies the
 * ResultActivityVM it works with.
 */
package com.lorrolio.seconds.app.result

import android.arch.lifecycle.ViewModelProviders
import android.support.v7.app.AppCompatActivity

import com.lorrolio.sdk.data.db.user.uimodel.RewardModel

class RewardVM(override var model: RewardModel, override var userLevel: Int) :
    BaseRewardVM(model, userLevel) {

    companion object {
        fun build(rewardModel: RewardModel, userLevel: Int): RewardVM =
            RewardVM(rewardModel, userLevel)
    }

    /**
     * Scoped to the activity, so the result activity and its fragments get the same instance.
     */
    override fun getResultVM(activity: AppCompatActivity): ResultActivityVM =
        ViewModelProviders.of(activity).get(ResultActivityVM::class.java)
}
