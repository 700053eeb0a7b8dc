package com.gardenor.cmp.geography

/**
 * Listener used by a [GeographyChecker] to notify results.
 */
interface GeographyInfoListener {
    /**
     * info is UNKNOWN (-1), IN_EUROPE (0) or OUT_OF_EUROPE (1).
     */
    fun onGeographyInfoReceived(@GeographyInfo info: Int)
}
