/*
 * Hosts a game round: onCreate logs analytics, asks GameManager for a new series and registers a
 * receiver for countdown broadcasts. When the series is ready it binds a GameVM, feeds it UserVM
 * coin and joker live data, and starts CountDownTimerService if a new countdown is asked for.
 * Ticks go to the view model, and the finish broadcast ends the game and stops the service. A
 * finish that arrives while paused is held in the endGame flag until onResume.
 */
package com.lorrolio.seconds.app.ingame

import android.arch.lifecycle.Observer
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.databinding.DataBindingUtil
import android.os.Bundle
import android.support.v4.app.ActivityCompat
import android.util.Log
import android.view.inputmethod.InputMethodManager
import android.arch.lifecycle.ViewModelProviders
import com.adjust.sdk.Adjust
import com.adjust.sdk.AdjustEvent
import com.lorrolio.sdk.data.analytics.Localytics
import com.lorrolio.sdk.data.analytics.models.GamePlayed
import com.lorrolio.sdk.data.extensions.isSafe
import com.lorrolio.sdk.data.manager.GameManager
import com.lorrolio.sdk.data.manager.PvpManager
import com.lorrolio.seconds.app.R
import com.lorrolio.seconds.app.databinding.ActivityGameBinding
import com.lorrolio.seconds.app.home.HomeActivity
import com.lorrolio.seconds.app.incentives.IncentiveUtil
import com.lorrolio.seconds.app.shared.activities.BaseUserActivity
import com.lorrolio.seconds.app.shared.viewmodel.UserVM
import java.util.concurrent.TimeUnit

class GameActivity : BaseUserActivity() {

    companion object {
        /**
         * Lives in the companion, so it is shared by all instances; onResume sets it and onPause
         * clears it.
         */
        var isVisible: Boolean = false

        fun openMe(context: Context) {
            val intent = Intent(context, GameActivity::class.java)
            context.startActivity(intent)
        }
    }

    var binding: ActivityGameBinding? = null
    /**
     * Registered in onCreate and unregistered in onDestroy, so broadcasts reach it only during
     * that span.
     */
    private val countDownTimerBR = object : BroadcastReceiver(){
        override fun onReceive(context: Context, intent: Intent) {
            if (intent.hasExtra("millisUntilFinished")){
                // tick gets the full game length and the remaining time, e.g. 60000 and 45000
                // after 15 seconds of a 60-second game; the 0 default is never used because
                // hasExtra was checked.
                binding?.viewModel?.tick(TimeUnit.SECONDS.toMillis(GameManager.GAME_DURATION_IN_S),intent.getLongExtra("millisUntilFinished",0))
            }else{
                // If the activity is paused, ending is postponed through the endGame flag; the
                // service is stopped either way.
                if (GameActivity.isVisible) endGame() else endGame = true
                stopService(Intent(this@GameActivity, CountDownTimerService::class.java))
            }
        }
    }
    /**
     * Set when the finish broadcast came while the activity was not visible; onResume reads it and
     * endGame clears it.
     */
    var endGame = false

    override fun getScreenName() = Localytics.Screens.GAME

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this, R.layout.activity_game)

        //Analytics
        GamePlayed(GameManager.get().isPvp, PvpManager.get().gamerType).tag()
        Adjust.trackEvent(AdjustEvent(getString(R.string.adjust_game_played_token)))

        GameManager.get().gameReadListener(object : GameManager.OnGameReadyListener {
            override fun onGameReady() {
                //Do nothing
            }

            override fun onSerieReady(newCountDown: Boolean) {
                if (isSafe(this@GameActivity)) {
                    // Each ready series replaces the view model with one built from the current
                    // game model, and the observers below are registered again on every call.
                    binding?.let { it.viewModel = GameVM.build(GameManager.get().gameModel()) }
                    //Bindings
                    ViewModelProviders.of(this@GameActivity).get(UserVM::class.java).liveCoins().observe(this@GameActivity, Observer<Int> { coins ->
                        coins?.let {
                            binding?.let { it.viewModel?.userCoinsChanged(coins) }
                        }
                    })
                    ViewModelProviders.of(this@GameActivity).get(UserVM::class.java).liveJokerTime().observe(this@GameActivity, Observer<Boolean> {
                        it?.let { value ->
                            binding?.let { it.viewModel?.jokerTime(value) }
                        }
                    })
                    ViewModelProviders.of(this@GameActivity).get(UserVM::class.java).liveJokerAnswer().observe(this@GameActivity, Observer<Boolean> {
                        it?.let { value ->
                            binding?.let { it.viewModel?.jokerAnswer(value) }
                        }
                    })
                    ViewModelProviders.of(this@GameActivity).get(UserVM::class.java).liveJokerChoice().observe(this@GameActivity, Observer<Boolean> {
                        it?.let { value ->
                            binding?.let { it.viewModel?.jokerChoice(value) }
                        }
                    })

                    // When newCountDown is false no service start is made here.
                    if (newCountDown) {
                        startService(Intent(this@GameActivity, CountDownTimerService::class.java))
                        Log.i(CountDownTimerService.TAG, "Started service")
                    }

                    IncentiveUtil.showTutorial(this@GameActivity)
                }
            }

            // Goes back home and closes this activity together with the ones below it that share
            // its affinity.
            override fun onError() {
                HomeActivity.openMe(this@GameActivity)
                ActivityCompat.finishAffinity(this@GameActivity)
            }

        }).newSerie(this@GameActivity, true)
        registerReceiver(countDownTimerBR, IntentFilter(CountDownTimerService.COUNT_DOWN_TIMER_ACTION))
    }


    override fun onResume() {
        super.onResume()
        isVisible = true
        // Completes a finish that arrived while the activity was paused.
        if (endGame) endGame()
    }

    override fun onPause() {
        isVisible = false
        super.onPause()
    }

    override fun onDestroy() {
        // The service is stopped here too, so no timer keeps broadcasting after the screen is
        // gone.
        unregisterReceiver(countDownTimerBR)
        stopCountDown()
        super.onDestroy()
    }

    private fun endGame() {
        binding?.let {
            // The view model gets the input view; the flag is reset afterwards so a later onResume
            // does not end the game a second time.
            it.viewModel?.endGame(this, it.userInput)
        }
        endGame = false
    }

    /**
     * Empty, so the back button does nothing during a round.
     */
    override fun onBackPressed() {}

    override fun showInAppNotification() = false

    fun showSoftKeyboard() {
        val imm = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        imm.showSoftInput(binding?.userInput, InputMethodManager.SHOW_IMPLICIT)
    }

    /**
     * Stops the running service and starts a new one whose timer begins at millisUntilFinished,
     * which the service caps at the game length.
     */
    fun restartCountDown(millisUntilFinished: Long) {
        val serviceIntent = stopCountDown()
        serviceIntent.putExtra("millisUntilFinished", millisUntilFinished)
        startService(serviceIntent)
    }

    /**
     * Returns the explicit service intent so restartCountDown can reuse it for the next start.
     */
    fun stopCountDown(): Intent {
        val serviceIntent = Intent(this, CountDownTimerService::class.java)
        stopService(serviceIntent)
        return serviceIntent
    }
}
