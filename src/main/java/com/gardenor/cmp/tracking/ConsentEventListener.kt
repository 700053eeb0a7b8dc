/*
 * Callback contract for a consent flow: one notice when it starts, one when it finishes with a
 * screen index and optional status.
 */
package com.gardenor.cmp.tracking

import com.gardenor.cmp.manager.ConsentStatus

interface ConsentEventListener {

    companion object {
        const val GLOBAL_SCREEN: Int = 0
        const val SPECIFIC_SCREEN: Int = 1
    }

    fun onConsentStarted()

    fun onConsentFinished(screenIndex: Int, status: ConsentStatus?)
}
