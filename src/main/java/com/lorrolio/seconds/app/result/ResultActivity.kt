/*
 * Result screen that gets its view model from ViewModelProviders, so the result and reward
 * fragments come from ResultActivityVM.
 */
package com.lorrolio.seconds.app.result

import android.arch.lifecycle.ViewModelProviders
import android.content.Context
import android.content.Intent

class ResultActivity : BaseResultActivity() {

    companion object {

        fun openMe(context: Context) {
            context.startActivity(Intent(context, ResultActivity::class.java))
        }
    }

    override fun getViewModel(): BaseResultActivityVM {
        return ViewModelProviders.of(this)[ResultActivityVM::class.java]
    }
}
