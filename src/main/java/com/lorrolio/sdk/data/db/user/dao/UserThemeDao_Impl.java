package com.lorrolio.sdk.data.db.user.dao;

import android.arch.persistence.db.SupportSQLiteStatement;
import android.arch.persistence.room.EntityInsertionAdapter;
import android.arch.persistence.room.RoomDatabase;
import android.arch.persistence.room.RoomSQLiteQuery;
import android.database.Cursor;

import com.lorrolio.sdk.data.db.user.model.UserTheme;

import java.util.ArrayList;
import java.util.List;

/**
 * DAO for the themes the user has unlocked, one id per row.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public class UserThemeDao_Impl implements UserThemeDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter __insertionAdapterOfUserTheme;

  public UserThemeDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfUserTheme = new EntityInsertionAdapter<UserTheme>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `UserTheme`(`id`) VALUES (?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, UserTheme value) {
        stmt.bindLong(1, value.getId());
      }
    };
  }

  @Override
  public void theme(UserTheme theme) {
    __db.beginTransaction();
    try {
      __insertionAdapterOfUserTheme.insert(theme);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public List<UserTheme> themes() {
    final String _sql = "SELECT * FROM UserTheme";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
      final List<UserTheme> _result = new ArrayList<UserTheme>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        _result.add(new UserTheme(_cursor.getLong(_cursorIndexOfId)));
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }
}
