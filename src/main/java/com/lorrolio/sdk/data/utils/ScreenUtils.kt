package com.lorrolio.sdk.data.utils

import android.app.Activity
import android.content.pm.ActivityInfo

object ScreenUtils {

    private const val TABLET_SMALLEST_WIDTH_DP = 600

    fun forcePortrait(activity: Activity) {
        activity.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
    }

    /**
     * Locks portrait on phones only; a tablet (smallest width of 600dp or more) keeps turning.
     */
    fun forceSmartphonePortrait(activity: Activity) {
        if (activity.resources.configuration.smallestScreenWidthDp < TABLET_SMALLEST_WIDTH_DP) {
            forcePortrait(activity)
        }
    }
}
