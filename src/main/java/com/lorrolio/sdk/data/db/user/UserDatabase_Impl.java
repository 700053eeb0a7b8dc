/*
 * Builds and opens the player's database through Room. createOpenHelper wraps a RoomOpenHelper
 * delegate that creates, drops, validates and opens the five tables, and then hands the configured
 * helper back to Room. clearAllTables empties every table in one transaction with foreign-key
 * checks relaxed. Each DAO getter builds its DAO, with this database as the argument, on first use
 * and returns that same instance afterwards.
 */
package com.lorrolio.sdk.data.db.user;

import android.arch.persistence.db.SupportSQLiteDatabase;
import android.arch.persistence.db.SupportSQLiteOpenHelper;
import android.arch.persistence.room.DatabaseConfiguration;
import android.arch.persistence.room.InvalidationTracker;
import android.arch.persistence.room.RoomOpenHelper;
import android.arch.persistence.room.util.TableInfo;

import com.lorrolio.sdk.data.db.user.dao.GameDao;
import com.lorrolio.sdk.data.db.user.dao.GameDao_Impl;
import com.lorrolio.sdk.data.db.user.dao.SerieDao;
import com.lorrolio.sdk.data.db.user.dao.SerieDao_Impl;
import com.lorrolio.sdk.data.db.user.dao.ThemeAchievementProgressDao;
import com.lorrolio.sdk.data.db.user.dao.ThemeAchievementProgressDao_Impl;
import com.lorrolio.sdk.data.db.user.dao.UserDao;
import com.lorrolio.sdk.data.db.user.dao.UserDao_Impl;
import com.lorrolio.sdk.data.db.user.dao.UserThemeDao;
import com.lorrolio.sdk.data.db.user.dao.UserThemeDao_Impl;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;

/**
 * Database of the player's own tables (ThemeAchievementProgress, User, Serie, Game, UserTheme), at
 * schema version 2. Version 1 had the same tables without ThemeAchievementProgress, which
 * UserManager.MIGRATION_1_2 creates with the same columns and indexes as createAllTables below.
 */
@SuppressWarnings("unchecked")
public class UserDatabase_Impl extends UserDatabase {
  /**
   * Each DAO field is volatile, so the unlocked first read in its getter sees a DAO fully built by
   * another thread.
   */
  private volatile ThemeAchievementProgressDao _themeAchievementProgressDao;

  private volatile UserDao _userDao;

  private volatile SerieDao _serieDao;

  private volatile GameDao _gameDao;

  private volatile UserThemeDao _userThemeDao;

  /**
   * Room calls this to get the helper that opens the file. The delegate's version 2 is compared
   * with the version stored in the file to choose between creating, migrating and simply opening.
   */
  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // The hash written by createAllTables must equal the first hash passed at the end of this call.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(2) {
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        // The composite primary key (themeId, themeAchievementId) allows one progress row per
        // achievement within a theme; each key column also gets its own non-unique index.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `ThemeAchievementProgress` (`language` TEXT NOT NULL, `themeId` INTEGER NOT NULL, `themeAchievementId` INTEGER NOT NULL, `itemList` TEXT NOT NULL, `count` INTEGER NOT NULL, `countMax` INTEGER NOT NULL, `giftAvailable` INTEGER NOT NULL, PRIMARY KEY(`themeId`, `themeAchievementId`))");
        // This index has no IF NOT EXISTS, so the statement assumes a fresh file where the table
        // was just created.
        _db.execSQL("CREATE  INDEX `index_ThemeAchievementProgress_themeId` ON `ThemeAchievementProgress` (`themeId`)");
        _db.execSQL("CREATE  INDEX `index_ThemeAchievementProgress_themeAchievementId` ON `ThemeAchievementProgress` (`themeAchievementId`)");
        // AUTOINCREMENT ids are never reused, even after rows are deleted.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `User` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `email` TEXT, `country` TEXT, `language` TEXT, `xp` INTEGER NOT NULL, `coins` INTEGER NOT NULL, `pictureUrl` TEXT, `music` INTEGER NOT NULL, `soundEffects` INTEGER NOT NULL, `displayJokerTimeTuto` INTEGER NOT NULL, `displayJokerAnswerTuto` INTEGER NOT NULL, `displayJokerChoiceTuto` INTEGER NOT NULL, `authToken` TEXT, `pseudo` TEXT NOT NULL)");
        // A serie's game must name an existing Game row while foreign keys are on.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `Serie` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `state` INTEGER NOT NULL, `linkedWordId` INTEGER NOT NULL, `linkedWord` TEXT, `linkedWordBonus` INTEGER NOT NULL, `beginDate` INTEGER, `endDate` INTEGER, `letter` TEXT, `game` INTEGER NOT NULL, `userInput` TEXT, `combo` INTEGER NOT NULL, `themeTitle` TEXT NOT NULL, `order` INTEGER NOT NULL, `themeId` INTEGER NOT NULL, FOREIGN KEY(`game`) REFERENCES `Game`(`id`) ON UPDATE NO ACTION ON DELETE NO ACTION )");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `Game` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `date` INTEGER NOT NULL)");
        // A separate non-unique index on Game.id, the column that Serie.game points at;
        // validateMigration expects it under this exact name.
        _db.execSQL("CREATE  INDEX `index_Game_id` ON `Game` (`id`)");
        // UserTheme stores only ids, one row per id because id is the primary key.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `UserTheme` (`id` INTEGER NOT NULL, PRIMARY KEY(`id`))");
        // room_master_table holds the schema identity hash that RoomOpenHelper reads on later
        // opens to check the file against this code.
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, \"a034181ce74e913839bac325a61d32ef\")");
      }

      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        _db.execSQL("DROP TABLE IF EXISTS `ThemeAchievementProgress`");
        _db.execSQL("DROP TABLE IF EXISTS `User`");
        _db.execSQL("DROP TABLE IF EXISTS `Serie`");
        _db.execSQL("DROP TABLE IF EXISTS `Game`");
        _db.execSQL("DROP TABLE IF EXISTS `UserTheme`");
      }

      @Override
      protected void onCreate(SupportSQLiteDatabase _db) {
        // Runs only when the file is first created, after createAllTables; each registered
        // callback gets onCreate in list order, and a null list means none were registered.
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onCreate(_db);
          }
        }
      }

      @Override
      public void onOpen(SupportSQLiteDatabase _db) {
        // Keeps the opened connection on the database object before foreign keys are switched on
        // and the callbacks see it.
        mDatabase = _db;
        // Serie references Game, and SQLite enforces foreign keys only when switched on per
        // connection.
        _db.execSQL("PRAGMA foreign_keys = ON");
        // Sets up change tracking on this connection so that writes to the tracked tables can be
        // reported to observers.
        internalInitInvalidationTracker(_db);
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onOpen(_db);
          }
        }
      }

      /**
       * Runs after the migrations: every table must then look exactly as createAllTables makes it,
       * or opening fails.
       */
      @Override
      protected void validateMigration(SupportSQLiteDatabase _db) {
        // Each Column holds the name, SQL type, NOT NULL flag and position in the primary key,
        // with 0 meaning not part of it. themeId is 1 and themeAchievementId is 2, matching
        // PRIMARY KEY(themeId, themeAchievementId).
        final HashMap<String, TableInfo.Column> _columnsThemeAchievementProgress = new HashMap<String, TableInfo.Column>(7);
        _columnsThemeAchievementProgress.put("language", new TableInfo.Column("language", "TEXT", true, 0));
        _columnsThemeAchievementProgress.put("themeId", new TableInfo.Column("themeId", "INTEGER", true, 1));
        _columnsThemeAchievementProgress.put("themeAchievementId", new TableInfo.Column("themeAchievementId", "INTEGER", true, 2));
        _columnsThemeAchievementProgress.put("itemList", new TableInfo.Column("itemList", "TEXT", true, 0));
        _columnsThemeAchievementProgress.put("count", new TableInfo.Column("count", "INTEGER", true, 0));
        _columnsThemeAchievementProgress.put("countMax", new TableInfo.Column("countMax", "INTEGER", true, 0));
        _columnsThemeAchievementProgress.put("giftAvailable", new TableInfo.Column("giftAvailable", "INTEGER", true, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysThemeAchievementProgress = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesThemeAchievementProgress = new HashSet<TableInfo.Index>(2);
        // Indexes are compared by name, uniqueness and columns, so they must match the CREATE
        // INDEX statements in createAllTables exactly.
        _indicesThemeAchievementProgress.add(new TableInfo.Index("index_ThemeAchievementProgress_themeId", false, Arrays.asList("themeId")));
        _indicesThemeAchievementProgress.add(new TableInfo.Index("index_ThemeAchievementProgress_themeAchievementId", false, Arrays.asList("themeAchievementId")));
        checkTable(_db, new TableInfo("ThemeAchievementProgress", _columnsThemeAchievementProgress, _foreignKeysThemeAchievementProgress, _indicesThemeAchievementProgress),
                "com.lorrolio.sdk.data.db.user.model.ThemeAchievementProgress");
        final HashMap<String, TableInfo.Column> _columnsUser = new HashMap<String, TableInfo.Column>(14);
        // id is primary-key position 1. Nullable TEXT columns such as email carry false, so a file
        // where they were NOT NULL would fail the check.
        _columnsUser.put("id", new TableInfo.Column("id", "INTEGER", true, 1));
        _columnsUser.put("email", new TableInfo.Column("email", "TEXT", false, 0));
        _columnsUser.put("country", new TableInfo.Column("country", "TEXT", false, 0));
        _columnsUser.put("language", new TableInfo.Column("language", "TEXT", false, 0));
        _columnsUser.put("xp", new TableInfo.Column("xp", "INTEGER", true, 0));
        _columnsUser.put("coins", new TableInfo.Column("coins", "INTEGER", true, 0));
        _columnsUser.put("pictureUrl", new TableInfo.Column("pictureUrl", "TEXT", false, 0));
        _columnsUser.put("music", new TableInfo.Column("music", "INTEGER", true, 0));
        _columnsUser.put("soundEffects", new TableInfo.Column("soundEffects", "INTEGER", true, 0));
        _columnsUser.put("displayJokerTimeTuto", new TableInfo.Column("displayJokerTimeTuto", "INTEGER", true, 0));
        _columnsUser.put("displayJokerAnswerTuto", new TableInfo.Column("displayJokerAnswerTuto", "INTEGER", true, 0));
        _columnsUser.put("displayJokerChoiceTuto", new TableInfo.Column("displayJokerChoiceTuto", "INTEGER", true, 0));
        _columnsUser.put("authToken", new TableInfo.Column("authToken", "TEXT", false, 0));
        _columnsUser.put("pseudo", new TableInfo.Column("pseudo", "TEXT", true, 0));
        checkTable(_db, new TableInfo("User", _columnsUser, new HashSet<TableInfo.ForeignKey>(0), new HashSet<TableInfo.Index>(0)),
                "com.lorrolio.sdk.data.db.user.model.User");
        final HashMap<String, TableInfo.Column> _columnsSerie = new HashMap<String, TableInfo.Column>(14);
        _columnsSerie.put("id", new TableInfo.Column("id", "INTEGER", true, 1));
        _columnsSerie.put("state", new TableInfo.Column("state", "INTEGER", true, 0));
        _columnsSerie.put("linkedWordId", new TableInfo.Column("linkedWordId", "INTEGER", true, 0));
        // linkedWord, beginDate, endDate, letter and userInput are the nullable Serie columns;
        // their flags must match the CREATE TABLE or validation fails.
        _columnsSerie.put("linkedWord", new TableInfo.Column("linkedWord", "TEXT", false, 0));
        _columnsSerie.put("linkedWordBonus", new TableInfo.Column("linkedWordBonus", "INTEGER", true, 0));
        _columnsSerie.put("beginDate", new TableInfo.Column("beginDate", "INTEGER", false, 0));
        _columnsSerie.put("endDate", new TableInfo.Column("endDate", "INTEGER", false, 0));
        _columnsSerie.put("letter", new TableInfo.Column("letter", "TEXT", false, 0));
        _columnsSerie.put("game", new TableInfo.Column("game", "INTEGER", true, 0));
        _columnsSerie.put("userInput", new TableInfo.Column("userInput", "TEXT", false, 0));
        _columnsSerie.put("combo", new TableInfo.Column("combo", "INTEGER", true, 0));
        _columnsSerie.put("themeTitle", new TableInfo.Column("themeTitle", "TEXT", true, 0));
        _columnsSerie.put("order", new TableInfo.Column("order", "INTEGER", true, 0));
        _columnsSerie.put("themeId", new TableInfo.Column("themeId", "INTEGER", true, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysSerie = new HashSet<TableInfo.ForeignKey>(1);
        // Expects exactly one foreign key, from game to Game.id, with NO ACTION on both update and
        // delete, as declared in the CREATE TABLE.
        _foreignKeysSerie.add(new TableInfo.ForeignKey("Game", "NO ACTION", "NO ACTION",Arrays.asList("game"), Arrays.asList("id")));
        checkTable(_db, new TableInfo("Serie", _columnsSerie, _foreignKeysSerie, new HashSet<TableInfo.Index>(0)),
                "com.lorrolio.sdk.data.db.user.model.Serie");
        final HashMap<String, TableInfo.Column> _columnsGame = new HashMap<String, TableInfo.Column>(2);
        _columnsGame.put("id", new TableInfo.Column("id", "INTEGER", true, 1));
        _columnsGame.put("date", new TableInfo.Column("date", "INTEGER", true, 0));
        final HashSet<TableInfo.Index> _indicesGame = new HashSet<TableInfo.Index>(1);
        _indicesGame.add(new TableInfo.Index("index_Game_id", false, Arrays.asList("id")));
        checkTable(_db, new TableInfo("Game", _columnsGame, new HashSet<TableInfo.ForeignKey>(0), _indicesGame),
                "com.lorrolio.sdk.data.db.user.model.Game");
        final HashMap<String, TableInfo.Column> _columnsUserTheme = new HashMap<String, TableInfo.Column>(1);
        _columnsUserTheme.put("id", new TableInfo.Column("id", "INTEGER", true, 1));
        checkTable(_db, new TableInfo("UserTheme", _columnsUserTheme, new HashSet<TableInfo.ForeignKey>(0), new HashSet<TableInfo.Index>(0)),
                "com.lorrolio.sdk.data.db.user.model.UserTheme");
      }
    }, "a034181ce74e913839bac325a61d32ef", "4dd993546e9ac5809819a17a7af04481");
    // The factory from the configuration builds the helper for the configured file name, with the
    // RoomOpenHelper above as its callback.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
        .name(configuration.name)
        .callback(_openCallback)
        .build();
    final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  /**
   * Throws when the table found in the file differs from the expected one, printing both.
   */
  private static void checkTable(SupportSQLiteDatabase _db, TableInfo _info, String entity) {
    // TableInfo.read rebuilds the named table's columns, foreign keys and indexes from the file.
    // Columns are kept in a map keyed by name, so their order in the file does not affect the
    // comparison.
    final TableInfo _existing = TableInfo.read(_db, _info.name);
    if (! _info.equals(_existing)) {
      throw new IllegalStateException("Migration didn't properly handle " + _info.name + "(" + entity + ").\n"
              + " Expected:\n" + _info + "\n"
              + " Found:\n" + _existing);
    }
  }

  @Override
  protected InvalidationTracker createInvalidationTracker() {
    // Observers can watch these five table names; changes to them are reported through this
    // tracker.
    return new InvalidationTracker(this, "ThemeAchievementProgress","User","Serie","Game","UserTheme");
  }

  @Override
  public void clearAllTables() {
    // Refused on the main thread unless the database was configured to allow main-thread queries.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    final boolean _supportsDeferForeignKeys = android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP;
    try {
      if (!_supportsDeferForeignKeys) {
        _db.execSQL("PRAGMA foreign_keys = FALSE");
      }
      super.beginTransaction();
      if (_supportsDeferForeignKeys) {
        // Serie rows point at Game rows; deferring the check lets the tables empty in any order.
        _db.execSQL("PRAGMA defer_foreign_keys = TRUE");
      }
      // Rows are deleted but the tables stay; AUTOINCREMENT counters are not reset by these
      // deletes.
      _db.execSQL("DELETE FROM `ThemeAchievementProgress`");
      _db.execSQL("DELETE FROM `User`");
      _db.execSQL("DELETE FROM `Serie`");
      _db.execSQL("DELETE FROM `Game`");
      _db.execSQL("DELETE FROM `UserTheme`");
      super.setTransactionSuccessful();
    } finally {
      // Ending the transaction commits only if it was marked successful, so an exception in any
      // DELETE rolls back all five.
      super.endTransaction();
      if (!_supportsDeferForeignKeys) {
        // Restores foreign-key enforcement on older devices even when a delete failed.
        _db.execSQL("PRAGMA foreign_keys = TRUE");
      }
      // A full WAL checkpoint copies logged pages back into the main file, and VACUUM then shrinks
      // it. VACUUM cannot run inside a transaction, so it is skipped while one is still open on
      // this connection.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  public ThemeAchievementProgressDao themeAchievementProgressDao() {
    // Double-checked locking: the unlocked read returns an existing DAO cheaply, and the second
    // check inside synchronized(this) stops two threads from each building one. The other four
    // getters follow the same pattern.
    if (_themeAchievementProgressDao != null) {
      return _themeAchievementProgressDao;
    } else {
      synchronized(this) {
        if(_themeAchievementProgressDao == null) {
          _themeAchievementProgressDao = new ThemeAchievementProgressDao_Impl(this);
        }
        return _themeAchievementProgressDao;
      }
    }
  }

  @Override
  public UserDao userDao() {
    if (_userDao != null) {
      return _userDao;
    } else {
      synchronized(this) {
        if(_userDao == null) {
          _userDao = new UserDao_Impl(this);
        }
        return _userDao;
      }
    }
  }

  @Override
  public SerieDao serieDao() {
    if (_serieDao != null) {
      return _serieDao;
    } else {
      synchronized(this) {
        if(_serieDao == null) {
          _serieDao = new SerieDao_Impl(this);
        }
        return _serieDao;
      }
    }
  }

  @Override
  public GameDao gameDao() {
    if (_gameDao != null) {
      return _gameDao;
    } else {
      synchronized(this) {
        if(_gameDao == null) {
          _gameDao = new GameDao_Impl(this);
        }
        return _gameDao;
      }
    }
  }

  @Override
  public UserThemeDao userThemeDao() {
    if (_userThemeDao != null) {
      return _userThemeDao;
    } else {
      synchronized(this) {
        if(_userThemeDao == null) {
          _userThemeDao = new UserThemeDao_Impl(this);
        }
        return _userThemeDao;
      }
    }
  }
}
