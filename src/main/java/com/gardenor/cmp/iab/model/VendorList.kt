/*
 * Wraps the vendor list as the single JSON field vendors.
 */
package com.gardenor.cmp.iab.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class VendorList(val vendors: List<Vendor>)
