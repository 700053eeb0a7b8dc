package com.lorrolio.seconds.app.pvp

import android.view.View
import android.widget.TextView
import android.widget.EditText
import com.facebook.internal.LocalFacebook
import com.gardenor.cmp.manager.ConsentManager
import com.gardenor.cmp.manager.ConsentStatus
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.auth.FirebaseUser
import com.google.firebase.firestore.FirebaseFirestore
import com.lorrolio.sdk.data.db.knowledge.KnowledgeDatabase
import com.lorrolio.sdk.data.manager.GameManager
import com.lorrolio.sdk.data.manager.PvpManager
import com.lorrolio.sdk.data.manager.UserManager
import com.lorrolio.seconds.app.R
import com.lorrolio.seconds.app.home.HomeActivity
import com.lorrolio.seconds.app.ingame.GameActivity
import com.lorrolio.seconds.app.pvpresult.PvpResultActivity
import com.lorrolio.seconds.app.pvprewards.PvpRewardFragment
import host.Device
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import standin.server.GameServer
import java.util.concurrent.Executors

/** Duels: two players on the same stand-in server, each signed in on its own start. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
class DuelTest {

    @Before
    fun startServer() {
        System.setProperty("gardenor.api.url", GameServer.start().resolve("api/1/").toString())
        ConsentManager.updateConsentStatus(ConsentStatus(ads = true, analytics = true))
    }

    @After
    fun stopServer() = GameServer.shutdown()


    private fun Device.click(id: Int, clockMs: Long = 10_000) = apply { views().first { it.id == id && it.isShown }.performClick(); settle(clockMs); }

    private fun Device.type(text: String) = apply { top!!.findViewById<EditText>(R.id.nicknameInput).setText(text); settle() }

    /** A start of the program as a new player: signed in anonymously on start. */
    private fun newPlayer(): Pair<Device, FirebaseUser> {
        FirebaseAuth.getInstance().signOut()
        val device = Device().launch()
        assertTrue(device.top is HomeActivity)
        return device to FirebaseAuth.getInstance().currentUser!!.also { assertTrue(it.isAnonymous) }
    }

    /**
     * The player takes up the phone again: the program starts anew (the duel manager as in a new
     * process), signed in as that player.
     */
    private fun comeBack(player: FirebaseUser): Device {
        FirebaseAuth::class.java.getDeclaredMethod("setCurrentUser", FirebaseUser::class.java)
            .apply { isAccessible = true }.invoke(FirebaseAuth.getInstance(), player)
        PvpManager::class.java.getDeclaredField("instance").apply { isAccessible = true }.set(null, null)
        return Device().launch()
    }

    /** The player puts the phone down: the program's screens close. */
    private fun Device.close() = apply { activities.forEach { it.finish() }; settle() }

    private fun Device.nickname(name: String) = type(name).click(R.id.validate)

    /** Taps the button of the lobby row whose button reads [action]. */
    private fun Device.row(action: String) = apply {
        (views().first { it.id == R.id.btActionText && (it as TextView).text == action }.parent as View).findViewById<View>(R.id.btActionBackground).performClick()
        settle()
    }

    /** The scores the duel result shows: the player's, the opponent's. */
    private fun Device.scores() = listOf(R.id.tvScore1, R.id.tvScore2).map { top!!.findViewById<TextView>(it).text.toString() }

    /** Plays the game from the themes screen; with [answer], types a right (not bonus) word in each of 3 series. Returns the words. */
    private fun Device.play(answer: Boolean): List<String> {
        // themes screen, then countdown, then the game (the first game shows the tutorial)
        click(R.id.btPlay)
        assertTrue(top.toString(), top is GameActivity)
        if (views().any { it.id == R.id.close && it.isShown }) click(R.id.close, 500)
        val words = List(if (answer) 3 else 0) {
            val model = GameManager.get().gameModel()
            val theme = GameManager.get().getThemes().first { it.title == model.title }
            Executors.newSingleThreadExecutor().submit<String> {
                KnowledgeDatabase.get(top!!).wordDao().matchingWords(theme.id, model.letter ?: "").first { !it.bonus }.value
            }.get().also { top!!.findViewById<EditText>(R.id.userInput).setText(it); click(R.id.validate, 300) }
        }
        // the game's 47 s run out (settle comes to rest between the timer's ticks)
        repeat(30) { if (top !is PvpResultActivity) settle(60_000) }
        assertTrue(top.toString(), top is PvpResultActivity)
        return words
    }

    @Test
    fun twoPlayersDuel() {
        val (deviceB, playerB) = newPlayer()
        deviceB.click(R.id.btPlayPvp)
        // the nickname rules: refused when empty (as the screen opens) or holding a banned word
        assertTrue(!deviceB.top!!.findViewById<View>(R.id.validate).isEnabled)
        deviceB.type("Bitchy")
        assertTrue(!deviceB.top!!.findViewById<View>(R.id.validate).isEnabled)
        assertTrue(deviceB.top!!.findViewById<View>(R.id.invalidPseudo).visibility == View.VISIBLE)
        deviceB.nickname("Bob").click(R.id.findOpponent)
        assertTrue(deviceB.texts().toString(), deviceB.top is HomeActivity && "Bob" in deviceB.texts())

        // A challenges a random opponent (B) and plays without answering
        val (deviceA, playerA) = newPlayer()
        deviceA.click(R.id.btPlayPvp).nickname("Ann").click(R.id.findOpponent)
        assertEquals("Bob", PvpManager.get().currentOpponent?.second?.pseudo)
        deviceA.play(answer = false)
        val themes = GameManager.get().getThemes().map { it.id }.toSet()
        deviceA.close()

        // B comes back: Home's duel button shows A waiting; B answers A's challenge from the lobby on A's themes with right words, wins and gets the reward
        val backB = comeBack(playerB)
        assertTrue(backB.top!!.findViewById<View>(R.id.opponent1).isShown)
        backB.click(R.id.btPlayPvp)
        assertTrue(backB.texts().toString(), "Ann" in backB.texts())
        val words = backB.row(backB.top!!.getString(R.string.common_play)).play(answer = true)
        assertEquals(themes, GameManager.get().getThemes().map { it.id }.toSet())
        assertTrue(backB.texts().toString(), backB.texts().containsAll(words))
        assertEquals(listOf("${words.size}", "0"), backB.scores())
        val coins = UserManager.get().getCoins()
        // the reward comes when its animations end, which start once the screen is drawn: the player waits for them
        backB.click(R.id.btContinue).settle()
        assertTrue((backB.top as PvpResultActivity).currentFragment() is PvpRewardFragment)
        assertEquals(coins + 5, UserManager.get().getCoins())
        assertTrue(backB.top!!.findViewById<View>(R.id.btContinue).isEnabled)
        backB.close()

        // A comes back and opens the result from the lobby row
        val backA = comeBack(playerA).click(R.id.btPlayPvp)
        backA.row(backA.top!!.getString(R.string.manage_games_results_cta))
        assertTrue(backA.top.toString(), backA.top is PvpResultActivity)
        assertTrue(backA.texts().toString(), backA.texts().containsAll(words))
        assertEquals(listOf("0", "${words.size}"), backA.scores())
    }

    @Test
    fun facebookConnectLinksThePlayerWhoIsFoundAgainOnANewInstall() {
        val (device, player) = newPlayer()
        device.click(R.id.btFacebook)
        val linked = FirebaseAuth.getInstance().currentUser!!
        assertTrue(linked.uid == player.uid && !linked.isAnonymous)
        assertEquals(LocalFacebook.FIRST_NAME, UserManager.get().currentUser.pseudo)
        device.close()

        // a new anonymous player connects the same Facebook account: signed in as the linked player
        val (again, other) = newPlayer()
        assertTrue(other.uid != player.uid)
        again.click(R.id.btFacebook)
        assertEquals(player.uid, FirebaseAuth.getInstance().currentUser!!.uid)
    }

    @Test
    fun maintenanceAndUpdateGatesKeepTheDuelClosed() {
        val config = FirebaseFirestore.getInstance().collection("config")
        config.document("maintenance").update(mapOf<String, Any>("app_status" to false))
        val down = newPlayer().first.click(R.id.btPlayPvp)
        assertTrue(down.views().none { it.id == R.id.nicknameInput })

        config.document("maintenance").update(mapOf<String, Any>("app_status" to true))
        config.document("app").update(mapOf<String, Any>("minimalVersionRequired.android" to 1_000_000L))
        val old = newPlayer().first.click(R.id.btPlayPvp)
        assertTrue(old.views().none { it.id == R.id.nicknameInput })

        config.document("app").update(mapOf<String, Any>("minimalVersionRequired.android" to 1L))
        val upToDate = newPlayer().first.click(R.id.btPlayPvp)
        assertTrue(upToDate.views().any { it.id == R.id.nicknameInput })
    }
}
