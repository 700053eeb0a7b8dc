/*
 * Mirrors the player's coins, level, best score, game counts, language, login state and theme
 * count into Localytics profile attributes and custom dimensions. Running totals live in a private
 * SharedPreferences file, so each update reads the stored value, adds to it, pushes the result and
 * writes it back. One shared instance is created by init with the preferences name, which also
 * pushes the current user's values on a background task. initValue seeds a default for each listed
 * dimension that is still unset.
 */
package com.lorrolio.sdk.data.manager

import android.content.Context
import android.content.SharedPreferences
import android.os.AsyncTask
import com.lorrolio.sdk.data.analytics.Localytics
import com.lorrolio.sdk.data.db.knowledge.KnowledgeDatabase
import java.util.Calendar

/**
 * Every preferences access goes through ?. with a 0 fallback, so with null preferences each total
 * pushed is just the current increment.
 */
class LocalyticsProfileManager private constructor(private val sharedPreferences: SharedPreferences?) {
    companion object {
        private const val ATTRIBUTE_NB_PURCHASE = "nb_purchase"
        private const val ATTRIBUTE_BEST_SCORE = "best_score"
        private const val ATTRIBUTE_COINS_SPEND = "coins_spend"
        private const val ATTRIBUTE_COINS_WON_BY_DAY = "coins_won_by_day"
        private const val ATTRIBUTE_COINS_SPEND_BY_DAY = "coins_spend_by_day"

        const val ATTRIBUTE_COINS_WON_CURRENT_DAY = "coins_won_current_day"
        const val ATTRIBUTE_COINS_SPEND_CURRENT_DAY = "coins_spend_current_day"

        const val ATTRIBUTE_GAMES_PLAYED = "games_played"
        const val ATTRIBUTE_MULTI_GAMES_PLAYED = "multi_games_played"
        @Volatile
        private var instance: LocalyticsProfileManager? = null
        /**
         * Set only by init; get relies on it to open the same preferences file.
         */
        private var SHARED_PREFS_NAME: String? = null

        /**
         * If no instance exists yet this builds and stores one without locking, and unlike init it
         * does not push the current user's values.
         */
        fun get(context: Context): LocalyticsProfileManager = instance ?: LocalyticsProfileManager(context.getSharedPreferences(SHARED_PREFS_NAME, Context.MODE_PRIVATE)).also { instance = it }

        /**
         * The null check happens before the lock, so only the first call normally creates the
         * instance and runs the initial push.
         */
        fun init(context: Context, pref: String) {
            if (instance == null) {
                synchronized(this) {
                    SHARED_PREFS_NAME = pref
                    instance = LocalyticsProfileManager(context.getSharedPreferences(pref, Context.MODE_PRIVATE))
                    instance?.init()
                }
            }
        }
    }

    fun init() {
        // Runs off the caller's thread, so the values reach Localytics some time after init
        // returns.
        AsyncTask.execute {
            val currentUser = UserManager.get().currentUser
            coinsAvailable(currentUser.coins)
            addXp(currentUser.xp)
            updateLanguage(currentUser.language)
            updateToken(currentUser.authToken)
        }
    }

    /**
     * newCoins is the balance after spending and removeCoins the amount spent; for example a
     * stored total of 40 and removeCoins 10 pushes and stores 50.
     */
    fun removeCoins(newCoins: Int, removeCoins: Int) {
        coinsAvailable(newCoins)

        var incrementCoins = sharedPreferences?.getInt(ATTRIBUTE_COINS_SPEND, 0) ?: 0
        incrementCoins += removeCoins
        com.localytics.android.Localytics.setProfileAttribute(Localytics.Profile.COINSSPENTTOTAL, incrementCoins.toLong())
        com.localytics.android.Localytics.setCustomDimension(Localytics.CustomDim.CDCOINSSPENT, incrementCoins.toString())
        sharedPreferences?.edit()?.putInt(ATTRIBUTE_COINS_SPEND, incrementCoins)?.apply()

        val dayOfYear = Calendar.getInstance().get(Calendar.DAY_OF_YEAR)
        // On the first call the stored day defaults to today, and writing it back makes the key
        // exist from then on.
        val currentDay = sharedPreferences?.getInt(ATTRIBUTE_COINS_SPEND_CURRENT_DAY, dayOfYear) ?: dayOfYear
        sharedPreferences?.edit()?.putInt(ATTRIBUTE_COINS_SPEND_CURRENT_DAY, currentDay)?.apply()

        var coinsSpentByDay = sharedPreferences?.getInt(ATTRIBUTE_COINS_SPEND_BY_DAY, 0) ?: 0

        // The daily total restarts when the stored day is not today
        coinsSpentByDay = if (dayOfYear == currentDay) {
            coinsSpentByDay + removeCoins
        } else {
            // For example stored day 120, today 121, stored daily total 30 and a spend of 5 moves
            // the day to 121 and the total to 5.
            sharedPreferences?.edit()?.putInt(ATTRIBUTE_COINS_SPEND_CURRENT_DAY, dayOfYear)?.apply()
            removeCoins
        }
        sharedPreferences?.edit()?.putInt(ATTRIBUTE_COINS_SPEND_BY_DAY, coinsSpentByDay)?.apply()
        com.localytics.android.Localytics.setCustomDimension(Localytics.CustomDim.COINS_SPENT_BY_DAY, coinsSpentByDay.toString())
    }

    /**
     * Same daily reset as removeCoins, but no all-time won total is kept.
     */
    fun addCoins(newCoins: Int, addCoins: Int) {
        coinsAvailable(newCoins)

        val dayOfYear = Calendar.getInstance().get(Calendar.DAY_OF_YEAR)

        val currentDay = sharedPreferences?.getInt(ATTRIBUTE_COINS_WON_CURRENT_DAY, dayOfYear) ?: dayOfYear
        var coinsWonByDay = sharedPreferences?.getInt(ATTRIBUTE_COINS_WON_BY_DAY, 0) ?: 0
        sharedPreferences?.edit()?.putInt(ATTRIBUTE_COINS_WON_CURRENT_DAY, currentDay)?.apply()
        // The daily total restarts when the stored day is not today
        coinsWonByDay = if (dayOfYear == currentDay) {
            coinsWonByDay + addCoins
        } else {
            sharedPreferences?.edit()?.putInt(ATTRIBUTE_COINS_WON_CURRENT_DAY, dayOfYear)?.apply()
            addCoins
        }
        sharedPreferences?.edit()?.putInt(ATTRIBUTE_COINS_WON_BY_DAY, coinsWonByDay)?.apply()
        com.localytics.android.Localytics.setCustomDimension(Localytics.CustomDim.COINS_WON_BY_DAY, coinsWonByDay.toString())
    }

    /**
     * Takes the total xp, not a gain; only the derived level is pushed and nothing is stored.
     */
    fun addXp(xp: Int) {
        val level = XpManager.getLevel(xp = xp)
        com.localytics.android.Localytics.setProfileAttribute(Localytics.Profile.CURRENTLEVEL, level.toLong())
        com.localytics.android.Localytics.setCustomDimension(Localytics.CustomDim.CDLEVEL, level.toString())
    }

    private fun coinsAvailable(coins: Int) {
        com.localytics.android.Localytics.setProfileAttribute(Localytics.Profile.COINSAVAILABLE, coins.toLong())
        com.localytics.android.Localytics.setCustomDimension(Localytics.CustomDim.CDCOINSAVAILABLE, coins.toString())
    }

    /**
     * Only a score strictly above the stored best updates the dimension and storage, so ties and
     * lower scores change nothing; best 120 and score 150 store 150.
     */
    fun endGame(score: Int) {
        val bestScore = sharedPreferences?.getInt(ATTRIBUTE_BEST_SCORE, 0) ?: 0
        if (score > bestScore) {
            com.localytics.android.Localytics.setCustomDimension(Localytics.CustomDim.CDBESTSCORE, score.toString())
            sharedPreferences?.edit()?.putInt(ATTRIBUTE_BEST_SCORE, score)?.apply()
        }
    }

    /**
     * A PvP game bumps both counters, for example 9 games and 3 multi games become 10 and 4; a
     * solo game bumps only the total.
     */
    fun newGame() {
        if (GameManager.get().isPvp) {
            val multi_games_played = incrementValue(ATTRIBUTE_MULTI_GAMES_PLAYED)
            com.localytics.android.Localytics.setProfileAttribute(Localytics.Profile.MULTIGAMES_PLAYED, multi_games_played.toLong())
            sharedPreferences?.edit()?.putInt(ATTRIBUTE_MULTI_GAMES_PLAYED, multi_games_played)?.apply()
        }
        val gamesPlayed = incrementValue(ATTRIBUTE_GAMES_PLAYED)
        com.localytics.android.Localytics.setProfileAttribute(Localytics.Profile.GAMESPLAYED, gamesPlayed.toLong())
        com.localytics.android.Localytics.setCustomDimension(Localytics.CustomDim.CDGAMEPLAYED, gamesPlayed.toString())
        sharedPreferences?.edit()?.putInt(ATTRIBUTE_GAMES_PLAYED, gamesPlayed)?.apply()
        // The game type is read again from GameManager rather than reusing the earlier check.
        com.localytics.android.Localytics.setCustomDimension(Localytics.CustomDim.GAME_TYPE, if (GameManager.get().isPvp) "multi" else "solo")
    }

    fun updateLanguage(language: String?) {
        com.localytics.android.Localytics.setCustomDimension(Localytics.CustomDim.CDLANGUAGE, language)
    }

    fun updateToken(authToken: String?) {
        // Any non-null, non-empty token counts as YES; null or empty gives NO.
        com.localytics.android.Localytics.setCustomDimension(Localytics.CustomDim.CDFACEBOOK, if (!authToken.isNullOrEmpty()) Localytics.Constants.YES else Localytics.Constants.NO)
    }

    fun purchaseCoins() {
        val nbPurchase = incrementValue(ATTRIBUTE_NB_PURCHASE)
        com.localytics.android.Localytics.setCustomDimension(Localytics.CustomDim.CDIAP, nbPurchase.toString())
        sharedPreferences?.edit()?.putInt(ATTRIBUTE_NB_PURCHASE, nbPurchase)?.apply()
    }

    /**
     * Only reads; callers must write the returned value back themselves, and a missing key counts
     * as 0.
     */
    private fun incrementValue(key: String, incValue: Int = 1): Int {
        return (sharedPreferences?.getInt(key, 0) ?: 0) + incValue
    }

    fun updateGiftAvailable(giftCount: Int) {
        com.localytics.android.Localytics.setCustomDimension(Localytics.CustomDim.GIFT_AVAILABLE, giftCount.toString())
    }

    fun updateThemeNumber(context: Context) {
        // Database queries run on a new thread so the caller is not blocked.
        Thread(Runnable {
            val currentUser = UserManager.get().currentUser
            val language = LanguageManager.get(context).getLanguage(currentUser).code

            val db = KnowledgeDatabase.get(context)
            // Starts from the themes with no level requirement in the user's language, then adds
            // each owned theme whose record has that language: 12 free themes plus 3 owned in the
            // language and 1 in another gives 15.
            var nbThemes = db.themeDao().themesWithNoLevelRequiredCount(language)
            UserManager.get().db().userThemeDao().themes().forEach {
                val theme = db.themeDao().theme(it.id)
                if (theme != null && theme.language == language) {
                    nbThemes ++
                }
            }

            com.localytics.android.Localytics.setCustomDimension(Localytics.CustomDim.THEME_NUMBER, nbThemes.toString())
        }).start()
    }

    /**
     * Only fills dimensions Localytics reports as null, so values already set are not overwritten.
     */
    fun initValue() {
        setCustomDimensionIfNull(Localytics.CustomDim.CDCOINSAVAILABLE, "0")
        setCustomDimensionIfNull(Localytics.CustomDim.CDLANGUAGE, "none")
        setCustomDimensionIfNull(Localytics.CustomDim.CDLEVEL, "1")
        setCustomDimensionIfNull(Localytics.CustomDim.CDBESTSCORE, "0")
        setCustomDimensionIfNull(Localytics.CustomDim.CDCOINSSPENT, "0")
        setCustomDimensionIfNull(Localytics.CustomDim.CDFACEBOOK, "no")
        setCustomDimensionIfNull(Localytics.CustomDim.CDGAMEPLAYED, "0")
        setCustomDimensionIfNull(Localytics.CustomDim.CDIAP, "0")
        setCustomDimensionIfNull(Localytics.CustomDim.THEME_NUMBER, "20")
        setCustomDimensionIfNull(Localytics.CustomDim.GIFT_AVAILABLE, "0")
        setCustomDimensionIfNull(Localytics.CustomDim.GAME_TYPE, "none")
        setCustomDimensionIfNull(Localytics.CustomDim.COINS_SPENT_BY_DAY, "0")
        setCustomDimensionIfNull(Localytics.CustomDim.COINS_WON_BY_DAY, "0")
        setCustomDimensionIfNull(Localytics.CustomDim.CONNECTION_TYPE_PVP, "none")
        setCustomDimensionIfNull(Localytics.CustomDim.FACEBOOK_CONNECT_FRIENDS, "-1")
        setCustomDimensionIfNull(Localytics.CustomDim.AB_TEST_GROUP, ABTestManager.localyticsGroup())
    }
    fun setCustomDimensionIfNull(customDimen: Int, value: String) {
        if (com.localytics.android.Localytics.getCustomDimension(customDimen) == null) {
            com.localytics.android.Localytics.setCustomDimension(customDimen, value)
        }
    }
}
