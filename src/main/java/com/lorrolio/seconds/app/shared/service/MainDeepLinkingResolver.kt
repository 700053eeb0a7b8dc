/*
 * Answers any deep link by opening the home screen in its Pvp state, ignoring uri and openInside.
 */
package com.lorrolio.seconds.app.shared.service

import android.content.Context
import android.content.Intent
import android.net.Uri

import com.lorrolio.seconds.app.home.HomeActivity
import com.lorrolio.seconds.app.home.HomeVM
import com.gardenor.core.deeplink.interfaces.IDeepLinkingResolver

class MainDeepLinkingResolver : IDeepLinkingResolver {
    override fun openFromUri(context: Context?, uri: Uri?, openInside: Boolean) {
        // A null context does nothing.
        context?.apply {
            HomeActivity.openMe(this, HomeVM.Enums.State.Pvp, Intent.FLAG_ACTIVITY_CLEAR_TOP)
        }
    }
}
