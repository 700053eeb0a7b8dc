/*
 * Loads the current user's past opponents through the PvP API's userHistory call and publishes
 * them once as a list. The call carries a token from manager, the Firebase uid and the action name
 * converted by FirestorePlayingAction.toApi. Each history entry becomes an OpponentPlayer2IsFriend
 * built from the picture, nickname and opponentId, with no time passed. Failures are reported to
 * Crashlytics and logged, and the subscriber still gets an empty list followed by onComplete.
 */
package com.lorrolio.sdk.data.manager

import android.util.Log

import com.crashlytics.android.Crashlytics
import com.google.firebase.auth.FirebaseAuth
import com.lorrolio.sdk.data.db.user.uimodel.opponent.Opponent
import com.lorrolio.sdk.data.firestore.FirestorePlayingAction

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

import org.reactivestreams.Publisher
import org.reactivestreams.Subscriber
import org.reactivestreams.Subscription

internal class OpponentHistoryPublisher(
    private val manager: PvpManager
) : Publisher<List<Opponent>> {

    override fun subscribe(subscriber: Subscriber<in List<Opponent>>) {
        subscriber.onSubscribe(object : Subscription {
            // Demand and cancellation are ignored, so one list is always pushed whenever a path
            // emits.
            override fun request(n: Long) {}
            override fun cancel() {}
        })
        // With no uid, an empty list is sent. With no API client, nothing is emitted and the
        // subscriber never completes; that case goes through logError.
        FirebaseAuth.getInstance().currentUser?.uid?.let { uid ->
            manager.token { token ->
                manager.pvpApi?.let { pvpApi ->
                    pvpApi
                        .userHistory(token, uid, FirestorePlayingAction.toApi("REQ_ASYNC_USER_HISTORY"))
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(
                            { res ->
                                Log.d("PvpManager", "getUserHistory OK!")
                                // A fresh list is built on each successful call, so results never
                                // pile up across subscriptions.
                                val opponentHistory = mutableListOf<Opponent>()
                                // Entries keep the order the API returned them in, with no
                                // sorting. A null pictureUrl becomes an empty string.
                                res.opponentHistory.forEach { op ->
                                    opponentHistory.add(
                                        Opponent.OpponentPlayer2IsFriend(
                                            op.userInfo.pictureUrl ?: "",
                                            op.userInfo.nickname,
                                            op.opponentId
                                        )
                                    )
                                }

                                subscriber.onNext(opponentHistory)
                                subscriber.onComplete()
                            },
                            {
                                // The empty list and completion go out before reporting, so the
                                // subscriber never sees onError.
                                subscriber.onNext(emptyList<Opponent>())
                                subscriber.onComplete()
                                // The action key is set before logException so the logged
                                // exception is tagged with the request that failed.
                                Crashlytics.setString("action", "REQ_ASYNC_USER_HISTORY")
                                Crashlytics.logException(it)
                                Log.e("PvpManager", "getUserHistory failed ${it.message}")
                            })
                } ?: manager.logError("No pvp api client initialized")
            }
        } ?: run {
            Log.d("PvpManager", "Can't getUserHistory : no uid")
            subscriber.onNext(emptyList())
            subscriber.onComplete()
        }
    }
}
