/*
 * Drives a two-step splash by hand and checks that the main screen is launched exactly once, only
 * after the step count is reached, and that a further step changes nothing. TwoStepSplash counts
 * its launchMainActivity calls instead of starting anything. It also returns no interstitial
 * adapter and ignores every interstitial callback.
 */
package com.gardenor.core.splash.activities

import android.app.Application
import android.os.Bundle
import android.os.Looper
import com.gardenor.core.ads.interstitial.adapters.EasyInterstitialBaseAdapter
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** Start: the splash leaves for the main screen once, after its last start step. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class EasySplashActivityTest {

    class TwoStepSplash : EasySplashActivity() {
        var launches = 0

        override fun onCreate(savedInstanceState: Bundle?) {
            setTheme(android.support.v7.appcompat.R.style.Theme_AppCompat_NoActionBar)
            super.onCreate(savedInstanceState)
        }

        fun stepDone() = easyDelegate.onStepSuccess()
        override fun getNbSplashSteps() = 2
        override fun launchMainActivity(fatalError: Boolean) {
            launches++
        }

        override fun getInterstitialAdapter(): EasyInterstitialBaseAdapter? = null
        override fun onInterstitialLoaded() {}
        override fun onNoInterstitialToLoad() {}
        override fun onInterstitialDismissed(errorCode: Int) {}
        override fun onInterstitialFailed(e: Exception?) {}
        override fun onInterstitialClicked() {}
    }

    @Test
    fun mainScreenOpensOnceAfterTheLastStep() {
        val splash = Robolectric.buildActivity(TwoStepSplash::class.java).setup().get()

        splash.stepDone()
        // Idling runs what the splash posted to the main looper, so a launch posted there is
        // counted before the asserts.
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(0, splash.launches)
        assertFalse(splash.isFinishing)

        splash.stepDone()
        // The third call goes past getNbSplashSteps and must not launch the main screen again.
        splash.stepDone()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(1, splash.launches)
        assertTrue(splash.isFinishing)
    }
}
