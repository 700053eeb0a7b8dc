/*
 * Starts UserManager on a user database that is either absent or written by hand in its version 1
 * layout, then checks the player it loads. Each test first copies the knowledge database from the
 * assets and clears UserManager.isInit so that init runs again. initUserManager waits for the init
 * callback by idling the main looper, and onDbThread runs DAO reads on a worker thread.
 */
package com.lorrolio.sdk.data.db.user

import android.database.sqlite.SQLiteDatabase
import android.os.Looper
import com.lorrolio.sdk.data.db.knowledge.KnowledgeDatabase
import com.lorrolio.sdk.data.db.user.model.User
import com.lorrolio.sdk.data.manager.UserManager
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.util.concurrent.Executors

/**
 * The player's coins, experience and language live in the user database that UserManager opens
 * with Room: a first start creates it with a default player, and an update keeps
 * the player of the database an older version left.
 */
@RunWith(RobolectricTestRunner::class)
class UserDatabaseTest {

    private val context = RuntimeEnvironment.getApplication()

    @Before
    fun copyKnowledgeDatabase() {
        val file = context.getDatabasePath(KnowledgeDatabase.DB_NAME)
        file.parentFile!!.mkdirs()
        context.assets.open("db/knowledge_database.db").use { input -> file.outputStream().use { input.copyTo(it) } }
        // Cleared so that each test's init call starts UserManager over on this test's files.
        UserManager.isInit = false
    }

    @Test
    fun aFirstStartCreatesTheDatabaseWithADefaultPlayer() {
        val user = initUserManager()

        // 200 coins, 0 xp and English are the defaults that a first start writes.
        assertEquals(200, user.coins)
        assertEquals(0, user.xp)
        assertEquals("en", user.language)
    }

    @Test
    fun anUpdateKeepsThePlayerOfAVersion1Database() {
        val file = context.getDatabasePath(UserDatabase.DB_NAME)
        SQLiteDatabase.openOrCreateDatabase(file, null).use { old ->
            old.execSQL("CREATE TABLE `User` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `email` TEXT, `country` TEXT, `language` TEXT, `xp` INTEGER NOT NULL, `coins` INTEGER NOT NULL, `pictureUrl` TEXT, `music` INTEGER NOT NULL, `soundEffects` INTEGER NOT NULL, `displayJokerTimeTuto` INTEGER NOT NULL, `displayJokerAnswerTuto` INTEGER NOT NULL, `displayJokerChoiceTuto` INTEGER NOT NULL, `authToken` TEXT, `pseudo` TEXT NOT NULL)")
            old.execSQL("CREATE TABLE `Game` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `date` INTEGER NOT NULL)")
            old.execSQL("CREATE INDEX `index_Game_id` ON `Game` (`id`)")
            old.execSQL("CREATE TABLE `Serie` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `state` INTEGER NOT NULL, `linkedWordId` INTEGER NOT NULL, `linkedWord` TEXT, `linkedWordBonus` INTEGER NOT NULL, `beginDate` INTEGER, `endDate` INTEGER, `letter` TEXT, `game` INTEGER NOT NULL, `userInput` TEXT, `combo` INTEGER NOT NULL, `themeTitle` TEXT NOT NULL, `order` INTEGER NOT NULL, `themeId` INTEGER NOT NULL, FOREIGN KEY(`game`) REFERENCES `Game`(`id`) ON UPDATE NO ACTION ON DELETE NO ACTION )")
            old.execSQL("CREATE TABLE `UserTheme` (`id` INTEGER NOT NULL, PRIMARY KEY(`id`))")
            old.execSQL("CREATE TABLE room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)")
            // Room keeps its schema hash in room_master_table, so this row makes the file look
            // like one Room wrote. The version set below decides the migration.
            old.execSQL("INSERT INTO room_master_table (id,identity_hash) VALUES(42, '0123456789abcdef0123456789abcdef')")
            // The soundEffects value of 0 is expected back as false. Columns left out, such as
            // email, stay NULL.
            old.execSQL("INSERT INTO `User` (`language`, `xp`, `coins`, `music`, `soundEffects`, `displayJokerTimeTuto`, `displayJokerAnswerTuto`, `displayJokerChoiceTuto`, `pseudo`) VALUES (?, ?, ?, 1, 0, 0, 1, 1, ?)",
                arrayOf("fr", 1234, 321, "Alice"))
            old.execSQL("INSERT INTO `UserTheme` (`id`) VALUES (7)")
            // Sets SQLite's user_version, which Room reads as the stored schema version, so
            // opening the file at a higher version migrates it from 1.
            old.version = 1
        }

        val user = initUserManager()

        assertEquals("Alice", user.pseudo)
        assertEquals(1234, user.xp)
        assertEquals(321, user.coins)
        assertEquals("fr", user.language)
        assertEquals(false, user.soundEffects)
        // The unlocked theme 7 written above must survive the migration.
        assertEquals(listOf(7L), onDbThread { UserManager.get().db().userThemeDao().themes().map { it.id } })
        // The table version 2 adds is there and empty.
        assertEquals(0, onDbThread { UserManager.get().db().themeAchievementProgressDao().completedCount("fr") })
    }

    private fun initUserManager(): User {
        var loaded: User? = null
        UserManager.init(context) { loaded = it }
        // Polls for up to ten seconds. Idling the main looper runs whatever init posted there, and
        // the sleep lets work on other threads advance. On a timeout, loaded!! throws.
        val end = System.currentTimeMillis() + 10_000
        while (loaded == null && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
        return loaded!!
    }

    /** Room refuses queries on the main thread. */
    private fun <T> onDbThread(query: () -> T): T = Executors.newSingleThreadExecutor().submit(query).get()
}
