package com.lorrolio.sdk.data.manager

import com.lorrolio.sdk.data.db.user.model.User
import com.gardenor.util.thread.ThreadUtil

class StartNewGameResponseListener(val manager: PvpManager, val listener: (User?) -> Unit) : (ApiResponse?) -> Unit {

    override fun invoke(p: ApiResponse?) {
        // A null response counts as a failure.
        if (p != null && p.success) {
            // Retrieve game id so it can be played
            manager.currentGameId = p.matchId
            // Retrieve opponent detail to continue flow
            manager.getOpponentDetails(p.matchId, p.opponentId, StartNewGameOpponentListener(this))

        } else {
            // The message is kept for the caller. With a null response the stored error becomes
            // null.
            manager.currentError = p?.message
            // In case of error return empty opponent
            ThreadUtil.postInMainThread(StartNewGameFailureRunnable(this))
        }
    }
}
