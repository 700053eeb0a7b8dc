package com.gardenor.cmp.util.customtabs

import android.app.Activity
import android.content.ComponentName
import android.support.customtabs.CustomTabsClient
import android.support.customtabs.CustomTabsServiceConnection
import android.support.customtabs.CustomTabsSession

/**
 * Keeps an activity bound to the custom tabs service while it is started, so links open in a
 * warmed-up tab with [session].
 */
class CustomTabsActivityHelper {

    private var client: CustomTabsClient? = null
    private var connection: CustomTabsServiceConnection? = null
    private var callback: ConnectionCallback? = null

    /**
     * A session of the bound service; null while unbound, or when no custom tabs provider exists.
     */
    var session: CustomTabsSession? = null
        get() {
            if (field == null) field = client?.newSession(null)
            return field
        }
        private set

    fun setCallback(callback: ConnectionCallback?) {
        this.callback = callback
    }

    /**
     * Binds to the custom tabs provider, if one is installed; nothing happens when already bound.
     */
    fun bindCustomTabsService(activity: Activity) {
        if (client != null || connection != null) return
        val packageName = getCustomTabsPackage(activity) ?: return
        val newConnection = object : CustomTabsServiceConnection() {
            override fun onCustomTabsServiceConnected(name: ComponentName, customTabsClient: CustomTabsClient) {
                client = customTabsClient
                customTabsClient.warmup(0)
                callback?.onCustomTabsConnected()
            }

            override fun onServiceDisconnected(name: ComponentName) {
                client = null
                session = null
                callback?.onCustomTabsDisconnected()
            }
        }
        if (CustomTabsClient.bindCustomTabsService(activity, packageName, newConnection)) {
            connection = newConnection
        }
    }

    fun unbindCustomTabsService(activity: Activity) {
        connection?.let { activity.unbindService(it) }
        client = null
        session = null
        connection = null
    }
}
