/*
 * Shows a dialog with a spinner for picking the app language. The layout is inflated and returned
 * at once, while a background task loads every language and the current user's language and then
 * sets a LanguageVM on the binding. Spinner selections are forwarded to that view model, so the
 * dialog depends on the load finishing before a pick counts.
 */
package com.lorrolio.seconds.app.settings

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.databinding.DataBindingUtil
import android.os.AsyncTask
import android.os.Bundle
import android.support.v4.app.DialogFragment
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.AdapterView
import com.lorrolio.sdk.data.db.knowledge.model.Language
import com.lorrolio.sdk.data.extensions.isSafe
import com.lorrolio.sdk.data.manager.LanguageManager
import com.lorrolio.sdk.data.manager.UserManager
import com.lorrolio.seconds.app.R
import com.lorrolio.seconds.app.databinding.FragmentLanguageDialogBinding

class LanguageDialogFragment : DialogFragment() {
    private lateinit var languages: List<Language>

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Inflate the layout for this fragment
        val binding: FragmentLanguageDialogBinding = DataBindingUtil.inflate(inflater, R.layout.fragment_language_dialog, container, false)

        // The managers are queried off the main thread, and nothing is set if the activity is null
        // or isSafe returns false, leaving the view model null.
        AsyncTask.execute {
            if (activity != null && activity.isSafe()) {
                languages = LanguageManager.get(activity!!).getAllLanguage()
                val currentUser = UserManager.get().currentUser
                binding.viewModel = LanguageVM.build(LanguageManager.get(activity!!).getLanguage(currentUser), languages)
            }
        }

        binding.spinner.onItemSelectedListener = object: AdapterView.OnItemSelectedListener {
            override fun onItemSelected(parent: AdapterView<*>, view: View, pos: Int, id: Long) {
                // Until the background load has assigned the view model, binding.viewModel is null
                // and the selection is dropped.
                binding.viewModel?.setSelectedLanguage(pos)
            }

            override fun onNothingSelected(parent: AdapterView<*>?) {

            }
        }
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // The title feature is requested and the background cleared here, once the dialog exists
        // for this fragment.
        super.onViewCreated(view, savedInstanceState)
        // remove title
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        // make background transparent
        dialog.window.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        setStyle(STYLE_NO_FRAME, android.R.style.Theme)
    }
}
