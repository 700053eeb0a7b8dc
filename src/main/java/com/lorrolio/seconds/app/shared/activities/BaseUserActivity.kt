/*
 * Gives subclasses the current user as LiveData. onCreate loads it from UserManager on a
 * background thread, then observes it on the main thread and passes each non-null change to the
 * activity's UserVM. Immersive mode is applied again whenever a dialog this activity listens to is
 * dismissed.
 */
package com.lorrolio.seconds.app.shared.activities

import android.arch.lifecycle.LiveData
import android.arch.lifecycle.Observer
import android.arch.lifecycle.ViewModelProviders
import android.content.DialogInterface
import android.os.AsyncTask
import android.os.Bundle
import com.lorrolio.sdk.data.db.user.model.User
import com.lorrolio.sdk.data.extensions.isSafe
import com.lorrolio.sdk.data.manager.UserManager
import com.lorrolio.seconds.app.shared.viewmodel.UserVM
import com.gardenor.util.thread.ThreadUtil

abstract class BaseUserActivity : BaseActivity(), DialogInterface.OnDismissListener {

    /**
     * Stays null until the background load finishes, and stays null for good if the activity was
     * finishing or UserManager was not initialised.
     */
    protected var user: LiveData<User>? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Load the user off the main thread
        AsyncTask.execute {
            // These checks run on the worker thread, at the moment the task executes.
            if (!isFinishing && UserManager.isInit) {
                val liveUser = UserManager.get().liveUser()
                user = liveUser
                ThreadUtil.postInMainThread {
                    // observe must be called on the main thread, so registration is posted there.
                    liveUser?.observe(this, Observer { onUserChanged(it) })
                }
            }
        }
    }

    open fun onUserChanged(user: User?) {
        ThreadUtil.postInMainThread {
            // The update is posted to the main thread and applied only when isSafe allows it. Null
            // users are ignored.
            if (isSafe(this)) {
                if (user != null) {
                    ViewModelProviders.of(this).get(UserVM::class.java).userChanged(user)
                }
            }
        }
    }

    open fun showLevelUp(nbLevelUp: Int) {}

    /**
     * Immersive mode is set again after a dialog closes.
     */
    override fun onDismiss(dialog: DialogInterface?) { addImmersive() }
}
