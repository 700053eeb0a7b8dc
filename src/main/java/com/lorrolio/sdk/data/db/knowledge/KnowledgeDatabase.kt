/*
 * Room database holding countries, languages, letters, themes, theme achievements, words and theme
 * packs, with one DAO accessor per table that Room implements. The companion object builds a
 * single instance from the given context on first use and returns that same object to every later
 * caller, so all DAOs share it. init only forces that first build ahead of time.
 */
package com.lorrolio.sdk.data.db.knowledge

import android.arch.persistence.room.Database
import android.arch.persistence.room.Room
import android.arch.persistence.room.RoomDatabase
import android.content.Context
import com.lorrolio.sdk.data.db.knowledge.dao.CountryDao
import com.lorrolio.sdk.data.db.knowledge.dao.LanguageDao
import com.lorrolio.sdk.data.db.knowledge.dao.LetterDao
import com.lorrolio.sdk.data.db.knowledge.dao.ThemeAchievementDao
import com.lorrolio.sdk.data.db.knowledge.dao.ThemeDao
import com.lorrolio.sdk.data.db.knowledge.dao.ThemePackDao
import com.lorrolio.sdk.data.db.knowledge.dao.WordDao
import com.lorrolio.sdk.data.db.knowledge.model.Country
import com.lorrolio.sdk.data.db.knowledge.model.Language
import com.lorrolio.sdk.data.db.knowledge.model.Letter
import com.lorrolio.sdk.data.db.knowledge.model.Theme
import com.lorrolio.sdk.data.db.knowledge.model.ThemeAchievement
import com.lorrolio.sdk.data.db.knowledge.model.ThemePack
import com.lorrolio.sdk.data.db.knowledge.model.Word

@Database(
        entities = [Country::class, Language::class, Letter::class, Theme::class, ThemeAchievement::class, Word::class, ThemePack::class],
        version = 1,
        exportSchema = false
)
abstract class KnowledgeDatabase : RoomDatabase() {

    abstract fun countryDao(): CountryDao

    abstract fun languageDao(): LanguageDao

    abstract fun letterDao(): LetterDao

    abstract fun themeDao(): ThemeDao

    abstract fun wordDao(): WordDao

    abstract fun themeAchievementDao(): ThemeAchievementDao

    abstract fun themePackDao(): ThemePackDao

    companion object {

        /**
         * File name Room opens or creates; changing it makes the app open a different, empty
         * database.
         */
        const val DB_NAME = "knowledge_database.db"
        const val DB_VERSION = 5

        @Volatile
        private var INSTANCE: KnowledgeDatabase? = null

        fun get(context: Context): KnowledgeDatabase {
            // The outer check skips the lock once the instance exists; the inner check, under the
            // lock, stops two threads that both saw null from each building a database.
            if (INSTANCE == null) {
                synchronized(this) {
                    if (INSTANCE == null) {
                        INSTANCE = Room
                                .databaseBuilder(context, KnowledgeDatabase::class.java, DB_NAME)
                                .build()
                    }
                }
            }
            return INSTANCE ?: throw IllegalStateException("Cannot instantiate KnowledgeManager")
        }

        fun init(context: Context) {
            get(context)
        }
    }
}
