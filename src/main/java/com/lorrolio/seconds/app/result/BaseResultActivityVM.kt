/*
 * Holds the result screen's navigation state and its data-binding flags. navigate sets the overlay
 * and profile visibility and any extra data for the target state, then publishes that state
 * through currentState, which the activity observes to swap fragments or leave. Two animation
 * flags with their start tags are raised separately and cleared together by onAnimationFinish.
 * fromStore maps states to analytics origin strings, and subclasses supply the result and reward
 * fragments.
 */
package com.lorrolio.seconds.app.result

import android.arch.lifecycle.MutableLiveData
import android.databinding.Bindable
import android.support.v4.app.Fragment
import android.util.Log

import com.lorrolio.sdk.data.analytics.Localytics
import com.lorrolio.sdk.data.manager.GameManager
import com.lorrolio.sdk.data.manager.UserManager
import com.lorrolio.sdk.data.manager.XpManager
import com.lorrolio.seconds.app.BR
import com.lorrolio.seconds.app.shared.viewmodel.BaseViewModel

abstract class BaseResultActivityVM : BaseViewModel() {
    enum class ResultViewState {
        Results, Reward, Level, NewGame, Finished, ManageParts, MatchMaking
    }
    /**
     * Written only by navigate; it holds null until the first navigation.
     */
    val currentState = MutableLiveData<ResultViewState>()

    var nbreLevelUp = 0
        private set
    var userLevel = 0


    /**
     * Both this property's setter and the function below store the state that onLevelUpFinish
     * navigates to.
     */
    var nextStateAfterLevelUp: ResultViewState = ResultViewState.NewGame

    fun nextStateAfterLevelUp(state: ResultViewState) {
        this.nextStateAfterLevelUp = state
    }

    @get:Bindable
    var showOverlay = false
        set(value) {
            field = value
            notifyPropertyChanged(BR.showOverlay)
        }

    @get:Bindable
    var showUserProfile = false
        set(value) {
            field = value
            notifyPropertyChanged(BR.showUserProfile)
        }

    /**
     * A null or Finished state is ignored. nbLevelUp is used only for Level, so navigate(Level)
     * without a count stores 0.
     */
    fun navigate(state: ResultViewState?, nbLevelUp: Int = 0) {
        Log.d("DebugVM", "Try navigate to $state")

        when(state) {
            ResultViewState.Results -> {
                showOverlay = true
                showUserProfile = false

                currentState.value = ResultViewState.Results
            }
            ResultViewState.Level -> {
                showOverlay = true
                showUserProfile = true

                nbreLevelUp = nbLevelUp

                currentState.value = ResultViewState.Level
            }
            ResultViewState.Reward -> {
                showOverlay = true
                showUserProfile = true

                // Computed from the current user's xp when Reward is entered, not updated
                // afterwards.
                userLevel = XpManager.getLevel(xp = UserManager.get().currentUser.xp)

                currentState.value = ResultViewState.Reward
            }
            // Exit states only publish themselves and leave the overlay and profile flags
            // untouched.
            ResultViewState.NewGame, ResultViewState.ManageParts, ResultViewState.MatchMaking-> {
                currentState.value = state
            }
            else -> {}
        }
    }

    @get:Bindable
    var showAnimation: Boolean = false
        private set(value) {
            field = value
            notifyPropertyChanged(BR.showAnimation)
        }

    @get:Bindable
    var showAnimationCoins: Boolean = false
        private set(value) {
            field = value
            notifyPropertyChanged(BR.showAnimationCoins)
        }

    /**
     * Records the tag of the view that started each animation, exposed read-only through the
     * getters below.
     */
    private var startTagAnim = 0
            private set
    private var startTagCoinsAnim = 0
        private set

    val animationStartTag: Int
        get() = startTagAnim

    val animationStartTagCoins: Int
        get() = startTagCoinsAnim

    fun showAnim(tagView: Int) {
        startTagAnim = tagView
        showAnimation = true
    }

    fun showAnimCoins(tagView: Int) {
        startTagCoinsAnim = tagView
        showAnimationCoins = true
    }

    /**
     * One call clears both flags, so finishing either animation hides both.
     */
    fun onAnimationFinish() {
        showAnimation = false
        showAnimationCoins = false
    }

    /**
     * Example: Reward during PvP returns WELL_DONE_PVP; states without a case, including null,
     * fall back to RESULTS or RESULTS_PVP.
     */
    fun fromStore(state: ResultViewState?): String {
        when(state) {
            ResultViewState.Results -> return if(GameManager.get().isPvp) Localytics.From.RESULTS_PVP else Localytics.From.RESULTS
            ResultViewState.Reward -> return if(GameManager.get().isPvp) Localytics.From.WELL_DONE_PVP else Localytics.From.WELL_DONE
            ResultViewState.Level -> return if(GameManager.get().isPvp) Localytics.From.LEVEL_UP_PVP else Localytics.From.LEVEL_UP
            else -> {}
        }
        return if(GameManager.get().isPvp) Localytics.From.RESULTS_PVP else Localytics.From.RESULTS
    }

    abstract val resultFragment: Fragment
    abstract val rewardFragment: Fragment

}
