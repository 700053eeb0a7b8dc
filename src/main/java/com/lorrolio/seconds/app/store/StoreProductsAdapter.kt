/*
 * Drives the store's RecyclerView: positions 0 and 1 are fixed header rows, and each later
 * position shows one SkuDetails from items, shifted by two. The reward-video header view is built
 * once and cached, so later header holders get the same instance. Only product holders are bound,
 * and each one receives the shared purchase listener.
 */
package com.lorrolio.seconds.app.store

import android.databinding.DataBindingUtil
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.ViewGroup

import com.lorrolio.sdk.data.analytics.Localytics
import com.lorrolio.seconds.app.R
import com.lorrolio.seconds.app.shared.extensions.inflater
import com.gardenor.core.iab.models.SkuDetails

class StoreProductsAdapter(private val items: List<SkuDetails>,
                           private var purchaseItemListener: PurchaseItemListener,
                           private var from: String = Localytics.Constants.NONE) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * View-type codes that getItemViewType returns and onCreateViewHolder tests.
     */
    private val header = 1
    private val headerProduct = 2
    private val product = 3

    private var storeRewardVideo: StoreRewardVideoView? = null

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return if (viewType == header) {
            // The first header request creates the view, copies from into it and caches it in
            // storeRewardVideo, and later requests reuse that cached view.
            HeaderStoreViewHolder(storeRewardVideo ?: run {
                StoreRewardVideoView(parent.context).apply {
                    this.from = this@StoreProductsAdapter.from
                    storeRewardVideo = this
                }
            })
        } else if (viewType == headerProduct) {
            HeaderProductStoreViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.view_header_product_store, parent, false))
        } else {
            StoreViewHolder(DataBindingUtil.inflate(parent.inflater(), R.layout.view_store_product, parent, false),
                    purchaseItemListener)
        }
    }

    override fun getItemCount(): Int {
        // The two header rows come before the products, so three items give a count of 5.
        return items.size + 2
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is StoreViewHolder) {
            // Position 2 maps to items[0], and items[0] is also passed as the second argument for
            // every product row.
            holder.bind(items[position - 2], items[0])
        }
    }

    override fun getItemViewType(position: Int): Int {
        return when {
            position == 0 -> header
            position == 1 -> headerProduct
            else -> product
        }
    }

    interface PurchaseItemListener {
        fun onPurchase(item: SkuDetails)
    }
}
