/*
 * Shows a full-screen, title-less dialog styled with PseudoValidationDialog and bound to a
 * PseudoValidationViewModel. The view model gets only a callback that dismisses this dialog. The
 * window gets a translucent background and keeps the soft keyboard visible, and its size is set to
 * fill the parent in onStart.
 */
package com.lorrolio.seconds.app.settings

import android.os.Bundle
import android.support.v4.app.DialogFragment
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import com.lorrolio.seconds.app.R
import com.lorrolio.seconds.app.databinding.DialogPseudoValidationBinding
import com.lorrolio.seconds.app.shared.viewmodel.PseudoValidationViewModel

class PseudoValidationDialogFragment : DialogFragment() {

    companion object {
        fun newInstance(): PseudoValidationDialogFragment {
            return PseudoValidationDialogFragment()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NORMAL, R.style.PseudoValidationDialog)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val binding = DialogPseudoValidationBinding.inflate(inflater)
        // The lambda is the view model's only route to closing the dialog.
        binding.viewModel = PseudoValidationViewModel { dismiss() }
        dialog.window.apply {
            setBackgroundDrawableResource(R.color.translucent_20_black)
            requestFeature(Window.FEATURE_NO_TITLE)
            setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE)
        }
        return binding.root
    }

    override fun onStart() {
        super.onStart()
        if (dialog != null) {
            // Width and height both match the parent, so the translucent background covers the
            // whole screen behind the content.
            dialog.window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        }
    }
}
