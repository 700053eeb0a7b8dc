/*
 * Declares the Room database holding user-side tables: theme achievement progress, users, series,
 * games and user themes. Room generates the implementation and each DAO accessor, and callers
 * reach a table only through its DAO.
 */
package com.lorrolio.sdk.data.db.user

import android.arch.persistence.room.Database
import android.arch.persistence.room.RoomDatabase
import com.lorrolio.sdk.data.db.user.dao.GameDao
import com.lorrolio.sdk.data.db.user.dao.SerieDao
import com.lorrolio.sdk.data.db.user.dao.ThemeAchievementProgressDao
import com.lorrolio.sdk.data.db.user.dao.UserDao
import com.lorrolio.sdk.data.db.user.dao.UserThemeDao
import com.lorrolio.sdk.data.db.user.model.Game
import com.lorrolio.sdk.data.db.user.model.Serie
import com.lorrolio.sdk.data.db.user.model.ThemeAchievementProgress
import com.lorrolio.sdk.data.db.user.model.User
import com.lorrolio.sdk.data.db.user.model.UserTheme

/**
 * Schema version 2 with no exported schema file; changing any entity without raising this version
 * makes Room fail when it opens the existing database.
 */
@Database(entities = [(ThemeAchievementProgress::class), (User::class), (Serie::class), (Game::class), (UserTheme::class)], version = 2, exportSchema = false)
abstract class UserDatabase : RoomDatabase() {
    companion object {
        /**
         * File name passed to the Room builder; changing it opens a different, empty database
         * file.
         */
        const val DB_NAME = "user_database.db"
    }

    abstract fun themeAchievementProgressDao(): ThemeAchievementProgressDao
    abstract fun userDao(): UserDao
    abstract fun serieDao(): SerieDao
    abstract fun gameDao(): GameDao
    abstract fun userThemeDao(): UserThemeDao
}
