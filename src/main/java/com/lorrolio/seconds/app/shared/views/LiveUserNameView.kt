/*
 * Shows the user's name from the activity-scoped UserVM, and the guest string when the name is
 * null or empty. bindName stores two closures, one to subscribe and one to unsubscribe. Attach and
 * detach then switch observation on and off without keeping the typed LiveData or observer in
 * fields.
 */
package com.lorrolio.seconds.app.shared.views

import android.arch.lifecycle.LifecycleOwner
import android.arch.lifecycle.LiveData
import android.arch.lifecycle.Observer
import android.arch.lifecycle.ViewModelProviders
import android.content.Context
import android.support.v7.widget.AppCompatTextView
import android.util.AttributeSet
import com.lorrolio.seconds.app.R
import com.lorrolio.seconds.app.shared.extensions.scanForActivity
import com.lorrolio.seconds.app.shared.viewmodel.UserVM

class LiveUserNameView @JvmOverloads constructor(
        context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : AppCompatTextView(context, attrs, defStyleAttr) {

    private var observeName: (() -> Unit)? = null
    private var stopObservingName: (() -> Unit)? = null

    init {
        val activity = scanForActivity(context)
        if (activity != null) {
            val userViewModel = ViewModelProviders.of(activity).get(UserVM::class.java)
            // Updates stop when the view is detached or the activity is destroyed. With no activity found, the text
            // is left unchanged.
            bindName(userViewModel.liveName(), activity, Observer {
                if (it.isNullOrEmpty()) {
                    setText(R.string.home_guest)
                } else {
                    text = it
                }
            })
        }
    }

    private fun <T> bindName(data: LiveData<T>, owner: LifecycleOwner, observer: Observer<T>) {
        // The closures capture the typed data and observer, so the fields need no type parameter.
        observeName = { data.observe(owner, observer) }
        stopObservingName = { data.removeObserver(observer) }
        // Observation starts in the constructor, before the view is attached.
        observeName?.invoke()
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // On the first attach this repeats the constructor's subscription with the same observer
        // and owner.
        observeName?.invoke()
    }

    override fun onDetachedFromWindow() {
        // The view unsubscribes before the base class detaches.
        stopObservingName?.invoke()
        super.onDetachedFromWindow()
    }
}
