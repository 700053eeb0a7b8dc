package com.gardenor.core.splash.activities

import android.content.Intent
import android.os.Bundle
import android.support.v7.app.AppCompatActivity
import com.gardenor.core.ads.interstitial.adapters.EasyInterstitialBaseAdapter

/**
 * Splash screen: the subclass reports each finished start step through [easyDelegate]; once
 * [getNbSplashSteps] steps are done and the interstitial (if any) is over, [launchMainActivity]
 * runs once and the splash finishes.
 *
 * The interstitial hooks only inform the subclass: the splash's own course does not depend on what
 * they do, so a subclass may leave them empty.
 */
abstract class EasySplashActivity : AppCompatActivity() {

    protected val easyDelegate = EasySplashDelegate()

    /**
     * The interstitial to show before leaving the splash, or null for none.
     */
    abstract fun getInterstitialAdapter(): EasyInterstitialBaseAdapter?

    abstract fun onInterstitialLoaded()
    abstract fun onNoInterstitialToLoad()
    abstract fun onInterstitialDismissed(errorCode: Int)
    abstract fun onInterstitialFailed(e: Exception?)
    abstract fun onInterstitialClicked()

    /**
     * Opens the screen that follows the splash.
     */
    abstract fun launchMainActivity(fatalError: Boolean)

    /**
     * How many [EasySplashDelegate.onStepSuccess] calls the start takes. Read again at each step,
     * so the count may change while the splash runs.
     */
    abstract fun getNbSplashSteps(): Int

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        easyDelegate.loadInterstitial(getInterstitialAdapter())
    }

    /**
     * The new intent replaces the old one, so the main screen opens for the latest launch (its
     * deep link).
     */
    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        setIntent(intent)
    }

    inner class EasySplashDelegate : EasyInterstitialBaseAdapter.Listener {
        private var stepsDone = 0
        private var interstitial: EasyInterstitialBaseAdapter? = null
        private var interstitialLoaded = false
        private var interstitialOver = false
        private var launched = false

        internal fun loadInterstitial(adapter: EasyInterstitialBaseAdapter?) {
            interstitial = adapter
            if (adapter == null) {
                interstitialOver = true
                onNoInterstitialToLoad()
            } else {
                adapter.listener = this
                adapter.load()
            }
        }

        /**
         * One start step finished; may be called from any thread.
         */
        fun onStepSuccess() = runOnUiThread {
            stepsDone++
            next()
        }

        override fun onInterstitialLoaded() {
            interstitialLoaded = true
            this@EasySplashActivity.onInterstitialLoaded()
            next()
        }

        override fun onInterstitialFailed(e: Exception?) {
            interstitialOver = true
            this@EasySplashActivity.onInterstitialFailed(e)
            next()
        }

        override fun onInterstitialDismissed(errorCode: Int) {
            interstitialOver = true
            this@EasySplashActivity.onInterstitialDismissed(errorCode)
            next()
        }

        override fun onInterstitialClicked() {
            this@EasySplashActivity.onInterstitialClicked()
        }

        /**
         * With every step done: shows a loaded interstitial first, waits for one still loading,
         * and leaves once it is over.
         */
        private fun next() {
            if (launched || stepsDone < getNbSplashSteps()) return
            if (!interstitialOver) {
                if (interstitialLoaded) {
                    interstitialLoaded = false
                    interstitial?.show()
                }
                return
            }
            launched = true
            launchMainActivity(false)
            finish()
        }
    }
}
