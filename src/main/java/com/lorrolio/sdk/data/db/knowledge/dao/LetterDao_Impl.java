/*
 * Writes and clears the Letter table through one RoomDatabase. The constructor builds an insertion
 * adapter and a reusable delete statement. Each public method wraps its single statement in begin,
 * mark-successful and end calls on that database, so a failure before the mark rolls the whole
 * call back.
 */
package com.lorrolio.sdk.data.db.knowledge.dao;

import android.arch.persistence.db.SupportSQLiteStatement;
import android.arch.persistence.room.EntityInsertionAdapter;
import android.arch.persistence.room.RoomDatabase;
import android.arch.persistence.room.SharedSQLiteStatement;

import com.lorrolio.sdk.data.db.knowledge.model.Letter;

/**
 * Room DAO for Letter rows: a batch insert and a full delete, each in its own transaction.
 */
@SuppressWarnings("unchecked")
public class LetterDao_Impl implements LetterDao {
    private final RoomDatabase db;

    private final EntityInsertionAdapter letterInsertionAdapter;

    private final SharedSQLiteStatement deleteAllStatement;

    public LetterDao_Impl(RoomDatabase db) {
        this.db = db;
        this.letterInsertionAdapter = new EntityInsertionAdapter<Letter>(db) {
            @Override
            public String createQuery() {
                // OR ABORT: a constraint conflict on any letter raises an error, and because
                // insertAll then never marks the transaction successful, letters already written
                // in the same call are rolled back too.
                return "INSERT OR ABORT INTO `Letter`(`value`) VALUES (?)";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, Letter value) {
                // A null value is stored as SQL NULL rather than as text.
                if (value.getValue() == null) {
                    stmt.bindNull(1);
                } else {
                    stmt.bindString(1, value.getValue());
                }
            }
        };
        this.deleteAllStatement = new SharedSQLiteStatement(db) {
            @Override
            public String createQuery() {
                final String _query = "DELETE FROM Letter";
                return _query;
            }
        };
    }

    @Override
    public void insertAll(Letter... letters) {
        db.beginTransaction();
        try {
            letterInsertionAdapter.insert(letters);
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
    }

    @Override
    public void deleteAll() {
        // The compiled statement is borrowed before the transaction and handed back only after it
        // ends, in finally, so a later call can reuse it even when the delete throws.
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
}
