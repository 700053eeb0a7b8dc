/*
 * Runs the post-game result screen: it inflates the result layout, binds a view model supplied by
 * the subclass, and swaps the fragment in the container each time the view model's currentState
 * changes. The NewGame, ManageParts and MatchMaking states all end in finishGame. With ads
 * enabled, finishGame shows an interstitial, and the screen leaves only once the ad delegate
 * reports GoToNext; otherwise it opens HomeActivity with homeState right away. The gem and coin
 * animation views report completion to both the view model and the current fragment. User updates
 * are compared against a shared level snapshot to trigger the level-up flow.
 */
package com.lorrolio.seconds.app.result

import android.arch.lifecycle.Observer
import android.content.Intent
import android.databinding.DataBindingUtil
import android.os.Bundle
import android.support.v4.app.ActivityCompat
import android.support.v4.app.Fragment
import android.util.Log

import com.lorrolio.sdk.data.ads.InterstitialDelegate
import com.lorrolio.sdk.data.analytics.Localytics
import com.lorrolio.sdk.data.analytics.LocalyticsFromInterface
import com.lorrolio.sdk.data.auth.FirebaseInterface
import com.lorrolio.sdk.data.db.user.model.User
import com.lorrolio.sdk.data.manager.AdsManager
import com.lorrolio.sdk.data.manager.UserManager
import com.lorrolio.sdk.data.manager.XpManager
import com.lorrolio.seconds.app.R
import com.lorrolio.seconds.app.databinding.ActivityResultBinding
import com.lorrolio.seconds.app.home.HomeActivity
import com.lorrolio.seconds.app.home.HomeVM
import com.lorrolio.seconds.app.shared.activities.BaseUserActivity
import com.lorrolio.seconds.app.shared.util.AdUtils
import com.lorrolio.seconds.app.shared.util.FragmentUtils
import com.lorrolio.seconds.app.shared.views.CoinsAnimationView
import com.lorrolio.seconds.app.shared.views.GemAnimationView
import com.lorrolio.seconds.app.shared.views.LiveCoinsView

abstract class BaseResultActivity : BaseUserActivity(), LocalyticsFromInterface, NewGameInterface, LevelUpFinish, FirebaseInterface {

    private lateinit var binding: ActivityResultBinding
    /**
     * Created only when ads are on at creation time; while it is null, the ad branch of finishGame
     * does nothing.
     */
    private var interstitialDelegate: InterstitialDelegate? = null
    override fun showInAppNotification() = false
    abstract fun getViewModel(): BaseResultActivityVM

    override fun getScreenName() = Localytics.Screens.RESULTS
    /**
     * Destination handed to HomeActivity on exit; ManageParts switches it to Pvp and MatchMaking
     * to Matchmaking just before finishGame runs.
     */
    var homeState : HomeVM.Enums.State = HomeVM.Enums.State.Home

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this, R.layout.activity_result)
        val viewModel = getViewModel()
        binding.viewModel = viewModel

        // On recreation the fragment manager restores the shown fragment itself, so navigating to
        // Results again here would replace it.
        if (savedInstanceState == null) {
            binding.viewModel?.navigate(BaseResultActivityVM.ResultViewState.Results)
        }

        // Both animation listeners do the same work: clear the view model's animation flags, then
        // let the current fragment react if it implements AnimationFinish.
        findViewById<GemAnimationView>(R.id.jewelAnim).setOnFinished {
            binding.viewModel?.onAnimationFinish()
            val fragment = currentFragment()
            if (fragment is AnimationFinish)
                fragment.onAnimationFinish()
        }

        findViewById<CoinsAnimationView>(R.id.coinsAnim).setOnFinished {
            binding.viewModel?.onAnimationFinish()
            val fragment = currentFragment()
            if (fragment is AnimationFinish)
                fragment.onAnimationFinish()
        }

        if (AdsManager.get().showAds()) {
            interstitialDelegate = InterstitialDelegate(this, AdUtils.getDelayedInterstitialAdapter(this))
                    .also {
                        lifecycle.addObserver(it)
                        // Leaving the screen is driven by the ad delegate's state rather than by
                        // finishGame, so home opens only after the ad flow reaches GoToNext.
                        it.state.observe(this, Observer { state ->
                            if (state != null && canFinishGame(state)) {
                                binding.viewModel?.showOverlay = false
                                HomeActivity.openMe(this, homeState)
                                // Finishes this activity and those below it in the task with the
                                // same affinity, so home is not stacked on top of the game
                                // screens.
                                ActivityCompat.finishAffinity(this)
                            }
                        })
                    }
        }

        handleViewStates(viewModel)
    }

    private fun handleViewStates(viewModel: BaseResultActivityVM) {
        // Each state first tells the coins view its analytics origin, then chooses a fragment or
        // an exit; Finished falls into the empty else branch.
        viewModel.currentState.observe(this, Observer {
            Log.d("DebugVM", "handleViewStates to $it")
            updateFromStore(viewModel.fromStore(it))
            when (it) {
                BaseResultActivityVM.ResultViewState.Reward -> {
                    FragmentUtils.replaceFragment(supportFragmentManager, viewModel.rewardFragment, R.id.fragment_container)
                }
                BaseResultActivityVM.ResultViewState.Level -> {
                    // nbreLevelUp was stored by navigate(Level, n) before the state was published,
                    // so the count is already set here.
                    FragmentUtils.replaceFragment(supportFragmentManager, LevelFragment.newInstance(viewModel.nbreLevelUp), R.id.fragment_container)
                }
                BaseResultActivityVM.ResultViewState.NewGame -> {
                    finishGame()
                }
                BaseResultActivityVM.ResultViewState.ManageParts -> {
                    homeState = HomeVM.Enums.State.Pvp
                    finishGame()
                }
                BaseResultActivityVM.ResultViewState.MatchMaking -> {
                    homeState = HomeVM.Enums.State.Matchmaking
                    finishGame()
                }
                BaseResultActivityVM.ResultViewState.Results -> {
                    FragmentUtils.replaceFragment(supportFragmentManager, viewModel.resultFragment, R.id.fragment_container)
                }
                else -> {}
            }
        })
    }

    fun currentFragment(): Fragment? = supportFragmentManager.findFragmentById(R.id.fragment_container)

    override fun onDestroy() {
        super.onDestroy()
        // Swapping in empty lambdas drops the listeners that capture this activity.
        findViewById<GemAnimationView>(R.id.jewelAnim).setOnFinished {}
        findViewById<CoinsAnimationView>(R.id.coinsAnim).setOnFinished {}
    }

    /**
     * Back is ignored; the screen is left only through finishGame.
     */
    override fun onBackPressed() {
        // nothing
    }

    /**
     * Example: the shared snapshot has xp worth level 3 and the new user has level 5, so number is
     * 2 and showLevelUp(2) runs. This method writes the snapshot only when it is null, so the
     * first user seen becomes the baseline for later comparisons.
     */
    override fun onUserChanged(user: User?) {
        super.onUserChanged(user)

        if (user != null) {
            val shareLevelUser = UserManager.get().sharedLevelUser
            if (shareLevelUser != null) {
                val from: Int = XpManager.getLevel(xp = shareLevelUser.xp)
                val to: Int = XpManager.getLevel(xp = user.xp)
                val number = to - from
                if (number > 0) {
                    Log.i("Test", "Level up with " + number + " themes to unlock !")
                    showLevelUp(number)
                }
            }
            if (UserManager.get().sharedLevelUser == null) {
                UserManager.get().updateShareLevelUser(user)
            }
        }

    }

    override fun updateFromStore(s: String) {
        // Does nothing when the profile binding or the coins view is absent.
        binding.userProfile?.findViewById<LiveCoinsView>(R.id.coinsBt)?.from(s)
    }

    override fun finishGame() {
        if (AdsManager.get().showAds()) {
            interstitialDelegate?.showAd(this)
        } else {
            binding.viewModel?.showOverlay = false
            HomeActivity.openMe(this, homeState)
            ActivityCompat.finishAffinity(this)
        }
    }

    private fun canFinishGame(state: InterstitialDelegate.State) =
            state == InterstitialDelegate.State.GoToNext

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Forwards the result to every attached fragment, not only the one currently shown.
        for (fragment in supportFragmentManager.fragments) {
            fragment.onActivityResult(requestCode, resultCode, data)
        }
    }

    override fun onLevelUpFinish() {
        // Resumes with whatever state was set through nextStateAfterLevelUp, which defaults to
        // NewGame.
        binding.viewModel?.navigate(binding.viewModel?.nextStateAfterLevelUp)
    }

    override fun connectToFacebook() {
        // Ignored unless a LevelFragment is currently in the container.
        val fragment = currentFragment()
        if (fragment is LevelFragment)
            fragment.connectToFacebook()
    }

}
