/*
 * Keeps one user record in a Room database and mirrors it in memory as currentUser. init builds
 * the singleton, whose constructor loads or creates the stored user on a background thread,
 * refreshes its Firebase ID token, sets isInit and then posts the listener on the main thread.
 * Most mutators change currentUser in place, report the change to LocalyticsProfileManager or
 * PvpManager, and persist the whole record through update on a new thread. Methods that read
 * currentUser directly, such as getCoins or addCoins, need the loader to have finished first; the
 * AsyncTask-based methods read the database instead while isInit is false.
 */
package com.lorrolio.sdk.data.manager

import android.annotation.SuppressLint
import android.arch.lifecycle.LiveData
import android.arch.persistence.db.SupportSQLiteDatabase
import android.arch.persistence.room.Room
import android.arch.persistence.room.migration.Migration
import android.content.Context
import android.os.AsyncTask
import android.os.Bundle
import android.preference.PreferenceManager
import android.util.Log
import com.facebook.AccessToken
import com.facebook.GraphRequest
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.auth.FirebaseUser
import com.lorrolio.sdk.data.db.knowledge.KnowledgeDatabase
import com.lorrolio.sdk.data.db.user.UserDatabase
import com.lorrolio.sdk.data.db.user.model.ThemeAchievementProgress
import com.lorrolio.sdk.data.db.user.model.User
import com.gardenor.util.thread.ThreadUtil
import java.util.ArrayList

/**
 * The constructor is private, so instances come only from init. The optional listener receives the
 * loaded user on the main thread.
 */
class UserManager private constructor(context: Context, listener: ((User) -> Unit)? = null) {

    /**
     * Set only by updateShareLevelUser and kept in memory only; nothing in this class reads it.
     */
    var sharedLevelUser: User? = null
        private set

    private var context: Context
    /**
     * Assigned on the loader thread in the init block, so reading it before isInit becomes true
     * throws because the lateinit property is unset.
     */
    lateinit var currentUser: User
        private set

    private var userDatabase: UserDatabase

    companion object {
        const val TAG = "UserManager"
        const val MIGRATION_2_3 = "MIGRATION_2_3"
        /**
         * Volatile, so the polling thread in init and the isInit checks in the async methods see
         * the write made by the loader thread.
         */
        @Volatile
        var isInit = false

        @Volatile
        lateinit var INSTANCE: UserManager

        /*
            MIGRATION
         */

        val MIGRATION_1_2: Migration = object : Migration(1, 2) {
            override fun migrate(database: SupportSQLiteDatabase) {
                // The primary key is the pair (themeId, themeAchievementId), and each of those two
                // columns also gets its own index below.
                database.execSQL("CREATE TABLE 'ThemeAchievementProgress' ('language' TEXT NOT NULL, 'themeId' INTEGER NOT NULL, 'themeAchievementId' INTEGER NOT NULL, 'itemList' TEXT NOT NULL, 'count' INTEGER NOT NULL, 'countMax' INTEGER NOT NULL, 'giftAvailable' INTEGER NOT NULL, PRIMARY KEY('themeId' , 'themeAchievementId'))")
                database.execSQL("CREATE INDEX 'index_ThemeAchievementProgress_themeId' ON 'ThemeAchievementProgress' ('themeId')")
                database.execSQL("CREATE INDEX 'index_ThemeAchievementProgress_themeAchievementId' ON 'ThemeAchievementProgress' ('themeAchievementId')")
            }
        }

        /**
         * Throws if init has never assigned INSTANCE.
         */
        fun get() = INSTANCE

        fun init(context: Context, listener: ((User) -> Unit)? = null) {
            // Once loading has finished, no new instance is made and the listener just gets the
            // existing user. Otherwise a manager is built when none exists or when the existing
            // one already holds its user.
            if (isInit) ThreadUtil.postInMainThread(Runnable { listener?.invoke(INSTANCE.currentUser) })
            else synchronized(this) {
                // A manager still loading its user is waited for rather than made twice.
                if (!::INSTANCE.isInitialized || INSTANCE::currentUser.isInitialized) INSTANCE = UserManager(context, listener)
                else Thread(Runnable {
                    // Polls every 10 ms until the loader thread sets isInit, then hands the loaded
                    // user to this caller's listener.
                    while (!isInit) Thread.sleep(10)
                    ThreadUtil.postInMainThread(Runnable { listener?.invoke(INSTANCE.currentUser) })
                }).start()
            }
        }
    }

    /**
     * Only the database builder runs on the calling thread. The query runs on a separate thread
     * because Room rejects main-thread queries unless that is explicitly allowed.
     */
    init {
        this.context = context
        this.userDatabase = Room
                .databaseBuilder(context, UserDatabase::class.java, "user_database.db")
                .addMigrations(*migrations(context))
                .build()

        Thread(Runnable {
            val user: User? = userDatabase.userDao().user()

            // An empty table means a first run: a default user is stored with the language code
            // from LanguageManager.
            if (user == null) {
                val defaultUser = User()
                defaultUser.language = LanguageManager.get(context).retrieveUserCode()
                userDatabase.userDao().user(defaultUser)
                // Reads the row back, so currentUser is the instance loaded from the table rather
                // than defaultUser.
                currentUser = userDatabase.userDao().user() ?: currentUser
                // The token arrives later through a callback, which writes the record again after
                // isInit is already true.
                updateToken()
                Log.d(TAG, "Init default user with ${defaultUser.language} language")
                // Set only after currentUser is assigned, so waiters and the isInit branches never
                // see the flag before the field.
                isInit = true
                ThreadUtil.postInMainThread(Runnable { listener?.invoke(currentUser) })

            } else {
                currentUser = user
                updateToken()
                isInit = true
                ThreadUtil.postInMainThread(Runnable { listener?.invoke(currentUser) })
            }
            Log.d("debug", "currentUser $currentUser")
        }).start()
    }

    /**
     * Only the 1→2 migration is registered. MIGRATION_2_3 is a shared-preferences key, not a Room
     * migration.
     */
    private fun migrations(context: Context): Array<Migration> {
            return arrayOf(MIGRATION_1_2)
    }

    /**
     *  Stores an unlock-theme achievement for every theme that needs no level, only once
     */
    fun updateUnlockThemeAchievement(context: Context) {
        // The flag is written only after insertAll returns, so if the thread dies earlier, a later
        // call runs the insert again.
        val unlockTheme = PreferenceManager.getDefaultSharedPreferences(context).getBoolean(MIGRATION_2_3, false)
        if(!unlockTheme) {
            Thread(Runnable {
                val themes = KnowledgeDatabase.get(context).themeDao().themesWithNoLevelRequired()
                val list = ArrayList<ThemeAchievementProgress>()
                for (theme in themes) {
                    // Themes without a language are skipped, since the language picks the
                    // achievement id.
                    val language = theme.language ?: continue
                    val achievementId = AchievementsManager.get().achievementIdUnlockTheme(language)
                    // Every row gets the same fixed progress values, so rows differ only in
                    // language, theme id and achievement id.
                    list.add(ThemeAchievementProgress(language, theme.id, achievementId, "1", 1, 1, false))
                }
                db().themeAchievementProgressDao().insertAll(list)
                PreferenceManager.getDefaultSharedPreferences(context).edit().putBoolean(MIGRATION_2_3, true).apply()
            }).start()
        }
    }

    /**
     * Emits after update's background write reaches the table, not when currentUser changes in
     * memory.
     */
    fun liveUser(): LiveData<User> {
        return userDatabase.userDao().liveUser()
    }

    /**
     * Does nothing when no Firebase user is signed in. getIdToken(true) forces a refresh, and a
     * failed refresh is ignored.
     */
    fun updateToken() {
        val user = FirebaseAuth.getInstance().currentUser
        if (user != null) {
            user.getIdToken(true)?.addOnSuccessListener { result ->
                currentUser.authToken = result.token
                LocalyticsProfileManager.get(context).updateToken(result.token)
                Log.d(TAG, "Update user token")
                Thread(Runnable {
                    userDatabase.userDao().user(currentUser)
                }).start()
            }
        }
    }

    /**
     * Null while no Firebase user is signed in.
     */
    fun getUID() : String? = FirebaseAuth.getInstance().currentUser?.uid

    @SuppressLint("CheckResult")
    fun updateFromFacebook(user: FirebaseUser?) {
        // The Graph callback moves to the AsyncTask executor because it may query the database.
        GraphRequest.newMeRequest(AccessToken.getCurrentAccessToken()) { `object`, response ->
            AsyncTask.execute {
                if (user != null) {
                    // Before loading finishes, a separate copy is read from the table. The private
                    // overload then makes that copy currentUser.
                    val currentUser = if (isInit) this@UserManager.currentUser else userDatabase.userDao().user()
                    if (currentUser != null) {
                        // The picture URL is built from the profile id returned by the request.
                        currentUser.pictureUrl = "https://graph.facebook.com/${`object`.getString("id")}/picture?type=large"
                        currentUser.pseudo = `object`.getString("first_name")
                        // Success and failure both call the private overload, so the nickname and
                        // picture are saved either way. On failure the old token stays.
                        user.getIdToken(true)
                                .addOnSuccessListener { result ->
                                    currentUser.authToken = result.token
                                    updateFromFacebook(currentUser)
                                    LocalyticsProfileManager.get(context).updateToken(currentUser.authToken)
                                }
                                .addOnFailureListener {
                                    updateFromFacebook(currentUser)
                                    LocalyticsProfileManager.get(context).updateToken(currentUser.authToken)
                                }
                    }
                }
            }
        }.run {
            // The fields must be set before executeAsync, because the callback only gets the
            // fields that were requested.
            parameters = Bundle().apply {
                putString("fields", "id,first_name,gender")
            }
            executeAsync()
        }
    }

    /**
     * Goes through update, so unlike the Facebook path, PvpManager is not told about the new
     * pseudo.
     */
    fun updatePseudo(pseudo: String) {
        AsyncTask.execute {
            val currentUser = if (isInit) this@UserManager.currentUser else userDatabase.userDao().user()
            if (currentUser != null) {
                currentUser.pseudo = pseudo
                update(currentUser)
            }
        }
    }

    @SuppressLint("CheckResult")
    private fun updateFromFacebook(user: User) {
        // A missing picture is sent to PvpManager as an empty string.
        val pictureUrl = user.pictureUrl ?: ""
        val data = mutableMapOf(
                Pair("nickname", user.pseudo),
                Pair("pictureUrl", pictureUrl)
        )
        // The remote update happens only while serverStatus is true, but the local save below
        // always runs.
        if (PvpManager.get().serverStatus) {
            PvpManager.get().updateUserInfo(data).subscribe { success ->
                if (success) {
                    Log.d("", "${user.pseudo} is the new pseudo set in Firestore")
                }
            }
        }

        currentUser = user
        Thread(Runnable {
            userDatabase.userDao().user(user)
        }).start()

        Log.d("debug", "currentUser updated : $currentUser")
    }

    /**
     * Every local change ends here: memory is replaced at once, and each call writes the whole
     * record on its own new thread.
     */
    fun update(user: User) {
        currentUser = user
        Thread(Runnable {
            userDatabase.userDao().user(user)
        }).start()

        Log.d("debug", "currentUser updated : $currentUser")
    }

    /**
     * Blanks the picture, token and pseudo, then reports the now-empty token.
     */
    fun removeToken() {
        AsyncTask.execute {
            val currentUser = if (isInit) this@UserManager.currentUser else userDatabase.userDao().user()
            if (currentUser != null) {
                currentUser.pictureUrl = ""
                currentUser.authToken = ""
                currentUser.pseudo = ""
                update(currentUser)

                LocalyticsProfileManager.get(context).updateToken(currentUser.authToken)
            }
        }
    }

    fun updateLanguage(code: String) {
        AsyncTask.execute {
            val currentUser = if (isInit) this@UserManager.currentUser else userDatabase.userDao().user()
            // The language must differ, so repeating the current code causes no report and no
            // write.
            if (currentUser != null && currentUser.language != code) {
                currentUser.language = code
                LocalyticsProfileManager.get(context).updateLanguage(currentUser.language)
                update(currentUser)
            }
        }
    }

    /**
     * Gives callers the DAOs, for example themeAchievementProgressDao in
     * updateUnlockThemeAchievement.
     */
    fun db(): UserDatabase {
        return userDatabase
    }

    fun getCoins(): Int = currentUser.coins

    /**
     * The report gets the new total and the delta: with 100 coins, addCoins(20) stores 120 and
     * reports (120, 20).
     */
    fun addCoins(addCoins: Int) {
        currentUser.coins += addCoins
        LocalyticsProfileManager.get(context).addCoins(currentUser.coins, addCoins)
        update(currentUser)
    }

    /**
     * Records the purchase event after the coins are added and saved.
     */
    fun purchaseCoins(addCoins: Int) {
        addCoins(addCoins)
        LocalyticsProfileManager.get(context).purchaseCoins()
    }

    /**
     * With 50 coins, removeCoins(30) stores 20 and reports (20, 30).
     */
    fun removeCoins(removeCoins: Int) {
        currentUser.coins -= removeCoins
        LocalyticsProfileManager.get(context).removeCoins(currentUser.coins, removeCoins)
        update(currentUser)
    }

    /**
     * Zero or negative amounts change nothing. Both LocalyticsProfileManager and PvpManager
     * receive the new total, not the increment.
     */
    fun addXp(xp: Int) {
        if (xp > 0) {
            currentUser.xp += xp
            LocalyticsProfileManager.get(context).addXp(currentUser.xp)
            PvpManager.get().updateXp(currentUser.xp)
            update(currentUser)
        }
    }

    /**
     * This method and the next two each clear one tutorial flag and persist the change. They
     * differ only in which flag.
     */
    fun displayedJokerTime() {
        currentUser.displayJokerTimeTuto = false
        update(currentUser)
    }

    fun displayedJokerAnswer() {
        currentUser.displayJokerAnswerTuto = false
        update(currentUser)
    }

    fun displayedJokerFourChoices() {
        currentUser.displayJokerChoiceTuto = false
        update(currentUser)
    }

    /**
     * Not persisted, so the value is lost when the process ends.
     */
    fun updateShareLevelUser(user: User) {
        sharedLevelUser = user
        Log.i("Test", "sharedLevelUser updated")
    }
}
