/*
 * Shows a popup described by a PopupInfo carried in the fragment arguments, binds it to a PopupVM
 * and reacts to that view model's state. DONE runs an action chosen by the popup type and then
 * dismisses; CANCEL only dismisses. On every dismissal, onDismiss grants the reward tied to the
 * popup type and then passes the dismiss on to the host activity when it listens for it. The
 * screen tag delegate is built in onCreate from the popup's screen name and then follows the
 * fragment lifecycle.
 */
package com.lorrolio.seconds.app.incentives

import android.arch.lifecycle.Observer
import android.arch.lifecycle.ViewModelProviders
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

import com.lorrolio.sdk.data.analytics.Localytics
import com.lorrolio.sdk.data.analytics.LocalyticsScreenTagDelegate
import com.lorrolio.sdk.data.analytics.models.DailyReward
import com.lorrolio.sdk.data.auth.FirebaseInterface
import com.lorrolio.sdk.data.extensions.isSafe
import com.lorrolio.sdk.data.manager.GameManager
import com.lorrolio.sdk.data.manager.PvpManager
import com.lorrolio.sdk.data.manager.UserManager
import com.lorrolio.sdk.data.manager.XpManager
import com.lorrolio.seconds.app.R
import com.lorrolio.seconds.app.collection.CollectionActivity
import com.lorrolio.seconds.app.databinding.FragmentPopupBinding
import com.lorrolio.seconds.app.pvpfirstlaunch.PvpFirstLaunchFragment
import com.lorrolio.seconds.app.pvpfirstlaunch.PvpFirstLaunchVM
import com.lorrolio.seconds.app.pvpresult.PvpResultActivityVM
import com.lorrolio.seconds.app.result.BaseResultActivityVM
import com.lorrolio.seconds.app.shared.activities.BaseUserActivity
import com.lorrolio.seconds.app.shared.constants.RewardConstants
import com.lorrolio.seconds.app.store.StoreActivity
import com.gardenor.util.application.AppsUtil

class PopupDialogFragment : DialogFragment() {

    companion object {
        private const val ARG_POPUP = "popup_info"

        /**
         * Stores the PopupInfo as a Parcelable under ARG_POPUP, which is where getInfo reads it
         * back, so instances must be created here for getInfo to work.
         */
        fun newInstance(popupInfo: PopupInfo) = PopupDialogFragment().apply {
            arguments = Bundle().apply {
                putParcelable(ARG_POPUP, popupInfo)
            }
        }
    }

    protected lateinit var screenTagDelegate: LocalyticsScreenTagDelegate

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Arguments must already be set by this point, and the screen name is null when the bundle
        // holds no PopupInfo.
        screenTagDelegate = LocalyticsScreenTagDelegate(getScreenName())

        lifecycle.addObserver(screenTagDelegate)
    }

    protected fun getScreenName(): String? {
        return getInfo()?.screenName
    }

    protected fun getInfo(): PopupInfo? {
        // The !! throws when the fragment was created without arguments; a bundle that lacks the
        // key yields null, and every caller tolerates that.
        return arguments!!.getParcelable<PopupInfo>(ARG_POPUP)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val binding = DataBindingUtil.inflate<FragmentPopupBinding>(inflater, R.layout.fragment_popup, container, false)
        binding.viewModel = PopupVM.build(getInfo())
        // The observer is bound to this fragment's lifecycle, and null states are ignored.
        binding.viewModel?.state?.observe(this, Observer<PopupVM.State> { state: PopupVM.State? ->
            if (state != null) {
                stateChanged(state)
            }
        })

        return binding.root
    }

    fun stateChanged(state: PopupVM.State) {
        when (state) {
            PopupVM.State.DONE -> {
                doAction()
                // The action runs before the dismissal so that the activity is still reachable,
                // and dismissAllowingStateLoss permits dismissing after the host state has been
                // saved.
                dismissAllowingStateLoss()
            }
            PopupVM.State.CANCEL -> {
                dismissAllowingStateLoss()
            }
            else -> {}
        }
    }

    private fun doAction() {
        getInfo()?.let {
            // No action runs when the fragment is detached or the activity fails isSafe.
            if (activity != null && activity!!.isSafe()) {
                when (it.type) {
                    PopupInfo.Type.SHOP -> {
                        // The store is told whether the out-of-coins popup came from a PvP game or
                        // a regular one.
                        val from = if (GameManager.get().isPvp) Localytics.From.OUT_OF_COINS_POPUP_PVP
                        else Localytics.From.OUT_OF_COINS_POPUP_UP

                        StoreActivity.openMe(activity!!, from)
                    }
                    PopupInfo.Type.FACEBOOK -> {
                        if (activity is FirebaseInterface) {
                            (activity as FirebaseInterface).connectToFacebook()
                        }
                    }
                    PopupInfo.Type.REWARDCOIN -> {
                        // singleOrNull yields null when there are zero or several
                        // PvpFirstLaunchFragments, so navigation happens only when exactly one is
                        // present.
                        val fragment = activity?.supportFragmentManager?.fragments
                                ?.singleOrNull { it is PvpFirstLaunchFragment }
                        fragment?.let {
                            ViewModelProviders.of(it).get(PvpFirstLaunchVM::class.java)
                                    .navigateNext(activity!!)
                        }
                    }
                    PopupInfo.Type.THEMES_GIFT -> {
                        val ctx = context
                        if (ctx != null) {
                            val gameManager = GameManager.get()
                            // The callback keeps the first rewardValue themes, so a rewardValue of
                            // 3 saves the ids of themes 0 to 2, and it needs at least that many
                            // themes; the collection screen is opened after this call, not from
                            // inside the callback.
                            gameManager.choiceThemes(ctx, { themes ->
                                val themeIds = themes.subList(0, it.rewardValue).map { it.id }
                                GameManager.get().addUserChoiceTheme(ctx, themeIds)
                            })

                            CollectionActivity.openMe(ctx)
                        }
                    }
                    PopupInfo.Type.CHALLENGE_SENT -> {
                        // Navigates only while the PvP server status is true, using the
                        // activity-scoped view model that the host activity shares.
                        if (PvpManager.get().serverStatus) {
                            activity?.let { act ->
                                val vm = ViewModelProviders.of(act).get(PvpResultActivityVM::class.java)
                                vm.navigate(BaseResultActivityVM.ResultViewState.ManageParts)
                            }
                        }
                    }
                    PopupInfo.Type.UPDATE -> {
                        AppsUtil.launchPlayStore(activity!!, "com.lorrolio.seconds.app")
                    }
                }
            }
        }
    }

    /**
     * Runs on every dismissal, so a cancelled popup still grants its reward, provided the activity
     * is present and isSafe.
     */
    private fun rewardIfNeeded() {
        getInfo()?.let {
            if (activity != null && activity!!.isSafe()) {
                when (it.type) {
                    PopupInfo.Type.REWARDDAILYCOIN -> {
                        UserManager.get().addCoins(it.rewardValue)
                        DailyReward(true).tag()
                    }
                    PopupInfo.Type.REWARDDAILYGEM -> {
                        val oldXp = UserManager.get().currentUser.xp
                        UserManager.get().addXp(it.rewardValue)

                        val newXp = UserManager.get().currentUser.xp
                        // The difference in levels is how many levels were gained; if the old XP
                        // maps to level 4 and the new XP to level 6, levelUpNumber is 2 and the
                        // level-up screen is shown.
                        val levelUpNumber = XpManager.getLevel(xp = newXp) - XpManager.getLevel(xp = oldXp)
                        if (levelUpNumber > 0 && activity is BaseUserActivity) {
                            (activity as BaseUserActivity).showLevelUp(levelUpNumber)
                        }
                        DailyReward(true).tag()
                    }
                    PopupInfo.Type.NONE -> {
                        // A NONE popup is tagged as an unclaimed daily reward only when its value
                        // equals GEM_BONUS_DAY.
                        if (it.rewardValue == RewardConstants.GEM_BONUS_DAY) {
                            DailyReward(false).tag()
                        }
                    }
                    // REWARDCOIN both triggers navigation on DONE and grants its coins here on
                    // dismissal.
                    PopupInfo.Type.REWARDCOIN -> UserManager.get().addCoins(it.rewardValue)
                    PopupInfo.Type.REWARDGEM -> UserManager.get().addXp(it.rewardValue)
                }
            }
        }
    }

    override fun onDismiss(dialog: DialogInterface?) {
        super.onDismiss(dialog)

        // The reward is granted before the activity's listener runs, so the listener sees the
        // updated user.
        rewardIfNeeded()

        activity?.apply {
            if (isSafe() && this is DialogInterface.OnDismissListener)
                this.onDismiss(dialog)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        dialog!!.requestWindowFeature(Window.FEATURE_NO_TITLE)
        // A transparent window background lets the inflated layout's own background and shape
        // show.
        dialog!!.window.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        setStyle(DialogFragment.STYLE_NO_FRAME, android.R.style.Theme)
    }
}
