/*
 * Range record for one vendor: a cleared type bit, then a 16-bit vendor id, 17 bits in all. It is
 * valid only for ids 1..maxVendorId.
 */
package com.gardenor.cmp.iab

internal data class SingleRangeEntry(private val vendorId: Int) : RangeEntry {
    override val size: Int = 17
    override fun appendTo(buffer: Bits, currentOffset: Int): Int {
        var offsetCpy = currentOffset
        buffer.unsetBit(offsetCpy++) //isRangeEntry
        buffer.setInt(offsetCpy, 16, vendorId)
        offsetCpy += 16
        return offsetCpy
    }

    override fun isValid(maxVendorId: Int): Boolean = vendorId in 1..maxVendorId
}
