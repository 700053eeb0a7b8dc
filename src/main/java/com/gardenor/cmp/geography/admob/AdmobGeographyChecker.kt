/*
 * Asks the AdMob consent SDK to refresh its consent data for the publisher id from resources, then
 * reports the region to the listener. The consent manager and id are fetched once in the
 * constructor. It takes a Context so that getCheckerInstance can build it by reflection.
 */
package com.gardenor.cmp.geography.admob

import android.content.Context
import com.google.ads.consent.ConsentInfoUpdateListener
import com.google.ads.consent.ConsentInformation
import com.google.ads.consent.ConsentStatus
import com.gardenor.cmp.R
import com.gardenor.cmp.geography.GeographyChecker
import com.gardenor.cmp.geography.GeographyInfoListener

class AdmobGeographyChecker(context: Context) : GeographyChecker() {

    private val consentInformationManager: ConsentInformation = ConsentInformation.getInstance(context)
    private val admobPublisherId = context.getString(R.string.cmp_admob_publisher_id)

    override fun checkGeography(listener: GeographyInfoListener?) {
        consentInformationManager.requestConsentInfoUpdate(arrayOf(admobPublisherId), object : ConsentInfoUpdateListener {
            override fun onConsentInfoUpdated(consentStatus: ConsentStatus?) {
                listener?.onGeographyInfoReceived(consentInformationManager.geographyInfo)
            }

            // A failed update still reads the flag instead of reporting UNKNOWN, so the listener
            // gets a region from either callback.
            override fun onFailedToUpdateConsentInfo(reason: String?) {
                listener?.onGeographyInfoReceived(consentInformationManager.geographyInfo)
            }
        })
    }
}
