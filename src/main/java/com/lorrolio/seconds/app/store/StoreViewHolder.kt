/*
 * Binds one product row by building a StoreProductVM from the list's first SkuDetails, the row's
 * SkuDetails and the shared purchase listener.
 */
package com.lorrolio.seconds.app.store

import android.support.v7.widget.RecyclerView

import com.lorrolio.seconds.app.databinding.ViewStoreProductBinding
import com.gardenor.core.iab.models.SkuDetails

class StoreViewHolder(private var binding: ViewStoreProductBinding,
                      private var purchaseItemListener : StoreProductsAdapter.PurchaseItemListener) : RecyclerView.ViewHolder(binding.root) {

    fun bind(item: SkuDetails, tierce1: SkuDetails) {
        // tierce1 goes first and item second in build's arguments.
        binding.viewModel = StoreProductVM.build(tierce1, item, purchaseItemListener)
    }
}
