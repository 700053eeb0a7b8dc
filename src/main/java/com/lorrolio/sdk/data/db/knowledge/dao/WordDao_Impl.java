/*
 * Stores and queries Word rows in a Room database passed to the constructor. Single inserts use an
 * adapter that aborts on a conflicting row, batch inserts use one that replaces it, and a shared
 * DELETE statement empties the table; each write runs in its own transaction. Reads bind arguments
 * into a pooled RoomSQLiteQuery, map cursor rows by column name into Word or WordCount objects,
 * and always close the cursor and release the query in finally. Booleans are written as 1 or 0,
 * and any nonzero value reads back as true. Some queries summarise letters per theme, others fetch
 * words for a theme and letter, one at random, or up to three from other themes of one language.
 */
package com.lorrolio.sdk.data.db.knowledge.dao;

import android.arch.persistence.db.SupportSQLiteStatement;
import android.arch.persistence.room.EntityInsertionAdapter;
import android.arch.persistence.room.RoomDatabase;
import android.arch.persistence.room.RoomSQLiteQuery;
import android.arch.persistence.room.SharedSQLiteStatement;
import android.database.Cursor;

import com.lorrolio.sdk.data.db.knowledge.model.Word;
import com.lorrolio.sdk.data.db.knowledge.model.WordCount;

import java.util.ArrayList;
import java.util.List;

@SuppressWarnings("unchecked")
public class WordDao_Impl implements WordDao {
    private final RoomDatabase db;

    /**
     * Used only by insert. OR ABORT makes a conflicting row throw, which rolls back that insert's
     * transaction.
     */
    private final EntityInsertionAdapter insertWordAdapter;

    /**
     * Used only by insertAll. Its bindings match insertWordAdapter, but OR REPLACE overwrites
     * clashing rows instead of failing the batch.
     */
    private final EntityInsertionAdapter insertAllWordsAdapter;

    /**
     * Compiled once and handed out through acquire and release, so deleteAll must release it on
     * every path.
     */
    private final SharedSQLiteStatement deleteAllStatement;

    /**
     * Only stores the database and builds the three statements; no SQL runs here.
     */
    public WordDao_Impl(RoomDatabase db) {
        this.db = db;
        this.insertWordAdapter = new EntityInsertionAdapter<Word>(db) {
            @Override
            public String createQuery() {
                return "INSERT OR ABORT INTO `Word`(`example`,`bonus`,`disabled`,`letter`,`theme`,`id`,`value`) VALUES (?,?,?,?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, Word value) {
                final int _tmp;
                // SQLite has no boolean type, so each flag is stored as 1 or 0. The readers below
                // treat any nonzero value as true.
                _tmp = value.getExample() ? 1 : 0;
                stmt.bindLong(1, _tmp);
                final int _tmp_1;
                _tmp_1 = value.getBonus() ? 1 : 0;
                stmt.bindLong(2, _tmp_1);
                final int _tmp_2;
                _tmp_2 = value.getDisabled() ? 1 : 0;
                stmt.bindLong(3, _tmp_2);
                // Null letters and values are bound as SQL NULL. A word stored with a NULL letter
                // can never be matched by the letter = ? queries.
                if (value.getLetter() == null) {
                    stmt.bindNull(4);
                } else {
                    stmt.bindString(4, value.getLetter());
                }
                // theme and id are bound with no null check; theme is the column every query below
                // filters on.
                stmt.bindLong(5, value.getTheme());
                stmt.bindLong(6, value.getId());
                if (value.getValue() == null) {
                    stmt.bindNull(7);
                } else {
                    stmt.bindString(7, value.getValue());
                }
            }
        };
        this.insertAllWordsAdapter = new EntityInsertionAdapter<Word>(db) {
            @Override
            public String createQuery() {
                // A batch that repeats an existing id or other unique key replaces the stored word
                // instead of aborting the whole batch.
                return "INSERT OR REPLACE INTO `Word`(`example`,`bonus`,`disabled`,`letter`,`theme`,`id`,`value`) VALUES (?,?,?,?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, Word value) {
                // Binding order must match the column list above and mirrors insertWordAdapter
                // exactly, so a new column has to be added to both adapters.
                final int _tmp;
                _tmp = value.getExample() ? 1 : 0;
                stmt.bindLong(1, _tmp);
                final int _tmp_1;
                _tmp_1 = value.getBonus() ? 1 : 0;
                stmt.bindLong(2, _tmp_1);
                final int _tmp_2;
                _tmp_2 = value.getDisabled() ? 1 : 0;
                stmt.bindLong(3, _tmp_2);
                if (value.getLetter() == null) {
                    stmt.bindNull(4);
                } else {
                    stmt.bindString(4, value.getLetter());
                }
                stmt.bindLong(5, value.getTheme());
                stmt.bindLong(6, value.getId());
                if (value.getValue() == null) {
                    stmt.bindNull(7);
                } else {
                    stmt.bindString(7, value.getValue());
                }
            }
        };
        this.deleteAllStatement = new SharedSQLiteStatement(db) {
            @Override
            public String createQuery() {
                final String _query = "DELETE FROM Word";
                return _query;
            }
        };
    }

    @Override
    public void insert(Word word) {
        // A conflicting word makes insert throw, so setTransactionSuccessful is skipped and
        // endTransaction rolls the insert back.
        db.beginTransaction();
        try {
            insertWordAdapter.insert(word);
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
    }

    @Override
    public void insertAll(Word... words) {
        // All words in the array commit together or not at all; an empty array commits nothing.
        db.beginTransaction();
        try {
            insertAllWordsAdapter.insert(words);
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
    }

    @Override
    public void deleteAll() {
        // Acquired before the try so that the finally block has the statement to release, whether
        // or not the delete throws.
        final SupportSQLiteStatement _stmt = deleteAllStatement.acquire();
        db.beginTransaction();
        try {
            // Removes every Word row with no filter; the number of deleted rows it returns is
            // ignored.
            _stmt.executeUpdateDelete();
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
            // Released after the transaction ends so the shared statement can be handed out again.
            deleteAllStatement.release(_stmt);
        }
    }

    @Override
    public List<WordCount> selectWordsByTheme(long theme) {
        // Counts words per letter for one theme. For example, words with letters A, A, B in theme
        // 3 give (A,2) and (B,1). Letters with no words do not appear, and group order is left to
        // SQLite.
        final String _sql = "SELECT letter, count(*) as count FROM Word where theme = ? group by letter";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        _statement.bindLong(_argIndex, theme);
        final Cursor _cursor = db.query(_statement);
        try {
            final int _cursorIndexOfLetter = _cursor.getColumnIndexOrThrow("letter");
            final int _cursorIndexOfCount = _cursor.getColumnIndexOrThrow("count");
            // No rows for the theme gives an empty list, never null.
            final List<WordCount> _result = new ArrayList<WordCount>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                final WordCount _item;
                final String _tmpLetter;
                _tmpLetter = _cursor.getString(_cursorIndexOfLetter);
                final int _tmpCount;
                _tmpCount = _cursor.getInt(_cursorIndexOfCount);
                // WordCount is built through its constructor, letter first and then count.
                _item = new WordCount(_tmpLetter,_tmpCount);
                _result.add(_item);
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    @Override
    public List<WordCount> selectWordsNoWeightByTheme(long theme) {
        // Same grouping, but each letter gets a constant count of 1, so A, A, B give (A,1) and
        // (B,1). This reports which letters exist without weighting them by how many words each
        // has.
        final String _sql = "SELECT letter, 1 as count FROM Word where theme = ? group by letter";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        _statement.bindLong(_argIndex, theme);
        final Cursor _cursor = db.query(_statement);
        try {
            final int _cursorIndexOfLetter = _cursor.getColumnIndexOrThrow("letter");
            final int _cursorIndexOfCount = _cursor.getColumnIndexOrThrow("count");
            final List<WordCount> _result = new ArrayList<WordCount>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                final WordCount _item;
                final String _tmpLetter;
                _tmpLetter = _cursor.getString(_cursorIndexOfLetter);
                final int _tmpCount;
                _tmpCount = _cursor.getInt(_cursorIndexOfCount);
                _item = new WordCount(_tmpLetter,_tmpCount);
                _result.add(_item);
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    @Override
    public List<Word> matchingWords(long theme, String letter) {
        // Disabled words are excluded. A null letter binds NULL, which equals nothing, so the
        // result is then an empty list.
        final String _sql = "SELECT * FROM Word where theme = ? AND letter = ? AND disabled = 0";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
        int _argIndex = 1;
        _statement.bindLong(_argIndex, theme);
        _argIndex = 2;
        if (letter == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, letter);
        }
        final Cursor _cursor = db.query(_statement);
        try {
            final int _cursorIndexOfExample = _cursor.getColumnIndexOrThrow("example");
            final int _cursorIndexOfBonus = _cursor.getColumnIndexOrThrow("bonus");
            final int _cursorIndexOfDisabled = _cursor.getColumnIndexOrThrow("disabled");
            final int _cursorIndexOfLetter = _cursor.getColumnIndexOrThrow("letter");
            final int _cursorIndexOfTheme = _cursor.getColumnIndexOrThrow("theme");
            final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
            final int _cursorIndexOfValue = _cursor.getColumnIndexOrThrow("value");
            final List<Word> _result = new ArrayList<Word>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                final Word _item;
                final boolean _tmpExample;
                final int _tmp;
                _tmp = _cursor.getInt(_cursorIndexOfExample);
                // Any nonzero stored value counts as true, which matches the 1 or 0 the adapters
                // write.
                _tmpExample = _tmp != 0;
                final boolean _tmpBonus;
                final int _tmp_1;
                _tmp_1 = _cursor.getInt(_cursorIndexOfBonus);
                _tmpBonus = _tmp_1 != 0;
                final boolean _tmpDisabled;
                final int _tmp_2;
                _tmp_2 = _cursor.getInt(_cursorIndexOfDisabled);
                _tmpDisabled = _tmp_2 != 0;
                final String _tmpLetter;
                _tmpLetter = _cursor.getString(_cursorIndexOfLetter);
                final int _tmpTheme;
                _tmpTheme = _cursor.getInt(_cursorIndexOfTheme);
                final long _tmpId;
                _tmpId = _cursor.getLong(_cursorIndexOfId);
                final String _tmpValue;
                _tmpValue = _cursor.getString(_cursorIndexOfValue);
                // Each row becomes a fresh Word filled by setters, so Word needs a no-argument
                // constructor.
                _item = new Word();
                _item.setExample(_tmpExample);
                _item.setBonus(_tmpBonus);
                _item.setDisabled(_tmpDisabled);
                _item.setLetter(_tmpLetter);
                _item.setTheme(_tmpTheme);
                _item.setId(_tmpId);
                _item.setValue(_tmpValue);
                _result.add(_item);
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    @Override
    public Word jokerWord(long theme, String letter) {
        // Grouping by RANDOM() gives every row its own group with a random key, and LIMIT 1 keeps
        // one of them. Repeated calls can therefore return different enabled words for the same
        // theme and letter.
        final String _sql = "SELECT * FROM Word where theme = ? AND letter = ? AND disabled = 0 group by RANDOM() LIMIT 1";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
        int _argIndex = 1;
        _statement.bindLong(_argIndex, theme);
        _argIndex = 2;
        // A null letter binds NULL, matches no row, and makes the method return null.
        if (letter == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, letter);
        }
        final Cursor _cursor = db.query(_statement);
        try {
            final int _cursorIndexOfExample = _cursor.getColumnIndexOrThrow("example");
            final int _cursorIndexOfBonus = _cursor.getColumnIndexOrThrow("bonus");
            final int _cursorIndexOfDisabled = _cursor.getColumnIndexOrThrow("disabled");
            final int _cursorIndexOfLetter = _cursor.getColumnIndexOrThrow("letter");
            final int _cursorIndexOfTheme = _cursor.getColumnIndexOrThrow("theme");
            final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
            final int _cursorIndexOfValue = _cursor.getColumnIndexOrThrow("value");
            final Word _result;
            // moveToFirst returns false when no enabled word has this theme and letter, and the
            // method then returns null.
            if(_cursor.moveToFirst()) {
                final boolean _tmpExample;
                final int _tmp;
                _tmp = _cursor.getInt(_cursorIndexOfExample);
                _tmpExample = _tmp != 0;
                final boolean _tmpBonus;
                final int _tmp_1;
                _tmp_1 = _cursor.getInt(_cursorIndexOfBonus);
                _tmpBonus = _tmp_1 != 0;
                final boolean _tmpDisabled;
                final int _tmp_2;
                _tmp_2 = _cursor.getInt(_cursorIndexOfDisabled);
                _tmpDisabled = _tmp_2 != 0;
                final String _tmpLetter;
                _tmpLetter = _cursor.getString(_cursorIndexOfLetter);
                final int _tmpTheme;
                _tmpTheme = _cursor.getInt(_cursorIndexOfTheme);
                final long _tmpId;
                _tmpId = _cursor.getLong(_cursorIndexOfId);
                final String _tmpValue;
                _tmpValue = _cursor.getString(_cursorIndexOfValue);
                _result = new Word();
                _result.setExample(_tmpExample);
                _result.setBonus(_tmpBonus);
                _result.setDisabled(_tmpDisabled);
                _result.setLetter(_tmpLetter);
                _result.setTheme(_tmpTheme);
                _result.setId(_tmpId);
                _result.setValue(_tmpValue);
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
    public List<Word> fakeWord(long theme, String letter, String language) {
        // Draws up to three enabled words with the same letter from enabled themes other than the
        // given one, in the given language. For example, theme 3 and letter B picks B words from
        // other themes. The inner join drops words whose theme row does not exist, and fewer than
        // three matches gives a shorter list.
        final String _sql = "SELECT Word.* FROM Word INNER JOIN Theme ON Word.theme = Theme.id WHERE theme != ? AND letter = ? AND Word.disabled = 0 AND Theme.disabled = 0 AND Theme.language = ? group by RANDOM() LIMIT 3";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
        int _argIndex = 1;
        // Argument order follows the placeholders: excluded theme, letter, then language.
        _statement.bindLong(_argIndex, theme);
        _argIndex = 2;
        if (letter == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, letter);
        }
        _argIndex = 3;
        // A null language binds NULL, which no Theme.language equals, so the list comes back
        // empty.
        if (language == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, language);
        }
        final Cursor _cursor = db.query(_statement);
        try {
            // SELECT Word.* returns only Word's columns, so these names resolve to Word's fields
            // despite the join.
            final int _cursorIndexOfExample = _cursor.getColumnIndexOrThrow("example");
            final int _cursorIndexOfBonus = _cursor.getColumnIndexOrThrow("bonus");
            final int _cursorIndexOfDisabled = _cursor.getColumnIndexOrThrow("disabled");
            final int _cursorIndexOfLetter = _cursor.getColumnIndexOrThrow("letter");
            final int _cursorIndexOfTheme = _cursor.getColumnIndexOrThrow("theme");
            final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
            final int _cursorIndexOfValue = _cursor.getColumnIndexOrThrow("value");
            final int _cursorIndexOfDisabled_1 = _cursor.getColumnIndexOrThrow("disabled");
            final int _cursorIndexOfId_1 = _cursor.getColumnIndexOrThrow("id");
            // Presized to the row count, which the LIMIT caps at three.
            final List<Word> _result = new ArrayList<Word>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                final Word _item;
                final boolean _tmpExample;
                final int _tmp;
                _tmp = _cursor.getInt(_cursorIndexOfExample);
                _tmpExample = _tmp != 0;
                final boolean _tmpBonus;
                final int _tmp_1;
                _tmp_1 = _cursor.getInt(_cursorIndexOfBonus);
                _tmpBonus = _tmp_1 != 0;
                final boolean _tmpDisabled;
                final int _tmp_2;
                _tmp_2 = _cursor.getInt(_cursorIndexOfDisabled);
                _tmpDisabled = _tmp_2 != 0;
                final String _tmpLetter;
                _tmpLetter = _cursor.getString(_cursorIndexOfLetter);
                final int _tmpTheme;
                _tmpTheme = _cursor.getInt(_cursorIndexOfTheme);
                final long _tmpId;
                _tmpId = _cursor.getLong(_cursorIndexOfId);
                final String _tmpValue;
                _tmpValue = _cursor.getString(_cursorIndexOfValue);
                final boolean _tmpDisabled_1;
                final int _tmp_3;
                _tmp_3 = _cursor.getInt(_cursorIndexOfDisabled_1);
                _tmpDisabled_1 = _tmp_3 != 0;
                final long _tmpId_1;
                _tmpId_1 = _cursor.getLong(_cursorIndexOfId_1);
                _item = new Word();
                _item.setExample(_tmpExample);
                _item.setBonus(_tmpBonus);
                _item.setDisabled(_tmpDisabled);
                _item.setLetter(_tmpLetter);
                _item.setTheme(_tmpTheme);
                _item.setId(_tmpId);
                _item.setValue(_tmpValue);
                _item.setDisabled(_tmpDisabled_1);
                _item.setId(_tmpId_1);
                _result.add(_item);
            }
            // Empty when nothing matches, never null.
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }
}
