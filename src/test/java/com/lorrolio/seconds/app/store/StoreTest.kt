/*
 * Drives the store, reached from Home's coin counter: the pack list, the coins for a video, and
 * purchases through the billing service. The static flag InAppBillingService.setPaid decides
 * whether a purchase comes back paid, so paid tests set it before opening the store. A purchase
 * runs in order: buy taps a pack, the store starts an intent sender aimed at the Play Store, and
 * confirmOnPlayStore hands the saved answer back as the activity result. The coins are then
 * checked against the server's outcome.
 */
package com.lorrolio.seconds.app.store

import android.app.Activity
import android.support.v7.widget.RecyclerView
import android.view.View
import com.android.vending.billing.InAppBillingService
import com.gardenor.cmp.manager.ConsentManager
import com.gardenor.cmp.manager.ConsentStatus
import com.lorrolio.sdk.data.manager.UserManager
import com.lorrolio.sdk.data.utils.InAppBillingUtils
import com.lorrolio.seconds.app.R
import com.lorrolio.seconds.app.home.HomeActivity
import host.Device
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.fakes.RoboIntentSender
import standin.server.GameServer

/** Store: coin packs bought through Play billing, coins for a video. */
@RunWith(RobolectricTestRunner::class)
class StoreTest {

    @Before
    fun startServer() {
        System.setProperty("gardenor.api.url", GameServer.start().resolve("api/1/").toString())
    }

    /**
     * The paid flag is static, so it is reset to false here before the server stops, keeping one
     * test's setting from reaching the next.
     */
    @After
    fun stopServer() {
        InAppBillingService.setPaid(false)
        GameServer.shutdown()
    }

    /** From Home's coins button to the store. */
    private fun openStore(): Device {
        ConsentManager.updateConsentStatus(ConsentStatus(ads = true, analytics = true))
        val device = Device().launch()
        assertTrue(device.top is HomeActivity)
        // The click target is the liveCoinsView inside Home's coins button.
        device.top!!.findViewById<View>(R.id.coinsBt).findViewById<View>(R.id.liveCoinsView).performClick()
        device.settle()
        assertTrue(device.top.toString(), device.top is StoreActivity)
        return device
    }

    /** Taps the buy button of the pack at [index]. */
    private fun buy(device: Device, index: Int) {
        val list = device.top!!.findViewById<RecyclerView>(R.id.recyclerView)
        // Two rows come before the packs in the adapter, since itemCount is productIds.size + 2.
        // So index 1 taps adapter position 3, the pack the paid test expects to add 500 coins.
        list.findViewHolderForAdapterPosition(index + 2)!!.itemView.findViewById<View>(R.id.inapp).performClick()
        device.settle()
    }

    /** Plays the Play Store's purchase screen, which the store opened: the user confirms, its answer comes back. */
    private fun confirmOnPlayStore(device: Device) {
        val store = device.top!!
        // The last intent-sender request holds the request code the store used. Sending it back
        // with RESULT_OK and the pending intent's saved intent plays the Play Store's reply.
        val request = shadowOf(store).lastIntentSenderRequest
        // The last intent that left the app must target the com.android.vending package.
        assertTrue(device.outside.toString(), device.outside.last().`package` == "com.android.vending")
        val answer = shadowOf((request.intentSender as RoboIntentSender).pendingIntent).savedIntent
        shadowOf(store).callOnActivityResult(request.requestCode, Activity.RESULT_OK, answer)
        device.settle()
    }

    private fun coins() = UserManager.get().getCoins()

    @Test
    fun storeListsThePacks() {
        val device = openStore()
        val list = device.top!!.findViewById<RecyclerView>(R.id.recyclerView)
        assertEquals(InAppBillingUtils.productIds.size + 2, list.adapter!!.itemCount)
        val texts = device.texts()
        // These texts show without scrolling; the last packs only appear after scrolling to the
        // final position.
        assertTrue(texts.toString(), texts.containsAll(listOf("Watch a video to get free coins", "200", "0.99 €", "500", "+20% free", "1.99 €", "Top sale", "1400")))
        list.scrollToPosition(list.adapter!!.itemCount - 1)
        device.settle()
        assertTrue(device.texts().toString(), device.texts().containsAll(listOf("Best price", "20000", "49.99 €")))
    }

    @Test
    fun unpaidPurchaseGrantsNothing() {
        val device = openStore()
        val before = coins()
        buy(device, 1)
        // When the purchase is not paid, the coins stay unchanged and the store shows its error
        // text.
        assertEquals(before, coins())
        assertTrue(device.texts().toString(), "An error occurred" in device.texts())
    }

    @Test
    fun videoAddsTenCoins() {
        val device = openStore()
        val before = coins()
        device.top!!.findViewById<View>(R.id.free).performClick()
        device.settle()
        // The free button's video adds exactly 10 coins, for example 100 becomes 110.
        assertEquals(before + 10, coins())
    }

    @Test
    fun paidPurchaseVerifiedByTheServerGrantsThePackOnce() {
        InAppBillingService.setPaid(true)
        val device = openStore()
        val before = coins()
        buy(device, 1)
        confirmOnPlayStore(device)
        // The count is checked again after another settle, to show the 500 coins are granted once
        // and not a second time by later work.
        assertEquals(before + 500, coins())
        device.settle()
        assertEquals(before + 500, coins())
        assertTrue(device.texts().toString(), "Thank you!" in device.texts())
    }

    @Test
    fun paidPurchaseFailingValidationGrantsNothing() {
        InAppBillingService.setPaid(true)
        val device = openStore()
        val before = coins()
        // The server is shut down before the purchase, so validation fails. The paid purchase then
        // grants nothing and shows the error text.
        GameServer.shutdown()
        buy(device, 1)
        confirmOnPlayStore(device)
        assertEquals(before, coins())
        assertTrue(device.texts().toString(), "An error occurred" in device.texts())
    }
}
