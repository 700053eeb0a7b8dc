/*
 * Lists the built-in geography checkers, each with a class whose presence shows that its ad SDK is
 * bundled. GeographyChecker.getCheckerInstance takes the first entry whose dependencies exist, so
 * ADMOB wins over MOPUB.
 */
package com.gardenor.cmp.geography

import android.content.Context
import com.gardenor.cmp.R
import com.gardenor.cmp.geography.admob.AdmobGeographyChecker
import com.gardenor.cmp.geography.mopub.MoPubGeographyChecker

internal enum class DefaultCheckers(val clazz: Class<out GeographyChecker>, private val neededClassName: String) {
    ADMOB(clazz = AdmobGeographyChecker::class.java, neededClassName = "com.google.ads.consent.ConsentInformation") {
        override fun hasDependencies(context: Context): Boolean =
            super.hasDependencies(context) && context.getString(R.string.cmp_admob_publisher_id).isNotBlank() // AdMob requires a publisher id
    },
    MOPUB(clazz = MoPubGeographyChecker::class.java, neededClassName = "com.mopub.common.privacy.PersonalInfoManager");

    /**
     * Class.forName throws ClassNotFoundException when the SDK is absent, and the probe turns that
     * into false.
     */
    open fun hasDependencies(context: Context): Boolean = try {
        Class.forName(neededClassName)
        true
    } catch (e: ClassNotFoundException) {
        false
    }
}
