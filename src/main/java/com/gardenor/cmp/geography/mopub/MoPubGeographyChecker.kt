package com.gardenor.cmp.geography.mopub

import com.mopub.common.MoPub
import com.mopub.common.privacy.PersonalInfoManager
import com.gardenor.cmp.geography.GeographyChecker
import com.gardenor.cmp.geography.GeographyInfoListener
import com.gardenor.kutil.thread.postInMainThread

class MoPubGeographyChecker : GeographyChecker() {
    override val canCheckAtLaunch: Boolean = false
    /**
     * Read once at construction and may be null; checkGeography then posts a block that calls
     * nothing.
     */
    private val personalInfoManager: PersonalInfoManager? = MoPub.getPersonalInformationManager()

    override fun checkGeography(listener: GeographyInfoListener?) = postInMainThread {
        personalInfoManager?.gdprApplies()
    }
}
