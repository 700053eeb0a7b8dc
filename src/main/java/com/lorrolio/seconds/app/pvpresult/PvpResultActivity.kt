/*
 * Opens the pvp result screen on top of the shared result activity, which gets its view model from
 * getViewModel.
 */
package com.lorrolio.seconds.app.pvpresult

import android.arch.lifecycle.ViewModelProviders
import android.content.Context
import android.content.Intent
import com.lorrolio.seconds.app.result.BaseResultActivity
import com.lorrolio.seconds.app.result.BaseResultActivityVM

class PvpResultActivity : BaseResultActivity() {

    /**
     * Returns the activity-scoped PvpResultActivityVM, so fragments asking for it from this
     * activity share the same instance.
     */
    override fun getViewModel(): BaseResultActivityVM
        = ViewModelProviders.of(this).get(PvpResultActivityVM::class.java)

    companion object {
        fun openMe(context: Context) {
            context.startActivity(Intent(context, PvpResultActivity::class.java))
        }
    }
}
