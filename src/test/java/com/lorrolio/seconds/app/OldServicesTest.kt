package com.lorrolio.seconds.app

import android.app.ActivityManager
import android.app.NotificationManager
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.view.MotionEvent
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.ListView
import com.lorrolio.seconds.app.database.ChallengeDB
import com.lorrolio.seconds.app.receiver.CapptainPushMultiReceiver
import host.Device
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import standin.server.GameServer
import java.net.HttpURLConnection
import java.net.URL

/**
 * The older version's jobs that talk to its servers (challenges, profile, free-credits wall,
 * challenge pushes, Twitter share), from its entry, on the stand-in servers.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
class OldServicesTest {
    private val app = RuntimeEnvironment.getApplication()

    @Before
    fun startServer() {
        System.setProperty("old.services.url", GameServer.start().resolve("old/").toString())
    }

    @After
    fun stopServer() = GameServer.shutdown()


    /** Taps the view [id]; the program runs on for at most [clockMs] (a crouton shows for 3 s). */
    private fun Device.click(id: Int, clockMs: Long = 10_000) = apply { views().first { it.id == id && it.isShown && it.hasOnClickListeners() }.performClick(); settle(clockMs) }

    /** Taps the button that reads [text]. */
    private fun Device.tap(text: String) = apply { views().first { it is android.widget.TextView && it.text == text && it.hasOnClickListeners() }.performClick(); settle() }

    private fun Device.type(id: Int, text: String) = apply { (views().first { it.id == id && it.isShown } as EditText).setText(text) }

    private fun Device.close() = apply { activities.forEach { it.finish() }; settle() }

    /** The old entry on a new install (its local data wiped): the first start's language dialog is confirmed. */
    private fun newInstall(): Device {
        app.databaseList().forEach { app.deleteDatabase(it) }
        app.filesDir.listFiles()?.forEach { it.deleteRecursively() }
        LorroLioSecondsApp.prefs.edit().clear().commit()
        return start()
    }

    private fun start(data: String = "ninetyfourseconds://launch"): Device {
        val device = Device().launch(Intent(Intent.ACTION_VIEW, Uri.parse(data)))
        ShadowDialog.getLatestDialog()?.takeIf { it.isShowing }?.findViewById<View>(R.id.validateBtn)?.performClick()
        return device.settle()
    }

    private fun Device.signUp(name: String, mail: String, password: String, confirm: String = password) =
        click(R.id.createAccountBtn).type(R.id.pseudoEditText, name).type(R.id.mailEditText, mail)
            .type(R.id.passwordEditText, password).type(R.id.confirmPasswordEditText, confirm).click(R.id.validateButton)

    /** A player who signed up on the challenges screen, from the old entry on a new install; the profile it opens is closed. */
    private fun player(name: String): Device = newInstall().click(R.id.challengeBtn).signUp(name, "$name@example.org", "letters42").apply {
        assertTrue(top.toString(), top is SettingsEditProfilActivity)
        top!!.finish()
        settle()
    }

    @Test
    fun profileEditedAndReopened() {
        val device = newInstall().click(R.id.challengeBtn).signUp("wordsmith42", "wordsmith42@example.org", "letters42")
        assertTrue(device.top is SettingsEditProfilActivity)
        // an empty nickname is refused, the screen stays
        device.type(R.id.pseudoEditText, "").click(R.id.saveButton, 1000)
        assertTrue(device.texts().toString(), device.top!!.getString(R.string.error_pseudo_edit) in device.texts())
        // the profile shows the nickname and the avatar
        fun Device.shown() = listOf<Any>(top!!.findViewById<EditText>(R.id.pseudoEditText).text.toString(),
            shadowOf(top!!.findViewById<ImageView>(R.id.avatarImageView).drawable).createdFromResId)
        device.type(R.id.pseudoEditText, "wordsmith43").click(R.id.avatarFree2ImageView)
        val edited = device.shown()
        device.click(R.id.saveButton)
        assertTrue(device.top is HomeMultiActivity)
        device.close()

        // reopened from Home's settings, and on a new install after logging in with the new name
        assertEquals(edited, start().tap("Settings").tap("Edit profile").shown())
        assertEquals(edited, newInstall().click(R.id.challengeBtn).click(R.id.loginBtn)
            .type(R.id.pseudoEditText, "wordsmith43").type(R.id.passwordEditText, "letters42").click(R.id.validateButton)
            .close().let { start() }.tap("Settings").tap("Edit profile").shown())
    }

    @Test
    fun freeCreditsWall() {
        // A new install is a new process: the walls opened by earlier tests no longer listen for rewards.
        (com.jirbo.adcolony.AdColony::class.java.getDeclaredField("v4vcListeners").apply { isAccessible = true }.get(null) as MutableList<*>).clear()
        val device = newInstall().close().let { start("ninetyfourseconds://launch/scimob_wall") }
        assertTrue(device.top.toString(), device.top is ScimobWallActivity)
        assertTrue(device.texts().toString(), device.texts().containsAll(listOf("AdColony video", "Vungle video")))
        val credits = { LorroLioSecondsApp.prefs.getInt("nb_joker_available", 20) }
        val list = device.top!!.findViewById<ListView>(R.id.actionListView)
        /** The credits that the offer's row promises ("+N"), as shown. */
        fun promised(title: String): Int {
            val row = device.views().first { it.id == R.id.titleActionTextView && it.isShown && (it as android.widget.TextView).text == title }.parent as View
            return (row.findViewById<android.widget.TextView>(R.id.rewardTextView).text.toString()).removePrefix("+").toInt()
        }
        /** Watches the offer's video: the credits it grants. */
        fun watch(title: String): Int {
            val before = credits()
            val row = (0 until list.adapter.count).first { (list.adapter.getItem(it) as? com.lorrolio.seconds.app.model.ActionScimobWall)?.title == title }
            list.performItemClick(list.adapter.getView(row, null, list), row, row.toLong())
            device.settle()
            return credits() - before
        }
        // each video grants what its row promises: AdColony its reward (1), Vungle the offer's credits (5) after a full view
        assertEquals(1, promised("AdColony video"))
        assertEquals(promised("AdColony video"), watch("AdColony video"))
        assertEquals(5, promised("Vungle video"))
        assertEquals(promised("Vungle video"), watch("Vungle video"))
    }

    /** Plays the shown challenge game (after the tutorial of the first game) until its time runs out, answering [answer] words. */
    private fun Device.play(answer: Int) = apply {
        if (top is TutoGameActivity) click(R.id.closeButton, 1000)
        pass(5)
        assertTrue(top.toString(), top is GameActivity)
        val data = org.json.JSONArray(top!!.resources.openRawResource(R.raw.lorrolio_seconds_en).reader().readText())
        repeat(answer) {
            val theme = top!!.findViewById<android.widget.TextView>(R.id.titleCategoryTextView).text.toString()
            val input = top!!.findViewById<EditText>(R.id.reponseEditText)
            val words = (0 until data.length()).map { data.getJSONObject(it) }.first { it.getString("c") == theme }.getJSONArray("w")
            input.setText((0 until words.length()).map { words.getJSONObject(it).getString("m") }.first { it.startsWith(input.hint.toString(), true) })
            click(R.id.validateButton, 300)
        }
        pass(100)
    }

    /**
     * Swipes the challenge row that names [name] from left to right with a finger: the touch events
     * go to the screen's window at the row's place, as a user's swipe does.
     */
    private fun Device.swipeRow(name: String) = apply {
        val row = views().first { view ->
            view.id == R.id.rootItemChallengeRelativeLayout && view.isShown && tree(view).any { it is android.widget.TextView && it.isShown && it.text == name }
        }
        val at = IntArray(2).also { row.getLocationInWindow(it) }
        val x = at[0] + row.width / 4f
        val y = at[1] + row.height / 2f
        val down = android.os.SystemClock.uptimeMillis()
        val window = top!!.window.decorView
        fun touch(action: Int, dx: Float, t: Long) {
            val event = MotionEvent.obtain(down, down + t, action, x + dx, y, 0)
            window.dispatchTouchEvent(event)
            event.recycle()
        }
        touch(MotionEvent.ACTION_DOWN, 0f, 0)
        for (step in 1..5) touch(MotionEvent.ACTION_MOVE, step * 30f, step * 16L)
        touch(MotionEvent.ACTION_UP, 150f, 100)
        settle()
    }

    private fun Device.pass(seconds: Long) = apply { shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(seconds)); settle() }

    @Test
    fun challengeBetweenTwoPlayers() {
        // B signs up: the local checks refuse a bad nickname, a short password, differing passwords
        val b = newInstall().click(R.id.challengeBtn).signUp("w!", "wordsmith42@example.org", "letters42")
        val refused = { ShadowToast.getTextOfLatestToast().toString() }
        assertEquals(app.getString(R.string.error_pseudo), refused())
        b.type(R.id.pseudoEditText, "wordsmith42").type(R.id.passwordEditText, "abc").type(R.id.confirmPasswordEditText, "abc").click(R.id.validateButton)
        assertEquals(app.getString(R.string.error_pwd), refused())
        b.type(R.id.passwordEditText, "letters42").type(R.id.confirmPasswordEditText, "letters24").click(R.id.validateButton)
        assertEquals(app.getString(R.string.error_diff_pwd), refused())
        b.type(R.id.confirmPasswordEditText, "letters42").click(R.id.validateButton)
        assertTrue(b.top is SettingsEditProfilActivity)
        b.close()

        // A asks for a random opponent (level by its last score), then challenges B by name and plays
        val a = player("ann42").click(R.id.randomBtn).click(R.id.randomButton)
        a.click(R.id.pseudoBtn).type(R.id.pseudoOrMailEditText, "wordsmith42").click(R.id.searchButton).play(answer = 0)
        assertTrue(a.top.toString(), a.top is ResultMultiActivity && a.texts().containsAll(listOf("ann42", "wordsmith42")))
        a.close()

        // B forgot the password: recovery refused for an unknown mail, sent for B's
        val b2 = newInstall().click(R.id.challengeBtn).click(R.id.loginBtn).click(R.id.pwdForgetTextView)
        b2.type(R.id.mailEditText, "nobody@example.org").click(R.id.validateButton, 1000)
        assertTrue(b2.texts().toString(), b2.texts().any { it.endsWith("(e.us: 40)") })
        b2.settle().click(R.id.loginBtn).click(R.id.pwdForgetTextView).type(R.id.mailEditText, "wordsmith42@example.org").click(R.id.validateButton, 1000)
        assertTrue(b2.texts().toString(), app.getString(R.string.confirm_new_pwd_done) in b2.texts())
        // B logs in, sees A's challenge, plays it with a right word: both results, then both scores
        b2.settle().click(R.id.loginBtn).type(R.id.pseudoEditText, "wordsmith42").type(R.id.passwordEditText, "letters42").click(R.id.validateButton)
        assertTrue(b2.texts().toString(), "ann42" in b2.texts())
        b2.click(R.id.actionButton).play(answer = 1)
        assertTrue(b2.top.toString(), b2.top is ResultDetailMultiActivity)
        b2.tap("Next")
        assertTrue(b2.texts().toString(), b2.top is ResultMultiActivity && "You won" in b2.texts())
        b2.close()

        // the finished challenge in B's list; a swipe on its row offers Delete, which removes it
        val again = start().click(R.id.challengeBtn)
        assertTrue(again.texts().toString(), "ann42" in again.texts() && again.texts().any { it.endsWith(" to 0") })
        again.swipeRow("ann42").tap(app.getString(R.string.delete_challenge))
        assertTrue(again.texts().toString(), "ann42" !in again.texts())
        assertTrue(ChallengeDB.getListChallenge(app).isNullOrEmpty())
    }

    /** B logs in on the challenges screen of a new install. */
    private fun logIn(name: String) = newInstall().click(R.id.challengeBtn).click(R.id.loginBtn)
        .type(R.id.pseudoEditText, name).type(R.id.passwordEditText, "letters42").click(R.id.validateButton)

    @Test
    fun challengePushesOpenTheChallenge() {
        player("wordsmith42").close()
        player("ann42").click(R.id.pseudoBtn).type(R.id.pseudoOrMailEditText, "wordsmith42").click(R.id.searchButton).close()
        // B logs in, then leaves the app: another app is on top
        val device = logIn("wordsmith42")
        val id = ChallengeDB.getListChallenge(app).single().id
        device.close()
        shadowOf(app.getSystemService(ActivityManager::class.java)).setTasks(listOf(ActivityManager.RunningTaskInfo().apply {
            topActivity = ComponentName("com.android.launcher", "com.android.launcher.Launcher")
        }))
        val notifications = shadowOf(app.getSystemService(NotificationManager::class.java))
        fun push(info: String): String {
            app.sendBroadcast(Intent(app, CapptainPushMultiReceiver::class.java).putExtra("userInfo", info))
            device.settle()
            val notification = notifications.allNotifications.single()
            assertTrue(notifications.notificationChannels.any { it.id == notification.channelId })
            return notification.extras.getCharSequence(android.app.Notification.EXTRA_TEXT).toString()
        }
        assertEquals("ann42 challenges you!", push("""{"c":3,"k":"$id"}"""))
        assertEquals("ann42 is waiting for you to play.", push("""{"c":4,"k":"$id"}"""))
        // with no task running at all, the push is notified too
        shadowOf(app.getSystemService(ActivityManager::class.java)).setTasks(emptyList())
        assertEquals("ann42 challenges you!", push("""{"c":3,"k":"$id"}"""))
        // the notification opens the old splash, then the challenges
        val opened = shadowOf(notifications.allNotifications.single().contentIntent).savedIntent
        assertEquals(SplashscreenActivity::class.java.name, opened.component?.className)
        device.launch(opened)
        assertTrue(device.top.toString(), device.top is HomeMultiActivity)
        assertTrue(device.texts().toString(), "ann42" in device.texts())
        // B declines it: a swipe on its row turns the row's button into Decline
        device.swipeRow("ann42").tap(app.getString(R.string.refuse_challenge))
        assertTrue(device.texts().toString(), "ann42" !in device.texts())
        assertTrue(ChallengeDB.getListChallenge(app).isNullOrEmpty())
        // and it is gone on the server too: a new install of B lists no challenge
        device.close()
        assertTrue(logIn("wordsmith42").texts().toString(), ChallengeDB.getListChallenge(app).isNullOrEmpty())
    }

    @Test
    fun twitterShare() {
        val device = newInstall().tap("Twitter share")
        // the sign-in page opens in the browser, which comes back to the app's callback
        val page = device.outside.single { it.action == Intent.ACTION_VIEW }.data.toString()
        val connection = URL(page).openConnection() as HttpURLConnection
        connection.instanceFollowRedirects = false
        val callback = connection.getHeaderField("Location")
        assertTrue(callback, callback.startsWith("ninetyfourseconds://twitterconnection.share?"))
        device.top!!.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(callback)))
        device.settle(1000)
        assertTrue(device.texts().toString(), device.top!!.getString(R.string.share_twitter_done) in device.texts())
    }
}
