package com.lorrolio.seconds.app.collection

import android.app.Activity
import android.support.v7.widget.RecyclerView
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.gardenor.cmp.manager.ConsentManager
import com.gardenor.cmp.manager.ConsentStatus
import com.lorrolio.sdk.data.manager.AchievementsManager
import com.lorrolio.sdk.data.manager.GameManager
import com.lorrolio.sdk.data.manager.UserManager
import com.lorrolio.seconds.app.R
import com.lorrolio.seconds.app.home.HomeActivity
import com.lorrolio.seconds.app.shared.views.TextProgressBar
import host.Device
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import standin.server.GameServer

/** Collection and achievements: progress from play, the theme screen, gifts. */
@RunWith(RobolectricTestRunner::class)
class CollectionTest {

    /**
     * Runs before each test, and so before start() launches the app, which is what lets the launch
     * see the server URL.
     */
    @Before
    fun startServer() {
        System.setProperty("gardenor.api.url", GameServer.start().resolve("api/1/").toString())
    }

    @After
    fun stopServer() = GameServer.shutdown()

    /**
     * A getter, so each use fetches the current Robolectric application.
     */
    private val app get() = RuntimeEnvironment.getApplication()

    /**
     * Depth-first, pre-order: the view itself, then each child's subtree in child order. A group
     * with two leaf children gives [group, child0, child1].
     */
    private fun views(view: View): List<View> =
        listOf(view) + if (view is ViewGroup) (0 until view.childCount).flatMap { views(view.getChildAt(it)) } else emptyList()

    /** The innermost list row that shows [title]. */
    private fun row(activity: Activity, title: String): View = views(activity.window.decorView)
        .last { it.parent is RecyclerView && views(it).any { v -> v is TextView && v.text == title } }

    /**
     * single() throws if a row holds no progress bar or more than one, so the test fails here
     * rather than reading the wrong bar.
     */
    private fun bar(row: View) = views(row).filterIsInstance<TextProgressBar>().single()

    private fun start(): Device {
        // Consent is stored before launch; the assertion pins that the launch ends on HomeActivity
        // and not on another screen.
        ConsentManager.updateConsentStatus(ConsentStatus(ads = true, analytics = true))
        return Device().launch().also { assertTrue(it.top is HomeActivity) }
    }

    @Test
    fun progressFromPlayShowsInTheCollectionAndTheThemeScreen() {
        val device = start()
        // What GameVM.endGame increments after a round in Fruits (102): a game played, eight words found
        // (the en achievement ids of the knowledge DB: 1 play 10 times, 3 find 8 words).
        AchievementsManager.get().incrementAchievement(app, 102, 1, setOf(System.currentTimeMillis().toString()))
        // Eight distinct ids (1011 to 1018) make a set of eight, enough to complete the
        // eight-words achievement whose gift button is checked at the end.
        AchievementsManager.get().incrementAchievement(app, 102, 3, (1011L..1018L).map { it.toString() }.toSet())
        // Lets the pending work from the increments run before the collection is opened.
        device.settle()

        device.top!!.findViewById<View>(R.id.collection).performClick()
        device.settle()
        // row() uses last(), so a title matched by both an outer and a nested row resolves to the
        // innermost one.
        val fruits = row(device.top!!, "Fruits")
        assertEquals("2/4", bar(fruits).text)
        // The x1 badge is the one the second test sees disappear once the theme's only ready gift
        // is claimed.
        assertTrue(views(fruits).any { it is TextView && it.isShown && it.text == "x1" })

        fruits.performClick()
        device.settle()
        val theme = device.top!!
        assertTrue(theme is AchievementActivity)
        // One game counted towards ten.
        assertEquals("1/10", bar(row(theme, "Play the theme in 10 games")).text)
        assertTrue(row(theme, "Find 8 different words").findViewById<View>(R.id.achievementGiftBtn).isShown)
    }

    @Test
    fun aCompletedGiftGrantsItsRewardOnceAndAnUnfinishedOneCannotBeOpened() {
        val device = start()
        // A level-up unlocks Cities (109): its "unlock" achievement is completed with a gift; one game played.
        GameManager.get().addUserChoiceTheme(app, listOf(109L))
        AchievementsManager.get().incrementAchievement(app, 109, 1, setOf(System.currentTimeMillis().toString()))
        device.settle()
        val coins = UserManager.get().getCoins()
        val xp = UserManager.get().currentUser.xp

        device.top!!.findViewById<View>(R.id.collection).performClick()
        device.settle()
        // A RecyclerView only creates views for rows that are laid out, so Cities must be scrolled
        // into view before row() can find it.
        device.top!!.findViewById<RecyclerView>(R.id.recyclerView).scrollToPosition(2)
        device.settle()
        val before = row(device.top!!, "Cities")
        assertTrue(views(before).any { it is TextView && it.isShown && it.text == "x1" })
        before.performClick()
        device.settle()
        val theme = device.top!!
        assertTrue(theme is AchievementActivity)
        val unfinished = row(theme, "Play the theme in 10 games").findViewById<View>(R.id.achievementGiftBtn)
        assertTrue(!unfinished.isShown)
        // The button is hidden but is clicked anyway; unchanged coins show that an unfinished
        // achievement pays nothing.
        unfinished.performClick()
        device.settle()
        assertEquals(coins, UserManager.get().getCoins())

        val gift = row(theme, "Unlock the theme").findViewById<View>(R.id.achievementGiftBtn)
        assertTrue(gift.isShown)
        gift.performClick()
        device.settle()
        // The completed unlock gift pays 10 coins and 2 XP.
        assertEquals(coins + 10, UserManager.get().getCoins())
        assertEquals(xp + 2, UserManager.get().currentUser.xp)
        assertTrue(!gift.isShown)
        // A second click after the button hides must not pay again, so the coins stay at +10.
        gift.performClick()
        device.settle()
        assertEquals(coins + 10, UserManager.get().getCoins())

        // Back on the collection, the x1 badge on Cities is gone now that its gift has been
        // claimed.
        theme.onBackPressed()
        device.settle()
        val cities = row(device.top!!, "Cities")
        assertTrue(device.top is CollectionActivity)
        assertTrue(views(cities).none { it is TextView && it.isShown && it.text == "x1" })
    }
}
