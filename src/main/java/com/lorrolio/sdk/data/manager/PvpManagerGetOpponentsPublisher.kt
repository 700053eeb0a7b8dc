/*
 * Reads the userStates document for the given user from Firestore and passes the result to
 * OpponentsListener, together with the user id, this publisher and the subscriber; that listener
 * is left to emit the opponents list.
 */
package com.lorrolio.sdk.data.manager

import com.google.firebase.firestore.DocumentSnapshot
import com.lorrolio.sdk.data.db.user.uimodel.opponent.Opponent
import java.util.concurrent.Executors
import org.reactivestreams.Publisher
import org.reactivestreams.Subscriber
import org.reactivestreams.Subscription

class PvpManagerGetOpponentsPublisher(val manager: PvpManager, val userId: String?) : Publisher<List<Opponent>> {

    override fun subscribe(s: Subscriber<in List<Opponent>>) {
        // The subscription ignores demand and cancellation, so the read starts at once whatever
        // the subscriber requests.
        s.onSubscribe(object : Subscription {
            override fun request(n: Long) {}
            override fun cancel() {}
        })
        userId?.let {
            manager.db.collection("userStates")
                    .document(it).get()
                            .addOnCompleteListener(Executors.newCachedThreadPool(),
                                    OpponentsListener<DocumentSnapshot>(it, this, s))
        } ?: run {
            // As a failed read: an empty list, so the subscriber is not left waiting.
            s.onNext(emptyList())
            s.onComplete()
        }
    }

}
