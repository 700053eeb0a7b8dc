/*
 * Reads and writes consent in the default shared preferences under IAB key names. initIABVariables
 * marks a CMP as present and GDPR as applying. saveIABConsent builds a consent string through
 * VendorConsent and stores it, along with the purpose and vendor choices as strings of 0s and 1s.
 */
package com.gardenor.cmp.iab

import android.content.Context
import android.content.SharedPreferences
import android.preference.PreferenceManager
import android.support.annotation.VisibleForTesting
import androidx.core.content.edit
import java.util.Date

private const val CMP_ID = 1
private const val CMP_VERSION = 1

@VisibleForTesting(otherwise = VisibleForTesting.PRIVATE)
const val SUBJECT_TO_GDPR = "IABConsent_SubjectToGDPR"
@VisibleForTesting(otherwise = VisibleForTesting.PRIVATE)
const val CONSENT_STRING = "IABConsent_ConsentString"
@VisibleForTesting(otherwise = VisibleForTesting.PRIVATE)
const val PARSED_PURPOSE_CONSENTS = "IABConsent_ParsedPurposeConsents"
@VisibleForTesting(otherwise = VisibleForTesting.PRIVATE)
const val PARSED_VENDOR_CONSENTS = "IABConsent_ParsedVendorConsents"
@VisibleForTesting(otherwise = VisibleForTesting.PRIVATE)
const val CMP_PRESENT = "IABConsent_CMPPresent"

internal fun Context.getDefaultPrefs(): SharedPreferences = PreferenceManager.getDefaultSharedPreferences(this)

internal fun SharedPreferences.initIABVariables() = edit {
    putBoolean(CMP_PRESENT, true)
    putString(SUBJECT_TO_GDPR, "1")
}

internal fun SharedPreferences.getIABConsentString(): String? = getString(CONSENT_STRING, null)

internal fun SharedPreferences.saveIABConsent(
    language: String,
    allowedPurposeIds: IntArray,
    allowedVendorIds: IntArray
) {
    val now = Date()
    // The stored string is parsed only to keep its creation date, so repeated saves keep the first
    // date while the update date becomes now.
    val previousConsent = getIABConsentString()?.let { VendorConsent.fromBase64String(it) }
    val consentCreateDate = previousConsent?.consentRecordCreatedDate ?: now
    val consents = VendorConsent.create(
        consentCreateDate,
        now,
        CMP_ID,
        CMP_VERSION,
        0,
        language.toUpperCase(),
        GlobalVendorListInfo.VERSION,
        GlobalVendorListInfo.MAX_VENDOR_ID,
        allowedPurposeIds,
        1,
        intArrayOf(),
        allowedVendorIds.asSequence().filter {
            it in 1..GlobalVendorListInfo.MAX_VENDOR_ID
        }.map {
            SingleRangeEntry(it)
        }.toList(),
        false
    )
    // One digit per listed purpose, in order. For example, allowed ids 1 and 3 give 10100.
    val purposesAsString = GlobalVendorListInfo.PURPOSES.joinToString(separator = "") {
        if (allowedPurposeIds.contains(it)) "1" else "0"
    }
    // One digit per vendor id from 1 to MAX_VENDOR_ID, so the string is always 670 characters
    // long.
    val vendorsAsString = (1..GlobalVendorListInfo.MAX_VENDOR_ID).joinToString(separator = "") {
        if (allowedVendorIds.contains(it)) "1" else "0"
    }
    edit {
        putString(CONSENT_STRING, consents.toBase64String())
        putString(PARSED_PURPOSE_CONSENTS, purposesAsString)
        putString(PARSED_VENDOR_CONSENTS, vendorsAsString)
    }
}
