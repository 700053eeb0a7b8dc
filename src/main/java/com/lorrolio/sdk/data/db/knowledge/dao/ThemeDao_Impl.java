/*
 * Stores, clears and queries Theme rows in one RoomDatabase. Writes run in their own transaction:
 * insertAll through the insertion adapter and deleteAll through a shared delete statement. Each
 * read builds a RoomSQLiteQuery and binds its arguments with bindString, bindStrings or bindLongs;
 * the next index these return lets one list follow another. The query then goes to themeList or
 * intResult, which run it, close the cursor and release the query, and readTheme turns each row
 * into a Theme.
 */
package com.lorrolio.sdk.data.db.knowledge.dao;

import android.arch.persistence.db.SupportSQLiteStatement;
import android.arch.persistence.room.EntityInsertionAdapter;
import android.arch.persistence.room.RoomDatabase;
import android.arch.persistence.room.RoomSQLiteQuery;
import android.arch.persistence.room.SharedSQLiteStatement;
import android.arch.persistence.room.util.StringUtil;
import android.database.Cursor;

import com.lorrolio.sdk.data.db.knowledge.model.Theme;

import java.util.ArrayList;
import java.util.List;

/**
 * Room DAO for Theme rows. Lists bound to IN (...) get one placeholder per element, so the SQL
 * text is built for each call.
 */
@SuppressWarnings("unchecked")
public class ThemeDao_Impl implements ThemeDao {
    private final RoomDatabase db;

    private final EntityInsertionAdapter themeInsertionAdapter;

    private final SharedSQLiteStatement deleteAllStatement;

    public ThemeDao_Impl(RoomDatabase db) {
        this.db = db;
        this.themeInsertionAdapter = new EntityInsertionAdapter<Theme>(db) {
            @Override
            public String createQuery() {
                // OR REPLACE: a row that clashes with an existing one on a key or unique
                // constraint replaces it instead of failing the batch.
                return "INSERT OR REPLACE INTO `Theme`(`desc`,`levelRequirement`,`disabled`,`country`,`language`,`themePack`,`id`,`title`,`score`) VALUES (?,?,?,?,?,?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, Theme value) {
                if (value.getDesc() == null) {
                    stmt.bindNull(1);
                } else {
                    stmt.bindString(1, value.getDesc());
                }
                // levelRequirement and themePack may be null and are then stored as NULL;
                // readTheme turns them back into null.
                if (value.getLevelRequirement() == null) {
                    stmt.bindNull(2);
                } else {
                    stmt.bindLong(2, value.getLevelRequirement());
                }
                // The boolean is stored as 1 or 0, which the disabled = 0 filters in the queries
                // below rely on.
                stmt.bindLong(3, value.getDisabled() ? 1 : 0);
                if (value.getCountry() == null) {
                    stmt.bindNull(4);
                } else {
                    stmt.bindString(4, value.getCountry());
                }
                if (value.getLanguage() == null) {
                    stmt.bindNull(5);
                } else {
                    stmt.bindString(5, value.getLanguage());
                }
                if (value.getThemePack() == null) {
                    stmt.bindNull(6);
                } else {
                    stmt.bindLong(6, value.getThemePack());
                }
                stmt.bindLong(7, value.getId());
                if (value.getTitle() == null) {
                    stmt.bindNull(8);
                } else {
                    stmt.bindString(8, value.getTitle());
                }
                stmt.bindLong(9, value.getScore());
            }
        };
        this.deleteAllStatement = new SharedSQLiteStatement(db) {
            @Override
            public String createQuery() {
                final String _query = "DELETE FROM Theme";
                return _query;
            }
        };
    }

    @Override
    public void insertAll(Theme... themes) {
        db.beginTransaction();
        try {
            themeInsertionAdapter.insert(themes);
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
    }

    @Override
    public void deleteAll() {
        // The shared statement is borrowed before the transaction and returned after it ends, in
        // finally, so it is released even when the delete throws.
        final SupportSQLiteStatement _stmt = deleteAllStatement.acquire();
        db.beginTransaction();
        try {
            _stmt.executeUpdateDelete();
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
            deleteAllStatement.release(_stmt);
        }
    }

    @Override
    public List<Theme> themes(List<String> ids) {
        // The SQL is built for each call because the IN list needs one placeholder per id. Three
        // ids give SELECT * FROM Theme WHERE id IN (?,?,?) with arguments 1 to 3. An empty list
        // gives IN (), which SQLite accepts and which matches no row.
        StringBuilder _stringBuilder = StringUtil.newStringBuilder();
        _stringBuilder.append("SELECT * FROM Theme WHERE id IN (");
        final int _inputSize = ids.size();
        StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
        _stringBuilder.append(")");
        final String _sql = _stringBuilder.toString();
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _inputSize);
        bindStrings(_statement, 1, ids);
        return themeList(_statement);
    }

    @Override
    public Theme theme(long id) {
        final String _sql = "SELECT * FROM Theme WHERE id = ?";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        _statement.bindLong(1, id);
        final Cursor _cursor = db.query(_statement);
        try {
            // Null when no theme has this id.
            return _cursor.moveToFirst() ? readTheme(_cursor) : null;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    @Override
    public List<Theme> themes(String language) {
        // Disabled themes are left out; a null language is bound as NULL and matches nothing.
        final String _sql = "SELECT * FROM Theme WHERE language = ? AND disabled = 0";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        bindString(_statement, 1, language);
        return themeList(_statement);
    }

    @Override
    public List<Theme> themeForLanguage(String language, List<Long> themeIds) {
        StringBuilder _stringBuilder = StringUtil.newStringBuilder();
        // Argument 1 is the language and arguments 2 onward are the ids. For themeIds [5, 9] the
        // query takes 3 arguments, with 5 at index 2 and 9 at index 3.
        _stringBuilder.append("SELECT * FROM Theme WHERE language = ");
        _stringBuilder.append("?");
        _stringBuilder.append(" AND disabled = 0 AND id IN (");
        final int _inputSize = themeIds.size();
        StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
        _stringBuilder.append(")");
        final String _sql = _stringBuilder.toString();
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1 + _inputSize);
        bindString(_statement, 1, language);
        bindLongs(_statement, 2, themeIds);
        return themeList(_statement);
    }

    @Override
    public int count(String language) {
        // COUNT(id) counts the enabled rows of the language; intResult falls back to 0 if the
        // cursor has no row.
        final String _sql = "SELECT COUNT(id) FROM Theme WHERE language = ? AND disabled = 0";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        bindString(_statement, 1, language);
        return intResult(_statement);
    }

    @Override
    public List<Theme> choiceTheme(int userLevel, String language, List<Long> themeIds) {
        // Picks enabled themes of the language whose levelRequirement lies between 2 and userLevel
        // inclusive and whose id is not listed, in random order. For userLevel 4, levels 2, 3 and
        // 4 qualify; for userLevel 1 the range is empty and so is the result. Rows with a NULL
        // levelRequirement never pass the comparison.
        StringBuilder _stringBuilder = StringUtil.newStringBuilder();
        _stringBuilder.append("SELECT * FROM Theme WHERE language = ");
        _stringBuilder.append("?");
        _stringBuilder.append(" AND disabled = 0\n"
                + "                AND levelRequirement >= 2 AND levelRequirement <= ");
        _stringBuilder.append("?");
        _stringBuilder.append(" AND id NOT IN (");
        final int _inputSize = themeIds.size();
        StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
        _stringBuilder.append(")\n"
                + "                ORDER BY RANDOM()");
        final String _sql = _stringBuilder.toString();
        // The argument count is language plus userLevel plus one per excluded id, bound at 1, at 2
        // and from 3 on.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2 + _inputSize);
        bindString(_statement, 1, language);
        _statement.bindLong(2, userLevel);
        bindLongs(_statement, 3, themeIds);
        return themeList(_statement);
    }

    @Override
    public List<Theme> randomTheme(int limit, String language, List<Long> themeIds, List<Long> changeThemeIds) {
        // Placeholders follow the SQL text: language, changeThemeIds, themeIds, then limit.
        StringBuilder _stringBuilder = StringUtil.newStringBuilder();
        // Keeps enabled themes of the language that are not in changeThemeIds and that either need
        // level 1 or are listed in themeIds, shuffles them and returns at most limit rows.
        _stringBuilder.append("SELECT * FROM Theme WHERE language = ");
        _stringBuilder.append("?");
        _stringBuilder.append(" AND disabled = 0\n"
                + "                AND id NOT IN (");
        final int _inputSize = changeThemeIds.size();
        StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
        _stringBuilder.append(") AND ((levelRequirement = 1) OR (id IN (");
        final int _inputSize_1 = themeIds.size();
        StringUtil.appendPlaceholders(_stringBuilder, _inputSize_1);
        _stringBuilder.append(")))\n"
                + "                ORDER BY RANDOM()\n"
                + "                LIMIT ");
        _stringBuilder.append("?");
        final String _sql = _stringBuilder.toString();
        // Worked count: two changeThemeIds and three themeIds give 2 + 2 + 3 = 7 arguments. The
        // language is at 1, changeThemeIds at 2 and 3, and themeIds at 4 to 6, and the second
        // bindLongs returns 7 for the limit.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2 + _inputSize + _inputSize_1);
        bindString(_statement, 1, language);
        int _argIndex = bindLongs(_statement, 2, changeThemeIds);
        _argIndex = bindLongs(_statement, _argIndex, themeIds);
        // SQLite treats a negative LIMIT as no upper bound.
        _statement.bindLong(_argIndex, limit);
        return themeList(_statement);
    }

    @Override
    public List<Theme> themesWithNoLevelRequired() {
        // Takes no arguments and is not filtered by language, unlike the count below it.
        final String _sql = "SELECT * FROM Theme WHERE levelRequirement = 1 AND disabled = 0";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        return themeList(_statement);
    }

    @Override
    public int themesWithNoLevelRequiredCount(String language) {
        final String _sql = "SELECT COUNT(*) FROM Theme WHERE levelRequirement = 1 AND disabled = 0 AND language = ?";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        bindString(_statement, 1, language);
        return intResult(_statement);
    }

    /**
     * Used for every text argument: null becomes NULL, which SQL equality tests never match.
     */
    private static void bindString(RoomSQLiteQuery statement, int index, String value) {
        if (value == null) {
            statement.bindNull(index);
        } else {
            statement.bindString(index, value);
        }
    }

    /**
     * Binds the list from index on and returns the index after its last element.
     */
    private static int bindStrings(RoomSQLiteQuery statement, int index, List<String> values) {
        // For values ["a", "b"] starting at index 1 it binds indexes 1 and 2 and returns 3.
        for (String _item : values) {
            bindString(statement, index, _item);
            index++;
        }
        return index;
    }

    /**
     * Same contract as bindStrings, for Long ids. A null element becomes NULL: inside IN (...) it
     * matches nothing, and inside NOT IN (...) it makes the test unknown for every id not
     * otherwise listed, so no row passes.
     */
    private static int bindLongs(RoomSQLiteQuery statement, int index, List<Long> values) {
        for (Long _item : values) {
            if (_item == null) {
                statement.bindNull(index);
            } else {
                statement.bindLong(index, _item);
            }
            index++;
        }
        return index;
    }

    /**
     * Runs a single-value query and returns column 0 of its first row, or 0 when there is none.
     * The statement is released here, so the caller must not use it afterwards.
     */
    private int intResult(RoomSQLiteQuery statement) {
        final Cursor _cursor = db.query(statement);
        try {
            return _cursor.moveToFirst() ? _cursor.getInt(0) : 0;
        } finally {
            _cursor.close();
            statement.release();
        }
    }

    /**
     * Maps every row with readTheme into a list presized to the row count; an empty result gives
     * an empty list, never null. Like intResult, it takes ownership of the statement and releases
     * it.
     */
    private List<Theme> themeList(RoomSQLiteQuery statement) {
        final Cursor _cursor = db.query(statement);
        try {
            final List<Theme> _result = new ArrayList<Theme>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                _result.add(readTheme(_cursor));
            }
            return _result;
        } finally {
            _cursor.close();
            statement.release();
        }
    }

    /**
     * Reads the row under the cursor. Columns are looked up by name, and nullable numbers are
     * tested for NULL first so a missing level or pack stays null instead of 0.
     */
    private static Theme readTheme(Cursor _cursor) {
        final int _cursorIndexOfDesc = _cursor.getColumnIndexOrThrow("desc");
        final int _cursorIndexOfLevelRequirement = _cursor.getColumnIndexOrThrow("levelRequirement");
        final int _cursorIndexOfDisabled = _cursor.getColumnIndexOrThrow("disabled");
        final int _cursorIndexOfCountry = _cursor.getColumnIndexOrThrow("country");
        final int _cursorIndexOfLanguage = _cursor.getColumnIndexOrThrow("language");
        final int _cursorIndexOfThemePack = _cursor.getColumnIndexOrThrow("themePack");
        final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
        final int _cursorIndexOfTitle = _cursor.getColumnIndexOrThrow("title");
        final int _cursorIndexOfScore = _cursor.getColumnIndexOrThrow("score");
        final Theme _item = new Theme();
        _item.setDesc(_cursor.getString(_cursorIndexOfDesc));
        if (_cursor.isNull(_cursorIndexOfLevelRequirement)) {
            _item.setLevelRequirement(null);
        } else {
            _item.setLevelRequirement(_cursor.getInt(_cursorIndexOfLevelRequirement));
        }
        // Any nonzero stored value reads back as disabled.
        _item.setDisabled(_cursor.getInt(_cursorIndexOfDisabled) != 0);
        _item.setCountry(_cursor.getString(_cursorIndexOfCountry));
        _item.setLanguage(_cursor.getString(_cursorIndexOfLanguage));
        if (_cursor.isNull(_cursorIndexOfThemePack)) {
            _item.setThemePack(null);
        } else {
            _item.setThemePack(_cursor.getLong(_cursorIndexOfThemePack));
        }
        _item.setId(_cursor.getLong(_cursorIndexOfId));
        _item.setTitle(_cursor.getString(_cursorIndexOfTitle));
        _item.setScore(_cursor.getInt(_cursorIndexOfScore));
        return _item;
    }
}
