/*
 * Small helpers for wrapping a lambda as a Runnable and checking whether an activity can still be
 * used.
 */
package com.lorrolio.sdk.data.extensions

import android.app.Activity
import android.content.Context
import android.os.Build

inline fun runnable(crossinline f: () -> Unit) = java.lang.Runnable { f() }

/**
 * On API 17 and above, isFinishing and isDestroyed must both be false; older versions check only
 * isFinishing. A null activity gives false in both branches, since null == false is false.
 */
fun Activity?.isSafe() =
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1)
            (this?.isFinishing == false) and (this?.isDestroyed == false)
        else this?.isFinishing == false

// The same, called with the activity as argument.
@JvmName("isSafeActivity")
fun isSafe(activity: Activity?) = activity.isSafe()

fun Context.debugToast(message: CharSequence) {
}
