package com.gardenor.cmp.util.customtabs

import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.support.customtabs.CustomTabsService

/**
 * The package of a browser that serves custom tabs: the default browser when it does, else the
 * first one found; null when none does.
 */
fun getCustomTabsPackage(context: Context): String? {
    val packageManager = context.packageManager
    val viewIntent = Intent(Intent.ACTION_VIEW, Uri.parse("http://www.example.com"))
    val defaultBrowser = packageManager.resolveActivity(viewIntent, 0)?.activityInfo?.packageName
    val withCustomTabs = packageManager.queryIntentActivities(viewIntent, PackageManager.MATCH_ALL)
            .map { it.activityInfo.packageName }
            .filter { packageName ->
                val serviceIntent = Intent(CustomTabsService.ACTION_CUSTOM_TABS_CONNECTION).setPackage(packageName)
                packageManager.resolveService(serviceIntent, 0) != null
            }
    return defaultBrowser?.takeIf { it in withCustomTabs } ?: withCustomTabs.firstOrNull()
}
