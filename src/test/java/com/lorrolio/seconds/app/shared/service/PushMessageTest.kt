package com.lorrolio.seconds.app.shared.service

import android.app.Notification
import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import com.gardenor.cmp.manager.ConsentManager
import com.gardenor.cmp.manager.ConsentStatus
import com.gardenor.core.application.managers.EasyApplicationStateManager
import com.google.firebase.messaging.RemoteMessage
import com.lorrolio.seconds.app.R
import com.lorrolio.seconds.app.home.HomeActivity
import com.lorrolio.seconds.app.home.HomeFragment
import com.lorrolio.seconds.app.pvpfindopponent.FindOpponentFragment
import com.lorrolio.seconds.app.pvpopponents.PvpOpponentsFragment
import com.lorrolio.seconds.app.splash.SplashActivity
import com.lorrolio.seconds.app.databinding.ViewInAppNotificationBinding
import android.databinding.DataBindingUtil
import androidx.test.platform.app.InstrumentationRegistry
import host.Device
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import standin.server.GameServer

/**
 * Push messages, the in-app banner and deep links. The banner reads the game's keys
 * (notification_title, notification_body, pictureUrl, deeplink); the system notification reads
 * the push service's (ll_title, message, ll_deep_link_url, ll_attachment_url).
 */
@RunWith(RobolectricTestRunner::class)
class PushMessageTest {

    @Before
    fun start() {
        System.setProperty("gardenor.api.url", GameServer.start().resolve("api/1/").toString())
        ConsentManager.updateConsentStatus(ConsentStatus(ads = true, analytics = true))
        // Each test is a fresh process: the activity tracker kept from an earlier test's
        // application is dropped and made again for this one.
        EasyApplicationStateManager::class.java.getDeclaredField("instance").apply { isAccessible = true }.set(null, null)
        EasyApplicationStateManager.get(RuntimeEnvironment.getApplication())
    }

    @After
    fun stopServer() = GameServer.shutdown()

    /** Hands the message to the manifest's messaging service off the main thread, as the push service does. */
    private fun deliver(vararg data: Pair<String, String>) {
        val service = Robolectric.buildService(LocalyticsFirebaseMessagingService::class.java).create().get()
        val message = RemoteMessage.Builder("app").setData(mapOf(*data)).build()
        Thread { service.onMessageReceived(message) }.apply { start() }.join()
    }

    /** The one banner shown (the banner stays 6 s, so the clock moves on by less). */
    private fun banner(device: Device): View {
        device.settle(clockMs = 1000)
        val content = device.top!!.findViewById<FrameLayout>(android.R.id.content)
        return (0 until content.childCount).map { content.getChildAt(it) }.single { it.id == R.id.inAppNotification }
    }

    /** The system notification's intent, started as a tap on it does. */
    private fun tapNotification(): Device {
        val manager = RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        val notification: Notification = shadowOf(manager).allNotifications.single()
        val intent = shadowOf(notification.contentIntent).savedIntent
        assertEquals(SplashActivity::class.java.name, intent.component?.className)
        return Device().launch(intent)
    }

    /** Home in the duel state: the duels list, which for a player without games opens the opponent search. */
    private fun assertDuelHome(device: Device) {
        val home = device.top as HomeActivity
        val shown = home.supportFragmentManager.findFragmentById(R.id.fragment_container)
        assertTrue(shown.toString(), shown is PvpOpponentsFragment || shown is FindOpponentFragment)
    }

    @Test
    fun foregroundMessageShowsTheBannerWhoseTapOpensTheDuels() {
        val device = Device().launch()
        assertTrue(device.top is HomeActivity)

        deliver("notification_title" to "Duel", "notification_body" to "Your turn", "pictureUrl" to "file:///photo.png",
            "deeplink" to "seconds://pvp")
        val banner = banner(device)
        assertEquals("Duel", banner.findViewById<TextView>(R.id.title).text.toString())
        assertEquals("Your turn", banner.findViewById<TextView>(R.id.body).text.toString())
        assertEquals("file:///photo.png", DataBindingUtil.getBinding<ViewInAppNotificationBinding>(banner)!!.viewModel!!.getPlayerPhoto())

        banner.performClick()
        device.settle()
        assertDuelHome(device)
    }

    @Test
    fun backgroundNotificationAndViewLinkOpenTheDuelsThroughTheSplash() {
        // the player presses Home: the screen pauses and stops
        val home = Device().launch().top!!
        InstrumentationRegistry.getInstrumentation().run { callActivityOnPause(home); callActivityOnStop(home) }
        deliver("ll_title" to "Duel", "message" to "Your turn", "ll_deep_link_url" to "seconds://pvp")

        assertDuelHome(tapNotification())
        assertDuelHome(Device().launch(Intent(Intent.ACTION_VIEW, Uri.parse("seconds://pvp/match/m-3"))))
    }

    @Test
    fun serviceMessageWhileHomeIsInFrontIsNotified() {
        val device = Device().launch()
        deliver("ll_title" to "News", "message" to "Come back")
        device.settle()
        // the notification is built off the main thread
        val notifications = shadowOf(RuntimeEnvironment.getApplication().getSystemService(NotificationManager::class.java))
        val end = System.currentTimeMillis() + 10_000
        while (notifications.allNotifications.isEmpty() && System.currentTimeMillis() < end) Thread.sleep(20)
        assertTrue(tapNotification().top is HomeActivity)
    }

    @Test
    fun messagesWithoutDeepLinkOpenHome() {
        // The notification without a link: the splash opens plain Home.
        deliver("ll_title" to "News", "message" to "Come back")
        val device = tapNotification()
        val home = device.top as HomeActivity
        assertTrue(home.supportFragmentManager.findFragmentById(R.id.fragment_container) is HomeFragment)

        // The banner without a link: every link, and none, goes to the duels.
        deliver("notification_title" to "Duel", "notification_body" to "Your turn")
        banner(device).performClick()
        device.settle()
        assertDuelHome(device)
    }
}
