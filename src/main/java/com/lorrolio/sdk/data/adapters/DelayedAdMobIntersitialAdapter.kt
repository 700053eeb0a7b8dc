package com.lorrolio.sdk.data.adapters

import android.content.Context
import com.gardenor.core.ads.google.admob.models.EasyAdMobArgs
import com.gardenor.core.ads.interstitial.adapters.EasyInterstitialBaseAdapter
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.InterstitialAd

/**
 * An AdMob interstitial that is loaded ahead and shown later, when the screen asks for it (the
 * splash one is shown as soon as it is loaded).
 */
class DelayedAdMobIntersitialAdapter(context: Context, private val adMobArgs: EasyAdMobArgs) : EasyInterstitialBaseAdapter() {

    private val interstitialAd = InterstitialAd(context).apply { adUnitId = adMobArgs.adUnitId }

    override fun load() {
        interstitialAd.adListener = object : AdListener() {
            override fun onAdLoaded() {
                listener?.onInterstitialLoaded()
            }

            override fun onAdFailedToLoad(errorCode: Int) {
                listener?.onInterstitialFailed(Exception("AdMob error $errorCode"))
            }

            override fun onAdClicked() {
                listener?.onInterstitialClicked()
            }

            override fun onAdClosed() {
                listener?.onInterstitialDismissed(0)
            }
        }
        interstitialAd.loadAd(adMobArgs.adRequest)
    }

    override fun show() {
        interstitialAd.show()
    }
}
