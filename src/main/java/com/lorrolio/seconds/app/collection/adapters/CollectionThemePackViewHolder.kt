/*
 * Binds one theme pack row. Its CollectionThemePackVM drives the bound views, and a nested
 * vertical list shows the pack's themes through a CollectionThemeAdapter built from the pack's
 * title and themes.
 */
package com.lorrolio.seconds.app.collection.adapters

import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView

import com.lorrolio.sdk.data.db.user.uimodel.ThemePackModel
import com.lorrolio.seconds.app.R
import com.lorrolio.seconds.app.collection.viewmodels.CollectionThemePackVM
import com.lorrolio.seconds.app.databinding.ViewCollectionThemePackBinding

class CollectionThemePackViewHolder(private val viewPool: RecyclerView.RecycledViewPool,
                                    private var binding: ViewCollectionThemePackBinding)
                            : RecyclerView.ViewHolder(binding.root) {

    init {
        binding.root.layoutParams = RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT,
                RecyclerView.LayoutParams.WRAP_CONTENT).apply {
            bottomMargin = binding.root.resources.getDimensionPixelSize(R.dimen.store_item_space_top)
        }
        // The nested list's layout manager and shared pool are set once per holder, while its
        // adapter changes with each bind.
        binding.themesRecyclerView.apply {
            layoutManager = LinearLayoutManager(context)
            setRecycledViewPool(viewPool)
        }
    }

    fun bind(item: ThemePackModel) {
        binding.apply {
            viewModel = CollectionThemePackVM(item)
            executePendingBindings()
            // A fresh adapter on each bind replaces the one left over from this holder's previous
            // pack.
            themesRecyclerView.adapter = CollectionThemeAdapter(item.title, item.themes)
        }
    }
}
