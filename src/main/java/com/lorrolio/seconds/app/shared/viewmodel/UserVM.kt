/*
 * Holds the user's profile values as LiveData so screens can observe them. userChanged copies a
 * User into these fields, and writes name, XP, level and coins only when they differ. Level and
 * coins are also exposed as Bindable strings: setLevel and setCoins pair each write with
 * notifyPropertyChanged so data-bound text refreshes. The view helpers expect the bound view's
 * parent to be a LiveCoinsView. They use its clickable flag to pick the container width, show the
 * plus sign and open the store tagged with from.
 */
package com.lorrolio.seconds.app.shared.viewmodel

import android.app.Application
import android.arch.lifecycle.LiveData
import android.arch.lifecycle.MutableLiveData
import android.content.Context
import android.databinding.Bindable
import android.view.View
import com.lorrolio.sdk.data.analytics.Localytics
import com.lorrolio.sdk.data.db.user.model.User
import com.lorrolio.sdk.data.manager.XpManager
import com.lorrolio.seconds.app.BR
import com.lorrolio.seconds.app.R
import com.lorrolio.seconds.app.shared.views.LiveCoinsView
import com.lorrolio.seconds.app.store.StoreActivity

class UserVM() : BaseViewModel() {

    constructor(application: Application) : this()

    /**
     * Source tag passed to StoreActivity.openMe when the coins view opens the store, so set it
     * before a click can happen.
     */
    var from : String = Localytics.Constants.NONE

    private val liveXp = MutableLiveData<Int>()
    private val livePicture = MutableLiveData<String?>()
    private val liveName = MutableLiveData<String?>()
    private val liveLevel = MutableLiveData<Int>()
    private val liveCoins = MutableLiveData<Int>()

    private val liveDisplayJokerTime = MutableLiveData<Boolean>()
    private val liveDisplayJokerAnswer = MutableLiveData<Boolean>()
    private val liveDisplayJokerChoice = MutableLiveData<Boolean>()

    fun userChanged(user: User) {

        if (liveName.value != user.pseudo) {
            liveName.value = user.pseudo
        }

        if (liveXp.value == null || liveXp.value != user.xp) {
            liveXp.value = user.xp
        }
        // The picture and the three tutorial flags are set on every call, so their observers fire
        // even when the values are unchanged.
        livePicture.value = user.pictureUrl

        val currentLevel = XpManager.getLevel(xp = user.xp)
        if (liveLevel.value == null || liveLevel.value != currentLevel) {
            // XpManager derives the level from XP, and the value round-trips through a String so
            // that setLevel also notifies the Bindable level.
            setLevel(currentLevel.toString())
        }

        if (liveCoins.value == null || liveCoins.value != user.coins) {
            setCoins(user.coins.toString())
        }

        liveDisplayJokerTime.value = user.displayJokerTimeTuto
        liveDisplayJokerAnswer.value = user.displayJokerAnswerTuto
        liveDisplayJokerChoice.value = user.displayJokerChoiceTuto

    }

    /**
     * Gives the text "null" until a level has been set, because an unset LiveData value is null.
     */
    @get:Bindable
    val level: String
        get() = liveLevel.value.toString()

    /**
     * The parent must be a LiveCoinsView or the cast throws; a clickable parent gets the wider
     * dimension that leaves room for the plus sign.
     */
    fun containerWidth(view: View): Int {
        val dimension =
            if ((view.parent as LiveCoinsView).isClickable) R.dimen.bt_coins_with_plus else R.dimen.bt_coins_without_plus
        return view.context.resources.getDimensionPixelSize(dimension)
    }

    fun setLevel(level: String) {
        liveLevel.value = level.toInt()
        notifyPropertyChanged(BR.level)
    }

    @get:Bindable
    val coins: String
        get() = liveCoins.value.toString()

    fun isPlusVisible(view: View): Boolean {
        return (view.parent as LiveCoinsView).isClickable
    }

    fun onClick(view: View) {
        if ((view.parent as LiveCoinsView).isClickable) {
            openStore(view.context)
        }
    }

    private fun openStore(context: Context) {
        StoreActivity.openMe(context, from)
    }

    fun setCoins(coins: String) {
        liveCoins.value = coins.toInt()
        notifyPropertyChanged(BR.coins)
    }


    fun livePicture(): LiveData<String?> {
        return livePicture
    }

    fun liveName(): LiveData<String?> {
        return liveName
    }

    fun liveXp(): LiveData<Int> {
        return liveXp
    }

    fun liveCoins(): LiveData<Int> {
        return liveCoins
    }

    fun liveJokerAnswer(): LiveData<Boolean> {
        return liveDisplayJokerAnswer
    }

    fun liveJokerChoice(): LiveData<Boolean> {
        return liveDisplayJokerChoice
    }

    fun liveJokerTime(): LiveData<Boolean> {
        return liveDisplayJokerTime
    }

    fun liveLevel(): LiveData<Int> {
        return liveLevel
    }

    companion object {
        fun build(): UserVM {
            return UserVM()
        }
    }
}
