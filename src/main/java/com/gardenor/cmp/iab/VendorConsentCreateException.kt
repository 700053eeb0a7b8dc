/*
 * Signals invalid arguments when building a consent record through create.
 */
package com.gardenor.cmp.iab

class VendorConsentCreateException(
        message: String
) : VendorConsentException(message)
