package com.lorrolio.sdk.data.manager

import com.lorrolio.sdk.data.db.user.model.User
import com.gardenor.util.thread.ThreadUtil

class StartNewGameResponseListener(val manager: PvpManager, val listener: (User?) -> Unit) : (ApiResponse?) -> Unit {

    override fun invoke(response: ApiResponse?) {
        // A null response counts as a failure.
        if (response != null && response.success) {
            // Retrieve game id so it can be played
            manager.currentGameId = response.matchId
            // Retrieve opponent detail to continue flow
            manager.getOpponentDetails(response.matchId, response.opponentId, StartNewGameOpponentListener(this))

        } else {
            // The message is kept for the caller. With a null response the stored error becomes
            // null.
            manager.currentError = response?.message
            // In case of error return empty opponent
            ThreadUtil.postInMainThread(StartNewGameFailureRunnable(this))
        }
    }
}
