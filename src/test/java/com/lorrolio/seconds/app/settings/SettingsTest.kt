/*
 * Drives the settings screen with Robolectric, reached by tapping the gear on Home. Each test
 * starts the game server, hands its address to the program, records consent for ads and analytics,
 * and launches to Home before opening settings. It then taps one settings button and follows where
 * it leads: the consent popup, a mail chooser and the privacy page, or the language dialog and the
 * restart it triggers. After every click, device.settle() lets the activity starts and posted work
 * finish before the next check. Lookups in the managers and the knowledge database run through
 * offMain, which blocks the test until they return.
 */
package com.lorrolio.seconds.app.settings

import android.content.Intent
import android.net.Uri
import android.support.v7.app.AppCompatActivity
import android.support.v7.widget.SwitchCompat
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.widget.Spinner
import com.gardenor.cmp.iab.VendorConsent
import com.gardenor.cmp.manager.ConsentManager
import com.gardenor.cmp.manager.ConsentStatus
import com.gardenor.cmp.popup.PopupActivity
import com.lorrolio.sdk.data.db.knowledge.KnowledgeDatabase
import com.lorrolio.sdk.data.manager.LanguageManager
import com.lorrolio.sdk.data.manager.UserManager
import com.lorrolio.seconds.app.R
import com.lorrolio.seconds.app.home.HomeActivity
import com.lorrolio.seconds.app.shared.views.SettingsImageView
import com.lorrolio.seconds.app.webview.WebViewActivity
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
import standin.server.GameServer
import java.util.concurrent.Executors

/** Settings, opened from the gear on Home. */
@RunWith(RobolectricTestRunner::class)
class SettingsTest {

    /**
     * Each test gets a freshly started server, and its api/1/ address is set as a system property
     * before any launch in the test.
     */
    @Before
    fun startServer() {
        System.setProperty("gardenor.api.url", GameServer.start().resolve("api/1/").toString())
    }

    /**
     * Stopping the server after each test means the next test's start creates a new one.
     */
    @After
    fun stopServer() = GameServer.shutdown()

    /**
     * Consent is recorded before launch, so the start goes straight to Home. The gear is found by
     * its type, SettingsImageView, anywhere in Home's view tree.
     */
    private fun openSettings(): Device {
        ConsentManager.updateConsentStatus(ConsentStatus(ads = true, analytics = true))
        val device = Device().launch()
        views(device.top!!.window.decorView).first { it is SettingsImageView }.performClick()
        device.settle()
        assertTrue(device.top is SettingsActivity)
        return device
    }

    /**
     * Collects the view and all its descendants depth-first, parent before children; a view that
     * is not a group yields only itself.
     */
    private fun views(v: View): List<View> =
        listOf(v) + if (v is ViewGroup) (0 until v.childCount).flatMap { views(v.getChildAt(it)) } else emptyList()

    /**
     * Runs the block on a new single-thread executor and waits on get(), so the caller blocks
     * until the result arrives. An exception thrown in the block comes back wrapped in an
     * ExecutionException.
     */
    private fun <T> offMain(block: () -> T): T = Executors.newSingleThreadExecutor().submit(block).get()

    @Test
    fun aPersonalisedChoiceIsStoredAndHandedOn() {
        val device = openSettings()
        val settings = device.top!!
        settings.findViewById<View>(R.id.btConsent).performClick()
        device.settle()
        val popup = device.top!!
        assertTrue(popup is PopupActivity)

        // Ads on and measurement off, so the expected status below is ads = true, analytics =
        // false.
        popup.findViewById<SwitchCompat>(R.id.switch_ads).isChecked = true
        popup.findViewById<SwitchCompat>(R.id.switch_measurement).isChecked = false
        popup.findViewById<View>(R.id.ok_button).performClick()
        device.settle()

        // An identity check: closing the popup must return to the same settings instance, not a
        // new one.
        assertTrue(device.top === settings)
        assertEquals(ConsentStatus(ads = true, analytics = false), ConsentManager.consentStatus)
        // The IAB consent string is decoded from Base64 so the purposes and vendors it allows can
        // be compared.
        val consent = VendorConsent.fromBase64String(ConsentManager.IABConsentString!!)
        assertEquals(setOf(1, 2, 3), consent.allowedPurposeIds)
        // Only the shipped vendors whose purposes are all granted.
        assertEquals(setOf(8, 25), consent.allowedVendorIds)
        // The choice must also reach the two SDKs: Localytics has to report a privacy opt-out, and
        // Tapjoy a user consent of "1".
        assertTrue(com.localytics.android.Localytics.isPrivacyOptedOut())
        assertEquals("1", com.tapjoy.Tapjoy.getUserConsent())
    }

    @Test
    fun contactBuildsTheSupportMailAndThePrivacyPageLoadsItsFile() {
        val device = openSettings()
        val settings = device.top!!

        settings.findViewById<View>(R.id.btContact).performClick()
        device.settle()
        // Contact leaves the app through exactly one outside intent, a chooser. The mailto SENDTO
        // intent is wrapped inside it as EXTRA_INTENT, and its body must contain the user's UID.
        val chooser = device.outside.single()
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        val mail = chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals(Intent.ACTION_SENDTO, mail.action)
        assertEquals(Uri.parse("mailto:" + settings.getString(R.string.contact_mail)), mail.data)
        assertEquals(settings.getString(R.string.contact_mail_object), mail.getStringExtra(Intent.EXTRA_SUBJECT))
        assertTrue(mail.getStringExtra(Intent.EXTRA_TEXT)!!.contains(UserManager.get().getUID()!!))

        settings.findViewById<View>(R.id.btPrivacy).performClick()
        device.settle()
        val page = device.top!!
        assertTrue(page is WebViewActivity)
        // The privacy page is checked through the shadow WebView's last loaded URL, a raw resource
        // file.
        assertEquals("file:///android_res/raw/pdpp.html", shadowOf(page.findViewById<WebView>(R.id.web_view)).lastLoadedUrl)
    }

    @Test
    fun aLanguageChangeRestartsInThatLanguage() {
        // Robolectric's spinner otherwise reports a selection without its view.
        System.setProperty("robolectric.useRealSpinnerSelection", "true")
        val device = openSettings()
        val settings = device.top as AppCompatActivity
        settings.findViewById<View>(R.id.btLanguage).performClick()
        device.settle()
        // The language picker is a fragment tagged "language", and its view holds the spinner and
        // the Done button.
        val dialog = settings.supportFragmentManager.findFragmentByTag("language")!!.view!!
        val spinner = dialog.findViewById<Spinner>(R.id.spinner)
        spinner.setSelection(1)
        device.settle()
        val title = spinner.adapter.getItem(1) as String
        val code = offMain { LanguageManager.get(settings).getLanguageByTitle(title)!!.code }
        // The language picked at position 1 must differ from the user's current one; otherwise a
        // restart into it would prove nothing.
        assertTrue(code != offMain { UserManager.get().currentUser.language })

        dialog.findViewById<View>(R.id.btDone).performClick()
        device.settle()

        // Done finishes settings and puts a new Home on top. Both that Home's first configuration
        // locale and the stored user language must equal the chosen code.
        assertTrue(settings.isFinishing)
        val home = device.top!!
        assertTrue(home is HomeActivity)
        assertEquals(code, home.resources.configuration.locales[0].language)
        assertEquals(code, offMain { UserManager.get().currentUser.language })
        home.findViewById<View>(R.id.btPlay).performClick()
        device.settle()
        // These are the theme titles stored for the chosen language. After Play, exactly four
        // texts on screen must be among them.
        val themes = offMain { KnowledgeDatabase.get(RuntimeEnvironment.getApplication()).themeDao().themes(code).map { it.title } }
        assertEquals(4, device.texts().count { it in themes })
    }
}
