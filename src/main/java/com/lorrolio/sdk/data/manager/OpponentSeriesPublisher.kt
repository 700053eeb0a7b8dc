/*
 * Reads the opponent's played series for the current match from Firestore and publishes them once
 * as a list. It also caches the result in manager.opponentSeries, paired with the game id. The
 * path is userAppGames/{opponentId}/matches/{gameId}, and the series are read from
 * gameContent.series as strings. Each string is converted with toSerie.
 */
package com.lorrolio.sdk.data.manager

import android.util.Log

import com.lorrolio.sdk.data.db.user.model.Serie
import com.lorrolio.sdk.data.firestore.toSerie

import org.reactivestreams.Publisher
import org.reactivestreams.Subscriber
import org.reactivestreams.Subscription

internal class OpponentSeriesPublisher(private val manager: PvpManager) : Publisher<List<Serie>> {

    override fun subscribe(subscriber: Subscriber<in List<Serie>>) {
        subscriber.onSubscribe(object : Subscription {
            override fun request(n: Long) {}
            override fun cancel() {}
        })
        // Both the game id and the opponent are needed to build the document path. Without them,
        // an empty list is sent right away and Firestore is not queried.
        if (manager.currentGameId == null || manager.currentOpponent == null) {
            subscriber.onNext(emptyList())
            subscriber.onComplete()
            return
        }

        val gameId = manager.currentGameId
        gameId?.let {
            val opponent = manager.currentOpponent
            // The opponent id is taken from the pair's first value.
            opponent?.first?.let { opponentId ->
                manager.db
                    .collection("userAppGames")
                    .document(opponentId)
                    .collection("matches")
                    .document(gameId)
                    .get()
                    .addOnCompleteListener { task ->
                        if (task.isSuccessful) {
                            // The dotted name checks a field nested inside gameContent, not a
                            // top-level field.
                            if (task.result?.exists() == true &&
                                task.result?.contains("gameContent.series") == true) {
                                // If the field is not an ArrayList of strings, the safe cast
                                // yields null and the series list is empty.
                                @Suppress("UNCHECKED_CAST")
                                manager.opponentSeries = Pair(
                                    gameId,
                                    (task.result?.get("gameContent.series") as? ArrayList<String>)?.map { serie -> serie.toSerie() } ?: emptyList()
                                )
                                Log.d("PvpManager", "opponent game series with ${manager.opponentSeries.second.size} series played (server version)")
                            } else {
                                // A missing document or field still overwrites the cache with an
                                // empty list for this game id.
                                manager.opponentSeries = Pair(gameId, emptyList())
                            }
                            subscriber.onNext(manager.opponentSeries.second)
                        } else {
                            // On a failed read, the cache keeps its previous value and only the
                            // subscriber gets an empty list.
                            subscriber.onNext(emptyList())
                        }
                        subscriber.onComplete()
                    }
            }
        }
    }
}
