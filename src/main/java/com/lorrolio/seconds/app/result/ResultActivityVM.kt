/*
 * Supplies the result and reward fragments, building a new instance each time a property is read.
 */
package com.lorrolio.seconds.app.result

import android.app.Application
import android.support.v4.app.Fragment

class ResultActivityVM(application: Application) : BaseResultActivityVM() {

    override val resultFragment: Fragment get() {
        return ResultFragment()
    }

    override val rewardFragment: Fragment get() {
        return RewardFragment()
    }
}
