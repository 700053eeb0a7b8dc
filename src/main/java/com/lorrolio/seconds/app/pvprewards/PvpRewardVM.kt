/*
 * Builds the end-of-match reward screen for a player-versus-player game. At construction it
 * compares the player's score with the opponent's once and stores Win, Lose or Tie in gameResult.
 * Every visibility flag, message, animation path and reward amount is then derived from that
 * stored result. Button handlers route to matchmaking or home and record the chosen exit on the
 * analytics tag; rewardUser credits the XP and coins given by score() and coins().
 */
package com.lorrolio.seconds.app.pvprewards

import android.arch.lifecycle.MutableLiveData
import android.arch.lifecycle.ViewModelProviders
import android.content.Context
import android.support.v7.app.AppCompatActivity
import android.view.View

import com.lorrolio.sdk.data.analytics.models.MutliRewarding
import com.lorrolio.sdk.data.db.user.model.PvpGameResult
import com.lorrolio.sdk.data.db.user.uimodel.GameModel
import com.lorrolio.sdk.data.db.user.uimodel.PvpGameModel
import com.lorrolio.sdk.data.db.user.uimodel.RewardModel
import com.lorrolio.sdk.data.manager.PvpManager
import com.lorrolio.sdk.data.manager.UserManager
import com.lorrolio.seconds.app.BR
import com.lorrolio.seconds.app.R
import com.lorrolio.seconds.app.pvpresult.PvpResultActivityVM
import com.lorrolio.seconds.app.pvpresult.PvpScoreViewModel
import com.lorrolio.seconds.app.result.BaseResultActivityVM
import com.lorrolio.seconds.app.result.BaseRewardVM
import com.lorrolio.seconds.app.shared.extensions.scanForActivity

class PvpRewardVM(override var model: RewardModel, var opponentRewardModel: RewardModel, override var userLevel: Int) : BaseRewardVM(model, userLevel) {

    companion object{

        fun build(rewardModel: RewardModel,opponentRewardModel: RewardModel, userLevel: Int) : PvpRewardVM {
            return PvpRewardVM(rewardModel,opponentRewardModel, userLevel)
        }
    }

    var scoreViewModel = MutableLiveData<PvpScoreViewModel>()

    var gameResult = MutableLiveData<PvpGameResult>()

    var shareApp = MutableLiveData<Boolean>()

    /**
     * Assigned at the end of init, once gameResult is known, because its first argument is the
     * result's text.
     */
    var tag: MutliRewarding

    init {
        // Example: 12 against 9 gives Win, 9 against 12 gives Lose, and equal scores give Tie.
        if (model.score > opponentRewardModel.score) {
            gameResult.value = PvpGameResult.Win
        } else if (model.score < opponentRewardModel.score) {
            gameResult.value = PvpGameResult.Lose
        } else {
            gameResult.value = PvpGameResult.Tie
        }
        // The score panel gets both raw scores whatever the result, so a loss still shows the
        // player's real score there.
        prepareScoreVM(model.score, opponentRewardModel.score)
        // endOfGame starts as "none" and is replaced only when one of the exit handlers runs.
        tag= MutliRewarding(gameResult.value.toString(),"none")
    }

    override fun getResultVM(activity: AppCompatActivity): PvpResultActivityVM {
        return ViewModelProviders.of(activity).get(PvpResultActivityVM::class.java)
    }

    private fun prepareScoreVM(player1Score: Int, player2Score: Int) {
        val pvpGame = PvpGameModel()
        val player1 = GameModel()
        player1.score = player1Score
        pvpGame.gameModelPlayer1 = player1
        val player2 = GameModel()
        player2.score = player2Score
        pvpGame.gameModelPlayer2 = player2
        // Marks the opponent as having played, since both scores are already final here.
        pvpGame.player2HasPlayed = true
        scoreViewModel.value =
                PvpScoreViewModel(pvpGame)
    }



    fun getMessage(context: Context): String {
        when (gameResult.value) {
            PvpGameResult.Lose -> return context.getString(R.string.well_done_pvp_pity)
            PvpGameResult.Win -> return context.getString(R.string.well_done_title)
            PvpGameResult.Tie -> return context.getString(R.string.well_done_pvp_equality)
            else -> {}
        }

        // Reached only if gameResult holds null, which init never leaves it as.
        return ""
    }

    fun replayVisibility(): Boolean {
        // Replay, reward, gems and share all use the same "not Lose" test, so they show on both
        // Win and Tie.
        return gameResult.value !== PvpGameResult.Lose
    }

    fun rewardVisibility(): Boolean {
        return gameResult.value !== PvpGameResult.Lose
    }

    fun revengeVisibility(): Boolean {
        return gameResult.value === PvpGameResult.Lose
    }

    fun coinsVisibility(): Boolean {
        return gameResult.value === PvpGameResult.Win
    }

    fun gemsVisibility(): Boolean {
        return gameResult.value !== PvpGameResult.Lose
    }

    fun lostImageVisibility(): Boolean {
        return gameResult.value === PvpGameResult.Lose
    }

    fun shareVisibility(): Boolean {
        return gameResult.value !== PvpGameResult.Lose
    }

    override fun coins(): Int {
        // Only a win earns coins: Win gives 5, while Tie and Lose give 0.
        return if (gameResult.value === PvpGameResult.Win) 5 else 0
    }

    override fun score():Int {
        // A Tie with score 7 still returns 7 XP, while a Lose returns 0 whatever was scored.
        return if (gameResult.value !== PvpGameResult.Lose) model.score else 0
    }

    fun onShareClick(v: View) {
        this.shareApp.value = true
    }


    fun revenge(v: View) {
        launchMatchMaking(v)
        // The label is set after navigation has started, so the navigation code cannot read it.
        tag.endOfGame="Revenge"
    }

    fun replay(v: View) {
        launchMatchMaking(v)
        tag.endOfGame="Replay"
    }

    private fun launchMatchMaking(view: View) {
        // Revenge and replay both set this same flag on the shared PvpManager, so the flag alone
        // does not tell them apart.
        PvpManager.get().revenge = true
        levelOrState(view, BaseResultActivityVM.ResultViewState.MatchMaking)
    }

    override fun levelOrHome(v: View) {
        super.levelOrHome(v)
        tag.endOfGame="continue_hp"
    }

    override fun rewardUser() {
        // Uses score() rather than model.score, so a lost match adds no XP.
        UserManager.get().addXp(score())
        UserManager.get().addCoins(coins())
    }

    override fun updateReward(context: Context) {
        super.updateReward(context)
        // Signals the xpCoins binding after the base update so bound views redraw with the new
        // totals.
        notifyPropertyChanged(BR.xpCoins)
    }

    fun overlayLottie(): String {
        when (gameResult.value) {
            PvpGameResult.Win -> return "lottie/victory.json"
            PvpGameResult.Lose -> return "lottie/defeat.json"
            PvpGameResult.Tie -> return "lottie/equality.json"
            else -> {}
        }
        return ""
    }

    fun overlayTitle(context: Context): String {
        when (gameResult.getValue()) {
            PvpGameResult.Win -> return context.getString(R.string.well_done_pvp_win)
            PvpGameResult.Lose -> return context.getString(R.string.well_done_pvp_defeat)
            PvpGameResult.Tie -> return context.getString(R.string.well_done_pvp_equality)
            else -> {}
        }
        return ""
    }

    override fun showAnim(context: Context) {
        // If no activity is found behind the context, or it is finishing, no animation plays.
        val fromActivity = context.scanForActivity()
        if (fromActivity != null) {
            if (!fromActivity.isFinishing()) {
                getResultVM(fromActivity).showAnimCoins(R.id.coinRewardImage)
                // Coins always animate, but the reward image animates only below the maximum
                // level.
                if (!isMaxLevel) {
                    getResultVM(fromActivity).showAnim(R.id.rewardImage)
                }
            }
        }
    }
}
