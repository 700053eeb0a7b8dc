/*
 * Shows the end-of-match reward screen for a player-versus-player game. On view creation it loads
 * the user's series and the opponent's series off the main thread. It builds a PvpRewardVM from
 * both reward models and the user's level, then plays an overlay Lottie animation. When that
 * animation ends, the overlay fades out and either onAnimationFinish asks the view model to reward
 * the user, or the view model's own animation runs first. The subscription is disposed with the
 * view, and the view model's tag is sent when the fragment is destroyed.
 */
package com.lorrolio.seconds.app.pvprewards

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.arch.lifecycle.Observer
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.lorrolio.sdk.data.analytics.Localytics
import com.lorrolio.sdk.data.db.user.model.PvpGameResult
import com.lorrolio.sdk.data.manager.GameManager
import com.lorrolio.sdk.data.manager.PvpManager
import com.lorrolio.sdk.data.manager.UserManager
import com.lorrolio.sdk.data.manager.XpManager
import com.lorrolio.seconds.app.R
import com.lorrolio.seconds.app.databinding.FragmentPvpRewardBinding
import com.lorrolio.seconds.app.result.AnimationFinish
import com.lorrolio.seconds.app.shared.fragment.BaseFragment
import com.lorrolio.seconds.app.shared.util.ShareUtils

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

class PvpRewardFragment : BaseFragment(), AnimationFinish {
    override fun getScreenName(): String?
        = Localytics.Screens.REWARD

    private var userLevel: Int = 0
    private lateinit var binding: FragmentPvpRewardBinding
    private var disposable: Disposable? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, state: Bundle?): View? {
        // The level is read once from the current XP and reused both for the view model and for
        // the max-level screen tag below.
        userLevel = XpManager.getLevel(xp = UserManager.get().currentUser.xp)
        FragmentPvpRewardBinding.inflate(inflater).also {
            it.lifecycleOwner = this
            // The user series is fetched on an io thread, then the opponent series is fetched
            // inside flatMap, so both arrive together as one pair; they are handled on the main
            // thread because the handler updates views.
            disposable = PvpManager.get().getUserSeries().subscribeOn(Schedulers.io())
                    .flatMap { userSeries ->
                        PvpManager.get().getOpponentSeries().map { opponentSeries ->
                            Pair(userSeries, opponentSeries)
                        }
                    }
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe { (userSeries, opponentSeries) ->
                        val model = GameManager.get().rewardModel(userSeries)
                        val modelOpp = GameManager.get().rewardModel(opponentSeries)
                        val vm = PvpRewardVM.build(model, modelOpp,  userLevel)
                        it.viewModel = vm
                        vm.shareApp.observe(this, Observer {
                            context?.let { ctx -> ShareUtils.shareApp(ctx, childFragmentManager, getString(R.string.share_natif_app_results)) }
                        })

                        it.overlayLottie.setAnimation(vm.overlayLottie());
                        it.overlayLottie.playAnimation();

                        // Tapping anywhere on the overlay cancels the animation early.
                        it.overlayContainer.setOnClickListener { _ -> it.overlayLottie.cancelAnimation() }
                        // Clearing listeners before adding one means the overlay keeps a single
                        // end listener, even if the subscription emits more than once.
                        it.overlayLottie.removeAllAnimatorListeners()
                        it.overlayLottie.addAnimatorListener(object : AnimatorListenerAdapter() {
                            override fun onAnimationEnd(animation: Animator) {
                                it.overlayContainer.animate().alpha(0f).withEndAction {
                                    it.overlayContainer.visibility = View.GONE
                                }
                                // A loss or a score of 0 skips the reward animation and goes
                                // straight to onAnimationFinish; any other result runs showAnim
                                // first.
                                if(vm.gameResult.value == PvpGameResult.Lose || vm.model.score == 0)
                                    onAnimationFinish()
                                else
                                    vm.showAnim(context!!)
                            } })
                    }
        }.let { binding = it }
        // When the button reports a reward, the gem and coin views are marked activated. The view
        // model then updates the reward, but only if the fragment still has a context.
        binding.rewardButton.setOnRewarded {
            binding.roundedGem.isActivated = true
            binding.gemText.isActivated = true
            binding.roundedCoins.isActivated = true
            binding.coinText.isActivated = true
            binding.viewModel?.updateReward(context ?: return@setOnRewarded)
        }
        // At the maximum level, an extra screen tag is recorded alongside the normal screen name.
        if (XpManager.maxLevel == userLevel) {
            screenTagDelegate.tagScreen(Localytics.Screens.LEVELMAX)
        }
        return binding.root
    }

    override fun onAnimationFinish() {
        val vm = binding.viewModel
        vm?.rewardUserIfNeeded()
    }

    override fun onDestroyView() {
        // Disposing here stops a late emission from writing to a binding whose views are gone.
        disposable?.dispose()
        super.onDestroyView()
    }

    override fun onDestroy() {
        // The view model's tag, if present, is sent once when the fragment is destroyed.
        binding.viewModel?.tag?.also { it.tag() }
        super.onDestroy()
    }

}
