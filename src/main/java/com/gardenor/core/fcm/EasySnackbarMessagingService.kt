/*
 * Handles a message that has a non-empty data payload and a usable foreground activity by finding
 * a CoordinatorLayout in that activity's content view and showing a long snackbar there. The
 * snackbar's action opens an intent built by the subclass. In every other case the message goes to
 * the superclass handling. Subclasses supply the intent, the action label and the open tracking.
 */
package com.gardenor.core.fcm

import android.app.Activity
import android.content.Intent
import android.support.annotation.StringRes
import android.support.design.widget.CoordinatorLayout
import android.view.View
import android.view.ViewGroup
import com.google.firebase.messaging.RemoteMessage
import com.gardenor.core.application.managers.EasyApplicationStateManager
import com.gardenor.core.splash.activities.EasySplashActivity
import com.gardenor.kutil.view.longSnackbar
import com.gardenor.kutil.view.recursiveChildren

/**
 * Provides automatic snackbar when a new message is received and the application is running in foreground.
 */
abstract class EasySnackbarMessagingService : EasyMessagingService() {

    /**
     * Takes the last activity from the state manager and drops it if it is a splash activity, has
     * no window, or has an inactive window, so null means no snackbar.
     */
    private fun getCurrentActivity(): Activity? {
        val manager = EasyApplicationStateManager
                .get(this)
        return manager.lastActivity
                ?.takeIf { it !is EasySplashActivity }
                ?.takeUnless { it.window == null }
                ?.takeIf { it.window.isActive }
    }

    override fun onMessageReceived(message: RemoteMessage?) {
        val currentActivity = getCurrentActivity()
        // A null message, empty data or no current activity skips the snackbar path and falls
        // through to the superclass below.
        if (currentActivity != null && message != null && !message.data.isNullOrEmpty()) {
            // Finding views and showing the snackbar happen inside runOnUiThread, on the
            // activity's main thread.
            currentActivity.runOnUiThread {
                val contentView = currentActivity.findViewById<View>(android.R.id.content)
                if (contentView != null) {
                    // The content view itself comes first if it is a CoordinatorLayout, followed
                    // by its CoordinatorLayout descendants in the order recursiveChildren yields
                    // them.
                    val coordinatorLayouts =
                            if (contentView is ViewGroup) mutableListOf<CoordinatorLayout>().apply {
                                if (contentView is CoordinatorLayout) add(contentView)
                                contentView.recursiveChildren.filterIsInstance<CoordinatorLayout>().forEach(this::add)
                            } else when (contentView) {
                                is CoordinatorLayout -> listOf(contentView)
                                else -> emptyList()
                            }
                    // Without a CoordinatorLayout the message is handed to the superclass.
                    val coordinatorLayout = coordinatorLayouts.firstOrNull()
                    if (coordinatorLayout != null) {
                        // Receipt is tracked before sendSnackbar runs, so it is recorded even when
                        // a missing title, link or intent means no snackbar appears.
                        trackNotificationReceived(message.data)
                        currentActivity.sendSnackbar(coordinatorLayout, message.data)
                    } else {
                        // The superclass waits for image loads, which must not run on the UI thread.
                        Thread { super.onMessageReceived(message) }.start()
                    }
                }
            }
        } else {
            super.onMessageReceived(message)
        }
    }

    /**
     * Nothing is shown unless the converted data has a non-empty title and link and the subclass
     * returns an intent. Only the title text and the link are used.
     */
    protected open fun Activity.sendSnackbar(anchorView: View, data: Map<String, String>) {
        val message = data.toPushInfo()
        val title = message.title
        if (title != null && title.isNotEmpty()) {
            val link = message.link
            if (link != null && link.isNotEmpty()) {
                val intent = createSnackbarIntent(link)
                if (intent != null) {
                    anchorView.longSnackbar(title)
                            .setAction(getSnackbarOpenTitleResId()) {
                                // Opens the notification's target from the snackbar action
                                trackNotificationOpened(intent)
                                // The qualified this makes the extension's receiver activity, not
                                // the lambda, start the intent.
                                this@sendSnackbar.startActivity(intent)
                            }
                            .show()
                }
            }
        }
    }

    /**
     * Called only with a non-empty link. Returning null suppresses the snackbar.
     */
    protected abstract fun createSnackbarIntent(link: String?): Intent?

    protected abstract fun trackNotificationOpened(intent: Intent)

    /**
     * Label for the snackbar's action button.
     */
    @StringRes
    protected abstract fun getSnackbarOpenTitleResId(): Int
}
