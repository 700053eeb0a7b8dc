/*
 * Shows the app's one-off dialogs (incentive popups, rating, tutorial, error and update notices)
 * on top of an activity. Each entry point resolves a FragmentActivity, either passed in or found
 * from a Context with scanForActivity. It checks isSafe and usually a "needed" flag in
 * IncentiveManager, then adds a PopupDialogFragment built from a PopupInfo under a fixed tag, and
 * for one-shot popups marks the flag done. Level-based popups read the user's XP and compute the
 * level on a background thread, then post the fragment transaction back with
 * ThreadUtil.postInMainThread.
 */
package com.lorrolio.seconds.app.incentives

import android.content.Context
import android.os.AsyncTask
import android.support.v4.app.FragmentActivity
import android.support.v4.content.ContextCompat
import android.support.v7.app.AppCompatActivity
import android.util.Log
import com.lorrolio.sdk.data.analytics.Localytics
import com.lorrolio.sdk.data.auth.FirebaseAuthDelegate
import com.lorrolio.sdk.data.db.user.model.User
import com.lorrolio.sdk.data.extensions.isSafe
import com.lorrolio.sdk.data.manager.IncentiveManager
import com.lorrolio.sdk.data.manager.UserManager
import com.lorrolio.sdk.data.manager.XpManager
import com.lorrolio.seconds.app.R
import com.lorrolio.seconds.app.rating.RatingDialogFragment
import com.lorrolio.seconds.app.shared.extensions.scanForActivity
import com.lorrolio.seconds.app.tutorial.TutorialDialogFragment
import com.gardenor.util.application.AppsUtil
import com.gardenor.util.thread.ThreadUtil
import java.util.Calendar
import java.util.Locale

/**
 * Holds no state; every function sits in the companion, so callers use IncentiveUtil.showX(...)
 * directly.
 */
class IncentiveUtil {
    companion object {
        fun showChallengeSent(activity: FragmentActivity, opponentName: String) {
            // The flag is marked done only inside the isSafe branch, so if the activity is not
            // safe the popup stays pending and a later call can still show it.
            if (IncentiveManager.get().incentiveChallengeSentNeeded()) {
                val blue = ContextCompat.getColor(activity, R.color.blue_title)
                val content = activity.getString(R.string.incentive_challenge_sent_text, opponentName)
                val popupInfo = PopupInfo(blue, R.string.incentive_challenge_sent_title, content,
                        R.string.incentive_daily_reward_cta,
                        image = R.drawable.incentive_challenge_sent,
                        type = PopupInfo.Type.CHALLENGE_SENT)

                if (isSafe(activity)) {
                    val popup = PopupDialogFragment.Companion.newInstance(popupInfo)
                    // commitAllowingStateLoss does not throw when the activity has already saved
                    // its state, but the popup may then be lost without it ever being seen.
                    activity.supportFragmentManager.beginTransaction().add(popup, "challenge").commitAllowingStateLoss()

                    IncentiveManager.get().incentiveChallengeSentDone()

                }
            }
        }

        /**
         * No IncentiveManager flag gates this popup, so it is added again on every call.
         */
        fun showMaintenance(activity: FragmentActivity) {
            val blue = ContextCompat.getColor(activity, R.color.blue_title)
            val content = activity.getString(R.string.maintenance_playsolo)
            val popupInfo = PopupInfo(blue, R.string.maintenance_inprogress, content,
                    R.string.incentive_daily_reward_cta,
                    image = R.drawable.incentive_smiley_sad,
                    type = PopupInfo.Type.MAINTENANCE)

            if (isSafe(activity)) {
                activity.supportFragmentManager.run {
                    // Uses a plain commit, which throws IllegalStateException after the state is
                    // saved, so the popup is skipped entirely in that case instead of risking
                    // loss.
                    if (!isStateSaved) {
                        val popup = PopupDialogFragment.Companion.newInstance(popupInfo)
                        beginTransaction().add(popup, "maintenance").commit()

                    }
                }
            }
        }

        /**
         * Show daily reward
         */
        fun showDailyReward(activity: FragmentActivity?) {

            // The private overload runs first because of &&, so a zero timestamp is recorded even
            // when activity is null or unsafe.
            if (showDailyReward(IncentiveManager.get().getLastIncentiveDailyReward()) && activity != null && isSafe(activity)) {

                // AsyncTask.execute runs the XP read and level calculation on AsyncTask's
                // background executor; all fragment work is posted back to the main thread below.
                AsyncTask.execute {

                    val level = XpManager.getLevel(xp = UserManager.get().currentUser.xp)

                    ThreadUtil.postInMainThread {
                        // The timestamp is written before the second isSafe check, so if the
                        // activity became unsafe in the meantime, this period's reward is used up
                        // without a popup.
                        IncentiveManager.get().updateLastIncentiveDailyReward()

                        // Users at or above XpManager.maxLevel get the coins variant; all others
                        // get the standard daily popup.
                        val popupInfo = if (level >= XpManager.maxLevel) {
                            PopupInfo.DailyCoins(activity)
                        } else {
                            PopupInfo.Daily(activity)
                        }

                        if (isSafe(activity)) {
                            val popup = PopupDialogFragment.Companion.newInstance(popupInfo)
                            activity.supportFragmentManager.beginTransaction().add(popup, "daily").commitAllowingStateLoss()
                        }
                    }

                }
            }
        }

        /**
         * Show daily reward
         */
        fun showDailyRewardThird(activity: FragmentActivity?) {
            // A one-shot popup: the flag is checked, then the dailyfirst popup is added and the
            // flag is marked done in the same call.
            if (IncentiveManager.get().incentiveDailyRewardThirdNeeded() &&
                    activity != null && isSafe(activity)) {
                val popup = PopupDialogFragment.Companion.newInstance(PopupInfo.DailyFirst(activity))
                activity.supportFragmentManager.beginTransaction().add(popup, "dailyfirst").commitAllowingStateLoss()

                IncentiveManager.get().incentiveDailyRewardThirdDone()
            }
        }

        /**
         * Show incentive Facebook at level
         */
        fun showIncentiveFacebookLevel(context: Context) {
            val activity: AppCompatActivity? = scanForActivity(context)

            if (activity != null) {
                // The level check only starts for users who are not logged in with Facebook.
                if (!FirebaseAuthDelegate.isFacebookLogged()) {
                    AsyncTask.execute {

                        val level = XpManager.getLevel(xp = UserManager.get().currentUser.xp)
                        ThreadUtil.postInMainThread {
                            // Fires only at exactly level 4. The flag is read on the main thread
                            // after the level is known, and it is marked done before the popup is
                            // added.
                            if (level == 4 && IncentiveManager.get().incentiveFacebookNeeded()) {
                                if (isSafe(activity)) {
                                    IncentiveManager.get().incentiveFacebookDone()

                                    val popup = PopupDialogFragment.Companion.newInstance(PopupInfo.FacebookConnect(activity, Localytics.From.LEVEL_UP))
                                    activity.supportFragmentManager.beginTransaction().add(popup, "facebookconnect").commitAllowingStateLoss()
                                }
                            }

                        }
                    }
                }
            }
        }

        /**
         * Show Facebook reward popup once logged in
         */
        fun showIncentiveFacebookDone(activity: FragmentActivity, user: User) {
            if (FirebaseAuthDelegate.isFacebookLogged()) {

                // The done flag is set only when the activity is safe, so a call with an unsafe
                // activity leaves the reward popup pending.
                if (IncentiveManager.get().incentiveRewardedFacebookNeeded() && isSafe(activity)) {
                    IncentiveManager.get().incentiveRewardedFacebookDone()

                    val popup = PopupDialogFragment.Companion.newInstance(PopupInfo.FacebookDone(activity, ""))
                    activity.supportFragmentManager.beginTransaction().add(popup, "facebookdone").commitAllowingStateLoss()

                }
            }
        }

        /**
         * No flag or count limits this popup; each call adds another shop dialog.
         */
        fun showShopIncentive(c: Context) {
            val activity: AppCompatActivity? = scanForActivity(c)

            if (activity != null && isSafe(activity)) {

                val popup = PopupDialogFragment.Companion.newInstance(PopupInfo.Shop(activity))
                activity.supportFragmentManager.beginTransaction().add(popup, "shop").commitAllowingStateLoss()
            }
        }

        fun showRatingPopup(activity: FragmentActivity?) {

            if (activity != null && isSafe(activity)) {
                AsyncTask.execute {
                    val level = XpManager.getLevel(xp = UserManager.get().currentUser.xp)
                    ThreadUtil.postInMainThread {
                        // Shows the rating dialog when the current level equals the level stored
                        // as the last rating incentive. Nothing here updates that stored value, so
                        // repeated calls at the same level keep showing it.
                        if (level == IncentiveManager.get().getLastIncentiveRating() && isSafe(activity)) {

                            val popup = RatingDialogFragment.newInstance()
                            activity.supportFragmentManager.beginTransaction().add(popup, "rating").commitAllowingStateLoss()
                        }
                    }
                }

            }
        }

        fun showTutorial(c: Context) {
            val activity: AppCompatActivity? = scanForActivity(c)

            if (activity != null && isSafe(activity)) {
                // Both conditions must hold: the tutorial flag is still pending and AppsUtil
                // reports a first install. The flag is marked done right after the dialog is
                // added.
                if (IncentiveManager.get().incentiveTutorialGameNeeded() && AppsUtil.isFirstInstall(activity)) {
                    val popup = TutorialDialogFragment.newInstance(Localytics.From.FIRST_PLAY)
                    activity.supportFragmentManager.beginTransaction().add(popup, "tutorial").commitAllowingStateLoss()

                    IncentiveManager.get().incentiveTutorialGameDone()

                }
            }
        }

        /**
         * This function and the two after it follow the same pattern with no flag, so each call
         * adds a new popup under its own tag.
         */
        fun showNoConnection(c: Context) {
            val activity: AppCompatActivity? = scanForActivity(c)

            if (activity != null && isSafe(activity)) {
                val popup = PopupDialogFragment.Companion.newInstance(PopupInfo.noConnection(activity))
                activity.supportFragmentManager.beginTransaction().add(popup, "no_connection").commitAllowingStateLoss()
            }
        }

        fun showNoFirestoreConnection(c: Context) {
            val activity: AppCompatActivity? = scanForActivity(c)

            if (activity != null && isSafe(activity)) {
                val popup = PopupDialogFragment.Companion.newInstance(PopupInfo.noFirestoreConnection(activity))
                activity.supportFragmentManager.beginTransaction().add(popup, "no_firestore_connection").commitAllowingStateLoss()
            }
        }

        fun showNoOpponentFound(c: Context) {
            val activity: AppCompatActivity? = scanForActivity(c)

            if (activity != null && isSafe(activity)) {
                val popup = PopupDialogFragment.Companion.newInstance(PopupInfo.noOpponentFound(activity))
                activity.supportFragmentManager.beginTransaction().add(popup, "no_opponent_found").commitAllowingStateLoss()
            }

        }

        fun showNewProgress(activity: FragmentActivity?) {

            if (activity != null && isSafe(activity) && IncentiveManager.get().incentiveNewProgressNeeded()) {
                // Runs on a raw Thread. Progress is measured as the gap between the level the same
                // XP gives under xpFactor30 and under xpFactor15.
                Thread({
                    val user = UserManager.get().currentUser
                    val oldLevel = XpManager.getLevel(XpManager.xpFactor30, user.xp)
                    val newLevel = XpManager.getLevel(XpManager.xpFactor15, user.xp)
                    // Example: if the user's XP gives level 5 with xpFactor30 and level 7 with
                    // xpFactor15, diff is 2 and the popup shows a gain of 2. An equal or lower
                    // level shows nothing.
                    if (newLevel > oldLevel) {
                        ThreadUtil.postInMainThread {
                            val diff: Int = newLevel - oldLevel
                            // The activity is not checked with isSafe again after the thread hop.
                            val popup = PopupDialogFragment.Companion.newInstance(PopupInfo.NewProgress(activity, diff))
                            activity.supportFragmentManager.beginTransaction().add(popup, "new_progress").commitAllowingStateLoss()
                        }
                    }
                    // This is called on the background thread whether or not a popup was posted,
                    // so the comparison runs only once while the flag logic reports it as needed.
                    IncentiveManager.get().incentiveNewProgress()
                    Log.d("Progression", "Old Level (Factor 30) " + oldLevel + ", new level (Factor 15) : " + newLevel)
                }).start()
            }

        }

        fun showNewNewProgress(activity: FragmentActivity?) {

            if (activity != null && isSafe(activity) && IncentiveManager.get().incentiveNewNewProgressNeeded()) {
                Thread({
                    val user = UserManager.get().currentUser
                    val factor = XpManager.xpFactor15
                    val oldLevel = XpManager.getLevel(factor, user.xp)
                    // Compares the level under xpFactor15 with the level getLevel gives using its
                    // default factor; the diff and popup logic match showNewProgress.
                    val newLevel = XpManager.getLevel(xp = user.xp)
                    if (newLevel > oldLevel) {
                        ThreadUtil.postInMainThread {
                            val diff: Int = newLevel - oldLevel
                            val popup = PopupDialogFragment.Companion.newInstance(PopupInfo.NewProgress(activity, diff))
                            activity.supportFragmentManager.beginTransaction().add(popup, "new_new_progress").commitAllowingStateLoss()
                        }
                    }
                    IncentiveManager.get().incentiveNewNewProgress()
                    Log.d("Progression", "Old Level (Factor " + factor + ") " + oldLevel + ", new level (Factor 10) : " + newLevel)
                }).start()
            }

        }

        /**
         * The mandatory-update popup has no flag, so it is shown on every call where the activity
         * is safe.
         */
        fun showUpdate(c: Context) {
            val activity: AppCompatActivity? = scanForActivity(c)

            if (activity != null && isSafe(activity)) {
                val popup = PopupDialogFragment.Companion.newInstance(PopupInfo.updateMandatory(activity))
                activity.supportFragmentManager.beginTransaction().add(popup, "update").commitAllowingStateLoss()
            }
        }

        /**
         * Decides whether the daily reward is due from the stored timestamp of the last reward, in
         * milliseconds.
         */
        private fun showDailyReward(lastLaunchMs: Long): Boolean {

            // Zero means no timestamp yet. The current time is stored and false is returned, so no
            // reward is shown on the first launch.
            if (lastLaunchMs == 0L) {
                IncentiveManager.get().updateLastIncentiveDailyReward()
                return false
            }

            val yesterday = Calendar.getInstance(Locale.getDefault())

            // Move the calendar to yesterday
            yesterday.add(Calendar.DATE, -1)

            // The test is a rolling 24-hour window, not a calendar day. Example: called at 10:00
            // on day D, the cutoff is 10:00 on D-1. A last reward at 09:00 on D-1 returns true,
            // and one at 11:00 on D-1 returns false.
            return lastLaunchMs < yesterday.timeInMillis
        }
    }
}
