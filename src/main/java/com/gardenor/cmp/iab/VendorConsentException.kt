/*
 * Sealed unchecked base type for the create and parse consent errors.
 */
package com.gardenor.cmp.iab

sealed class VendorConsentException(
        message: String
) : RuntimeException(message)
