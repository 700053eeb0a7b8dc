/*
 * Named ids for purposes 1 to 5, plus -1 for undefined.
 */
package com.gardenor.cmp.iab

object Purpose {
    const val UNDEFINED = -1
    const val STORAGE_AND_ACCESS = 1
    const val PERSONALIZATION = 2
    const val AD_SELECTION = 3
    const val CONTENT_DELIVERY = 4
    const val MEASUREMENT = 5
}
