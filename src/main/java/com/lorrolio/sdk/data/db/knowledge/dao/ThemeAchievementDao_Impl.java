/*
 * Stores and reads ThemeAchievement rows in one RoomDatabase. insertAll writes a whole list in a
 * single transaction through the insertion adapter. Each of the three queries borrows a
 * RoomSQLiteQuery from Room's pool, binds one argument, runs it, and then closes the cursor and
 * releases the query in a finally block. The two row-returning reads share readThemeAchievement
 * for mapping, and both language queries bind through bindLanguage.
 */
package com.lorrolio.sdk.data.db.knowledge.dao;

import android.arch.persistence.db.SupportSQLiteStatement;
import android.arch.persistence.room.EntityInsertionAdapter;
import android.arch.persistence.room.RoomDatabase;
import android.arch.persistence.room.RoomSQLiteQuery;
import android.database.Cursor;

import com.lorrolio.sdk.data.db.knowledge.model.ThemeAchievement;

import java.util.ArrayList;
import java.util.List;

/**
 * Room DAO for ThemeAchievement rows. The entity's constructor takes the read-only columns; the
 * other columns are set afterwards.
 */
@SuppressWarnings("unchecked")
public class ThemeAchievementDao_Impl implements ThemeAchievementDao {
    private final RoomDatabase db;

    private final EntityInsertionAdapter themeAchievementInsertionAdapter;

    public ThemeAchievementDao_Impl(RoomDatabase db) {
        this.db = db;
        this.themeAchievementInsertionAdapter = new EntityInsertionAdapter<ThemeAchievement>(db) {
            @Override
            public String createQuery() {
                // The column order here fixes the bind indexes below: country 1, language 2, count
                // 3, id 4, title 5, position 6, gemCount 7, coinCoint 8. Under OR ABORT one
                // conflicting row fails the call, and the transaction in insertAll undoes the
                // rest.
                return "INSERT OR ABORT INTO `ThemeAchievement`(`country`,`language`,`count`,`id`,`title`,`position`,`gemCount`,`coinCoint`) VALUES (?,?,?,?,?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, ThemeAchievement value) {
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
                // Numeric fields are bound directly, so these columns are never written as NULL.
                stmt.bindLong(3, value.getCount());
                stmt.bindLong(4, value.getId());
                if (value.getTitle() == null) {
                    stmt.bindNull(5);
                } else {
                    stmt.bindString(5, value.getTitle());
                }
                stmt.bindLong(6, value.getPosition());
                stmt.bindLong(7, value.getGemCount());
                stmt.bindLong(8, value.getCoinCoint());
            }
        };
    }

    @Override
    public void insertAll(List<ThemeAchievement> achievements) {
        db.beginTransaction();
        try {
            // The adapter inserts the elements in list order; an empty list writes nothing but
            // still commits an empty transaction.
            themeAchievementInsertionAdapter.insert(achievements);
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
    }

    @Override
    public ThemeAchievement getAchievements(long id) {
        final String _sql = "SELECT * FROM ThemeAchievement where id = ?";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        _statement.bindLong(1, id);
        final Cursor _cursor = db.query(_statement);
        try {
            // Only the first matching row is read; with no match the result is null.
            return _cursor.moveToFirst() ? readThemeAchievement(_cursor) : null;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    @Override
    public List<ThemeAchievement> getAchievements(String language) {
        // Rows come back sorted by position, lowest first, and the list is presized to the
        // cursor's row count.
        final String _sql = "SELECT * FROM ThemeAchievement where language = ? ORDER BY position ASC";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        bindLanguage(_statement, language);
        final Cursor _cursor = db.query(_statement);
        try {
            final List<ThemeAchievement> _result = new ArrayList<ThemeAchievement>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                _result.add(readThemeAchievement(_cursor));
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    @Override
    public int getAchievementsCount(String language) {
        final String _sql = "SELECT COUNT(*) FROM ThemeAchievement where language = ?";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        bindLanguage(_statement, language);
        final Cursor _cursor = db.query(_statement);
        try {
            // COUNT(*) always yields one row, so the 0 branch is only a guard for a cursor with no
            // row.
            return _cursor.moveToFirst() ? _cursor.getInt(0) : 0;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    /**
     * Binds argument 1 as NULL or as text; because language = NULL is never true in SQL, a null
     * language gives an empty list and a count of 0 in the queries above.
     */
    private static void bindLanguage(RoomSQLiteQuery statement, String language) {
        if (language == null) {
            statement.bindNull(1);
        } else {
            statement.bindString(1, language);
        }
    }

    /**
     * Column indexes are looked up by name for the current row, so the column order of SELECT *
     * does not matter. id, title, position, gemCount and coinCoint go into the constructor, and
     * country, language and count are set afterwards.
     */
    private static ThemeAchievement readThemeAchievement(Cursor _cursor) {
        final int _cursorIndexOfCountry = _cursor.getColumnIndexOrThrow("country");
        final int _cursorIndexOfLanguage = _cursor.getColumnIndexOrThrow("language");
        final int _cursorIndexOfCount = _cursor.getColumnIndexOrThrow("count");
        final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
        final int _cursorIndexOfTitle = _cursor.getColumnIndexOrThrow("title");
        final int _cursorIndexOfPosition = _cursor.getColumnIndexOrThrow("position");
        final int _cursorIndexOfGemCount = _cursor.getColumnIndexOrThrow("gemCount");
        final int _cursorIndexOfCoinCoint = _cursor.getColumnIndexOrThrow("coinCoint");
        final ThemeAchievement _item = new ThemeAchievement(_cursor.getLong(_cursorIndexOfId),
                _cursor.getString(_cursorIndexOfTitle), _cursor.getInt(_cursorIndexOfPosition),
                _cursor.getInt(_cursorIndexOfGemCount), _cursor.getInt(_cursorIndexOfCoinCoint));
        _item.setCountry(_cursor.getString(_cursorIndexOfCountry));
        _item.setLanguage(_cursor.getString(_cursorIndexOfLanguage));
        _item.setCount(_cursor.getInt(_cursorIndexOfCount));
        return _item;
    }
}
