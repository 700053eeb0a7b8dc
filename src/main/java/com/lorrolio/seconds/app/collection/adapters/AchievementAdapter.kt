/*
 * Feeds a list of ThemeAchievementModel items into CollectionThemeAchievementViewHolder rows. Each
 * row gets the same pack and theme titles and is told whether it is the first or last item.
 */
package com.lorrolio.seconds.app.collection.adapters

import android.databinding.DataBindingUtil
import android.support.v7.widget.RecyclerView
import android.view.ViewGroup

import com.lorrolio.sdk.data.db.user.uimodel.ThemeAchievementModel
import com.lorrolio.seconds.app.R
import com.lorrolio.seconds.app.shared.extensions.inflater

class AchievementAdapter(private val packTitle: String,
                         private val themeTitle: String,
                         private val items: List<ThemeAchievementModel>)
                            : RecyclerView.Adapter<CollectionThemeAchievementViewHolder>() {

    override fun onBindViewHolder(holder: CollectionThemeAchievementViewHolder, position: Int) {
        // With three items, position 0 is first and position 2 is last. A single item is both, so
        // the row can style both of its ends from these flags.
        holder.bind(items[position],
                position == 0,
                position == itemCount - 1)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CollectionThemeAchievementViewHolder =
            CollectionThemeAchievementViewHolder(packTitle,
                    themeTitle,
                    DataBindingUtil.inflate(parent.inflater(),
                            R.layout.view_collection_theme_achievement,
                            null,
                            false))

    override fun getItemCount(): Int = items.size
}
