/*
 * Range record for a span of vendors: a set type bit, then 16-bit start and end ids, 33 bits in
 * all.
 */
package com.gardenor.cmp.iab

internal data class StartEndRangeEntry(private val startVendorId: Int, private val endVendorId: Int) : RangeEntry {

    override val size: Int = 33

    override fun appendTo(buffer: Bits, currentOffset: Int): Int {
        var offsetCpy = currentOffset
        buffer.setBit(offsetCpy++) //isRangeEntry
        buffer.setInt(offsetCpy, 16, startVendorId)
        offsetCpy += 16
        buffer.setInt(offsetCpy, 16, endVendorId)
        offsetCpy += 16
        return offsetCpy
    }

    /**
     * Start must be positive and strictly below end, and end must be at most maxVendorId. For
     * example, (5, 5) fails.
     */
    override fun isValid(maxVendorId: Int): Boolean =
        startVendorId > 0 && endVendorId > 0 && startVendorId < endVendorId && endVendorId <= maxVendorId
}
