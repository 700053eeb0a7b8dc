/*
 * Stores and reads ThemePack rows in a Room database passed to the constructor. Writes go through
 * one insertion adapter, built once, whose statement replaces a clashing row, and each batch runs
 * in a single transaction. Reads bind their arguments into a pooled RoomSQLiteQuery. They then
 * look up column indices by name, so the order of SELECT * does not matter, and copy each cursor
 * row into a new ThemePack through its setters. Both queries close the cursor and release the
 * statement in a finally block, so a failed read still returns its resources.
 */
package com.lorrolio.sdk.data.db.knowledge.dao;

import android.arch.persistence.db.SupportSQLiteStatement;
import android.arch.persistence.room.EntityInsertionAdapter;
import android.arch.persistence.room.RoomDatabase;
import android.arch.persistence.room.RoomSQLiteQuery;
import android.database.Cursor;

import com.lorrolio.sdk.data.db.knowledge.model.ThemePack;

import java.util.ArrayList;
import java.util.List;

@SuppressWarnings("unchecked")
public class ThemePackDao_Impl implements ThemePackDao {
    /**
     * Shared by the insertion adapter and both queries; insertAll opens and closes its
     * transactions on it.
     */
    private final RoomDatabase db;

    /**
     * Created once in the constructor and reused by every insertAll call; it is declared raw,
     * which the class-level unchecked suppression covers.
     */
    private final EntityInsertionAdapter themePackInsertionAdapter;

    public ThemePackDao_Impl(RoomDatabase db) {
        this.db = db;
        this.themePackInsertionAdapter = new EntityInsertionAdapter<ThemePack>(db) {
            @Override
            public String createQuery() {
                // OR REPLACE makes a row that breaks a uniqueness constraint, such as an existing
                // key, overwrite the stored row instead of aborting the insert.
                return "INSERT OR REPLACE INTO `ThemePack`(`country`,`language`,`id`,`title`,`levelRequired`) VALUES (?,?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, ThemePack value) {
                // Placeholder positions follow the column list in createQuery: 1 country, 2
                // language, 3 id, 4 title, 5 levelRequired. Null fields are bound as SQL NULL
                // explicitly.
                if (value.getCountry() == null) {
                    stmt.bindNull(1);
                } else {
                    stmt.bindString(1, value.getCountry());
                }
                if (value.getLanguage() == null) {
                    stmt.bindNull(2);
                } else {
                    stmt.bindString(2, value.getLanguage());
                }
                // id is bound with no null check, unlike the other four columns.
                stmt.bindLong(3, value.getId());
                if (value.getTitle() == null) {
                    stmt.bindNull(4);
                } else {
                    stmt.bindString(4, value.getTitle());
                }
                // A missing level is stored as NULL, which the readers below turn back into null
                // rather than 0.
                if (value.getLevelRequired() == null) {
                    stmt.bindNull(5);
                } else {
                    stmt.bindLong(5, value.getLevelRequired());
                }
            }
        };
    }

    @Override
    public void insertAll(ThemePack... themePacks) {
        // The whole varargs array goes into one transaction. If any row throws,
        // setTransactionSuccessful is skipped and endTransaction rolls back every row of this
        // call.
        db.beginTransaction();
        try {
            themePackInsertionAdapter.insert(themePacks);
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
    }

    @Override
    public List<ThemePack> getThemePacks(String language) {
        // In SQLite NULL sorts before any number, so packs with no levelRequired come first in the
        // ascending order.
        final String _sql = "SELECT * FROM ThemePack WHERE language = ? ORDER BY levelRequired ASC";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        // A null language binds NULL, and language = NULL is never true in SQL. So null yields an
        // empty list, not the packs that have no language.
        if (language == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, language);
        }
        final Cursor _cursor = db.query(_statement);
        try {
            final int _cursorIndexOfCountry = _cursor.getColumnIndexOrThrow("country");
            final int _cursorIndexOfLanguage = _cursor.getColumnIndexOrThrow("language");
            final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
            final int _cursorIndexOfTitle = _cursor.getColumnIndexOrThrow("title");
            final int _cursorIndexOfLevelRequired = _cursor.getColumnIndexOrThrow("levelRequired");
            // Presized to the row count; no matching rows gives an empty list, never null.
            final List<ThemePack> _result = new ArrayList<ThemePack>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                final ThemePack _item;
                final String _tmpCountry;
                _tmpCountry = _cursor.getString(_cursorIndexOfCountry);
                final String _tmpLanguage;
                _tmpLanguage = _cursor.getString(_cursorIndexOfLanguage);
                final long _tmpId;
                _tmpId = _cursor.getLong(_cursorIndexOfId);
                final String _tmpTitle;
                _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
                final Integer _tmpLevelRequired;
                // The isNull check keeps a NULL level as null, where getInt alone would read it as
                // 0.
                if (_cursor.isNull(_cursorIndexOfLevelRequired)) {
                    _tmpLevelRequired = null;
                } else {
                    _tmpLevelRequired = _cursor.getInt(_cursorIndexOfLevelRequired);
                }
                // Columns are read into locals first and then set on a fresh ThemePack, so
                // ThemePack must have a no-argument constructor and a setter for each column.
                _item = new com.lorrolio.sdk.data.db.knowledge.model.ThemePack();
                _item.setCountry(_tmpCountry);
                _item.setLanguage(_tmpLanguage);
                _item.setId(_tmpId);
                _item.setTitle(_tmpTitle);
                _item.setLevelRequired(_tmpLevelRequired);
                _result.add(_item);
            }
            return _result;
        } finally {
            // The cursor is closed before the query goes back to RoomSQLiteQuery's pool. This runs
            // even when getColumnIndexOrThrow throws.
            _cursor.close();
            _statement.release();
        }
    }

    @Override
    public ThemePack themePack(long id) {
        // Only the first row returned is mapped; any further rows with the same id are ignored.
        final String _sql = "SELECT * FROM ThemePack WHERE id = ?";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        _statement.bindLong(_argIndex, id);
        final Cursor _cursor = db.query(_statement);
        try {
            final int _cursorIndexOfCountry = _cursor.getColumnIndexOrThrow("country");
            final int _cursorIndexOfLanguage = _cursor.getColumnIndexOrThrow("language");
            final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
            final int _cursorIndexOfTitle = _cursor.getColumnIndexOrThrow("title");
            final int _cursorIndexOfLevelRequired = _cursor.getColumnIndexOrThrow("levelRequired");
            final ThemePack _result;
            // When no row has this id, the method returns null, so callers must handle a missing
            // pack.
            if(_cursor.moveToFirst()) {
                final String _tmpCountry;
                _tmpCountry = _cursor.getString(_cursorIndexOfCountry);
                final String _tmpLanguage;
                _tmpLanguage = _cursor.getString(_cursorIndexOfLanguage);
                final long _tmpId;
                _tmpId = _cursor.getLong(_cursorIndexOfId);
                final String _tmpTitle;
                _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
                final Integer _tmpLevelRequired;
                if (_cursor.isNull(_cursorIndexOfLevelRequired)) {
                    _tmpLevelRequired = null;
                } else {
                    _tmpLevelRequired = _cursor.getInt(_cursorIndexOfLevelRequired);
                }
                _result = new com.lorrolio.sdk.data.db.knowledge.model.ThemePack();
                _result.setCountry(_tmpCountry);
                _result.setLanguage(_tmpLanguage);
                _result.setId(_tmpId);
                _result.setTitle(_tmpTitle);
                _result.setLevelRequired(_tmpLevelRequired);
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
