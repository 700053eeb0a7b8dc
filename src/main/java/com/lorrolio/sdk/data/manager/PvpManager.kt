/*
 * Holds the client-side state of one asynchronous player-versus-player match and routes the app's
 * match traffic through a single shared instance obtained from get(). Firestore documents under
 * userAppGames, userAppConfigs and config supply match content, the nickname and app
 * configuration. Match actions go through updateUserAppRequest, which first obtains a fresh ID
 * token and then hands the work to UserAppRequestSender. The HTTP API exists only after
 * fetchAppConfig has read a base URL, so anything relying on pvpApi needs that config first. A
 * game moves from startNewGame or opponentGameContent, which set currentGameId and playerType,
 * through the series getters to endGame, and clean resets that per-game state.
 */
package com.lorrolio.sdk.data.manager

import android.arch.lifecycle.MutableLiveData
import android.content.Context
import android.util.Log
import com.crashlytics.android.Crashlytics
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.auth.FirebaseUser
import com.google.firebase.firestore.DocumentSnapshot
import com.google.firebase.firestore.FirebaseFirestore
import com.google.firebase.firestore.FirebaseFirestoreSettings
import com.lorrolio.sdk.data.db.knowledge.model.Theme
import com.lorrolio.sdk.data.db.user.model.PlayerType
import com.lorrolio.sdk.data.db.user.model.Serie
import com.lorrolio.sdk.data.db.user.model.User
import com.lorrolio.sdk.data.db.user.uimodel.opponent.Opponent
import com.lorrolio.sdk.data.firestore.toSerie
import com.lorrolio.sdk.data.firestore.wrap
import io.reactivex.Observable
import io.reactivex.Single
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory

/**
 * The constructor is private, so the only instance comes from get(). Every field below is shared
 * mutable state, written by Firestore callbacks and by the listener and publisher helpers that are
 * handed this instance.
 */
class PvpManager private constructor() {

    /**
     * Stays null until initHttpApi runs, which only happens from a successful fetchAppConfig.
     */
    internal var pvpApi: PvpApi? = null
    /**
     * startNewGame and clean set this to null. opponentGameContent and the first endGame overload
     * set it. The three-argument endGame does nothing while it is null.
     */
    var currentGameId: String? = null
    /**
     * The first value is the opponent's uid and the second a User built either from a match
     * document or from an Opponent entry.
     */
    var currentOpponent: Pair<String, User>? = null
    /**
     * Set to an empty string when the config document is absent. It keeps its previous value when
     * the read fails.
     */
    var currentUserPseudo: MutableLiveData<String> = MutableLiveData()
    /**
     * Stays null until fetchAppConfig reads it, and isCurrentVersionUpToDate treats null as up to
     * date.
     */
    var minVersionRequired: MutableLiveData<Long> = MutableLiveData()

    /**
     * Holds the URL the current pvpApi was built with, so the client is rebuilt only when the
     * configured URL differs.
     */
    private var httpBaseUrl: MutableLiveData<String> = MutableLiveData()
    private var startTime: Long = 0
    var currentError: String? = null
    /**
     * When true, the next startNewGame sends a friend request aimed at currentOpponent, and that
     * call resets the flag.
     */
    var revenge = false
    /**
     * Only checkServerStatus writes this value. Because it starts false, updateXp and
     * updatePushToken do nothing until a server read reports true.
     */
    var serverStatus: Boolean = false
        private set

    var gamerType = "aleatoire"
    /**
     * Starts as challenger for a new game and becomes contender when joining or completing an
     * opponent's match. endGame uses it to choose which completion request to send.
     */
    var playerType = PlayerType.challenger
    internal lateinit var db: FirebaseFirestore
    /**
     * The first value is the game id the series belong to, and an empty id means there are no
     * series.
     */
    internal lateinit var opponentSeries: Pair<String, List<Serie>>
    /**
     * getUserSeries compares the first value with currentGameId to decide whether this cached list
     * can be reused.
     */
    internal lateinit var userSeries: Pair<String, List<Serie>>

    /**
     * pvpApi is assigned only through fetchAppConfig, so it stays null when no user is signed in
     * at construction or the config document is missing.
     */
    init {
        // The settings are applied right after getInstance, before anything else touches this
        // instance, because Firestore rejects settings changes once the instance has been used.
        db = FirebaseFirestore.getInstance()
        // Disable Firestore's local cache
        db.firestoreSettings = FirebaseFirestoreSettings.Builder().setPersistenceEnabled(false).build()

        val firebaseUser: FirebaseUser? = FirebaseAuth.getInstance().currentUser
        if (firebaseUser != null && firebaseUser.uid != null) {
            fetchUserPseudo()
            fetchAppConfig()
        }

        // These empty-id placeholders make the lateinit fields readable at once, and they make
        // getUserSeries treat the cache as belonging to no game.
        opponentSeries = Pair("", arrayListOf())
        userSeries = Pair("", arrayListOf())
    }

    /**
     * The RxJava2 call adapter lets PvpApi methods return Rx types, and Gson converts request and
     * response bodies. Retrofit's baseUrl throws on a URL that does not end with a slash.
     */
    private fun initHttpApi(url: String) {
        val logging = HttpLoggingInterceptor()
        // The interceptor is attached, but at this level it records nothing.
        logging.level = HttpLoggingInterceptor.Level.NONE
        val okHttpClient = OkHttpClient.Builder()
                .addInterceptor(logging)
                .build()
        val retrofit = Retrofit.Builder()
                .client(okHttpClient)
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .addConverterFactory(GsonConverterFactory.create())
                .baseUrl(url)
                .build()

        pvpApi = retrofit.create(PvpApi::class.java)
    }


    fun currentOpponent(): Pair<String, User>? = currentOpponent

    /**
     * Writes to Logcat and adds the message to the Crashlytics log that accompanies later crash
     * reports.
     */
    internal fun logError(message: String) {
        Log.e(TAG, message)
        Crashlytics.log(message)
    }

    /**
     * Each call starts a new plain thread running ThemeUpdateTask, and only when a user is signed
     * in.
     */
    fun checkThemeUpdate(context: Context) {
        if (FirebaseAuth.getInstance().currentUser?.uid != null) {
            val updateThread = Thread(ThemeUpdateTask(this, context))
            updateThread.start()
        }
    }

    /**
     * Reads config/maintenance. serverStatus changes only on a successful, non-cached read of an
     * existing document. Otherwise the listener receives the previous value.
     */
    fun checkServerStatus(listener: ((maintenance: Boolean) -> Unit)? = null) {
            db.collection("config").document("maintenance")
                    .get()
                    .addOnCompleteListener { task ->
                        if (task.isSuccessful) {
                            if (task.result?.exists() == true) {
                                    // Only trust a value coming from the server, not the cache
                                    if (task.result?.metadata?.isFromCache == false) {
                                        // If app_status is absent, getBoolean yields null and the
                                        // comparison stores false.
                                        serverStatus = task.result?.getBoolean("app_status") == true
                                    }
                            }
                        }

                        Log.d(TAG, "Server status $serverStatus")
                        listener?.invoke(serverStatus)
                    }
    }

    /**
     * Reads nested fields by dotted path. The non-null casts throw if opponentId, nickname or xp
     * is missing or has another type, while pictureUrl may be null. The Long xp is narrowed to
     * Int.
     */
    private fun updateCurrentOpponent(querySnapshot: DocumentSnapshot): Pair<String, User> {
        val opponentId = querySnapshot["opponent.opponentId"] as String
        val pseudo = querySnapshot["opponent.userInfo.nickname"] as String
        val pictureUrl = querySnapshot["opponent.userInfo.pictureUrl"] as String?
        val xp = querySnapshot["opponent.xp"] as Long
        val opponent = User(pseudo).also {
            it.pictureUrl = pictureUrl
            it.xp = xp.toInt()
        }
        currentOpponent = Pair(opponentId, opponent)
        Log.d(TAG, "${opponent.pseudo} is the new current opponent")
        return Pair(opponentId, opponent)
    }

    /**
     * Resets the game state and picks the request type, then wraps the caller's listener in
     * StartNewGameResponseListener, which receives the ApiResponse. currentGameId stays null here.
     */
    fun startNewGame(listener: ((User?) -> Unit)) {
        currentGameId = null
        playerType = PlayerType.challenger
        startTime = System.currentTimeMillis()
        val requestType = if (revenge) {
            "REQ_VS_ASYNC_FRIEND"
        } else {
            "REQ_VS_ASYNC_MATCH"
        }

        val map = mutableMapOf<String, String>()
        if (revenge) {
            // The friend request carries opponentId only when an opponent is known. Otherwise the
            // map is sent empty.
            currentOpponent?.let { map["opponentId"] = it.first }
        }
        // The flag is cleared before the request is sent, so the next game is a regular match
        // unless revenge is set again.
        revenge = false
        updateUserAppRequest(requestType, map, listener = StartNewGameResponseListener(this, listener))
    }

    fun revive(gameId: String) {
        // No listener is passed, so the caller never learns whether the reminder was accepted.
        updateUserAppRequest("REQ_SEND_REMINDER", mapOf("matchId" to gameId))
    }


    /**
     * Reads the opponent's own match document and leaves parsing and the callback to
     * ThemesCompleteListener.
     */
    fun themes(gameId: String, opponentId: String, themes: ((List<String>) -> Unit)) {
        db.collection("userAppGames")
                .document(opponentId)
                .collection("matches")
                .document(gameId).get()
                .addOnCompleteListener(ThemesCompleteListener(themes))
    }

    /**
     * The game and opponent ids are stored as Crashlytics keys before the fetch starts, so a crash
     * inside it carries them. Single.fromPublisher requires OpponentSeriesPublisher to emit
     * exactly one list.
     */
    fun getOpponentSeries(): Single<List<Serie>> {
        Log.d(TAG, "get opponent series /userAppGames/${currentOpponent?.first}/matches/$currentGameId ...")
        Crashlytics.log("method : getOpponentSeries => /userAppGames/${currentOpponent?.first}/matches/$currentGameId ...")
        Crashlytics.setString("uid", FirebaseAuth.getInstance().currentUser?.uid)
        Crashlytics.setString("matchID", currentGameId)
        Crashlytics.setString("opponentId", currentOpponent?.first)

        return Single.fromPublisher(OpponentSeriesPublisher(this))
    }

    /**
     * On failure, gameInfo receives two empty lists. On success, gameInfo is called only when the
     * document contains gameContent, and then this side becomes the contender.
     */
    fun opponentGameContent(gameId: String, opponentId: String, gameInfo: ((Pair<List<String>, List<Serie>>) -> Unit)) {
        Log.d(TAG, "Retrieve game content of opponent /userAppGames/$opponentId/matches/$gameId")
        db.collection("userAppGames")
                .document(opponentId)
                .collection("matches")
                .document(gameId)
                .get()
                .addOnCompleteListener { task ->
                    if (task.isSuccessful) {
                        task.result?.let { result ->
                            if (result.contains("gameContent")) {
                                playerType = PlayerType.contender
                                // This unchecked cast throws if themes is missing or not a list.
                                // Each element is turned into text with toString.
                                val themes = result["gameContent.themes"] as ArrayList<*>
                                val list = themes.map {
                                    it.toString()
                                }
                                // Each series entry must be a String, which toSerie parses.
                                // Without series, the cache gets an empty id and list.
                                val series = if (result.contains("gameContent.series")) {
                                    val serie = result["gameContent.series"] as ArrayList<*>
                                    Pair(gameId, serie.map { (it as String).toSerie() })
                                } else {
                                    Pair("", arrayListOf<Serie>())
                                }
                                // opponentSeries and currentGameId are stored before the callback
                                // runs, so code inside the callback already sees this game as
                                // current.
                                opponentSeries = series
                                currentGameId = gameId
                                gameInfo(Pair(list, opponentSeries.second))
                                Log.d(TAG, "Retrieve opponent game content with ${opponentSeries.second.size} series to play and ${list.size} themes (server version)")
                            }
                        }

                    } else {
                        gameInfo(Pair(emptyList(), emptyList()))
                        Log.e(TAG, "opponentGameContent failed. error ${task.exception?.message}")
                    }
                }
    }

    /**
     * Logs and records the uid and match id in Crashlytics, then chooses between the cache and a
     * fetch.
     */
    fun getUserSeries(): Single<List<Serie>> {
        Log.d(TAG, "get user series /userAppGames/${FirebaseAuth.getInstance().currentUser?.uid}/matches/$currentGameId ...")
        Crashlytics.log("method : getUserSeries")
        Crashlytics.setString("uid", FirebaseAuth.getInstance().currentUser?.uid)
        Crashlytics.setString("matchID", currentGameId)
        // Cached series are reused unless they belong to another game that can be fetched
        return if (userSeries.first.isEmpty() || (userSeries.first != currentGameId)) {
            if (currentGameId.isNullOrEmpty()) {
                Single.just(userSeries.second)
            } else {
                Single.fromPublisher(PvpManagerGetUserSeriesPublisher(this))
            }

        } else {
            // single with a default emits the one cached list as a Single.
            Observable.just(userSeries.second).single(userSeries.second)
        }
    }

    /**
     * When the cached opponent already has this opponentId, it is returned without a read and
     * gameId is ignored. Otherwise the user's own match document is read.
     */
    fun getOpponentDetails(gameId: String, opponentId: String, opponent: ((Pair<String, User>) -> Unit)) {
        if (!(currentOpponent != null && currentOpponent?.first == opponentId)) {
            Log.d(TAG, "getting opponent detail gameId = $gameId")
            // With no signed-in user, the callback gets an empty id and a blank User instead of a
            // read.
            val userId = FirebaseAuth.getInstance().currentUser?.uid ?: run {
                opponent(Pair("", User()))
                return
            }
            db.collection("userAppGames")
                    .document(userId)
                    .collection("matches")
                    .document(gameId)
                    .get()
                    .addOnCompleteListener { task ->
                        val result = if (task.isSuccessful) task.result else null
                        if (task.isSuccessful && result != null) {
                            // A readable document goes through updateCurrentOpponent, which also
                            // replaces currentOpponent. A failed read yields the empty placeholder
                            // pair.
                            opponent(updateCurrentOpponent(result))
                        } else {
                            opponent(Pair("", User()))
                        }
                    }
        } else {
            opponent(currentOpponent!!)

        }
    }

    /**
     * Completes a match the opponent started and has already played. The new currentOpponent holds
     * only the nickname, with no picture or xp.
     */
    fun endGame(opponent: Opponent.OpponentPlayer2HasPlayed) {
        get().playerType = PlayerType.contender
        updateUserAppRequest("REQ_MATCH_COMPLETED", mapOf("matchId" to opponent.matchId))
        currentGameId = opponent.matchId
        currentOpponent = Pair(opponent.opponentId, User(opponent.nickname))
    }


    /**
     * Runs only while a game is current. It writes the score and this side's content into the
     * user's own match document, then hands the completion request type to EndGameSuccessListener.
     */
    fun endGame(themes: List<Theme>, series: List<Serie>, score: Int) {
        currentGameId?.let { currentGameId ->
            val requestType = if (playerType == PlayerType.challenger) {
                "REQ_PART_COMPLETED"
            } else {
                "REQ_MATCH_COMPLETED"
            }
            // The series are cached under this game id before the write finishes, so getUserSeries
            // for this game returns them even if the update fails.
            userSeries = Pair(currentGameId, series)

            FirebaseAuth.getInstance().currentUser?.uid?.let { userId ->
                val map = mutableMapOf<String, Any>()
                map["status"] = "PART_COMPLETED"
                map["score"] = score
                // Dotted keys in update address nested fields, so fields elsewhere in the document
                // are left as they are. Firestore's update fails when the document does not exist.
                map["gameContent.themes"] = themes.map {
                    it.id
                }
                map["gameContent.series"] = series.map { it.wrap() }

                db.collection("userAppGames").document(userId).collection("matches").document(currentGameId)
                        .update(map)
                        .addOnSuccessListener(EndGameSuccessListener(currentGameId, requestType, this@PvpManager, series, score, themes))
                        .addOnFailureListener(EndGameFailureListener)
            }
        } ?: run {
            Log.w(TAG, "No current opponent to ")
        }
    }

    /**
     * getIdToken(true) forces a refresh rather than reusing a cached token. With no signed-in user
     * the listener is never called.
     */
    internal fun token(listener: ((String) -> Unit)) {
        FirebaseAuth.getInstance().currentUser?.let { firebaseUser ->
            firebaseUser.getIdToken(true)?.addOnSuccessListener(TokenSuccessListener(listener))?.addOnFailureListener(TokenFailureListener)
        }
    }

    /**
     * The uid, category, action, params, remaining retry count and optional listener all go to
     * UserAppRequestSender once a token arrives. With no uid the call only logs and the listener
     * is never invoked.
     */
    internal fun updateUserAppRequest(action: String, params: Map<String, String> = mapOf(), category: String = "playingAction", nbRetry: Int = 2, listener: ((ApiResponse) -> Unit)? = null) {
        FirebaseAuth.getInstance().currentUser?.uid?.let { uid ->
            Log.d(TAG, "update /userAppRequests/$uid/$category/$action ... with params $params, remaining retries : $nbRetry")
            token(UserAppRequestSender(uid, this, category, action, params, nbRetry, listener))
        } ?: Log.d(TAG, "Can't update userAppRequests : no uid")
    }

    /**
     * The xp is sent as text because params only hold strings, and it goes under the
     * initialDataMigration category instead of the default.
     */
    fun updateXp(xp: Int) {
        if (serverStatus) {
            updateUserAppRequest("REQ_USER_MIGRATION", mapOf("xp" to "$xp"), "initialDataMigration")
        }
    }

    /**
     * The work runs on a fresh thread, and only when serverStatus is true. The token defaults to
     * an empty string.
     */
    fun updatePushToken(context: Context, token: String = "") {
        if (serverStatus) {
            val updateThread = Thread(UpdatePushTokenRunnable(this, context, token))
            updateThread.start()
        }
    }

    /**
     * A copy of params gets the extra category entry when ABTestManager.is47Group() is true. The
     * publisher receives both the copy and the untouched params.
     */
    fun updateUserInfo(params: Map<String, String> = mapOf()): Single<Boolean> {
        val uid = FirebaseAuth.getInstance().currentUser?.uid
        Crashlytics.log("method : updateUserInfo")
        Crashlytics.setString("uid", uid)
        val map = params.toMutableMap()
        if (ABTestManager.is47Group()) {
            map["category"] = "47s"
            Crashlytics.setString("game_category", "47s")
        } else {
            Crashlytics.setString("game_category", "94s")
        }
        return Single.fromPublisher(UpdateUserInfoPublisher(this, map, params))
    }

    fun removeAccessToken(): Single<Boolean> {
        // The disconnection is sent as a fixed marker string in place of a token.
        return updateAccessToken("FB_USER_DISCONNECTED")
    }

    fun updateAccessToken(token: String): Single<Boolean> {
        Crashlytics.log("method : updateAccessToken")
        Crashlytics.setString("uid", FirebaseAuth.getInstance().currentUser?.uid)

        return Single.fromPublisher(UpdateAccessTokenPublisher(this, token))
    }


    /**
     * Reads userAppConfigs/<uid>. An existing document without a nickname sets an empty pseudo,
     * and a failed read leaves the value unchanged.
     */
    fun fetchUserPseudo() {
        Log.d(TAG, "Try to fetchUserPseudo with uid '${FirebaseAuth.getInstance().currentUser?.uid}'")
        FirebaseAuth.getInstance().currentUser?.uid?.let { uid ->
            FirebaseFirestore.getInstance().collection("userAppConfigs")
                    .document(uid)
                    .get()
                    .addOnCompleteListener { task ->
                        if (task.isSuccessful) {
                            val document = task.result
                            if (document != null && document.exists()) {
                                currentUserPseudo.value = document.getString("userInfo.nickname")
                                        ?: ""
                                Log.d(TAG, "fetchUserPseudo :: user pseudo already set in Firestore : '${this.currentUserPseudo.value}'")
                                // Tags later crash reports with the nickname.
                                Crashlytics.setUserName(currentUserPseudo.value)
                            } else {
                                currentUserPseudo.value = ""
                                Log.d(TAG, "fetchUserPseudo :: task.result doesn't exists, set pseudo to blank value")
                            }
                        } else {
                            Log.e(TAG, "fetchUserPseudo :: user pseudo cannot be retrieved, task not successful :( " + task.exception)
                        }
                    }
        } ?: Log.d(TAG, "Can't fetch User Pseudo : no uid")
    }

    fun getFacebookFriends(): Single<List<Opponent>> {
        Log.d(TAG, "Try to getFacebookFriends with uid '${FirebaseAuth.getInstance().currentUser?.uid}'")
        // This empty list is handed to FacebookFriendsPublisher, which fills it.
        val opponents = arrayListOf<Opponent>()
        Crashlytics.log("method : getFacebookFriends")
        Crashlytics.setString("uid", FirebaseAuth.getInstance().currentUser?.uid)

        return Single.fromPublisher(FacebookFriendsPublisher(this, opponents))
    }

    /**
     * item defaults to "*" and is forwarded unchanged to ApiOpponentsPublisher.
     */
    fun getApiOpponents(item: String = "*"): Single<List<Opponent>> {
        Crashlytics.log("method : getApiOpponents")
        Crashlytics.setString("uid", FirebaseAuth.getInstance().currentUser?.uid)

        return Single.fromPublisher(ApiOpponentsPublisher(this, item))
    }

    fun getOpponents(): Single<List<Opponent>> {
        // The uid is captured when getOpponents is called and may be null when the publisher
        // receives it.
        val uid = FirebaseAuth.getInstance().currentUser?.uid
        Crashlytics.log("method : getOpponents")
        Crashlytics.setString("uid", FirebaseAuth.getInstance().currentUser?.uid)

        return Single.fromPublisher(PvpManagerGetOpponentsPublisher(this, uid))
    }

    /**
     * Example: a minimum of 120 with versionCode 118 gives false. An unset minimum compares
     * versionCode with itself and gives true.
     */
    fun isCurrentVersionUpToDate(versionCode: Int): Boolean {
        return (minVersionRequired.value?.toInt()
                ?: versionCode) <= versionCode
    }

    /**
     * Reads config/app. The listener gets true only for an existing document and false on a
     * missing document or a failed read.
     */
    fun fetchAppConfig(listener: ((Boolean) -> Unit)? = null) {
        Log.d(TAG, "Try to get Minimal version required")
        FirebaseFirestore.getInstance().collection("config").document("app").get().addOnCompleteListener { task ->
            if (task.isSuccessful) {
                val document = task.result
                if (document != null && document.exists()) {
                    // A missing field stores null, and a stored value that is not a Long fails the
                    // cast.
                    minVersionRequired.value = document["minimalVersionRequired.android"] as Long?
                    val url = document.getString("httpRequestUrl")
                    // Build the HTTP client when none exists or the configured URL changes
                    if (pvpApi == null || url != httpBaseUrl.value) {
                        // When httpRequestUrl is missing, a fixed fallback URL builds the client
                        // but httpBaseUrl records null.
                        initHttpApi(url ?: "https://requests.example/")
                        httpBaseUrl.value = url
                    }

                    listener?.invoke(true)
                    Log.d(TAG, "fetchAppConfig :: minimalVersionRequired : '${minVersionRequired.value}', httpRequestUrl = ${httpBaseUrl.value}")
                } else {
                    listener?.invoke(false)
                    Log.d(TAG, "fetchAppConfig :: task.result doesn't exists, don't set version code")
                }
            } else {
                listener?.invoke(false)
                Log.e(TAG, "fetchAppConfig :: minimal version required cannot be retrieved, task not successful :( " + task.exception)
            }
        }
    }

    fun getOpponentHistory(): Single<List<Opponent>> {
        // All of the work is delegated to OpponentHistoryPublisher, which receives this instance.
        return Single.fromPublisher(OpponentHistoryPublisher(this))
    }


    /**
     * Resets only the per-game fields. currentOpponent, revenge, opponentSeries and serverStatus
     * keep their values.
     */
    fun clean() {
        Log.d(TAG, "Clean PvpManager")
        this.currentGameId = null
        playerType = PlayerType.challenger
        startTime = System.currentTimeMillis()
        userSeries = Pair("", arrayListOf())
    }

    companion object {
        const val TAG = "PvpManager"
        const val PUSH_TOKEN = "PUSH_TOKEN"
        const val PUSH_TOKEN_SAVED = "PUSH_TOKEN_SAVED"
        const val LOCAL_THEMES_VERSION = "local_themes_version"
        const val THEMES_VERSIONING = "themes_versioning"

        /**
         * Volatile makes a write to instance visible to other threads, so the unlocked first check
         * in get() sees a fully built manager.
         */
        @Volatile
        private var instance: PvpManager? = null

        /**
         * Double-checked locking: two threads may both see null, but only the first inside the
         * lock creates the manager, and the second finds it set.
         */
        fun get(): PvpManager = instance ?: synchronized(this) {
            instance ?: init().also { instance = it }
        }

        private fun init(): PvpManager {
            return PvpManager()
        }
    }
}
