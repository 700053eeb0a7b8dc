/*
 * Shows the tutorial as a full-screen, frameless dialog. Its pages come from TutorialPagerAdapter,
 * and a strip follows the ViewPager. On creation it stops the host GameActivity's countdown. On
 * dismissal it restarts that countdown and shows the soft keyboard, or it passes the dismissal to
 * a host that is a DialogInterface.OnDismissListener. The view model's state closes the dialog
 * when it turns CANCEL. Page changes update 1-based counters, and these are tagged as a Tutorial
 * analytics event together with the origin passed to newInstance.
 */
package com.lorrolio.seconds.app.tutorial

import android.arch.lifecycle.Observer
import android.content.DialogInterface
import android.databinding.DataBindingUtil
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.support.v4.app.DialogFragment
import android.support.v4.view.ViewPager
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window

import com.lorrolio.sdk.data.analytics.Localytics
import com.lorrolio.sdk.data.analytics.LocalyticsScreenTagDelegate
import com.lorrolio.sdk.data.analytics.models.Tutorial
import com.lorrolio.sdk.data.extensions.isSafe
import com.lorrolio.sdk.data.manager.GameManager
import com.lorrolio.seconds.app.R
import com.lorrolio.seconds.app.databinding.FragmentTutorialBinding
import com.lorrolio.seconds.app.ingame.GameActivity

import java.util.concurrent.TimeUnit

class TutorialDialogFragment : DialogFragment(), ViewPager.OnPageChangeListener {

    private lateinit var binding: FragmentTutorialBinding

    companion object {
        /**
         * The origin goes into the arguments bundle, which the fragment keeps across recreation.
         * onDismiss reads it back with !!, so the fragment must be built here and not with the
         * bare constructor.
         */
        fun newInstance(from: String): TutorialDialogFragment {
            val f = TutorialDialogFragment()
            val args = Bundle()
            args.putString(FROM_KEY, from)
            f.arguments = args
            return f
        }

        private var FROM_KEY = "TUTO_FROM_KEY"
    }

    //Note : Analytics
    protected lateinit var screenTagDelegate: LocalyticsScreenTagDelegate

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        //Note : Analytics
        screenTagDelegate = LocalyticsScreenTagDelegate(getScreenName())
        // The delegate gets the screen name and is added as a lifecycle observer, so its tagging
        // is driven by this fragment's lifecycle callbacks.
        lifecycle.addObserver(screenTagDelegate)

        // Stopping the game timer here pairs with the restart in onDismiss; any other host
        // activity is left alone.
        if (activity is GameActivity) {
            (activity as GameActivity).stopCountDown()
        }
    }

    protected fun getScreenName(): String? {
        return Localytics.Screens.TUTORIAL
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
                              savedInstanceState: Bundle?): View? {

        // Inflate the layout for this fragment
        binding = DataBindingUtil.inflate<FragmentTutorialBinding>(inflater, R.layout.fragment_tutorial, container, false)
        binding.viewModel = TutorialVM.build()

        binding.viewPager.adapter = TutorialPagerAdapter()
        binding.viewPager.addOnPageChangeListener(this)
        binding.strip.setViewPager(binding.viewPager)

        // The fragment is the lifecycle owner of this observer. dismissAllowingStateLoss lets the
        // close go through even after state has been saved.
        binding.viewModel?.state?.observe(this, Observer {
            if (it == TutorialVM.State.CANCEL) {
                dismissAllowingStateLoss()
            }
        })
        return binding.root
    }

    override fun onDismiss(dialog: DialogInterface?) {
        super.onDismiss(dialog)
        activity?.let {
            // Only a host that passes isSafe is touched; the analytics event below is tagged
            // either way.
            if (isSafe(it)) {
                if (it is GameActivity) {
                    // The countdown restarts from the full game duration in milliseconds, so 30
                    // seconds becomes 30000.
                    it.restartCountDown(TimeUnit.SECONDS.toMillis(GameManager.GAME_DURATION_IN_S))
                    it.showSoftKeyboard()
                } else if (it is DialogInterface.OnDismissListener) {
                    it.onDismiss(dialog);
                }
            }
        }

        //Note : Analytics
        val tutorial = Tutorial(pageSelected, arguments!!.getString(FROM_KEY), lastPageShow)
        // Records the page open at dismissal, the origin string and the furthest page reached, all
        // 1-based.
        tutorial.tag()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Removes the title and makes the window background transparent, so only the layout's own
        // content shows, anchored to the bottom.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.window.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        dialog.window.setGravity(Gravity.BOTTOM)
        setStyle(DialogFragment.STYLE_NO_FRAME, android.R.style.Theme)
    }

    override fun onStart() {
        super.onStart()
        // Stretches the dialog window to fill the screen in both directions each time the fragment
        // starts.
        dialog.window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        dialog.window.setGravity(Gravity.BOTTOM)

    }

    override fun onPageScrollStateChanged(state: Int) {
    }

    //Note : Analytics
    private var lastPageShow: Int = 1
    /**
     * Both counters start at 1 for the first page, before any selection is reported.
     */
    private var pageSelected: Int = 1

    override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
    }

    override fun onPageSelected(position: Int) {
        // Converts the 0-based position to 1-based. lastPageShow only grows: moving from page 4
        // back to page 2 leaves pageSelected at 2 and lastPageShow at 4.
        pageSelected = position + 1
        if (lastPageShow < pageSelected)
            lastPageShow = pageSelected
    }
}
