/*
 * Shows the pre-game countdown and opens the game screen when the countdown animation ends. openMe
 * is the entry point: it writes the "PVP" flag that onCreate reads back, defaulting to false, to
 * build the view model. Back presses are swallowed, so the screen can't be left before the game
 * starts.
 */
package com.lorrolio.seconds.app.countdown

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.content.Context
import android.content.Intent
import android.databinding.DataBindingUtil
import android.os.Bundle
import com.airbnb.lottie.LottieAnimationView
import com.lorrolio.sdk.data.analytics.Localytics
import com.lorrolio.seconds.app.R
import com.lorrolio.seconds.app.databinding.ActivityCountdownBinding
import com.lorrolio.seconds.app.ingame.GameActivity
import com.lorrolio.seconds.app.shared.activities.BaseActivity

class CountdownActivity : BaseActivity() {


    override fun getScreenName(): String
        = Localytics.Screens.COUNTDOWN


    private var binding: ActivityCountdownBinding? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = DataBindingUtil.setContentView(this, R.layout.activity_countdown)
        // The "PVP" key must match the one written by openMe; a missing extra gives a non-PvP view
        // model.
        binding?.viewModel = CountdownVM.build(intent.getBooleanExtra("PVP", false))

        val countdownAnim = findViewById<LottieAnimationView>(R.id.countdownAnim)
        // Navigation is driven only by the Lottie animation ending, so the full countdown always
        // plays before GameActivity is opened.
        countdownAnim.addAnimatorListener(object : AnimatorListenerAdapter() {
            override fun onAnimationEnd(animation: Animator) {
                GameActivity.openMe(this@CountdownActivity)
            }
        })
    }


    override fun onBackPressed() {
        // back deactivated
    }

    companion object {

        fun openMe(context: Context, pvp: Boolean) {
            val intent = Intent(context, CountdownActivity::class.java)
            intent.putExtra("PVP", pvp)
            context.startActivity(intent)
        }
    }
}
