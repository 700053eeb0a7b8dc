/*
 * Reports the progress of the consent screens to analytics as CMP events, once when the flow
 * starts and once when it finishes. The mutable source, first_launch by default or settings, goes
 * with every event. It also decides which screen the start event names, so it must be set before
 * the flow opens.
 */
package com.lorrolio.sdk.data.consent

import com.gardenor.analytics.TagManager
import com.gardenor.cmp.manager.ConsentManager
import com.gardenor.cmp.manager.ConsentStatus
import com.gardenor.cmp.tracking.ConsentEventListener.Companion.GLOBAL_SCREEN
import com.gardenor.cmp.tracking.ConsentEventListener.Companion.SPECIFIC_SCREEN

object ConsentEventListener : com.gardenor.cmp.tracking.ConsentEventListener {
    private const val FIRST_LAUNCH = "first_launch"
    const val SETTINGS = "settings"

    private const val START = "start"
    private const val COMPLETION = "completion"

    var source = FIRST_LAUNCH

    /**
     * A null status is tagged as none for both consents; otherwise each flag becomes true or
     * false. Any screen index other than GLOBAL_SCREEN is tagged as 2nd_screen.
     */
    private fun tagConsentEvent(step: String, screenIndex: Int, status: ConsentStatus?) {
        TagManager.loca().event("CMP")
            .attribute("Screen", if (screenIndex == GLOBAL_SCREEN) "1st_screen" else "2nd_screen")
            .attribute(
                "ConsentAds",
                if (status == null) "none" else if (status.ads) "true" else "false"
            )
            .attribute(
                "ConsentAnalytics",
                if (status == null) "none" else if (status.analytics) "true" else "false"
            )
            .attribute("Step", step)
            .attribute("From", source)
            .tag()
    }

    override fun onConsentStarted() {
        val screenIndex = if (source == FIRST_LAUNCH) GLOBAL_SCREEN else SPECIFIC_SCREEN
        // At start nothing may have been recorded yet, so the status is read only when consent
        // exists; otherwise the event carries none.
        val status = if (ConsentManager.hasRecordedConsent()) ConsentManager.consentStatus else null
        tagConsentEvent(START, screenIndex, status)
    }

    override fun onConsentFinished(screenIndex: Int, status: ConsentStatus?) {
        tagConsentEvent(COMPLETION, screenIndex, status)
    }
}
