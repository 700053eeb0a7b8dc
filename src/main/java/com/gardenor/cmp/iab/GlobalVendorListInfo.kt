/*
 * Vendor-list version, purpose ids and highest vendor id used for encoding.
 */
package com.gardenor.cmp.iab

internal object GlobalVendorListInfo {
    const val VERSION = 161
    val PURPOSES = intArrayOf(1, 2, 3, 4, 5)
    const val MAX_VENDOR_ID = 670
}
