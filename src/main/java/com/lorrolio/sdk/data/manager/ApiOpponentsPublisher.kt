package com.lorrolio.sdk.data.manager

import android.util.Log

import com.crashlytics.android.Crashlytics
import com.google.firebase.auth.FirebaseAuth
import com.lorrolio.sdk.data.db.user.uimodel.opponent.Opponent

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

import org.reactivestreams.Publisher
import org.reactivestreams.Subscriber
import org.reactivestreams.Subscription

/**
 * Emits the user's duels from the API once: finished ones (over), then those waiting for the
 * user (received), then those waiting for the opponent (sent), each part newest first. item
 * names the part to read, "*" for all of them. Entries without a match id are left out.
 */
internal class ApiOpponentsPublisher(
    private val manager: PvpManager,
    private val item: String
) : Publisher<List<Opponent>> {

    override fun subscribe(subscriber: Subscriber<in List<Opponent>>) {
        subscriber.onSubscribe(object : Subscription {
            override fun request(n: Long) {}
            override fun cancel() {}
        })
        // As for the other API lists, nothing is emitted without an API client; without a uid, an
        // empty list is sent.
        FirebaseAuth.getInstance().currentUser?.uid?.let { uid ->
            manager.token { token ->
                manager.pvpApi?.let { api ->
                    api.userStatesGroup(token, uid, item)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(
                            { res ->
                                val states = res.result
                                val opponents = mutableListOf<Opponent>()
                                opponents += newestFirst(states.over) { o, matchId, at ->
                                    Opponent.OpponentPlayer2HasPlayed(o.userInfo?.pictureUrl ?: "", matchId, o.userInfo?.nickname ?: "", o.opponentId, at)
                                }
                                opponents += newestFirst(states.received) { o, matchId, at ->
                                    Opponent.OpponentPlayer1IsWaiting(o.userInfo?.pictureUrl ?: "", matchId, o.userInfo?.nickname ?: "", o.opponentId, at)
                                }
                                opponents += newestFirst(states.sent) { o, matchId, at ->
                                    Opponent.OpponentPlayer2ToPlay(o.userInfo?.pictureUrl ?: "", matchId, o.userInfo?.nickname ?: "", o.opponentId, at, o.reminderSent)
                                }
                                subscriber.onNext(opponents)
                                subscriber.onComplete()
                            },
                            {
                                // A failure gives an empty list, never onError.
                                subscriber.onNext(emptyList())
                                subscriber.onComplete()
                                Crashlytics.logException(it)
                                Log.e(PvpManager.TAG, "getApiOpponents failed ${it.message}")
                            })
                } ?: manager.logError("No pvp api client initialized")
            }
        } ?: run {
            Log.d(PvpManager.TAG, "Can't getApiOpponents : no uid")
            subscriber.onNext(emptyList())
            subscriber.onComplete()
        }
    }

    private fun newestFirst(
        part: Map<String, ApiUserStatesResponse.Opponent>?,
        build: (ApiUserStatesResponse.Opponent, String, Long?) -> Opponent
    ): List<Opponent> =
        part.orEmpty().values
            .mapNotNull { o -> o.matchId?.let { build(o, it, o.at?.toLongOrNull()) } }
            .sortedWith(Comparator { o1, o2 -> compareValues(o2.at, o1.at) })
}
