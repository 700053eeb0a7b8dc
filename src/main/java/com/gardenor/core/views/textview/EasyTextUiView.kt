package com.gardenor.core.views.textview

import android.view.View
import android.widget.TextView

object EasyTextUiView {

    /**
     * Shows the text in the view, or hides the view when there is no text (it stays hidden: a later
     * text does not show it again).
     */
    @JvmStatic
    fun applyParams(textView: TextView, params: CharSequence?) {
        if (params == null) {
            textView.visibility = View.GONE
        } else {
            textView.text = params
        }
    }
}
