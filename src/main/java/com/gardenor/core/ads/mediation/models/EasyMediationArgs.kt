package com.gardenor.core.ads.mediation.models

import com.gardenor.core.ads.google.admob.models.EasyAdMobArgs

/**
 * The ad unit of each network an ad may come from: MoPub first when it has a unit, then AdMob.
 */
class EasyMediationArgs(val moPubAdUnitId: String?, val adMobArgs: EasyAdMobArgs)
