package com.lorrolio.seconds.app.ingame

import android.content.Intent
import android.os.Looper
import android.support.v4.app.DialogFragment
import android.support.v7.app.AppCompatActivity
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.RatingBar
import com.gardenor.cmp.manager.ConsentManager
import com.gardenor.cmp.manager.ConsentStatus
import com.lorrolio.sdk.data.db.knowledge.KnowledgeDatabase
import com.lorrolio.sdk.data.manager.GameManager
import com.lorrolio.sdk.data.manager.IncentiveManager
import com.lorrolio.sdk.data.manager.UserManager
import com.lorrolio.sdk.data.manager.XpManager
import com.lorrolio.seconds.app.R
import com.lorrolio.seconds.app.home.HomeActivity
import com.lorrolio.seconds.app.result.LevelFragment
import com.lorrolio.seconds.app.result.ResultActivity
import com.lorrolio.seconds.app.result.RewardFragment
import host.Device
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import standin.server.GameServer
import java.time.Duration
import java.util.concurrent.Executors

/** A solo round from Home, as a player plays it. */
@RunWith(RobolectricTestRunner::class)
class SoloRoundTest {

    /**
     * Runs before each launch, so the app starts with the server URL and consent already in place.
     */
    @Before
    fun startServer() {
        System.setProperty("gardenor.api.url", GameServer.start().resolve("api/1/").toString())
        ConsentManager.updateConsentStatus(ConsentStatus(ads = true, analytics = true))
    }

    @After
    fun stopServer() = GameServer.shutdown()

    @Test
    fun roundFromTheThemeChoiceToTheResults() {
        val device = Device().launch()
        val coins = UserManager.get().getCoins()
        device.top!!.findViewById<View>(R.id.btPlay).performClick()
        device.settle(500)
        val themes = device.top!!.findViewById<ViewGroup>(R.id.themes)
        // The theme choice offers four themes. Changing the first one at 530 costs 10 coins.
        assertEquals(4, themes.childCount)
        themes.getChildAt(0).findViewById<View>(R.id.changeTheme).performClick()
        device.settle(500)
        assertEquals(coins - 10, UserManager.get().getCoins())

        val linked = playToResults(device)
        val texts = device.texts()
        // linked[0] and linked[1] are the words behind the right answer and the near miss. "2"
        // matches the in-game score asserted in playToResults.
        assertTrue(texts.toString(), linked[0] in texts && linked[1] in texts)
        assertTrue(texts.toString(), "2" in texts && "Continue" in texts)

        val xp = UserManager.get().currentUser.xp
        device.top!!.findViewById<View>(R.id.btContinue).performClick()
        // Five seconds pass so the results can move on to the reward fragment.
        pass(device, 5_000)
        assertTrue((device.top as ResultActivity).currentFragment().toString(), (device.top as ResultActivity).currentFragment() is RewardFragment)
        // the reward's animation ends on its own once the screen is drawn: the score is credited as XP and Continue enabled
        assertEquals(xp + 2, UserManager.get().currentUser.xp)
        assertTrue(device.top!!.findViewById<View>(R.id.btContinue).isEnabled)
        device.top!!.findViewById<View>(R.id.btContinue).performClick()
        pass(device, 5_000)
        // Results go Home by finishAffinity(): the round's screens below are closed too.
        assertEquals(listOf(HomeActivity::class.java), device.activities.map { it.javaClass })
    }

    @Test
    fun aRoundThatCrossesALevelUnlocksTheChosenTheme() {
        val device = Device().launch()
        val user = UserManager.get().currentUser
        // Sets XP one below the smallest value at level 2, so any positive round score crosses
        // into level 2. first() throws if no XP up to 1000 reaches level 2.
        user.xp = (1..1000).first { XpManager.getLevel(xp = it) == 2 } - 1
        // 100 coins cover the paid redraw at 571.
        user.coins = 100
        UserManager.get().update(user)
        device.top!!.findViewById<View>(R.id.btPlay).performClick()
        device.settle(500)
        playToResults(device)
        // Two Continues go from the results, through the reward, to the level fragment.
        device.top!!.findViewById<View>(R.id.btContinue).performClick()
        pass(device, 5_000)
        device.top!!.findViewById<View>(R.id.btContinue).performClick()
        pass(device, 5_000)
        val result = device.top as ResultActivity
        assertTrue(result.currentFragment().toString(), result.currentFragment() is LevelFragment)
        // a paid redraw shows the next page of themes
        val shown = { listOf(R.id.theme1, R.id.theme2, R.id.theme3).map { result.findViewById<View>(it).findViewById<android.widget.TextView>(R.id.themeTV).text.toString() } }
        val drawn = shown()
        result.findViewById<View>(R.id.btChangeThemes).performClick()
        device.settle(300)
        // After the redraw, the titles differ from before and none is empty.
        assertTrue("$drawn ${shown()}", shown() != drawn && shown().none { it.isEmpty() })
        // The DAO query runs on a worker thread, and get() waits for the list of unlocked theme
        // ids.
        val unlockedBefore = Executors.newSingleThreadExecutor().submit<List<Long>> {
            UserManager.get().db().userThemeDao().themes().map { it.id }
        }.get()
        val chosen = result.findViewById<View>(R.id.theme1)
        val title = chosen.findViewById<android.widget.TextView>(R.id.themeTV).text.toString()
        chosen.findViewById<View>(R.id.select).performClick()
        device.settle(300)
        result.findViewById<View>(R.id.btContinue).performClick()
        pass(device, 3_000)
        val unlocked = Executors.newSingleThreadExecutor().submit<List<Long>> {
            UserManager.get().db().userThemeDao().themes().map { it.id }
        }.get()
        // Exactly one theme is added and every theme unlocked before is kept.
        assertEquals(unlockedBefore.size + 1, unlocked.size)
        assertTrue(title, title.isNotEmpty() && unlocked.containsAll(unlockedBefore))
    }

    @Test
    fun aThemeChangeIsRefusedWhenCoinsAreShort() {
        val device = Device().launch()
        // Removing the current balance minus 5 leaves exactly 5 coins, less than the 10 a change
        // costs.
        UserManager.get().removeCoins(UserManager.get().getCoins() - 5)
        device.settle(500)
        device.top!!.findViewById<View>(R.id.btPlay).performClick()
        device.settle(500)
        device.top!!.findViewById<View>(R.id.btChangeAll).performClick()
        device.settle(500)
        // The refused change debits nothing and opens the shop fragment tagged "shop" instead.
        assertEquals(5, UserManager.get().getCoins())
        assertNotNull((device.top as AppCompatActivity).supportFragmentManager.findFragmentByTag("shop"))
    }

    @Test
    fun aJokerIsFreeOnItsFirstTryThenDebitsItsPriceAndIsRefusedWhenCoinsAreShort() {
        val device = Device().launch()
        val user = UserManager.get().currentUser
        user.coins = 100
        // With this flag set, the first joker press shows the explanation dialog and its free try.
        user.displayJokerAnswerTuto = true
        UserManager.get().update(user)
        device.top!!.findViewById<View>(R.id.btPlay).performClick()
        device.settle(500)
        val game = startRound(device)
        val input = game.findViewById<EditText>(R.id.userInput)
        val joker = game.findViewById<View>(R.id.jokerRightAnswer)

        // The first use explains the joker and offers it for free.
        joker.performClick()
        device.settle(300)
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.tryButton).performClick()
        device.settle(300)
        // The free try leaves the 100 coins untouched but still fills the input.
        assertEquals(100, UserManager.get().getCoins())
        assertTrue(input.text.isNotEmpty())
        game.findViewById<View>(R.id.validate).performClick()
        device.settle(300)

        joker.performClick()
        device.settle(300)
        // The second use debits the joker's price.
        assertEquals(100 - GameJoker.ANSWER.price, UserManager.get().getCoins())
        assertTrue(input.text.isNotEmpty())
        game.findViewById<View>(R.id.validate).performClick()
        device.settle(300)

        // Leaves one coin less than the price.
        UserManager.get().removeCoins(UserManager.get().getCoins() - (GameJoker.ANSWER.price - 1))
        device.settle(300)
        val typed = input.text.toString()
        // The joker is disabled; a forced click changes neither the coins nor the typed text.
        assertFalse(joker.isEnabled)
        joker.performClick()
        device.settle(300)
        assertEquals(GameJoker.ANSWER.price - 1, UserManager.get().getCoins())
        assertEquals(typed, input.text.toString())
    }

    @Test
    fun theRatingPopupSendsFiveStarsToTheStoreAndFewerToASupportMail() {
        val device = Device().launch()
        for (stars in listOf(3f, 5f)) {
            // Home asks for a rating when the player is at the level stored for the next ask (3, then 6, then 11).
            val user = UserManager.get().currentUser
            // Picks the smallest XP whose level equals the level stored for the next ask. After a
            // popup the stored level moves on, so the second pass of the loop sets a higher XP.
            user.xp = (0..100_000).first { XpManager.getLevel(xp = it) == IncentiveManager.get().getLastIncentiveRating() }
            UserManager.get().update(user)
            // Going into Play and back again brings Home up with the rating popup.
            device.top!!.findViewById<View>(R.id.btPlay).performClick()
            device.settle(500)
            device.top!!.onBackPressed()
            device.settle(500)
            val rating = (device.top as HomeActivity).supportFragmentManager.findFragmentByTag("rating") as DialogFragment
            rating.view!!.findViewById<RatingBar>(R.id.ratingBar).rating = stars
            rating.view!!.findViewById<View>(R.id.done).performClick()
            device.settle(500)
        }
        // One outside intent per rating. The 3-star one wraps a mailto intent in EXTRA_INTENT, and
        // the 5-star one opens a market URI directly.
        assertEquals(2, device.outside.size)
        assertEquals("mailto", device.outside[0].getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!.data!!.scheme)
        assertEquals("market", device.outside[1].data!!.scheme)
    }

    /** Starts the round from the theme choice; the game screen is shown, its countdown running. */
    private fun startRound(device: Device): GameActivity {
        // The theme choice screen uses the same btPlay id, and here it starts the round.
        device.top!!.findViewById<View>(R.id.btPlay).performClick()
        device.settle(500)
        val game = device.top as GameActivity
        // The first game of a first install shows the tutorial, which holds the countdown.
        // (The manager's once-only flag outlives one test, so later tests see no tutorial.)
        val tutorial = game.supportFragmentManager.findFragmentByTag("tutorial") as DialogFragment?
        if (tutorial != null) {
            // While the tutorial is shown, three seconds pass and the remaining time stays the
            // same.
            val time = game.binding!!.viewModel!!.getRemainingTime()
            pass(device, 3_000)
            assertEquals(time, game.binding!!.viewModel!!.getRemainingTime())
        }
        // The safe calls make this a no-op when no tutorial was shown.
        tutorial?.dialog?.findViewById<View>(R.id.close)?.performClick()
        device.settle(300)
        return game
    }

    /** Starts the round from the theme choice and plays it to the results: a right word, a near miss, a wrong word, an empty field. */
    private fun playToResults(device: Device): List<String> {
        val game = startRound(device)

        val linked = mutableListOf<String>()
        for (i in 0 until 4) {
            // Read again for each card, because each validation moves the round to the next theme
            // and letter.
            val model = GameManager.get().gameModel()
            val theme = GameManager.get().getThemes().first { it.title == model.title }
            val word = Executors.newSingleThreadExecutor().submit<String> {
                // a plain (not rare) word; one letter more is a near miss within the tolerance
                KnowledgeDatabase.get(game).wordDao().matchingWords(theme.id, model.letter ?: "")
                    .filter { !it.bonus }.maxByOrNull { it.value.length }!!.value
            }.get()
            linked += word
            // a right word, a near miss within the tolerance, a wrong word, an empty field
            game.findViewById<EditText>(R.id.userInput).setText(listOf(word, word + "x", word.take(1) + "zzzzzzq", "")[i])
            game.findViewById<View>(R.id.validate).performClick()
            device.settle(300)
        }
        // After the four answers, the score shows 2.
        assertEquals("2", game.findViewById<android.widget.TextView>(R.id.score).text.toString())

        // 53 seconds pass in total, at which point the results screen is expected.
        pass(device, 50_000)
        pass(device, 3_000)
        assertTrue(device.top.toString(), device.top is ResultActivity)
        return linked
    }

    /** Lets [ms] of the round pass, a second at a time, as the clock runs on a phone. */
    private fun pass(device: Device, ms: Long) {
        // ms / 1000 is truncated: 5_000 gives five one-second steps, and anything under 1000 gives
        // none.
        repeat((ms / 1000).toInt()) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000))
            // Settles after each second so the work the tick schedules runs before the next one.
            device.settle(0)
        }
    }
}
