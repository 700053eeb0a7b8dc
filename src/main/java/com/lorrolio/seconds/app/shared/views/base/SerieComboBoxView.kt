/*
 * A ConstraintLayout that inflates the combo-box layout into itself through data binding and
 * exposes that binding, so a layout can pass it a ResultSerieVM through the "viewModel" binding
 * attribute. It also acts as a LifecycleOwner by forwarding to an inner LifeCycleView.
 */
package com.lorrolio.seconds.app.shared.views.base

import android.arch.lifecycle.Lifecycle
import android.arch.lifecycle.LifecycleOwner
import android.content.Context
import android.databinding.BindingAdapter
import android.databinding.DataBindingUtil
import android.support.constraint.ConstraintLayout
import android.util.AttributeSet
import com.lorrolio.seconds.app.R
import com.lorrolio.seconds.app.databinding.ViewComboBoxBinding
import com.lorrolio.seconds.app.result.ResultSerieVM
import com.lorrolio.seconds.app.shared.extensions.inflater

class SerieComboBoxView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : ConstraintLayout(context, attrs, defStyleAttr), LifecycleOwner {
    private val lifeCycleView = LifeCycleView(context)

    /**
     * Inflated with attachToRoot true, so the layout's views become this view's children during
     * construction.
     */
    val binding: ViewComboBoxBinding = DataBindingUtil.inflate(inflater(), R.layout.view_combo_box, this, true)

    override fun getLifecycle(): Lifecycle {
        return lifeCycleView.lifecycle
    }

    companion object {

        @JvmStatic
        @BindingAdapter("viewModel")
        fun setViewModel(view: SerieComboBoxView, viewModel: ResultSerieVM) {
            view.binding.viewModel = viewModel
        }

    }
}
