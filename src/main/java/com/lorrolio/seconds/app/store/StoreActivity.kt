/*
 * Shows the in-app store as a RecyclerView of SKU products and runs purchases through a
 * PurchaseDelegate. The adapter is first built from cached SKU details and is rebuilt from the
 * delegate's own list when the delegate's state becomes Init. A tap in the adapter reaches the
 * listener, which calls purchaseDelegate.purchase. The delegate's state LiveData then updates the
 * view model and the back-button lock, and on Success it shows a coin popup and sends an Adjust
 * event. The delegate is created in onCreate, so taps and activity results can only be handled
 * once onCreate has run.
 */
package com.lorrolio.seconds.app.store

import android.arch.lifecycle.Observer
import android.content.Context
import android.content.Intent
import android.databinding.DataBindingUtil
import android.os.Bundle

import com.adjust.sdk.Adjust
import com.adjust.sdk.AdjustEvent
import com.lorrolio.sdk.data.analytics.Localytics
import com.lorrolio.sdk.data.extensions.isSafe
import com.lorrolio.sdk.data.inapp.PurchaseDelegate
import com.lorrolio.sdk.data.utils.InAppBillingUtils
import com.lorrolio.seconds.app.R
import com.lorrolio.seconds.app.application.MainApplication
import com.lorrolio.seconds.app.databinding.ActivityStoreBinding
import com.lorrolio.seconds.app.incentives.PopupDialogFragment
import com.lorrolio.seconds.app.incentives.PopupInfo
import com.lorrolio.seconds.app.shared.activities.BaseUserActivity
import com.gardenor.core.iab.models.SkuDetails
import com.gardenor.util.thread.ThreadUtil

class StoreActivity : BaseUserActivity() {

    override fun getScreenName() = Localytics.Screens.STORE

    private lateinit var binding: ActivityStoreBinding

    private lateinit var purchaseDelegate: PurchaseDelegate

    /**
     * The state observer sets this. It is false for any delegate state other than Success, None,
     * Failed or Init, and onBackPressed then ignores the back key.
     */
    var canBack: Boolean = true

    /**
     * Both adapters built here share this listener. It reads the lateinit purchaseDelegate, so a
     * tap before onCreate assigns the delegate would throw.
     */
    private val listener = object : StoreProductsAdapter.PurchaseItemListener {
        override fun onPurchase(item: SkuDetails) {
            purchaseDelegate.purchase(item)
        }
    }

    companion object {
        /**
         * Intent extra key for the caller's origin string. The same value is passed to the
         * adapter, to refreshRecyclerView's adapter and to PurchaseDelegate.
         */
        private var STORE_FROM = "STORE_FROM"

        fun openMe(context: Context, from: String) {
            with(Intent(context, StoreActivity::class.java)) {
                putExtra(STORE_FROM, from)
                context.startActivity(this)
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this, R.layout.activity_store)

        binding.viewModel = StoreVM.build()

        with(binding) {
            // The cached SKU details fill the list right away. refreshRecyclerView replaces this
            // adapter once the delegate reports Init.
            recyclerView.adapter = StoreProductsAdapter(InAppBillingUtils.cachedSkuDetails, listener, intent.getStringExtra(STORE_FROM))
            recyclerView.layoutManager = viewModel?.getLayoutManager(this@StoreActivity)

            viewModel?.getItemDecoration()?.let { recyclerView.addItemDecoration(it) }
        }

        purchaseDelegate = PurchaseDelegate(this, MainApplication.app.sharedPreferences, getString(R.string.inapp_appkey), intent.getStringExtra(STORE_FROM))
        lifecycle.addObserver(purchaseDelegate)
        // A state update is ignored when it is null or when isSafe() is false, so the views and
        // fragment manager are only touched while that check passes.
        purchaseDelegate.state.observe(this, Observer { state ->
            if (state != null && this.isSafe()) {
                canBack = state == PurchaseDelegate.State.Success ||
                        state == PurchaseDelegate.State.None ||
                        state == PurchaseDelegate.State.Failed ||
                        state == PurchaseDelegate.State.Init
                binding.viewModel?.updateState(this, state)

                if (state == PurchaseDelegate.State.Init)
                    refreshRecyclerView()

                if (state == PurchaseDelegate.State.Success) {
                    // The popup is posted to the main thread. Its coin count comes from the
                    // product id of the last purchase, looked up through
                    // InAppBillingUtils.getCoins.
                    ThreadUtil.postInMainThread(Runnable {
                        PopupDialogFragment.newInstance(PopupInfo.Buy(
                                this,
                                InAppBillingUtils.getCoins(purchaseDelegate.getLastProductIdPurchase())
                        )).show(supportFragmentManager, "store")
                    })
                    val eventIapToken = AdjustEvent(this.getString(R.string.adjust_iap_token))
                    Adjust.trackEvent(eventIapToken)
                }
            }
        })
    }

    /**
     * Replaces the whole adapter with the delegate's "inapp" SKU details instead of notifying
     * changes, so every row is rebound from the new list.
     */
    fun refreshRecyclerView() {
        binding.recyclerView.adapter = StoreProductsAdapter(
                purchaseDelegate.getSkuDetails("inapp"),
                listener,
                intent.getStringExtra(STORE_FROM)
        )
    }

    /**
     * Forwards every result to the delegate without checking requestCode or resultCode here.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        purchaseDelegate.onActivityResult(requestCode, resultCode, data)
    }

    /**
     * While canBack is false, the back press is swallowed and the user stays on this screen.
     */
    override fun onBackPressed() {
        if (canBack)
            super.onBackPressed()
    }
}
