/*
 * Holds the store screen's bindable overlay state, all derived from the last
 * PurchaseDelegate.State passed to updateState. Each update recomputes title, message, showOverlay
 * and showBt, and notifies each one. It also supplies the grid layout and item decoration that the
 * product list uses.
 */
package com.lorrolio.seconds.app.store

import android.content.Context
import android.databinding.Bindable
import android.support.v7.widget.GridLayoutManager
import android.support.v7.widget.RecyclerView

import com.lorrolio.sdk.data.inapp.PurchaseDelegate
import com.lorrolio.seconds.app.BR
import com.lorrolio.seconds.app.R
import com.lorrolio.seconds.app.shared.viewmodel.BaseViewModel

class StoreVM : BaseViewModel() {

    @get:Bindable
    var showOverlay = false
        private set

    @get:Bindable
    var showBt = false
        private set

    @get:Bindable
    var title: String = ""
        private set

    @get:Bindable
    var message: String = ""
        private set

    private var showAnimation = false
    /**
     * Starts at Init, so the overlay stays hidden until updateState is called.
     */
    private var state: PurchaseDelegate.State = PurchaseDelegate.State.Init

    companion object {
        fun build() = StoreVM()
    }

    fun updateState(context: Context, state:PurchaseDelegate.State) {
        this.state = state
        updateTitleAndMessage(context)
    }

    private fun updateTitleAndMessage(context: Context) {
        // Failed gets the error texts, and every other state, Success included, gets the waiting
        // texts.
        title = context.getString(if (state == PurchaseDelegate.State.Failed) R.string.store_error else R.string.store_waiting_answer)
        notifyPropertyChanged(BR.title)
        message = context.getString(if (state == PurchaseDelegate.State.Failed) R.string.store_error_message_store else R.string.store_waiting_answer_message)
        notifyPropertyChanged(BR.message)
        // The overlay is visible for any state except Success, Init and None, and only Failed also
        // shows the button.
        showOverlay = (state != PurchaseDelegate.State.Success && state != PurchaseDelegate.State.Init && state != PurchaseDelegate.State.None)
        notifyPropertyChanged(BR.showOverlay)
        showBt = state == PurchaseDelegate.State.Failed
        notifyPropertyChanged(BR.showBt)
    }

    fun dismiss(context: Context) {
        // Dismissing reuses Success, which hides both the overlay and the button.
        updateState(context, PurchaseDelegate.State.Success)
    }

    fun getLayoutManager(context: Context):RecyclerView.LayoutManager {
        val layoutManager = GridLayoutManager(context, 3)
        layoutManager.spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
            // Positions 0 and 1 span all three columns to match the adapter's two header rows, and
            // the products then sit three per row.
            override fun getSpanSize(position: Int): Int = if(position == 0 || position == 1) 3 else 1
        }
        return layoutManager
    }

    fun getItemDecoration(): RecyclerView.ItemDecoration = SpaceStoreItemDecoration()
}
