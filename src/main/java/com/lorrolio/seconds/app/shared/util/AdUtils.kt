/*
 * Builds a delayed AdMob interstitial adapter whose ids come from string resources, with Vungle
 * mediation info and consent added to the AdMob arguments.
 */
package com.lorrolio.seconds.app.shared.util

import android.content.Context

import com.lorrolio.sdk.data.adapters.DelayedAdMobIntersitialAdapter
import com.lorrolio.sdk.data.consent.addConsent
import com.lorrolio.sdk.data.utils.MediationUtils
import com.lorrolio.seconds.app.R
import com.gardenor.core.ads.google.admob.models.EasyAdMobArgs
import com.gardenor.core.ads.mediation.models.EasyMediationArgs

class AdUtils {
    companion object {

        fun getDelayedInterstitialAdapter(context: Context): DelayedAdMobIntersitialAdapter {
            return DelayedAdMobIntersitialAdapter(context, getMediationsArgs(context).adMobArgs)
        }

        /**
         * Only the AdMob part of the mediation arguments is filled, since the first argument is
         * null, and getDelayedInterstitialAdapter reads only that part; consent is added after the
         * Vungle ids, just before build.
         */
        private fun getMediationsArgs(context: Context): EasyMediationArgs = EasyMediationArgs(
                null,
                        MediationUtils.addVungleInfos(
                                EasyAdMobArgs.Builder(context.getString(R.string.inter_admob_id)),
                                context.getString(R.string.inter_vungle_placement_id),
                                context.getString(R.string.inter_vungle_placement_id2)
                        )
                .addConsent().build()
        )
    }
}
