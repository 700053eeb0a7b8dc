/*
 * Connects an Activity's lifecycle to EasyInAppBilling to buy and consume coin products, and
 * reports progress through the state LiveData. Once billing initializes, any product still owned
 * is checked against the backend and consumed while the state is Restore. A new purchase runs
 * purchase, then onProductPurchased, then consumePurchase, then onProductConsumed, which credits
 * coins through UserManager. Signatures are checked by sending the receipt to GardenorApiClient,
 * whose reply calls onSuccess or onFailure. The Store analytics object is filled along the way and
 * tagged on consume, on error, or on destroy if not yet tagged. onActivityResult must be forwarded
 * from the Activity.
 */
package com.lorrolio.sdk.data.inapp

import android.app.Activity
import android.arch.lifecycle.Lifecycle
import android.arch.lifecycle.LifecycleObserver
import android.arch.lifecycle.MutableLiveData
import android.arch.lifecycle.OnLifecycleEvent
import android.content.Intent
import android.content.SharedPreferences

import com.lorrolio.sdk.data.analytics.models.Store
import com.lorrolio.sdk.data.api.InAppReceiptContainer
import com.lorrolio.sdk.data.api.GardenorApiClient
import com.lorrolio.sdk.data.manager.UserManager
import com.lorrolio.sdk.data.utils.InAppBillingUtils
import com.gardenor.core.iab.BillingException
import com.gardenor.core.iab.EasyInAppBilling
import com.gardenor.core.iab.IBillingHandler
import com.gardenor.core.iab.IBillingSecurity
import com.gardenor.core.iab.IBillingSignatureResponse
import com.gardenor.core.iab.models.SkuDetails
import com.gardenor.core.iab.models.TransactionDetails
import com.gardenor.util.collection.IterUtil

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

import java.lang.ref.WeakReference

class PurchaseDelegate(
        context: Activity,
        private val sharedPreferences: SharedPreferences?,
        private val appKey: String,
        private val from: String
) : LifecycleObserver, IBillingHandler, IBillingSecurity {

    private val store: Store = Store()
    private val product_ids :Array<String> = InAppBillingUtils.getProductsIds()
    /**
     * Products found still owned at billing init; each is removed when consumed or rejected, and
     * an empty list ends Restore.
     */
    private var notCosumeIds: MutableList<String>? = null

    enum class State {
        Init,
        Purchase,
        Success,
        None,
        Failed,
        Restore
    }

    val state = MutableLiveData<State>()
    /**
     * Written by updateConsumedStatus outside Restore, together with Success, so observers can
     * read which product succeeded.
     */
    private var lastProductId: String = ""
    internal val appBilling = EasyInAppBilling(context, "YOUR_BILLING_KEY", this)
    /**
     * verifyPurchase does nothing when this returns null.
     */
    private val weakContext = WeakReference(context)

    fun getLastProductIdPurchase(): String {
        return lastProductId
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
    fun onCreate() {
        appBilling.addBillingHandler(this)
        // Coin balance recorded for analytics when the Activity is created.
        store.coinsAvailable = UserManager.get().getCoins()
        store.storeFrom = from
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    fun onDestroy() {
        appBilling.removeBillingHandler(this)
        appBilling.release()
        // Ensures the session is tagged once even if no purchase or error tagged it.
        if (!store.hasBeenTagged) {
            store.tag()
        }
    }

    fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        appBilling.onActivityResult(requestCode, resultCode, data)
    }

    fun purchase(item: SkuDetails) {
        val activity = weakContext.get()
        // Resets analytics so this purchase's event carries no fields from an earlier one.
        store.clear()
        store.inAppId = item.productId
        state.value = State.Purchase
        appBilling.purchase(activity, item.productId)
    }

    override fun onBillingInit() {
        state.value = State.Init
        consumePurchaseIfNeeded()
    }

    // Verifies and consumes products that were bought but never consumed
    private fun consumePurchaseIfNeeded() {
        // Starts from every known id and drops those not owned, e.g. ids [a, b, c] with only b
        // owned leaves [b].
        notCosumeIds = InAppBillingUtils.getProductsIds().toMutableList()
        for(id in InAppBillingUtils.getProductsIds()){
            if(!appBilling.isPurchased(id)){
                notCosumeIds?.remove(id)
            }
        }

        if (IterUtil.isEmpty(notCosumeIds)) {
            return
        }
        // Restore makes updateConsumedStatus count down the list instead of reporting Success.
        state.value = State.Restore

        notCosumeIds?.forEach {
            val details = appBilling.getPurchaseTransactionDetails(it)
            // Each id is validated on its own, and the replies may arrive in any order.
            verifyPurchase(details.purchaseInfo.responseData, details.purchaseInfo.signature, object : IBillingSignatureResponse {
                override fun onSuccess() {
                    appBilling.consumePurchase(it)
                }

                override fun onFailure() {
                    // A rejected receipt removes the id without consuming it, so no coins are
                    // credited.
                    updateConsumedStatus(it)
                }
            })
        }
    }

    override fun onProductConsumed(productId: String, transactionDetails: TransactionDetails?) {
        // Coins are credited only here, after the library confirms consumption, for new and
        // restored purchases alike.
        UserManager.get().purchaseCoins(InAppBillingUtils.getCoins(productId))
        store.inAppId = productId
        store.confirmationMessage(true)
        store.tag()
        updateConsumedStatus(productId)
    }

    internal fun updateConsumedStatus(productId: String) {
        // During Restore the state returns to None once every pending id is consumed or rejected;
        // two pending ids need two calls.
        if (state.value == State.Restore) {
            notCosumeIds?.remove(productId)
            if (IterUtil.isEmpty(notCosumeIds)) {
                state.value = State.None
            }
        } else {
            lastProductId = productId
            state.value = State.Success
        }
    }

    override fun onProductPurchased(productId: String, details: TransactionDetails?) {
        // Consumes at once so each product acts as single-use coins; crediting waits for
        // onProductConsumed.
        appBilling.consumePurchase(productId)
    }

    override fun onBillingError(errorCode: Int, error: Throwable?) {
        store.confirmationMessage(error)
        store.tag()
        // Google error code 1 yields None rather than Failed.
        if (error != null && error is BillingException && error.getGoogleErrorCode() == 1) {
            state.value = State.None
        } else {
            state.value = State.Failed
        }
    }

    /**
     * Reuses the backend check so library-requested verifications follow the same rules as
     * restored purchases.
     */
    override fun verifyPurchaseSignature(productId: String, purchaseData: String, dataSignature: String, response: IBillingSignatureResponse) {
        verifyPurchase(purchaseData, dataSignature, response)
    }

    private fun verifyPurchase(purchaseData: String, dataSignature: String, signatureResponse: IBillingSignatureResponse) {
        val inApp = InAppReceiptContainer(purchaseData, dataSignature)
        weakContext.get()?.let {
            // Results are handled in doOnNext and doOnError, so the subscribe lambdas are empty;
            // the error lambda keeps RxJava from treating the error as unhandled.
            GardenorApiClient.validateInApp(inApp,appKey, it, sharedPreferences)
                    .observeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .doOnNext {
                        // A status of 0 counts as valid; any other status or a stream error counts
                        // as failure.
                        if (it.result.status == 0) {
                            signatureResponse.onSuccess()
                        } else {
                            signatureResponse.onFailure()
                        }
                    }
                    .doOnError {
                        signatureResponse.onFailure()
                    }
                    .subscribe({
                        /* no op */
                    }, {
                        /* no op */
                    })
        }
    }

    fun getSkuDetails(productType: String): List<SkuDetails> {
        // Asks the library for details of every product id from InAppBillingUtils, of the given
        // type.
        return appBilling.getSkuDetails(productType, *product_ids)
    }
}
