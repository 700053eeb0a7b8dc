/*
 * Handles the reply to the push token update. On success it sets PUSH_TOKEN_SAVED in the default
 * shared preferences, which UpdatePushTokenRunnable reads to skip later uploads.
 */
package com.lorrolio.sdk.data.manager

import android.preference.PreferenceManager
import com.lorrolio.sdk.data.extensions.debugToast

class UpdatePushTokenResponseListener(private val outer: UpdatePushTokenRunnable) : (ApiResponse?) -> Unit {
    override fun invoke(response: ApiResponse?) {
        if (response != null && response.success) {
            outer.context.debugToast("Push token updated \\o/")
            PreferenceManager.getDefaultSharedPreferences(outer.context)
                    .edit().putBoolean("PUSH_TOKEN_SAVED", true).apply()
        } else {
            // The saved flag is not touched on failure, so it keeps whatever the runnable left
            // there.
            outer.context.debugToast("Error updating push token, will try next time")
        }

    }
}
