package com.lorrolio.sdk.data.utils

import com.gardenor.core.iab.models.SkuDetails
import kotlin.math.roundToInt

/**
 * The coin packs sold in the store, cheapest first. Each product id is bought again and again, so
 * every purchase is consumed and adds the pack's coins.
 */
object InAppBillingUtils {

    /**
     * The order matters: the store shows pack n with picture piece_0n.
     */
    val productIds = arrayOf(
        "com.lorrolio.seconds.app.coins.pack1",
        "com.lorrolio.seconds.app.coins.pack2",
        "com.lorrolio.seconds.app.coins.pack3",
        "com.lorrolio.seconds.app.coins.pack4",
        "com.lorrolio.seconds.app.coins.pack5",
        "com.lorrolio.seconds.app.coins.pack6"
    )

    private val coins = intArrayOf(200, 500, 1400, 3000, 7000, 20000)

    private const val TOP_SELL_INDEX = 2

    /**
     * Details of the last store query, shown until the billing service answers again. Empty until
     * one arrives.
     */
    var cachedSkuDetails: List<SkuDetails> = emptyList()

    fun getProductsIds(): Array<String> = productIds

    /**
     * An unknown product gives no coins.
     */
    fun getCoins(productId: String): Int = coins.getOrElse(productIds.indexOf(productId)) { 0 }

    fun isTopSell(productId: String): Boolean = productId == productIds[TOP_SELL_INDEX]

    fun isBestPrice(productId: String): Boolean = productId == productIds.last()

    /**
     * How much cheaper one coin of item is than one coin of reference, in percent rounded to the
     * nearest whole number: 200 coins for 1.00 against 500 coins for 2.00 gives 20. 0 when item
     * is no cheaper or a price or pack is unknown.
     */
    fun getDiscountPrice(item: SkuDetails, reference: SkuDetails): Int {
        val itemCoins = getCoins(item.productId)
        val referenceCoins = getCoins(reference.productId)
        if (itemCoins == 0 || referenceCoins == 0 || item.priceAmountMicros.toDouble() <= 0 || reference.priceAmountMicros.toDouble() <= 0) return 0
        val itemCoinPrice = item.priceAmountMicros.toDouble() / itemCoins
        val referenceCoinPrice = reference.priceAmountMicros.toDouble() / referenceCoins
        return maxOf(0, ((1 - itemCoinPrice / referenceCoinPrice) * 100).roundToInt())
    }
}
