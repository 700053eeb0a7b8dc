/*
 * Drives one opponent row. Each display getter switches on the Opponent subtype to choose the
 * button text, timer visibility, timer text or button background. onClickActionButton runs the
 * matching action through PvpManager and view models from the button's provider. A match the other
 * player still has to play can be revived once, and revive state combines the opponent's
 * reminderSent flag with match ids revived locally.
 */
package com.lorrolio.seconds.app.pvpopponents

import android.content.Context
import android.graphics.drawable.Drawable
import android.support.v4.content.ContextCompat
import android.view.View
import com.lorrolio.sdk.data.db.user.model.PlayerType
import com.lorrolio.sdk.data.db.user.model.User
import com.lorrolio.sdk.data.db.user.uimodel.opponent.Opponent
import com.lorrolio.sdk.data.manager.PvpManager
import com.lorrolio.sdk.data.utils.ViewModelUtils
import com.lorrolio.seconds.app.BR
import com.lorrolio.seconds.app.R
import com.lorrolio.seconds.app.home.HomeVM
import com.lorrolio.seconds.app.pvpfindopponent.FindOpponentVM
import com.lorrolio.seconds.app.pvpresult.PvpResultActivity
import com.lorrolio.seconds.app.shared.viewmodel.BaseViewModel

class PvpOpponentVM(val opponent: Opponent) : BaseViewModel() {

    /**
     * Match ids revived through this instance; the list is lost when the view holder creates a new
     * view model on rebind.
     */
    private val revived: MutableList<String> = arrayListOf()

    /**
     * This when has no else branch, so a new Opponent subtype must be handled here and in the
     * other getters before it compiles.
     */
    fun getButtonText(context: Context): String = when (opponent) {
        is Opponent.OpponentPlayer1IsWaiting -> context.getString(R.string.common_play)
        is Opponent.OpponentPlayer2ToPlay -> if (isRevived()) context.getString(R.string.manage_games_revived) else context.getString(R.string.manage_games_revive)
        is Opponent.OpponentPlayer2HasPlayed -> context.getString(R.string.manage_games_results_cta)
        is Opponent.OpponentPlayer2IsFriend -> context.getString(R.string.manage_games_defy)
    }

    /**
     * True only for OpponentPlayer2ToPlay when this instance revived the match or reminderSent is
     * true; a null reminderSent counts as false.
     */
    fun isRevived() = opponent is Opponent.OpponentPlayer2ToPlay && (revived.contains(opponent.matchId) || opponent.reminderSent == true)

    fun facebookIconVisibility(): Boolean {
        return opponent.avatar.isNotEmpty()
    }

    fun getTimerInfoVisibility() = when (opponent) {
        is Opponent.OpponentPlayer1IsWaiting -> View.VISIBLE
        is Opponent.OpponentPlayer2ToPlay -> if (isRevived()) View.GONE else View.VISIBLE
        is Opponent.OpponentPlayer2HasPlayed -> View.GONE
        is Opponent.OpponentPlayer2IsFriend -> View.GONE
    }

    fun getTimerText(): String = when (opponent) {
        is Opponent.OpponentPlayer1IsWaiting, is Opponent.OpponentPlayer2ToPlay -> {
            val currentTime = System.currentTimeMillis() / 1000L
            // Counts down from 172800 seconds after at, which is in milliseconds and treated as 0
            // when null. Example: at one hour ago gives 169200, shown as 47h0m. A null at goes
            // negative and is clamped to 0, shown as 0h0m.
            var timer = 172800 - (currentTime - (opponent.at ?: 0L) / 1000L)
            if (timer < 0) {
                timer = 0
            }
            "${timer / 3600}h${timer / 60 % 60}m"
        }
        is Opponent.OpponentPlayer2HasPlayed -> ""
        is Opponent.OpponentPlayer2IsFriend -> ""
    }

    fun onClickActionButton(button: View) {
        when (opponent) {
            is Opponent.OpponentPlayer1IsWaiting -> {
                // The player type is set before the theme is launched, and the AnswerChallenge tag
                // is sent only if the fragment VM has a tag.
                PvpManager.get().playerType = PlayerType.contender
                ViewModelUtils.getProvider(button).get(HomeVM::class.java).launchTheme(button, opponent.matchId, opponent.opponentId)
                ViewModelUtils.getProvider(button).get(PvpOpponentsFragmentVM::class.java).apply {
                    tag?.type = "AnswerChallenge"
                    tag?.tag()
                }
            }
            is Opponent.OpponentPlayer2ToPlay -> {
                // This runs only once: recording the match id makes isRevived true, and BR._all
                // rebinds every property, which switches to the revived text and grey background
                // and hides the timer.
                if (!isRevived()) {
                    PvpManager.get().revive(opponent.matchId)
                    revived.add(opponent.matchId)
                    notifyPropertyChanged(BR._all)
                    (ViewModelUtils.getProvider(button).get(PvpOpponentsFragmentVM::class.java)).incRaise()
                }
            }
            is Opponent.OpponentPlayer2HasPlayed -> {
                PvpManager.get().endGame(opponent)
                PvpResultActivity.openMe(button.context)
                ViewModelUtils.getProvider(button).get(PvpOpponentsFragmentVM::class.java).apply {
                    tag?.type = "Results"
                    tag?.tag()
                }
            }
            is Opponent.OpponentPlayer2IsFriend -> {
                // The revenge flag and an opponent pair are set before friends matchmaking is
                // launched; the pair's User carries only the nickname.
                PvpManager.get().revenge = true
                PvpManager.get().currentOpponent = Pair(opponent.opponentId, User(this.opponent.nickname))
                ViewModelUtils.getProvider(button).get(FindOpponentVM::class.java).launchMatchmakingFriends(button)
            }
        }
    }

    fun getActionButtonBackground(context: Context): Drawable? = when (opponent) {
        is Opponent.OpponentPlayer1IsWaiting -> ContextCompat.getDrawable(context, R.drawable.blue_rounded_corner)
        is Opponent.OpponentPlayer2ToPlay -> ContextCompat.getDrawable(context, if (isRevived()) R.drawable.grey_rounded_corner else R.drawable.blue_rounded_corner)
        is Opponent.OpponentPlayer2HasPlayed -> ContextCompat.getDrawable(context, R.drawable.green_rounded_corner)
        is Opponent.OpponentPlayer2IsFriend -> ContextCompat.getDrawable(context, R.drawable.blue_rounded_corner)
    }


    companion object {
        @JvmField
        val radius = R.dimen.big_radius
    }
}
