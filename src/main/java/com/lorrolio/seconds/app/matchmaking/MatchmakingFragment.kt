/*
 * Runs the matchmaking screen: it plays the local player's intro while a new PvP game is searched
 * for, then either animates the found opponent in and opens the theme screen, or returns home and
 * reports the error. Each step starts from the end of the one before it: the search callback leads
 * to onSuccess, then onOpponentFound, then transitionOut, then launchThemes. A "find_opponent"
 * performance trace is started just before the search and stopped in whichever of onSuccess or
 * onError runs.
 */
package com.lorrolio.seconds.app.matchmaking

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.arch.lifecycle.ViewModelProviders
import android.databinding.DataBindingUtil
import android.os.Bundle
import android.support.v7.app.AppCompatActivity
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AccelerateDecelerateInterpolator
import com.crashlytics.android.Crashlytics
import com.google.firebase.perf.FirebasePerformance
import com.google.firebase.perf.metrics.Trace
import com.lorrolio.sdk.data.analytics.models.ErrorMatchMaking
import com.lorrolio.sdk.data.db.user.model.PlayerType
import com.lorrolio.sdk.data.db.user.model.User
import com.lorrolio.sdk.data.extensions.isSafe
import com.lorrolio.sdk.data.manager.PvpManager
import com.lorrolio.seconds.app.BR
import com.lorrolio.seconds.app.R
import com.lorrolio.seconds.app.databinding.FragmentMatchmakingBinding
import com.lorrolio.seconds.app.home.HomeVM
import com.lorrolio.seconds.app.incentives.IncentiveUtil
import com.lorrolio.seconds.app.pvpmatchmaking.MatchMakingVM
import com.lorrolio.seconds.app.shared.fragment.BaseFragment
import com.gardenor.util.screen.ScreenUtil

class MatchmakingFragment : BaseFragment() {

    /**
     * Null until onCreateView creates and starts it; onSuccess and onError both stop it, so the
     * trace measures only the wait for an opponent.
     */
    private var findOpponentTrace : Trace? = null

    companion object {
        val TAG = "MatchmakingFragment"
        fun newInstance() : MatchmakingFragment {
            return MatchmakingFragment()
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val binding : FragmentMatchmakingBinding = DataBindingUtil.inflate(inflater, R.layout.fragment_matchmaking,container,false)
        binding.lifecycleOwner = this
        // This view model is scoped to the fragment, while HomeVM is always taken from the
        // activity for navigation.
        binding.viewModel = ViewModelProviders.of(this@MatchmakingFragment).get(MatchMakingVM::class.java)

        // The player's intro starts before the search, so it plays however long matchmaking takes.
        animatePlayer(binding)

        findOpponentTrace = FirebasePerformance.getInstance().newTrace("find_opponent")
        findOpponentTrace?.start()

        // The callback gets a User on success and null on failure, and it captures this binding
        // for the later animations.
        PvpManager.get().startNewGame { user ->
            if(user != null) {
                onSuccess(user, binding)
            } else {
                onError()
            }
        }

        return binding.root
    }

    private fun onSuccess(user : User, binding: FragmentMatchmakingBinding) {
        // The opponent is stored before onOpponentFound calls notifyPropertyChanged(BR._all), so
        // the refreshed bindings show the opponent's data.
        binding.viewModel?.opponent?.value = user
        findOpponentTrace?.stop()
        onOpponentFound(binding)
    }

    private fun onError() {
        findOpponentTrace?.stop()
        // The toast and the return to Home need a usable activity, but the logging below runs in
        // either case.
        if (activity.isSafe()) {
            IncentiveUtil.showNoOpponentFound(context!!)
            ViewModelProviders.of(activity!!).get(HomeVM::class.java)
                .navigate(activity!!, HomeVM.Enums.State.Home)
        }
        // Falls back to a fixed message when PvpManager has no currentError.
        val error = PvpManager.get().currentError ?: "Error during matchmaking"
        Log.w(TAG, error)
        Crashlytics.log(error)
        ErrorMatchMaking(error).tag()
    }

    private fun animatePlayer(binding : FragmentMatchmakingBinding) {
        // Order of play: the user spiral ends, then the picture appears, then the name fades in,
        // in sequence.
        var set = binding.profileUserPicture.animateAppearance()

        val userName = binding.userName
        // Alpha is set to 0 before the view becomes VISIBLE, so the name never flashes at full
        // opacity.
        userName.alpha = 0f
        userName.visibility = View.VISIBLE
        val animator = ObjectAnimator.ofFloat(0f, 1f)
        animator.addUpdateListener {
            // The animator's 0 to 1 fraction is used directly as alpha, over ValueAnimator's
            // default duration.
            userName.alpha = it.animatedFraction

        }
        val set1 = AnimatorSet()
        set1.playSequentially(set, animator)

        val lottieUserSpiral = binding.lottieUserSpiral
        // The listener is added before playAnimation so the end of the spiral is not missed.
        lottieUserSpiral.addAnimatorListener(object : AnimatorListenerAdapter() {
            override fun onAnimationEnd(animation: Animator?) {
                super.onAnimationEnd(animation)
                set1.start()
            }
        })
        lottieUserSpiral.playAnimation()

    }

    private fun onOpponentFound(binding: FragmentMatchmakingBinding){
        binding.viewModel?.notifyPropertyChanged(BR._all)

        var photoAnim = binding.opponentPicture.animateAppearance()

        val opponentUserName = binding.opponentUserName
        opponentUserName.alpha = 0f
        opponentUserName.visibility = View.VISIBLE
        val opponnentNameAnim = ObjectAnimator.ofFloat(0f, 1f)
        opponnentNameAnim.addUpdateListener {
            opponentUserName.alpha = it.animatedFraction
        }

        val set1 = AnimatorSet()
        set1.playSequentially(photoAnim, opponnentNameAnim)
        // Once the opponent picture and name have both finished, the screen moves on to
        // transitionOut.
        set1.addListener(object: AnimatorListenerAdapter() {
            override fun onAnimationEnd(animation: Animator?) {
                transitionOut(binding)
            }
        })


        val lottieOpponentSpiral = binding.lottieOpponentSpiral
        lottieOpponentSpiral.addAnimatorListener(object: AnimatorListenerAdapter() {
            override fun onAnimationEnd(animation: Animator?) {
                set1.start()
            }
        })

        val lookingForOpponent = binding.lookingForOpponent
        val lottieLoader = binding.lottieLoader

        // Fades out the loading views, then plays the opponent spiral
        val animator1 = ObjectAnimator.ofFloat(0f, 1f)
        animator1.addUpdateListener {
            Log.d(TAG, "Loading views anim. Value is : ${it.animatedFraction}")
            // The loading views fade inversely, so a fraction of 0.25 gives an alpha of 0.75.
            lookingForOpponent.alpha = 1f - it.animatedFraction
            lottieLoader.alpha = 1f - it.animatedFraction
        }
        animator1.addListener(object : AnimatorListenerAdapter(){
            override fun onAnimationEnd(animation: Animator?) {
                // The views are made GONE only after the fade ends, and only then does the
                // opponent spiral start.
                lookingForOpponent.visibility = View.GONE
                lottieLoader.visibility = View.GONE
                lottieOpponentSpiral.playAnimation()
            }
        })
        animator1.start()
    }

    /**
     * Fades out both players and the versus animation, and slides the user off to the left and the
     * opponent off to the right by one screen width. For example, a width of 1080 moves the user
     * to -1080 and the opponent to +1080.
     */
    fun transitionOut(binding: FragmentMatchmakingBinding) {
        val set = AnimatorSet()
        set.playTogether(
            ObjectAnimator.ofFloat(binding.userName, "alpha", 0f),
            ObjectAnimator.ofFloat(binding.profileUserPicture, "alpha", 0f),

            ObjectAnimator.ofFloat(binding.opponentUserName, "alpha", 0f),
            ObjectAnimator.ofFloat(binding.opponentPicture, "alpha", 0f),

            ObjectAnimator.ofFloat(binding.lottieVersus, "alpha", 0f),
            ObjectAnimator.ofFloat(binding.userName, "translationX", -ScreenUtil.getScreenWidth(context).toFloat()),
            ObjectAnimator.ofFloat(binding.profileUserPicture, "translationX", -ScreenUtil.getScreenWidth(context).toFloat()),

            ObjectAnimator.ofFloat(binding.opponentUserName, "translationX", ScreenUtil.getScreenWidth(context).toFloat()),
            ObjectAnimator.ofFloat(binding.opponentPicture, "translationX", ScreenUtil.getScreenWidth(context).toFloat())
        )
        set.duration = 800L
        set.interpolator = AccelerateDecelerateInterpolator()
        set.startDelay = 150
        set.start()
        // The listener is attached after start(), but the end comes 150 ms of delay plus 800 ms of
        // play later, so launchThemes is still reached.
        set.addListener(object : AnimatorListenerAdapter() {
            override fun onAnimationEnd(animation: Animator?) {
                launchThemes()
            }
        })
    }

    private fun launchThemes() {
        // This runs from an animation callback, so it checks that the fragment is attached and the
        // activity is usable before navigating.
        if(!isDetached && activity.isSafe()){
            val viewModel = ViewModelProviders.of(activity!!).get(HomeVM::class.java)
            viewModel.navigate(activity as AppCompatActivity,
                HomeVM.Enums.State.Theme,
                Bundle().apply {
                    // The theme screen receives the current game id, the first value of
                    // currentOpponent (null if there is no opponent), and challenger as the player
                    // type.
                    putString("match_id_key", PvpManager.get().currentGameId)
                    putString("opponent_id_key", PvpManager.get().currentOpponent?.first)
                    putSerializable("PLAYER_TYPE_KEY", PlayerType.challenger)
                })
        }
    }
}
