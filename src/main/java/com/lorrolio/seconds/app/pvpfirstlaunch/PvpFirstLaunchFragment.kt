/*
 * Shows the PvP first-launch screen by inflating its data-bound layout and attaching a
 * PvpFirstLaunchVM built from the inherited Firebase delegate; on pause it calls
 * KeyboardUtil.closeKeyboard for this fragment.
 */
package com.lorrolio.seconds.app.pvpfirstlaunch

import android.databinding.DataBindingUtil
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.lorrolio.seconds.app.R
import com.lorrolio.seconds.app.databinding.FragmentPvpFirstlaunchBinding
import com.lorrolio.seconds.app.shared.fragment.FirebaseFragment
import com.gardenor.util.io.KeyboardUtil

class PvpFirstLaunchFragment : FirebaseFragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // attachToRoot is false because the fragment manager adds the returned root to the
        // container itself.
        val binding = DataBindingUtil.inflate<FragmentPvpFirstlaunchBinding>(inflater, R.layout.fragment_pvp_firstlaunch, container, false)
        binding.viewModel = PvpFirstLaunchVM.build(mFirebaseDelegate)
        return binding.root
    }

    override fun onPause() {
        super.onPause()
        KeyboardUtil.closeKeyboard(this)
    }
}
