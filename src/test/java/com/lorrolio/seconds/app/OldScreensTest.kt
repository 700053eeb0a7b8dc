/*
 * Before each test, GameServer is started and the system property gardenor.api.url is pointed at
 * its api/1/ path; the server is shut down after the test. Every check reads the view trees of all
 * windows from WindowManagerGlobal, so dialogs are searched along with the activity. tap clicks a
 * shown TextView by its exact text and then lets the Device settle. home() is the common start: it
 * launches the base route, confirms the language prompt when present, requires HomeActivity, and
 * only then launches an optional subpath.
 */
package com.lorrolio.seconds.app

import android.content.Intent
import android.net.Uri
import android.view.View
import android.view.ViewGroup
import android.view.WindowManagerGlobal
import android.widget.CheckBox
import android.widget.EditText
import android.widget.ListView
import android.widget.ScrollView
import android.widget.TextView
import com.lorrolio.seconds.app.dialogs.ClameDialog1
import host.Device
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowToast
import standin.server.GameServer

/** The older version's screens, opened from `ninetyfourseconds://launch` on a phone. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp")
class OldScreensTest {

    @Before
    fun startServer() {
        // resolve appends the relative api/1/ to the server's base URL; the property is set before
        // any screen is launched.
        System.setProperty("gardenor.api.url", GameServer.start().resolve("api/1/").toString())
    }

    @After
    fun stopServer() = GameServer.shutdown()

    private fun route(path: String = "") = Intent(Intent.ACTION_VIEW, Uri.parse("ninetyfourseconds://launch$path"))

    /**
     * Pre-order walk: each view comes before its children, and children follow in index order.
     */
    private fun views(v: View): List<View> =
        listOf(v) + if (v is ViewGroup) (0 until v.childCount).flatMap { views(v.getChildAt(it)) } else emptyList()

    /** The shown views of every window: the screen and its dialogs. */
    private fun shown(): List<View> = WindowManagerGlobal.getInstance().windowViews.flatMap { views(it) }.filter { it.isShown }

    /**
     * TextView subclasses such as buttons and check boxes count too; blank texts are dropped.
     */
    private fun words(): List<String> = shown().mapNotNull { (it as? TextView)?.text?.toString() }.filter { it.isNotBlank() }

    private fun tap(device: Device, word: String) {
        // lastOrNull takes the last match, so a word shown both on a screen and in a dialog over
        // it resolves to the dialog when the dialog's window is listed later.
        val view = shown().lastOrNull { it is TextView && it.text.toString() == word }
        checkNotNull(view) { "no \"$word\" among ${words()}" }.performClick()
        device.settle()
    }

    /** A new player: the language first, then the old Home. */
    private fun home(path: String = ""): Device {
        val device = Device().launch(route())
        // The language is asked once (the older version keeps its preferences for the process).
        if ("OK" in words()) tap(device, "OK")
        assertTrue(device.top.toString(), device.top is HomeActivity)
        // The subpath is launched only after Home is confirmed, on the same Device.
        if (path.isNotEmpty()) device.launch(route(path))
        return device
    }

    @Test
    fun homeShowsItsButtonsAboveTheAdAndOpensRulesAndStore() {
        val device = home()
        assertTrue(words().toString(), words().containsAll(listOf("Play", "Challenges", "Relax", "Facebook ranking", "Achievements", "Rules", "Buy chronos")))
        val scroll = device.top!!.findViewById<ScrollView>(R.id.legacyContent)
        // ScrollView.scrollTo clamps to the child's bounds, so scrolling by the child's full
        // height lands at the bottom.
        scroll.scrollTo(0, scroll.getChildAt(0).height)
        val ad = IntArray(2).also { shown().first { (it as? TextView)?.text == "Test ad" }.getLocationOnScreen(it) }
        val last = shown().last { it is TextView && it.text == "Mail share" }
        val at = IntArray(2).also { last.getLocationOnScreen(it) }
        // These are screen y positions: if Mail share sits at y 500 with height 48, it ends at
        // 548, so the ad's top must be at 548 or more.
        assertTrue("Mail share ends at ${at[1] + last.height}, the ad starts at ${ad[1]}", at[1] + last.height <= ad[1])

        tap(device, "Rules")
        assertTrue(device.top.toString(), device.top is RulesActivity)
        assertTrue(words().any { it.startsWith("A game lasts 94 seconds") })
        val optin = device.top!!.findViewById<CheckBox>(R.id.optinCheckBox)
        // One click clears the option, which the test expects stored as false; because the default
        // is true, an unsaved preference fails the check.
        optin.performClick()
        assertFalse(LorroLioSecondsApp.prefs.getBoolean("optin", true))
        tap(device, "Back")

        // The gold pack's views are built before the price answer, so the store opens every time.
        repeat(4) {
            tap(device, "Store")
            assertTrue(device.top.toString(), device.top is StoreActivity)
            // A positive height means the list was laid out, not just created.
            assertTrue(device.top!!.findViewById<ListView>(R.id.storeListView).height > 0)
            tap(device, "Back")
            assertTrue(device.top.toString(), device.top is HomeActivity)
        }
    }

    @Test
    fun routesOpenTheOldStoreSettingsAndRankings() {
        val device = home("/store")
        assertTrue(device.top.toString(), device.top is OldStoreActivity)
        assertTrue(words().toString(), words().containsAll(listOf("Premium: every theme, unlimited jokers and no ads", "Free jokers")))
        tap(device, "Free jokers")
        assertTrue(device.top.toString(), device.top is ScimobWallActivity)

        device.launch(route("/home_options"))
        assertTrue(device.top.toString(), device.top is SettingsActivity)
        assertTrue(words().toString(), words().containsAll(listOf("Language", "Log in or create an account", "More chronos")))
        assertFalse("the current settings' rows are hidden", "Notifications" in words())
        // Reading the value first makes the check work from either state: true before the tap must
        // read false after, in both the preference and the check box.
        val music = LorroLioSecondsApp.prefs.getBoolean("music_active", true)
        tap(device, "Music")
        assertEquals(!music, LorroLioSecondsApp.prefs.getBoolean("music_active", true))
        assertEquals(!music, device.top!!.findViewById<CheckBox>(R.id.musicCheckBox).isChecked)

        device.launch(route("/fb_ranking"))
        assertTrue(device.top.toString(), device.top is RankingAchievementsActivity)
        assertTrue(device.top!!.findViewById<ListView>(R.id.rankFbListView).height > 0)
        assertTrue(words().toString(), words().containsAll(listOf("Ranking", "Achievements", "Stats")))
        tap(device, "Connect with Facebook")
        assertFalse("Connect with Facebook" in words())
    }

    @Test
    fun challengesWithoutAnAccountShowTheConnectionAndAPasswordRecovery() {
        val device = home("/challenge")
        assertTrue(device.top.toString(), device.top is HomeMultiActivity)
        assertTrue(words().toString(), words().containsAll(listOf("Find friends", "Share my nickname", "New challenge", "Log in with Facebook",
            "Log in with Twitter", "Log in with Google+", "Log in", "Create an account", "Play without an account")))
        tap(device, "Share my nickname")
        assertTrue(device.top.toString(), device.top is HomeMultiActivity)

        tap(device, "Log in")
        // The forgotten-password link is found by id, then "not a mail" is typed, so Send must
        // raise the invalid-mail toast.
        shown().first { it.id == R.id.pwdForgetTextView }.performClick()
        device.settle()
        shown().first { it.id == R.id.mailEditText }.let { (it as EditText).setText("not a mail") }
        tap(device, "Send")
        assertEquals("Please enter a valid e-mail address.", ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun dialogsRecreatedWithTheirScreenKeepTheirTextsOrClose() {
        val device = home("/home_options")
        tap(device, "Keyboard")
        assertTrue(words().toString(), "Use the game keyboard" in words())
        device.recreate()
        assertTrue(device.top.toString(), device.top is SettingsActivity)
        // After recreate the keyboard dialog must be gone; the check is that its positive button
        // is absent from every window.
        assertTrue("the keyboard dialog lost its texts and buttons: it is closed", shown().none { it.id == R.id.positiveButton })

        device.top!!.finish()
        device.settle()
        tap(device, "Score")
        tap(device, "Share my score")
        device.recreate()
        tap(device, "Mail")
        // The last intent leaving the app carries an ACTION_SEND in its EXTRA_INTENT, and mailing
        // must also set achievement_mail.
        assertEquals(Intent.ACTION_SEND, device.outside.last().getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!.action)
        assertTrue(LorroLioSecondsApp.prefs.getBoolean("achievement_mail", false))
    }

    @Test
    fun chronosOfferAndClaimDialogsAnswerTheirButtons() {
        val device = home()
        // The counter is preset and committed before Play, where the test expects the chronos
        // offer with Buy chronos and No, thanks.
        LorroLioSecondsApp.editor.putInt("total_run_before_incentive_chronos", 10).commit()
        tap(device, "Play")
        assertTrue(words().toString(), words().containsAll(listOf("Buy chronos", "No, thanks")))
        tap(device, "Buy chronos")
        assertTrue(device.top.toString(), device.top is StoreCreditActivity)
        // Finishing the store leaves the screen below it as top, which hosts the dialog.
        device.top!!.finish()
        device.settle()

        // A refused answer's claim, as the results open it.
        ClameDialog1(device.top, "Animals", null, "zebrax", "zebra", "Z").show()
        device.settle()
        assertTrue(words().toString(), words().containsAll(listOf("Search my answer", "Search the example", "Suggest my answer")))
        tap(device, "Suggest my answer")
        // Suggesting opens a form with Cancel and Send whose text starts with the refused answer
        // zebrax.
        assertTrue(words().toString(), words().containsAll(listOf("Cancel", "Send")))
        assertTrue(words().toString(), words().any { it.startsWith("zebrax") })
    }
}
