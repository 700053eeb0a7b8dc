/*
 * Backs the level-up screen where the player picks up to nbLevelUp themes as rewards. Themes show
 * three per page, and factor moves the page forward when the player pays coins. A pick toggles on
 * or off, and at the cap the oldest pick is dropped. home passes the picks to GameManager and to
 * shared preferences, then tells the hosting activity that level-up is done. The coin balance is
 * loaded on a background thread when the object is built.
 */
package com.lorrolio.seconds.app.result

import android.databinding.Bindable
import android.content.Context
import android.text.TextUtils
import android.view.View

import com.lorrolio.sdk.data.analytics.Localytics
import com.lorrolio.sdk.data.auth.FirebaseAuthDelegate
import com.lorrolio.sdk.data.db.knowledge.model.Theme
import com.lorrolio.sdk.data.manager.GameManager
import com.lorrolio.sdk.data.manager.UserManager
import com.lorrolio.seconds.app.BR
import com.lorrolio.seconds.app.R
import com.lorrolio.seconds.app.application.MainApplication
import com.lorrolio.seconds.app.incentives.IncentiveUtil
import com.lorrolio.seconds.app.shared.extensions.scanForActivity
import com.lorrolio.seconds.app.shared.viewmodel.FaceBookVM
import com.lorrolio.seconds.app.store.Pricing

import kotlin.math.min

class LevelVM(private val themes: List<Theme>, private val nbLevelUp: Int, firebaseAuthDelegate: FirebaseAuthDelegate?) :
    FaceBookVM(firebaseAuthDelegate) {

    private val themesSelectedId = mutableListOf<Long>()

    private var userCoins: Int = 0
    private var factor = 0

    init {
        updateUserCoins()
    }

    fun updateUserCoins() {
        // Reads the balance off the main thread. It then refreshes the change-themes binding,
        // because the balance decides whether a paid page change is allowed.
        Thread {
            userCoins = UserManager.get().currentUser.coins
            notifyPropertyChanged(BR.changeThemesVisibility)
        }.start()
    }

    companion object {

        /**
         * Caps the picks at 3. For example, a jump of 5 levels still offers 3 choices.
         */
        fun build(themes: List<Theme>,
                  nbLevelUp: Int,
                  firebaseAuthDelegate: FirebaseAuthDelegate?) =
            LevelVM(
                themes,
                min(nbLevelUp, 3),
                firebaseAuthDelegate
            )
    }

    fun themeAvailable(position: Int) = position < themes.size

    fun scoreTitle(c: Context): String {
        return c.resources.getQuantityString(R.plurals.level_up_choose_theme, nbLevelUp, nbLevelUp)
    }

    /**
     * Requires a non-empty themes list, because the modulo divides by its size. With 7 themes,
     * factor 2 and position 1, this gives (1 + 6) % 7 = 0, so the page wraps to the start.
     */
    private fun getRealIndex(position: Int) = (position + factor * 3) % themes.size

    fun theme(position: Int) = if (themeAvailable(position)) themes[getRealIndex(position)].title else ""

    fun getChoice(c: Context, position: Int): String {
        // Gives the choose label only for an available theme that isn't picked yet. Picked or
        // unavailable positions get an empty string, which checkMarkVisible reads as true.
        return if (themeAvailable(position) && !themesSelectedId.contains(themes[getRealIndex(position)].id)) c.getString(
            R.string.level_up_choose
        ) else ""
    }

    fun checkMarkVisible(c: Context, position: Int): Boolean {
        return getChoice(c, position).isEmpty()
    }

    @Bindable
    fun getChangeThemesVisibility() = themeAvailable(0)

    fun onThemeSelected(c: Context, themeTitle: String) {
        // Themes are matched by title, so every theme sharing that title toggles together.
        themes.filter { it.title == themeTitle }.forEach { theme ->
            if (themesSelectedId.contains(theme.id)) {
                themesSelectedId.remove(theme.id)
            } else {
                // At the cap, the oldest pick goes first. With nbLevelUp 2 and picks [a, b],
                // picking c leaves [b, c].
                if (themesSelectedId.size == nbLevelUp) {
                    themesSelectedId.removeAt(0)
                }
                themesSelectedId.add(theme.id)
            }
        }
        // Refreshes every binding, because labels, check marks and home visibility all depend on
        // the picks.
        notifyPropertyChanged(BR._all)
        IncentiveUtil.showIncentiveFacebookLevel(c)
    }

    fun changeThemePrice() = Pricing.CHANGE_THEME_PRICE.toString()

    /**
     * Costs Pricing.CHANGE_THEME_PRICE coins. The local count is lowered at once so a quick second tap sees the new
     * balance. The old picks are cleared because the next page may not show them.
     */
    fun changeThemes(c: Context) {
        if (userCoins >= Pricing.CHANGE_THEME_PRICE) {
            UserManager.get().removeCoins(Pricing.CHANGE_THEME_PRICE)
            userCoins -= Pricing.CHANGE_THEME_PRICE
            // Moves the window forward by three themes for every paid change.
            ++factor
            themesSelectedId.clear()
            notifyPropertyChanged(BR._all)
        } else {
            IncentiveUtil.showShopIncentive(c)
        }
    }

    /**
     * Shown once nbLevelUp picks are made (or every theme, when there are fewer), or when there is nothing to pick.
     */
    @Bindable
    fun getHomeVisibility() = themesSelectedId.size >= min(nbLevelUp, themes.size) || themes.isEmpty()

    fun home(v: View) {
        // Hands over the picked theme ids in the order they were picked.
        GameManager.get().addUserChoiceTheme(v.context, themesSelectedId)
        // Stores the ids comma-joined, for example ids 4 and 9 become "4,9".
        MainApplication.app.sharedPreferencesEditor?.putString(
            "last_unlocked_theme",
            TextUtils.join(",", themesSelectedId)
        )?.apply()
        (scanForActivity(v) as? LevelUpFinish)?.onLevelUpFinish()
    }

    override fun fromFacebook(): String {
        // The analytics source depends on whether the current game is PvP.
        return if (GameManager.get().isPvp) {
            Localytics.From.INCENTIVE_PVP
        } else {
            Localytics.From.INCENTIVE
        }
    }
}
