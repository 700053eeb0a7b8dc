package com.lorrolio.sdk.data.db.knowledge

import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import java.util.concurrent.Executors

/**
 * The solo round plays on the knowledge database the splash copies from the assets:
 * Room must open that file as it is, and every language must offer four starter themes, four
 * more to change them for, themes to unlock at level 2, and for each letter a theme can draw a
 * word to give and three words of other themes for the four-answers joker.
 */
@RunWith(RobolectricTestRunner::class)
class KnowledgeAssetTest {

    @Test
    fun theShippedDatabaseOpensAndEveryRoundFindsItsWords() {
        val context = RuntimeEnvironment.getApplication()
        val file = context.getDatabasePath(KnowledgeDatabase.DB_NAME)
        file.parentFile!!.mkdirs()
        context.assets.open("db/knowledge_database.db").use { input -> file.outputStream().use { input.copyTo(it) } }
        val db = KnowledgeDatabase.get(context)

        // Room refuses queries on the main thread.
        Executors.newSingleThreadExecutor().submit {
            val languages = db.languageDao().getAll().map { it.code }
            assertEquals(setOf("en", "fr"), languages.toSet())
            for (language in languages) {
                val first = db.themeDao().randomTheme(4, language, listOf(), listOf())
                val changed = db.themeDao().randomTheme(4, language, listOf(), first.map { it.id })
                assertEquals(4, first.size)
                assertEquals(4, changed.size)
                assertTrue(first.none { theme -> changed.any { it.id == theme.id } })
                // a player's unlocked theme of the other language is not drawn
                val other = db.themeDao().themes(languages.first { it != language }).first()
                assertTrue(db.themeDao().randomTheme(100, language, listOf(other.id), listOf()).all { it.language == language })
                assertTrue(db.themeDao().choiceTheme(2, language, listOf()).size >= 3)
                for (theme in db.themeDao().themes(language)) {
                    for (letter in db.wordDao().selectWordsNoWeightByTheme(theme.id)) {
                        assertEquals(letter.letter, db.wordDao().jokerWord(theme.id, letter.letter).letter)
                        assertEquals(3, db.wordDao().fakeWord(theme.id, letter.letter, language).size)
                    }
                }
            }
        }.get()
    }
}
