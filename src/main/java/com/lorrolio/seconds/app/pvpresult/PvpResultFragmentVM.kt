/*
 * Loads the user's and the opponent's pvp series, pairs them by position and posts the pairs to
 * series. It then sums each side's scores into a PvpScoreViewModel. The merge also sets
 * player2HasPlayed, which the score model, the adapter and the continue button all read
 * afterwards. Loading starts from init, so it begins as soon as the view model is constructed.
 */
package com.lorrolio.seconds.app.pvpresult

import android.arch.lifecycle.MutableLiveData
import android.arch.lifecycle.ViewModelProviders
import android.util.Log
import android.view.View
import com.lorrolio.sdk.data.db.user.model.PlayerType
import com.lorrolio.sdk.data.db.user.model.Serie
import com.lorrolio.sdk.data.db.user.uimodel.GameModel
import com.lorrolio.sdk.data.db.user.uimodel.PvpGameModel
import com.lorrolio.sdk.data.manager.IncentiveManager
import com.lorrolio.sdk.data.manager.PvpManager
import com.lorrolio.seconds.app.incentives.IncentiveUtil
import com.lorrolio.seconds.app.result.BaseResultActivityVM
import com.lorrolio.seconds.app.shared.extensions.scanForActivity
import com.lorrolio.seconds.app.shared.viewmodel.BaseViewModel
import com.gardenor.util.context.ContextUtil
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class PvpResultFragmentVM : BaseViewModel() {

    /**
     * Holds the score model that prepareScoreVM builds from the summed scores.
     */
    val scoreViewModel = MutableLiveData<PvpScoreViewModel>()
    /**
     * Each pair is (user serie, opponent serie) at the same position; missing sides are filled
     * with placeholders.
     */
    val series = MutableLiveData<List<Pair<Serie, Serie>>>()
    /**
     * Set by mergeSerieLists, so it only holds its real value after the first merge.
     */
    var player2HasPlayed: Boolean = false

    /**
     * Loads the series played by the current user and the opponent, merges them and stores the result
     */
    private fun getPlayedSeries() {
        // The opponent series are only fetched after the user series arrive. The merge runs inside
        // that chain, so series and the score are posted together on the main thread.
        PvpManager.get().getUserSeries()
                .subscribeOn(Schedulers.io())
                .flatMap { user ->
                    PvpManager.get().getOpponentSeries()
                            .map { opponent -> mergeSerieLists(user, opponent) }
                }
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe { list: List<Pair<Serie, Serie>> ->
                    series.value = list
                    // Totals per side. For example, pairs with scores (3,1) and (2,4) give score 5
                    // and opponentScore 5.
                    var score = 0
                    var opponentScore = 0
                    for ((first, second) in list) {
                        score += first.score()
                        opponentScore += second.score()
                    }
                    prepareScoreVM(score, opponentScore)
                }
    }


    /**
     * Reads player2HasPlayed, which is already set because the merge ran before this call.
     */
    fun prepareScoreVM(player1Score: Int, player2Score: Int) {
        val gameModel = PvpGameModel()
        val gameModel1 = GameModel()
        gameModel1.score = player1Score
        gameModel.gameModelPlayer1 = gameModel1
        val gameModel2 = GameModel()
        gameModel2.score = player2Score
        gameModel.gameModelPlayer2 = gameModel2
        gameModel.player2HasPlayed = player2HasPlayed
        scoreViewModel.value = PvpScoreViewModel(gameModel)
    }

    /**
     * Merge the left list with the right list
     * @param userSeries List<Serie>
     * @param oppSeries List<Serie>
     * @return List
     */
    internal fun mergeSerieLists(userSeries: List<Serie>,
                                 oppSeries: List<Serie>): List<Pair<Serie, Serie>> {
        val localList = userSeries.toList()
        val rightList = oppSeries.toList()
        val mergedSeries = ArrayList<Pair<Serie, Serie>>()
        Log.d("merge", "Series Merger with ${userSeries.size} series for" +
                " current user and ${oppSeries.size} series for opponent")
        // Only a contender is treated as facing an opponent who has played; any other player type
        // pairs each user serie with an empty Serie.
        player2HasPlayed = PvpManager.get().playerType == PlayerType.contender
        if (player2HasPlayed) {
            var counter = 0
            for (serie in localList) {
                // Pairs by index. With 3 user series and 2 opponent series, position 2 gets a copy
                // of the user serie with an empty answer.
                val oppSerie = if (rightList.size > counter) rightList[counter] else serie.cloneWithEmptyAnswer()
                mergedSeries.add(Pair(serie, oppSerie))
                Log.d("merge", "Merge position $counter : " +
                        "left serie \"${serie.userInput}\" with right serie \"${oppSerie.userInput}\" for theme ${serie.themeTitle}")
                counter++
            }
            Log.d("merge", "All ${localList.size} themes for left serie are merged.")
            // The range equals counter until rightList.size. With 2 user series and 4 opponent
            // series, it adds positions 2 and 3, each paired with an empty-answer copy on the
            // left; it adds nothing when the opponent has no extra series.
            for (i in counter until rightList.size - 1 + 1) {
                // while there is still serie in the right not yet appended, append to the left with empty one
                val serie = rightList[i]
                mergedSeries.add(Pair(serie.cloneWithEmptyAnswer(), serie))
                Log.d("merge", "Merge position $i : " +
                        "right serie \"${serie.userInput}\" with empty left for theme ${serie.themeTitle}")
            }
        } else {
            for (serie in localList) {
                //No serie from opponent
                mergedSeries.add(Pair(serie, Serie()))
            }
        }
        Log.d(TAG, "Finished merging getOpponentSeries lists")
        return mergedSeries
    }

    /**
     * While the opponent has not played and the incentive is due, it shows the challenge-sent
     * prompt instead of navigating, with an empty pseudo if there is no current opponent.
     */
    fun onClickContinue(button: View) {
        if (!player2HasPlayed && IncentiveManager.get().incentiveChallengeSentNeeded()) {
            ContextUtil.scanForActivity(button.context)?.let { activity ->
                val opponent = PvpManager.get().currentOpponent
                val opponentPseudo = opponent?.second?.pseudo ?: ""
                IncentiveUtil.showChallengeSent(activity, opponentPseudo)
            }
        } else {
            button.scanForActivity()?.let { activity ->
                if (!activity.isFinishing) {
                    // Goes to the reward screen once the opponent has played, otherwise to
                    // ManageParts; nothing happens if the activity is finishing.
                    val state = if (player2HasPlayed) {
                        BaseResultActivityVM.ResultViewState.Reward
                    } else {
                        BaseResultActivityVM.ResultViewState.ManageParts
                    }
                    ViewModelProviders.of(activity).get(PvpResultActivityVM::class.java).navigate(state)
                }
            }
        }
    }

    init {
        getPlayedSeries()
    }

    companion object {
        /**
         * Readable from outside but only assignable inside this class.
         */
        var TAG = "PvpResultFragmentVM"
            private set
    }
}
