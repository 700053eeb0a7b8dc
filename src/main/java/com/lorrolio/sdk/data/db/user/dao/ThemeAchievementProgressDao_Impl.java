/*
 * Stores and reads ThemeAchievementProgress rows through a Room database, and counts progress rows
 * per language. A single insertion adapter, built in the constructor on the shared database,
 * serves both insert and insertAll, each wrapped in a transaction that rolls back if it throws.
 * The queries read rows by theme, or by theme and achievement. Objects are built through the
 * seven-argument constructor rather than setters. Two count queries compare count against countMax
 * per language, one also requiring giftAvailable.
 */
package com.lorrolio.sdk.data.db.user.dao;

import android.arch.persistence.db.SupportSQLiteStatement;
import android.arch.persistence.room.EntityInsertionAdapter;
import android.arch.persistence.room.RoomDatabase;
import android.arch.persistence.room.RoomSQLiteQuery;
import android.database.Cursor;

import com.lorrolio.sdk.data.db.user.model.ThemeAchievementProgress;

import java.util.ArrayList;
import java.util.List;

@SuppressWarnings({"unchecked", "deprecation"})
public class ThemeAchievementProgressDao_Impl implements ThemeAchievementProgressDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter __insertionAdapterOfThemeAchievementProgress;

  public ThemeAchievementProgressDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfThemeAchievementProgress = new EntityInsertionAdapter<ThemeAchievementProgress>(__db) {
      @Override
      public String createQuery() {
        // No nullif is applied here, so every column is written exactly as given; INSERT OR
        // REPLACE swaps out any existing row that clashes on a unique or primary key.
        return "INSERT OR REPLACE INTO `ThemeAchievementProgress`(`language`,`themeId`,`themeAchievementId`,`itemList`,`count`,`countMax`,`giftAvailable`) VALUES (?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt,
          ThemeAchievementProgress value) {
        // A null language is stored as SQL NULL; the count queries never match such rows, since
        // NULL = ? is never true.
        if (value.getLanguage() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getLanguage());
        }
        stmt.bindLong(2, value.getThemeId());
        stmt.bindLong(3, value.getThemeAchievementId());
        if (value.getItemList() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getItemList());
        }
        stmt.bindLong(5, value.getCount());
        stmt.bindLong(6, value.getCountMax());
        // giftAvailable is stored as 1 or 0 because SQLite has no boolean type.
        final int _tmp;
        _tmp = value.getGiftAvailable() ? 1 : 0;
        stmt.bindLong(7, _tmp);
      }
    };
  }

  @Override
  public long insert(ThemeAchievementProgress achievementProgress) {
    __db.beginTransaction();
    try {
      // Returns the rowid SQLite gives the written row.
      long _result = __insertionAdapterOfThemeAchievementProgress.insertAndReturnId(achievementProgress);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insertAll(List<ThemeAchievementProgress> achievementProgressList) {
    __db.beginTransaction();
    try {
      // All rows go in one transaction, so one failure rolls back the whole batch.
      __insertionAdapterOfThemeAchievementProgress.insert(achievementProgressList);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public List<ThemeAchievementProgress> achievementsProgressForTheme(long themeId) {
    // Returns all progress rows for the theme, across every language, in no set order; no match
    // gives an empty list.
    final String _sql = "SELECT * FROM ThemeAchievementProgress where themeId = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, themeId);
    final Cursor _cursor = __db.query(_statement);
    try {
      // Looked up by name, so a missing column makes getColumnIndexOrThrow throw before any row is
      // read.
      final int _cursorIndexOfLanguage = _cursor.getColumnIndexOrThrow("language");
      final int _cursorIndexOfThemeId = _cursor.getColumnIndexOrThrow("themeId");
      final int _cursorIndexOfThemeAchievementId = _cursor.getColumnIndexOrThrow("themeAchievementId");
      final int _cursorIndexOfItemList = _cursor.getColumnIndexOrThrow("itemList");
      final int _cursorIndexOfCount = _cursor.getColumnIndexOrThrow("count");
      final int _cursorIndexOfCountMax = _cursor.getColumnIndexOrThrow("countMax");
      final int _cursorIndexOfGiftAvailable = _cursor.getColumnIndexOrThrow("giftAvailable");
      final List<ThemeAchievementProgress> _result = new ArrayList<ThemeAchievementProgress>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final ThemeAchievementProgress _item;
        final String _tmpLanguage;
        _tmpLanguage = _cursor.getString(_cursorIndexOfLanguage);
        final long _tmpThemeId;
        _tmpThemeId = _cursor.getLong(_cursorIndexOfThemeId);
        final long _tmpThemeAchievementId;
        _tmpThemeAchievementId = _cursor.getLong(_cursorIndexOfThemeAchievementId);
        final String _tmpItemList;
        _tmpItemList = _cursor.getString(_cursorIndexOfItemList);
        final int _tmpCount;
        _tmpCount = _cursor.getInt(_cursorIndexOfCount);
        final int _tmpCountMax;
        _tmpCountMax = _cursor.getInt(_cursorIndexOfCountMax);
        final boolean _tmpGiftAvailable;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfGiftAvailable);
        _tmpGiftAvailable = _tmp != 0;
        // Constructor arguments follow the table's column list, so a change to either must keep
        // this order.
        _item = new ThemeAchievementProgress(_tmpLanguage,_tmpThemeId,_tmpThemeAchievementId,_tmpItemList,_tmpCount,_tmpCountMax,_tmpGiftAvailable);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public ThemeAchievementProgress achievementsProgressForThemeAchievement(long themeId,
      long themeAchievementId) {
    // LIMIT 1 returns a single row even if several languages share this theme and achievement
    // pair; with no ORDER BY, which one is not defined.
    final String _sql = "SELECT * FROM ThemeAchievementProgress where themeId = ? AND themeAchievementId = ? LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, themeId);
    _argIndex = 2;
    _statement.bindLong(_argIndex, themeAchievementId);
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfLanguage = _cursor.getColumnIndexOrThrow("language");
      final int _cursorIndexOfThemeId = _cursor.getColumnIndexOrThrow("themeId");
      final int _cursorIndexOfThemeAchievementId = _cursor.getColumnIndexOrThrow("themeAchievementId");
      final int _cursorIndexOfItemList = _cursor.getColumnIndexOrThrow("itemList");
      final int _cursorIndexOfCount = _cursor.getColumnIndexOrThrow("count");
      final int _cursorIndexOfCountMax = _cursor.getColumnIndexOrThrow("countMax");
      final int _cursorIndexOfGiftAvailable = _cursor.getColumnIndexOrThrow("giftAvailable");
      final ThemeAchievementProgress _result;
      // With no match the result is null, not an empty object.
      if(_cursor.moveToFirst()) {
        final String _tmpLanguage;
        _tmpLanguage = _cursor.getString(_cursorIndexOfLanguage);
        final long _tmpThemeId;
        _tmpThemeId = _cursor.getLong(_cursorIndexOfThemeId);
        final long _tmpThemeAchievementId;
        _tmpThemeAchievementId = _cursor.getLong(_cursorIndexOfThemeAchievementId);
        final String _tmpItemList;
        _tmpItemList = _cursor.getString(_cursorIndexOfItemList);
        final int _tmpCount;
        _tmpCount = _cursor.getInt(_cursorIndexOfCount);
        final int _tmpCountMax;
        _tmpCountMax = _cursor.getInt(_cursorIndexOfCountMax);
        final boolean _tmpGiftAvailable;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfGiftAvailable);
        _tmpGiftAvailable = _tmp != 0;
        _result = new ThemeAchievementProgress(_tmpLanguage,_tmpThemeId,_tmpThemeAchievementId,_tmpItemList,_tmpCount,_tmpCountMax,_tmpGiftAvailable);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public int notificationCount(String language) {
    // Counts rows that are complete and whose gift is still available; giftAvailable alone is true
    // for any nonzero value. For example count 5, countMax 5, giftAvailable 1 is counted, but
    // giftAvailable 0 is not.
    final String _sql = "SELECT COUNT(*) FROM ThemeAchievementProgress WHERE language = ? AND count >= countMax AND giftAvailable";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null language is bound as NULL, and language = NULL matches no row, so the count is 0.
    if (language == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, language);
    }
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _result;
      // COUNT(*) always yields one row, so the 0 fallback only covers a cursor with no rows.
      if(_cursor.moveToFirst()) {
        _result = _cursor.getInt(0);
      } else {
        _result = 0;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public int completedCount(String language) {
    // Same as notificationCount without the gift test, so it counts every row where count has
    // reached countMax, e.g. 7 of 5 counts and 4 of 5 does not.
    final String _sql = "SELECT COUNT(*) FROM ThemeAchievementProgress WHERE language = ? AND count >= countMax";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (language == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, language);
    }
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _result;
      if(_cursor.moveToFirst()) {
        _result = _cursor.getInt(0);
      } else {
        _result = 0;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }
}
