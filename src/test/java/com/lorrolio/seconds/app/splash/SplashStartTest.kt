/*
 * Checks the start from launch to Home in three consent situations: consent already recorded, the
 * consent preferences marking the device as outside Europe, and nothing recorded. Only in the last
 * case does the consent popup open first, and Home starts once the player accepts. Each test
 * launches a new Device against a server started for that test.
 */
package com.lorrolio.seconds.app.splash

import android.content.Context
import android.support.v7.widget.SwitchCompat
import android.view.View
import com.gardenor.cmp.geography.GeographyChecker
import com.gardenor.cmp.iab.VendorConsent
import com.gardenor.cmp.manager.ConsentManager
import com.gardenor.cmp.manager.ConsentStatus
import com.gardenor.cmp.popup.PopupActivity
import com.lorrolio.sdk.data.manager.UserManager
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
import org.robolectric.RuntimeEnvironment
import standin.server.GameServer

/** Start: from the launcher to Home; on a first start the consent popup comes first. */
@RunWith(RobolectricTestRunner::class)
class SplashStartTest {

    @Before
    fun startServer() {
        System.setProperty("gardenor.api.url", GameServer.start().resolve("api/1/").toString())
    }

    @After
    fun stopServer() = GameServer.shutdown()

    @Test
    fun startReachesHomeWithTheUsersCoins() {
        // With consent recorded before launch, the start skips the popup.
        ConsentManager.updateConsentStatus(ConsentStatus(ads = true, analytics = true))

        val device = Device().launch()

        assertTrue(device.top is HomeActivity)
        // The user's coin count, as text, must be one of the texts Home shows.
        assertTrue(device.texts().toString(), UserManager.get().getCoins().toString() in device.texts())
    }

    @Test
    fun outsideTheConsentRegionTheStartGoesHomeWithoutThePopup() {
        // The preference is written with commit(), which writes synchronously, so it is stored
        // before the launch reads the "cmp" preferences.
        RuntimeEnvironment.getApplication().getSharedPreferences("cmp", Context.MODE_PRIVATE).edit()
            .putInt("inEurope", GeographyChecker.OUT_OF_EUROPE).commit()

        val device = Device().launch()

        assertTrue(device.top.toString(), device.top is HomeActivity)
    }

    @Test
    fun consentPopupComesFirstAndHomeFollowsTheChoice() {
        val device = Device().launch()
        val popup = device.top
        assertTrue(popup is PopupActivity)
        // While the popup is up, no Home activity has been started behind it.
        assertTrue(device.activities.none { it is HomeActivity })

        // The age-certification switch is set before accepting all.
        popup!!.findViewById<SwitchCompat>(R.id.switch_age_certification).isChecked = true
        popup.findViewById<View>(R.id.button_accept_all).performClick()
        device.settle()

        assertTrue(device.top is HomeActivity)
        // After accepting all, the status and the decoded IAB string must both reflect full
        // consent.
        assertTrue(ConsentManager.consentStatus.all)
        val consent = VendorConsent.fromBase64String(ConsentManager.IABConsentString!!)
        assertEquals(setOf(1, 2, 3, 5), consent.allowedPurposeIds)
        // Accepting all grants every vendor of the shipped list.
        assertEquals(setOf(8, 25, 91, 230, 612), consent.allowedVendorIds)
    }
}
