package com.gardenor.core.base.activities

import android.app.Activity
import android.support.v7.app.AppCompatActivity

abstract class EasyBaseActivity : AppCompatActivity() {

    companion object {
        /**
         * True when the activity can still show things (images loaded into it, dialogs): it exists
         * and is neither finishing nor destroyed.
         */
        @JvmStatic
        fun isActivityExploitable(activity: Activity?): Boolean =
                activity != null && !activity.isFinishing && !activity.isDestroyed
    }
}
