/*
 * ViewModel for the theme selection screen. It loads the themes to play and exposes them, with
 * loading, error and title state, as LiveData. Contenders resolve theme ids from the knowledge
 * database. Other players get their themes from a GameManager game-ready callback. Both paths end
 * in onThemesReady. Paid theme changes are checked against the coin count last passed to
 * userCoinsChanged, so that method must run before changeAllThemes can succeed.
 */
package com.lorrolio.seconds.app.theme

import android.arch.lifecycle.MutableLiveData
import android.arch.lifecycle.ViewModelProviders
import android.content.Context
import android.os.Bundle
import android.view.View
import com.lorrolio.sdk.data.analytics.models.Theme
import com.lorrolio.sdk.data.db.knowledge.KnowledgeDatabase
import com.lorrolio.sdk.data.db.knowledge.model.Theme as KnowledgeTheme
import com.lorrolio.sdk.data.db.user.model.PlayerType
import com.lorrolio.sdk.data.db.user.model.Serie
import com.lorrolio.sdk.data.manager.GameManager
import com.lorrolio.sdk.data.manager.PvpManager
import com.lorrolio.sdk.data.manager.UserManager
import com.lorrolio.seconds.app.BR
import com.lorrolio.seconds.app.R
import com.lorrolio.seconds.app.application.MainApplication
import com.lorrolio.seconds.app.home.HomeVM
import com.lorrolio.seconds.app.incentives.IncentiveUtil
import com.lorrolio.seconds.app.shared.extensions.scanForActivity
import com.lorrolio.seconds.app.shared.viewmodel.BaseViewModel
import com.lorrolio.seconds.app.store.Pricing
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class ThemeVM(private var playerType: PlayerType?, private val matchId: String = "", private val opponentId: String = ""): BaseViewModel() {

    /**
     * Built with the isPvp flag read when the ViewModel is created. It is tagged on
     * launchCountDown and gets incChangeTheme(4) after each full theme change.
     */
    var themeTag = Theme(0, GameManager.get().isPvp)
    /**
     * Starts at 0, so any positive price opens the shop incentive until userCoinsChanged is
     * called.
     */
    private var userCoins = 0

    val themes = MutableLiveData<List<KnowledgeTheme>>()
    /**
     * Starts true and only onThemesReady clears it. The onError path sets error but leaves loading
     * true.
     */
    val loading = MutableLiveData<Boolean>().apply { value = true }
    val error = MutableLiveData<Boolean>().apply { value = false }
    val title = MutableLiveData<String>().apply { value = "" }

    fun prepareGame(context: Context, lastUnlockedTheme: List<String>? = listOf(), series: List<Serie> = listOf()) {
        if (playerType == PlayerType.contender) {
            // A null list skips loading entirely, so loading stays true and error stays false.
            lastUnlockedTheme?.let {
                GameManager.get().newGameAsContender(context, lastUnlockedTheme, series)
                val themes = ArrayList<KnowledgeTheme>()
                // Ids are mapped one by one in order on the io scheduler. A missing id yields a
                // default KnowledgeTheme, which keeps the count. If a lookup throws, the empty
                // error handler ends the stream, and onThemesReady never runs.
                Observable.fromIterable(it)
                        .subscribeOn(Schedulers.io())
                        .map { KnowledgeDatabase.get(context).themeDao().theme(it.toLong()) ?: KnowledgeTheme() }
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe({ themes.add(it) }, {}, { onThemesReady(themes) })
            }
        } else {
            // The listener is registered in the same chain, before newGameAsChallenger starts the
            // game, so its callbacks reach this ViewModel.
            GameManager.get().gameReadListener(object : GameManager.OnGameReadyListener {
                override fun onSerieReady(first: Boolean) {}
                override fun onError() {
                    error.value = true
                }

                override fun onGameReady() {
                    val themes = GameManager.get().getThemes()
                    onThemesReady(themes)
                    if (themes.isNotEmpty()) {
                        if (!GameManager.get().isPvp) {
                            // The stored last_unlocked_theme is consumed only once a solo game
                            // yields themes and a non-empty list was passed.
                            lastUnlockedTheme?.let {
                                if (it.isNotEmpty())
                                    MainApplication.app.sharedPreferencesEditor?.remove("last_unlocked_theme")?.apply()
                            }
                        }
                    }
                }
            }).newGameAsChallenger(context, lastUnlockedTheme ?: listOf())
        }
    }

    /**
     * An empty list sets error and keeps the previous themes value.
     */
    internal fun onThemesReady(newThemes: List<KnowledgeTheme>) {
        loading.value = false
        if (newThemes.isNotEmpty()) {
            themes.value = newThemes
        } else {
            error.value = true
        }
    }

    fun updateTitle(view: View) {
        title.value = when (playerType) {
            PlayerType.challenger -> view.context.getString(R.string.themes_selection_multi_play_title)
            PlayerType.contender -> view.context.getString(R.string.themes_selection_multi_answer_title, PvpManager.get().currentOpponent()?.second?.pseudo)
            else -> view.context.getString(R.string.themes_selection_title)
        }
    }

    fun userCoinsChanged(userCoins: Int) {
        this.userCoins = userCoins
    }

    fun launchCountDown(v: View) {
        v.scanForActivity()?.run {
            ViewModelProviders.of(this).get(HomeVM::class.java)
                    .navigate(this, HomeVM.Enums.State.CountDown, Bundle().apply { putBoolean("PVP", playerType != null) })
            themeTag.tag()
        }
    }

    /**
     * Contenders play the themes they were sent, so they cannot change them.
     */
    fun changeAllVisible() = playerType != PlayerType.contender

    fun changeAllThemes(view: View) {
        changeThemeOrIncentive(view.context, Pricing.THEMES_CHANGE) {
            themes.value?.let {
                // The view is disabled until the change callback returns, which blocks repeat taps
                // during the change.
                view.isEnabled = false
                GameManager.get().changeThemes(view.context, it) {
                    themes.value = it
                    view.isEnabled = true
                    // BR._all refreshes every bound property, not just themes.
                    notifyPropertyChanged(BR._all)
                    themeTag.incChangeTheme(4)
                }
            }
        }
    }

    fun changeThemeOrIncentive(context: Context,
                               price: Int,
                               action: () -> Unit) {
        // For example, with 50 coins and a price of 30, the 30 coins are removed and the action
        // runs. With 20 coins, the shop opens instead. userCoins itself is not lowered here.
        if (userCoins >= price) {
            UserManager.get().removeCoins(price)
            action()
        } else {
            IncentiveUtil.showShopIncentive(context)
        }
    }

    companion object {
        fun build(playerType: PlayerType?, matchId: String = "", opponentId: String = "") = ThemeVM(playerType, matchId, opponentId)
    }

}
