package com.gardenor.core.ads.interstitial.adapters

/**
 * One ad network's interstitial: loads it, then shows it, telling its [listener] what happens.
 */
abstract class EasyInterstitialBaseAdapter {

    var listener: Listener? = null

    /**
     * Starts loading; the listener hears [Listener.onInterstitialLoaded] or
     * [Listener.onInterstitialFailed].
     */
    abstract fun load()

    /**
     * Shows the loaded interstitial; the listener hears [Listener.onInterstitialDismissed] when it
     * closes.
     */
    abstract fun show()

    interface Listener {
        fun onInterstitialLoaded()
        fun onInterstitialFailed(e: Exception?)
        fun onInterstitialDismissed(errorCode: Int)
        fun onInterstitialClicked()
    }
}
