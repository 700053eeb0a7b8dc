/*
 * Thrown when decoded vendor entries break id limits while being read.
 */
package com.gardenor.cmp.iab

class VendorConsentParseException(
        message: String
) : VendorConsentException(message)
