/*
 * Supplies the display values for one store product row: price text, coin count, discount, header
 * title, title color, button drawable and coin picture. Each styling choice depends on whether
 * InAppBillingUtils marks the product id as top sell, best price or neither, and top sell is
 * always checked first. tierce1 is used only as the reference SKU in the discount calculation.
 * buyReward hands this row's SKU back to the adapter's listener, which starts the purchase.
 */
package com.lorrolio.seconds.app.store

import android.content.Context

import com.lorrolio.sdk.data.utils.InAppBillingUtils
import com.lorrolio.seconds.app.R
import com.lorrolio.seconds.app.shared.viewmodel.BaseViewModel
import com.gardenor.core.iab.models.SkuDetails

class StoreProductVM(private var tierce1: SkuDetails,
                     private var item: SkuDetails, private var purchaseItemListener: StoreProductsAdapter.PurchaseItemListener) :BaseViewModel() {

    companion object {

        fun build(tierce1: SkuDetails,
                  item: SkuDetails, purchaseItemListener: StoreProductsAdapter.PurchaseItemListener): StoreProductVM {
            return  StoreProductVM(tierce1, item, purchaseItemListener)
        }
    }

    fun buyReward() {
        purchaseItemListener.onPurchase(item)
    }

    fun showHeader(): Boolean = InAppBillingUtils.isTopSell(item.productId) || InAppBillingUtils.isBestPrice(item.productId)

    /**
     * Returns 0 when the product is neither top sell nor best price. That is exactly the case
     * where showHeader is false, and 0 is not a usable string resource.
     */
    fun getHeaderTitle(): Int {
        if (InAppBillingUtils.isTopSell(item.productId)) {
            return R.string.store_top_sale
        } else if (InAppBillingUtils.isBestPrice(item.productId)) {
            return R.string.store_profitable
        }
        return 0
    }

    /**
     * Falls back to the store_buy text when the SKU's price is null.
     */
    fun getPrice(c:Context) = item.price ?: c.getString(R.string.store_buy)

    fun getCoins(): String {
        return InAppBillingUtils.getCoins(item.productId).toString()
    }

    /**
     * InAppBillingUtils computes the discount from this item compared against tierce1.
     */
    fun getDiscount(): Int = InAppBillingUtils.getDiscountPrice(item, tierce1)

    /**
     * A product flagged as both gets top-sell styling. The result is purple for top sell, orange
     * for best price and blue_title otherwise.
     */
    fun getColorResource(): Int {
        var colorTitle = R.color.blue_title
        if (InAppBillingUtils.isTopSell(item.productId)) {
            colorTitle = R.color.purple
        } else if (InAppBillingUtils.isBestPrice(item.productId)) {
            colorTitle = R.color.orange
        }

        return colorTitle
    }

    /**
     * Uses the same precedence as getColorResource, so the button drawable and the title color
     * always match for a product.
     */
    fun getButtonResource(): Int {
        var colorButton = R.drawable.bt_validate_shape
        if (InAppBillingUtils.isTopSell(item.productId)) {
            colorButton = R.drawable.bt_validate_shape_violet
        } else if (InAppBillingUtils.isBestPrice(item.productId)) {
            colorButton = R.drawable.bt_validate_shape_orange
        }
        return colorButton
    }

    fun getPieceResource(): Int {
        val id = item.productId
        return getPictureCoins(id)
    }

    /**
     * Compares the sku with productIds entries 0 to 5 in order. Entry 0 and any sku that matches
     * none of them both get piece_01.
     */
    private fun getPictureCoins(sku: String): Int {
        var resId = R.drawable.piece_01
        if (sku == InAppBillingUtils.productIds[0]) {
        } else if (sku == InAppBillingUtils.productIds[1]) {
            resId = R.drawable.piece_02
        } else if (sku == InAppBillingUtils.productIds[2]) {
            resId = R.drawable.piece_03
        } else if (sku == InAppBillingUtils.productIds[3]) {
            resId = R.drawable.piece_04
        } else if (sku == InAppBillingUtils.productIds[4]) {
            resId = R.drawable.piece_05
        } else if (sku == InAppBillingUtils.productIds[5]) {
            resId = R.drawable.piece_06
        }

        return resId
    }
}
