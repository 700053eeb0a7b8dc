/*
 * Maps Serie objects to and from fourteen columns of the Serie table through a Room database. The
 * constructor builds one insertion adapter and one update adapter on the shared database. They
 * share the same column order and binding rules: nullable strings and Long dates become SQL NULL,
 * booleans become 1 or 0. insertAll, insert and update each run their adapter inside a transaction
 * that rolls back if the call throws. The two queries, one filtered by game and one unfiltered,
 * repeat the same cursor-to-object mapping, so a column change must be made in both adapters and
 * both readers alike.
 */
package com.lorrolio.sdk.data.db.user.dao;

import android.arch.persistence.db.SupportSQLiteStatement;
import android.arch.persistence.room.EntityDeletionOrUpdateAdapter;
import android.arch.persistence.room.EntityInsertionAdapter;
import android.arch.persistence.room.RoomDatabase;
import android.arch.persistence.room.RoomSQLiteQuery;
import android.database.Cursor;

import com.lorrolio.sdk.data.db.user.model.Serie;

import java.util.ArrayList;
import java.util.List;

@SuppressWarnings({"unchecked", "deprecation"})
public class SerieDao_Impl implements SerieDao {
  private final RoomDatabase __db;

  // Produces the INSERT OR REPLACE statement and its bindings for insertAll and insert.
  private final EntityInsertionAdapter __insertionAdapterOfSerie;

  // Produces the UPDATE OR ABORT statement and its bindings, used only by update.
  private final EntityDeletionOrUpdateAdapter __updateAdapterOfSerie;

  public SerieDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfSerie = new EntityInsertionAdapter<Serie>(__db) {
      @Override
      public String createQuery() {
        // An id of 0 is sent through nullif as NULL, so SQLite assigns a new rowid for an integer
        // primary key. order is backtick-quoted because ORDER is an SQL keyword.
        return "INSERT OR REPLACE INTO `Serie`(`id`,`state`,`linkedWordId`,`linkedWord`,`linkedWordBonus`,`beginDate`,`endDate`,`letter`,`game`,`userInput`,`combo`,`themeTitle`,`order`,`themeId`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Serie value) {
        stmt.bindLong(1, value.getId());
        stmt.bindLong(2, value.getState());
        stmt.bindLong(3, value.getLinkedWordId());
        // Strings are checked for null first, since bindString is not called with null here; a
        // null field is stored as SQL NULL.
        if (value.getLinkedWord() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getLinkedWord());
        }
        final int _tmp;
        // SQLite has no boolean type, so true is stored as 1 and false as 0; the readers turn any
        // nonzero value back into true.
        _tmp = value.getLinkedWordBonus() ? 1 : 0;
        stmt.bindLong(5, _tmp);
        // beginDate and endDate are boxed Longs; the null check comes before the unboxing in
        // bindLong, which would throw on null.
        if (value.getBeginDate() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindLong(6, value.getBeginDate());
        }
        if (value.getEndDate() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindLong(7, value.getEndDate());
        }
        if (value.getLetter() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getLetter());
        }
        // game is a plain long, so it is always bound as a number and never as NULL.
        stmt.bindLong(9, value.getGame());
        if (value.getUserInput() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getUserInput());
        }
        final int _tmp_1;
        _tmp_1 = value.getCombo() ? 1 : 0;
        stmt.bindLong(11, _tmp_1);
        if (value.getThemeTitle() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.getThemeTitle());
        }
        stmt.bindLong(13, value.getOrder());
        stmt.bindLong(14, value.getThemeId());
      }
    };
    this.__updateAdapterOfSerie = new EntityDeletionOrUpdateAdapter<Serie>(__db) {
      @Override
      public String createQuery() {
        // Binds the same fourteen columns as the insert, plus the id again as the fifteenth
        // parameter for the WHERE clause. OR ABORT stops this statement on a constraint conflict,
        // and the enclosing transaction then rolls back.
        return "UPDATE OR ABORT `Serie` SET `id` = ?,`state` = ?,`linkedWordId` = ?,`linkedWord` = ?,`linkedWordBonus` = ?,`beginDate` = ?,`endDate` = ?,`letter` = ?,`game` = ?,`userInput` = ?,`combo` = ?,`themeTitle` = ?,`order` = ?,`themeId` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Serie value) {
        stmt.bindLong(1, value.getId());
        stmt.bindLong(2, value.getState());
        stmt.bindLong(3, value.getLinkedWordId());
        if (value.getLinkedWord() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getLinkedWord());
        }
        final int _tmp;
        _tmp = value.getLinkedWordBonus() ? 1 : 0;
        stmt.bindLong(5, _tmp);
        if (value.getBeginDate() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindLong(6, value.getBeginDate());
        }
        if (value.getEndDate() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindLong(7, value.getEndDate());
        }
        if (value.getLetter() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getLetter());
        }
        stmt.bindLong(9, value.getGame());
        if (value.getUserInput() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getUserInput());
        }
        final int _tmp_1;
        _tmp_1 = value.getCombo() ? 1 : 0;
        stmt.bindLong(11, _tmp_1);
        if (value.getThemeTitle() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.getThemeTitle());
        }
        stmt.bindLong(13, value.getOrder());
        stmt.bindLong(14, value.getThemeId());
        // Parameter 15 is the WHERE key; reusing the id keeps the row's key unchanged.
        stmt.bindLong(15, value.getId());
      }
    };
  }

  @Override
  public void insertAll(List<Serie> series) {
    __db.beginTransaction();
    try {
      // The whole list is written in one transaction, so one failing row rolls back every row in
      // the batch; an empty list writes nothing.
      __insertionAdapterOfSerie.insert(series);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public long insert(Serie serie) {
    __db.beginTransaction();
    try {
      // Returns the rowid of the written row, e.g. the new key when the Serie's id was 0.
      long _result = __insertionAdapterOfSerie.insertAndReturnId(serie);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void update(Serie serie) {
    __db.beginTransaction();
    try {
      // A Serie whose id matches no row changes nothing and throws nothing.
      __updateAdapterOfSerie.handle(serie);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public List<Serie> seriesByGameId(long gameId) {
    // Returns every Serie whose game column equals gameId, in no set order because there is no
    // ORDER BY; an unknown gameId gives an empty list, not null.
    final String _sql = "SELECT * FROM Serie where game = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, gameId);
    final Cursor _cursor = __db.query(_statement);
    try {
      // Columns are looked up by name, so their order in the table does not matter; a missing
      // column makes getColumnIndexOrThrow throw.
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
      final int _cursorIndexOfState = _cursor.getColumnIndexOrThrow("state");
      final int _cursorIndexOfLinkedWordId = _cursor.getColumnIndexOrThrow("linkedWordId");
      final int _cursorIndexOfLinkedWord = _cursor.getColumnIndexOrThrow("linkedWord");
      final int _cursorIndexOfLinkedWordBonus = _cursor.getColumnIndexOrThrow("linkedWordBonus");
      final int _cursorIndexOfBeginDate = _cursor.getColumnIndexOrThrow("beginDate");
      final int _cursorIndexOfEndDate = _cursor.getColumnIndexOrThrow("endDate");
      final int _cursorIndexOfLetter = _cursor.getColumnIndexOrThrow("letter");
      final int _cursorIndexOfGame = _cursor.getColumnIndexOrThrow("game");
      final int _cursorIndexOfUserInput = _cursor.getColumnIndexOrThrow("userInput");
      final int _cursorIndexOfCombo = _cursor.getColumnIndexOrThrow("combo");
      final int _cursorIndexOfThemeTitle = _cursor.getColumnIndexOrThrow("themeTitle");
      final int _cursorIndexOfOrder = _cursor.getColumnIndexOrThrow("order");
      final int _cursorIndexOfThemeId = _cursor.getColumnIndexOrThrow("themeId");
      // The list is sized from the cursor row count to avoid regrowing while rows are added.
      final List<Serie> _result = new ArrayList<Serie>(_cursor.getCount());
      // Serie is built with its no-argument constructor and then filled through setters, one
      // column at a time.
      while(_cursor.moveToNext()) {
        final Serie _item;
        _item = new Serie();
        final long _tmpId;
        _tmpId = _cursor.getLong(_cursorIndexOfId);
        _item.setId(_tmpId);
        final int _tmpState;
        _tmpState = _cursor.getInt(_cursorIndexOfState);
        _item.setState(_tmpState);
        final long _tmpLinkedWordId;
        _tmpLinkedWordId = _cursor.getLong(_cursorIndexOfLinkedWordId);
        _item.setLinkedWordId(_tmpLinkedWordId);
        final String _tmpLinkedWord;
        // getString yields null for an SQL NULL, so null strings survive the round trip with no
        // extra check.
        _tmpLinkedWord = _cursor.getString(_cursorIndexOfLinkedWord);
        _item.setLinkedWord(_tmpLinkedWord);
        final boolean _tmpLinkedWordBonus;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfLinkedWordBonus);
        // Any nonzero stored value reads as true, e.g. 1 becomes true and 0 becomes false.
        _tmpLinkedWordBonus = _tmp != 0;
        _item.setLinkedWordBonus(_tmpLinkedWordBonus);
        final Long _tmpBeginDate;
        // isNull is checked first because getLong on NULL returns 0; this keeps a missing date as
        // null instead of 0.
        if (_cursor.isNull(_cursorIndexOfBeginDate)) {
          _tmpBeginDate = null;
        } else {
          _tmpBeginDate = _cursor.getLong(_cursorIndexOfBeginDate);
        }
        _item.setBeginDate(_tmpBeginDate);
        final Long _tmpEndDate;
        if (_cursor.isNull(_cursorIndexOfEndDate)) {
          _tmpEndDate = null;
        } else {
          _tmpEndDate = _cursor.getLong(_cursorIndexOfEndDate);
        }
        _item.setEndDate(_tmpEndDate);
        final String _tmpLetter;
        _tmpLetter = _cursor.getString(_cursorIndexOfLetter);
        _item.setLetter(_tmpLetter);
        final long _tmpGame;
        _tmpGame = _cursor.getLong(_cursorIndexOfGame);
        _item.setGame(_tmpGame);
        final String _tmpUserInput;
        _tmpUserInput = _cursor.getString(_cursorIndexOfUserInput);
        _item.setUserInput(_tmpUserInput);
        final boolean _tmpCombo;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfCombo);
        _tmpCombo = _tmp_1 != 0;
        _item.setCombo(_tmpCombo);
        final String _tmpThemeTitle;
        _tmpThemeTitle = _cursor.getString(_cursorIndexOfThemeTitle);
        _item.setThemeTitle(_tmpThemeTitle);
        final int _tmpOrder;
        _tmpOrder = _cursor.getInt(_cursorIndexOfOrder);
        _item.setOrder(_tmpOrder);
        final long _tmpThemeId;
        _tmpThemeId = _cursor.getLong(_cursorIndexOfThemeId);
        _item.setThemeId(_tmpThemeId);
        _result.add(_item);
      }
      return _result;
    } finally {
      // The cursor is closed and the pooled query released even when mapping throws.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<Serie> series() {
    // Same mapping as seriesByGameId but over the whole table with no parameters, which is why
    // acquire is given 0 bindings.
    final String _sql = "SELECT * FROM Serie";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
      final int _cursorIndexOfState = _cursor.getColumnIndexOrThrow("state");
      final int _cursorIndexOfLinkedWordId = _cursor.getColumnIndexOrThrow("linkedWordId");
      final int _cursorIndexOfLinkedWord = _cursor.getColumnIndexOrThrow("linkedWord");
      final int _cursorIndexOfLinkedWordBonus = _cursor.getColumnIndexOrThrow("linkedWordBonus");
      final int _cursorIndexOfBeginDate = _cursor.getColumnIndexOrThrow("beginDate");
      final int _cursorIndexOfEndDate = _cursor.getColumnIndexOrThrow("endDate");
      final int _cursorIndexOfLetter = _cursor.getColumnIndexOrThrow("letter");
      final int _cursorIndexOfGame = _cursor.getColumnIndexOrThrow("game");
      final int _cursorIndexOfUserInput = _cursor.getColumnIndexOrThrow("userInput");
      final int _cursorIndexOfCombo = _cursor.getColumnIndexOrThrow("combo");
      final int _cursorIndexOfThemeTitle = _cursor.getColumnIndexOrThrow("themeTitle");
      final int _cursorIndexOfOrder = _cursor.getColumnIndexOrThrow("order");
      final int _cursorIndexOfThemeId = _cursor.getColumnIndexOrThrow("themeId");
      // An empty table gives an empty list.
      final List<Serie> _result = new ArrayList<Serie>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final Serie _item;
        _item = new Serie();
        final long _tmpId;
        _tmpId = _cursor.getLong(_cursorIndexOfId);
        _item.setId(_tmpId);
        final int _tmpState;
        _tmpState = _cursor.getInt(_cursorIndexOfState);
        _item.setState(_tmpState);
        final long _tmpLinkedWordId;
        _tmpLinkedWordId = _cursor.getLong(_cursorIndexOfLinkedWordId);
        _item.setLinkedWordId(_tmpLinkedWordId);
        final String _tmpLinkedWord;
        _tmpLinkedWord = _cursor.getString(_cursorIndexOfLinkedWord);
        _item.setLinkedWord(_tmpLinkedWord);
        final boolean _tmpLinkedWordBonus;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfLinkedWordBonus);
        _tmpLinkedWordBonus = _tmp != 0;
        _item.setLinkedWordBonus(_tmpLinkedWordBonus);
        final Long _tmpBeginDate;
        // Same null check as in seriesByGameId: without it a NULL beginDate would read back as 0.
        if (_cursor.isNull(_cursorIndexOfBeginDate)) {
          _tmpBeginDate = null;
        } else {
          _tmpBeginDate = _cursor.getLong(_cursorIndexOfBeginDate);
        }
        _item.setBeginDate(_tmpBeginDate);
        final Long _tmpEndDate;
        if (_cursor.isNull(_cursorIndexOfEndDate)) {
          _tmpEndDate = null;
        } else {
          _tmpEndDate = _cursor.getLong(_cursorIndexOfEndDate);
        }
        _item.setEndDate(_tmpEndDate);
        final String _tmpLetter;
        _tmpLetter = _cursor.getString(_cursorIndexOfLetter);
        _item.setLetter(_tmpLetter);
        final long _tmpGame;
        _tmpGame = _cursor.getLong(_cursorIndexOfGame);
        _item.setGame(_tmpGame);
        final String _tmpUserInput;
        _tmpUserInput = _cursor.getString(_cursorIndexOfUserInput);
        _item.setUserInput(_tmpUserInput);
        final boolean _tmpCombo;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfCombo);
        _tmpCombo = _tmp_1 != 0;
        _item.setCombo(_tmpCombo);
        final String _tmpThemeTitle;
        _tmpThemeTitle = _cursor.getString(_cursorIndexOfThemeTitle);
        _item.setThemeTitle(_tmpThemeTitle);
        final int _tmpOrder;
        _tmpOrder = _cursor.getInt(_cursorIndexOfOrder);
        _item.setOrder(_tmpOrder);
        final long _tmpThemeId;
        _tmpThemeId = _cursor.getLong(_cursorIndexOfThemeId);
        _item.setThemeId(_tmpThemeId);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }
}
