/*
 * Process-wide singleton deciding when ads appear: it alternates interstitials between games,
 * holds ads back on a fresh install until activeLaunchPub clears a preference flag, and leaves the
 * global switch to ABTestManager. init must run before get, since reading the unset lateinit
 * INSTANCE throws.
 */
package com.lorrolio.sdk.data.manager

import android.content.Context
import android.content.SharedPreferences
import android.content.pm.PackageManager

class AdsManager private constructor(private var sharedPreferences: SharedPreferences?){

    var nbGame = 0
    val NO_PUB_FIRST_LAUNCH = "AD_FIRST_LAUNCH"

    companion object {
        @Volatile
        private lateinit var INSTANCE:AdsManager
        var isInit = false
        fun get(): AdsManager {
            return INSTANCE
        }

        fun init(sharedPreferences: SharedPreferences?){
            if(!isInit){
                synchronized(this){
                    INSTANCE = AdsManager(sharedPreferences)
                    isInit = true
                }
            }
        }
    }

    /**
     * Alternates false then true: from 0 a call gives 1 (false), the next gives 2, reset to 0
     * (true).
     */
    fun showResultInter(): Boolean {
        nbGame++
        if (nbGame % 2 == 0) nbGame = 0
        return nbGame % 2 == 0
    }

    fun activeLaunchPub() {
        sharedPreferences?.edit()?.putBoolean(NO_PUB_FIRST_LAUNCH, false)?.apply()
    }

    fun noPubFirstLaunch(context: Context) : Boolean{
        // True only for an app never updated while the flag is unset or true; null preferences
        // give false.
        return isFirstInstall(context) &&
                (sharedPreferences?.getBoolean(NO_PUB_FIRST_LAUNCH, true) ?: false)
    }

    fun isFirstInstall(context: Context) : Boolean {
        return try {
            // Equal install and update times mean the app has not been updated since it was first
            // installed.
            context.packageManager.getPackageInfo(context.packageName, 0).firstInstallTime ==
                    context.packageManager.getPackageInfo(context.packageName, 0).lastUpdateTime
        } catch (e: PackageManager.NameNotFoundException){
            false
        }
    }


    fun showAds(): Boolean {
        return ABTestManager.showAds()
    }
}
