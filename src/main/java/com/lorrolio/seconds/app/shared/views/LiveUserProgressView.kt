/*
 * Shows the user's XP progress in a TextProgressBar and keeps it current. At construction it looks
 * up the hosting activity from the context and observes the XP LiveData of the activity-scoped
 * UserVM. Each non-null total is split by XpManager into a current and a max value, which set the
 * bar's fill and its two text parts.
 */
package com.lorrolio.seconds.app.shared.views

import android.arch.lifecycle.Observer
import android.arch.lifecycle.ViewModelProviders
import android.content.Context
import android.util.AttributeSet
import com.lorrolio.sdk.data.manager.XpManager
import com.lorrolio.seconds.app.shared.extensions.scanForActivity
import com.lorrolio.seconds.app.shared.viewmodel.UserVM

class LiveUserProgressView @JvmOverloads constructor(context: Context,
                           attrs: AttributeSet? = null,
                           defStyleAttr: Int = 0) : TextProgressBar(context, attrs, defStyleAttr) {
    init {
        context.scanForActivity()?.apply {
            ViewModelProviders.of(this).get(UserVM::class.java).liveXp().observe(this, Observer {
                it?.let { totalXp ->
                    val currentXp = XpManager.getCurrentXp(xp = totalXp)
                    val maxXp = XpManager.getMaxXp(xp = totalXp)
                    // The Float conversion keeps the fraction, so 30 of 120 gives 0.25 where
                    // integer division would give 0.
                    setProgress(currentXp.toFloat() / maxXp, true)
                    text = currentXp.toString() + "/"
                    setText2(maxXp.toString())
                }

            })
        }
    }
}
