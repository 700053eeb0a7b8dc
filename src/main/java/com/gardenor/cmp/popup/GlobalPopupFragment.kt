package com.gardenor.cmp.popup

import android.arch.lifecycle.ViewModelProviders
import android.os.Bundle
import android.support.v4.app.Fragment
import android.support.v7.widget.SwitchCompat
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.util.forEach
import com.gardenor.cmp.R
import com.gardenor.cmp.util.sparseArrayOf
import com.gardenor.kutil.collection.to

/**
 * Fragment displaying a global text about consent for all vendors.
 */
class GlobalPopupFragment : Fragment() {
    /**
     * Called to have the fragment instantiate its user interface view.
     *
     * @param inflater The LayoutInflater object that can be used to inflate any views in the fragment,
     * @param container If non-null, this is the parent view that the fragment's UI should be attached to. The fragment should not add the view itself, but this can be used to generate the LayoutParams of the view.
     * @param savedInstanceState If non-null, this fragment is being re-constructed from a previous saved state as given here.
     *
     * @return Return the View for the fragment's UI, or null.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container.
        val view = inflater.inflate(R.layout.fragment_global_popup, container, false)
        // With no attached activity the view is returned with no text or listeners set.
        val activity = this.activity ?: return view
        // Scoped to the activity, not the fragment, so PopupActivity observes the events of this
        // same instance.
        val viewModel = ViewModelProviders.of(activity).get(GlobalPopupViewModel::class.java) ?: return view
        view.findViewById<TextView>(R.id.text_start).setParagraphs(R.array.global_text_start)
        BULLET_TEXTS.forEach { textId, textResId -> view.findViewById<TextView>(textId).setBulletText(textResId, R.dimen.bullet_padding) }
        // Only the closing paragraphs are formatted with the app name.
        view.findViewById<TextView>(R.id.text_end).setParagraphs(R.array.global_text_end, true)
        // Accept all is usable only while the age switch is on; its state before the first toggle
        // comes from the layout.
        view.findViewById<SwitchCompat>(R.id.switch_age_certification).setOnCheckedChangeListener { _, isChecked -> view.findViewById<View>(R.id.button_accept_all).isEnabled = isChecked }
        view.findViewById<View>(R.id.button_accept_all).setOnClickListener { viewModel.acceptAll() }
        view.findViewById<View>(R.id.button_personalize).setOnClickListener { viewModel.personalize() }
        return view
    }

    companion object {
        /**
         * Keys are view ids and values are string ids; each view shows its text as a bullet.
         */
        private val BULLET_TEXTS = sparseArrayOf(
                to(R.id.text_game_data, R.string.game_data_analysis),
                to(R.id.text_advertising, R.string.targeted_advertising),
                to(R.id.text_bug_fix, R.string.bugs_fixing))
    }
}
