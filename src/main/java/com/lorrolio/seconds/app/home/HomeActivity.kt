/*
 * Hosts the home screen and routes every screen change through the activity-scoped
 * HomeVM.navigate. onCreate turns the "state" extra written by openMe into a first destination. A
 * missing state means Home. Pvp becomes Home plus a "PVP" argument, so the home fragment starts
 * the round itself. Activity results are passed on to the attached fragments. Level-up display and
 * its completion switch between the Level and Home states.
 */
package com.lorrolio.seconds.app.home

import android.arch.lifecycle.ViewModelProviders
import android.content.Context
import android.content.Intent
import android.databinding.DataBindingUtil
import android.os.Bundle
import com.lorrolio.sdk.data.analytics.LocalyticsFromInterface
import com.lorrolio.sdk.data.db.user.model.User
import com.lorrolio.sdk.data.extensions.isSafe
import com.lorrolio.seconds.app.R
import com.lorrolio.seconds.app.databinding.ActivityHomeBinding
import com.lorrolio.seconds.app.home.HomeVM.Enums.State.Home
import com.lorrolio.seconds.app.home.HomeVM.Enums.State.Level
import com.lorrolio.seconds.app.home.HomeVM.Enums.State.Pvp
import com.lorrolio.seconds.app.incentives.IncentiveUtil
import com.lorrolio.seconds.app.pvpopponents.PvpOpponentsFragment
import com.lorrolio.seconds.app.result.LevelUpFinish
import com.lorrolio.seconds.app.shared.activities.BaseUserActivity
import com.lorrolio.seconds.app.shared.views.LiveCoinsView
import com.gardenor.util.thread.ThreadUtil

class HomeActivity : BaseUserActivity(), LocalyticsFromInterface, LevelUpFinish {

    private lateinit var binding: ActivityHomeBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = DataBindingUtil.setContentView(this, R.layout.activity_home)

        // Scoped to this activity, so HomeFragment, which also asks with the activity, gets this
        // same instance.
        val homeVM = ViewModelProviders.of(this).get(HomeVM::class.java)
        binding.viewModel = homeVM

        val bundle = Bundle()
        var state = intent.getSerializableExtra("state") as HomeVM.Enums.State?
        if(state == null) {
            state = Home
        }

        // Pvp has no screen of its own here: the bundle passed to navigate carries "PVP"=true, the
        // key HomeFragment checks in its arguments.
        if(state == Pvp) {
            state = Home
            bundle.putBoolean("PVP",true)
        }

        // Navigates only on a fresh start; after recreation the fragment manager restores the
        // existing fragment, and navigating again would repeat the transition.
        if (savedInstanceState == null) {
            binding.viewModel?.navigate(this, state, bundle)
        }

        binding.userProfile.settingsVisible(true)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // Give back result to fragment.
        val fragmentManager = supportFragmentManager
        // Every attached fragment gets every result, whatever the request code, so each fragment
        // must check the code itself.
        for (fragment in fragmentManager.fragments) {
            fragment.onActivityResult(requestCode, resultCode, data)
        }
    }

    override fun onBackPressed() {
        val fragment = supportFragmentManager.findFragmentById(R.id.fragment_container)
        // The opponents fragment handles back first; super still runs afterwards, so the press is
        // never consumed here.
        if (fragment is PvpOpponentsFragment) {
            fragment.onBackPressed()
        }

        super.onBackPressed()
    }

    override fun onUserChanged(user: User?) {
        super.onUserChanged(user)
        // The post runs later, so isSafe is checked at that point, as the activity may have
        // finished by then; a null user shows nothing.
        ThreadUtil.postInMainThread({
            if (isSafe(this)) {
                user?.let { IncentiveUtil.showIncentiveFacebookDone(this, it) }
            }
        })
    }

    companion object {
        fun openMe(context: Context, state: HomeVM.Enums.State = Home, flags: Int = 0) {
            val intent = Intent(context, HomeActivity::class.java)
            intent.putExtra("state", state)
            intent.setFlags(flags)
            context.startActivity(intent)
        }
    }

    override fun updateFromStore(from: String) {
        binding.userProfile?.let {
            val coinsBt = it.findViewById<LiveCoinsView>(R.id.coinsBt)
            // The coins view is looked up inside the profile header; if it is absent the store
            // source is dropped.
            coinsBt?.from(from)
        }
    }

    override fun onLevelUpFinish() {
        binding.viewModel?.navigate(this, Home)
    }

    override fun showLevelUp(nbLevelUp: Int) {
        val bundle = Bundle()
        // The level-up count travels to the Level screen under the "nb_level" key.
        bundle.putInt("nb_level", nbLevelUp)
        binding.viewModel?.navigate(this, Level, bundle)
    }

}
