package com.gardenor.cmp.util.customtabs

/**
 * Told when the custom tabs service connects to or disconnects from a [CustomTabsActivityHelper].
 */
interface ConnectionCallback {
    fun onCustomTabsConnected()
    fun onCustomTabsDisconnected()
}
