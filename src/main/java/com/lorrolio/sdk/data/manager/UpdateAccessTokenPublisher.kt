package com.lorrolio.sdk.data.manager

import org.reactivestreams.Publisher
import org.reactivestreams.Subscriber

class UpdateAccessTokenPublisher(val manager: PvpManager,
                                 val token: String) : Publisher<Boolean> {
    override fun subscribe(subscriber: Subscriber<in Boolean>) {
        // Each subscription sends its own request, storing the token as the user's accessToken.
        manager.updateUserAppRequest("REQ_SET_USER_INFO",
                mutableMapOf("accessToken" to token), "initialDataMigration",
                listener = UpdateAccessTokenResponseListener(this, subscriber))
    }
}
