package com.lorrolio.seconds.app.result

import android.app.Application
import android.support.v4.app.Fragment

/**
 * Supplies the fragments for the plain result screen.
 */
class ResultActivityVM(application: Application) : BaseResultActivityVM() {

    /**
     * Each call returns a new fragment instance.
     */
    override fun getResultFragment(): Fragment {
        return ResultFragment()
    }

    override fun getRewardFragment(): Fragment {
        return RewardFragment()
    }
}
