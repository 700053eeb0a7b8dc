/*
 * Decides whether the push token must be sent, keeping the last token in PUSH_TOKEN and whether
 * the server has it in PUSH_TOKEN_SAVED. With neither a given nor a stored token and nothing
 * saved, it asks Firebase for the current token and starts over through manager.updatePushToken.
 * Otherwise it stores a non-empty token and sends REQ_SET_PUSH_TOKEN with the advertising id,
 * unless the saved flag is set and the token did not change.
 */
package com.lorrolio.sdk.data.manager

import android.content.Context
import android.preference.PreferenceManager
import android.util.Log
import com.google.android.gms.ads.identifier.AdvertisingIdClient
import com.google.firebase.iid.FirebaseInstanceId
import com.lorrolio.sdk.data.extensions.debugToast

class UpdatePushTokenRunnable(val manager: PvpManager, val context: Context, val token: String) : Runnable {
    override fun run() {
        context.debugToast("Push token verification...")
        val oldPushToken = PreferenceManager.getDefaultSharedPreferences(context).getString("PUSH_TOKEN", "") ?: ""

        if (token.isEmpty() && oldPushToken.isEmpty()) {
            Log.d(PvpManager::class.simpleName, "updatePushToken, with token and old token empty, retrieve Localytics token and update it again")
            context.debugToast("No valid push token, retrieve new one...")
            if (!PreferenceManager.getDefaultSharedPreferences(context).getBoolean("PUSH_TOKEN_SAVED", false)) {
                FirebaseInstanceId.getInstance().token?.let { token ->
                    manager.updatePushToken(context, token)

                }
            }
        } else {
            // For example, a stored "a" and a given "b" make hasNewToken true, while a given ""
            // keeps it false, so the stored token is sent only if it is not yet marked saved.
            val hasNewToken = token.isNotEmpty() && oldPushToken != token
            if (token.isNotEmpty()) {
                PreferenceManager.getDefaultSharedPreferences(context)
                        .edit().putString("PUSH_TOKEN", token).apply()
            }
            if (PreferenceManager.getDefaultSharedPreferences(context).getBoolean("PUSH_TOKEN_SAVED", false) && !hasNewToken) {
                // Already saved
               context.debugToast("Push token is already synced...")

            } else {
                // Clearing the flag first means that if this request fails, the next run still
                // retries instead of treating the new token as synced.
                if (hasNewToken) {
                    PreferenceManager.getDefaultSharedPreferences(context)
                            .edit().putBoolean("PUSH_TOKEN_SAVED", false).apply()
                }
                // Update push token
                val adInfo = AdvertisingIdClient.getAdvertisingIdInfo(context)

                manager.updateUserAppRequest("REQ_SET_PUSH_TOKEN",
                        mapOf("pushToken" to if (token.isNotEmpty()) token else oldPushToken,
                                "os" to "android", "deviceId" to adInfo.id), "initialDataMigration",
                        listener = UpdatePushTokenResponseListener(this))
            }
        }
    }
}
