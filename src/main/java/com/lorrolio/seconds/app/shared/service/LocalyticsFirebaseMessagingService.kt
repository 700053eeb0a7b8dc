package com.lorrolio.seconds.app.shared.service

import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import com.google.firebase.messaging.RemoteMessage
import com.lorrolio.seconds.app.R
import com.gardenor.cmp.util.SingleLiveEvent
import com.lorrolio.seconds.app.splash.SplashActivity
import com.gardenor.core.fcm.EasySnackbarMessagingService
import com.lorrolio.sdk.data.manager.PvpManager

/**
 * Push messages. The game's own messages (those with a notification_title) go to the in-app
 * banner that BaseActivity shows; the others (Localytics campaigns) become a snackbar over the
 * running screen or a system notification, which opens the splash screen with the message's
 * link and data.
 */
class LocalyticsFirebaseMessagingService : EasySnackbarMessagingService() {

    companion object {
        private const val NOTIFICATION_TITLE = "notification_title"
        private const val CHANNEL_ID = "default"

        /**
         * The data of the last game message. Each observer gets each message once.
         */
        val notifcation = SingleLiveEvent<Map<String, String>>()
    }

    override fun onMessageReceived(message: RemoteMessage?) {
        val data = message?.data
        if (data != null && data.containsKey(NOTIFICATION_TITLE)) {
            // Messages arrive off the main thread.
            notifcation.postValue(data)
        } else {
            super.onMessageReceived(message)
        }
    }

    /**
     * A new token goes to Localytics and to the game's server.
     */
    override fun onNewToken(token: String) {
        super.onNewToken(token)
        PvpManager.get().updatePushToken(this, token)
    }

    override fun getSmallIconResId(): Int = R.drawable.icon_notif

    override fun getLargeIconResId(): Int = R.drawable.icon_notif

    override fun getNotificationHasSound(): Boolean = true

    override fun getNotificationHasVibration(): Boolean = true

    /**
     * From Android 8 a notification shows only on an existing channel, so it is made here first.
     */
    override fun getNotificationChannelId(): String {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            (getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager).createNotificationChannel(
                    NotificationChannel(CHANNEL_ID, getString(R.string.app_name), NotificationManager.IMPORTANCE_HIGH))
        }
        return CHANNEL_ID
    }

    /**
     * The data go along as extras: SplashActivity tags a launch carrying "ll" as a push open.
     */
    override fun createOpenIntent(deeplink: String?, data: Map<String, String>): Intent? =
            Intent(this, SplashActivity::class.java).apply {
                data.forEach { (key, value) -> putExtra(key, value) }
                deeplink?.let { setData(Uri.parse(it)) }
            }

    /**
     * Receipt is not tagged apart: the open is, by SplashActivity.
     */
    override fun trackNotificationReceived(data: Map<String, String>) {
    }

    override fun createSnackbarIntent(link: String?): Intent? =
            link?.let { Intent(this, SplashActivity::class.java).setData(Uri.parse(it)) }

    /**
     * The intent opens SplashActivity, which tags the launch.
     */
    override fun trackNotificationOpened(intent: Intent) {
    }

    override fun getSnackbarOpenTitleResId(): Int = R.string.common_ok
}
