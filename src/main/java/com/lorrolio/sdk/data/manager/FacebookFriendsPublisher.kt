/*
 * Asks the PvP API for the signed-in user's friends and publishes them once as a list of Opponent
 * entries. On subscribe it takes the Firebase uid, gets a token from manager and calls friends,
 * adding the Facebook access token when one is active. Each returned entry goes through
 * PvpUser.from and becomes an OpponentPlayer2IsFriend. These are appended to the list given at
 * construction, which is then sorted newest first. Every path that emits sends one onNext and then
 * onComplete; results from the API arrive on the main thread.
 */
package com.lorrolio.sdk.data.manager

import android.util.Log

import com.facebook.AccessToken
import com.google.firebase.auth.FirebaseAuth
import com.lorrolio.sdk.data.db.user.uimodel.opponent.Opponent
import com.lorrolio.sdk.data.model.PvpUser

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

import org.reactivestreams.Publisher
import org.reactivestreams.Subscriber
import org.reactivestreams.Subscription

internal class FacebookFriendsPublisher(
    private val manager: PvpManager,
    private val friends: MutableList<Opponent>
) : Publisher<List<Opponent>> {

    override fun subscribe(subscriber: Subscriber<in List<Opponent>>) {
        subscriber.onSubscribe(object : Subscription {
            // Demand and cancellation are ignored, so the list is pushed whatever n the subscriber
            // requests.
            override fun request(n: Long) {}
            override fun cancel() {}
        })
        // With no API client, nothing is emitted and the subscriber never completes; with no
        // signed-in user, an empty list is sent.
        FirebaseAuth.getInstance().currentUser?.uid?.let { uid ->
            manager.token { token ->
                manager.pvpApi?.let { api ->
                    val fbToken =
                        if (AccessToken.isCurrentAccessTokenActive())
                            // When no Facebook token is active, fbToken stays null and the API
                            // call is made without it.
                            AccessToken.getCurrentAccessToken().token
                        else null
                    api
                        .friends(token, uid, fbToken)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(
                            { res ->
                                if ((res.friends?.size ?: 0) > 0) {
                                    // Only each entry's value is parsed; the key is ignored, and
                                    // entries for which PvpUser.from returns null are dropped.
                                    res.friends?.forEach { (_, v) ->
                                        PvpUser.from(v)?.let {
                                            friends.add(
                                                Opponent.OpponentPlayer2IsFriend(
                                                    it.pictureUrl,
                                                    it.nickname,
                                                    it.uid,
                                                    it.at
                                                )
                                            )
                                        }
                                    }

                                    // most recent first
                                    if (friends.size > 1) {
                                        // Arguments are swapped to get descending order: with at
                                        // values 5 and 9, the 9 entry comes first. compareValues
                                        // ranks null below any value, so entries with a null at
                                        // end up last.
                                        friends.sortWith(Comparator { o1, o2 -> compareValues(o2.at, o1.at) })
                                    }
                                }

                                // Emits the constructor's list object itself. When the response
                                // has no friends, that list is sent without being changed.
                                subscriber.onNext(friends)
                                subscriber.onComplete()
                            },
                            {
                                // Failures are logged and turned into an empty list, so the
                                // subscriber never gets onError.
                                Log.e("PvpManager", "getFacebookFriends :: No facebook friends", it.cause)
                                subscriber.onNext(emptyList())
                                subscriber.onComplete()
                            }
                        )
                }
            }
        } ?: run {
            Log.d("PvpManager", "Can't get facebook friends : no uid")
            subscriber.onNext(emptyList())
            subscriber.onComplete()
        }
    }
}
