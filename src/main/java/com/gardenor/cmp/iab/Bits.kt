/*
 * Reads and writes fixed-width fields in a byte array, counting bits from the highest bit of byte
 * 0. Each typed accessor goes through getLong or setLong, which walk the field one bit at a time
 * via getBit, setBit and unsetBit. Every bit access is therefore bounds-checked, and an index past
 * the array raises VendorConsentParseException. Writes change the shared bytes array in place.
 */
package com.gardenor.cmp.iab

import java.util.Date

/**
 * The bit field of an IAB consent string: bit 0 is the highest bit of the first byte, integers
 * are written with their highest bit first, dates are deciseconds since the epoch and letters
 * are six-bit values from 'A'.
 */
class Bits(val bytes: ByteArray) {

    fun getBit(index: Int): Boolean {
        checkLength(index)
        // Bit 11 lies in byte 1 (11 / 8) under the mask 0x80 ushr 3 = 0x10, so indexes run from
        // the high bit down within each byte.
        return bytes[index / 8].toInt() and (0x80 ushr (index % 8)) != 0
    }

    fun setBit(index: Int) {
        checkLength(index)
        bytes[index / 8] = (bytes[index / 8].toInt() or (0x80 ushr (index % 8))).toByte()
    }

    fun unsetBit(index: Int) {
        checkLength(index)
        // The inverted mask keeps every other bit of the byte; for index 3 the byte is ANDed with
        // the complement of 0x10.
        bytes[index / 8] = (bytes[index / 8].toInt() and (0x80 ushr (index % 8)).inv()).toByte()
    }

    fun getInt(startInclusive: Int, size: Int): Int = getLong(startInclusive, size).toInt()

    fun setInt(startInclusive: Int, size: Int, value: Int) = setLong(startInclusive, size, value.toLong())

    /**
     * Stored values count tenths of a second, so a stored 15 gives Date(1500).
     */
    fun getDate(startInclusive: Int, size: Int): Date = Date(getLong(startInclusive, size) * 100)

    /**
     * Integer division drops anything below a decisecond, so 1599 ms is written as 15 and read
     * back as 1500.
     */
    fun setDate(startInclusive: Int, size: Int, date: Date) = setLong(startInclusive, size, date.time / 100)

    fun getSixBitString(startInclusive: Int, size: Int): String {
        require(size % 6 == 0) { "String bit length must be a multiple of 6: $size" }
        // Each six-bit group is an offset from 'A': 0 gives A and 4 gives E, and a size of 12
        // yields two letters.
        return (0 until size / 6).map { 'A' + getInt(startInclusive + it * 6, 6) }.joinToString("")
    }

    fun setSixBitString(startInclusive: Int, size: Int, value: String) {
        require(size % 6 == 0 && value.length == size / 6) { "String must be ${size / 6} letters: $value" }
        value.forEachIndexed { i, c ->
            require(c in 'A'..'Z') { "Only letters A to Z can be written: $value" }
            setInt(startInclusive + i * 6, 6, c - 'A')
        }
    }

    private fun getLong(startInclusive: Int, size: Int): Long {
        var value = 0L
        // Each earlier bit is shifted left before the next is added, so the bits 1, 0, 1 give
        // 0b101 = 5.
        for (i in 0 until size) {
            value = value shl 1
            if (getBit(startInclusive + i)) value = value or 1L
        }
        return value
    }

    private fun setLong(startInclusive: Int, size: Int, value: Long) {
        // Size 64 skips the range check because 1L shl 64 shifts by 0 on the JVM and gives 1,
        // which would admit only 0. Writing 5 in 2 bits fails, since 5 is not below 4.
        require(size == 64 || value in 0 until (1L shl size)) { "$value does not fit in $size bits" }
        for (i in 0 until size) {
            // Field bit i takes value bit size-1-i, so 5 in 3 bits writes 1, 0, 1 from
            // startInclusive. Zero bits are actively cleared, so old contents are overwritten.
            if (value and (1L shl (size - 1 - i)) != 0L) setBit(startInclusive + i) else unsetBit(startInclusive + i)
        }
    }

    private fun checkLength(index: Int) {
        if (index < 0 || index >= bytes.size * 8) {
            // The message counts the bits needed, so index 15 asks for at least 16.
            throw VendorConsentParseException("Expected consent string to contain at least ${index + 1} bits")
        }
    }
}
