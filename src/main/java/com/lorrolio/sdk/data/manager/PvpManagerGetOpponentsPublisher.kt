package com.lorrolio.sdk.data.manager

import com.google.firebase.firestore.DocumentSnapshot
import com.lorrolio.sdk.data.db.user.uimodel.opponent.Opponent
import java.util.concurrent.Executors
import org.reactivestreams.Publisher
import org.reactivestreams.Subscriber

class PvpManagerGetOpponentsPublisher(val manager: PvpManager, val userId: String?) : Publisher<List<Opponent>> {

    override fun subscribe(s: Subscriber<in List<Opponent>>) {
        // Only a non-null userId starts the read of its userStates document, and completion is
        // handled on a background pool thread.
        userId?.let {
            manager.db.collection("userStates")
                    .document(it).get()
                            .addOnCompleteListener(Executors.newCachedThreadPool(),
                                    OpponentsListener<DocumentSnapshot>(it, this, s))
        }
    }

}
