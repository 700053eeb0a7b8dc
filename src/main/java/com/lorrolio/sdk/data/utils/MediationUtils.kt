package com.lorrolio.sdk.data.utils

import android.os.Bundle
import com.gardenor.core.ads.google.admob.models.EasyAdMobArgs
import com.google.android.gms.ads.AdRequest
import com.vungle.mediation.VungleAdapter

/**
 * Hands the Vungle placements to the AdMob mediation, for either kind of request builder.
 */
object MediationUtils {

    private const val VUNGLE_PLACEMENTS = "allPlacements"

    fun addVungleInfos(builder: AdRequest.Builder, vararg placementIds: String): AdRequest.Builder =
        builder.addNetworkExtrasBundle(VungleAdapter::class.java, vungleExtras(placementIds))

    fun addVungleInfos(builder: EasyAdMobArgs.Builder, vararg placementIds: String): EasyAdMobArgs.Builder =
        builder.addNetworkExtrasBundle(VungleAdapter::class.java, vungleExtras(placementIds))

    private fun vungleExtras(placementIds: Array<out String>) =
        Bundle().apply { putStringArray(VUNGLE_PLACEMENTS, arrayOf(*placementIds)) }
}
