/*
 * Inflates the coins layout into this view and binds it to the activity-scoped UserVM, the same
 * instance that other views in that activity get from ViewModelProviders. from() passes a value on
 * to that shared view model.
 */
package com.lorrolio.seconds.app.shared.views

import android.arch.lifecycle.ViewModelProviders
import android.content.Context
import android.databinding.DataBindingUtil
import android.support.constraint.ConstraintLayout
import android.util.AttributeSet
import com.lorrolio.seconds.app.R
import com.lorrolio.seconds.app.databinding.ViewCoinsBinding
import com.lorrolio.seconds.app.shared.extensions.inflater
import com.lorrolio.seconds.app.shared.extensions.scanForActivity
import com.lorrolio.seconds.app.shared.viewmodel.UserVM

class LiveCoinsView @JvmOverloads constructor(
        context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    private val binding = DataBindingUtil.inflate<ViewCoinsBinding>(inflater(this), R.layout.view_coins, this, true)

    init {
        val activity = scanForActivity(context)
        // If no activity is found, the binding gets no view model, and from() then does nothing
        // because of its safe calls.
        if (activity != null) {
            val userViewModel = ViewModelProviders.of(activity).get(UserVM::class.java)
            binding?.viewModel = userViewModel
        }
    }

    fun from(from: String) {
        binding?.viewModel?.from = from
    }

}
