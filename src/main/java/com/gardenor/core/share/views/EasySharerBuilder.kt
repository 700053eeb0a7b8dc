package com.gardenor.core.share.views

import android.content.Context
import android.content.Intent
import android.support.v4.app.FragmentManager

/**
 * Shows the user the applications that can take a share intent; picking one sends it there.
 */
class EasySharerBuilder private constructor(
        private val fragmentManager: FragmentManager,
        private val intent: Intent
) {
    private var style = EasySharerStyle.BOTTOM_SHEET

    fun style(style: EasySharerStyle): EasySharerBuilder {
        this.style = style
        return this
    }

    fun show() {
        when (style) {
            EasySharerStyle.BOTTOM_SHEET -> EasySharerBottomSheet.newInstance(intent)
                    .show(fragmentManager, EasySharerBottomSheet.TAG)
        }
    }

    companion object {
        /**
         * The sheet is shown in the fragment manager, whose owner hears the shares when it is an
         * [com.gardenor.core.share.managers.EasySharerManager.OnShareListener].
         */
        @Suppress("UNUSED_PARAMETER")
        @JvmStatic
        fun with(context: Context, fragmentManager: FragmentManager, intent: Intent) =
                EasySharerBuilder(fragmentManager, intent)
    }
}
