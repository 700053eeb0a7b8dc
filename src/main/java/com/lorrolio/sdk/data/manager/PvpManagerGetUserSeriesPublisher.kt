package com.lorrolio.sdk.data.manager

import com.google.firebase.auth.FirebaseAuth
import com.lorrolio.sdk.data.db.user.model.Serie
import org.reactivestreams.Publisher
import org.reactivestreams.Subscriber
import org.reactivestreams.Subscription

class PvpManagerGetUserSeriesPublisher(val manager: PvpManager) : Publisher<List<Serie>> {
    override fun subscribe(s: Subscriber<in List<Serie>>) {
        s.onSubscribe(object : Subscription {
            override fun request(n: Long) {}
            override fun cancel() {}
        })
        // Reads the current match under the signed-in user's userAppGames document. With no
        // current game id, nothing is requested; with no signed-in user, an empty list is sent.
        val uid = FirebaseAuth.getInstance().currentUser?.uid ?: run {
            s.onNext(emptyList())
            s.onComplete()
            return
        }
        manager.currentGameId?.let {
            manager.db.collection("userAppGames")
                    .document(uid)
                    .collection("matches")
                    .document(it).get()
                    .addOnCompleteListener(UserSeriesCompleteListener(it,
                            this, s))
        }
    }
}
