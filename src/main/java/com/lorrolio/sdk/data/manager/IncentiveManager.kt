/*
 * Keeps one-shot prompt flags and a rating schedule in SharedPreferences behind a single shared
 * instance. init must run before get, and only the preferences passed to the first init are kept.
 * Each prompt pairs a Needed query with a Done call that flips a stored boolean. Most flags
 * default to true (needed) and are cleared to false, while the progress and challenge flags are
 * stored as true once done. With null preferences, reads fall back to fixed values and writes do
 * nothing.
 */
package com.lorrolio.sdk.data.manager

import android.content.SharedPreferences

class IncentiveManager private constructor(private var sharedPreferences: SharedPreferences?) {

    val ATTRIBUTE_FACEBOOK = "facebook_incentive"
    val ATTRIBUTE_FACEBOOK_REWARDED = "facebook_rewarded"
    val ATTRIBUTE_DAILY_REWARD_THIRD_GAME = "daily_reward_third_game"
    val ATTRIBUTE_NEW_PROGRESS = "new_progress"
    val ATTRIBUTE_NEW_NEW_PROGRESS = "new_new_progress"
    val ATTRIBUTE_DAILY_REWARD_LEVEL = "daily_reward_level"
    val ATTRIBUTE_LAST_DAILY_REWARD = "last_daily_reward"
    val ATTRIBUTE_RATING = "rating_level"
    val TUTORIAL_GAME = "tutorial_gale"
    val ATTRIBUTE_CHALLENGE_SENT = "attribute_challenge_sent"

    /**
     * With null preferences this reports false; otherwise an unset key counts as needed.
     */
    fun incentiveRewardedFacebookNeeded() = sharedPreferences?.getBoolean(ATTRIBUTE_FACEBOOK_REWARDED, true) ?: false
    fun incentiveRewardedFacebookDone() {
        sharedPreferences?.edit()?.putBoolean(ATTRIBUTE_FACEBOOK_REWARDED, false)?.apply()
    }


    fun incentiveFacebookNeeded() = sharedPreferences?.getBoolean(ATTRIBUTE_FACEBOOK, true) ?: false
    fun incentiveFacebookDone() {
        sharedPreferences?.edit()?.putBoolean(ATTRIBUTE_FACEBOOK, false)?.apply()
    }

    fun incentiveDailyRewardLevelNeeded() = sharedPreferences?.getBoolean(ATTRIBUTE_DAILY_REWARD_LEVEL, true) ?: false
    fun incentiveDailyRewardLevelDone() {
        sharedPreferences?.edit()?.putBoolean(ATTRIBUTE_DAILY_REWARD_LEVEL, false)?.apply()
    }

    fun incentiveDailyRewardThirdNeeded(): Boolean {
        // games_played is only read here, never written, and the reward is due only when the count
        // is exactly 3, so a count of 2 or 4 gives false.
        val gamePlayed = sharedPreferences?.getInt("games_played", 0) ?: 0
        return (sharedPreferences?.getBoolean(ATTRIBUTE_DAILY_REWARD_THIRD_GAME, true) ?: false) && gamePlayed == 3
    }

    fun incentiveDailyRewardThirdDone() {
        sharedPreferences?.edit()?.putBoolean(ATTRIBUTE_DAILY_REWARD_THIRD_GAME, false)?.apply()
    }

    /**
     * 0 means no reward has been recorded yet; otherwise it holds the epoch milliseconds written
     * by updateLastIncentiveDailyReward.
     */
    fun getLastIncentiveDailyReward(): Long = sharedPreferences?.getLong(ATTRIBUTE_LAST_DAILY_REWARD, 0L) ?: 0L
    fun updateLastIncentiveDailyReward() {
        sharedPreferences?.edit()?.putLong(ATTRIBUTE_LAST_DAILY_REWARD, System.currentTimeMillis())?.apply()
    }
    fun getLastIncentiveRating() = sharedPreferences?.getInt(ATTRIBUTE_RATING, 3) ?: 3

    /**
     * Unlike most checks, null preferences give true here, and the stored flag means done, so it
     * is negated.
     */
    fun incentiveNewProgressNeeded(): Boolean = sharedPreferences?.let {
        !it.getBoolean(ATTRIBUTE_NEW_PROGRESS, false)
    } ?: run {
        true
    }

    fun incentiveNewProgress() {
        sharedPreferences?.edit()?.putBoolean(ATTRIBUTE_NEW_PROGRESS, true)?.apply()
    }

    fun incentiveNewNewProgressNeeded(): Boolean = sharedPreferences?.let {
        !it.getBoolean(ATTRIBUTE_NEW_NEW_PROGRESS, false)
    } ?: run {
        true
    }

    fun incentiveNewNewProgress() {
        sharedPreferences?.edit()?.putBoolean(ATTRIBUTE_NEW_NEW_PROGRESS, true)?.apply()
    }

    /**
     * Steps the rating threshold from 3 to 6 to 11, and any other value, including 11, is kept as
     * is. Passing false stores -1, which matches neither step, so later calls with true leave it
     * at -1.
     */
    fun updateNextIncentive(showNext: Boolean) {
        val lastRatingValue = getLastIncentiveRating()
        sharedPreferences?.edit()?.putInt(ATTRIBUTE_RATING,
                if (showNext) {
                    if (lastRatingValue == 3) {
                        6
                    } else if(lastRatingValue == 6) {
                        11
                    } else {
                        lastRatingValue
                    }
                } else {
                    -1
                }
        )?.apply()
    }

    fun incentiveTutorialGameNeeded() = sharedPreferences?.getBoolean(TUTORIAL_GAME, true) ?: false

    fun incentiveTutorialGameDone() {
        sharedPreferences?.edit()?.putBoolean(TUTORIAL_GAME, false)?.apply()
    }


    /**
     * Stored true means sent, so the flag is negated; unlike the progress checks, null preferences
     * give false.
     */
    fun incentiveChallengeSentNeeded(): Boolean = sharedPreferences?.let {
        !it.getBoolean(ATTRIBUTE_CHALLENGE_SENT, false)
    } ?: false

    fun incentiveChallengeSentDone() {
        sharedPreferences?.edit()?.putBoolean(ATTRIBUTE_CHALLENGE_SENT, true)?.apply()
    }

    companion object {
        var isInit = false
        @Volatile
        private lateinit var INSTANCE: IncentiveManager

        /**
         * Throws UninitializedPropertyAccessException if init has not run yet.
         */
        fun get(): IncentiveManager {
            return INSTANCE
        }

        /**
         * Once isInit is set, later calls are ignored, so preferences passed afterwards are
         * dropped.
         */
        fun init(sharedPreferences: SharedPreferences?) {
            if (!isInit) {
                synchronized(this) {
                    INSTANCE = IncentiveManager(sharedPreferences)
                    isInit = true
                }
            }
        }
    }

}
