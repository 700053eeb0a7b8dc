/*
 * Counts a game round down in a started service and reports it by broadcast: each start builds a
 * CountDownTimer that sends the remaining milliseconds once per second, and on finish sends the
 * same intent with that extra removed. GameActivity starts and stops the service and listens for
 * these broadcasts.
 */
package com.lorrolio.seconds.app.ingame

import android.app.Service
import android.content.Intent
import android.os.CountDownTimer
import android.os.IBinder
import android.util.Log
import com.lorrolio.sdk.data.manager.GameManager
import java.util.concurrent.TimeUnit
import kotlin.math.min

class CountDownTimerService : Service() {

    companion object {
        const val COUNT_DOWN_TIMER_ACTION = "COUNT_DOWN_TIMER_ACTION"
        const val TAG = "CountDownTimerService"
    }

    private var countDownTimer: CountDownTimer? = null
    var countDownTimerIntent: Intent = Intent(COUNT_DOWN_TIMER_ACTION)

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        Log.i(TAG, "Starting timer...")
        val gameTimeInMs = TimeUnit.SECONDS.toMillis(GameManager.GAME_DURATION_IN_S)
        // A restart passes the time left; otherwise the full game length applies, and min below
        // caps any larger value, so 90000 ms against a 60 s game runs 60000 ms.
        val duration = intent?.getLongExtra("millisUntilFinished", gameTimeInMs) ?: gameTimeInMs

        countDownTimer = object : CountDownTimer(min(duration, gameTimeInMs), TimeUnit.SECONDS.toMillis(1)) {
            override fun onTick(millisUntilFinished: Long) {
                countDownTimerIntent.putExtra("millisUntilFinished", millisUntilFinished)
                sendBroadcast(countDownTimerIntent)
            }

            override fun onFinish() {
                Log.i(TAG, "Timer finished")
                // A missing extra is the finish signal; the receiver uses hasExtra to tell it from
                // a tick.
                countDownTimerIntent.removeExtra("millisUntilFinished")
                sendBroadcast(countDownTimerIntent)
            }
        }
        countDownTimer?.start()

        return super.onStartCommand(intent, flags, startId)
    }

    override fun onBind(intent: Intent?): IBinder? {
        return null
    }

    override fun onDestroy() {
        countDownTimer?.cancel()
        super.onDestroy()
    }
}
