package com.lorrolio.seconds.app.collection.viewmodels

import android.databinding.Bindable
import com.lorrolio.seconds.app.BR
import com.lorrolio.seconds.app.shared.viewmodel.BaseViewModel

/**
 * achievementsMax is set only here. While it is 0 the text stays empty, and the progression is
 * 0f/0f, which is NaN.
 */
class CollectionVM(private var achievementsMax: Int = 0) : BaseViewModel() {

    private var achievementsCount: Int = 0

    private var notificationCount: Int = 0



    /**
     * The badge shows only for a positive count.
     */
    @Bindable fun getNotificationVisibility() = notificationCount > 0

    /**
     * Change achievement completed count
     *
     * @param count
     */
    fun updateCompletedAchievementsCount(count: Int) {
        // Notify both bindings that depend on the count so text and progress refresh together.
        achievementsCount = count
        notifyPropertyChanged(BR.collectionProgression)
        notifyPropertyChanged(BR.collectionText)
    }


    /**
     * Change notification count
     *
     * @param notificationCount
     */
    fun updateNotificationCount(notificationCount: Int) {
        // Notify both bindings that read notificationCount, the badge visibility and its text.
        this.notificationCount = notificationCount
        notifyPropertyChanged(BR.collectionNotificationCount)
        notifyPropertyChanged(BR.notificationVisibility)
    }

    /**
     * Get collection notification count
     *
     * @return
     */
    @Bindable fun getCollectionNotificationCount() = notificationCount.toString()

    /**
     * Show progression as a string
     *
     * @return (12/50) for example
     */
    @Bindable fun getCollectionText() = if (achievementsMax != 0) "$achievementsCount/$achievementsMax" else ""

    /**
     * Get progress indicator
     *
     * @return progression value
     */
    @Bindable fun getCollectionProgression() = achievementsCount.toFloat() / achievementsMax.toFloat()
}
