/*
 * Maps the consent SDK's EEA-or-unknown flag to a GeographyInfo value. An unknown location counts
 * as IN_EUROPE, so this never yields UNKNOWN.
 */
@file:JvmName("AdmobGeographyCheckerKt")

package com.gardenor.cmp.geography.admob

import com.google.ads.consent.ConsentInformation
import com.gardenor.cmp.geography.GeographyChecker
import com.gardenor.cmp.geography.GeographyInfo

@get:GeographyInfo
internal val ConsentInformation.geographyInfo: Int
    get() = if (!isRequestLocationInEeaOrUnknown) GeographyChecker.OUT_OF_EUROPE else GeographyChecker.IN_EUROPE
