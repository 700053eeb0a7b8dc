package com.gardenor.core.share.views

/**
 * How the sharer lists the applications to share with.
 */
enum class EasySharerStyle {
    BOTTOM_SHEET
}
