/*
 * Shows a rating dialog whose layout is bound to a RatingVM. Star-bar changes are forwarded to the
 * view model, and its state LiveData drives the fragment: DONE runs doAction and then dismisses,
 * while LATER and CANCEL only dismiss. Every dismissal then reports to IncentiveManager whether a
 * next incentive should follow, which is the case unless the user confirmed five stars. onCreate
 * registers a Localytics screen-tag delegate as a lifecycle observer.
 */
package com.lorrolio.seconds.app.rating

import android.arch.lifecycle.Observer
import android.content.DialogInterface
import android.databinding.DataBindingUtil
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.support.v4.app.DialogFragment
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.RatingBar

import com.lorrolio.sdk.data.analytics.Localytics
import com.lorrolio.sdk.data.analytics.LocalyticsScreenTagDelegate
import com.lorrolio.sdk.data.manager.IncentiveManager
import com.lorrolio.seconds.app.R
import com.lorrolio.seconds.app.databinding.FragmentRatingBinding
import com.gardenor.util.application.AppsUtil
import com.gardenor.util.contact.ContactUtil

class RatingDialogFragment : DialogFragment() {

    /**
     * Starts true, so a dismissal through later, cancel or any path other than doAction still asks
     * for a next incentive.
     */
    private var nextIncentive = true

    private lateinit var binding: FragmentRatingBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // screenTagDelegate is lateinit and assigned only here, so reading it before onCreate
        // throws.
        screenTagDelegate = LocalyticsScreenTagDelegate(getScreenName())
        lifecycle.addObserver(screenTagDelegate)
    }

    protected fun getScreenName(): String? {
        return Localytics.Screens.RATING
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {

        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_rating, container, false)
        // Each onCreateView builds a new view model whose state starts at NONE, so an earlier
        // rating does not carry over to a recreated view.
        binding.viewModel = RatingVM.build()
        // Null states are skipped, and NONE reaches the empty else branch.
        binding.viewModel?.state?.observe(this, Observer { state ->
            state?.let {
                stateChanged(it)
            }
        })

        binding.ratingBar.onRatingBarChangeListener =
            object : RatingBar.OnRatingBarChangeListener {
                override fun onRatingChanged(ratingBar: RatingBar?, rating: Float, fromUser: Boolean) {
                    // Forwards every change without checking fromUser, so programmatic changes
                    // also recompute the message, image and button.
                    binding.viewModel?.ratingChange(rating)
                }
            }

        return binding.root
    }


    fun stateChanged(state: RatingVM.State) {
        when (state) {
            RatingVM.State.DONE -> {
                doAction()
                // Allows the dismissal even if the fragment's state has already been saved.
                dismissAllowingStateLoss()
            }

            RatingVM.State.LATER,
            RatingVM.State.CANCEL -> {
                dismissAllowingStateLoss()
            }
            else -> {}
        }

    }

    // Five stars opens the store page; any lower rating opens a support mail instead.
    private fun doAction() {
        // Set before branching. For example, 5 gives false, while 4.5 or 1 gives true.
        nextIncentive = binding.ratingBar.rating != 5f
        if (binding.ratingBar.rating == 5f) {
            // The context!! calls throw if the fragment is no longer attached.
            AppsUtil.launchPlayStore(context!!, context!!.packageName)
        } else {
            ContactUtil.sendSupportMail(
                context,
                context!!.getString(R.string.contact_mail),
                "Write something"
            )
        }
    }

    private fun updateIncentive(next : Boolean) {
        IncentiveManager.get().updateNextIncentive(next)
    }

    override fun onDismiss(dialog: DialogInterface?) {
        // Runs for every dismissal path, so the value set by doAction (or the default true) is
        // always reported.
        super.onDismiss(dialog)
        updateIncentive(nextIncentive)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.window.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        setStyle(DialogFragment.STYLE_NO_FRAME, android.R.style.Theme)
    }

    protected lateinit var screenTagDelegate: LocalyticsScreenTagDelegate

    companion object {

        fun newInstance(): RatingDialogFragment {
            return RatingDialogFragment()
        }
    }
}
