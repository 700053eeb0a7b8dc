/*
 * Fallback checker that posts UNKNOWN to the listener through postInMainThread, whatever the
 * device's location.
 */
package com.gardenor.cmp.geography

import com.gardenor.kutil.thread.postInMainThread

/**
 * Default geography checker, returning UNKNOWN.
 */
internal class DefaultGeographyChecker : GeographyChecker() {

    override fun checkGeography(listener: GeographyInfoListener?) {
        postInMainThread { listener?.onGeographyInfoReceived(UNKNOWN) }
    }
}
