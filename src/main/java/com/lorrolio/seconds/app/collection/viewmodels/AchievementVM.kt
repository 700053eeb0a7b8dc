package com.lorrolio.seconds.app.collection.viewmodels

import android.content.Context
import android.databinding.Bindable
import android.support.annotation.DrawableRes
import android.view.View
import com.lorrolio.sdk.data.db.user.uimodel.ThemeAchievementModel
import com.lorrolio.sdk.data.manager.AchievementsManager
import com.lorrolio.seconds.app.BR
import com.lorrolio.seconds.app.R
import com.lorrolio.seconds.app.shared.viewmodel.BaseViewModel

/**
 * Row model for one achievement. first and last pick the row background so the list reads as one
 * rounded block.
 */
class AchievementVM(
    private val packTitle: String,
    private val themeTitle: String,
    private val achievement: ThemeAchievementModel,
    private val first: Boolean,
    private val last: Boolean) : BaseViewModel() {

    /**
     * Show the count progress (5/10)
     *
     * @return progress
     */
    fun getProgressText() = "${achievement.count}/${achievement.countMax}"

    /**
     * Get completion (1.0f when completed)
     *
     * @return progress float value
     */
    fun getProgress() = achievement.count.toFloat()/achievement.countMax

    /**
     * Show Progress when not completed
     *
     * @return
     */
    fun getProgressVisibility() = !achievement.isCompleted


    /**
     * Get Achievement title
     *
     * @return title
     */
    fun achievementTitle(): String {
        return achievement.title
    }

    /**
     * Show green check next to title when completed and no gift is available
     *
     * @return @ResId/0
     */
    @Bindable @DrawableRes fun getTitleDrawableLeft(): Int {
        // The check shows only once the gift is opened. Until then the gift button takes that
        // place. 0 means no drawable.
        return if (!achievement.giftAvailable && achievement.isCompleted) R.drawable.icon_check_green else 0
    }

    /**
     * Get cell background according to position in list.
     *
     * @return @ResId
     */
    @DrawableRes fun getBackground(): Int {
        // Test first && last before either flag alone, so a one-row list gets rounded corners at
        // both ends.
        return when  {
            first && last -> R.drawable.collection_theme_first_last_bg
            first -> R.drawable.collection_theme_first_bg
            last -> R.drawable.collection_theme_last_bg
            else -> R.drawable.collection_theme_middle_bg
        }
    }

    /**
     * Show gift button when completed and not opened yet.
     *
     * @return
     */
    @Bindable fun getGiftBtnVisibility() = achievement.giftAvailable && achievement.isCompleted


    /**
     * Show reward preview when completed and gift opened
     *
     * @return
     */
    @Bindable fun getGiftRewardVisibility() = if (!achievement.giftAvailable && achievement.isCompleted) View.GONE else View.VISIBLE

    /**
     * Get coins reward a string
     *
     * @return
     */
    fun getCoinsText() = "+${achievement.coinCount.toString()}"

    /**
     * Get gem reward as a string
     *
     * @return
     */
    fun getGemText() = "+${achievement.gemCount.toString()}"


    /**
     * Open gift for this achievement
     *
     * @param context
     */
    fun openGift(context: Context) {
        // The callback gets a success flag. The model stays unchanged on failure, so the gift
        // button stays visible.
        AchievementsManager.get().openAchievementGift(context, packTitle, themeTitle, achievement) {
            if (it) {
                achievement.giftAvailable = false
                notifyPropertyChanged(BR.giftBtnVisibility)
                notifyPropertyChanged(BR.titleDrawableLeft)
                notifyPropertyChanged(BR.giftRewardVisibility)

            }
        }
    }
}
