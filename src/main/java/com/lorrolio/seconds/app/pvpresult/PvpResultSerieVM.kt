/*
 * Merges two per-player series view models into one row model for a two-player result. Player 1's
 * theme and letter win, and player 2's are used only when player 1's are empty. Until
 * player2HasPlayed is true, player 2's response is replaced by a waiting string, its combo box is
 * gone, its colour is grey, and its overlay and strike flags read false.
 */
package com.lorrolio.seconds.app.pvpresult

import android.app.Application
import android.arch.lifecycle.MutableLiveData
import android.view.View

import com.lorrolio.seconds.app.R
import com.lorrolio.seconds.app.result.ResultSerieVM
import com.lorrolio.seconds.app.shared.viewmodel.BaseViewModel

class PvpResultSerieVM(val seriePlayer1: ResultSerieVM, val seriePlayer2: ResultSerieVM, val player2HasPlayed: Boolean) : BaseViewModel() {

  /**
   * Filled once in init from the constructor flag, so it is never recomputed from seriePlayer2
   * later.
   */
  val player2Text: MutableLiveData<String> = MutableLiveData()

  init {
    player2Text.value = when (player2HasPlayed) {
      true -> {
        seriePlayer2.response
      }
      else -> getApplication<Application>().getString(R.string.common_waiting)
    }
  }

  val theme: String
    get() {
      if (seriePlayer1.theme.isNotEmpty()) {
        return seriePlayer1.theme
      }
      return seriePlayer2.theme
    }

  fun letter(): String {
    if (seriePlayer1.letter.isNotEmpty()) {
      return seriePlayer1.letter
    }
    return seriePlayer2.letter
  }

  val player2ComboBoxVisibility: Int
    get() {
      return when (player2HasPlayed) {
        true -> View.VISIBLE
        else -> View.GONE
      }
    }

  /**
   * Needs both overlays, so it stays false while player 2 has not played, because
   * player2OverlayVisibility is then false.
   */
  val serieOverlayVisibility: Boolean get() = player1OverlayVisibility && player2OverlayVisibility

  val player1OverlayVisibility: Boolean get() = seriePlayer1.showOverlay()
  val player2OverlayVisibility: Boolean get() = player2HasPlayed && seriePlayer2.showRewardedResponse

  val strikePlayer1: Boolean get() = seriePlayer1.strike
  val strikePlayer2: Boolean get() = player2HasPlayed && seriePlayer2.strike

  /**
   * Returns a colour resource id, not a resolved colour int, so callers must resolve it.
   */
  val wordColorResourcePlayer2: Int
    get() = when (player2HasPlayed) {
      true -> seriePlayer2.wordColorResource
      else -> R.color.grey_c0
    }
}
