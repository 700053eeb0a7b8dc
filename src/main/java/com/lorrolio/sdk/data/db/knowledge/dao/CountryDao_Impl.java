/*
 * Writes and clears Country rows through Room. insertAll binds the language, code and title of
 * each Country to one prepared insert, and deleteAll runs a shared delete statement. Both run
 * inside a transaction that commits only once setTransactionSuccessful is reached. An exception
 * therefore rolls back the whole call.
 */
package com.lorrolio.sdk.data.db.knowledge.dao;

import android.arch.persistence.db.SupportSQLiteStatement;
import android.arch.persistence.room.EntityInsertionAdapter;
import android.arch.persistence.room.RoomDatabase;
import android.arch.persistence.room.SharedSQLiteStatement;

import com.lorrolio.sdk.data.db.knowledge.model.Country;

/**
 * Room DAO for Country rows: a batch insert that replaces clashing codes, and a full delete.
 */
@SuppressWarnings("unchecked")
public class CountryDao_Impl implements CountryDao {
    private final RoomDatabase db;

    private final EntityInsertionAdapter countryInsertionAdapter;

    private final SharedSQLiteStatement deleteAllStatement;

    public CountryDao_Impl(RoomDatabase db) {
        this.db = db;
        this.countryInsertionAdapter = new EntityInsertionAdapter<Country>(db) {
            @Override
            public String createQuery() {
                return "INSERT OR REPLACE INTO `Country`(`language`,`code`,`title`) VALUES (?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, Country value) {
                // Null fields bind SQL NULL rather than going to bindString. Positions 1 to 3
                // follow the column order in the insert query.
                if (value.getLanguage() == null) {
                    stmt.bindNull(1);
                } else {
                    stmt.bindString(1, value.getLanguage());
                }
                if (value.getCode() == null) {
                    stmt.bindNull(2);
                } else {
                    stmt.bindString(2, value.getCode());
                }
                if (value.getTitle() == null) {
                    stmt.bindNull(3);
                } else {
                    stmt.bindString(3, value.getTitle());
                }
            }
        };
        this.deleteAllStatement = new SharedSQLiteStatement(db) {
            @Override
            public String createQuery() {
                final String _query = "DELETE FROM Country";
                return _query;
            }
        };
    }

    @Override
    public void insertAll(Country... countries) {
        // Wrapping the batch in one transaction means a failure partway through leaves none of
        // this call's rows stored.
        db.beginTransaction();
        try {
            countryInsertionAdapter.insert(countries);
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
    }

    @Override
    public void deleteAll() {
        // The statement is taken from the shared pool before the transaction and handed back in
        // finally, after endTransaction. It is therefore returned even when the delete throws.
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
