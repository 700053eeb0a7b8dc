/*
 * Fragment for the reward screen that builds a RewardVM from GameManager's reward model and the
 * user's level. The level comes from current XP. After the view model's animation, it asks the
 * view model to reward the user. A rewarded-ad callback on the button lights up the gem views and
 * updates the reward.
 */
package com.lorrolio.seconds.app.result

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.lorrolio.sdk.data.analytics.Localytics
import com.lorrolio.sdk.data.manager.GameManager
import com.lorrolio.sdk.data.manager.UserManager
import com.lorrolio.sdk.data.manager.XpManager
import com.lorrolio.seconds.app.databinding.FragmentRewardBinding
import com.lorrolio.seconds.app.shared.fragment.BaseFragment

class RewardFragment : BaseFragment(), AnimationFinish {

    override fun getScreenName(): String? = Localytics.Screens.REWARD

    private lateinit var binding: FragmentRewardBinding

    private var userLevel: Int = 0

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Computed before the view model is built, because RewardVM takes it.
        userLevel =
            XpManager.getLevel(xp = UserManager.get().currentUser.xp)

        binding = FragmentRewardBinding.inflate(inflater)

        val model = GameManager.get().rewardModel()

        binding.viewModel = RewardVM.build(model, userLevel)

        // Runs when the rewarded ad completes: the gem views switch to their activated state
        // before the reward is updated.
        binding.rewardButton.setOnRewarded {
            binding.roundedGem.isActivated = true
            binding.gemText.isActivated = true
            // If the fragment has no context any more, the update is skipped.
            binding.viewModel?.updateReward(context ?: return@setOnRewarded)
        }

        // Needs an attached context; the animation ends in onAnimationFinish.
        binding.viewModel?.showAnim(context!!)

        // At the maximum level an extra screen tag is recorded.
        if (XpManager.maxLevel == userLevel) {
            screenTagDelegate.tagScreen(Localytics.Screens.LEVELMAX)
        }

        return binding.root
    }

    /**
     * Relies on binding having been set in onCreateView, since it is lateinit.
     */
    override fun onAnimationFinish() {
        binding.viewModel?.rewardUserIfNeeded()
    }
}
