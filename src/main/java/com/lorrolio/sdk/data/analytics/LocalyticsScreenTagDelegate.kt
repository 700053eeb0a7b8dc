/*
 * Observes a lifecycle and tags the stored screen name through TagManager on every ON_START,
 * skipping a null or empty name.
 */
package com.lorrolio.sdk.data.analytics

import android.arch.lifecycle.Lifecycle
import android.arch.lifecycle.LifecycleObserver
import android.arch.lifecycle.OnLifecycleEvent

import com.gardenor.analytics.TagManager

class LocalyticsScreenTagDelegate(private var screenName: String?) : LifecycleObserver {
    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    fun onStart() {
        tagScreen(screenName)
    }

    /**
     * Tags the name it is given, not the stored field, and leaves screenName unchanged.
     */
    fun tagScreen(screenName: String?) {
        if (!screenName.isNullOrEmpty()) TagManager.loca().tagScreen(screenName)
    }
}
