/*
 * Turns the read of a match document into the user's series list. On success with a
 * gameContent.series field it caches Pair(gameId, series) on the manager and emits the series;
 * otherwise it emits an empty list, and in both cases it then completes.
 */
package com.lorrolio.sdk.data.manager

import android.util.Log
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import com.google.firebase.firestore.DocumentSnapshot
import com.lorrolio.sdk.data.db.user.model.Serie
import com.lorrolio.sdk.data.firestore.toSerie
import org.reactivestreams.Subscriber

class UserSeriesCompleteListener(private val gameId: String,
                                 private val publisher: PvpManagerGetUserSeriesPublisher,
                                 private val subscriber: Subscriber<in List<Serie>>
) : OnCompleteListener<DocumentSnapshot> {
    override fun onComplete(task: Task<DocumentSnapshot>) {
        val document = if (task.isSuccessful) task.result else null
        // If task is successful and contains series
        if (task.isSuccessful && document != null
                && document.exists()
                && document.contains("gameContent.series")) {
            // Each array element is cast to String and parsed with toSerie. The cache is written
            // before emitting, so the subscriber receives the same list that is stored on the
            // manager.
            publisher.manager.userSeries = Pair(gameId,
                    (document["gameContent.series"] as ArrayList<*>)
                            .map { it as String }
                            .map { it.toSerie() })
            Log.d(PvpManager::class.simpleName, "user series with ${publisher.manager.userSeries.second.size} series played")
            subscriber.onNext(publisher.manager.userSeries.second)
        } else {
            // In case of no series or error
            subscriber.onNext(emptyList())
        }
        subscriber.onComplete()
    }
}
