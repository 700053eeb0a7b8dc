package com.lorrolio.sdk.data.manager

import org.reactivestreams.Publisher
import org.reactivestreams.Subscriber
import org.reactivestreams.Subscription

/**
 * Sends map as the user's info and emits whether the server took it. params are the values the
 * caller chose; a nickname among them becomes the current pseudo once accepted.
 */
internal class UpdateUserInfoPublisher(
    private val manager: PvpManager,
    private val map: MutableMap<String, String>,
    private val params: Map<String, String>
) : Publisher<Boolean> {

    override fun subscribe(subscriber: Subscriber<in Boolean>) {
        subscriber.onSubscribe(object : Subscription {
            override fun request(n: Long) {}
            override fun cancel() {}
        })
        manager.updateUserAppRequest("REQ_SET_USER_INFO", map, "initialDataMigration") { response ->
            if (response.success) {
                params["nickname"]?.let { manager.currentUserPseudo.value = it }
            }
            subscriber.onNext(response.success)
            subscriber.onComplete()
        }
    }
}
