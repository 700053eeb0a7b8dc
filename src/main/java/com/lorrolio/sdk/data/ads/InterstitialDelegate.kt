package com.lorrolio.sdk.data.ads

import android.app.Activity
import android.arch.lifecycle.Lifecycle
import android.arch.lifecycle.LifecycleObserver
import android.arch.lifecycle.MutableLiveData
import android.arch.lifecycle.OnLifecycleEvent
import android.support.v7.app.AppCompatActivity
import com.lorrolio.sdk.data.adapters.DelayedAdMobIntersitialAdapter
import com.lorrolio.sdk.data.analytics.Localytics
import com.lorrolio.sdk.data.analytics.models.AdDisplayed
import com.lorrolio.sdk.data.manager.AdsManager

/**
 * Shows the interstitial between the results and the next screen: the ad loads while the results
 * show, and showAd plays it on every second call. state turns to GoToNext when the player may move
 * on: at once when no ad plays, or when the ad is closed.
 */
class InterstitialDelegate(activity: AppCompatActivity, private val adapter: DelayedAdMobIntersitialAdapter) : LifecycleObserver {

    enum class State {
        ShowAd,
        GoToNext
    }

    val state = MutableLiveData<State>()

    init {
        adapter.onClosed = { state.value = State.GoToNext }
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
    fun onCreate() {
        adapter.load()
    }

    fun showAd(activity: Activity) {
        if (AdsManager.get().showResultInter() && adapter.isLoaded() && !activity.isFinishing) {
            state.value = State.ShowAd
            AdDisplayed(Localytics.Ad.INTERSTITIAL, Localytics.Ad.INTERSTITIAL_VALUE).tag()
            adapter.show()
        } else {
            state.value = State.GoToNext
        }
    }
}
