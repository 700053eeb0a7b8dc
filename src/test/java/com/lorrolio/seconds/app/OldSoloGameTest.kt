package com.lorrolio.seconds.app

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.view.WindowManagerGlobal
import android.widget.EditText
import android.widget.ListView
import android.widget.TextView
import host.Device
import org.json.JSONArray
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import java.io.File
import java.time.Duration

/** The older version's solo game (jobs O3, O3b, O4, O7), from `ninetyfourseconds://launch`, as a new player plays it. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
class OldSoloGameTest {

    /** A word of the data for a theme: its text and whether it is rare (scores 2). */
    private class Word(val text: String, val rare: Boolean)

    private lateinit var words: Map<String, List<Word>>

    /** The views of the screen, the windows on top (dialogs) first. */
    private fun Device.views(): List<View> {
        val decors = activities.map { it.window.decorView }
        return (WindowManagerGlobal.getInstance().windowViews.filter { it.isShown && it !in decors }.asReversed() + top!!.window.decorView).flatMap { tree(it) }
    }

    private fun tree(view: View): List<View> =
        listOf(view) + if (view is ViewGroup) (0 until view.childCount).flatMap { tree(view.getChildAt(it)) } else emptyList()

    private fun Device.view(id: Int): View = views().first { it.id == id && it.isShown }

    private fun Device.tap(id: Int, clockMs: Long = 1_000) = apply { view(id).performClick(); settle(clockMs) }

    private fun Device.pass(seconds: Long) = apply { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds)); settle() }

    /** A first start from the URI: the language dialog (English) builds the database, then the old Home. */
    private fun start(): Device {
        val device = Device().launch(Intent(Intent.ACTION_VIEW, Uri.parse("ninetyfourseconds://launch")))
        device.tap(R.id.validateBtn, 10_000)
        assertTrue(device.top.toString(), device.top is HomeActivity)
        val data = JSONArray(device.top!!.resources.openRawResource(R.raw.lorrolio_seconds_en).reader().readText())
        words = (0 until data.length()).map { data.getJSONObject(it) }.associate { theme ->
            val w = theme.getJSONArray("w")
            theme.getString("c") to (0 until w.length()).map { Word(w.getJSONObject(it).getString("m"), w.getJSONObject(it).getInt("b") == 1) }
        }
        return device
    }

    /** Play from Home: the tutorial (first game) is closed, the countdown runs out; the game is shown. */
    private fun play(device: Device): Activity {
        device.tap(R.id.playBtn)
        if (device.top is TutoGameActivity) device.tap(R.id.closeButton)
        device.pass(5)
        assertTrue(device.top.toString(), device.top is GameActivity)
        return device.top!!
    }

    /** The words of the shown theme for the shown letter, plain ones first. */
    private fun Activity.fitting(): List<Word> {
        val theme = findViewById<TextView>(R.id.titleCategoryTextView).text.toString()
        val letter = findViewById<EditText>(R.id.reponseEditText).hint.toString()
        return words.getValue(theme).filter { it.text.startsWith(letter, ignoreCase = true) }.sortedBy { it.rare }
    }

    private fun Device.answer(text: String) = apply {
        top!!.findViewById<EditText>(R.id.reponseEditText).setText(text)
        tap(R.id.validateButton, 300)
    }

    /** Lets the 94 s run out; the results (after the tutorial of the first results) show, their reveal skipped. */
    private fun toResults(device: Device): ResultActivity {
        device.pass(100)
        if (device.top is TutoResultActivity) device.tap(R.id.closeButton)
        assertTrue(device.top.toString(), device.top is ResultActivity)
        device.tap(R.id.nextButton)
        return device.top as ResultActivity
    }

    @Test
    fun soloRunWithJokersAndTheChronosOffer() {
        val device = start()
        // 6 chronos left, and 9 runs played since the last chronos offer.
        LorroLioSecondsApp.editor.putInt("nb_joker_available", 6).putInt("total_run_before_incentive_chronos", 9).commit()
        val game = play(device)
        var expected = 0
        // a right word
        game.fitting().first().let { expected += if (it.rare) 2 else 1; device.answer(it.text) }
        // the crystal ball (3 chronos) shows the next themes, then a right word
        device.tap(R.id.cristalBallButton).tap(R.id.positiveButton)
        device.screenshot(File("target/old-crystal.png"))
        device.tap(R.id.closeButton)
        assertEquals(3, LorroLioSecondsApp.prefs.getInt("nb_joker_available", -1))
        game.fitting().first().let { expected += if (it.rare) 2 else 1; device.answer(it.text) }
        // fifty-fifty (3 chronos): four words, the right one picked
        val right = game.fitting()
        device.tap(R.id.fiftyFiftyButton).tap(R.id.positiveButton)
        device.screenshot(File("target/old-fifty.png"))
        assertEquals(0, LorroLioSecondsApp.prefs.getInt("nb_joker_available", -1))
        val pick = device.views().first { it is TextView && it.isShown && right.any { w -> w.text == it.text.toString() } } as TextView
        expected += if (right.first { it.text == pick.text.toString() }.rare) 2 else 1
        pick.performClick()
        device.settle(300)
        // without chronos the crystal ball is refused
        device.tap(R.id.cristalBallButton)
        assertEquals(0, LorroLioSecondsApp.prefs.getInt("nb_joker_available", -1))
        // a wrong word, then a near miss
        device.answer(game.fitting().first().text.take(1) + "qqqqq")
        var near: Word? = null
        while (near == null) {
            near = game.fitting().firstOrNull { it.text.length >= 4 }
            val word = near ?: game.fitting().first()
            expected += if (word.rare) 2 else 1
            device.answer(if (near != null) word.text.dropLast(1) + (if (word.text.last() == 'z') "y" else "z") else word.text)
        }

        val results = toResults(device)
        device.screenshot(File("target/old-results.png"))
        println("TEXTS ${device.texts()}")
        assertEquals(expected.toString(), results.findViewById<TextView>(R.id.scoreTextView).text.toString())
        val list = results.findViewById<ListView>(R.id.responsesListView)
        assertTrue(list.childCount.toString(), list.lastVisiblePosition >= 6)

        // back Home, the chronos offer comes before the next game
        device.tap(R.id.nextButton).tap(R.id.nextButton)
        assertTrue(device.top.toString(), device.top is HomeActivity)
        device.tap(R.id.playBtn)
        device.screenshot(File("target/old-offer.png"))
        device.tap(R.id.noThanksButton)
        assertTrue(device.top.toString(), device.top is GameActivity)
    }
}
