/*
 * Lists the themes of one pack as CollectionThemeViewHolder rows, each given the pack title plus
 * first/last flags derived from its position. CollectionThemePackViewHolder builds a new instance
 * on every bind.
 */
package com.lorrolio.seconds.app.collection.adapters

import android.databinding.DataBindingUtil
import android.support.v7.widget.RecyclerView
import android.view.ViewGroup

import com.lorrolio.sdk.data.db.user.uimodel.ThemeModel
import com.lorrolio.seconds.app.R
import com.lorrolio.seconds.app.shared.extensions.inflater

class CollectionThemeAdapter(private val themePackTitle: String,
                             private val items: List<ThemeModel>)
                            : RecyclerView.Adapter<CollectionThemeViewHolder>() {

    override fun onBindViewHolder(holder: CollectionThemeViewHolder, position: Int) {
        holder.bind(items[position], position == 0, position == itemCount - 1)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CollectionThemeViewHolder =
            CollectionThemeViewHolder(themePackTitle,
                    DataBindingUtil.inflate(parent.inflater(),
                            R.layout.view_collection_theme,
                            null,
                            false))

    override fun getItemCount(): Int = items.size
}
