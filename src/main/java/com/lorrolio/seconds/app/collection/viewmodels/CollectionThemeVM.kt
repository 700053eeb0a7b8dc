package com.lorrolio.seconds.app.collection.viewmodels

import android.content.Context
import android.support.annotation.ColorRes
import android.support.annotation.DrawableRes
import com.lorrolio.sdk.data.db.user.uimodel.ThemeModel
import com.lorrolio.seconds.app.R
import com.lorrolio.seconds.app.collection.AchievementActivity
import com.lorrolio.seconds.app.collection.CollectionActivity

/**
 * Row model for one theme. themePackTitle is passed on when the theme's achievements are opened.
 * first and last pick the background.
 */
class CollectionThemeVM(
    private val themePackTitle: String,
    private val theme: ThemeModel,
    val first: Boolean,
    val last: Boolean) {

    /**
     * Get progress text
     *
     * @return (3/5) for example
     */
    fun getProgressText() = "${theme.progress}/${theme.progressMax}"

    /**
     * Get progress
     *
     * @return 1.0f when completed
     */
    fun getProgress() = theme.progress.toFloat()/theme.progressMax

    /**
     * Show progress when unlocked and not completed
     *
     * @return
     */
    fun getProgressVisibility() = theme.unlocked && (theme.progress < theme.progressMax)

    /**
     * Show chevron for unlocked themes
     *
     * @return
     */
    fun getChevronVisibility() = theme.unlocked

    /**
     * Get theme title
     *
     * @return
     */
    fun themeTitle(): String {
        return theme.title
    }

    /**
     * Get the number of gift available
     *
     * @return gift number
     */
    fun getGiftAvailableText(): String {
        // A giftCount of 3 gives "x3".
        return "x${theme.giftCount}"
    }

    /**
     * Show or hide gift count
     *
     * @return
     */
    fun getGiftVisibility(): Boolean {
        // A count of zero hides the gift badge.
        return theme.giftCount > 0
    }

    /**
     * Show appropriate icon next to title
     *
     * @return @ResId or 0
     */
    @DrawableRes fun getTitleDrawableLeft(): Int {
        // The completion branch requires unlocked, so a locked theme always gets the lock. An
        // unlocked theme in progress gets 0, meaning no icon.
        return when {
            (theme.unlocked && theme.progress == theme.progressMax) -> R.drawable.icon_check_green
            !theme.unlocked -> R.drawable.icon_lock
            else -> 0
        }
    }

    /**
     * Change theme title color for locked/unlocked
     *
     * @return @ColorRes
     */
    @ColorRes fun getTitleTextColor(): Int {
        return if (theme.unlocked) R.color.grey_33 else R.color.grey_d6
    }

    /**
     * Change background according to its position in the list
     *
     * @return @ResId
     */
    @DrawableRes fun getBackground(): Int {
        // Same order as achievement rows: a single row needs both corners rounded.
        return when  {
            first && last -> R.drawable.collection_theme_first_last_bg
            first -> R.drawable.collection_theme_first_bg
            last -> R.drawable.collection_theme_last_bg
            else -> R.drawable.collection_theme_middle_bg
        }
    }


    /**
     * Handles theme click. Open theme achievements when chevron
     * is shown. Nothing happens otherwise.
     *
     * @param context
     */
    fun onThemeClick(context: Context) {
        // The theme opens only when the host is CollectionActivity itself. A wrapped context fails
        // this check and the click does nothing.
        if (theme.unlocked && context is CollectionActivity) {
            AchievementActivity.openMe(context, theme, themePackTitle)
        }
    }
}
