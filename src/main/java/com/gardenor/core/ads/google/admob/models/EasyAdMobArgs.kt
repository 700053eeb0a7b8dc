package com.gardenor.core.ads.google.admob.models

import android.os.Bundle
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.mediation.MediationAdapter

/**
 * An AdMob ad unit and the request to load it with.
 */
class EasyAdMobArgs private constructor(val adUnitId: String, val adRequest: AdRequest) {

    class Builder(private val adUnitId: String) {
        private val requestBuilder = AdRequest.Builder()

        /**
         * Extras handed to one mediation adapter (consent, placements) with the request.
         */
        fun addNetworkExtrasBundle(adapterClass: Class<out MediationAdapter>, networkExtras: Bundle): Builder {
            requestBuilder.addNetworkExtrasBundle(adapterClass, networkExtras)
            return this
        }

        fun build(): EasyAdMobArgs = EasyAdMobArgs(adUnitId, requestBuilder.build())
    }
}
