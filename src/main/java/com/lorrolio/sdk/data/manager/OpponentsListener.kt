/*
 * Turns a Firestore user document into the list of pending and finished matches and hands it to a
 * subscriber once. Three maps under awaitingMatchRequests are read in a fixed order. Entries in
 * over become OpponentPlayer2HasPlayed, entries in received become OpponentPlayer1IsWaiting, and
 * entries in sent become OpponentPlayer2ToPlay. Each group is sorted newest first by itself and
 * then appended, so the final list is grouped by kind rather than sorted as a whole. A failed read
 * or a missing document yields an empty list.
 */
package com.lorrolio.sdk.data.manager

import android.util.Log

import com.crashlytics.android.Crashlytics
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import com.google.firebase.firestore.DocumentSnapshot
import com.lorrolio.sdk.data.db.user.uimodel.opponent.Opponent
import com.lorrolio.sdk.data.model.PvpUser

import org.reactivestreams.Subscriber

internal class OpponentsListener<TResult>(
    private val uid: String?,
    private val publisher: PvpManagerGetOpponentsPublisher,
    private val subscriber: Subscriber<in List<Opponent>>
) : OnCompleteListener<DocumentSnapshot> {

    override fun onComplete(task: Task<DocumentSnapshot>) {
        val games = mutableListOf<Opponent>()

        // a failed task throws on result access
        val result = if (task.isSuccessful) task.result else null
        // The document must have been read successfully and must exist. Otherwise the else branch
        // sends an empty list.
        if (task.isSuccessful && result != null && result.exists()) {
            // The uid is set as a Crashlytics key before parsing starts.
            Crashlytics.setString("uid", uid)
            // One working list is reused for all three groups; it is cleared before the received
            // and sent groups are filled.
            val gamesOpponent = ArrayList<Opponent>()

            // The type check guards the unchecked cast below. A missing or non-map field skips the
            // whole group.
            if (result.get("awaitingMatchRequests.over") is Map<*, *>) {
                @Suppress("UNCHECKED_CAST")
                val keys = result.get("awaitingMatchRequests.over") as Map<String, HashMap<String, Any?>>

                keys.forEach {
                    // Map keys are ignored. Values that PvpUser.from cannot parse, or that have no
                    // matchId, are dropped.
                    PvpUser.from(it.value)?.let { user ->
                        user.matchId?.let { matchId ->
                            gamesOpponent.add(
                                Opponent.OpponentPlayer2HasPlayed(
                                    user.pictureUrl,
                                    matchId,
                                    user.nickname,
                                    user.uid,
                                    user.at
                                )
                            )
                        }
                    }
                }

                // most recent first
                if (gamesOpponent.size > 1) {
                    // Swapped arguments give descending order: with at values 3 and 7, the 7 entry
                    // comes first. Null at values sort last.
                    gamesOpponent.sortWith(Comparator { o1, o2 -> compareValues(o2.at, o1.at) })
                }

                // += copies the elements into games, so clearing the working list later does not
                // remove them.
                games += gamesOpponent
            }

            if (result.get("awaitingMatchRequests.received") is Map<*, *>) {
                // Without this clear, the over entries would be appended a second time together
                // with the received ones.
                gamesOpponent.clear()
                @Suppress("UNCHECKED_CAST")
                val keys = result.get("awaitingMatchRequests.received") as Map<String, HashMap<String, Any?>>
                keys.forEach {
                    PvpUser.from(it.value)?.let { user ->
                        user.matchId?.let { matchId ->
                            gamesOpponent.add(
                                Opponent.OpponentPlayer1IsWaiting(
                                    user.pictureUrl,
                                    matchId,
                                    user.nickname,
                                    user.uid,
                                    user.at
                                )
                            )
                        }
                    }
                }

                if (gamesOpponent.size > 1) {
                    gamesOpponent.sortWith(Comparator { o1, o2 -> compareValues(o2.at, o1.at) })
                }

                games += gamesOpponent
            }

            if (result.get("awaitingMatchRequests.sent") is Map<*, *>) {
                gamesOpponent.clear()
                @Suppress("UNCHECKED_CAST")
                val keys = result.get("awaitingMatchRequests.sent") as Map<String, HashMap<String, Any?>>
                keys.forEach {
                    // The sent group is the only one that carries reminderSent.
                    PvpUser.from(it.value)?.let { user ->
                        user.matchId?.let { matchId ->
                            gamesOpponent.add(
                                Opponent.OpponentPlayer2ToPlay(
                                    user.pictureUrl,
                                    matchId,
                                    user.nickname,
                                    user.uid,
                                    user.at,
                                    user.reminderSent
                                )
                            )
                        }
                    }
                }

                if (gamesOpponent.size > 1) {
                    gamesOpponent.sortWith(Comparator { o1, o2 -> compareValues(o2.at, o1.at) })
                }

                games += gamesOpponent
            }

            Log.d("PvpManager", "Retrieve games to play for user $uid")
            // The groups arrive in the order over, received, sent.
            subscriber.onNext(games)
            subscriber.onComplete()
        } else {
            // When the task succeeded but the document is missing, task.exception is null, so
            // these logs print null.
            Log.e("PvpManager", "Error during getOpponents, Message ${task.exception?.message}")
            Log.e("PvpManager", "Cause ${task.exception?.cause}", task.exception)
            // Failures are turned into an empty list rather than onError.
            subscriber.onNext(emptyList())
            subscriber.onComplete()

        }
    }
}
