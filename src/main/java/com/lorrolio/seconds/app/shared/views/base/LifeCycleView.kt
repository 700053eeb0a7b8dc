/*
 * Exposes the lifecycle of the activity found from a context; construction throws unless that
 * activity is an AppCompatActivity.
 */
package com.lorrolio.seconds.app.shared.views.base

import android.arch.lifecycle.Lifecycle
import android.arch.lifecycle.LifecycleOwner
import android.content.Context
import android.support.v7.app.AppCompatActivity
import com.lorrolio.seconds.app.shared.extensions.scanForActivity

class LifeCycleView(context: Context) : LifecycleOwner {
    private val owner: LifecycleOwner = context.scanForActivity() as AppCompatActivity

    override fun getLifecycle(): Lifecycle {
        return owner.lifecycle
    }
}
