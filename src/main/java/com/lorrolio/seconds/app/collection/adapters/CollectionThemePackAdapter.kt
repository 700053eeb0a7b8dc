/*
 * Turns the list of ThemePackModel items into CollectionThemePackViewHolder rows, one per pack.
 */
package com.lorrolio.seconds.app.collection.adapters

import android.databinding.DataBindingUtil
import android.support.v7.widget.RecyclerView
import android.view.ViewGroup

import com.lorrolio.sdk.data.db.user.uimodel.ThemePackModel
import com.lorrolio.seconds.app.R
import com.lorrolio.seconds.app.shared.extensions.inflater

class CollectionThemePackAdapter(private val items: List<ThemePackModel>)
                            : RecyclerView.Adapter<CollectionThemePackViewHolder>() {

    // Shared by the nested theme lists of every pack
    private val viewPool = RecyclerView.RecycledViewPool()

    override fun onBindViewHolder(holder: CollectionThemePackViewHolder, position: Int) {
        holder.bind(items[position])
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CollectionThemePackViewHolder =
            CollectionThemePackViewHolder(viewPool,
                    DataBindingUtil.inflate(parent.inflater(),
                            R.layout.view_collection_theme_pack,
                            null,
                            false))

    override fun getItemCount(): Int = items.size
}
