/*
 * Drives one round of the word game: newGame or changeThemes pick a pool of themes and build
 * per-theme letter counts, newSerie draws a theme and letter (or replays an opponent's serie), and
 * endSerie grades the typed word, updates the streak and score, saves the serie and starts the
 * next one. All of them share the singleton's mutable fields, so the call order is newGame, then
 * newSerie(first = true), then endSerie repeatedly. Database work runs on new threads, and results
 * come back through OnGameReadyListener or lambda callbacks posted with
 * ThreadUtil.postInMainThread.
 */
package com.lorrolio.sdk.data.manager

import android.content.Context
import android.preference.PreferenceManager
import android.util.Log
import android.util.SparseArray
import com.lorrolio.sdk.data.analytics.models.Question
import com.lorrolio.sdk.data.db.knowledge.KnowledgeDatabase
import com.lorrolio.sdk.data.db.knowledge.model.Theme
import com.lorrolio.sdk.data.db.knowledge.model.Word
import com.lorrolio.sdk.data.db.knowledge.model.WordCount
import com.lorrolio.sdk.data.db.user.model.Game
import com.lorrolio.sdk.data.db.user.model.Serie
import com.lorrolio.sdk.data.db.user.model.UserTheme
import com.lorrolio.sdk.data.db.user.uimodel.GameModel
import com.lorrolio.sdk.data.db.user.uimodel.RewardModel
import com.lorrolio.sdk.data.utils.Levenshtein
import com.lorrolio.sdk.data.utils.clearForLevenshtein
import com.gardenor.util.thread.ThreadUtil
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import java.util.Random

/**
 * Only reachable through get(); the private constructor keeps one shared game state per process.
 */
class GameManager private constructor(){

    /**
     * Snapshot of the full theme pool taken in generatePlayedLetters; newSerie refills
     * playedThemes from it, and gameModel and getThemes read it.
     */
    private var themeList: List<Theme>? = null
    /**
     * Themes passed to changeThemes; their ids are excluded from random picks in both changeThemes
     * and later newGame calls.
     */
    private var changeThemes: MutableList<Theme> = mutableListOf()
    /**
     * Remaining themes for upcoming series; newSerie removes the drawn theme each time.
     */
    private var playedThemes: MutableList<Theme>? = null
    /**
     * Original letter counts per theme id, kept so randomLetter can refill a theme whose letters
     * ran out.
     */
    private val wordCountByThemes = SparseArray<List<WordCount>>()
    /**
     * Letters not yet drawn per theme id; randomLetter and the opponent branch of newSerie consume
     * entries.
     */
    private var playedLetters: SparseArray<MutableSet<WordCount>> = SparseArray()

    var isPvp = false
    private var answerScore: Int = -1
    /**
     * When not empty, newSerie replays these series in order instead of drawing random ones.
     */
    private var opponentSeries: List<Serie> = mutableListOf()
    private var opponentThemes: List<Theme> = mutableListOf()

    /**
     * Set by newGame; series() returns an empty list while it is null.
     */
    private var game: Game? = null
    private lateinit var currentSerie: Serie
    /**
     * Number of ended series; also the index into opponentSeries and the nbAnswers of
     * rewardModel().
     */
    private var order = 0
    /**
     * Series that ended with the combo flag set.
     */
    private var nbCombo = 0
    private var currentScore = 0
    /**
     * Current streak of answers with a positive score; any non-positive score resets it to 0.
     */
    private var rawRightAnswers = 0
    /**
     * Count of answers graded STATE_RARE.
     */
    private var bonusAnswers = 0
    //<editor-fold defaultstate="collapsed" desc="Singleton">
    companion object {
        const val TAG = "GameManager"
        const val LAST_RANDOM_THEMES = "last_random_themes"
        const val SKIP_DURATION_IN_S = 3
        const val RANDOM_LETTER_WEIGHTED = false

        @Volatile
        private var INSTANCE: GameManager? = null
        /**
         * Evaluated once when the companion loads, so the A/B group is read only at that moment.
         */
        val GAME_DURATION_IN_S = if(ABTestManager.is47Group()) 47L else 94L

        /**
         * The second null check inside synchronized stops two threads that both saw null from each
         * building an instance.
         */
        fun get(): GameManager = INSTANCE ?: synchronized(this) {
            INSTANCE ?: init().also { INSTANCE = it }
        }

        private fun init(): GameManager {
            return GameManager()
        }
    }
    //</editor-fold>

    fun newGameAsContender(context: Context, opponentThemes: List<String>, opponentSeries: List<Serie>) {
        // The contender always builds new themes (checkLastRandom = false) and later replays
        // opponentSeries.
        this.opponentSeries = opponentSeries
        newGame(context, opponentThemes,false)
    }

    /**
     * Clearing opponentSeries makes every newSerie draw a random theme and letter.
     */
    fun newGameAsChallenger(context: Context, lastUnlockedTheme: List<String>) {
        opponentSeries = mutableListOf()
        newGame(context, lastUnlockedTheme)
    }

    /**
     * Resets the score counters, stores a new Game row and builds the theme pool on a worker
     * thread, then fires onGameReady.
     */
    private fun newGame(context: Context, lastUnlockedTheme : List<String>, checkLastRandom: Boolean = true) {
        Thread {
            // Holds the same lock as changeThemes, so the two never rebuild playedThemes at the
            // same time.
            synchronized(this) {
                val themeDao = KnowledgeDatabase.get(context).themeDao()
                val userThemeDao = UserManager.get().db().userThemeDao()
                order = 0
                nbCombo = 0
                currentScore = 0
                rawRightAnswers = 0
                bonusAnswers = 0
                answerScore = 0
                val gameDao = UserManager.get().db().gameDao()
                // The Game is keyed by its creation time; it is read back by that date so the
                // stored row becomes the current game.
                val newGame = Game(System.currentTimeMillis())
                newGame.id = gameDao.game(newGame)
                val currentGame = gameDao.game(newGame.date)
                LocalyticsProfileManager.get(context).newGame()
                game = currentGame
                val lastRandomThemes = PreferenceManager.getDefaultSharedPreferences(context).getStringSet(LAST_RANDOM_THEMES, null)
                // A saved set only exists between generatePlayedLetters and the first newSerie
                // (which removes it), so starting a new game before any serie reuses the same
                // themes.
                if (checkLastRandom && lastRandomThemes != null) {
                    playedThemes = themeDao.themes(lastRandomThemes.toList()).toMutableList()
                } else {
                    val language = UserManager.get().currentUser.language ?: "en"
                    val userThemes = userThemeDao.themes().filter { !lastUnlockedTheme.contains(it.id.toString()) }.map { it.id }
                    val themeIds = themeDao.themeForLanguage(language, userThemes)
                    val ids: List<Long> = themeIds.map { it.id }
                    // Random themes fill up to four alongside the unlocked ones: with one unlocked
                    // theme, three are asked for.
                    val randomThemeToUnlock = 4 - lastUnlockedTheme.size
                    val changeThemesIds = changeThemes.map { it.id }
                    val randomTheme = themeDao.randomTheme(
                        randomThemeToUnlock,
                        language,
                        ids,
                        changeThemesIds)
                    Log.d(TAG, "Start new game for language $language with ${ids.size} user's themes and ${changeThemesIds.size} changing themes.")
                    playedThemes = randomTheme.toMutableList()
                    val themes = themeDao.themes(lastUnlockedTheme)
                    // The unlocked themes are appended after the random ones.
                    if (themes.isNotEmpty()) playedThemes?.addAll(themes)
                }
                // Must run before onGameReady so that newSerie finds themeList and the letter sets
                // filled.
                generatePlayedLetters(context)
                ThreadUtil.postInMainThread { onGameReadyListener?.onGameReady() }
            }
        }.start()



    }

    /**
     * For each theme in playedThemes, loads its letter counts, stores them twice (the fixed
     * original and a mutable remaining set), then saves the theme ids to preferences for a
     * possible restart.
     */
    internal fun generatePlayedLetters(context: Context) {
        val wordDao = KnowledgeDatabase.get(context).wordDao()
        playedThemes?.forEach {
            val wordLetters = wordDao.selectWordsNoWeightByTheme(it.id)
            // SparseArray keys are the Long theme ids narrowed to Int.
            wordCountByThemes.put(it.id.toInt(), wordLetters)
            playedLetters.put(it.id.toInt(), mutableSetOf<WordCount>(*wordLetters.toTypedArray()))
        }
        // Copy so that later removals from playedThemes leave themeList intact.
        themeList = playedThemes?.toList()
        themeList?.let {
            PreferenceManager.getDefaultSharedPreferences(context).edit()
                .putStringSet(LAST_RANDOM_THEMES, it.map { it.id.toString() }.toSet())
                .apply()
        }
    }

    /**
     * With index -1, the whole pool is replaced by four random themes; otherwise only the theme at
     * index is swapped for one random theme.
     */
    fun changeThemes(context: Context, themeToChange: List<Theme>, index: Int = -1, listener: (List<Theme>) -> Unit) {
        Thread {
            synchronized(this) {
                // Kept in the field, so the next newGame also excludes these theme ids.
                changeThemes = themeToChange.toMutableList()
                val themeDao = KnowledgeDatabase.get(context).themeDao()
                val userThemeDao = UserManager.get().db().userThemeDao()
                val randomThemeToUnlock = if (index > -1) 1 else 4
                val language = UserManager.get().currentUser.language ?: "en"
                val changeThemesIds = changeThemes.map { it.id }
                // Themes being changed are dropped from the user's theme ids passed to
                // randomTheme.
                val userThemes = userThemeDao.themes().filter { !changeThemesIds.contains(it.id) }.map { it.id }
                val randomTheme = themeDao.randomTheme(
                    randomThemeToUnlock,
                    language,
                    userThemes,
                    changeThemesIds)
                if (index == -1) {
                    playedThemes = randomTheme.toMutableList()
                } else {
                    // Removing before inserting at the same index keeps the other themes in place.
                    playedThemes?.removeAt(index)
                    playedThemes?.add(index, randomTheme.first())
                }
                generatePlayedLetters(context)
                ThreadUtil.postInMainThread {
                    listener(randomTheme)
                }
            }
        }.start()


    }

    //region Story
    fun series(): Single<List<Serie>> {
        // Runs the DAO lookup when subscribed; the caller chooses the scheduler, as tagResult does
        // with Schedulers.io().
        return Single.fromCallable {
            game?.let { currentGame ->
                val series = UserManager.get().db().serieDao().seriesByGameId(currentGame.id)
                series?.let {
                    return@fromCallable it
                }
            }
            // Reached when there is no current game or the DAO returned null.
            return@fromCallable listOf<Serie>()
        }
    }
    //endregion

    //region Serie
    fun newSerie(context: Context, first: Boolean = false) {
        Thread {
            // The first serie removes the saved theme set, so later games draw new themes.
            if (first) PreferenceManager.getDefaultSharedPreferences(context).edit()
                    .remove(LAST_RANDOM_THEMES).apply()
            // Opponent series are used while order is below their count; once exhausted, the
            // random branch takes over.
            if (opponentSeries.isNotEmpty() && order < opponentSeries.size) {
                currentSerie = opponentSeries[order]
                game?.let { currentSerie.game = it.id }
                currentSerie.beginDate = System.currentTimeMillis()
                Log.d("FirestoreManager", "newSerie for order $order found in opponent serie (${currentSerie.themeTitle} with letter ${currentSerie.letter}")
                ThreadUtil.postInMainThread { onGameReadyListener?.onSerieReady(first) }
                val wordCounts = playedLetters[currentSerie.themeId.toInt()]
                // Drops WordCount(letter, 1) from the theme's remaining letters; the replayed
                // serie gets no new letter drawn.
                wordCounts.remove(WordCount(currentSerie.letter!!, 1))
                playedLetters.put(currentSerie.themeId.toInt(), wordCounts)
            } else {
                Log.d("FirestoreManager", "newSerie for order $order not found in opponent serie, random it")
                // Local copies let the null checks smart-cast the fields.
                val playedThemes = playedThemes
                val themeList = themeList
                when {
                    playedThemes == null || themeList == null -> {
                        ThreadUtil.postInMainThread { onGameReadyListener?.onError() }
                    }
                    else -> {
                        val theme: Theme
                        val playedThemesCopy: MutableList<Theme>
                        // When one theme is left, it is used and the pool is refilled from
                        // themeList minus that theme: with themes A–D, after A, B and C are drawn,
                        // D is played and B, C, A return.
                        if (playedThemes.size == 1) {
                            theme = playedThemes.first()
                            playedThemesCopy = themeList.toMutableList()
                        } else {
                            // The local random extension excludes the upper end, so with 3 themes
                            // this yields 0, 1 or 2.
                            theme = playedThemes[(0..playedThemes.size).random()]
                            playedThemesCopy = playedThemes
                        }
                        // With more than one theme this removes from the live playedThemes list
                        // itself.
                        playedThemesCopy.remove(theme)
                        currentSerie = Serie(order, theme.id)
                        currentSerie.themeTitle = theme.title
                        game?.let { currentSerie.game = it.id }
                        currentSerie.beginDate = System.currentTimeMillis()
                        currentSerie.letter = randomLetter(theme)
                        // The pool shrinks by one each serie, so themes do not repeat until the
                        // pool resets.
                        this.playedThemes = playedThemesCopy
                        ThreadUtil.postInMainThread { onGameReadyListener?.onSerieReady(first) }
                    }
                }
            }
        }.start()
    }

    fun endSerie(context: Context, userInput: String?, last: Boolean = false, listener: (() -> Unit)? = null) {
        // A blank last answer after at least one serie ends the game without grading or saving
        // that serie.
        if (userInput.isNullOrEmpty() && last && order > 0) listener?.invoke()
        else {
            Thread {
                // Sets the serie state and linked word that the score lines below depend on.
                checkAnswer(context, userInput)
                currentSerie.endDate = System.currentTimeMillis()
                currentSerie.userInput = userInput
                answerScore = Serie.score(currentSerie.state)
                // The streak grows only on a positive score, so combo() becomes true from the
                // fifth consecutive scoring answer.
                rawRightAnswers = if (answerScore > 0) rawRightAnswers + 1 else 0
                bonusAnswers += if (currentSerie.state == Serie.STATE_RARE) 1 else 0
                // The combo flag is computed after the streak update, so the answer that reaches
                // five already counts.
                currentSerie.combo = combo()
                nbCombo += if (currentSerie.combo) 1 else 0
                // A combo adds one point: an answer scoring 1 during a combo adds 2.
                currentScore += (answerScore + if (currentSerie.combo) 1 else 0)
                UserManager.get().db().serieDao().insert(currentSerie)
                // Incremented after insert so the saved serie keeps its own order and newSerie
                // moves to the next one.
                ++order
                // Chains the next serie on another thread unless this was the last one.
                if (!last) newSerie(context)
                // Runs on this worker thread, not posted to the main thread.
                listener?.invoke()
            }.start()
        }
    }

    private fun checkAnswer(context: Context, userInput: String?) {
        val dao = KnowledgeDatabase.get(context).wordDao()
        // Candidate words for the serie's theme and letter; a null letter queries with an empty
        // letter.
        val matchingWords = dao.matchingWords(currentSerie.themeId, currentSerie.letter ?: "")
        // A missing input keeps this state
        currentSerie.state = Serie.STATE_SKIP
        // A null input stays STATE_SKIP and receives the joker word further down.
        if (userInput != null) {
            // An empty input, or one whose cleaned first letter differs from the serie letter,
            // is marked STATE_FALSE and shows the joker word.
            if (userInput.isEmpty() || clearForLevenshtein(userInput.first().toString()) != clearForLevenshtein(currentSerie.letter?.first().toString())) {
                currentSerie.state = Serie.STATE_FALSE
                val jokerWord = dao.jokerWord(currentSerie.themeId, currentSerie.letter ?: "")
                currentSerie.linkedWordId = jokerWord.id
                currentSerie.linkedWord = jokerWord.value
                currentSerie.linkedWordBonus = jokerWord.bonus
                return
            } else {
                // An exact match after clearForLevenshtein is tried before any fuzzy match.
                val rightWord = matchingWords.filter { clearForLevenshtein(it.value) == clearForLevenshtein(userInput) }
                if (rightWord.isNotEmpty()) {
                    val word = rightWord.first()
                    // A matched bonus word grades as STATE_RARE, which endSerie counts in
                    // bonusAnswers.
                    currentSerie.state = if (word.bonus) Serie.STATE_RARE else Serie.STATE_CORRECT
                    currentSerie.linkedWordId = word.id
                    currentSerie.linkedWord = word.value
                    currentSerie.linkedWordBonus = word.bonus
                    return
                } else {
                    // Allowed distance grows with the input length
                    var closer = Integer.MAX_VALUE
                    // Lengths 1–3 allow 0 edits, 4–5 allow 1 and 6 or more allow 2: "elephnt" (7)
                    // may match "elephant" at distance 1.
                    var rightLevesthein = 0
                    if(userInput.length > 3) rightLevesthein++
                    if(userInput.length > 5) rightLevesthein++

                    var bestMatch: Word? = null
                    for (word in matchingWords) {
                        val levenshteinDistance = Levenshtein.compute(clearForLevenshtein(userInput), clearForLevenshtein(word.value))
                        Log.d("Levenshtein", "${clearForLevenshtein(userInput)} vs ${clearForLevenshtein(word.value)} bonus : ${word.bonus}, distance : ${levenshteinDistance}")
                        // The strict < keeps the first word among equal distances.
                        if (levenshteinDistance <= rightLevesthein && levenshteinDistance < closer) {
                            closer = levenshteinDistance
                            bestMatch = word
                        }
                    }
                    // With no word within the allowed distance the answer becomes STATE_FALSE.
                    currentSerie.state = if(bestMatch != null) { if(bestMatch.bonus) Serie.STATE_RARE else Serie.STATE_CORRECT} else Serie.STATE_FALSE
                    Log.d("Levenshtein", "state ${currentSerie.state}, word bonus ${bestMatch?.bonus}")
                    bestMatch?.let {
                        currentSerie.linkedWordId = it.id
                        currentSerie.linkedWord = it.value
                        currentSerie.linkedWordBonus = it.bonus
                    }
                }
            }
        }
        // Any answer still without a linked word (skips and fuzzy misses) is shown the joker word.
        if (currentSerie.linkedWordId == 0L) {
            val jokerWord = dao.jokerWord(currentSerie.themeId, currentSerie.letter ?: "")
            currentSerie.linkedWordId = jokerWord.id
            currentSerie.linkedWord = jokerWord.value
            currentSerie.linkedWordBonus = jokerWord.bonus
        }
    }

    /**
     * Builds the view state of the running serie; currentSerie is lateinit, so this must follow a
     * newSerie.
     */
    fun gameModel(): GameModel {
        val gameModel = GameModel()
        var theme: Theme? = null
        // Title and description come from the theme in themeList with the serie's theme id; they
        // stay null when none matches.
        themeList?.let { themes ->
            themes.filter { it.id == currentSerie.themeId }.forEach { theme = it }
            gameModel.title = theme?.title
            gameModel.desc = theme?.desc
        }
        gameModel.letter = currentSerie.letter
        // Same threshold as combo(): true once five scoring answers are in a row.
        gameModel.combo = rawRightAnswers >= 5
        gameModel.score = currentScore
        gameModel.answerScore = answerScore
        return gameModel
    }

    fun prepareRewardModel(series: List<Serie>) {
        rewardModel(series)
    }

    /**
     * Derives the reward from stored series rather than from the live counters.
     */
    fun rewardModel(series: List<Serie>): RewardModel {
        val gameModel = RewardModel()

        gameModel.score = GameHelper.computeScore(series)
        gameModel.nbAnswers = series.size
        gameModel.nbCombo = series.fold(0) { acc, serie -> acc + if (serie.combo) 1 else 0 }

        return gameModel
    }

    /**
     * Uses the live counters, so it reflects only the series ended since newGame.
     */
    fun rewardModel(): RewardModel {
        val gameModel = RewardModel()

        gameModel.score = currentScore
        // order counts the ended series, which is the number of answers.
        gameModel.nbAnswers = order
        gameModel.nbCombo = nbCombo

        return gameModel
    }

    fun score(): Int {
        return currentScore
    }

    /**
     * Read by endSerie after rawRightAnswers has been updated for the current answer.
     */
    private fun combo(): Boolean {
        return rawRightAnswers >= 5
    }

    //region utils

    internal fun randomLetter(theme: Theme): String {
        // This local is the same set object as the stored entry, so removals below change the
        // stored set.
        val playedLetters = playedLetters[theme.id.toInt()]
        // When every letter of the theme has been drawn, the set is refilled from
        // wordCountByThemes and the draw is retried.
        if (playedLetters.isEmpty()) {
            this.playedLetters.put(theme.id.toInt(), mutableSetOf<WordCount>(*wordCountByThemes[theme.id.toInt()].toTypedArray()))
            return randomLetter(theme)
        } else {
            // Letters are weighted by their word counts, so letters with more words come up more
            // often.
            val countTotal = playedLetters.fold(0) { total: Int, item: WordCount ->
                total + item.count
            }
            // With letter counts [3, 2], countTotal is 5 and randomNumber is 0 to 4; values 0 to 2
            // pick the first letter and 3 to 4 pick the second.
            val randomNumber = (0..countTotal).random()
            // Running sum of counts; the first letter whose cumulative count exceeds randomNumber
            // is picked.
            var i = 0

            var letter = ""

            val iterator: Iterator<WordCount> = playedLetters.iterator()
            while (iterator.hasNext()) {
                val item = iterator.next()
                i += item.count
                if(randomNumber < i) {
                    letter = item.letter
                    // Removes the picked letter so it is not drawn again until the set is
                    // refilled.
                    playedLetters.remove(item)
                    break
                }
            }

            // Stores the set back under the theme id.
            this.playedLetters.put(theme.id.toInt(), playedLetters)
            Log.d("Random", "Theme ${theme.title} : Generate number $randomNumber with in 0 to $countTotal, letter found : $letter")
            return letter
        }
    }

    /**
     * Loads choosable themes for the user's XP level and language (default "en"), excluding
     * nothing more than the DAO does with the user's theme ids.
     */
    fun choiceThemes(context: Context, listener: (List<Theme>) -> Unit) {
        Thread {
            val level = XpManager.getLevel(xp = UserManager.get().currentUser.xp)
            val userThemes = UserManager.get().db().userThemeDao().themes().map { it.id }
            val language = UserManager.get().currentUser.language ?: "en"
            val themes = KnowledgeDatabase.get(context).themeDao().choiceTheme(level, language, userThemes)
            ThreadUtil.postInMainThread { listener(themes) }
        }.start()
    }


    /**
     * Fetches the joker word for the current theme and letter and returns it on the main thread.
     */
    fun jokerRightAnswer(context: Context, listener: (Word) -> Unit) {
        Thread {
            val word = KnowledgeDatabase.get(context).wordDao().jokerWord(currentSerie.themeId, currentSerie.letter ?: "")
            ThreadUtil.postInMainThread { listener(word) }
        }.start()
    }

    /**
     * Gets the joker word first, then the fake words on another thread, so the list holds the
     * right answer plus the fakes.
     */
    fun jokerFourAnswers(context: Context, listener: (List<Word>) -> Unit) {
        jokerRightAnswer(context) { word ->
            Thread {
                val language = UserManager.get().currentUser.language
                val words = KnowledgeDatabase.get(context).wordDao().fakeWord(currentSerie.themeId, currentSerie.letter ?: "", language ?: "en")
                val wordsToAdd = mutableListOf(word)
                wordsToAdd.addAll(words)
                // Shuffling places the right word at a random position among the choices.
                wordsToAdd.shuffle()
                ThreadUtil.postInMainThread { listener(wordsToAdd) }
            }.start()
        }
    }

    /**
     * Saves each selected theme, then increments the unlock-theme achievement once per selected
     * theme.
     */
    fun addUserChoiceTheme(context: Context, themesSelectedId: List<Long>) {
        themesSelectedId.forEach {
            get().userChoiceTheme(context, UserTheme(it))
        }
        val achievementManager = AchievementsManager.get()
        // The increments run only when this callback supplies the achievement id.
        achievementManager.achievementIdUnlockTheme(context, null) { achievementId ->
            themesSelectedId.forEach {
                achievementManager.incrementAchievement(context, it, achievementId, setOf("1"))
            }
        }
    }

    /**
     * Member extension, so inside this class it is used over the standard random(); it excludes
     * endInclusive: (0..4).random() calls nextInt(4) and gives 0 to 3, and nextInt needs start
     * below endInclusive.
     */
    fun ClosedRange<Int>.random(): Int = Random().nextInt(endInclusive - start) + start
    //endregion

    //region Listener
    interface OnGameReadyListener {
        fun onError()
        fun onGameReady()
        fun onSerieReady(first: Boolean)
    }
    /**
     * Receives onGameReady, onSerieReady and onError, each posted to the main thread.
     */
    private var onGameReadyListener: GameManager.OnGameReadyListener? = null
    /**
     * Returns this so the setter can be chained after get().
     */
    fun gameReadListener(listener: GameManager.OnGameReadyListener?): GameManager {
        onGameReadyListener = listener
        return this
    }
    //endregion

    //region Getter
    fun getThemes(): List<Theme> = themeList ?: listOf()
    //endregion

    fun userChoiceTheme(context: Context, userTheme: UserTheme) {
        // Stores the user theme and then updates the profile's theme number on the same worker
        // thread.
        Thread {
            UserManager.get().db().userThemeDao().theme(userTheme)
            LocalyticsProfileManager.get(context).updateThemeNumber(context)
        }.start()
    }

    /**
     * Reports the final score, then loads the game's series on an io thread and tags a Question on
     * the main thread.
     */
    fun tagResult(context: Context) {
        // The counters passed to Question are read when the series arrive, after this call
        // returns.
        LocalyticsProfileManager.get(context).endGame(currentScore)

        get().series()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe { series ->
                Question(series, order, rawRightAnswers, currentScore, bonusAnswers, nbCombo).tag()
            }
    }
}
