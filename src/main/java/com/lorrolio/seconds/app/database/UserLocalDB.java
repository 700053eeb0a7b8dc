/*
 * Keeps a locally stored user profile in the SQLite table named below and reads it back. Each
 * static method builds its own DatabaseHelper and writable database, and closes both before
 * returning, so calls share no open connection. addOrUpdateUserLocal writes the profile keyed by
 * its id. getUserLocal rebuilds one profile from a row. deleteUserLocal removes a profile by that
 * key, and getUserWithGoogleId finds the key stored for a Google id.
 */
package com.lorrolio.seconds.app.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.lorrolio.seconds.app.model.User;
import com.lorrolio.seconds.app.model.UserLocal;

public class UserLocalDB {

	public static final String USER_LOCAL_TABLE_NAME = "userLocalTable";
	public static final String ID_COLUMN = "_id"; // database key
	public static final String KEY_COLUMN = "key";
	public static final String USERNAME_COLUMN = "username";
	public static final String IS_BLACKLISTED_COLUMN = "is_blacklisted";
	public static final String ANONYMOUS_COLUMN = "anonymous";
	public static final String AVATAR_COLUMN = "avatar";
	public static final String BEST_SCORE_COLUMN = "best_score";
	public static final String FACEBOOK_ID_COLUMN = "facebook_id";
	public static final String EMAIL_COLUMN = "email";
	public static final String TWITTER_ID_COLUMN = "twitter_id";
	public static final String GOOGLE_ID_COLUMN = "google_id";

	/**
	 * Works as an upsert on the key column: the update runs first, and only when it changes zero
	 * rows is a new row inserted. Saving the same id twice therefore leaves one row. The two
	 * boolean flags are stored as 1 or 0, and the ContentValues capacity of 10 matches the ten
	 * values put.
	 */
	public static void addOrUpdateUserLocal(Context context, UserLocal userLocal) {
		DatabaseHelper databaseHelper = new DatabaseHelper(context);
		SQLiteDatabase sqLiteDatabase = databaseHelper.getWritableDatabase();

		ContentValues values = new ContentValues(10);
		
		values.put(KEY_COLUMN, userLocal.getId());
		values.put(USERNAME_COLUMN, userLocal.getUsername());
		values.put(ANONYMOUS_COLUMN, userLocal.isAnonymous() ? 1 : 0);
		values.put(AVATAR_COLUMN, userLocal.getAvatar());
		values.put(BEST_SCORE_COLUMN, userLocal.getBestScore());
		values.put(FACEBOOK_ID_COLUMN, userLocal.getFacebookId());
		values.put(EMAIL_COLUMN, userLocal.getEmail());
		values.put(TWITTER_ID_COLUMN, userLocal.getTwitterId());
		values.put(GOOGLE_ID_COLUMN, userLocal.getGoogleId());
		values.put(IS_BLACKLISTED_COLUMN, userLocal.isBlackListed() ? 1 : 0);

		// update the existing row first, insert when none matched
		int update = sqLiteDatabase.update(USER_LOCAL_TABLE_NAME, values, KEY_COLUMN + " = ?",
				new String[]{String.valueOf(userLocal.getId())});
		// A nonzero count means a row with this key already existed and now holds the new values,
		// so nothing more is written.
		if (update == 0) {
			sqLiteDatabase.insert(USER_LOCAL_TABLE_NAME, null, values);
		}
		
		sqLiteDatabase.close();
		databaseHelper.close();
	}
	
	/**
	 * Returns null when the table has no rows. The query passes no ORDER BY, so if several rows
	 * exist, which one comes back is not fixed.
	 */
	public static UserLocal getUserLocal(Context context) {
		DatabaseHelper databaseHelper = new DatabaseHelper(context);
		SQLiteDatabase sqLiteDatabase = databaseHelper.getWritableDatabase();
		UserLocal userLocal = null;
		
		// The final "1" is the LIMIT argument, so the loop below runs at most once.
		Cursor cursor = sqLiteDatabase.query(USER_LOCAL_TABLE_NAME, null, null, null, null, null, null, "1");
		if (cursor.getCount() > 0) {
			while(cursor.moveToNext()) {
				userLocal = new UserLocal();
				userLocal.setId(cursor.getString(cursor.getColumnIndex(KEY_COLUMN)));
				userLocal.setUsername(cursor.getString(cursor.getColumnIndex(USERNAME_COLUMN)));
				// Only a stored value of exactly 1 sets the flag; any other value leaves the
				// UserLocal's own default in place, and the blacklisted flag below works the same
				// way.
				if (cursor.getInt(cursor.getColumnIndex(ANONYMOUS_COLUMN)) == 1) {
					userLocal.setAnonymous(true);
				}
				userLocal.setAvatar(cursor.getInt(cursor.getColumnIndex(AVATAR_COLUMN)));
				userLocal.setBestScore(cursor.getInt(cursor.getColumnIndex(BEST_SCORE_COLUMN)));
				userLocal.setFacebookId(cursor.getString(cursor.getColumnIndex(FACEBOOK_ID_COLUMN)));
				userLocal.setEmail(cursor.getString(cursor.getColumnIndex(EMAIL_COLUMN)));
				userLocal.setTwitterId(cursor.getString(cursor.getColumnIndex(TWITTER_ID_COLUMN)));
				userLocal.setGoogleId(cursor.getString(cursor.getColumnIndex(GOOGLE_ID_COLUMN)));
				if (cursor.getInt(cursor.getColumnIndex(IS_BLACKLISTED_COLUMN)) == 1) {
					userLocal.setBlackListed(true);
				}
			}
		}
		
		cursor.close();
		sqLiteDatabase.close();
		databaseHelper.close();
		return userLocal;
	}
	
	/**
	 * Only the id of the passed profile is used, matched against the key column.
	 */
	public static void deleteUserLocal(Context context, UserLocal userLocal) {
		DatabaseHelper databaseHelper = new DatabaseHelper(context);
		SQLiteDatabase sqLiteDatabase = databaseHelper.getWritableDatabase();
		
		sqLiteDatabase.delete(USER_LOCAL_TABLE_NAME, KEY_COLUMN + " = ?",
				new String[]{String.valueOf(userLocal.getId())});
		
		sqLiteDatabase.close();
		databaseHelper.close();
	}
	
	/**
	 * Returns null when no row holds this Google id. When several rows match, each pass of the
	 * loop replaces the user, so the last row visited is returned.
	 */
	public static User getUserWithGoogleId(Context context, String googleId) {
		DatabaseHelper databaseHelper = new DatabaseHelper(context);
		SQLiteDatabase sqLiteDatabase = databaseHelper.getWritableDatabase();
		User user = null;
		
		Cursor cursor = sqLiteDatabase.query(USER_LOCAL_TABLE_NAME, 
											new String[]{KEY_COLUMN}, 
											GOOGLE_ID_COLUMN + " = ?", 
											new String[]{String.valueOf(googleId)}, 
											null, 
											null, 
											null, 
											null);
		
		if (cursor.getCount() > 0) {
			while(cursor.moveToNext()) {
				// The result is a UserLocal typed as User, and only its id is filled, since the
				// query selects just the key column.
				user = new UserLocal();
				user.setId(cursor.getString(cursor.getColumnIndex(KEY_COLUMN)));
			}
		}
		
		cursor.close();
		sqLiteDatabase.close();
		databaseHelper.close();
		return user;
	}
}
