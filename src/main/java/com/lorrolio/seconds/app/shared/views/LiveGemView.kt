/*
 * Shows a gem figure that is either fixed by the first XML attribute or follows UserVM.liveLevel
 * of the host activity. The constructor picks the mode. Attach and detach then add and remove the
 * observer, and setForcedValue switches to a fixed value for good.
 */
package com.lorrolio.seconds.app.shared.views

import android.arch.lifecycle.LiveData
import android.arch.lifecycle.Observer
import android.arch.lifecycle.ViewModelProviders
import android.content.Context
import android.databinding.DataBindingUtil
import android.support.v4.app.FragmentActivity
import android.util.AttributeSet
import android.widget.FrameLayout
import com.lorrolio.seconds.app.R
import com.lorrolio.seconds.app.databinding.ViewGemBinding
import com.lorrolio.seconds.app.shared.extensions.inflater
import com.lorrolio.seconds.app.shared.extensions.scanForActivity
import com.lorrolio.seconds.app.shared.viewmodel.LiveGemVM
import com.lorrolio.seconds.app.shared.viewmodel.UserVM

class LiveGemView @JvmOverloads constructor(
        context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    /**
     * This view model belongs to this view instance alone and is not obtained through
     * ViewModelProviders.
     */
    private val liveGemVm = LiveGemVM()
    private val levelObserver: Observer<Int>?
    private var liveLevel: LiveData<Int>? = null
    private var lifecycleOwner: FragmentActivity? = null
    private var isFollowing = true

    init {
        val binding = DataBindingUtil.inflate<ViewGemBinding>(inflater(this), R.layout.view_gem, this, true)
        liveGemVm.let {
            val activity = scanForActivity(context)
            if (activity != null) {
                binding.viewModel = it
            }
        }

        var isForced = false
        if (attrs != null) {
            val typedArray = context.obtainStyledAttributes(attrs, R.styleable.LiveGemView)
            // This reads index 0 of the LiveGemView styleable. A missing attribute returns null
            // and leaves the view in follow mode.
            typedArray.getString(0)?.let {
                // Runs before levelObserver and liveLevel are assigned, so here it only sets the
                // displayed value and stops following.
                setForcedValue(it)
                isForced = true
            }
            typedArray.recycle()
        }

        if (!isForced) {

            // The level is shown as its decimal string, so 7 becomes "7".
            levelObserver = Observer { level -> liveGemVm.setDisplayedValue(level.toString()) }

            val activity = scanForActivity(context)
            if (activity != null) {
                val userViewModel = ViewModelProviders.of(activity).get(UserVM::class.java)
                liveLevel = userViewModel.liveLevel()
                lifecycleOwner = activity
                // Observation follows the activity's lifecycle while this view is attached.
                liveLevel?.observe(activity, levelObserver)
            }
        }
        else {
            // In forced mode the observer stays null, so onAttachedToWindow never subscribes.
            levelObserver = null
        }
    }

    fun setForcedValue(forcedValue: String?) {
        liveGemVm.setDisplayedValue(forcedValue)
        // Clearing isFollowing stops onAttachedToWindow from subscribing again after a later
        // reattach.
        isFollowing = false
        levelObserver?.let { observer ->
            liveLevel?.removeObserver(observer)
        }
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        val owner = lifecycleOwner
        val observer = levelObserver
        // All three conditions must hold: the view is still following, an activity was found, and
        // the view is not in forced mode.
        if (isFollowing && owner != null && observer != null) {
            liveLevel?.observe(owner, observer)
        }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Detaching leaves isFollowing unchanged, so the next attach resumes observing.
        levelObserver?.let { observer ->
            liveLevel?.removeObserver(observer)
        }
    }
}
