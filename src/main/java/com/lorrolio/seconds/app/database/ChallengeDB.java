/*
 * Stores and reads challenges in a local SQLite table through static helpers, each of which opens
 * its own DatabaseHelper and writable database and closes both before returning, so no connection
 * is shared between calls. Writes first upsert the challenge's opponent through UserDB in the same
 * open database and only then touch the challenge row. Every read rebuilds a Challenge from the
 * row and loads its opponent with UserDB.getUser while the database is still open. The
 * ready-to-play, list and count queries read the region and language from the app preferences keys
 * "database_region" and "database_local", and those queries and the finished one keep only rows
 * whose version is at most 5. A local or opponent result that is NULL, empty or the text "null" is
 * treated as absent.
 */
package com.lorrolio.seconds.app.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.lorrolio.seconds.app.LorroLioSecondsApp;
import com.lorrolio.seconds.app.model.Challenge;
import com.lorrolio.seconds.app.model.User;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;

/**
 * Only static members; the constants below name the table and its columns so every query here uses
 * the same spelling.
 */
public class ChallengeDB {
	public static final String CHALLENGES_TABLE_NAME = "challengesTable";
	
	public static final String ID_COLUMN = "_id";
	/**
	 * Holds the challenge id from Challenge.getId and is the column every lookup, update and
	 * delete in this class matches on.
	 */
	public static final String KEY_COLUMN = "key";
	public static final String LANGUAGE_COLUMN = "language";
	public static final String LOCAL_RESULTS_COLUMN = "localResults";
	public static final String LOCAL_SCORE_COLUMN = "localScore";
	public static final String OPPONENT_RESULTS_COLUMN = "opponentResults";
	public static final String OPPONENT_SCORE_COLUMN = "opponentScore";
	public static final String REGION_COLUMN = "region";
	public static final String SERIE_COLUMN = "serie";
	public static final String STATUS_COLUMN = "status";
	public static final String SUBMITED_COLUMN = "submited";
	public static final String VERSION_COLUMN = "version";
	public static final String OPPONENT_ID_COLUMN = "opponent_id";
	public static final String CREATED_AT_COLUMN = "created_at";
	public static final String UPDATED_AT_COLUMN = "updated_at";
	/**
	 * Written only by setAlreadySeeChallenge; neither save method puts this column, so an update
	 * keeps an earlier mark.
	 */
	public static final String ALREADY_SEE_COLUMN = "already_see";
	
	/**
	 * On ajoute en base de données le challenge passé en parametre
	 * Si la row ne peut pas être update, on l'ajoute
	 * @param context
	 * @param challenge
	 */
	public static void addOrUpdateChallenge(Context context, Challenge challenge)
	{
		// Saves a challenge by trying an update on its key and inserting only when no row matched.
		DatabaseHelper databaseHelper = new DatabaseHelper(context);
		SQLiteDatabase database = databaseHelper.getWritableDatabase();
		
		ContentValues cv = new ContentValues(13);
		
		cv.put(KEY_COLUMN, challenge.getId());
		cv.put(LANGUAGE_COLUMN, challenge.getLanguage());
		cv.put(LOCAL_RESULTS_COLUMN, challenge.getLocalResult());
		cv.put(LOCAL_SCORE_COLUMN, challenge.getLocalScore());
		cv.put(OPPONENT_RESULTS_COLUMN, challenge.getOpponentResults());
		cv.put(OPPONENT_SCORE_COLUMN, challenge.getOpponentScore());
		cv.put(REGION_COLUMN, challenge.getRegion());
		cv.put(SERIE_COLUMN, challenge.getSerie());
		cv.put(STATUS_COLUMN, challenge.getStatus());
		// The submitted flag is put only when true, so an update never turns a stored 1 back to 0
		// and an insert leaves the column to the table's default.
		if(challenge.isSubmited()){
			cv.put(SUBMITED_COLUMN, 1);
		}
		cv.put(VERSION_COLUMN, challenge.getVersion());
		// The opponent must be set; a null opponent throws here before anything is written.
		cv.put(OPPONENT_ID_COLUMN, challenge.getOpponent().getId());	
		cv.put(CREATED_AT_COLUMN, challenge.getCreationDate());
		cv.put(UPDATED_AT_COLUMN, challenge.getUpdatedDate());
		
		// The opponent row is saved first, in the same open database, so later reads can resolve
		// opponent_id through UserDB.getUser.
		UserDB.addOrUpdateUser(database, challenge.getOpponent());
		
		// update returns the number of matched rows; the id is bound as an argument rather than
		// spliced into the clause.
		int nbUpdate = database.update(CHALLENGES_TABLE_NAME, cv, KEY_COLUMN+" = ?", new String[]{ String.valueOf(challenge.getId()) });

		// Zero matched rows means the challenge is new, e.g. a first sync of id "42" updates
		// nothing and falls through to the insert.
		if(nbUpdate==0)
		{
			database.insert(CHALLENGES_TABLE_NAME, null, cv);
			// Runs only after a fresh insert, passing the challenge footprint so its pending
			// random-challenge request is dropped; later updates of the same challenge do not call
			// it.
			Challenge.deleteIdRequestRandomChallenge(challenge.getFootPrint());
		}
		
		// The database is closed before its helper, the same order used by every method here.
		database.close();
		databaseHelper.close();
	}
	
	
	/**
	 * Same values as addOrUpdateChallenge but never inserts; returns true when at least one row
	 * with the challenge's key was changed.
	 */
	public static boolean updateChallenge(Context context, Challenge challenge){
		DatabaseHelper databaseHelper = new DatabaseHelper(context);
		SQLiteDatabase database = databaseHelper.getWritableDatabase();
		
		ContentValues cv = new ContentValues(13);
		
		cv.put(KEY_COLUMN, challenge.getId());
		cv.put(LANGUAGE_COLUMN, challenge.getLanguage());
		cv.put(LOCAL_RESULTS_COLUMN, challenge.getLocalResult());
		cv.put(LOCAL_SCORE_COLUMN, challenge.getLocalScore());
		cv.put(OPPONENT_RESULTS_COLUMN, challenge.getOpponentResults());
		cv.put(OPPONENT_SCORE_COLUMN, challenge.getOpponentScore());	
		cv.put(REGION_COLUMN, challenge.getRegion());
		cv.put(SERIE_COLUMN, challenge.getSerie());
		cv.put(STATUS_COLUMN, challenge.getStatus());
		if(challenge.isSubmited()){
			cv.put(SUBMITED_COLUMN, 1);
		}
		cv.put(VERSION_COLUMN, challenge.getVersion());
		cv.put(OPPONENT_ID_COLUMN, challenge.getOpponent().getId());
		
		cv.put(CREATED_AT_COLUMN, challenge.getCreationDate());
		cv.put(UPDATED_AT_COLUMN, challenge.getUpdatedDate());
		
		User user = challenge.getOpponent();
		
		
		// The opponent is upserted even when the challenge row turns out to be missing and the
		// method returns false.
		UserDB.addOrUpdateUser(database, user);
		
		int nbUpdate = database.update(CHALLENGES_TABLE_NAME, cv, KEY_COLUMN+" = ?", new String[]{ String.valueOf(challenge.getId()) });	
		
		database.close();
		databaseHelper.close();
		
		// nbUpdate is 0 for an unknown key and at least 1 otherwise, so the result is false only
		// when no row matched.
		return (nbUpdate>0)?true:false;
	}
	
	
	/**
	 * On recupere le challenge dans la base de données grâce à son id
	 * @param context
	 * @param id
	 * @return Challenge
	 */
	public static Challenge getChallenge(Context context, String id) {
		// Stays null when no row has this key, which is how callers tell a missing challenge
		// apart.
		Challenge challenge = null;

		DatabaseHelper databaseHelper = new DatabaseHelper(context);
		SQLiteDatabase database = databaseHelper.getWritableDatabase();

		Cursor c = database.query(CHALLENGES_TABLE_NAME, null, KEY_COLUMN + " = ?", new String[]{ String.valueOf(id) }, null, null, null, null);

		if(c.getCount()>0)
		{
			// If several rows share the key, each overwrites challenge and the last one read is
			// returned.
			while(c.moveToNext())
			{
				challenge = new Challenge();
				// The id comes from the argument, not the cursor, since the query matched on it.
				challenge.setId(id);
				challenge.setLanguage(c.getString(c.getColumnIndex(LANGUAGE_COLUMN)));
				challenge.setLocalResult(c.getString(c.getColumnIndex(LOCAL_RESULTS_COLUMN)));
				challenge.setLocalScore(c.getInt(c.getColumnIndex(LOCAL_SCORE_COLUMN)));
				challenge.setOpponentResults(c.getString(c.getColumnIndex(OPPONENT_RESULTS_COLUMN)));
				challenge.setOpponentScore(c.getInt(c.getColumnIndex(OPPONENT_SCORE_COLUMN)));
				challenge.setRegion(c.getString(c.getColumnIndex(REGION_COLUMN)));
				challenge.setSerie(c.getString(c.getColumnIndex(SERIE_COLUMN)));
				challenge.setStatus(c.getInt(c.getColumnIndex(STATUS_COLUMN)));
				// Only a stored 1 sets the flag; 0 or NULL leave the Challenge as constructed.
				if(c.getInt(c.getColumnIndex(SUBMITED_COLUMN))==1){
					challenge.setSubmited(true);
				}
				challenge.setVersion(c.getInt(c.getColumnIndex(VERSION_COLUMN)));
				
				
				// The opponent is loaded through the still-open database, so this must run before
				// the closes below.
				User opponent = UserDB.getUser(database, c.getString(c.getColumnIndex(OPPONENT_ID_COLUMN)));
				
				
				challenge.setOpponent(opponent);
				
				challenge.setCreationDate(c.getString(c.getColumnIndex(CREATED_AT_COLUMN)));
				challenge.setUpdatedDate(c.getString(c.getColumnIndex(UPDATED_AT_COLUMN)));
				
				// The already-seen flag is only switched on here, never explicitly off.
				if(c.getInt(c.getColumnIndex(ALREADY_SEE_COLUMN))==1)
					challenge.setAlreadySee(true);
			}
		}

		c.close();
		database.close();
		databaseHelper.close();

		return challenge;
	}
	
	
	/**
	 * On recupere un challenge pas encore joué contre un user, dans la langue et la region courantes
	 * @param context
	 * @param userId
	 * @return Challenge
	 */
	public static Challenge getChallengeReadyToPlayWithUserId(Context context, String userId) {
		// Null when no unplayed challenge against this user matches the current language, region
		// and version limit.
		Challenge challenge = null;

		DatabaseHelper databaseHelper = new DatabaseHelper(context);
		SQLiteDatabase database = databaseHelper.getWritableDatabase();
		
		// Both preferences are upper-cased and fall back to an empty string when unset.
		String region = LorroLioSecondsApp.prefs.getString("database_region", "").toUpperCase();
		String langue = LorroLioSecondsApp.prefs.getString("database_local", "").toUpperCase();
		
		// The language and region are compared against both their upper and lower forms; e.g.
		// preference "fr" gives language LIKE "FR" OR language LIKE "fr". The limit "1" keeps at
		// most one row, and with no ordering the row returned is whichever SQLite yields first.
		Cursor c = database.query(
				CHALLENGES_TABLE_NAME, 
				null, 
				OPPONENT_ID_COLUMN + " = ?" 
				+ " AND (" + LOCAL_RESULTS_COLUMN + " IS NULL OR "+LOCAL_RESULTS_COLUMN+" = \"\" OR " + LOCAL_RESULTS_COLUMN + " = \"" + "null" + "\")"
				+" AND " 
				+ "("+LANGUAGE_COLUMN+" LIKE \""+ langue + "\"" + " OR " + LANGUAGE_COLUMN+" LIKE \""+ langue.toLowerCase() + "\")"
				+" AND " 
				+ "("+REGION_COLUMN+" LIKE \""+ region + "\"" + " OR " + REGION_COLUMN+" LIKE \""+ region.toLowerCase() + "\")"
				+ " AND " 
				+ VERSION_COLUMN+" <= "+ 5, 
				new String[]{ String.valueOf(userId) }, 
				null, 
				null, 
				null, 
				"1"
				);

	
		if(c.getCount()>0)
		{
			while(c.moveToNext())
			{
				challenge = new Challenge();
				// Unlike getChallenge, the id is read from the row because the lookup was by
				// opponent, not by key.
				challenge.setId(c.getString(c.getColumnIndex(KEY_COLUMN)));

				challenge.setLanguage(c.getString(c.getColumnIndex(LANGUAGE_COLUMN)));
				challenge.setLocalResult(c.getString(c.getColumnIndex(LOCAL_RESULTS_COLUMN)));
				challenge.setLocalScore(c.getInt(c.getColumnIndex(LOCAL_SCORE_COLUMN)));
				challenge.setOpponentResults(c.getString(c.getColumnIndex(OPPONENT_RESULTS_COLUMN)));
				challenge.setOpponentScore(c.getInt(c.getColumnIndex(OPPONENT_SCORE_COLUMN)));
				challenge.setRegion(c.getString(c.getColumnIndex(REGION_COLUMN)));
				challenge.setSerie(c.getString(c.getColumnIndex(SERIE_COLUMN)));
				challenge.setStatus(c.getInt(c.getColumnIndex(STATUS_COLUMN)));
				if(c.getInt(c.getColumnIndex(SUBMITED_COLUMN))==1){
					challenge.setSubmited(true);
				}
				challenge.setVersion(c.getInt(c.getColumnIndex(VERSION_COLUMN)));
				
				// Resolves the same user id passed in, but through UserDB so the returned opponent
				// reflects the stored user row.
				User opponent = UserDB.getUser(database, c.getString(c.getColumnIndex(OPPONENT_ID_COLUMN)));
				
				challenge.setOpponent(opponent);
				
				challenge.setCreationDate(c.getString(c.getColumnIndex(CREATED_AT_COLUMN)));
				challenge.setUpdatedDate(c.getString(c.getColumnIndex(UPDATED_AT_COLUMN)));
				
				if(c.getInt(c.getColumnIndex(ALREADY_SEE_COLUMN))==1)
					challenge.setAlreadySee(true);
			}
		}

		c.close();
		database.close();
		databaseHelper.close();

		return challenge;
	}
	
	
	/**
	 * On recupere les challenges finis (un seul au maximum)
	 * @param context
	 * @return
	 */
	public static ArrayList<Challenge> getChallengeFinish(Context context) {
		// Never null; empty when no challenge has both results.
		ArrayList<Challenge> listChallenges = new ArrayList<Challenge>();

		DatabaseHelper databaseHelper = new DatabaseHelper(context);
		SQLiteDatabase database = databaseHelper.getWritableDatabase();
		
		// Both the local and opponent results must be present, with no language or region filter,
		// and the limit "1" means the list holds at most one challenge.
		Cursor c = database.query(
				CHALLENGES_TABLE_NAME, 
				null, 
				"(" + LOCAL_RESULTS_COLUMN + " IS  NOT NULL" + " AND " + LOCAL_RESULTS_COLUMN + " != \"\"" + " AND " + LOCAL_RESULTS_COLUMN + " != \"" + "null" + "\")" 
				+ " "  + "AND" + " " 
				+ "(" + OPPONENT_RESULTS_COLUMN + " IS NOT NULL" + " AND " + OPPONENT_RESULTS_COLUMN + " != \"\"" + " AND " + OPPONENT_RESULTS_COLUMN + " != \"" + "null" + "\")" 
				+ " "  + "AND" + " " 
				+ VERSION_COLUMN+" <= "+5,  
				null, 
				null, 
				null, 
				null, 
				"1"
				);

		if(c.getCount()>0)
		{
			while(c.moveToNext())
			{	
				Challenge challenge = new Challenge();
				challenge.setId(c.getString(c.getColumnIndex(KEY_COLUMN)));
				challenge.setLanguage(c.getString(c.getColumnIndex(LANGUAGE_COLUMN)));
				challenge.setLocalResult(c.getString(c.getColumnIndex(LOCAL_RESULTS_COLUMN)));
				challenge.setLocalScore(c.getInt(c.getColumnIndex(LOCAL_SCORE_COLUMN)));
				challenge.setOpponentResults(c.getString(c.getColumnIndex(OPPONENT_RESULTS_COLUMN)));
				challenge.setOpponentScore(c.getInt(c.getColumnIndex(OPPONENT_SCORE_COLUMN)));
				challenge.setRegion(c.getString(c.getColumnIndex(REGION_COLUMN)));
				challenge.setSerie(c.getString(c.getColumnIndex(SERIE_COLUMN)));
				challenge.setStatus(c.getInt(c.getColumnIndex(STATUS_COLUMN)));
				if(c.getInt(c.getColumnIndex(SUBMITED_COLUMN))==1){
					challenge.setSubmited(true);
				}
				challenge.setVersion(c.getInt(c.getColumnIndex(VERSION_COLUMN)));
				
				User opponent = UserDB.getUser(database, c.getString(c.getColumnIndex(OPPONENT_ID_COLUMN)));
				
				challenge.setOpponent(opponent);
				
				challenge.setCreationDate(c.getString(c.getColumnIndex(CREATED_AT_COLUMN)));
				challenge.setUpdatedDate(c.getString(c.getColumnIndex(UPDATED_AT_COLUMN)));
				
				if(c.getInt(c.getColumnIndex(ALREADY_SEE_COLUMN))==1)
					challenge.setAlreadySee(true);
				
				// Every row read is added, so the list size equals the cursor count, 0 or 1.
				listChallenges.add(challenge);
			}
		}

		c.close();
		database.close();
		databaseHelper.close();

		return listChallenges;
	}
	
	
	/**
	 * On recupere la liste des challenges de la langue et de la region courantes,
	 * ou null s'il n'y en a aucun en base
	 * @param context
	 * @return
	 */
	public static ArrayList<Challenge> getListChallenge(Context context) {
		// Returns null, not an empty list, when no row matches the query.
		ArrayList<Challenge> challenges = null;

		DatabaseHelper databaseHelper = new DatabaseHelper(context);
		SQLiteDatabase database = databaseHelper.getWritableDatabase();
		
		String region = LorroLioSecondsApp.prefs.getString("database_region", "").toUpperCase();
		String langue = LorroLioSecondsApp.prefs.getString("database_local", "").toUpperCase();
		
		// Filters by current language, region and version at most 5, with the same upper and lower
		// comparison as the ready-to-play query.
		Cursor c = database.query(
				CHALLENGES_TABLE_NAME, 
				null, 
				"(language LIKE \""+ langue + "\"" + " OR language LIKE \""+ langue.toLowerCase() + "\")" 
				+ " AND " 
				+ "(region LIKE \""+ region + "\"" + " OR region LIKE \""+ region.toLowerCase() + "\")" 
				+ " AND " + VERSION_COLUMN+" <= "+5, 
				null, 
				null, 
				null, 
				null, 
				null
				);

		if(c.getCount()>0)
		{
			// The list is created only once rows exist, so an empty query leaves the null return.
			challenges = new ArrayList<Challenge>();
			while(c.moveToNext())
			{	
				Challenge challenge = new Challenge();
				challenge.setId(c.getString(c.getColumnIndex(KEY_COLUMN)));
				challenge.setLanguage(c.getString(c
						.getColumnIndex(LANGUAGE_COLUMN)));
				challenge.setLocalResult(c.getString(c
						.getColumnIndex(LOCAL_RESULTS_COLUMN)));
				challenge.setLocalScore(c.getInt(c
						.getColumnIndex(LOCAL_SCORE_COLUMN)));
				challenge.setOpponentResults(c.getString(c
						.getColumnIndex(OPPONENT_RESULTS_COLUMN)));
				challenge.setOpponentScore(c.getInt(c
						.getColumnIndex(OPPONENT_SCORE_COLUMN)));
				challenge.setRegion(c.getString(c.getColumnIndex(REGION_COLUMN)));
				challenge.setSerie(c.getString(c.getColumnIndex(SERIE_COLUMN)));
				challenge.setStatus(c.getInt(c.getColumnIndex(STATUS_COLUMN)));
				if(c.getInt(c.getColumnIndex(SUBMITED_COLUMN))==1){
					challenge.setSubmited(true);
				}
				challenge.setVersion(c.getInt(c.getColumnIndex(VERSION_COLUMN)));
				
				User opponent = UserDB.getUser(database, c.getString(c.getColumnIndex(OPPONENT_ID_COLUMN)));
				
				challenge.setOpponent(opponent);
				
				challenge.setCreationDate(c.getString(c.getColumnIndex(CREATED_AT_COLUMN)));
				challenge.setUpdatedDate(c.getString(c.getColumnIndex(UPDATED_AT_COLUMN)));
				
				if(c.getInt(c.getColumnIndex(ALREADY_SEE_COLUMN))==1)
					challenge.setAlreadySee(true);
				
				// Rows that pass SQL are checked again by Challenge's localisation and version
				// rules; if all fail, an empty list is returned rather than null.
				if(Challenge.isCorrectChallengeLocalistation(challenge) && Challenge.isCorrectChallengeVersion(challenge))
					challenges.add(challenge);
			}
		}

		c.close();
		database.close();
		databaseHelper.close();

		return challenges;
	}
	
	
	/**
	 * On recupere le nombre de challenge restant
	 * @param context
	 * @return
	 */
	public static int nbChallengeForHome(Context context) {

		// Counts challenges in the current language and region whose status is 1 or 2 and that
		// have no local result yet.
		DatabaseHelper databaseHelper = new DatabaseHelper(context);
		SQLiteDatabase database = databaseHelper.getWritableDatabase();
		
		String region = LorroLioSecondsApp.prefs.getString("database_region", "").toUpperCase();
		String langue = LorroLioSecondsApp.prefs.getString("database_local", "").toUpperCase();
		
		Cursor c = database.query(
				CHALLENGES_TABLE_NAME, 
				null, 
				"(language LIKE \""
				+ langue + "\"" + " OR language LIKE \""+ langue.toLowerCase() + "\")" 
				+ " AND " 
				+ "(region LIKE \""+ region + "\"" + " OR region LIKE \""+ region.toLowerCase() + "\")" 
				+ " AND (status = 2 OR status = 1) AND (" + LOCAL_RESULTS_COLUMN + " IS NULL OR "+LOCAL_RESULTS_COLUMN+" = \"\" OR " + LOCAL_RESULTS_COLUMN + " = \"" + "null" + "\")"
				+ " AND "
				+ VERSION_COLUMN+" <= "+5, 
				null, 
				null, 
				null, 
				null, 
				null
				);
		
		
		// Only the row count is used; the cursor is closed right after, without reading any
		// column.
		int i = c.getCount();
		
		c.close();
		database.close();
		databaseHelper.close();
		
		return i;
	}	
	
	
	
	
	/**
	 * On supprime les challenges dont les ids sont dans le tableau JSON
	 * @param context
	 * @param challengeId tableau JSON d'ids
	 * @return false si un des challenges n'a pas été supprimé
	 */
	public static boolean deleteChallengeWithJSONStr(Context context, String challengeId){
		// Starts true and flips to false on the first id that matches no row; it is never set
		// back.
		boolean bool = true;
		
		DatabaseHelper databaseHelper = new DatabaseHelper(context);
		SQLiteDatabase database = databaseHelper.getWritableDatabase();
		
		JSONArray array;
		try {
			// The string must be a JSON array of ids, e.g. ["a","b"]; each element is read with
			// getString and deleted separately.
			array = new JSONArray(challengeId);
			for(int i=0;i<array.length();i++){
				// A delete count of 0 marks that id as not found; e.g. with ["a","b"] where only
				// "a" exists, "a" is removed and the method returns false.
				if(database.delete(CHALLENGES_TABLE_NAME, KEY_COLUMN + " = ?", new String[]{ String.valueOf(array.getString(i)) })==0){
					bool = false;
				}
			}
		} catch (JSONException e) {
			// A parse or element error is only printed; deletes already done stay done and the
			// result reflects only those made before it.
			e.printStackTrace();
		}
		database.close();
		databaseHelper.close();
		
		return bool;
	}	
	
	
	/**
	 * Deletes every row with this key and returns false only when none matched.
	 */
	public static boolean deleteChallengeWithId(Context context, String challengeId)
	{
		boolean bool = true;
		
		DatabaseHelper databaseHelper = new DatabaseHelper(context);
		SQLiteDatabase database = databaseHelper.getWritableDatabase();
		
		if(database.delete(CHALLENGES_TABLE_NAME, KEY_COLUMN + " = ?", new String[]{ String.valueOf(challengeId) })==0){
			bool = false;
		}
		
		database.close();
		databaseHelper.close();
		
		return bool;
	}
	
	
	/**
	 * True when at least one row has this key; no columns are read from the cursor.
	 */
	public static boolean challengeExist(Context context, String challengeId)
	{
		boolean exist = false;
		
		DatabaseHelper databaseHelper = new DatabaseHelper(context);
		SQLiteDatabase database = databaseHelper.getWritableDatabase();
		
		Cursor cursor = database.query(CHALLENGES_TABLE_NAME, null, KEY_COLUMN + " = ?", new String[]{ String.valueOf(challengeId) }, null, null, null);
	
        int nbChallenge = cursor.getCount();
        
        if(nbChallenge>0)
        {
        	exist = true;
        }
        
		cursor.close();
		database.close();
        databaseHelper.close();
	
		return exist;
		
	}
	
	
	
	/**
	 * A null where clause deletes every challenge row; user rows saved through UserDB are not
	 * touched.
	 */
	public static void deleteAllChallenge(Context context){
		DatabaseHelper databaseHelper = new DatabaseHelper(context);
		SQLiteDatabase database = databaseHelper.getWritableDatabase();
		
		database.delete(CHALLENGES_TABLE_NAME, null, null);
		
		database.close();
		databaseHelper.close();

	}
	
	/**
	 * Marks the challenge as already seen by setting already_see to 1; an unknown id matches no
	 * row and changes nothing, and nothing here can set the flag back to 0.
	 */
	public static void setAlreadySeeChallenge(Context context, String challengeId)
	{
		DatabaseHelper databaseHelper = new DatabaseHelper(context);
		SQLiteDatabase database = databaseHelper.getWritableDatabase();
		
		ContentValues cv = new ContentValues(1);
		
		cv.put(ALREADY_SEE_COLUMN, 1);
		
		database.update(CHALLENGES_TABLE_NAME, cv, KEY_COLUMN+" = ?", new String[]{ String.valueOf(challengeId) });
		
		database.close();
		databaseHelper.close();
	}
	
}
