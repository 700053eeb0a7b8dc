/*
 * Base for fragments that turn on immersive fullscreen for their activity and tag the screen
 * through a lifecycle observer.
 */
package com.lorrolio.seconds.app.shared.fragment

import android.os.Bundle
import android.support.v4.app.Fragment

import com.lorrolio.sdk.data.analytics.LocalyticsScreenTagDelegate
import com.gardenor.util.screen.ImmersiveUtil

abstract class BaseFragment : Fragment() {
    protected lateinit var screenTagDelegate: LocalyticsScreenTagDelegate

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        ImmersiveUtil.setImmersiveFullscreenMode(activity, true)
        screenTagDelegate = LocalyticsScreenTagDelegate(getScreenName())
        lifecycle.addObserver(screenTagDelegate)
    }

    /**
     * Null by default; subclasses override it, and it is read once per onCreate.
     */
    open fun getScreenName(): String? {
        return null
    }
}
