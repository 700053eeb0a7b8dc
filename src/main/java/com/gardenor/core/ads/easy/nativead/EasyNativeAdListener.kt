package com.gardenor.core.ads.easy.nativead

/**
 * Told the outcome of a native ad load; T is the ad network's native ad type.
 */
interface EasyNativeAdListener<T> {
    fun onNativeAdLoaded(ad: T)
    fun onNativeAdFailed(adType: String, e: Exception)
    fun onNoNativeToLoad()
}
