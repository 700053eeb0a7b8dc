/*
 * Implements a Room database over seven SQLite tables: Language, Country, ThemePack, Theme,
 * Letter, Word and ThemeAchievement. createOpenHelper wires a RoomOpenHelper delegate into the
 * platform open helper. That delegate creates the schema on first open, checks the on-disk schema
 * after a migration, and turns on foreign keys and invalidation tracking each time a connection
 * opens. The seven DAO getters each build their implementation lazily, once, around this same
 * database object, so all DAOs share one connection pool and one invalidation tracker.
 * clearAllTables empties every table in a single transaction and then compacts the file.
 */
package com.lorrolio.sdk.data.db.knowledge;

import android.arch.persistence.db.SupportSQLiteDatabase;
import android.arch.persistence.db.SupportSQLiteOpenHelper;
import android.arch.persistence.room.DatabaseConfiguration;
import android.arch.persistence.room.InvalidationTracker;
import android.arch.persistence.room.RoomOpenHelper;
import android.arch.persistence.room.util.TableInfo;

import com.lorrolio.sdk.data.db.knowledge.dao.CountryDao;
import com.lorrolio.sdk.data.db.knowledge.dao.CountryDao_Impl;
import com.lorrolio.sdk.data.db.knowledge.dao.LanguageDao;
import com.lorrolio.sdk.data.db.knowledge.dao.LanguageDao_Impl;
import com.lorrolio.sdk.data.db.knowledge.dao.LetterDao;
import com.lorrolio.sdk.data.db.knowledge.dao.LetterDao_Impl;
import com.lorrolio.sdk.data.db.knowledge.dao.ThemeAchievementDao;
import com.lorrolio.sdk.data.db.knowledge.dao.ThemeAchievementDao_Impl;
import com.lorrolio.sdk.data.db.knowledge.dao.ThemeDao;
import com.lorrolio.sdk.data.db.knowledge.dao.ThemeDao_Impl;
import com.lorrolio.sdk.data.db.knowledge.dao.ThemePackDao;
import com.lorrolio.sdk.data.db.knowledge.dao.ThemePackDao_Impl;
import com.lorrolio.sdk.data.db.knowledge.dao.WordDao;
import com.lorrolio.sdk.data.db.knowledge.dao.WordDao_Impl;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;

/**
 * Concrete database class that Room instantiates in place of the abstract KnowledgeDatabase; every
 * DAO it hands out receives this instance and runs its queries through it.
 */
@SuppressWarnings("unchecked")
public class KnowledgeDatabase_Impl extends KnowledgeDatabase {
  /**
   * Each DAO field is volatile so the double-checked locking in its getter publishes a fully
   * constructed instance to other threads; null means not yet built.
   */
  private volatile ThemeDao _themeDao;

  private volatile WordDao _wordDao;

  private volatile CountryDao _countryDao;

  private volatile LanguageDao _languageDao;

  private volatile LetterDao _letterDao;

  private volatile ThemePackDao _themePackDao;

  private volatile ThemeAchievementDao _themeAchievementDao;

  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // Delegate version 1 is the schema version. RoomOpenHelper calls the methods below on create,
    // open and migration, and compares the first hash argument with the one stored in
    // room_master_table.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(1) {
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        // SQLite checks foreign keys only when rows are written, so Country may reference Language
        // before Language exists. A null language passes the check; deleting a Language row
        // deletes the countries that point at it.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `Country` (`language` TEXT, `code` TEXT NOT NULL, `title` TEXT NOT NULL, PRIMARY KEY(`code`), FOREIGN KEY(`language`) REFERENCES `Language`(`code`) ON UPDATE NO ACTION ON DELETE CASCADE )");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `Language` (`code` TEXT NOT NULL, `title` TEXT NOT NULL, PRIMARY KEY(`code`))");
        // validateMigration expects this index by exactly this name, so renaming it here without
        // renaming it there makes every migration fail.
        _db.execSQL("CREATE  INDEX `index_Language_code` ON `Language` (`code`)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `Letter` (`value` TEXT NOT NULL, PRIMARY KEY(`value`))");
        _db.execSQL("CREATE  INDEX `index_Letter_value` ON `Letter` (`value`)");
        // Theme has three cascading parents, so deleting one Language can reach far. Example:
        // deleting Language code xx removes Countries with language xx, every ThemePack and Theme
        // whose country or language matches, and then, through Word's theme key, the words of
        // those themes.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `Theme` (`desc` TEXT, `levelRequirement` INTEGER, `disabled` INTEGER NOT NULL, `country` TEXT, `language` TEXT, `themePack` INTEGER, `id` INTEGER NOT NULL, `title` TEXT NOT NULL, `score` INTEGER NOT NULL, PRIMARY KEY(`id`), FOREIGN KEY(`country`) REFERENCES `Country`(`code`) ON UPDATE NO ACTION ON DELETE CASCADE , FOREIGN KEY(`themePack`) REFERENCES `ThemePack`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE , FOREIGN KEY(`language`) REFERENCES `Language`(`code`) ON UPDATE NO ACTION ON DELETE CASCADE )");
        _db.execSQL("CREATE  INDEX `index_Theme_id` ON `Theme` (`id`)");
        // ThemeAchievement keeps country and language as plain text with no foreign keys, so
        // deleting a Country or Language leaves its achievement rows in place.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `ThemeAchievement` (`country` TEXT, `language` TEXT, `count` INTEGER NOT NULL, `id` INTEGER NOT NULL, `title` TEXT NOT NULL, `position` INTEGER NOT NULL, `gemCount` INTEGER NOT NULL, `coinCoint` INTEGER NOT NULL, PRIMARY KEY(`id`))");
        _db.execSQL("CREATE  INDEX `index_ThemeAchievement_id` ON `ThemeAchievement` (`id`)");
        // Both keys are NOT NULL, so with foreign keys on, a Word insert fails unless its Letter
        // value and Theme id already exist; insert letters and themes before their words.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `Word` (`example` INTEGER NOT NULL, `bonus` INTEGER NOT NULL, `disabled` INTEGER NOT NULL, `letter` TEXT NOT NULL, `theme` INTEGER NOT NULL, `id` INTEGER NOT NULL, `value` TEXT NOT NULL, PRIMARY KEY(`id`), FOREIGN KEY(`letter`) REFERENCES `Letter`(`value`) ON UPDATE NO ACTION ON DELETE CASCADE , FOREIGN KEY(`theme`) REFERENCES `Theme`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE )");
        // levelRequired is nullable here while the matching Theme column is named
        // levelRequirement; queries must use each table's own spelling.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `ThemePack` (`country` TEXT, `language` TEXT, `id` INTEGER NOT NULL, `title` TEXT NOT NULL, `levelRequired` INTEGER, PRIMARY KEY(`id`), FOREIGN KEY(`country`) REFERENCES `Country`(`code`) ON UPDATE NO ACTION ON DELETE CASCADE , FOREIGN KEY(`language`) REFERENCES `Language`(`code`) ON UPDATE NO ACTION ON DELETE CASCADE )");
        _db.execSQL("CREATE  INDEX `index_ThemePack_id` ON `ThemePack` (`id`)");
        // Holds the schema identity that RoomOpenHelper reads on open to detect a database built
        // from a different schema.
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // INSERT OR REPLACE on a fixed id keeps exactly one row, so re-running creation overwrites
        // the stored hash instead of adding rows.
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, \"68745df00815a08066e0aa7b86a3f824\")");
      }

      // Drops only the seven entity tables, and their indices go with them. room_master_table
      // stays, and the INSERT OR REPLACE in createAllTables later rewrites its row.
      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        _db.execSQL("DROP TABLE IF EXISTS `Country`");
        _db.execSQL("DROP TABLE IF EXISTS `Language`");
        _db.execSQL("DROP TABLE IF EXISTS `Letter`");
        _db.execSQL("DROP TABLE IF EXISTS `Theme`");
        _db.execSQL("DROP TABLE IF EXISTS `ThemeAchievement`");
        _db.execSQL("DROP TABLE IF EXISTS `Word`");
        _db.execSQL("DROP TABLE IF EXISTS `ThemePack`");
      }

      // Runs only after createAllTables has built the schema, so registered callbacks see empty
      // but complete tables.
      @Override
      protected void onCreate(SupportSQLiteDatabase _db) {
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onCreate(_db);
          }
        }
      }

      // mDatabase must be set first, because the invalidation tracker and later DAO calls read it
      // through this class.
      @Override
      public void onOpen(SupportSQLiteDatabase _db) {
        mDatabase = _db;
        _db.execSQL("PRAGMA foreign_keys = ON");
        internalInitInvalidationTracker(_db);
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onOpen(_db);
          }
        }
      }

      // Rebuilds the expected shape of each table and compares it with TableInfo.read from the
      // migrated file. The first mismatch throws and opening stops. Column arguments are name,
      // type, notNull and primary key position, where 0 means not part of the key.
      @Override
      protected void validateMigration(SupportSQLiteDatabase _db) {
        final HashMap<String, TableInfo.Column> _columnsCountry = new HashMap<String, TableInfo.Column>(3);
        _columnsCountry.put("language", new TableInfo.Column("language", "TEXT", false, 0));
        _columnsCountry.put("code", new TableInfo.Column("code", "TEXT", true, 1));
        _columnsCountry.put("title", new TableInfo.Column("title", "TEXT", true, 0));
        // Foreign key arguments are referenced table, on-delete action, on-update action, local
        // columns and referenced columns. They must match the CREATE TABLE text exactly, or a
        // correct migration is still rejected.
        final HashSet<TableInfo.ForeignKey> _foreignKeysCountry = new HashSet<TableInfo.ForeignKey>(1);
        _foreignKeysCountry.add(new TableInfo.ForeignKey("Language", "CASCADE", "NO ACTION",Arrays.asList("language"), Arrays.asList("code")));
        // Country expects no indices because createAllTables creates none for it; adding one in a
        // migration alone would fail this check.
        final HashSet<TableInfo.Index> _indicesCountry = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoCountry = new TableInfo("Country", _columnsCountry, _foreignKeysCountry, _indicesCountry);
        final TableInfo _existingCountry = TableInfo.read(_db, "Country");
        // The message carries both descriptions so a failing migration shows which column, key or
        // index differs.
        if (! _infoCountry.equals(_existingCountry)) {
          throw new IllegalStateException("Migration didn't properly handle Country(com.lorrolio.sdk.data.db.knowledge.model.Country).\n"
                  + " Expected:\n" + _infoCountry + "\n"
                  + " Found:\n" + _existingCountry);
        }
        final HashMap<String, TableInfo.Column> _columnsLanguage = new HashMap<String, TableInfo.Column>(2);
        _columnsLanguage.put("code", new TableInfo.Column("code", "TEXT", true, 1));
        _columnsLanguage.put("title", new TableInfo.Column("title", "TEXT", true, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysLanguage = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesLanguage = new HashSet<TableInfo.Index>(1);
        _indicesLanguage.add(new TableInfo.Index("index_Language_code", false, Arrays.asList("code")));
        final TableInfo _infoLanguage = new TableInfo("Language", _columnsLanguage, _foreignKeysLanguage, _indicesLanguage);
        final TableInfo _existingLanguage = TableInfo.read(_db, "Language");
        if (! _infoLanguage.equals(_existingLanguage)) {
          throw new IllegalStateException("Migration didn't properly handle Language(com.lorrolio.sdk.data.db.knowledge.model.Language).\n"
                  + " Expected:\n" + _infoLanguage + "\n"
                  + " Found:\n" + _existingLanguage);
        }
        final HashMap<String, TableInfo.Column> _columnsLetter = new HashMap<String, TableInfo.Column>(1);
        _columnsLetter.put("value", new TableInfo.Column("value", "TEXT", true, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysLetter = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesLetter = new HashSet<TableInfo.Index>(1);
        _indicesLetter.add(new TableInfo.Index("index_Letter_value", false, Arrays.asList("value")));
        final TableInfo _infoLetter = new TableInfo("Letter", _columnsLetter, _foreignKeysLetter, _indicesLetter);
        final TableInfo _existingLetter = TableInfo.read(_db, "Letter");
        if (! _infoLetter.equals(_existingLetter)) {
          throw new IllegalStateException("Migration didn't properly handle Letter(com.lorrolio.sdk.data.db.knowledge.model.Letter).\n"
                  + " Expected:\n" + _infoLetter + "\n"
                  + " Found:\n" + _existingLetter);
        }
        // Nine columns must match. themePack, country and language are nullable, while disabled
        // and score are NOT NULL integers.
        final HashMap<String, TableInfo.Column> _columnsTheme = new HashMap<String, TableInfo.Column>(9);
        _columnsTheme.put("desc", new TableInfo.Column("desc", "TEXT", false, 0));
        _columnsTheme.put("levelRequirement", new TableInfo.Column("levelRequirement", "INTEGER", false, 0));
        _columnsTheme.put("disabled", new TableInfo.Column("disabled", "INTEGER", true, 0));
        _columnsTheme.put("country", new TableInfo.Column("country", "TEXT", false, 0));
        _columnsTheme.put("language", new TableInfo.Column("language", "TEXT", false, 0));
        _columnsTheme.put("themePack", new TableInfo.Column("themePack", "INTEGER", false, 0));
        _columnsTheme.put("id", new TableInfo.Column("id", "INTEGER", true, 1));
        _columnsTheme.put("title", new TableInfo.Column("title", "TEXT", true, 0));
        _columnsTheme.put("score", new TableInfo.Column("score", "INTEGER", true, 0));
        // All three Theme keys must be present with the same actions; a migration that drops any
        // one cascade fails the HashSet comparison.
        final HashSet<TableInfo.ForeignKey> _foreignKeysTheme = new HashSet<TableInfo.ForeignKey>(3);
        _foreignKeysTheme.add(new TableInfo.ForeignKey("Country", "CASCADE", "NO ACTION",Arrays.asList("country"), Arrays.asList("code")));
        _foreignKeysTheme.add(new TableInfo.ForeignKey("ThemePack", "CASCADE", "NO ACTION",Arrays.asList("themePack"), Arrays.asList("id")));
        _foreignKeysTheme.add(new TableInfo.ForeignKey("Language", "CASCADE", "NO ACTION",Arrays.asList("language"), Arrays.asList("code")));
        final HashSet<TableInfo.Index> _indicesTheme = new HashSet<TableInfo.Index>(1);
        _indicesTheme.add(new TableInfo.Index("index_Theme_id", false, Arrays.asList("id")));
        final TableInfo _infoTheme = new TableInfo("Theme", _columnsTheme, _foreignKeysTheme, _indicesTheme);
        final TableInfo _existingTheme = TableInfo.read(_db, "Theme");
        if (! _infoTheme.equals(_existingTheme)) {
          throw new IllegalStateException("Migration didn't properly handle Theme(com.lorrolio.sdk.data.db.knowledge.model.Theme).\n"
                  + " Expected:\n" + _infoTheme + "\n"
                  + " Found:\n" + _existingTheme);
        }
        // coinCoint is compared by this exact spelling, so a migration must keep the column name
        // as written.
        final HashMap<String, TableInfo.Column> _columnsThemeAchievement = new HashMap<String, TableInfo.Column>(8);
        _columnsThemeAchievement.put("country", new TableInfo.Column("country", "TEXT", false, 0));
        _columnsThemeAchievement.put("language", new TableInfo.Column("language", "TEXT", false, 0));
        _columnsThemeAchievement.put("count", new TableInfo.Column("count", "INTEGER", true, 0));
        _columnsThemeAchievement.put("id", new TableInfo.Column("id", "INTEGER", true, 1));
        _columnsThemeAchievement.put("title", new TableInfo.Column("title", "TEXT", true, 0));
        _columnsThemeAchievement.put("position", new TableInfo.Column("position", "INTEGER", true, 0));
        _columnsThemeAchievement.put("gemCount", new TableInfo.Column("gemCount", "INTEGER", true, 0));
        _columnsThemeAchievement.put("coinCoint", new TableInfo.Column("coinCoint", "INTEGER", true, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysThemeAchievement = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesThemeAchievement = new HashSet<TableInfo.Index>(1);
        _indicesThemeAchievement.add(new TableInfo.Index("index_ThemeAchievement_id", false, Arrays.asList("id")));
        final TableInfo _infoThemeAchievement = new TableInfo("ThemeAchievement", _columnsThemeAchievement, _foreignKeysThemeAchievement, _indicesThemeAchievement);
        final TableInfo _existingThemeAchievement = TableInfo.read(_db, "ThemeAchievement");
        if (! _infoThemeAchievement.equals(_existingThemeAchievement)) {
          throw new IllegalStateException("Migration didn't properly handle ThemeAchievement(com.lorrolio.sdk.data.db.knowledge.model.ThemeAchievement).\n"
                  + " Expected:\n" + _infoThemeAchievement + "\n"
                  + " Found:\n" + _existingThemeAchievement);
        }
        // Word is checked for both cascading keys and for an empty index set, matching its CREATE
        // TABLE, which adds no index.
        final HashMap<String, TableInfo.Column> _columnsWord = new HashMap<String, TableInfo.Column>(7);
        _columnsWord.put("example", new TableInfo.Column("example", "INTEGER", true, 0));
        _columnsWord.put("bonus", new TableInfo.Column("bonus", "INTEGER", true, 0));
        _columnsWord.put("disabled", new TableInfo.Column("disabled", "INTEGER", true, 0));
        _columnsWord.put("letter", new TableInfo.Column("letter", "TEXT", true, 0));
        _columnsWord.put("theme", new TableInfo.Column("theme", "INTEGER", true, 0));
        _columnsWord.put("id", new TableInfo.Column("id", "INTEGER", true, 1));
        _columnsWord.put("value", new TableInfo.Column("value", "TEXT", true, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysWord = new HashSet<TableInfo.ForeignKey>(2);
        _foreignKeysWord.add(new TableInfo.ForeignKey("Letter", "CASCADE", "NO ACTION",Arrays.asList("letter"), Arrays.asList("value")));
        _foreignKeysWord.add(new TableInfo.ForeignKey("Theme", "CASCADE", "NO ACTION",Arrays.asList("theme"), Arrays.asList("id")));
        final HashSet<TableInfo.Index> _indicesWord = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoWord = new TableInfo("Word", _columnsWord, _foreignKeysWord, _indicesWord);
        final TableInfo _existingWord = TableInfo.read(_db, "Word");
        if (! _infoWord.equals(_existingWord)) {
          throw new IllegalStateException("Migration didn't properly handle Word(com.lorrolio.sdk.data.db.knowledge.model.Word).\n"
                  + " Expected:\n" + _infoWord + "\n"
                  + " Found:\n" + _existingWord);
        }
        // ThemePack is checked last; earlier mismatches throw before this point is reached.
        final HashMap<String, TableInfo.Column> _columnsThemePack = new HashMap<String, TableInfo.Column>(5);
        _columnsThemePack.put("country", new TableInfo.Column("country", "TEXT", false, 0));
        _columnsThemePack.put("language", new TableInfo.Column("language", "TEXT", false, 0));
        _columnsThemePack.put("id", new TableInfo.Column("id", "INTEGER", true, 1));
        _columnsThemePack.put("title", new TableInfo.Column("title", "TEXT", true, 0));
        _columnsThemePack.put("levelRequired", new TableInfo.Column("levelRequired", "INTEGER", false, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysThemePack = new HashSet<TableInfo.ForeignKey>(2);
        _foreignKeysThemePack.add(new TableInfo.ForeignKey("Country", "CASCADE", "NO ACTION",Arrays.asList("country"), Arrays.asList("code")));
        _foreignKeysThemePack.add(new TableInfo.ForeignKey("Language", "CASCADE", "NO ACTION",Arrays.asList("language"), Arrays.asList("code")));
        final HashSet<TableInfo.Index> _indicesThemePack = new HashSet<TableInfo.Index>(1);
        _indicesThemePack.add(new TableInfo.Index("index_ThemePack_id", false, Arrays.asList("id")));
        final TableInfo _infoThemePack = new TableInfo("ThemePack", _columnsThemePack, _foreignKeysThemePack, _indicesThemePack);
        final TableInfo _existingThemePack = TableInfo.read(_db, "ThemePack");
        if (! _infoThemePack.equals(_existingThemePack)) {
          throw new IllegalStateException("Migration didn't properly handle ThemePack(com.lorrolio.sdk.data.db.knowledge.model.ThemePack).\n"
                  + " Expected:\n" + _infoThemePack + "\n"
                  + " Found:\n" + _existingThemePack);
        }
      }
    }, "68745df00815a08066e0aa7b86a3f824", "fcafc96bd528dbaa9e3f772eb24a02b7");
    // The open helper gets the configured name and the RoomOpenHelper callback. With a null name,
    // the platform helper opens an in-memory database instead of a file.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
        .name(configuration.name)
        .callback(_openCallback)
        .build();
    final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  /**
   * Lists every table that DAO queries can observe; a table left out here would never notify
   * observers when its rows change.
   */
  @Override
  protected InvalidationTracker createInvalidationTracker() {
    return new InvalidationTracker(this, "Country","Language","Letter","Theme","ThemeAchievement","Word","ThemePack");
  }

  /**
   * Deletes all rows but keeps the schema. It blocks on disk work, hence the main-thread
   * assertion.
   */
  @Override
  public void clearAllTables() {
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    final boolean _supportsDeferForeignKeys = android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP;
    try {
      if (!_supportsDeferForeignKeys) {
        _db.execSQL("PRAGMA foreign_keys = FALSE");
      }
      super.beginTransaction();
      if (_supportsDeferForeignKeys) {
        // Deferral lets the DELETEs run in table order even though parents such as Country are
        // emptied before children such as Theme; constraints are checked only at commit. With
        // enforcement on, cascades may already have emptied a child table before its own DELETE
        // runs.
        _db.execSQL("PRAGMA defer_foreign_keys = TRUE");
      }
      _db.execSQL("DELETE FROM `Country`");
      _db.execSQL("DELETE FROM `Language`");
      _db.execSQL("DELETE FROM `Letter`");
      _db.execSQL("DELETE FROM `Theme`");
      _db.execSQL("DELETE FROM `ThemeAchievement`");
      _db.execSQL("DELETE FROM `Word`");
      _db.execSQL("DELETE FROM `ThemePack`");
      super.setTransactionSuccessful();
    } finally {
      // The transaction ends even if a DELETE throws, and it is rolled back unless
      // setTransactionSuccessful was reached.
      super.endTransaction();
      // Restores enforcement on older devices, whatever happened in the try block, so later writes
      // are checked again.
      if (!_supportsDeferForeignKeys) {
        _db.execSQL("PRAGMA foreign_keys = TRUE");
      }
      // A full checkpoint moves write-ahead-log pages into the main file so the VACUUM that
      // follows can shrink it; the query cursor is closed right away because only the side effect
      // is wanted.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      // VACUUM cannot run inside a transaction, so it is skipped when the caller still holds an
      // outer one.
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  /**
   * Lock-free fast path once built. On first use it locks this database object, checks again so
   * two racing threads cannot build two instances, then creates ThemeDao_Impl around this
   * database.
   */
  @Override
  public ThemeDao themeDao() {
    if (_themeDao != null) {
      return _themeDao;
    } else {
      synchronized(this) {
        if(_themeDao == null) {
          _themeDao = new ThemeDao_Impl(this);
        }
        return _themeDao;
      }
    }
  }

  /**
   * Uses the same double-checked pattern as themeDao; the returned WordDao_Impl is reused for the
   * life of this database object.
   */
  @Override
  public WordDao wordDao() {
    if (_wordDao != null) {
      return _wordDao;
    } else {
      synchronized(this) {
        if(_wordDao == null) {
          _wordDao = new WordDao_Impl(this);
        }
        return _wordDao;
      }
    }
  }

  /**
   * Builds CountryDao_Impl at most once. Callers on any thread receive that same instance after
   * the first call.
   */
  @Override
  public CountryDao countryDao() {
    if (_countryDao != null) {
      return _countryDao;
    } else {
      synchronized(this) {
        if(_countryDao == null) {
          _countryDao = new CountryDao_Impl(this);
        }
        return _countryDao;
      }
    }
  }

  /**
   * Builds LanguageDao_Impl lazily under the database lock, and returns the cached field on later
   * calls.
   */
  @Override
  public LanguageDao languageDao() {
    if (_languageDao != null) {
      return _languageDao;
    } else {
      synchronized(this) {
        if(_languageDao == null) {
          _languageDao = new LanguageDao_Impl(this);
        }
        return _languageDao;
      }
    }
  }

  /**
   * Builds LetterDao_Impl lazily with the shared lock. Its queries see the Letter table that Word
   * rows depend on.
   */
  @Override
  public LetterDao letterDao() {
    if (_letterDao != null) {
      return _letterDao;
    } else {
      synchronized(this) {
        if(_letterDao == null) {
          _letterDao = new LetterDao_Impl(this);
        }
        return _letterDao;
      }
    }
  }

  /**
   * Builds ThemePackDao_Impl once. Because every getter uses the same lock, creating one DAO
   * briefly blocks first-time creation of the others.
   */
  @Override
  public ThemePackDao themePackDao() {
    if (_themePackDao != null) {
      return _themePackDao;
    } else {
      synchronized(this) {
        if(_themePackDao == null) {
          _themePackDao = new ThemePackDao_Impl(this);
        }
        return _themePackDao;
      }
    }
  }

  /**
   * Builds ThemeAchievementDao_Impl once and keeps it in the volatile field for every later call.
   */
  @Override
  public ThemeAchievementDao themeAchievementDao() {
    if (_themeAchievementDao != null) {
      return _themeAchievementDao;
    } else {
      synchronized(this) {
        if(_themeAchievementDao == null) {
          _themeAchievementDao = new ThemeAchievementDao_Impl(this);
        }
        return _themeAchievementDao;
      }
    }
  }
}
