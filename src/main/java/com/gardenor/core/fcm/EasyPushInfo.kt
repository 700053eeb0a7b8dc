/*
 * Immutable data for one push notification: a title plus an optional message, link and image URL,
 * timestamped when created unless one is given.
 */
package com.gardenor.core.fcm

data class EasyPushInfo @JvmOverloads constructor(val title: String?,
                                                  val message: String? = null,
                                                  val link: String? = null,
                                                  val imageUrl: String? = null,
                                                  val timestamp: Long = System.currentTimeMillis())
