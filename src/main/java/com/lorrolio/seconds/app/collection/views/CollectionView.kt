/*
 * Builds the dashboard collection widget: it inflates the binding, asks AchievementsManager for
 * the total achievement count, then binds a CollectionVM holding that total and feeds it
 * notification and completed counts through observers tied to the host activity.
 */
package com.lorrolio.seconds.app.collection.views

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import com.lorrolio.sdk.data.manager.AchievementsManager
import com.lorrolio.seconds.app.collection.viewmodels.CollectionVM
import com.lorrolio.seconds.app.databinding.ViewCollectionBinding
import com.lorrolio.seconds.app.shared.extensions.inflater
import com.lorrolio.seconds.app.shared.extensions.scanForActivity

class CollectionView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0)
    : FrameLayout(context, attrs, defStyleAttr) {



    /**
     * Inflate collection view component for the main activity dashboard
     * Initialize view behaviour and bind data from the collection VM
     */
    init {
        val binding = ViewCollectionBinding.inflate(inflater(), this, true)
        // The view model exists only once this callback runs, so until then the binding has no
        // view model.
        AchievementsManager.get().getTotalAchievementsCount(context) { total ->
            val vm = CollectionVM(total)
            binding.viewModel = vm
            // Observers are registered only when an activity is found from the context; otherwise
            // both counts stay at zero.
            context.scanForActivity()?.let { c ->
                AchievementsManager.get().observeNotificationCount(c) { vm.updateNotificationCount(it) }
                AchievementsManager.get().observeCompletedAchievementsCount(c) { vm.updateCompletedAchievementsCount(it) }
            }
        }
    }

}
