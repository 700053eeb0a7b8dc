package com.gardenor.core.deeplink.interfaces

import android.content.Context
import android.net.Uri

/**
 * Opens the screen a deep link names.
 */
interface IDeepLinkingResolver {
    fun openFromUri(context: Context?, uri: Uri?, openInside: Boolean)
}
