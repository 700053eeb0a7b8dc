/*
 * Builds the home screen content, bound to the HomeVM shared with the host activity, and hands
 * that view model this fragment's Firebase delegate. Taps on the activity's profile picture or
 * name start a Facebook connection, but only while nobody is logged in. A "PVP" argument launches
 * a PvP round once. The user header is fed by a LiveData observer attached on the main thread
 * after a background fetch. Each resume expands the profile header and runs the incentive popups
 * in a fixed order.
 */
package com.lorrolio.seconds.app.home

import android.arch.lifecycle.Observer
import android.arch.lifecycle.ViewModelProviders
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.lorrolio.sdk.data.analytics.Localytics
import com.lorrolio.sdk.data.auth.FirebaseAuthDelegate
import com.lorrolio.sdk.data.db.user.model.User
import com.lorrolio.sdk.data.extensions.isSafe
import com.lorrolio.sdk.data.manager.UserManager
import com.lorrolio.seconds.app.R
import com.lorrolio.seconds.app.databinding.FragmentHomeBinding
import com.lorrolio.seconds.app.incentives.IncentiveUtil
import com.lorrolio.seconds.app.shared.fragment.FirebaseFragment
import com.lorrolio.seconds.app.shared.views.LiveUserNameView
import com.lorrolio.seconds.app.shared.views.LiveUserPictureView
import com.lorrolio.seconds.app.shared.views.UserProfileView
import com.gardenor.util.thread.ThreadUtil

class HomeFragment : FirebaseFragment() {

    private lateinit var binding: FragmentHomeBinding

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {

        binding = FragmentHomeBinding.inflate(inflater)
        binding.setLifecycleOwner(this)

        // activity!! requires the fragment to be attached; the activity scope makes this the same
        // instance HomeActivity binds.
        val vm = ViewModelProviders.of(activity!!).get(HomeVM::class.java)
        vm.firebaseAuthDelegate(mFirebaseDelegate)

        binding.viewModel = vm

        // The header views live in the activity layout, not this fragment's, so they are looked up
        // through activity; a missing view simply gets no listener.
        activity?.let {
            with(it.findViewById<LiveUserPictureView>(R.id.profilePicture)) {
                this?.setOnClickListener(connectToFaceBookListener)
            }
        }
        activity?.let {
            with(it.findViewById<LiveUserNameView>(R.id.profileUsername)) {
                this?.setOnClickListener(connectToFaceBookListener)
            }
        }

        // Start a pvp round
        arguments?.let {
            if (it.getBoolean("PVP", false)) {
                binding.viewModel?.launchPvp(activity!!, true)
                // Clearing the arguments stops the round from launching again when the view is
                // recreated, for example on returning from the back stack.
                it.clear()
            }
        }

        updateUserHeader()

        return binding.root
    }

    /**
     * Both picture and name taps report PROFIL_PICTURE as the source.
     */
    private val connectToFaceBookListener: View.OnClickListener = View.OnClickListener {
        if (!FirebaseAuthDelegate.isLogged()) {
            binding.viewModel?.connectToFacebook(Localytics.From.PROFIL_PICTURE)
        }
    }

    private fun updateUserHeader() {
        // The user is fetched off the main thread. LiveData.observe must run on the main thread,
        // so the observer is attached there and tied to this fragment's view lifecycle.
        val owner = viewLifecycleOwner
        Thread(Runnable {
            // If isSafe fails, no observer is attached and the header keeps its previous user.
            if (isSafe(activity)) {
                val user = UserManager.get().liveUser()
                ThreadUtil.postInMainThread({
                    user.observe(owner, Observer<User> { user ->
                        user?.let {
                            binding?.viewModel?.updateUser(it)
                        }
                    })
                })
            }
        }).start()
    }


    override val screenName: String?
        get() = Localytics.Screens.HOME

    override fun onResume() {
        super.onResume()

        // Undoes any compact mode left on the shared activity header by another screen.
        activity?.findViewById<UserProfileView>(R.id.userProfile)?.compact(false)

        // Runs on every resume in this order, each given the nullable activity.
        IncentiveUtil.showNewNewProgress(activity)
        IncentiveUtil.showDailyRewardThird(activity)
        IncentiveUtil.showDailyReward(activity)
        IncentiveUtil.showRatingPopup(activity)

    }

    companion object {

        /**
         * A null bundle means no arguments, so no PvP round is launched.
         */
        fun newInstance(bundle: Bundle?): HomeFragment {
            val fragment = HomeFragment()
            fragment.arguments = bundle
            return fragment
        }
    }
}
