package com.lorrolio.sdk.data.db.user.dao;

import android.arch.lifecycle.ComputableLiveData;
import android.arch.lifecycle.LiveData;
import android.arch.persistence.db.SupportSQLiteStatement;
import android.arch.persistence.room.EntityInsertionAdapter;
import android.arch.persistence.room.InvalidationTracker.Observer;
import android.arch.persistence.room.RoomDatabase;
import android.arch.persistence.room.RoomSQLiteQuery;
import android.database.Cursor;
import android.support.annotation.NonNull;

import com.lorrolio.sdk.data.db.user.model.User;

import java.util.Set;

/**
 * DAO for the User row. Booleans are stored as 1 or 0, and nullable strings as NULL.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public class UserDao_Impl implements UserDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter __insertionAdapterOfUser;

  public UserDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfUser = new EntityInsertionAdapter<User>(__db) {
      @Override
      public String createQuery() {
        // An id of 0 is bound as NULL, so a new user gets the next id; a stored id replaces its
        // row.
        return "INSERT OR REPLACE INTO `User`(`id`,`email`,`country`,`language`,`xp`,`coins`,`pictureUrl`,`music`,`soundEffects`,`displayJokerTimeTuto`,`displayJokerAnswerTuto`,`displayJokerChoiceTuto`,`authToken`,`pseudo`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, User value) {
        stmt.bindLong(1, value.getId());
        bindNullable(stmt, 2, value.getEmail());
        bindNullable(stmt, 3, value.getCountry());
        bindNullable(stmt, 4, value.getLanguage());
        stmt.bindLong(5, value.getXp());
        stmt.bindLong(6, value.getCoins());
        bindNullable(stmt, 7, value.getPictureUrl());
        stmt.bindLong(8, value.getMusic() ? 1 : 0);
        stmt.bindLong(9, value.getSoundEffects() ? 1 : 0);
        stmt.bindLong(10, value.getDisplayJokerTimeTuto() ? 1 : 0);
        stmt.bindLong(11, value.getDisplayJokerAnswerTuto() ? 1 : 0);
        stmt.bindLong(12, value.getDisplayJokerChoiceTuto() ? 1 : 0);
        bindNullable(stmt, 13, value.getAuthToken());
        bindNullable(stmt, 14, value.getPseudo());
      }
    };
  }

  private static void bindNullable(SupportSQLiteStatement stmt, int index, String value) {
    if (value == null) {
      stmt.bindNull(index);
    } else {
      stmt.bindString(index, value);
    }
  }

  @Override
  public void user(User user) {
    __db.beginTransaction();
    try {
      __insertionAdapterOfUser.insert(user);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public User user() {
    final String _sql = "SELECT * FROM User LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    try {
      return readFirst(_statement);
    } finally {
      _statement.release();
    }
  }

  /**
   * The query runs again on a background thread each time the User table changes while the
   * LiveData is observed. An empty table gives null.
   */
  @Override
  public LiveData<User> liveUser() {
    final String _sql = "SELECT * FROM User LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return new ComputableLiveData<User>() {
      private Observer _observer;

      @Override
      protected User compute() {
        if (_observer == null) {
          _observer = new Observer("User") {
            @Override
            public void onInvalidated(@NonNull Set<String> tables) {
              invalidate();
            }
          };
          __db.getInvalidationTracker().addWeakObserver(_observer);
        }
        return readFirst(_statement);
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    }.getLiveData();
  }

  private User readFirst(RoomSQLiteQuery _statement) {
    final Cursor _cursor = __db.query(_statement);
    try {
      final User _result;
      if(_cursor.moveToFirst()) {
        _result = new User(_cursor.getString(_cursor.getColumnIndexOrThrow("pseudo")));
        _result.setId(_cursor.getLong(_cursor.getColumnIndexOrThrow("id")));
        _result.setEmail(_cursor.getString(_cursor.getColumnIndexOrThrow("email")));
        _result.setCountry(_cursor.getString(_cursor.getColumnIndexOrThrow("country")));
        _result.setLanguage(_cursor.getString(_cursor.getColumnIndexOrThrow("language")));
        _result.setXp(_cursor.getInt(_cursor.getColumnIndexOrThrow("xp")));
        _result.setCoins(_cursor.getInt(_cursor.getColumnIndexOrThrow("coins")));
        _result.setPictureUrl(_cursor.getString(_cursor.getColumnIndexOrThrow("pictureUrl")));
        _result.setMusic(_cursor.getInt(_cursor.getColumnIndexOrThrow("music")) != 0);
        _result.setSoundEffects(_cursor.getInt(_cursor.getColumnIndexOrThrow("soundEffects")) != 0);
        _result.setDisplayJokerTimeTuto(_cursor.getInt(_cursor.getColumnIndexOrThrow("displayJokerTimeTuto")) != 0);
        _result.setDisplayJokerAnswerTuto(_cursor.getInt(_cursor.getColumnIndexOrThrow("displayJokerAnswerTuto")) != 0);
        _result.setDisplayJokerChoiceTuto(_cursor.getInt(_cursor.getColumnIndexOrThrow("displayJokerChoiceTuto")) != 0);
        _result.setAuthToken(_cursor.getString(_cursor.getColumnIndexOrThrow("authToken")));
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
    }
  }
}
