package com.gardenor.core.application

import android.app.Application
import com.gardenor.core.application.managers.EasyApplicationStateManager
import com.localytics.android.Localytics

/**
 * Base application: tracks the resumed activity from the start, and integrates Localytics unless
 * the subclass does it itself.
 */
abstract class EasyApplication : Application() {

    override fun onCreate() {
        super.onCreate()
        // Registered before any activity starts, so the first one is already tracked.
        EasyApplicationStateManager.get(this)
        if (useLocalytics()) {
            Localytics.autoIntegrate(this)
        }
    }

    /**
     * False when the subclass integrates Localytics on its own terms.
     */
    protected open fun useLocalytics(): Boolean = true
}
