package com.lorrolio.sdk.data.manager

import com.google.firebase.auth.FirebaseAuth
import com.lorrolio.sdk.data.db.user.model.Serie
import org.reactivestreams.Publisher
import org.reactivestreams.Subscriber

class PvpManagerGetUserSeriesPublisher(val manager: PvpManager) : Publisher<List<Serie>> {
    override fun subscribe(s: Subscriber<in List<Serie>>) {
        // Reads the current match under the signed-in user's userAppGames document. With no
        // current game id, nothing is requested.
        manager.currentGameId?.let {
            manager.db.collection("userAppGames")
                    .document(FirebaseAuth.getInstance().currentUser?.uid ?: "")
                    .collection("matches")
                    .document(it).get()
                    .addOnCompleteListener(UserSeriesCompleteListener(it,
                            this, s))
        }
    }
}
