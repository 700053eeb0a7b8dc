/*
 * Holds the reward shown on a game result screen and grants it to the current user once:
 * experience equal to the score, or coins when the user is at the max level. A tap handler runs
 * the grant off the main thread, reads the user's new level, then posts back to the main thread to
 * tell the activity's result view model which state to show. The hasBeenRewarded flag, checked
 * under a lock, allows one grant until updateReward doubles the displayed value, clears the flag
 * and disables the continue button, so the next tap grants again.
 */
package com.lorrolio.seconds.app.result

import android.app.Application
import android.content.Context
import android.databinding.Bindable
import android.graphics.drawable.Drawable
import android.support.v4.content.ContextCompat
import android.support.v7.app.AppCompatActivity
import android.util.Log
import android.view.View

import com.lorrolio.sdk.data.db.user.uimodel.RewardModel
import com.lorrolio.sdk.data.manager.UserManager
import com.lorrolio.sdk.data.manager.XpManager
import com.lorrolio.seconds.app.BR
import com.lorrolio.seconds.app.R
import com.lorrolio.seconds.app.application.MainApplication
import com.lorrolio.seconds.app.result.BaseResultActivityVM.ResultViewState
import com.lorrolio.seconds.app.shared.extensions.scanForActivity
import com.lorrolio.seconds.app.shared.viewmodel.BaseViewModel
import com.gardenor.util.thread.ThreadUtil

import kotlin.math.ceil

/**
 * userLevel is the level before this round's reward; it is compared with the level recomputed
 * after the grant.
 */
abstract class BaseRewardVM(
        open var model: RewardModel = RewardModel(),
        open var userLevel: Int = 0
) : BaseViewModel() {

    abstract fun getResultVM(activity: AppCompatActivity): BaseResultActivityVM
    var enableContinueBt = false
    var hasBeenRewarded = false
    /**
     * Multiplies only the displayed reward strings; it is 1 until updateReward sets it to 2.
     */
    var factor = 1

    init {
        Log.d("DebugVM", "continue button is disable by default")
    }

    @Bindable
    fun getEnableContinue(): Boolean {
        return enableContinueBt
    }

    open fun levelOrHome(v: View) {
        levelOrState(v, ResultViewState.NewGame)
    }

    open fun levelOrState(v: View, resultViewState: ResultViewState) {
        // The grant and the level read run off the main thread; only navigation is posted back to
        // the main thread.
        Thread(Runnable {
            rewardUserIfNeeded()

            val user = UserManager.get().currentUser
            val nbLevel = XpManager.getLevel(xp = user.xp)

            ThreadUtil.postInMainThread(Runnable {
                // Example: userLevel 3 and a new level of 5 navigate to Level with 2 levels
                // gained, then the requested state is kept to follow the level-up.
                val state = if (nbLevel > userLevel) {
                    ResultViewState.Level
                } else {
                    resultViewState
                }
                val activity = v.scanForActivity()
                // If the view has no live activity, nothing is navigated, though the reward has
                // already been granted.
                if (activity == null || activity.isFinishing) {
                } else {
                    getResultVM(activity).navigate(state, nbLevel - userLevel)
                    getResultVM(activity).nextStateAfterLevelUp(resultViewState)
                }
            })
        }).start()
    }

    val isMaxLevel: Boolean
        get() = XpManager.maxLevel == userLevel

    fun rewardUserIfNeeded() {
        // The lock and flag stop two quick taps from granting the same reward twice.
        synchronized(this) {
            if (!hasBeenRewarded) {
                rewardUser()
                hasBeenRewarded = true
                enableContinueBt = true
                Log.d("DebugVM", "Enable continue button")
                notifyPropertyChanged(BR.enableContinue)
            }
        }
    }

    open fun rewardUser() {
        if (isMaxLevel) {
            UserManager.get().addCoins(coins())
        } else {
            UserManager.get().addXp(score())
        }
    }


    val combo: String
        get() {
            return if (model.nbCombo > 0) {
                getApplication<MainApplication>().getString(R.string.well_done_combo, model.nbCombo)
            } else {
                ""
            }
        }

    fun getPoints(c: Context): String {
        return c.resources.getQuantityString(R.plurals.well_done_points, model.score, model.score) + " " +
                c.resources.getQuantityString(R.plurals.well_done_questions, model.nbAnswers, model.nbAnswers)
    }

    @Bindable
    fun getRewardValue(): String {
        return if (isMaxLevel) xpCoins else gem
    }

    private val gem: String
        get() = "+" + factorScore()

    @get:Bindable
    val xpCoins: String
        get() = "+" + factorXpCoins()

    open fun coins(): Int {
        // Example: a score of 25 gives 25 / 10 = 2.5, rounded up to 3 coins.
        return ceil(model.score.toDouble() / 10).toInt()
    }

    open fun score(): Int {
        return model.score
    }

    private fun factorScore() = score() * factor
    private fun factorXpCoins() = coins() * factor

    /**
     * Resetting the flag lets the next rewardUserIfNeeded call grant again; the button stays
     * disabled until that grant finishes.
     */
    open fun updateReward(context: Context) {
        factor = 2
        notifyPropertyChanged(BR.rewardValue)
        hasBeenRewarded = false
        enableContinueBt = false
        Log.d("DebugVM", "Disable continue button")
        notifyPropertyChanged(BR.enableContinue)

        showAnim(context)
    }

    fun getRewardImage(): Drawable {
        // The non-null assertion throws if the drawable cannot be loaded.
        return ContextCompat.getDrawable(getApplication<Application>(), if (isMaxLevel) R.drawable.icon_flat_coin else R.drawable.icon_gem)!!
    }

    open fun showAnim(context: Context) {
        val activity = context.scanForActivity()
        if (activity == null || activity.isFinishing) {
        } else {
            Log.d("debugVM", "showAnim gems or coins")
            if (isMaxLevel) {
                getResultVM(activity).showAnimCoins(R.id.rewardImage)
            } else {
                getResultVM(activity).showAnim(R.id.rewardImage)
            }
        }
    }

}
