package com.lorrolio.sdk.data.ads

import android.app.Activity
import android.arch.lifecycle.Lifecycle
import android.arch.lifecycle.LifecycleObserver
import android.arch.lifecycle.MutableLiveData
import android.arch.lifecycle.OnLifecycleEvent
import android.support.v7.app.AppCompatActivity
import com.gardenor.core.ads.interstitial.adapters.EasyInterstitialBaseAdapter
import com.lorrolio.sdk.data.adapters.DelayedAdMobIntersitialAdapter
import com.lorrolio.sdk.data.analytics.Localytics
import com.lorrolio.sdk.data.analytics.models.AdDisplayed
import com.lorrolio.sdk.data.manager.AdsManager

/**
 * The interstitial between the results and the next screen: it loads while the results show, and
 * showAd plays it on every second call. state turns to GoToNext when the player may move on: at
 * once when no ad plays, or when the ad is closed.
 */
class InterstitialDelegate(activity: AppCompatActivity, private val adapter: DelayedAdMobIntersitialAdapter) : LifecycleObserver, EasyInterstitialBaseAdapter.Listener {

    enum class State {
        ShowAd,
        GoToNext
    }

    val state = MutableLiveData<State>()
    private var loaded = false

    init {
        adapter.listener = this
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
    fun onCreate() {
        adapter.load()
    }

    fun showAd(activity: Activity) {
        if (AdsManager.get().showResultInter() && loaded) {
            loaded = false
            state.value = State.ShowAd
            AdDisplayed(Localytics.Ad.INTERSTITIAL, Localytics.Ad.INTERSTITIAL_VALUE).tag()
            adapter.show()
        } else {
            state.value = State.GoToNext
        }
    }

    override fun onInterstitialLoaded() {
        loaded = true
    }

    override fun onInterstitialFailed(e: Exception?) {
        loaded = false
    }

    override fun onInterstitialDismissed(errorCode: Int) {
        state.value = State.GoToNext
    }

    override fun onInterstitialClicked() {
    }
}
