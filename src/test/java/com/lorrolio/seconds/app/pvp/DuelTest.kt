package com.lorrolio.seconds.app.pvp

import android.view.View
import android.view.ViewGroup
import android.view.WindowManagerGlobal
import android.widget.TextView
import android.widget.EditText
import com.facebook.AccessToken
import com.gardenor.cmp.manager.ConsentManager
import com.gardenor.cmp.manager.ConsentStatus
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.auth.FirebaseUser
import com.google.firebase.firestore.FirebaseFirestore
import com.lorrolio.sdk.data.manager.PvpManager
import com.lorrolio.sdk.data.manager.UserManager
import com.lorrolio.seconds.app.R
import com.lorrolio.seconds.app.home.HomeActivity
import com.lorrolio.seconds.app.ingame.GameActivity
import com.lorrolio.seconds.app.pvpresult.PvpResultActivity
import host.Device
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import standin.server.GameServer

/** Duels (jobs C6, C7, C13): two players on the same stand-in server, each signed in on its own start. */
@RunWith(RobolectricTestRunner::class)
class DuelTest {

    @Before
    fun startServer() {
        System.setProperty("gardenor.api.url", GameServer.start().resolve("api/1/").toString())
        ConsentManager.updateConsentStatus(ConsentStatus(ads = true, analytics = true))
    }

    @After
    fun stopServer() = GameServer.shutdown()

    /** The views of the screen, the windows on top (dialogs) first. */
    private fun Device.views(): List<View> {
        val all = WindowManagerGlobal.getInstance().windowViews
        val decor = top!!.window.decorView
        return (listOf(decor) + all.drop(all.indexOf(decor) + 1).filter { it.isShown }).asReversed().flatMap { tree(it) }
    }

    private fun tree(view: View): List<View> =
        listOf(view) + if (view is ViewGroup) (0 until view.childCount).flatMap { tree(view.getChildAt(it)) } else emptyList()

    private fun Device.click(id: Int, clockMs: Long = 10_000) = apply { views().first { it.id == id && it.isShown }.performClick(); settle(clockMs); }

    private fun Device.click(text: String, clockMs: Long = 10_000) = apply { views().first { it is TextView && it.isShown && it.text.toString() == text }.performClick(); settle(clockMs); }

    private fun Device.type(text: String) = apply { top!!.findViewById<EditText>(R.id.nicknameInput).setText(text); settle() }

    /** A start of the program as a new player: signed in anonymously on start. */
    private fun newPlayer(): Pair<Device, FirebaseUser> {
        FirebaseAuth.getInstance().signOut()
        val device = Device().launch()
        assertTrue(device.top is HomeActivity)
        return device to FirebaseAuth.getInstance().currentUser!!.also { assertTrue(it.isAnonymous) }
    }

    /** The player takes up the phone again: the program starts signed in as that player. */
    private fun comeBack(player: FirebaseUser): Device {
        FirebaseAuth::class.java.getDeclaredMethod("setCurrentUser", FirebaseUser::class.java)
            .apply { isAccessible = true }.invoke(FirebaseAuth.getInstance(), player)
        return Device().launch()
    }

    private fun Device.nickname(name: String) = type(name).click(R.id.validate)

    private fun Device.play(answer: Boolean): Device {
        // themes screen, then countdown, then the game
        click(R.id.btPlay)
        assertTrue(top.toString(), top is GameActivity)
        click(R.id.close, 500)
        if (answer) click(R.id.jokerRightAnswer, 500).click(top!!.getString(R.string.tuto_joker_try), 500).click(R.id.validate, 500)
        // the game's 47 s run out (settle comes to rest between the timer's ticks)
        repeat(30) { if (top !is PvpResultActivity) settle(60_000) }
        return this
    }

    @Test
    fun twoPlayersDuel() {
        val (deviceB, _) = newPlayer()
        deviceB.click(R.id.btPlayPvp)
        // the nickname rules: refused when empty or holding a banned word
        deviceB.type("")
        assertTrue(!deviceB.top!!.findViewById<View>(R.id.validate).isEnabled)
        deviceB.type("Bitchy")
        assertTrue(!deviceB.top!!.findViewById<View>(R.id.validate).isEnabled)
        assertTrue(deviceB.top!!.findViewById<View>(R.id.invalidPseudo).visibility == View.VISIBLE)
        deviceB.nickname("Bob").click(R.id.findOpponent)
        assertTrue(deviceB.texts().toString(), deviceB.top is HomeActivity)

        val (deviceA, _) = newPlayer()
        deviceA.click(R.id.btPlayPvp).nickname("Ann").click(R.id.findOpponent)
        assertEquals("Bob", PvpManager.get().currentOpponent?.second?.pseudo)
        deviceA.play(answer = false)
        assertTrue(deviceA.top.toString(), deviceA.top is PvpResultActivity)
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
