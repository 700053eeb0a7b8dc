/*
 * Manages per-theme achievements by reading theme, pack and achievement definitions from the
 * knowledge database and the player's progress records from the user database, then merging them
 * into UI models. Progress is stored as a semicolon-joined set of item ids for each theme and
 * achievement. incrementAchievement adds items, detects completion, sets a gift flag and raises
 * the notification count, while openAchievementGift clears the flag and credits coins and
 * experience. Nearly every method does its database work on a new thread and posts results to the
 * main thread, and the shared notification LiveData is seeded by observeNotificationCount.
 */
package com.lorrolio.sdk.data.manager

import android.arch.lifecycle.MutableLiveData
import android.arch.lifecycle.Observer
import android.content.Context
import android.support.v7.app.AppCompatActivity
import com.lorrolio.sdk.data.analytics.Localytics
import com.lorrolio.sdk.data.analytics.models.Achievements
import com.lorrolio.sdk.data.db.knowledge.KnowledgeDatabase
import com.lorrolio.sdk.data.db.user.model.Serie
import com.lorrolio.sdk.data.db.user.model.ThemeAchievementProgress
import com.lorrolio.sdk.data.db.user.uimodel.ThemeAchievementModel
import com.lorrolio.sdk.data.db.user.uimodel.ThemeModel
import com.lorrolio.sdk.data.db.user.uimodel.ThemePackModel
import com.gardenor.util.thread.ThreadUtil.postInMainThread

/**
 * Holds state shared by every caller of the singleton: a cached total and LiveData counts. The
 * constructor is private, so instances come only from get().
 */
class AchievementsManager private constructor() {

    /**
     * Cached product of theme count and achievements per theme. It is null until the first
     * getTotalAchievementsCount computes it, and after that it is never recomputed, even if the
     * language changes.
     */
    private var totalAchievementsCount: Int? = null
    /**
     * Number of achievements with an unopened gift. It stays null until observeNotificationCount
     * loads it, and incrementAchievement and openAchievementGift change it only when it already
     * holds a value.
     */
    internal val notificationCount = MutableLiveData<Int>()

    /**
     * Builds the pack list for the current user's language on a worker thread and delivers it on
     * the main thread. Packs whose levelRequired is null are left out, and addThemesToPack then
     * fills each kept pack with its themes.
     */
    fun getPlayerThemePacks(context: Context, listener: (List<ThemePackModel>) -> Unit) {
        Thread {
            val user = UserManager.get().currentUser
            val lang = LanguageManager.get(context).getLanguage(user).code
            val dbPacks = KnowledgeDatabase.get(context).themePackDao().getThemePacks(lang)
            val packs: MutableList<ThemePackModel> = arrayListOf()
            dbPacks.forEach {
                val levelRequired = it.levelRequired

                if (levelRequired != null) {
                    packs.add(ThemePackModel(it.id, it.title, levelRequired))
                }
            }

            // Runs on this worker thread, since addThemesToPack queries both databases directly.
            addThemesToPack(context, lang, packs)

            postInMainThread {
                listener.invoke(packs)
            }
        }.start()
    }

    /**
     * When the total is cached, the listener runs at once on the caller's thread; otherwise it
     * runs later on the main thread. Example: 12 themes in the language and 5 achievements per
     * theme give 60. Calls made before the first computation finishes each start their own query.
     */
    fun getTotalAchievementsCount(context: Context, listener: ((Int) -> Unit)) {
        if (totalAchievementsCount != null) {
            listener.invoke(totalAchievementsCount!!)
        }

        if (totalAchievementsCount == null) {
            Thread(Runnable {
                val user = UserManager.get().currentUser
                val lang = LanguageManager.get(context).getLanguage(user)
                val database = KnowledgeDatabase.get(context)
                val themeCount = database.themeDao().count(lang.code)
                val achievementCount = database.themeAchievementDao().getAchievementsCount(lang.code)

                // Counts every theme as having the full achievement set, so the total is themes
                // times achievements.
                totalAchievementsCount = themeCount * achievementCount

                postInMainThread {
                    listener.invoke(totalAchievementsCount!!)
                }
            }).start()
        }
    }

    private val completedAchievementsCount = MutableLiveData<Int>()

    /**
     * When the LiveData holds no value, the completed count for the user's language is read in the
     * background and handed straight to the listener on the main thread, without being stored. The
     * observer is bound to the activity's lifecycle and forwards any non-null value the LiveData
     * holds.
     */
    fun observeCompletedAchievementsCount(activity: AppCompatActivity, listener: ((Int) -> Unit)) {
        if (completedAchievementsCount.value == null) {
            Thread(Runnable {
                val user = UserManager.get().currentUser
                val count = UserManager.get().db().themeAchievementProgressDao().completedCount(LanguageManager.get(activity).getLanguage(user).code)

                postInMainThread {
                    listener.invoke(count)
                }
            }).start()
        }

        completedAchievementsCount.observe(activity, Observer { count ->
            count?.let {
                listener.invoke(count)
            }
        })
    }

    /**
     * Lists every achievement of the current language as a model for one theme, filling in
     * progress and gift state from a saved record when there is one. Achievements with no record
     * keep the model's default count and gift values.
     */
    fun getThemeAchievements(context: Context,
                             themeId: Long,
                             listener: (List<ThemeAchievementModel>) -> Unit) {
        Thread {
            val user = UserManager.get().currentUser
            val achievements = KnowledgeDatabase.get(context).themeAchievementDao().getAchievements(LanguageManager.get(context).getLanguage(user).code)
            val result: MutableList<ThemeAchievementModel> = arrayListOf()
            // Loaded once and searched for each achievement below, instead of being queried per
            // achievement.
            val progresses = UserManager.get().db().themeAchievementProgressDao().achievementsProgressForTheme(
                    themeId)

            achievements.forEach { achievement ->
                val model = ThemeAchievementModel(achievement.id,
                        themeId,
                        achievement.title,
                        true,
                        achievement.coinCoint,
                        achievement.gemCount)
                // countMax is the target number of items; count below is how many have been
                // collected so far.
                model.countMax = achievement.count

                val progress = progresses.firstOrNull {
                    it.themeAchievementId == achievement.id
                }

                if (progress != null) {
                    // Progress is the number of semicolon-separated ids, so "3;7;12" gives 3; the
                    // record's stored count field is not used.
                    model.count = progress.itemList.split(";").size
                    model.giftAvailable = progress.giftAvailable
                }

                result.add(model)
            }


            postInMainThread {
                listener.invoke(result)
            }
        }.start()
    }

    /**
     * Rebuilds achievement progress from data already in the user database: unlocked themes and
     * recorded series. Running it again adds no duplicate items, because incrementAchievement
     * merges items as a set. The listener runs on this worker thread and can run before the writes
     * finish, since each id lookup and each increment starts its own thread.
     */
    fun initAchievements(context: Context, listener: (Boolean) -> Unit) {
        Thread {
            val database = KnowledgeDatabase.get(context)

            // Themes open to everyone count as unlocked with item "1". gift is false here, so
            // completing these creates no gift and no notification.
            database.themeDao().themesWithNoLevelRequired().forEach theme@{ theme ->
                theme.language?.let {
                    achievementIdUnlockTheme(context, it) { id ->
                        incrementAchievement(context, theme.id, id, setOf(1.toString()), false)
                    }
                }
            }

            // Themes the user unlocked use the default gift of true. theme.language may be null
            // here, and then the id lookup falls back to the current user's language.
            UserManager.get().db().userThemeDao().themes().forEach { userTheme ->
                database.themeDao().theme(userTheme.id)?.let { theme ->
                    achievementIdUnlockTheme(context, theme.language) { id ->
                        incrementAchievement(context, theme.id, id, setOf(1.toString()))
                    }
                }
            }

            val series = UserManager.get().db().serieDao().series()

            // Each map goes from theme id to a set of string ids; plus returns a new set, so
            // duplicates collapse. Example: a RARE serie with themeId 5, game 2 and linkedWordId
            // 40 adds "2" to the game map and "40" to both word maps for theme 5.
            val serieGameCountMap: MutableMap<Long, Set<String>> = mutableMapOf()
            val serieWordCountMap: MutableMap<Long, Set<String>> = mutableMapOf()
            val serieRareWordCountMap: MutableMap<Long, Set<String>> = mutableMapOf()

            series.forEach { serie ->
                val wordIds = serieGameCountMap[serie.themeId] ?: mutableSetOf()
                serieGameCountMap.put(serie.themeId, wordIds.plus(serie.game.toString()))

                // Only correct or rare series count as found words, and rare ones also count
                // toward the rare-word achievement.
                if (serie.state == Serie.STATE_RARE || serie.state == Serie.STATE_CORRECT) {
                    val wordIds = serieWordCountMap[serie.themeId] ?: mutableSetOf()
                    serieWordCountMap.put(serie.themeId, wordIds.plus(serie.linkedWordId.toString()))

                    if (serie.state == Serie.STATE_RARE) {
                        val wordIds = serieRareWordCountMap[serie.themeId] ?: mutableSetOf()
                        serieRareWordCountMap.put(serie.themeId, wordIds.plus(serie.linkedWordId.toString()))
                    }
                }
            }

            // Each map becomes one increment per theme with the whole set. Themes missing from the
            // knowledge database, or with no language, are skipped.
            serieGameCountMap.forEach theme@{ mapEntry ->
                val theme = database.themeDao().theme(mapEntry.key)
                if (theme != null) {
                    theme.language?.let {
                        achievementIdPlay10Times(it, context) { id ->
                            incrementAchievement(context, mapEntry.key, id, mapEntry.value)
                        }
                    }
                }
            }

            serieWordCountMap.forEach theme@{ mapEntry ->
                val theme = database.themeDao().theme(mapEntry.key)
                if (theme != null) {
                    theme.language?.let {
                        achievementIdPlay50Times(it, context) { id ->
                            incrementAchievement(context, mapEntry.key, id, mapEntry.value)
                        }
                    }
                }
            }

            serieRareWordCountMap.forEach theme@{ mapEntry ->
                val theme = database.themeDao().theme(mapEntry.key)
                if (theme != null) {
                    theme.language?.let {
                        achievementIdFound10Rares(it, context) { id ->
                            incrementAchievement(context, mapEntry.key, id, mapEntry.value)
                        }
                    }
                }
            }

            listener.invoke(true)
        }.start()
    }

    /**
     * Resolves the unlock-theme id off the main thread, because a null language means reading the
     * current user's language first. The id is then delivered on the main thread.
     */
    fun achievementIdUnlockTheme(context: Context,
                                 language: String? = null,
                                 listener: (Long) -> Unit) {

        Thread {
            val currentLanguage = language
                    ?: LanguageManager.get(context).getLanguage(UserManager.get().currentUser).code

            postInMainThread {
                listener.invoke(achievementIdUnlockTheme(currentLanguage))
            }
        }.start()
    }

    /**
     * Maps a language code to the unlock-theme achievement id and returns 0 for a code that
     * matches no branch.
     */
    fun achievementIdUnlockTheme(currentLanguage: String?): Long {
        return when (currentLanguage) {
            "" -> {
                4
            }

            "" -> {
                5
            }

            "" -> {
                6
            }

            "" -> {
                7
            }

            "" -> {
                8
            }

            else -> {
                0
            }
        }
    }

    /**
     * Same language-to-id lookup for the play-ten-times achievement, but with no else branch. For
     * an unmatched code the listener is never called, so no increment follows.
     */
    fun achievementIdPlay10Times(
            language: String? = null,
            context: Context,
            listener: (Long) -> Unit) {
        Thread {
            val currentLanguage = language
                    ?: LanguageManager.get(context).getLanguage(UserManager.get().currentUser).code

            when (currentLanguage) {
                "" -> {
                    postInMainThread {
                        listener.invoke(9)
                    }
                }

                "" -> {
                    postInMainThread {
                        listener.invoke(10)
                    }
                }

                "" -> {
                    postInMainThread {
                        listener.invoke(11)
                    }
                }

                "" -> {
                    postInMainThread {
                        listener.invoke(12)
                    }
                }

                "" -> {
                    postInMainThread {
                        listener.invoke(13)
                    }
                }

                "" -> {
                    postInMainThread {
                        listener.invoke(1)
                    }
                }
            }
        }.start()
    }

    /**
     * Same pattern for the fifty-words achievement, fed from correct and rare series; an unmatched
     * code calls no listener.
     */
    fun achievementIdPlay50Times(language: String? = null,
                                 context: Context,
                                 listener: (Long) -> Unit) {
        Thread {
            val currentLanguage = language
                    ?: LanguageManager.get(context).getLanguage(UserManager.get().currentUser).code

            when (currentLanguage) {
                "" -> {
                    postInMainThread {
                        listener.invoke(14)
                    }
                }

                "" -> {
                    postInMainThread {
                        listener.invoke(15)
                    }
                }

                "" -> {
                    postInMainThread {
                        listener.invoke(16)
                    }
                }

                "" -> {
                    postInMainThread {
                        listener.invoke(17)
                    }
                }

                "" -> {
                    postInMainThread {
                        listener.invoke(18)
                    }
                }

                "" -> {
                    postInMainThread {
                        listener.invoke(3)
                    }
                }
            }
        }.start()
    }

    /**
     * Same pattern for the ten-rares achievement, fed from rare series only; an unmatched code
     * calls no listener.
     */
    fun achievementIdFound10Rares(language: String? = null,
                                  context: Context,
                                  listener: (Long) -> Unit) {
        Thread {
            val currentLanguage = language
                    ?: LanguageManager.get(context).getLanguage(UserManager.get().currentUser).code

            when (currentLanguage) {
                "" -> {
                    postInMainThread {
                        listener.invoke(19)
                    }
                }

                "" -> {
                    postInMainThread {
                        listener.invoke(20)
                    }
                }

                "" -> {
                    postInMainThread {
                        listener.invoke(21)
                    }
                }

                "" -> {
                    postInMainThread {
                        listener.invoke(22)
                    }
                }

                "" -> {
                    postInMainThread {
                        listener.invoke(23)
                    }
                }

                "" -> {
                    postInMainThread {
                        listener.invoke(2)
                    }
                }
            }
        }.start()
    }

    /**
     * Merges items into the stored progress for one theme and achievement on a worker thread. An
     * empty set does nothing, and so does an achievement id missing from the knowledge database or
     * one with no language.
     */
    fun incrementAchievement(context: Context,
                             themeId: Long,
                             themeAchievementId: Long,
                             items: Set<String>,
                             gift: Boolean = true) {
        if (!items.isEmpty()) {
            Thread {
                val dao = UserManager.get().db().themeAchievementProgressDao()
                val database = KnowledgeDatabase.get(context)

                val achievement = database.themeAchievementDao().getAchievements(themeAchievementId)

                if (achievement != null) {
                    achievement.language?.let { language ->

                        var progress = dao.achievementsProgressForThemeAchievement(themeId, themeAchievementId)
                        var couldCreate: Boolean
                        val set: MutableSet<String>

                        if (progress == null) {
                            progress = ThemeAchievementProgress(
                                    language,
                                    themeId,
                                    themeAchievementId,
                                    items.joinToString(";"),
                                    items.size,
                                    achievement.count
                            )

                            set = items.toMutableSet()
                            // couldCreate marks that this call changed the progress, and
                            // completion is checked only in that case.
                            couldCreate = true

                        } else {
                            set = progress.itemList.split(";").toMutableSet()

                            couldCreate = false

                            // Add not already present data
                            if (set.size < achievement.count) {
                                // Every new item is added, even past the target. Example: a target
                                // of 10 with 9 stored ids and two new ones gives 11 stored ids and
                                // completes the achievement.
                                items.forEach {
                                    if (!set.contains(it)) {
                                        set.add(it)
                                        couldCreate = true
                                    }
                                }
                            }
                        }

                        progress.itemList = set.joinToString(";")
                        progress.count = set.size

                        if (couldCreate) {
                            // Add a gift if the achievement is completed
                            val completed = set.size >= achievement.count
                            if (completed) {
                                // With gift false, as initAchievements passes for open themes,
                                // completion leaves no gift to open.
                                progress.giftAvailable = gift

                                // The analytics event is tagged only when both the theme and its
                                // pack are found. Its last argument is NO here and YES in
                                // openAchievementGift.
                                database.themeDao().theme(themeId)?.let { theme ->
                                    theme.themePack?.let {
                                        database.themePackDao().themePack(it)
                                    }?.let { pack ->
                                        Achievements(pack.title,
                                                theme.title,
                                                achievement.localyticsTitle,
                                                achievement.gemCount,
                                                achievement.coinCoint,
                                                Localytics.Constants.NO).tag()
                                    }
                                }

                                if (gift) {
                                    // Increment notification
                                    postInMainThread {
                                        // The count is read and written on the main thread, which
                                        // LiveData's value setter requires. Nothing changes if the
                                        // count was never loaded.
                                        val count = notificationCount.value
                                        if (count != null) {
                                            notificationCount.value = count + 1

                                            LocalyticsProfileManager.get(context).updateGiftAvailable(count + 1)
                                        }
                                    }
                                }
                            }
                        }

                        // The record is written on every call, even when no item was added.
                        dao.insert(progress)
                    }
                }
            }.start()
        }
    }

    /**
     * Registers the observer first and then loads the count only if none is held yet, so setting
     * it on the main thread reaches this observer. Each non-null value also updates the gift count
     * in the analytics profile.
     */
    fun observeNotificationCount(activity: AppCompatActivity, listener: (Int) -> Unit) {
        notificationCount.observe(activity, Observer { count ->
            count?.let {
                listener.invoke(count)

                LocalyticsProfileManager.get(activity).updateGiftAvailable(count)
            }
        })

        if (notificationCount.value == null) {
            Thread {
                val user = UserManager.get().currentUser
                val count = UserManager.get().db().themeAchievementProgressDao().notificationCount(LanguageManager.get(activity).getLanguage(user).code)

                postInMainThread {
                    notificationCount.value = count
                }
            }.start()
        }
    }

    /**
     * Opens a pending gift on a worker thread: it clears the flag, saves the record, credits
     * coins, and credits gemCount through addXp. The listener gets true only when a saved record
     * had a gift waiting; otherwise nothing changes and it gets false.
     */
    fun openAchievementGift(context: Context,
                            packTitle: String,
                            themeTitle: String,
                            themeAchievement: ThemeAchievementModel,
                            listener: (Boolean) -> Unit) {
        Thread {
            val dao = UserManager.get().db().themeAchievementProgressDao()
            val progress = dao.achievementsProgressForThemeAchievement(themeAchievement.themeId, themeAchievement.id)

            var processed = false

            if (progress != null) {
                if (progress.giftAvailable) {
                    progress.giftAvailable = false
                    processed = true

                    // The count is read on this worker thread but the decrement is posted to the
                    // main thread. The decrement is skipped when the count was never loaded.
                    val count = notificationCount.value
                    if (count != null) {
                        postInMainThread {
                            notificationCount.value = count - 1

                            LocalyticsProfileManager.get(context).updateGiftAvailable(count - 1)
                        }
                    }

                    val user = UserManager.get()
                    // The cleared flag is saved before coins and experience are added.
                    dao.insert(progress)

                    if (themeAchievement.coinCount > 0) {
                        user.addCoins(themeAchievement.coinCount)
                    }
                    if (themeAchievement.gemCount > 0) {
                        user.addXp(themeAchievement.gemCount)
                    }

                    Achievements(packTitle,
                            themeTitle,
                            themeAchievement.localyticsTitle,
                            themeAchievement.gemCount,
                            themeAchievement.coinCount,
                            Localytics.Constants.YES).tag()
                }
            }

            postInMainThread {
                listener.invoke(processed)
            }
        }.start()
    }


    /**
     * Called on the worker thread of getPlayerThemePacks and changes the given packs in place. It
     * builds one model per theme in languageCode but takes the achievement count per theme from
     * the current user's language.
     */
    private fun addThemesToPack(context: Context, languageCode: String, packs: MutableList<ThemePackModel>) {
        val user = UserManager.get().currentUser

        val database = KnowledgeDatabase.get(context)
        val themes = database.themeDao().themes(languageCode)
        val unlockedThemes = UserManager.get().db().userThemeDao().themes()
        val achievementPerTheme = database.themeAchievementDao().getAchievementsCount(
                LanguageManager.get(context).getLanguage(user).code)

        themes.forEach { theme ->
            // Create new ThemeModel
            var progress = 0
            var giftCount = 0

            // Level 1 themes are always unlocked; any other theme is unlocked only when its id is
            // among the user's unlocked themes.
            val themeModel: ThemeModel? = when (theme.levelRequirement) {
                1 -> ThemeModel(theme.id, theme.title, true)
                else -> {
                    var unlocked = false
                    unlockedThemes.forEach {
                        if (theme.id == it.id) {
                            unlocked = true
                            // return@forEach ends only this lambda call, so the loop goes on over
                            // the rest. The result is unaffected because unlocked stays true.
                            return@forEach
                        }
                    }
                    if (unlocked) ThemeModel(theme.id, theme.title, true)
                    else ThemeModel(theme.id, theme.title, false)
                }
            }

            themeModel?.let {
                // Set progress max value
                it.progressMax = achievementPerTheme

                // Get progress and giftcount
                val progresses = UserManager.get().db().themeAchievementProgressDao().achievementsProgressForTheme(theme.id)

                // progress counts the achievements that isCompleted accepts for their item count
                // and countMax, and giftCount counts unopened gifts.
                progresses.forEach { progressItem ->
                    if (ThemeAchievementModel.isCompleted(progressItem.itemList.split(";").size, progressItem.countMax)) {
                        progress++
                    }
                    if (progressItem.giftAvailable) {
                        giftCount++
                    }
                }

                // Set progress and gift count
                it.progress = progress
                it.giftCount = giftCount

                // Add themeModel to correct Pack
                for (pack in packs) {
                    val packdId = pack.id
                    val themePack = theme.themePack
                    if (themePack != null && packdId == themePack) {
                        if (it.unlocked) {
                            pack.themes.add(0, it)
                        } else {
                            pack.themes.add(it)
                        }

                        break
                    }
                }
            }
        }
    }

    companion object {

        /**
         * Volatile together with the synchronized second check yields one instance even when get
         * is first called from several threads at once.
         */
        @Volatile
        private var instance: AchievementsManager? = null

        /**
         * Lazy singleton with a double check, so the lock is taken only while no instance exists.
         */
        fun get(): AchievementsManager =
                instance ?: synchronized(this) {
                    instance ?: AchievementsManager().also { instance = it }
                }
    }
}
