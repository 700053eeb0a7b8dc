/*
 * Shows the player's Facebook friends as possible opponents and lets them invite friends or start
 * matchmaking. onCreateView binds a new FindOpponentVM and then observes three sources: the live
 * user, which refreshes Facebook visibility and fetches friends again; the friend list, which
 * rebuilds the row container; and the sharing flag, which opens the app share sheet. A
 * ShareFriends analytics record is filled in by onShare and sent in onDestroy.
 */
package com.lorrolio.seconds.app.pvpfindopponent

import android.arch.lifecycle.Observer
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.lorrolio.sdk.data.analytics.Localytics
import com.lorrolio.sdk.data.analytics.models.ShareFriends
import com.lorrolio.sdk.data.auth.FirebaseAuthDelegate
import com.lorrolio.sdk.data.db.user.uimodel.opponent.Opponent
import com.lorrolio.sdk.data.manager.UserManager
import com.lorrolio.seconds.app.R
import com.lorrolio.seconds.app.databinding.FragmentFindOpponentBinding
import com.lorrolio.seconds.app.databinding.ViewPvpOpponentBinding
import com.lorrolio.seconds.app.pvpopponents.PvpOpponentVM
import com.lorrolio.seconds.app.shared.fragment.FirebaseFragment
import com.lorrolio.seconds.app.shared.util.ShareUtils
import com.gardenor.core.share.managers.EasySharerManager
import com.gardenor.core.share.models.EasyShareEvent
import com.gardenor.util.thread.ThreadUtil

class FindOpponentFragment : FirebaseFragment(), EasySharerManager.OnShareListener {
    private var shareFriends = ShareFriends()
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val binding: FragmentFindOpponentBinding = FragmentFindOpponentBinding.inflate(inflater)
        // Lets the layout's binding expressions follow the view model's LiveData values.
        binding.lifecycleOwner = this
        // The view model is built directly rather than through a provider, so each onCreateView
        // gets a fresh one, and its init already starts a friend fetch.
        val vm = FindOpponentVM(mFirebaseDelegate)
        binding.viewModel = vm

        // Load the live user off the main thread, then observe it on the main thread
        val owner = viewLifecycleOwner
        Thread {
            val data = UserManager.get().liveUser()
            ThreadUtil.postInMainThread {
                // Each non-null user emission checks Facebook login again and fetches again, so
                // fetchFriends can run several times for one view.
                data.observe(owner, Observer {
                    it?.let {
                        vm.facebookVisibility.value = !FirebaseAuthDelegate.isFacebookLogged()
                        vm.fetchFriends()
                    }

                })
            }

        }.start()

        // Each new list replaces every row, and a null list just empties the container.
        vm.facebookFriends.observe(owner, Observer {
            it?.isNotEmpty()
            buildFriendsView(binding, it)
        })

        vm.sharing.observe(owner, Observer {
            if (it == true) {
                // Only a true value opens sharing, and nothing opens while the fragment has no
                // context.
                this@FindOpponentFragment.context?.let { it1 -> ShareUtils.shareApp(it1, childFragmentManager,getString(R.string.share_natif_app_text)) }
            }
        })
        return binding.root
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Every activity result also goes to the Firebase delegate, after the base class handles
        // it.
        mFirebaseDelegate.onActivityResult(requestCode, resultCode, data)
    }

    private fun buildFriendsView(binding: FragmentFindOpponentBinding, friends: List<Opponent>?) {
        val inflater = LayoutInflater.from(context)
        // Clearing first makes each call a full rebuild, so repeated emissions never stack
        // duplicate rows.
        binding.friends.removeAllViews()
        if (friends != null) {
            friends.forEachIndexed { index, friend ->
                val b = ViewPvpOpponentBinding.inflate(inflater, binding.friends, true)
                b.viewModel = PvpOpponentVM(friend)
                // Separators go only between rows: three friends give three rows and two
                // separators.
                if (index < friends.size - 1) {
                    View.inflate(context, R.layout.small_separator, binding.friends)
                }
            }
        }
        // The container is made visible even when the list is null or empty.
        binding.friends.visibility = View.VISIBLE
    }

    override fun onShare(event: EasyShareEvent?) {
        // Only marks the invite; the analytics event is sent once, from onDestroy.
        shareFriends.inviteFriends = Localytics.Constants.YES
    }

    override fun onDestroy() {
        // Tagging before super.onDestroy records whether onShare ran at any point during this
        // fragment's life.
        shareFriends.tag()
        super.onDestroy()
    }

    companion object {
        fun newInstance(): FindOpponentFragment =
                FindOpponentFragment()
    }
}
