/*
 * Shows a holding screen for two seconds after a game ends, then opens the PvP result screen or
 * the regular result screen depending on the current game's mode.
 */
package com.lorrolio.seconds.app.result

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Handler

import com.lorrolio.sdk.data.analytics.Localytics
import com.lorrolio.sdk.data.manager.GameManager
import com.lorrolio.seconds.app.R
import com.lorrolio.seconds.app.pvpresult.PvpResultActivity
import com.lorrolio.seconds.app.shared.activities.BaseActivity

import java.util.concurrent.TimeUnit

class GameFinishActivity : BaseActivity() {

    private val delay = TimeUnit.SECONDS.toMillis(2)

    private val handler = Handler()

    override fun getScreenName(): String {
        return Localytics.Screens.GAMEFINISH
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The mode is read when the delayed task fires, not when it is posted.
        handler.postDelayed({
            if (GameManager.get().isPvp) {
                PvpResultActivity.openMe(this)
            } else {
                ResultActivity.openMe(this)
            }
        }, delay)
        setContentView(R.layout.activity_game_finish)
        GameManager.get().tagResult(this)
    }

    override fun onDestroy() {
        // Dropping all pending callbacks stops the delayed navigation if the activity is destroyed
        // within the two seconds.
        handler.removeCallbacksAndMessages(null)
        super.onDestroy()
    }

    /**
     * The empty body ignores back presses, so the user cannot leave before the delayed navigation.
     */
    override fun onBackPressed() {
    }

    companion object {
        fun openMe(context: Context) {
            context.startActivity(Intent(context, GameFinishActivity::class.java))
        }
    }
}
