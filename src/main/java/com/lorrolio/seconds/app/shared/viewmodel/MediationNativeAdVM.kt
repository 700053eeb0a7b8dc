/*
 * Wraps one UnifiedNativeAd and exposes its headline, call to action, images, sponsor, body, icon
 * and star rating as plain values for a layout, mostly by delegating to MediationViews.
 */
package com.lorrolio.seconds.app.shared.viewmodel

import com.google.android.gms.ads.formats.UnifiedNativeAd
import com.lorrolio.sdk.data.ads.builder.MediationViews

class MediationNativeAdVM(adParam : UnifiedNativeAd) : BaseViewModel() {
    private val ad = adParam
    companion object {
        fun build(ad: UnifiedNativeAd) : MediationNativeAdVM {
            return MediationNativeAdVM(ad)
        }
    }

    fun getHeadline() : String? {
        return MediationViews.getMediationTitle(this.ad)
    }

    fun getCallToAction() : String? {
        return MediationViews.getMediationCallToAction(this.ad)
    }

    fun getPicture() : String {
        return MediationViews.getMediationImage(this.ad).toString()
    }

    fun getFullPicture() : String {
        return MediationViews.getMediationFullImage(this.ad).toString()
    }

    fun getSponso() : String {
        return MediationViews.getMediationSponso(this.ad, "").toString()
    }

    /**
     * Stars show only for a positive rating; a missing rating counts as 0.0.
     */
    fun showNotes() : Boolean {
        return (ad.starRating ?: 0.0) > 0
    }

    fun getRating() : Double {
        return this.ad.starRating ?: 0.0
    }

    fun getTextNote() : String {
        return ""
    }

    fun getBody() : String? {
        return MediationViews.getBody(this.ad)
    }

    fun getIcon() : String? {
        // Null when the ad has no icon or the icon has no URI.
        return this.ad.icon?.uri?.toString()
    }

    /**
     * Rounds up to the nearest half: 3.2 doubles to 6.4, ceils to 7.0 and halves to 3.5, while 3.5
     * stays 3.5.
     */
    fun roundToHalf(x : Float) : Float {
        val v = Math.ceil((x * 2).toDouble()) // ceil() rounds up to the next integer
        return (v / 2).toFloat()
    }


}
