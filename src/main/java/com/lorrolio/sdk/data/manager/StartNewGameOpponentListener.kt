/*
 * Receives the opponent of a newly started game and, on the main thread, passes only its User half
 * to the start listener, ignoring the string.
 */
package com.lorrolio.sdk.data.manager

import com.lorrolio.sdk.data.db.user.model.User
import com.gardenor.util.thread.ThreadUtil

class StartNewGameOpponentListener(private val outer: StartNewGameResponseListener) : (Pair<String, User>) -> Unit {
    override fun invoke(opponent: Pair<String, User>) {
        ThreadUtil.postInMainThread(object : Runnable {
            override fun run() {
                outer.listener.invoke(opponent.second)
            }
        })
    }
}
