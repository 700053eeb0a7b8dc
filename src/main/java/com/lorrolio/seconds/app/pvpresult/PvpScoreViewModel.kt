/*
 * Exposes a PvP game's two scores, with display text and a colour for player 2. Until player 2 has
 * played, the text is a waiting string and the colour is grey.
 */
package com.lorrolio.seconds.app.pvpresult

import android.content.Context
import android.support.v4.content.ContextCompat

import com.lorrolio.sdk.data.db.user.uimodel.PvpGameModel
import com.lorrolio.seconds.app.R
import com.lorrolio.seconds.app.shared.viewmodel.BaseViewModel

class PvpScoreViewModel(val gameModel: PvpGameModel) : BaseViewModel() {

  // Text
  val score1 = gameModel.gameModelPlayer1.score
  /**
   * Both scores are read once at construction from gameModel.
   */
  val score2 = gameModel.gameModelPlayer2.score

  fun getScore1Text() = score1.toString()
  fun getScore2Text(context: Context) = if (gameModel.player2HasPlayed) score2.toString() else context.getString(R.string.common_waiting)

  // Color
  fun getPlayer2Color(context: Context): Int {
    // Resolves the resource id from the overload below into a colour int for the given context.
    return ContextCompat.getColor(context, getPlayer2Color())
  }

  fun getPlayer2Color(): Int {
    return if (gameModel.player2HasPlayed.not()) R.color.grey_d6 else R.color.pvp_player_2
  }

}
