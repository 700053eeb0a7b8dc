/*
 * Plays one asynchronous duel end to end through the Retrofit PvpApi interface against GameServer,
 * and writes scores into Firestore directly, as the client does. Server calls go through request
 * or setNickname. These attach a freshly refreshed ID token and the uid, then block on the first
 * response, so the steps run strictly in order. The order matters: the second player only finds a
 * match the first has already asked for.
 */
package com.lorrolio.sdk.data.manager

import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.auth.FirebaseUser
import com.google.firebase.firestore.FirebaseFirestore
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory
import standin.server.GameServer

/**
 * A random duel through the program's API client, PvpApi, against the game server's
 * stand-in: two players find each other, the challenger plays, the other answers, the result is
 * counted.
 */
@RunWith(RobolectricTestRunner::class)
class PvpApiDuelTest {

    /**
     * Built for each test instance, so GameServer.start() runs before each test and stopServer
     * shuts the server down after it.
     */
    private val api = Retrofit.Builder()
        .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
        .addConverterFactory(GsonConverterFactory.create())
        .baseUrl(GameServer.start())
        .build()
        .create(PvpApi::class.java)

    @After
    fun stopServer() = GameServer.shutdown()

    @Test
    fun twoPlayersDuelAndTheResultIsCounted() {
        val first = signIn()
        val second = signIn()
        setNickname(first, "Ann")
        setNickname(second, "Bob")

        // With nobody waiting, the first request reports success false; the second then pairs with
        // the first and gets its uid and the match id.
        val waiting = request(first, "playingAction", "ReqVsAsyncMatch")
        assertFalse(waiting.success)
        val found = request(second, "playingAction", "ReqVsAsyncMatch")
        assertTrue(found.success)
        assertEquals(first.uid, found.opponentId)
        val matchId = found.matchId

        // The challenger's match document names its opponent, as PvpManager.getOpponentDetails reads it.
        val match = FirebaseFirestore.getInstance().collection("userAppGames").document(second.uid)
            .collection("matches").document(matchId).get().result!!
        // A dotted string is a Firestore field path, so this reads the nickname nested in the
        // opponent map.
        assertEquals("Ann", match["opponent.userInfo.nickname"])

        // Each player stores its score as PvpManager.endGame does, then tells the server.
        storeScore(second, matchId, 120)
        assertTrue(request(second, "playingAction", "ReqPartCompleted", matchId).success)
        val received = api.userStatesGroup(first.token(), first.uid, "*").blockingFirst().result.received!!
        assertEquals(second.uid, received.getValue(matchId).opponentId)
        assertEquals("Bob", received.getValue(matchId).userInfo?.nickname)

        // The first player stores 90 against the opponent's 120, so it lost, and the history below
        // shows 0 wins and 1 loss.
        storeScore(first, matchId, 90)
        assertTrue(request(first, "playingAction", "ReqMatchCompleted", matchId).success)
        val states = api.userStates(second.token(), second.uid).blockingFirst().result
        assertTrue(states.sent!!.isEmpty())
        assertEquals(first.uid, states.over!!.getValue(matchId).opponentId)

        val history = api.userHistory(first.token(), first.uid, "ReqAsyncUserHistory").blockingFirst().opponentHistory
        assertEquals(1, history.size)
        assertEquals("Bob", history[0].userInfo.nickname)
        assertEquals(0, history[0].wonMatchesCount)
        assertEquals(1, history[0].loosedMatchesCount)
    }

    private fun signIn(): FirebaseUser {
        FirebaseAuth.getInstance().signInAnonymously()
        return FirebaseAuth.getInstance().currentUser!!
    }

    /**
     * getIdToken(true) forces a refresh, and the task's result is read at once.
     */
    private fun FirebaseUser.token(): String = getIdToken(true).result!!.token!!

    /**
     * A non-null matchId becomes the single body entry "matchId"; otherwise the body is an empty
     * map.
     */
    private fun request(user: FirebaseUser, category: String, action: String, matchId: String? = null): ApiResponse =
        api.updateUserAppRequest(user.token(), user.uid, category, action, matchId?.let { mapOf("matchId" to it) } ?: emptyMap())
            .blockingFirst()

    private fun setNickname(user: FirebaseUser, nickname: String) =
        assertTrue(api.updateUserAppRequest(user.token(), user.uid, "initialDataMigration", "ReqSetUserInfo",
            mapOf("nickname" to nickname)).blockingFirst().success)

    /**
     * update changes only the score field, and Firestore's update fails on a missing document.
     */
    private fun storeScore(user: FirebaseUser, matchId: String, score: Int) {
        FirebaseFirestore.getInstance().collection("userAppGames").document(user.uid)
            .collection("matches").document(matchId).update(mapOf<String, Any>("score" to score))
    }
}
