/*
 * Drives the home screen's navigation and PvP startup inside a host FragmentActivity. When it is
 * built with a signed-in Firebase user, it fetches the user's pseudo and the app config, then
 * refreshes the push token and, for one A/B group, the user info. Click handlers get the activity
 * from a View and pass a State to navigate. navigate records the analytics origin, sets the
 * profile header and overlay, then either opens an activity or replaces the fragment container.
 * connectToFacebook stores an origin that the fromFacebook override then returns.
 */
package com.lorrolio.seconds.app.home

import android.app.Application
import android.databinding.Bindable
import android.os.Bundle
import android.util.Log
import android.view.View
import com.google.firebase.auth.FirebaseAuth
import com.lorrolio.sdk.data.analytics.Localytics
import com.lorrolio.sdk.data.analytics.LocalyticsFromInterface
import com.lorrolio.sdk.data.auth.FirebaseAuthDelegate
import com.lorrolio.sdk.data.db.user.model.PlayerType
import com.lorrolio.sdk.data.db.user.model.User
import com.lorrolio.sdk.data.manager.ABTestManager
import com.lorrolio.sdk.data.manager.GameManager
import com.lorrolio.sdk.data.manager.PvpManager
import com.lorrolio.sdk.data.utils.ReachabilityHelper
import com.lorrolio.seconds.app.BR
import com.lorrolio.seconds.app.R
import com.lorrolio.seconds.app.application.MainApplication
import com.lorrolio.seconds.app.collection.CollectionActivity
import com.lorrolio.seconds.app.countdown.CountdownActivity
import com.lorrolio.seconds.app.home.HomeVM.Enums.State
import com.lorrolio.seconds.app.incentives.IncentiveUtil
import com.lorrolio.seconds.app.matchmaking.MatchmakingFragment
import com.lorrolio.seconds.app.pvpfindopponent.FindOpponentFragment
import com.lorrolio.seconds.app.pvpfirstlaunch.PvpFirstLaunchFragment
import com.lorrolio.seconds.app.pvpopponents.PvpOpponentsFragment
import com.lorrolio.seconds.app.result.LevelFragment
import com.lorrolio.seconds.app.shared.extensions.scanForActivity
import com.lorrolio.seconds.app.shared.util.FragmentUtils
import com.lorrolio.seconds.app.shared.viewmodel.FaceBookVM
import com.lorrolio.seconds.app.shared.views.UserProfileView
import com.lorrolio.seconds.app.theme.ThemeFragment
import com.gardenor.util.application.AppsUtil
import android.support.v4.app.FragmentActivity

class HomeVM(firebaseAuthDelegate: FirebaseAuthDelegate?)
    : FaceBookVM(firebaseAuthDelegate) {
    /**
     * Changed only through setShowOverlay, which also tells data binding about the change.
     */
    @get:Bindable
    var showHomeOverlay: Boolean = false
        private set

    /**
     * Starts as HOME and is replaced each time connectToFacebook runs.
     */
    private var fromFacebook: String = Localytics.From.HOME

    /**
     * The Application argument is not used; this passes a null delegate to the primary
     * constructor.
     */
    constructor(application: Application) : this(null)

    init {
        val user = FirebaseAuth.getInstance().currentUser
        // PvP data is fetched only when a Firebase user is already signed in at construction.
        if (user != null && user.uid != null) {
            PvpManager.get().fetchUserPseudo()
            // The push-token update and the A/B check run inside the config callback, so
            // serverStatus is read after that fetch, not at construction.
            PvpManager.get().fetchAppConfig {
                PvpManager.get().updatePushToken(MainApplication.getApp())

                if (ABTestManager.is47Group() && PvpManager.get().serverStatus) {
                    // Only success is logged; a false result is dropped.
                    PvpManager.get().updateUserInfo().subscribe{success ->
                        if (success) {
                            Log.d("","New 47s category set in Firestore")
                        }
                    }
                }
            }
        }
    }

    /**
     * Shows the Facebook prompt only while Facebook is not logged in, and refreshes the
     * rewardFacebook binding.
     */
    fun updateUser(user: User) {
        facebookVisibility.value = !FirebaseAuthDelegate.isFacebookLogged()
        notifyPropertyChanged(BR.rewardFacebook)
    }

    /**
     * Clearing isPvp first makes fromStore report PRE_GAME rather than PRE_GAME_PVP for the Theme
     * screen.
     */
    fun launchSinglePlayer(v: View) {
        GameManager.get().isPvp = false
        launchTheme(v)
    }

    fun launchTheme(v: View, matchId: String? = null, opponentId: String? = null) {
        scanForActivity(v)?.let { activity ->
            navigate(activity, State.Theme, Bundle().takeIf { matchId != null && opponentId != null }?.apply {
                putSerializable("PLAYER_TYPE_KEY", PlayerType.contender)
                putString("match_id_key", matchId)
                putString("opponent_id_key", opponentId)
            })
        }
    }

    /**
     * With force, navigation goes to ForcePvp, which skips the version and pseudo checks of
     * State.Pvp. If serverStatus is false, only the maintenance notice is shown.
     */
    fun launchPvp(activity: FragmentActivity, force: Boolean = false) {
        if (PvpManager.get().serverStatus) {
            GameManager.get().isPvp = true
            navigate(activity, if (force) State.ForcePvp else State.Pvp)
        } else {
            IncentiveUtil.showMaintenance(activity);
        }


    }

    /**
     * Connectivity is checked before anything else. The push token is updated only after the
     * activity is found and launchPvp has run.
     */
    fun launchPvp(v: View) {
        if (ReachabilityHelper.isConnected(v.context)) {
            scanForActivity(v)?.let {
                launchPvp(it)
                PvpManager.get().updatePushToken(v.context)
            }
        } else {
            IncentiveUtil.showNoConnection(v.context)
        }
    }

    fun openCollection(v: View) {
        scanForActivity(v)?.let { navigate(it, State.Collection) }
    }

    /**
     * The profile header is compacted for every screen except Home and Collection, including a
     * null screen, and only when the host is a HomeActivity.
     */
    fun navigate(activity: FragmentActivity, screen: State?, bundle: Bundle? = null) {
        (activity as? LocalyticsFromInterface)?.updateFromStore(fromStore(screen))

        // Update UI according to current screen
        (activity as? HomeActivity)?.let {
            (screen != State.Home && screen != State.Collection)
                    .let { activity.findViewById<UserProfileView>(R.id.userProfile).compact(it) }
        }

        // The overlay is reset on every navigation; only the Level branch turns it back on.
        setShowOverlay(false)

        // With no bundle, isPvp is false, so CountDown opens in single-player mode.
        val isPvp = bundle?.getBoolean("PVP") ?: false
        val playerType = bundle?.getSerializable("PLAYER_TYPE_KEY") as? PlayerType
        bundle?.getBoolean("addToBackTrace", true)

        when (screen) {
            State.Collection -> {
                CollectionActivity.openMe(activity)
            }

            State.CountDown -> {
                CountdownActivity.openMe(activity, isPvp)
            }

            // Matchmaking, FindOpponent, Pvp, ForcePvp and Theme pass true as the last
            // replaceFragment argument; Level and the default branch leave it out.
            State.Matchmaking -> {
                FragmentUtils.replaceFragment(activity.supportFragmentManager, MatchmakingFragment.newInstance(),
                        R.id.fragment_container, true)
            }

            State.FindOpponent -> {
                FragmentUtils.replaceFragment(activity.supportFragmentManager, FindOpponentFragment.newInstance(),
                        R.id.fragment_container, true)
            }

            State.Pvp -> {
                // The version check comes first. The header is un-compacted in each failure branch
                // because it was compacted above for Pvp.
                if (!PvpManager.get().isCurrentVersionUpToDate(AppsUtil.getPackageInfo(activity).versionCode)) {
                    IncentiveUtil.showUpdate(activity)
                    activity.findViewById<UserProfileView>(R.id.userProfile).compact(false)
                } else if (PvpManager.get().currentUserPseudo.value == null) {
                    IncentiveUtil.showNoFirestoreConnection(activity)
                    activity.findViewById<UserProfileView>(R.id.userProfile).compact(false)
                } else {
                    val newFragment = if (PvpManager.get().currentUserPseudo.value.isNullOrEmpty()) {
                        PvpFirstLaunchFragment()
                    } else {
                        PvpOpponentsFragment()
                    }

                    FragmentUtils.replaceFragment(activity.supportFragmentManager, newFragment,
                            R.id.fragment_container, true)
                }
            }

            State.ForcePvp -> {
                FragmentUtils.replaceFragment(activity.supportFragmentManager, PvpOpponentsFragment(),
                        R.id.fragment_container, true)
            }

            State.Theme -> {
                FragmentUtils.replaceFragment(activity.supportFragmentManager, ThemeFragment.newInstance(bundle),
                        R.id.fragment_container, true)
            }

            State.Level -> {
                setShowOverlay(true)
                // With no bundle the level is 1. A bundle without "nb_level" gives 0, because
                // Bundle.getInt defaults to 0.
                val levelNumber = bundle?.getInt("nb_level") ?: 1
                FragmentUtils.replaceFragment(activity.supportFragmentManager, LevelFragment.newInstance(levelNumber),
                        R.id.fragment_container)
            }

            else -> {
                // Covers Home and a null screen; the incoming bundle is passed on unchanged.
                FragmentUtils.replaceFragment(activity.supportFragmentManager, HomeFragment.newInstance(bundle),
                        R.id.fragment_container)
            }
        }
    }

    /**
     * Returns the origin last given to connectToFacebook, or HOME if it was never called.
     */
    override fun fromFacebook(): String {
        return fromFacebook
    }

    /**
     * The origin is stored before the parent connect flow starts, so fromFacebook() returns it
     * from then on.
     */
    fun connectToFacebook(fromFacebook: String) {
        this.fromFacebook = fromFacebook
        super.connectToFacebook()
    }

    /**
     * Maps a screen to its analytics origin. Theme depends on GameManager.isPvp at call time,
     * which launchSinglePlayer and launchPvp set before they navigate.
     */
    private fun fromStore(screen: State?): String {
        when (screen) {
            State.Theme -> return if (GameManager.get().isPvp) Localytics.From.PRE_GAME_PVP
            else Localytics.From.PRE_GAME

            State.Matchmaking -> return Localytics.From.MATCHMAKING_PVP
            State.FindOpponent -> return Localytics.From.LOOKING_FOR_CHALLENGER_PVP
            State.Pvp -> return Localytics.From.MANAGE_GAME_PVP
            else -> return Localytics.From.HOME
        }
    }

    fun setShowOverlay(showHomeOverlay: Boolean) {
        this.showHomeOverlay = showHomeOverlay
        notifyPropertyChanged(BR.showHomeOverlay)
    }

    /**
     * State is nested in Enums and imported at the top as HomeVM.Enums.State.
     */
    class Enums {
        enum class State {
            Home,
            Theme,
            FindOpponent,
            Pvp,
            ForcePvp,
            Matchmaking,
            CountDown,
            Collection,
            Level
        }
    }

    companion object {

        /**
         * Unlike the Application constructor, this passes a non-null delegate.
         */
        fun build(firebaseAuthDelegate: FirebaseAuthDelegate): HomeVM {
            return HomeVM(firebaseAuthDelegate)
        }
    }
}
