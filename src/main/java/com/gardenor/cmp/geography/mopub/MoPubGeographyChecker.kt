/*
 * Reports whether GDPR applies, based on the flag from MoPub's personal-info manager. Each check
 * is posted to the main thread, where true, false or null becomes in-Europe, out-of-Europe or
 * unknown and is passed to the listener.
 */
package com.gardenor.cmp.geography.mopub

import com.mopub.common.MoPub
import com.mopub.common.privacy.PersonalInfoManager
import com.gardenor.cmp.geography.GeographyChecker
import com.gardenor.cmp.geography.GeographyInfoListener
import com.gardenor.kutil.thread.postInMainThread

class MoPubGeographyChecker : GeographyChecker() {
    override val canCheckAtLaunch: Boolean = false
    /**
     * Read once at construction and may be null; the location is then UNKNOWN.
     */
    private val personalInfoManager: PersonalInfoManager? = MoPub.getPersonalInformationManager()

    override fun checkGeography(listener: GeographyInfoListener?) = postInMainThread {
        // With a null listener, the safe call skips the whole lookup.
        listener?.onGeographyInfoReceived(when (personalInfoManager?.gdprApplies()) {
            true -> IN_EUROPE
            false -> OUT_OF_EUROPE
            null -> UNKNOWN
        })
    }
}
