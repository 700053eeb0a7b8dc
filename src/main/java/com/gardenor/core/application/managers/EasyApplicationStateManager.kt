package com.gardenor.core.application.managers

import android.app.Activity
import android.app.Application
import android.content.Context
import android.os.Bundle

/**
 * Follows the application's activities to know the last one resumed.
 */
class EasyApplicationStateManager private constructor() : Application.ActivityLifecycleCallbacks {

    /**
     * The activity in the foreground: the one resumed last, until it pauses; else null.
     */
    var lastActivity: Activity? = null
        private set

    override fun onActivityResumed(activity: Activity) {
        lastActivity = activity
    }

    override fun onActivityPaused(activity: Activity) {
        if (lastActivity === activity) lastActivity = null
    }

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {}
    override fun onActivityStarted(activity: Activity) {}
    override fun onActivityDestroyed(activity: Activity) {}
    override fun onActivityStopped(activity: Activity) {}
    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}

    companion object {
        private var instance: EasyApplicationStateManager? = null

        /**
         * The one manager; the first call registers it with the application of the context.
         */
        @JvmStatic
        @Synchronized
        fun get(context: Context): EasyApplicationStateManager = instance ?: EasyApplicationStateManager().also {
            (context.applicationContext as Application).registerActivityLifecycleCallbacks(it)
            instance = it
        }
    }
}
