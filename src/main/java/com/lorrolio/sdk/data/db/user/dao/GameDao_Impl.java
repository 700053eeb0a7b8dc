/*
 * Stores and loads Game rows through a Room database, using its id and date columns. The
 * constructor builds an insertion adapter and an update adapter on the shared database; each
 * supplies its SQL and binds a Game's fields. Each write method wraps its adapter call in begin,
 * mark-successful and end, so an exception thrown before the mark rolls the write back. The lookup
 * runs a one-row query by date and builds the Game from the cursor.
 */
package com.lorrolio.sdk.data.db.user.dao;

import android.arch.persistence.db.SupportSQLiteStatement;
import android.arch.persistence.room.EntityDeletionOrUpdateAdapter;
import android.arch.persistence.room.EntityInsertionAdapter;
import android.arch.persistence.room.RoomDatabase;
import android.arch.persistence.room.RoomSQLiteQuery;
import android.database.Cursor;

import com.lorrolio.sdk.data.db.user.model.Game;

@SuppressWarnings({"unchecked", "deprecation"})
public class GameDao_Impl implements GameDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter __insertionAdapterOfGame;

  private final EntityDeletionOrUpdateAdapter __updateAdapterOfGame;

  public GameDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfGame = new EntityInsertionAdapter<Game>(__db) {
      @Override
      public String createQuery() {
        // nullif turns an id of 0 into NULL, which SQLite replaces with a fresh rowid for an
        // integer primary key; a row that clashes with an existing key is replaced instead of
        // rejected.
        return "INSERT OR REPLACE INTO `Game`(`id`,`date`) VALUES (nullif(?, 0),?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Game value) {
        stmt.bindLong(1, value.getId());
        stmt.bindLong(2, value.getDate());
      }
    };
    this.__updateAdapterOfGame = new EntityDeletionOrUpdateAdapter<Game>(__db) {
      @Override
      public String createQuery() {
        // The id is bound both as the new value and as the WHERE key, so the row keeps its key; a
        // Game whose id matches no row changes nothing.
        return "UPDATE OR ABORT `Game` SET `id` = ?,`date` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Game value) {
        stmt.bindLong(1, value.getId());
        stmt.bindLong(2, value.getDate());
        stmt.bindLong(3, value.getId());
      }
    };
  }

  @Override
  public long game(Game game) {
    __db.beginTransaction();
    try {
      // Gives the rowid of the written row, for example the newly assigned key when the Game's id
      // was 0.
      long _result = __insertionAdapterOfGame.insertAndReturnId(game);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void update(Game game) {
    __db.beginTransaction();
    try {
      __updateAdapterOfGame.handle(game);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public Game game(long date) {
    final String _sql = "SELECT * FROM Game where date = ? LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, date);
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
      final int _cursorIndexOfDate = _cursor.getColumnIndexOrThrow("date");
      final Game _result;
      // With no row for that date the result is null; with several, LIMIT 1 without ORDER BY keeps
      // whichever row SQLite yields first.
      if(_cursor.moveToFirst()) {
        final long _tmpDate;
        _tmpDate = _cursor.getLong(_cursorIndexOfDate);
        // The date goes through the constructor and the id is set afterwards, the only two columns
        // the query maps.
        _result = new Game(_tmpDate);
        _result.setId(_cursor.getLong(_cursorIndexOfId));
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }
}
