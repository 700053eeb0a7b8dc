package com.gardenor.core.share.models

/**
 * A share sent: the package of the application the user picked.
 */
data class EasyShareEvent(val packageName: String)
