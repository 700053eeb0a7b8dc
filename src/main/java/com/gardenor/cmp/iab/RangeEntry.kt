/*
 * Range record that writes itself into Bits and returns the next offset.
 */
package com.gardenor.cmp.iab

internal interface RangeEntry {
    val size: Int
    fun appendTo(buffer: Bits, currentOffset: Int): Int
    fun isValid(maxVendorId: Int): Boolean
}
