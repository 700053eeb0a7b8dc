/*
 * An abstract Firebase messaging service that turns each non-empty data message into a system
 * notification, leaving icons, sound, vibration, channel, open intent and tracking to subclasses.
 * onMessageReceived first reports the data through trackNotificationReceived, then passes it to
 * sendNotification. sendNotification maps the data to an EasyPushInfo using overridable keys and
 * loads bitmaps with Glide, blocking on each load inside useTargets, which clears the loads
 * afterwards. It then posts the notification under the tag "push". New FCM tokens are forwarded to
 * Localytics as the push registration id.
 */
package com.gardenor.core.fcm

import android.app.Notification
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.support.annotation.DrawableRes
import android.support.v4.app.NotificationCompat
import com.bumptech.glide.Glide
import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage
import com.localytics.android.Localytics
import com.gardenor.kutil.application.notificationManager

abstract class EasyMessagingService : FirebaseMessagingService() {

	companion object {
              protected const val NOTIF_TAG = "push"
	
		protected const val TITLE = "ll_title"
		protected const val MESSAGE = "message"
		protected const val LINK = "ll_deep_link_url"
		protected const val IMAGE = "ll_attachment_url"
	}

	/**
	 * Subclasses override these keys to read the title, message, link and image from differently
	 * named data fields.
	 */
	protected open val titleKey get () = TITLE
	protected open val messageKey get () = MESSAGE
	protected open val linkKey get () = LINK
	protected open val imageKey get () = IMAGE

	@DrawableRes protected abstract fun getSmallIconResId(): Int
	@DrawableRes protected abstract fun getLargeIconResId(): Int

        protected abstract fun getNotificationHasSound(): Boolean
        protected abstract fun getNotificationHasVibration(): Boolean
        protected abstract fun getNotificationChannelId(): String
	
        protected abstract fun createOpenIntent(deeplink: String?, data: Map<String, String>): Intent?
        protected abstract fun trackNotificationReceived(data: Map<String, String>)

	/**
	 * Called when message is received.
	 *
	 * @param message FCM message received.
	 */
	override fun onMessageReceived(message: RemoteMessage?) {
		// A null message or empty data map is dropped without tracking.
		message?.data?.let { data ->
			if (data.isNotEmpty()) {
				trackNotificationReceived(data)
				sendNotification(data)
			}
		}
	}
	
	override fun onNewToken(token: String) {
		Localytics.setPushRegistrationId(token)
	}

	protected fun Map <String, String>.toPushInfo() = EasyPushInfo(
		title = get(titleKey),
		message = get(messageKey),
		link = get(linkKey),
		imageUrl = get(imageKey))

	protected open fun sendNotification(data: Map <String, String> ) {
		val pushInfo = data.toPushInfo()
		// Data without a title is tracked but never shown.
		if (pushInfo.title != null) {
			useTargets(this) { targets ->
				val notificationBuilder = NotificationCompat.Builder(this, getNotificationChannelId())
					.setSmallIcon(getSmallIconResId())
					.setPriority(NotificationCompat.PRIORITY_HIGH)
					.setCategory(NotificationCompat.CATEGORY_SOCIAL)
					.setAutoCancel(true)
					.setContentTitle(pushInfo.title)
					.setTicker(pushInfo.title)
				if (!pushInfo.message.isNullOrEmpty())
					notificationBuilder.setContentText(pushInfo.message)
				// The first attempt includes vibration when the subclass enables it; see the
				// SecurityException retry below.
				setReminders(notificationBuilder, false)
				// get() blocks until the large icon bitmap is decoded; the future is registered in
				// targets first so useTargets clears it. A failure here is not caught, so it
				// leaves useTargets and no notification is posted.
				Glide
					.with(this)
					.asBitmap()
					.load(getLargeIconResId())
					.submit()
					.also { targets.addTarget(it) }
					.get()?.let { notificationBuilder.setLargeIcon(it) }

				// An empty URL or a failed image load yields null, which falls through to a
				// BigTextStyle showing the message instead of a picture.
				val bigStyle = pushInfo.imageUrl?.takeIf(String::isNotEmpty)?.let { imageUrl ->
					(try {
						Glide.with(this)
							.asBitmap()
							.load(pushInfo.imageUrl)
							.submit()
							.also { targets.addTarget(it) }
							.get()
					} catch (e: Exception) {
						null
					})?.let { image ->
						NotificationCompat.BigPictureStyle()
							.bigPicture(image)
							.setBigContentTitle(pushInfo.title)
							.also { if (!pushInfo.message.isNullOrEmpty()) it.setSummaryText(pushInfo.message) }
					}
				} ?: NotificationCompat.BigTextStyle()
					.bigText(pushInfo.message)
					.setBigContentTitle(pushInfo.title)
					.also { if (!pushInfo.message.isNullOrEmpty()) it.setSummaryText(pushInfo.message) }

				notificationBuilder.setStyle(bigStyle)
				
				// createOpenIntent may return null, in which case the notification gets no content
				// intent.
				notificationBuilder.setContentIntent(pushInfo.toContentIntent(data))

				try {
					// The id comes from pushInfo.hashCode(), so a later push with an equal hash
					// replaces the earlier notification under the same tag.
					notificationManager.notify(NOTIF_TAG, pushInfo.hashCode(), notificationBuilder.build())
				} catch (e: SecurityException) {
					// On a SecurityException the defaults are rebuilt without vibration, keeping
					// sound and lights, and posting is retried once.
					setReminders(notificationBuilder, true)
					notificationManager.notify(NOTIF_TAG, pushInfo.hashCode(), notificationBuilder.build())
				}
			}
		}
	}

	/**
	 * Every push uses request code 0 with FLAG_UPDATE_CURRENT, so for intents that compare as
	 * equal, the newest extras overwrite those of any existing pending intent.
	 */
	protected open fun EasyPushInfo.toContentIntent(data: Map<String, String>) = 
		createOpenIntent(link, data)?.let{ intent -> PendingIntent.getActivity(this@EasyMessagingService, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE)}
				
	private fun setReminders(notificationBuilder: NotificationCompat.Builder, hasOnlySound: Boolean): NotificationCompat.Builder {
                // Example: with sound and vibration enabled, false gives SOUND|VIBRATE|LIGHTS and
                // true gives SOUND|LIGHTS; lights are always requested.
                val defaultsSound = if (getNotificationHasSound()) Notification.DEFAULT_SOUND else 0
                val defaultsVibrate = if (!hasOnlySound && getNotificationHasVibration()) Notification.DEFAULT_VIBRATE else 0
                return notificationBuilder.setDefaults(defaultsSound or defaultsVibrate or Notification.DEFAULT_LIGHTS)
	}

	// Clears the Glide targets once the block is done; a clearing failure is ignored when the block itself failed.
	private inline fun <R> useTargets(context: Context, block: (Targets) -> R): R {
		val targets = Targets()
		var exception: Throwable? = null
		try {
			return block(targets)
		} catch (e: Throwable) {
			exception = e
			// Recording the throwable before rethrowing lets finally know which clearing path to
			// take.
			throw e
		} finally {
			// When the block succeeded, a failure while clearing propagates to the caller.
			if (exception == null) {
				targets.clearTargets(context)
			} else {
				try {
					targets.clearTargets(context)
				} catch (ignored: Throwable) {
				}
			}
		}
	}

}
