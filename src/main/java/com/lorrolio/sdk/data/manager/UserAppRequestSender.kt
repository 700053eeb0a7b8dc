package com.lorrolio.sdk.data.manager

import android.util.Log

import com.crashlytics.android.Crashlytics
import com.lorrolio.sdk.data.firestore.FirestorePlayingAction

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

/**
 * Receives the Firebase token and sends one user request to the API. A request that fails on the
 * way is sent again while retries remain; the listener, on the main thread, always gets an answer,
 * a made-up unsuccessful one when every try failed.
 */
internal class UserAppRequestSender(
    private val uid: String,
    private val manager: PvpManager,
    private val category: String,
    private val action: String,
    private val params: Map<String, String>,
    private val nbRetry: Int,
    private val listener: ((ApiResponse) -> Unit)?
) : (String) -> Unit {

    override fun invoke(token: String) {
        val api = manager.pvpApi
        if (api == null) {
            manager.logError("No pvp api client initialized")
            listener?.invoke(failure("No pvp api client initialized"))
            return
        }
        api.updateUserAppRequest(token, uid, category, FirestorePlayingAction.toApi(action), params)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                { response ->
                    if (!response.success) {
                        // A refusal is an answer, not a failure: it is not sent again.
                        Crashlytics.setString("action", action)
                        Crashlytics.logException(ApiSuccessFalseException(response.message))
                    }
                    listener?.invoke(response)
                },
                { error ->
                    Log.e(PvpManager.TAG, "$action failed: ${error.message}")
                    if (nbRetry > 0) {
                        manager.updateUserAppRequest(action, params, category, nbRetry - 1, listener)
                    } else {
                        Crashlytics.setString("action", action)
                        Crashlytics.logException(error)
                        listener?.invoke(failure(error.message ?: "Request failed"))
                    }
                })
    }

    private fun failure(message: String) = ApiResponse("", false, action, message, "", "", 0)
}
