/*
 * Converts the reply to the accessToken update into a single Boolean for the subscriber, true only
 * for a non-null successful response, and then completes the stream.
 */
package com.lorrolio.sdk.data.manager

import android.util.Log
import org.reactivestreams.Subscriber

class UpdateAccessTokenResponseListener(private val outer: UpdateAccessTokenPublisher,
                                        private val subscriber: Subscriber<in Boolean>): (
        ApiResponse?
) -> Unit {
    override fun invoke(p1: ApiResponse?) {
        if (p1 != null && p1.success) {
            Log.d(PvpManager::class.simpleName, "userInfo.accessToken updated !")
            subscriber.onNext(true)
            subscriber.onComplete()
        } else {
            // A null response and a failure both log and emit false rather than an error signal.
            Log.e(PvpManager::class.simpleName, "userInfo.accessToken failed ${p1?.message}")
            subscriber.onNext(false)
            subscriber.onComplete()
        }
    }
}
