package com.gardenor.core.share.managers

import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.pm.ResolveInfo
import com.gardenor.core.share.models.EasyShareEvent

/**
 * Sends a share intent to the application the user picked.
 */
object EasySharerManager {

    /**
     * Told each share the user sends. A sharer finds it as the fragment (or else the activity) that
     * owns the fragment manager the sharer is shown in.
     */
    interface OnShareListener {
        fun onShare(event: EasyShareEvent?)
    }

    /**
     * The applications that can receive the intent.
     */
    fun targets(context: Context, intent: Intent): List<ResolveInfo> =
            context.packageManager.queryIntentActivities(intent, 0)

    fun share(context: Context, intent: Intent, target: ResolveInfo, listener: OnShareListener?) {
        val activityInfo = target.activityInfo
        val targeted = Intent(intent).setComponent(ComponentName(activityInfo.packageName, activityInfo.name))
        context.startActivity(targeted)
        listener?.onShare(EasyShareEvent(activityInfo.packageName))
    }
}
