/*
 * Gives the shared result activity the pvp fragments for its result and reward screens.
 */
package com.lorrolio.seconds.app.pvpresult

import android.app.Application
import android.support.v4.app.Fragment
import com.lorrolio.seconds.app.pvprewards.PvpRewardFragment
import com.lorrolio.seconds.app.result.BaseResultActivityVM

class PvpResultActivityVM(application: Application) : BaseResultActivityVM() {

    /**
     * Each read builds a new fragment, so no instance is kept between reads.
     */
    override val resultFragment: Fragment get() {
        return PvpResultFragment()
    }

    override val rewardFragment: Fragment
        get() = PvpRewardFragment()

}
