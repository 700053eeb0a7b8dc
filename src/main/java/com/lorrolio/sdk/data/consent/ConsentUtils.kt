/*
 * Pushes the consent recorded by ConsentManager into each ads and analytics SDK, and lets ad
 * request builders carry an npa extra. applyConsent has two paths. With no recorded consent, it
 * pauses Localytics uploads, disables Adjust, sets AdMob to UNKNOWN and sets AdColony's GDPR flag
 * once ConsentManager answers. With recorded consent, it maps the ads flag to the ad networks and
 * the analytics flag to the analytics SDKs. The addConsent extensions read the same recorded
 * status each time they build.
 */
@file:JvmName("ConsentUtils")

package com.lorrolio.sdk.data.consent

import android.content.Context
import android.util.Log
import com.adjust.sdk.Adjust
import com.comscore.Analytics
import com.flurry.android.FlurryAgent
import com.flurry.android.FlurryConsent
import com.google.ads.consent.ConsentInfoUpdateListener
import com.google.ads.mediation.adcolony.AdColonyMediationAdapter
import com.google.ads.mediation.admob.AdMobAdapter
import com.google.android.gms.ads.AdRequest
import com.ironsource.mediationsdk.IronSource
import com.localytics.android.Localytics
import com.mopub.common.MoPub
import com.lorrolio.sdk.R
import com.tapjoy.Tapjoy
import com.vungle.mediation.VungleConsent
import com.vungle.warren.Vungle
import com.gardenor.cmp.manager.ConsentManager
import com.gardenor.cmp.manager.ConsentStatus
import com.gardenor.core.ads.google.admob.models.EasyAdMobArgs
import com.gardenor.kutil.parcel.bundleOf

private const val TAG = "Consent"

fun Context.applyConsent() {
    // takeIf yields null when nothing is recorded, so a null status means the user has not
    // answered yet, not that consent was refused.
    val status = ConsentManager.takeIf { it.hasRecordedConsent() }?.consentStatus
    val adColonyAppOptions = AdColonyMediationAdapter.getAppOptions()
    val admobConsentInformation = com.google.ads.consent.ConsentInformation.getInstance(this)

    if (status == null) {
        ConsentManager.checkConsentInformation(object : ConsentManager.ConsentInformationListener {
            override fun onConsentInformationReceived(needConsent: Boolean?) {
                // Only an explicit false turns GDPR off for AdColony; true or a null answer keeps
                // it required.
                adColonyAppOptions.setGDPRRequired(needConsent != false)
            }
        })
        Localytics.pauseDataUploading(true)
        admobConsentInformation.consentStatus = com.google.ads.consent.ConsentStatus.UNKNOWN
        Adjust.setEnabled(false)
    } else {
        Localytics.setPrivacyOptedOut(!status.analytics)
        // Uploads resume only with analytics consent; a refusal opts out but leaves any earlier
        // pause in place.
        if (status.analytics) {
            Localytics.pauseDataUploading(false)
        }

        admobConsentInformation.requestConsentInfoUpdate(
            arrayOf(getString(R.string.cmp_admob_publisher_id)),
            object : ConsentInfoUpdateListener {
                override fun onConsentInfoUpdated(admobConsentStatus: com.google.ads.consent.ConsentStatus?) {
                    // AdMob is overwritten only when its own status disagrees. UNKNOWN maps to
                    // null, which never equals status.ads, so an unknown AdMob status is always
                    // replaced.
                    if (admobConsentStatus?.toAdsConsentStatus() != status.ads) {
                        admobConsentInformation.consentStatus = if (status.ads)
                            com.google.ads.consent.ConsentStatus.PERSONALIZED else
                            com.google.ads.consent.ConsentStatus.NON_PERSONALIZED
                    }
                }

                override fun onFailedToUpdateConsentInfo(reason: String?) {
                    Log.w(TAG, "Failed to update admob consent info")
                }
            })
        VungleConsent.updateConsentStatus(
            status.toVungleConsentStatus(),
            "1.0.0"
        )
        Tapjoy.setUserConsent(if (status.ads) "1" else "0")
        adColonyAppOptions.setGDPRConsentString(if (status.ads) "1" else "0")
        IronSource.setConsent(status.ads)
        Adjust.setEnabled(status.analytics)
        // Flurry always receives true and the IAB consent string, whatever the ads and analytics
        // flags say.
        FlurryAgent.updateFlurryConsent(FlurryConsent(true, mapOf("IAB" to ConsentManager.IABConsentString)))

        // The safe call skips MoPub when getPersonalInformationManager returns null.
        MoPub.getPersonalInformationManager()?.run {
            if (status.ads) grantConsent() else revokeConsent()
        }

        Analytics.getConfiguration()
            .getPublisherConfiguration(getString(R.string.comScore_publisher_id))
            .setPersistentLabel("cs_ucfr", if (status.analytics) "1" else "0")
        Analytics.notifyHiddenEvent()
    }
}

/**
 * Maps AdMob's status to the same Boolean shape as ConsentStatus.ads: UNKNOWN gives null,
 * PERSONALIZED gives true, and anything else gives false.
 */
private fun com.google.ads.consent.ConsentStatus.toAdsConsentStatus(): Boolean? = when (this) {
    com.google.ads.consent.ConsentStatus.UNKNOWN -> null
    com.google.ads.consent.ConsentStatus.PERSONALIZED -> true
    else -> false
}

private fun ConsentStatus.toVungleConsentStatus() =
    if (ads) Vungle.Consent.OPTED_IN else Vungle.Consent.OPTED_OUT

/**
 * Returns the builder unchanged when nothing is recorded or ads were accepted; only a recorded
 * refusal of ads adds the npa extra for AdMobAdapter.
 */
fun AdRequest.Builder.addConsent(): AdRequest.Builder =
    ConsentManager.takeIf { it.hasRecordedConsent() }?.consentStatus?.takeIf { !it.ads }
        ?.run { this@addConsent.addNetworkExtrasBundle(AdMobAdapter::class.java, bundleOf("npa" to "1")) }
        ?: this

/**
 * Applies the same rule as the AdRequest version to EasyAdMobArgs builders.
 */
fun EasyAdMobArgs.Builder.addConsent(): EasyAdMobArgs.Builder =
    ConsentManager.takeIf { it.hasRecordedConsent() }?.consentStatus?.takeIf { !it.ads }
        ?.run { this@addConsent.addNetworkExtrasBundle(AdMobAdapter::class.java, bundleOf("npa" to "1")) }
        ?: this
