package com.lorrolio.sdk.data.manager

import android.util.Log

import com.google.android.gms.tasks.OnSuccessListener
import com.lorrolio.sdk.data.db.knowledge.model.Theme
import com.lorrolio.sdk.data.db.user.model.Serie

/**
 * Once the played game is stored in Firestore, tells the server that this part (challenger) or the
 * whole match (contender) is over, so it can pass the game on.
 */
class EndGameSuccessListener(
    private val gameId: String,
    private val requestType: String,
    private val manager: PvpManager,
    private val series: List<Serie>,
    private val score: Int,
    private val themes: List<Theme>
) : OnSuccessListener<Void> {

    override fun onSuccess(result: Void?) {
        Log.d(PvpManager.TAG, "Game $gameId stored: ${series.size} series on ${themes.size} themes, score $score")
        manager.updateUserAppRequest(requestType, mapOf("matchId" to gameId))
    }
}
