/*
 * Observes a screen's lifecycle and loads one unified native ad through the AdMob AdLoader. The
 * loading and loaded flags keep loads from overlapping. loadNative sets loading before the
 * request. The load callback clears loading and sets loaded, while the failure callback clears
 * only loading. So onResume retries after a failure, but not while a request is pending or after a
 * success.
 */
package com.lorrolio.sdk.data.ads

import android.arch.lifecycle.Lifecycle
import android.arch.lifecycle.LifecycleObserver
import android.arch.lifecycle.OnLifecycleEvent
import android.content.Context
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.AdLoader
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.formats.UnifiedNativeAd
import com.lorrolio.sdk.data.ads.builder.MediationNative
import com.lorrolio.sdk.data.consent.addConsent
import com.lorrolio.sdk.data.manager.AdsManager
import com.lorrolio.sdk.data.utils.MediationUtils

/**
 * Loads the native ad that mediationNative describes when its screen is created, and tells the
 * result to mediationNative's listener. Coming back to the screen tries again when the last load
 * brought no ad.
 */
class NativeAdDelegate(private val context: Context, private val mediationNative: MediationNative) : LifecycleObserver {

    private var loading = false
    private var loaded = false

    @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
    fun onCreate() {
        loadNative()
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    fun onResume() {
        // For example, if the load started in onCreate fails, loading is false and loaded stays
        // false, so the next resume calls loadNative again.
        if (!loading && !loaded) loadNative()
    }

    /**
     * Public, and unlike onResume it checks no flags, so calling it while a load is pending starts
     * a second request.
     */
    fun loadNative() {
        val listener = mediationNative.listener
        val id = mediationNative.id
        // A null or empty id, or ads turned off, returns before any flag changes. Each later
        // resume then reports onNoNativeToLoad again.
        if (id.isNullOrEmpty() || !AdsManager.get().showAds()) {
            listener?.onNoNativeToLoad()
            return
        }
        loading = true
        // Null Vungle ids are dropped before the array reaches the request builder. The consent
        // extension is applied next.
        val request = MediationUtils.addVungleInfos(AdRequest.Builder(), *mediationNative.vungleIds.filterNotNull().toTypedArray())
            .addConsent()
            .build()
        AdLoader.Builder(context, id)
            .forUnifiedNativeAd(object : UnifiedNativeAd.OnUnifiedNativeAdLoadedListener {
                override fun onUnifiedNativeAdLoaded(ad: UnifiedNativeAd) {
                    loading = false
                    loaded = true
                    listener?.onNativeAdLoaded(ad)
                }
            })
            .withAdListener(object : AdListener() {
                override fun onAdFailedToLoad(errorCode: Int) {
                    loading = false
                    listener?.onNativeAdFailed(AD_TYPE, Exception("Native ad failed to load, error $errorCode"))
                }
            })
            .build()
            .loadAd(request)
    }

    companion object {
        private const val AD_TYPE = "admob"
    }
}
