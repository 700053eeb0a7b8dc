/*
 * Supplies LiveData for a sticker that shows up to two opponent avatars and a "+N" count of the
 * remaining opponents. On construction every field is set to a hidden or empty default. Then, if a
 * signed-in Firebase user with a uid exists, the view model subscribes to PvpManager's opponent
 * stream on the main thread. Each emission filters the opponents, fills the avatar, visibility and
 * margin fields in order, and calls notifyPropertyChanged so that bound views refresh.
 */
package com.lorrolio.seconds.app.shared.views

import android.app.Application
import android.arch.lifecycle.MutableLiveData
import com.google.firebase.auth.FirebaseAuth
import com.lorrolio.sdk.data.db.user.uimodel.opponent.Opponent
import com.lorrolio.sdk.data.manager.PvpManager
import com.lorrolio.seconds.app.BR
import com.lorrolio.seconds.app.R
import com.lorrolio.seconds.app.application.MainApplication
import com.lorrolio.seconds.app.shared.viewmodel.BaseViewModel
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.Consumer

class OpponentsStickerVM() : BaseViewModel() {

    var opponentHistory1Visible: MutableLiveData<Boolean> = MutableLiveData()
    var opponentHistory1: MutableLiveData<String> = MutableLiveData()
    /**
     * This field has no initial value and stays null until an emission contains at least one
     * opponent.
     */
    var opponentHistory1MarginRight: MutableLiveData<Int> = MutableLiveData()
    var opponentHistory2Visible: MutableLiveData<Boolean> = MutableLiveData()
    var opponentHistory2: MutableLiveData<String> = MutableLiveData()
    var opponentHistoryMoreVisible: MutableLiveData<Boolean> = MutableLiveData()
    var opponentHistoryMore: MutableLiveData<String> = MutableLiveData()
    init {
        opponentHistory1Visible.value = false
        opponentHistory2Visible.value = false
        opponentHistory1.value = ""
        opponentHistory2.value = ""
        opponentHistoryMoreVisible.value = false
        opponentHistoryMore.value = ""
        val app = getApplication<MainApplication>()
        val firebaseUser = FirebaseAuth.getInstance().currentUser
        // With no user or no uid there is no subscription, and the fields keep their defaults.
        firebaseUser?.also {
            it.uid?.also {
                PvpManager.get().getApiOpponents().observeOn(AndroidSchedulers.mainThread()).subscribe(Consumer {
                    // Only opponents of the types OpponentPlayer2HasPlayed and
                    // OpponentPlayer1IsWaiting count toward the avatars and the "+N" label.
                    val opponents = it.filter { it is Opponent.OpponentPlayer2HasPlayed || it is Opponent.OpponentPlayer1IsWaiting }
                    if (opponents.isNotEmpty()) {
                        opponentHistory1.value = opponents[0].avatar
                        // The avatar visibility flags are only ever set to true here, so a later,
                        // shorter emission does not hide an avatar that is already shown.
                        opponentHistory1Visible.value = true
                        val rightMargin = app.resources.getDimensionPixelSize(R.dimen.right_margin_opponent_small)
                        opponentHistory1MarginRight.value = rightMargin
                    }


                    if (opponents.size >= 2) {
                        opponentHistory2.value = opponents[1].avatar
                        opponentHistory2Visible.value = true
                        // When a second avatar is shown, the first avatar's right margin is
                        // overwritten from the small dimension to the zero dimension.
                        val rightMargin = app.resources.getDimensionPixelSize(R.dimen.right_margin_opponent_zero)
                        opponentHistory1MarginRight.value = rightMargin
                    }

                    opponentHistoryMoreVisible.value = opponents.size >= 3
                    // For example, 5 opponents give "+3" and 12 give "+9". With fewer than three
                    // the label is still written, but the flag above keeps it hidden.
                    opponentHistoryMore.value = "+${Math.min(opponents.size - 2, 9)}" // we show +9 max
                    // Signals data binding that every bindable property may have changed.
                    notifyPropertyChanged(BR._all)
                })
            }
        }

    }

    /**
     * Accepts an Application for callers that construct view models with one, but ignores it and
     * delegates to the no-argument constructor.
     */
    constructor(application: Application) : this()

    companion object {
        fun build() = OpponentsStickerVM()
    }
}
