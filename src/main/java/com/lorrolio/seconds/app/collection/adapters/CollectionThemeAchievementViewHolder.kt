/*
 * Binds one achievement row by wrapping its model, the pack and theme titles and the first/last
 * flags in an AchievementVM set on the data binding.
 */
package com.lorrolio.seconds.app.collection.adapters

import android.support.v7.widget.RecyclerView

import com.lorrolio.sdk.data.db.user.uimodel.ThemeAchievementModel
import com.lorrolio.seconds.app.R
import com.lorrolio.seconds.app.collection.viewmodels.AchievementVM
import com.lorrolio.seconds.app.databinding.ViewCollectionThemeAchievementBinding

class CollectionThemeAchievementViewHolder(private val packTitle: String,
                                           private val themeTitle: String,
                                           private var binding: ViewCollectionThemeAchievementBinding)
                            : RecyclerView.ViewHolder(binding.root) {

    /**
     * The root is inflated without a parent, so it carries no RecyclerView params. These give it
     * full width, wrapped height and a micro bottom gap.
     */
    init {
        binding.root.layoutParams = RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT,
                RecyclerView.LayoutParams.WRAP_CONTENT).apply {
            bottomMargin = binding.root.resources.getDimensionPixelSize(R.dimen.padding_micro)
        }
    }

    fun bind(item: ThemeAchievementModel, first: Boolean, last: Boolean) {
        binding.apply {
            viewModel = AchievementVM(packTitle, themeTitle, item, first, last)
            // Applies the new view model at once rather than on the next frame.
            executePendingBindings()
        }
    }
}
