/*
 * Backs the PvP first-launch screen. When the pseudo validation view model invokes its callback,
 * this finds the hosting activity and asks the activity's HomeVM to move to the FindOpponent
 * state. Its answer to the FaceBookVM hook fromFacebook is an empty string.
 */
package com.lorrolio.seconds.app.pvpfirstlaunch

import android.app.Application
import android.arch.lifecycle.ViewModelProviders
import android.content.Context
import android.os.Bundle
import android.support.v4.app.FragmentActivity
import com.lorrolio.sdk.data.auth.FirebaseAuthDelegate
import com.lorrolio.seconds.app.home.HomeVM
import com.lorrolio.seconds.app.shared.extensions.scanForActivity
import com.lorrolio.seconds.app.shared.viewmodel.FaceBookVM
import com.lorrolio.seconds.app.shared.viewmodel.PseudoValidationViewModel

class PvpFirstLaunchVM(firebaseAuthDelegate: FirebaseAuthDelegate?) : FaceBookVM(firebaseAuthDelegate) {

    private var pictureProfile = ""

    /**
     * The callback's argument is ignored, and if no activity can be found behind the context,
     * nothing happens.
     */
    fun getPseudoValidationVM(context: Context): PseudoValidationViewModel = PseudoValidationViewModel { _ ->
        context.scanForActivity()?.let { navigateNext(it) }
    }

    fun navigateNext(activity: FragmentActivity) {
        // HomeVM comes from the activity's ViewModelProviders, so it is the same instance other
        // screens in that activity use; addToBackTrace is passed as false.
        ViewModelProviders.of(activity).get(HomeVM::class.java).navigate(activity, HomeVM.Enums.State.FindOpponent, Bundle().apply { putBoolean("addToBackTrace", false) })
    }

    override fun fromFacebook(): String {
        return ""
    }

    constructor(application: Application) : this(null)

    companion object {
        fun build(firebaseAuthDelegate: FirebaseAuthDelegate) = PvpFirstLaunchVM(firebaseAuthDelegate)
    }

}
