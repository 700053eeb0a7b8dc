/*
 * Drives the screens through deep links and taps, then reads Facebook results back from the
 * SharedPreferences file facebook_local_account, where app_requests, posts and achievements are
 * JSON array strings. start() launches the base route, confirms the first-start language dialog
 * through its validateBtn and requires HomeActivity. tap searches the latest dialog while it
 * shows, otherwise the top activity's window. ranking renders each adapter row to read its rank,
 * name and score.
 */
package com.lorrolio.seconds.app

import android.app.AlertDialog
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.net.Uri
import android.view.View
import android.view.ViewGroup
import android.widget.ListView
import android.widget.TextView
import com.facebook.Session
import host.Device
import org.json.JSONArray
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog

/** The older version's Facebook ranking, invite and share, and its Play games achievements. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp")
class OldSocialTest {

    /** A fresh install: the Facebook session lives in the process, which outlives a test. */
    @Before
    fun freshInstall() {
        // closeAndClearTokenInformation also drops the cached token, so Log in with Facebook
        // starts without a session.
        Session.getActiveSession()?.closeAndClearTokenInformation()
    }

    @Test
    fun bothRankingScreensListThePlayerAfterConnectingAndTheInviteIsSent() {
        val device = start()
        // The best score is committed before the ranking opens; the row then reads rank 1, Local
        // User, score 42.
        LorroLioSecondsApp.editor.putInt("best_score", 42).commit()
        device.tap("Ranking")
        device.tap("Log in with Facebook")
        assertEquals(listOf("1 Local User 42"), ranking(device))
        // Logging out asks for confirmation, and its positive button must return to HomeActivity.
        device.top!!.findViewById<View>(R.id.logoutFbImageButton).performClick()
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        device.settle()
        assertTrue(device.top.toString(), device.top is HomeActivity)

        device.launch(Intent(Intent.ACTION_VIEW, Uri.parse("ninetyfourseconds://launch/fb_invite_friends")))
        assertTrue(device.top.toString(), device.top is RankingAchievementsActivity)
        device.tap("Connect with Facebook")
        assertEquals(listOf("1 Local User 42"), ranking(device))
        assertTrue(device.texts().toString(), "Invite your Facebook friends" in device.texts())
        device.tap("Send")
        // The "[]" default makes a missing key an empty array, so a length of 1 means this Send
        // stored exactly one request.
        val requests = JSONArray(facebook().getString("app_requests", "[]"))
        assertEquals(1, requests.length())
        assertEquals("Invite your Facebook friends", requests.getJSONObject(0).getString("message"))
    }

    @Test
    fun playGamesSignInSendsTheUnlockedAchievementsToItsList() {
        val device = start()
        device.tap("Mail share")
        device.launch(Intent(Intent.ACTION_VIEW, Uri.parse("ninetyfourseconds://launch/fb_ranking")))
        // Each of the two clicks on the Play games button is followed by settle; after that, the
        // mail share's achievement must be listed as unlocked.
        repeat(2) { device.top!!.findViewById<View>(R.id.playServiceImageButton).performClick().also { device.settle() } }
        assertTrue(device.texts().toString(), "achievement_social_3: unlocked" in device.texts())
    }

    @Test
    fun aFacebookShareCountsForTheFacebookAchievement() {
        val device = start()
        device.tap("Facebook share")
        device.tap("Send")
        assertTrue(LorroLioSecondsApp.prefs.getBoolean("achievement_fb", false))
        val posts = JSONArray(facebook().getString("posts", "[]"))
        // The first stored post's data.link must equal the fb_link string resource.
        assertEquals(getString(R.string.fb_link), posts.getJSONObject(0).getJSONObject("data").getString("link"))
    }

    @Test
    fun theMailAchievementOnFacebookUnlocksTheMailAchievement() {
        val device = start()
        device.tap("Ranking")
        device.tap("Log in with Facebook")
        // The account's Facebook achievements hold the mail share's, posted from another install.
        val mail = JSONObject().put("achievement", JSONObject().put("url", "http://www.trivia-app.example/achievement/social/mail/"))
        // The achievement is stored before the relaunch that must act on it; only the mail URL is
        // present, so SOCIAL_3 must be set and SOCIAL_4 must not.
        facebook().edit().putString("achievements", JSONArray().put(mail).toString()).commit()
        device.launch(Intent(Intent.ACTION_VIEW, Uri.parse("ninetyfourseconds://launch")))
        assertTrue(device.top.toString(), device.top is HomeActivity)
        assertTrue(LorroLioSecondsApp.prefs.getBoolean("achivement_SOCIAL_3", false))
        assertFalse(LorroLioSecondsApp.prefs.getBoolean("achivement_SOCIAL_4", false))
    }

    /** The older version's first start: its language dialog confirmed, then its Home. */
    private fun start(): Device {
        val device = Device().launch(Intent(Intent.ACTION_VIEW, Uri.parse("ninetyfourseconds://launch")))
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.validateBtn).performClick()
        device.settle()
        assertTrue(device.top.toString(), device.top is HomeActivity)
        return device
    }

    /** Taps the control with this word on the top window (the top activity or a dialog above it). */
    private fun Device.tap(text: String) {
        // Depth-first search that returns the first match in child order.
        fun find(view: View): View? = if (view is TextView && view.text.toString() == text) view
            else if (view is ViewGroup) (0 until view.childCount).firstNotNullOfOrNull { find(view.getChildAt(it)) } else null
        // A dialog counts only while it is showing; a dismissed latest dialog falls back to the
        // top activity.
        val dialog = ShadowDialog.getLatestDialog()?.takeIf { it.isShowing }
        // The failure message lists the device's texts, so a missing word shows what was there
        // instead.
        checkNotNull(find((dialog?.window ?: top!!.window).decorView)) { "no \"$text\" in ${texts()}" }.performClick()
        settle()
    }

    /** The ranking's rows as "rank name score" (friends and the player, as the list's adapter draws them). */
    private fun ranking(device: Device): List<String> {
        val list = device.top!!.findViewById<ListView>(R.id.rankFbListView)
        // getView with a null convertView builds a fresh row for each position. A missing view
        // contributes "" and blank rows are dropped, so "1", "Local User" and "42" join to "1
        // Local User 42".
        return (0 until list.adapter.count).map { list.adapter.getView(it, null, list) }
            .map { row -> listOf(R.id.rankTextView, R.id.nameFriendTextView, R.id.scoreTextView).joinToString(" ") { row.findViewById<TextView?>(it)?.text ?: "" } }
            .filter { it.isNotBlank() }
    }

    private fun facebook() = RuntimeEnvironment.getApplication().getSharedPreferences("facebook_local_account", Context.MODE_PRIVATE)

    private fun getString(id: Int) = RuntimeEnvironment.getApplication().getString(id)
}
