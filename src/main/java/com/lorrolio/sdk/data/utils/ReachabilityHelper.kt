package com.lorrolio.sdk.data.utils

import android.content.Context
import android.net.ConnectivityManager

object ReachabilityHelper {

    /**
     * True when the active network is both connected and available.
     */
    fun isConnected(context: Context): Boolean {
        val manager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager?
        val info = manager?.activeNetworkInfo ?: return false
        return info.isConnected && info.isAvailable
    }
}
