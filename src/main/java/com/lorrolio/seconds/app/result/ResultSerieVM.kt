package com.lorrolio.seconds.app.result

import com.lorrolio.sdk.data.db.user.model.Serie
import com.lorrolio.seconds.app.R
import com.lorrolio.seconds.app.shared.viewmodel.BaseViewModel

class ResultSerieVM(val serie: Serie, val showRewardedResponse: Boolean) : BaseViewModel() {

    companion object {
        fun build(serie: Serie, showRewardedResponse: Boolean = false): ResultSerieVM =
            ResultSerieVM(serie, showRewardedResponse)
    }

    val letter: String get() = serie.letter ?: ""

    val theme: String get() = serie.themeTitle

    /**
     * After the reward every row shows the linked word; before it, skipped and false answers show
     * what the user typed, or "-" if nothing.
     */
    val response: String get() {
        return if (showRewardedResponse)
            serie.linkedWord ?: ""
        else
            when (serie.state) {
                Serie.STATE_FALSE, Serie.STATE_SKIP -> serie.userInput ?: "-"
                else -> serie.linkedWord ?: ""
            }
    }

    /**
     * Strike-through only for STATE_FALSE while the rewarded response is hidden.
     */
    val strike get() = !showRewardedResponse && serie.state == Serie.STATE_FALSE

    val wordColorResource: Int get() {
        val ready = !showRewardedResponse
        val from = serie.linkedWordBonus
        // Once the rewarded response is shown, bonus linked words are highlighted in green
        return when (serie.state) {
            Serie.STATE_CORRECT -> R.color.blue_title
            Serie.STATE_SKIP -> if (ready) R.color.grey_c0 else if (from) R.color.rare_green else R.color.blue_title
            Serie.STATE_FALSE -> if (ready) R.color.red else if (from) R.color.rare_green else R.color.blue_title
            Serie.STATE_RARE -> R.color.rare_green
            else -> R.color.grey_c0
        }
    }

    fun getScoreColorResource(): Int {
        return when (serie.state) {
            Serie.STATE_CORRECT -> R.color.blue_title
            Serie.STATE_SKIP -> R.color.grey_c0
            Serie.STATE_FALSE -> R.color.red
            Serie.STATE_RARE -> R.color.rare_green
            else -> R.color.grey_c0
        }
    }

    fun getPoints(): String {
        // The combo adds one point: a base of 2 with combo gives "+ 3". Zero stays "0" and
        // negatives keep their own minus sign.
        val score = Serie.score(serie.state) + if (serie.combo) 1 else 0
        return if (score > 0) "+ $score" else score.toString()
    }

    fun showCombo() = serie.combo

    /**
     * The overlay appears only after the reward, and only on correct and rare answers.
     */
    fun showOverlay() = showRewardedResponse && (serie.state == Serie.STATE_CORRECT || serie.state == Serie.STATE_RARE)
}
