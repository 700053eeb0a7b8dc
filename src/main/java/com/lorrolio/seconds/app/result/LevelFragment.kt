/*
 * Shows the level-up screen: it reads how many levels were gained from its arguments, loads theme
 * choices asynchronously and, once they arrive and the host activity is still usable, attaches a
 * LevelVM built from them. A FirebaseAuthDelegate created in onCreate observes the fragment
 * lifecycle and receives forwarded activity results. Facebook connection requests from the
 * FirebaseInterface callback go to the view model.
 */
package com.lorrolio.seconds.app.result

import android.content.Intent
import android.databinding.DataBindingUtil
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.lorrolio.sdk.data.analytics.Localytics
import com.lorrolio.sdk.data.analytics.models.LevelPassed
import com.lorrolio.sdk.data.auth.FirebaseAuthDelegate
import com.lorrolio.sdk.data.auth.FirebaseInterface
import com.lorrolio.sdk.data.extensions.isSafe
import com.lorrolio.sdk.data.manager.GameManager
import com.lorrolio.sdk.data.manager.UserManager
import com.lorrolio.seconds.app.R
import com.lorrolio.seconds.app.databinding.FragmentLevelBinding
import com.lorrolio.seconds.app.shared.fragment.BaseFragment

class LevelFragment : BaseFragment(), FirebaseInterface {
    private lateinit var binding: FragmentLevelBinding
    private lateinit var mFirebaseDelegate: FirebaseAuthDelegate

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Missing arguments fall back to a single level gained.
        val nbLevelUp = arguments?.getInt(ARG_NB_LEVEL) ?: 1

        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_level, container, false)

        // The themes callback may arrive after the fragment is gone, so the activity is checked
        // first; until it runs, binding.viewModel stays null, which is why later calls use safe
        // calls.
        GameManager.get().choiceThemes(context!!) { themes ->
            if (activity != null && activity!!.isSafe()) {
                binding.viewModel = LevelVM.build(themes, nbLevelUp, mFirebaseDelegate)
            }
        }
        // The level-passed event is tagged each time the view is created.
        LevelPassed(nbLevelUp).tag()
        return binding.root
    }

    override fun getScreenName(): String? {
        return Localytics.Screens.LEVELUP
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Facebook
        mFirebaseDelegate = FirebaseAuthDelegate(context!!)
        // onCreate runs before onCreateView, so the delegate is initialised before the themes
        // callback passes it to LevelVM.
        lifecycle.addObserver(mFirebaseDelegate)
        updateShareLevelUser()
    }

    private fun updateShareLevelUser() {
        // The user's shared level is updated on a background thread.
        Thread(Runnable { UserManager.get().updateShareLevelUser(UserManager.get().currentUser) }).start()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Every activity result is forwarded to the delegate.
        mFirebaseDelegate.onActivityResult(requestCode, resultCode, data)
    }

    override fun connectToFacebook() {
        binding.viewModel?.connectToFacebook()
    }

    override fun onResume() {
        super.onResume()
        // Refreshes coins on each resume; does nothing if the view model is not attached yet.
        binding.viewModel?.updateUserCoins()
    }

    companion object {

        const val ARG_NB_LEVEL = "nb_level"

        /**
         * The level count is passed through arguments and read back in onCreateView.
         */
        fun newInstance(nbLevelUp: Int): LevelFragment {
            Log.i("Test", "LevelFragment#newInstance with $nbLevelUp level to unlock")

            val args = Bundle()
            args.putInt(ARG_NB_LEVEL, nbLevelUp)
            val fragment = LevelFragment()
            fragment.arguments = args
            return fragment
        }
    }


}
