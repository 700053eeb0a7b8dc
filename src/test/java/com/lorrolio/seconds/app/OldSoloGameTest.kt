package com.lorrolio.seconds.app

import android.app.Activity
import android.content.Intent
import android.content.SharedPreferences
import android.net.Uri
import android.os.Looper
import android.support.v4.app.FragmentActivity
import android.view.View
import android.widget.EditText
import android.widget.ListView
import android.widget.TextView
import com.lorrolio.seconds.app.model.Response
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
import org.robolectric.shadows.ShadowToast
import java.time.Duration

/** The older version's solo game, from `ninetyfourseconds://launch`, as a new player plays it. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
class OldSoloGameTest {

    /** A word of the data for a theme: its text and whether it is rare (scores 2). */
    private class Word(val text: String, val rare: Boolean)

    private lateinit var words: Map<String, List<Word>>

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

    /** Relax mode: types [word] as a player does, a letter into each letter box (those the word's spaces and hyphens fill are skipped). */
    private fun Device.type(word: String) = apply {
        views().filterIsInstance<EditText>().filter { it.isShown }.zip(word.toList()).forEach { (box, letter) -> if (box.isEnabled) box.setText(letter.toString()) }
        settle()
    }

    /** From Home, Score: the value shown [n] places after the title [title]. */
    private fun Device.score(): (String, Int) -> String {
        views().first { it is TextView && it.text.toString().equals("Score", ignoreCase = true) }.performClick()
        settle()
        val texts = texts()
        return { title, n -> texts[texts.indexOf(title) + n] }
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
        device.tap(R.id.cristalBallButton).tap(R.id.positiveButton).tap(R.id.closeButton)
        assertEquals(3, LorroLioSecondsApp.prefs.getInt("nb_joker_available", -1))
        game.fitting().first().let { expected += if (it.rare) 2 else 1; device.answer(it.text) }
        // fifty-fifty (3 chronos): four words, the right one picked
        val right = game.fitting()
        device.tap(R.id.fiftyFiftyButton).tap(R.id.positiveButton)
        assertEquals(0, LorroLioSecondsApp.prefs.getInt("nb_joker_available", -1))
        val pick = device.views().first { it is TextView && it.isShown && right.any { w -> w.text == it.text.toString() } } as TextView
        expected += if (right.first { it.text == pick.text.toString() }.rare) 2 else 1
        pick.performClick()
        device.settle(300)
        // without chronos the crystal ball is refused
        device.tap(R.id.cristalBallButton)
        assertTrue(device.views().none { it.id == R.id.positiveButton || it.id == R.id.closeButton })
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

        // the results list every answer (and the pass at the end of time) with its points; the score is their sum
        val results = toResults(device)
        assertTrue(results.findViewById<ListView>(R.id.responsesListView).lastVisiblePosition >= 6)
        assertEquals(expected, device.views().filter { it.id == R.id.scoreItemTextView && it.isShown }.sumOf { (it as TextView).text.toString().toInt() })
        assertEquals(expected.toString(), results.findViewById<TextView>(R.id.scoreTextView).text.toString())

        // back Home, the chronos offer comes before the next game
        device.tap(R.id.nextButton).tap(R.id.nextButton)
        assertTrue(device.top.toString(), device.top is HomeActivity)
        device.tap(R.id.playBtn).tap(R.id.noThanksButton)
        assertTrue(device.top.toString(), device.top is GameActivity)
    }

    @Test
    fun aRoundWhoseTenCardsAreAllAnsweredEndsOnce() {
        val device = start()
        val game = play(device)
        // every card of the round answered with a right word, none repeated: the tenth ends the round before the time is up
        val used = mutableSetOf<String>()
        repeat(10) { device.answer(game.fitting().first { it.text !in used }.text.also { used += it }) }
        // the rest of the 94 s passes: one result screen (the first results' tutorial), nothing more
        device.pass(100)
        val shown = device.activities.filter { it is TutoResultActivity || it is ResultActivity }
        assertEquals(shown.toString(), 1, shown.size)
        assertTrue(device.top.toString(), device.top is TutoResultActivity)
        device.tap(R.id.closeButton)
        val results = device.top as ResultActivity
        // the ten answers, each once (the scores of same-theme runs are the game's own rules)
        val answers = results.intent.getParcelableArrayListExtra<Response>("result_arraylist")!!
        assertEquals(answers.map { it.userResponse }.toString(), 10, answers.size)
        // the reveal runs to its end: the total shown, series bonus included, is the score stored as the best
        val giveUp = System.currentTimeMillis() + 60_000
        while (results.findViewById<TextView>(R.id.nextButton).text != results.getString(R.string.next) && System.currentTimeMillis() < giveUp) device.settle()
        assertEquals(LorroLioSecondsApp.prefs.getInt("best_score", -1).toString(), results.findViewById<TextView>(R.id.scoreTextView).text.toString())
        // Score's best series is the row of ten
        while (device.top !is HomeActivity) device.tap(R.id.nextButton)
        assertEquals("10", device.score()("Best series", 2))
    }

    @Test
    fun theFirstVersionsGamePlaysToItsEndAndShowsItsResult() {
        val device = start()
        device.launch(Intent(device.top, GameOldActivity::class.java))
        device.pass(5)
        val game = device.top as GameOldActivity
        val word = game.fitting().first()
        device.answer(word.text)
        device.pass(100)
        if (device.top is TutoResultActivity) device.tap(R.id.closeButton)
        assertTrue(device.top.toString(), device.top is ResultActivity)
        device.tap(R.id.nextButton)
        assertEquals(if (word.rare) "2" else "1", device.top!!.findViewById<TextView>(R.id.scoreTextView).text.toString())
    }

    @Test
    fun aRefusedWordIsClaimedByMail() {
        val device = start()
        val game = play(device)
        val theme = game.findViewById<TextView>(R.id.titleCategoryTextView).text.toString()
        val letter = game.findViewById<EditText>(R.id.reponseEditText).hint.toString()
        device.answer(letter + "qqqqq")
        toResults(device)
        device.tap(R.id.clameButton).tap(R.id.suggestButton)
        val definition = device.view(R.id.definitionEditText) as EditText
        definition.setText("A fruit")
        device.tap(R.id.validateButton)
        // too short: refused, the claim stays open
        assertEquals("Please write a definition.", ShadowToast.getTextOfLatestToast())
        assertTrue(device.outside.toString(), device.outside.isEmpty())
        definition.setText("A small fruit that grows on trees")
        device.tap(R.id.validateButton)
        val mail = device.outside.single()
        assertEquals(Intent.ACTION_SEND, mail.action)
        assertEquals("words@example.com", mail.getStringArrayExtra(Intent.EXTRA_EMAIL)!!.single())
        val text = mail.getStringExtra(Intent.EXTRA_TEXT)!!
        for (part in listOf(theme, letter, letter + "qqqqq", "A small fruit that grows on trees")) assertTrue(text, text.contains(part, ignoreCase = true))
    }

    @Test
    fun scoresFollowTheRoundsPlayed() {
        val device = start()
        val scores = mutableListOf<Int>()
        for (round in 1..2) {
            val game = play(device)
            var score = 0
            repeat(round + 1) { game.fitting().first().let { score += if (it.rare) 2 else 1; device.answer(it.text) } }
            scores += score
            toResults(device)
            while (device.top !is HomeActivity) device.tap(R.id.nextButton)
        }
        val score = device.score()
        fun after(title: String, n: Int = 1) = score(title, n)
        assertEquals("2", after("Games played"))
        assertEquals(scores.sum().toString(), after("Total score"))
        assertEquals((scores.sum() / 2.0).toString(), after("Average score"))
        assertEquals(scores.max().toString(), after("Best score", 2))
        assertTrue(after("Best score"), after("Best score").matches(Regex("\\d+ seconds? ago")))
        assertTrue(after("Fastest answer", 2), after("Fastest answer", 2) != "0.0 s")
        // the longest run of right words: the second round's three
        assertEquals("3", after("Best series", 2))
    }

    @Test
    fun relaxPopupSurvivesRecreationAndResetThenNextGoesOn() {
        val device = start()
        val levels = JSONArray(device.top!!.resources.openRawResource(R.raw.relax_en).reader().readText())
        val relaxWords = (0 until levels.length()).flatMap { l ->
            levels.getJSONObject(l).getJSONArray("d").let { d -> (0 until d.length()).map { d.getJSONObject(it).getString("m") } }
        }
        fun chronos() = LorroLioSecondsApp.prefs.getInt("nb_joker_available", 20)
        // Home's Relax, its tutorial closed; the first word (a level of one word) found: the level popup, 3 chronos won
        device.tap(R.id.premiumBtn).tap(R.id.positiveButton)
        assertTrue(device.top.toString(), device.top is RelaxActivity)
        val before = chronos()
        device.type(relaxWords[0])
        val shown = device.texts()
        assertTrue(shown.toString(), "Next: level 2" in shown)
        assertEquals(before + 3, chronos())
        // the screen is recreated (turned): the same popup comes back, the chronos not granted again
        // (checked at each change, so that a credit granted while the screen is rebuilt stops the test there)
        val noCredit = SharedPreferences.OnSharedPreferenceChangeListener { prefs, key ->
            if (key == "nb_joker_available") {
                val popups = (device.top as FragmentActivity).supportFragmentManager.fragments.size
                assertEquals("chronos granted while recreated, popups: $popups", before + 3, prefs.getInt(key, 20))
            }
        }
        LorroLioSecondsApp.prefs.registerOnSharedPreferenceChangeListener(noCredit)
        device.recreate()
        LorroLioSecondsApp.prefs.unregisterOnSharedPreferenceChangeListener(noCredit)
        assertEquals(before + 3, chronos())
        assertEquals(shown, device.texts())
        // Next, then every other word to the end of relax mode
        device.tap(R.id.nextButton)
        for (word in relaxWords.drop(1)) device.type(word).tap(R.id.nextButton)
        assertTrue(device.texts().toString(), "You finished all ${levels.length()} levels!" in device.texts())
        // start again, then Next: the relax screen stays and goes on to a word
        device.tap(R.id.razButton).tap(R.id.nextButton)
        val relax = device.top
        assertTrue(relax.toString(), relax is RelaxActivity && !relax.isFinishing)
        assertTrue(device.views().none { it.id == R.id.razButton || it.id == R.id.nextButton })
        assertTrue(LorroLioSecondsApp.prefs.getBoolean("relax_en_is_finished", false))
    }
}
