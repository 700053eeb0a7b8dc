package com.lorrolio.sdk.data.consent

import com.gardenor.analytics.TagManager
import com.gardenor.cmp.manager.ConsentManager
import com.gardenor.cmp.manager.ConsentStatus

object ConsentEventListener : com.gardenor.cmp.tracking.ConsentEventListener {
    private const val FIRST_LAUNCH = "first_launch"
    const val SETTINGS = "settings"

    private const val START = "start"
    private const val COMPLETION = "completion"

    /**
     * Defaults to FIRST_LAUNCH; set it to SETTINGS before reopening consent, since it sets the
     * tagged "From" value and the start screen index.
     */
    var source = FIRST_LAUNCH

    private fun tagConsentEvent(step: String, screenIndex: Int, status: ConsentStatus?) {
        TagManager.loca().event("CMP")
            .attribute("Screen", if (screenIndex == 0) "1st_screen" else "2nd_screen")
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
        // First launch starts on screen 0 and anything else on screen 1.
        val screenIndex = if (source == FIRST_LAUNCH) 0 else 1
        // Null when no consent is recorded yet, which is tagged as "none".
        val status = if (ConsentManager.hasRecordedConsent()) ConsentManager.consentStatus else null
        tagConsentEvent(START, screenIndex, status)
    }

    override fun onConsentFinished(screenIndex: Int, status: ConsentStatus?) {
        tagConsentEvent(COMPLETION, screenIndex, status)
    }
}
