package com.lorrolio.sdk.data.manager

import android.os.Looper
import com.lorrolio.sdk.data.db.knowledge.KnowledgeDatabase
import com.lorrolio.sdk.data.db.user.model.Serie
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.util.concurrent.Executors

/**
 * A round scores each typed word against the words of the serie's theme and letter:
 * an exact word, a word with one wrong letter, and a word typed in capitals with accents count as
 * found; a word far from every answer does not. The series are given as an opponent's, so their
 * themes and letters are known: animals L (Lion, Llama), fruits A (Apple, Avocado), countries F
 * (France, and Fiji, a rare word), sports G (Golf, Gymnastics).
 */
@RunWith(RobolectricTestRunner::class)
class AnswerCheckingTest {

    private val context = RuntimeEnvironment.getApplication()
    @Volatile private var seriesReady = 0
    @Volatile private var answersChecked = 0

    @Test
    fun typedWordsAreCheckedWithTheirSlipsCaseAndAccents() {
        val file = context.getDatabasePath(KnowledgeDatabase.DB_NAME)
        file.parentFile!!.mkdirs()
        context.assets.open("db/knowledge_database.db").use { input -> file.outputStream().use { input.copyTo(it) } }
        UserManager.isInit = false
        var userLoaded = false
        UserManager.init(context) { userLoaded = true }
        waitFor { userLoaded }

        val game = GameManager.get()
        var gameReady = false
        game.gameReadListener(object : GameManager.OnGameReadyListener {
            override fun onError() = throw AssertionError("no serie")
            override fun onGameReady() { gameReady = true }
            override fun onSerieReady(first: Boolean) { seriesReady++ }
        })
        val series = listOf(102L to "A", 101L to "L", 103L to "F", 104L to "G")
            .mapIndexed { order, (theme, letter) -> Serie(order, theme).apply { this.letter = letter } }
        game.newGameAsContender(context, listOf("101", "102", "103", "104"), series)
        waitFor { gameReady }
        game.newSerie(context, true)

        val exact = answer("Apple")
        val slip = answer("Lian")
        val capitalsAndAccents = answer("FÎJÏ")
        val wrong = answer("Gorilla")

        assertEquals(Serie.STATE_CORRECT, exact.state)
        assertEquals("Apple", exact.linkedWord)
        assertEquals(Serie.STATE_CORRECT, slip.state)
        assertEquals("Lion", slip.linkedWord)
        assertEquals(Serie.STATE_RARE, capitalsAndAccents.state)
        assertEquals("Fiji", capitalsAndAccents.linkedWord)
        assertEquals(Serie.STATE_FALSE, wrong.state)
    }

    /** Types the word in the current serie and returns that serie as stored once it is checked. */
    private fun answer(input: String): Serie {
        waitFor { seriesReady > answersChecked }
        val checked = answersChecked
        GameManager.get().endSerie(context, input) { answersChecked++ }
        waitFor { answersChecked > checked }
        return onDbThread { GameManager.get().series().blockingGet() }.first { it.order == checked }
    }

    private fun waitFor(done: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (!done() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(5)
        }
        assertTrue(done())
    }

    /** Room refuses queries on the main thread. */
    private fun <T> onDbThread(query: () -> T): T = Executors.newSingleThreadExecutor().submit(query).get()
}
