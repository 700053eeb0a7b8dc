/*
 * Adds a shortcut from any Context to the system notification manager.
 */
package com.gardenor.kutil.application

import android.app.NotificationManager
import android.content.Context

val Context.notificationManager: NotificationManager
    get() = getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
