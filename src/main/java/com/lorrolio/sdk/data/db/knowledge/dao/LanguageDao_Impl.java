/*
 * Maps Language rows to and from their table with Room. insertAll and deleteAll write inside a
 * transaction, while getAll and the finders read through a RoomSQLiteQuery and a cursor. All
 * finders go through first, which binds the one argument and reads only the first row. Every row
 * read goes through readLanguage, which fills code and title from columns found by name. Each read
 * closes its cursor and releases its pooled statement in finally, on success or on exception.
 */
package com.lorrolio.sdk.data.db.knowledge.dao;

import android.arch.persistence.db.SupportSQLiteStatement;
import android.arch.persistence.room.EntityInsertionAdapter;
import android.arch.persistence.room.RoomDatabase;
import android.arch.persistence.room.RoomSQLiteQuery;
import android.arch.persistence.room.SharedSQLiteStatement;
import android.database.Cursor;

import com.lorrolio.sdk.data.db.knowledge.model.Language;

import java.util.ArrayList;
import java.util.List;

/**
 * Room DAO for Language rows. The single-row lookups return null when nothing matches.
 */
@SuppressWarnings("unchecked")
public class LanguageDao_Impl implements LanguageDao {
    private final RoomDatabase db;

    private final EntityInsertionAdapter languageInsertionAdapter;

    private final SharedSQLiteStatement deleteAllStatement;

    public LanguageDao_Impl(RoomDatabase db) {
        this.db = db;
        this.languageInsertionAdapter = new EntityInsertionAdapter<Language>(db) {
            @Override
            public String createQuery() {
                // OR ABORT: a code already stored makes the insert throw.
                return "INSERT OR ABORT INTO `Language`(`code`,`title`) VALUES (?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, Language value) {
                // A null code or title binds SQL NULL. Otherwise the value is bound as a string at
                // the matching column position.
                if (value.getCode() == null) {
                    stmt.bindNull(1);
                } else {
                    stmt.bindString(1, value.getCode());
                }
                if (value.getTitle() == null) {
                    stmt.bindNull(2);
                } else {
                    stmt.bindString(2, value.getTitle());
                }
            }
        };
        this.deleteAllStatement = new SharedSQLiteStatement(db) {
            @Override
            public String createQuery() {
                final String _query = "DELETE FROM Language";
                return _query;
            }
        };
    }

    @Override
    public void insertAll(Language... languages) {
        // With OR ABORT, a code already stored throws partway through the batch. The exception
        // skips setTransactionSuccessful, so endTransaction rolls back the rows this call had
        // already inserted.
        db.beginTransaction();
        try {
            languageInsertionAdapter.insert(languages);
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
    }

    @Override
    public void deleteAll() {
        // The pooled statement is acquired before the transaction and released after
        // endTransaction, even if the delete fails.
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
    public List<Language> getAll() {
        final String _sql = "SELECT * FROM Language";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        final Cursor _cursor = db.query(_statement);
        try {
            // getCount sizes the list up front. An empty table gives an empty list, not null.
            final List<Language> _result = new ArrayList<Language>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                _result.add(readLanguage(_cursor));
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    /**
     * Runs the same lookup on the code column as findByCode, giving null when no row matches.
     */
    @Override
    public Language findByUserCode(String code) {
        return first("SELECT * FROM Language WHERE code = ? LIMIT 1", code);
    }

    @Override
    public Language findByCode(String code) {
        return first("SELECT * FROM Language WHERE code = ? LIMIT 1", code);
    }

    @Override
    public Language findByTitle(String title) {
        return first("SELECT * FROM Language WHERE title = ? LIMIT 1", title);
    }

    /**
     * Runs a query with one argument and reads its first row. A null argument binds NULL, which
     * "= ?" never matches, so the result is null.
     */
    private Language first(String _sql, String arg) {
        // Takes a pooled statement sized for one argument. It must be released, which the finally
        // below does.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        if (arg == null) {
            _statement.bindNull(1);
        } else {
            _statement.bindString(1, arg);
        }
        final Cursor _cursor = db.query(_statement);
        try {
            // moveToFirst is false on an empty result, which gives null. With LIMIT 1, at most one
            // row comes back.
            return _cursor.moveToFirst() ? readLanguage(_cursor) : null;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    private static Language readLanguage(Cursor _cursor) {
        // Indexes are looked up by name on each call, so the column order of SELECT * does not
        // matter. A missing column throws IllegalArgumentException.
        final int _cursorIndexOfCode = _cursor.getColumnIndexOrThrow("code");
        final int _cursorIndexOfTitle = _cursor.getColumnIndexOrThrow("title");
        final Language _item = new Language();
        _item.setCode(_cursor.getString(_cursorIndexOfCode));
        _item.setTitle(_cursor.getString(_cursorIndexOfTitle));
        return _item;
    }
}
