/*
 * Reads and writes a bit-packed vendor consent record. The record holds a fixed header of dates,
 * CMP ids, language and 24 purpose bits, then vendor consents stored either as one bit per vendor
 * or as a list of single ids and id ranges. The record is kept in a Bits value, and every property
 * decodes its field from it on each access, so nothing is cached. The companion builds records
 * from arguments through create or from URL-safe Base64 through fromBase64String, and
 * toBase64String turns a record back into text.
 */
package com.gardenor.cmp.iab

import android.util.Base64
import java.util.Date

/**
 * Each getter passes a bit offset and a width, and the header fields sit back to back; for
 * example, the created date spans bits 6 to 41 and the updated date starts at 42.
 */
data class VendorConsent(private val bits: Bits) {

    val version: Int
        get() = bits.getInt(0, 6)
    val consentRecordCreatedDate: Date
        get() = bits.getDate(6, 36)
    val consentRecordLastUpdatedDate: Date
        get() = bits.getDate(42, 36)
    val cmpId: Int
        get() = bits.getInt(78, 12)
    val cmpVersion: Int
        get() = bits.getInt(90, 12)
    val consentScreen: Int
        get() = bits.getInt(102, 6)
    val consentLanguage: String
        get() = bits.getSixBitString(108, 12)
    val vendorListVersion: Int
        get() = bits.getInt(120, 12)

    val allowedPurposeIds: Set<Int>
        get() {
            // Purpose n is stored at bit 131 + n, so bits 132 to 155 cover purposes 1 to 24; a set
            // bit 140, for example, yields purpose 9.
            return (132..155).filterTo(mutableSetOf()) { bits.getBit(it) }
                .map { it - 131 }
                .toSet()
        }

    /**
     * A single bit at offset 172 selects the vendor layout: 1 means entries starting at bit 173,
     * and anything else means one bit per vendor.
     */
    private val encodingType: Int
        get() = bits.getInt(172, 1)
    val maxVendorId: Int
        get() = bits.getInt(156, 16)

    val allowedVendorIds: Set<Int>
        get() {
            val allowedVendorIds = mutableSetOf<Int>()
            // In range mode the entries are expanded into resultSet. That set is taken as is, or,
            // when the default bit is set, inverted against 1..maxVendorId, so the entries list
            // the exceptions to the default.
            if (encodingType == 1) {
                val resultSet = mutableSetOf<Int>()
                val defaultConsent = bits.getBit(173)
                val numEntries = bits.getInt(174, 12)
                var currOffset = 186
                // Each entry begins with a flag bit. A range entry then takes two 16-bit ids (33
                // bits in all) and a single entry one 16-bit id (17 bits), and currOffset must
                // advance by exactly those widths for the next entry to be read correctly.
                for (i in 0 until numEntries) {
                    val rangeFlag = bits.getBit(currOffset++)
                    if (rangeFlag) {
                        val startVendorId = bits.getInt(currOffset, 16)
                        currOffset += 16
                        val endVendorId = bits.getInt(currOffset, 16)
                        currOffset += 16
                        // An entry that breaks the id rules throws VendorConsentParseException out
                        // of the getter rather than being skipped.
                        validate(startVendorId, endVendorId)
                        resultSet.addAll(startVendorId..endVendorId)
                    } else {
                        val singleId = bits.getInt(currOffset, 16)
                        currOffset += 16
                        validate(singleId)
                        resultSet.add(singleId)
                    }
                }
                if (defaultConsent) {
                    // Example: maxVendorId 5, default bit set and one entry covering 2..3 give {1,
                    // 4, 5}.
                    allowedVendorIds += (1..maxVendorId).filter { !resultSet.contains(it) }
                } else {
                    allowedVendorIds += resultSet
                }
            } else {
                // Vendor n sits at bit 172 + n, so vendor 1 is at 173 and the last vendor is at
                // 172 + maxVendorId.
                allowedVendorIds += (173 until 173 + maxVendorId)
                    .filterTo(mutableSetOf()) { bits.getBit(it) }
                    .map { it - 172 }
            }
            return allowedVendorIds.toSet()
        }

    @Throws(VendorConsentParseException::class)
    private fun validate(startVendorId: Int, endVendorId: Int) {
        if (startVendorId > endVendorId || endVendorId > maxVendorId) {
            throw VendorConsentParseException("Start vendor id must be smaller or equal to end vendor id and end vendor id must be smaller or equal to max vendor id")
        }
    }

    @Throws(VendorConsentParseException::class)
    private fun validate(vendorId: Int) {
        if (vendorId > maxVendorId) {
            throw VendorConsentParseException("Single vendor id must be smaller or equal to max vendor id")
        }
    }

    fun isPurposeAllowed(purposeId: Int): Boolean {
        // Ids outside 1..24 return false instead of reading bits beyond the purpose field.
        return if (purposeId in 1..24) {
            bits.getBit(131 + purposeId)
        } else {
            false
        }
    }

    /**
     * Walks the same entry layout as allowedVendorIds but returns at the first entry containing
     * vendorId, so entries after a match are not validated.
     */
    private fun isVendorPresentInRange(vendorId: Int): Boolean {
        val numEntries = bits.getInt(174, 12)
        var currOffset = 186
        for (i in 0 until numEntries) {
            val rangeFlag = bits.getBit(currOffset++)
            if (rangeFlag) {
                val startVendorId = bits.getInt(currOffset, 16)
                currOffset += 16
                val endVendorId = bits.getInt(currOffset, 16)
                currOffset += 16
                validate(startVendorId, endVendorId)
                if (vendorId in startVendorId..endVendorId) {
                    return true
                }
            } else {
                val singleId = bits.getInt(currOffset, 16)
                currOffset += 16
                validate(singleId, maxVendorId)
                if (vendorId == singleId) {
                    return true
                }
            }
        }
        return false
    }

    fun isVendorAllowed(vendorId: Int): Boolean {
        // Ids below 1 or above maxVendorId are refused before either encoding is consulted.
        if (vendorId !in 1..maxVendorId) {
            return false
        }

        return if (encodingType == 1) { // encoding type is range
            val defaultConsent = bits.getBit(173)
            // Membership in the entries flips the default: with default 0 a listed vendor is
            // allowed, and with default 1 a listed vendor is refused while every unlisted one is
            // allowed.
            isVendorPresentInRange(vendorId) != defaultConsent
        } else { // encoding type is list of bits
            bits.getBit(172 + vendorId)
        }
    }

    /**
     * Uses the URL-safe alphabet without line breaks or padding, which fromBase64String can
     * decode.
     */
    fun toBase64String(): String = Base64.encodeToString(bits.bytes, BASE64_ENCODE_FLAGS)

    companion object {

        private const val VERSION = 1
        private const val BASE64_ENCODE_FLAGS = Base64.URL_SAFE or Base64.NO_WRAP or Base64.NO_PADDING
        private const val BASE64_DECODE_FLAGS = Base64.URL_SAFE or Base64.NO_PADDING
        /**
         * @param consentRecordCreatedDate Date representing when the consent string was created
         * @param consentRecordLastUpdatedDate Date representing when the consent string was last updated
         * @param cmpId Consent Management Platform ID
         * @param cmpVersion Consent Management Platform version
         * @param consentScreenId Screen number within the Consent Management Platform
         * @param consentLanguage Two letter code comprised of capital ISO 639-1 alpha-2 characters
         * @param vendorListVersion The version of the vendor list used to create this consent
         * @param maxVendorId Maximum ID used for a vendor
         * @param allowedPurposeIds Array of purpose IDs that the user has allowed. Valid range is 1-24. An empty array means that all purposes are therefore disallowed.
         * @param vendorEncodingType Vendor encoding type, either 1 (RANGE) or 0 (LIST)
         * @param vendorsBitField BitField field for vendors in case the vendor encoding type was LIST. An empty array means that all vendors are disallowed.
         * @param rangeEntries A list of range entries in case the vendor encoding type is RANGE
         * @param defaultConsent Default consent in case the vendor encoding type is RANGE
         */
        @Throws(VendorConsentCreateException::class)
        internal fun create(consentRecordCreatedDate: Date,
                   consentRecordLastUpdatedDate: Date,
                   cmpId: Int,
                   cmpVersion: Int,
                   consentScreenId: Int = 0,
                   consentLanguage: String,
                   vendorListVersion: Int,
                   maxVendorId: Int,
                   allowedPurposeIds: IntArray = intArrayOf(),
                   vendorEncodingType: Int = 1,
                   vendorsBitField: IntArray = intArrayOf(),
                   rangeEntries: Collection<RangeEntry> = listOf(),
                   defaultConsent: Boolean = false
        ): VendorConsent {
            //Validations
            if (vendorListVersion <= 0) {
                throw VendorConsentCreateException("Invalid value for vendorListVersion:$vendorListVersion")
            }
            if (maxVendorId <= 0) {
                throw VendorConsentCreateException("Invalid value for maxVendorId:$maxVendorId")
            }
            // Invalid encoding types and purpose ids raise IllegalArgumentException, while bad
            // list versions, max ids and range entries raise VendorConsentCreateException.
            if (vendorEncodingType != 0 && vendorEncodingType != 1) {
                throw IllegalArgumentException("Illegal value for argument vendorEncodingType:$vendorEncodingType")
            }
            if (allowedPurposeIds.any { it < 0 || it > 24 }) {
                throw IllegalArgumentException("Invalid purpose ID found")
            }
            // Range entries are checked against maxVendorId only in range mode; in list mode
            // rangeEntries is ignored entirely.
            if (vendorEncodingType == 1 && rangeEntries.isNotEmpty() && rangeEntries.any { !it.isValid(maxVendorId) }) {
                throw VendorConsentCreateException("Invalid range entries found")
            }

            // Range mode needs the 186 header bits plus each entry's size, and list mode needs 173
            // header bits plus one bit per vendor. Example: list mode with maxVendorId 10 gives
            // 183 bits, which is 22 full bytes plus 7 bits, so 23 bytes.
            val bitCount = if (vendorEncodingType == 1) {
                186 + rangeEntries.sumBy { (it.size) }
            } else { //vendorEncodingType is bitField
                173 + maxVendorId
            }
            // round the bit count up to whole bytes
            val bitField = Bits(ByteArray(bitCount / 8 + if (bitCount % 8 == 0) 0 else 1))

            // VERSION is written here so that fromBase64String accepts the encoded result.
            bitField.setInt(0, 6, VERSION)
            bitField.setDate(6, 36, consentRecordCreatedDate)
            bitField.setDate(42, 36, consentRecordLastUpdatedDate)

            bitField.setInt(78, 12, cmpId)
            bitField.setInt(90, 12, cmpVersion)
            bitField.setInt(102, 6, consentScreenId)
            bitField.setSixBitString(108, 12, consentLanguage)

            bitField.setInt(120, 12, vendorListVersion)
            (1..24).forEachIndexed { idx, purposeId ->
                if (purposeId in allowedPurposeIds) {
                    // Purpose id p lands on bit 131 + p, matching isPurposeAllowed; ids in
                    // allowedPurposeIds outside 1..24 are never looked up.
                    bitField.setBit(132 + idx)
                } else {
                    bitField.unsetBit(132 + idx)
                }
            }

            bitField.setInt(156, 16, maxVendorId)
            bitField.setInt(172, 1, vendorEncodingType)

            var currentOffset = 173

            if (vendorEncodingType == 1) { //vendorEncodingType == RANGE
                if (defaultConsent) {
                    // The default bit is written at 173, and the 12-bit entry count follows it, so
                    // the entries start at bit 186 as the readers expect.
                    bitField.setBit(currentOffset++)
                } else {
                    bitField.unsetBit(currentOffset++)
                }

                bitField.setInt(currentOffset, 12, rangeEntries.size)
                currentOffset += 12

                // appendTo returns the offset after the entry it wrote, and fold feeds that to the
                // next entry, so entries are laid out back to back.
                rangeEntries.fold(currentOffset) { offset: Int, rangeEntry: RangeEntry ->
                    rangeEntry.appendTo(bitField, offset)
                }
            } else { // vendorEncodingType == LIST
                (1..maxVendorId).forEach { vendorId ->
                    if (vendorId in vendorsBitField) {
                        // Only ids 1..maxVendorId are written, so larger ids in vendorsBitField
                        // are dropped silently.
                        bitField.setBit(172 + vendorId)
                    } else {
                        bitField.unsetBit(172 + vendorId)
                    }
                }
            }

            return VendorConsent(bitField)
        }

        fun fromBase64String(encodedString: String): VendorConsent {
            // Blank input and any version other than VERSION fail through require with
            // IllegalArgumentException. The other fields are not checked until they are read.
            require(encodedString.isNotBlank()) {
                "Consent string should not be empty"
            }
            val bytes = Base64.decode(encodedString, BASE64_DECODE_FLAGS)
            val bitField = Bits(bytes)
            require(bitField.getInt(0, 6) == VERSION) {
                "Unsupported version"
            }
            return VendorConsent(bitField)
        }
    }
}
