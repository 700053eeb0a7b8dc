package com.lorrolio.sdk.data.utils

import android.arch.lifecycle.ViewModelProvider
import android.arch.lifecycle.ViewModelProviders
import android.view.View
import com.gardenor.util.context.ContextUtil

object ViewModelUtils {

    /**
     * The view models of the activity that shows the view, so a list item reaches the same
     * instances as its screen. Throws when the view is not inside an activity.
     */
    fun getProvider(view: View): ViewModelProvider =
        ViewModelProviders.of(ContextUtil.scanForActivity(view.context)!!)
}
