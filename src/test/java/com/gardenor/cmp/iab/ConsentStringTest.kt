/*
 * Tests the round trip of a consent choice through shared preferences: saveIABConsent writes it,
 * getIABConsentString returns the Base64 string, and VendorConsent.fromBase64String parses it
 * back. The tests also check the parsed purpose and vendor strings saved next to it, that a second
 * save keeps the creation date, and how malformed strings fail. assertThrows lets one test check
 * several failures in turn.
 */
package com.gardenor.cmp.iab

import android.content.Context
import android.util.Base64
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** The consent popup stores the user's choice as an IAB consent string. */
@RunWith(RobolectricTestRunner::class)
class ConsentStringTest {

    private val prefs = RuntimeEnvironment.getApplication()
        .getSharedPreferences("consent", Context.MODE_PRIVATE)

    @Test
    fun savedConsentIsReadBackWithItsPurposesAndVendors() {
        // Vendor 900 is saved, but the test expects it to be absent from the allowed vendors read
        // back below.
        prefs.saveIABConsent("en", intArrayOf(1, 3), intArrayOf(2, 5, 900))

        val consent = VendorConsent.fromBase64String(prefs.getIABConsentString()!!)
        assertEquals(setOf(1, 3), consent.allowedPurposeIds)
        assertEquals(setOf(2, 5), consent.allowedVendorIds)
        assertTrue(consent.isVendorAllowed(5))
        assertFalse(consent.isVendorAllowed(3))
        assertFalse(consent.isPurposeAllowed(2))
        assertEquals("EN", consent.consentLanguage)
        assertEquals(GlobalVendorListInfo.VERSION, consent.vendorListVersion)
        // There is one character per id, starting from 1. Purposes 1 and 3 put a '1' in the first
        // and third places, which gives 10100. Vendors 2 and 5 give 01001 the same way, in a
        // string as long as MAX_VENDOR_ID.
        assertEquals("10100", prefs.getString(PARSED_PURPOSE_CONSENTS, null))
        val vendors = prefs.getString(PARSED_VENDOR_CONSENTS, null)!!
        assertEquals(GlobalVendorListInfo.MAX_VENDOR_ID, vendors.length)
        assertEquals("01001", vendors.substring(0, 5))
    }

    @Test
    fun aSecondSaveKeepsTheCreationDateAndReplacesTheChoice() {
        prefs.saveIABConsent("fr", intArrayOf(1, 2, 3, 4, 5), intArrayOf(7))
        val first = VendorConsent.fromBase64String(prefs.getIABConsentString()!!)
        // The pause makes the second save's update time strictly later than the first.
        Thread.sleep(200)
        prefs.saveIABConsent("fr", intArrayOf(), intArrayOf())

        val second = VendorConsent.fromBase64String(prefs.getIABConsentString()!!)
        assertEquals(first.consentRecordCreatedDate, second.consentRecordCreatedDate)
        assertTrue(second.consentRecordLastUpdatedDate.after(first.consentRecordLastUpdatedDate))
        assertTrue(second.allowedPurposeIds.isEmpty())
        assertFalse(second.isVendorAllowed(7))
    }

    @Test
    fun malformedConsentStringsAreRejected() {
        assertThrows<IllegalArgumentException> { VendorConsent.fromBase64String(" ") }
        val wrongVersion = Base64.encodeToString(ByteArray(30), Base64.URL_SAFE or Base64.NO_WRAP)
        assertThrows<IllegalArgumentException> { VendorConsent.fromBase64String(wrongVersion) }

        // The right version, but cut short: the error comes when the vendors are read.
        val truncated = Base64.encodeToString(byteArrayOf(0b00000100, 0, 0), Base64.URL_SAFE or Base64.NO_WRAP)
        val consent = VendorConsent.fromBase64String(truncated)
        assertThrows<VendorConsentParseException> { consent.allowedVendorIds }
    }

    /**
     * T is reified so that 'is T' can be checked at run time. The final AssertionError is thrown
     * outside the try, so the catch cannot mistake it for the expected failure.
     */
    private inline fun <reified T : Throwable> assertThrows(block: () -> Unit) {
        try {
            block()
        } catch (e: Throwable) {
            assertTrue("expected ${T::class.java.simpleName}, got $e", e is T)
            return
        }
        throw AssertionError("expected ${T::class.java.simpleName}")
    }
}
