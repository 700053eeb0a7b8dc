/*
 * Publishes whether the user's accessToken could be stored. The first positive request sends a
 * REQ_SET_USER_INFO update through the manager, and UpdateAccessTokenResponseListener turns the
 * reply into one Boolean.
 */
package com.lorrolio.sdk.data.manager

import org.reactivestreams.Publisher
import org.reactivestreams.Subscriber
import org.reactivestreams.Subscription
import java.util.concurrent.atomic.AtomicBoolean

class UpdateAccessTokenPublisher(val manager: PvpManager,
                                 val token: String) : Publisher<Boolean> {
    override fun subscribe(subscriber: Subscriber<in Boolean>) {
        subscriber.onSubscribe(object : Subscription {
            private val requested = AtomicBoolean(false)

            override fun request(n: Long) {
                // The flag lets only the first positive request send the update, and later or
                // non-positive requests are ignored, so one subscription makes at most one call.
                if (n <= 0 || !requested.compareAndSet(false, true)) return
                manager.updateUserAppRequest("REQ_SET_USER_INFO",
                        mutableMapOf("accessToken" to token), "initialDataMigration",
                        listener = UpdateAccessTokenResponseListener(this@UpdateAccessTokenPublisher, subscriber))
            }

            override fun cancel() {}
        })
    }
}
