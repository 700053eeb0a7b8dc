/*
 * Binds one theme row to a CollectionThemeVM built from the pack title, the theme and its
 * first/last flags. It then sizes the row's chevron by the theme's gift count.
 */
package com.lorrolio.seconds.app.collection.adapters

import android.support.constraint.ConstraintLayout
import android.support.v7.widget.RecyclerView

import com.lorrolio.sdk.data.db.user.uimodel.ThemeModel
import com.lorrolio.seconds.app.R
import com.lorrolio.seconds.app.collection.viewmodels.CollectionThemeVM
import com.lorrolio.seconds.app.databinding.ViewCollectionThemeBinding

class CollectionThemeViewHolder(private val themePackTitle: String,
                                private var binding: ViewCollectionThemeBinding)
                            : RecyclerView.ViewHolder(binding.root) {

    /**
     * This is read once at construction, before any bind can shrink it, so it keeps the layout's
     * own chevron height for later restores.
     */
    private val defaultChevronHeight = binding.themeChevron.layoutParams.height

    init {
        binding.root.layoutParams = RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT,
                RecyclerView.LayoutParams.WRAP_CONTENT).apply {
            bottomMargin = binding.root.resources.getDimensionPixelSize(R.dimen.padding_micro)
        }
    }

    fun bind(item: ThemeModel, first: Boolean, last: Boolean) {
        binding.apply {
            viewModel = CollectionThemeVM(themePackTitle, item, first, last)
            executePendingBindings()
            // Themes without gifts get a smaller chevron
            if (item.giftCount == 0) {
                (themeChevron.layoutParams as ConstraintLayout.LayoutParams).apply {
                    // This edits the existing params object in place. The height is only reduced
                    // when giftCount is zero.
                    height = themeChevron.resources.getDimensionPixelSize(R.dimen.collection_theme_chevron_little)
                }
            } else {
                // A recycled holder may have shrunk these shared params for an earlier zero-gift
                // theme. Writing the saved height back keeps a theme with, say, 3 gifts from
                // inheriting the small chevron.
                themeChevron.layoutParams.height = defaultChevronHeight
            }
        }
    }
}
