/*
 * Stores and queries the words table behind a timed word game. It inserts words, judges a player's
 * answer, draws letters for a round, picks example answers for a recap and builds the choices for
 * a fifty-fifty joker. Every method is static, and most open their own DatabaseHelper and readable
 * database, closing the cursor, database and helper before returning; the getExample overload that
 * receives a database leaves closing it to the caller. Letter draws keep state across calls in
 * shared preferences, so each draw for a category skips the letters drawn by the previous one. The
 * debug methods only write log lines.
 */
package com.lorrolio.seconds.app.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.util.Log;

import com.lorrolio.seconds.app.LorroLioSecondsApp;
import com.lorrolio.seconds.app.R;
import com.lorrolio.seconds.app.helpers.DiacriticHelper;
import com.lorrolio.seconds.app.model.Category;
import com.lorrolio.seconds.app.model.ChildItemSerieGame;
import com.lorrolio.seconds.app.model.GameItem;
import com.lorrolio.seconds.app.model.ItemSerieGame;
import com.lorrolio.seconds.app.model.Letter;
import com.lorrolio.seconds.app.model.Response;
import com.lorrolio.seconds.app.model.Word;
import com.lorrolio.seconds.app.utils.LevenshteinDistance;
import com.lorrolio.seconds.app.utils.Logger;
import com.ubikod.capptain.android.sdk.CapptainAgent;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Random;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class WordDB {
	
	public static final String BONUS_COLUMN = "bonus";
	public static final String CATEGORY_ID_COLUMN = "category_id";
	public static final String EXAMPLE_COLUMN = "example";
	public static final String ID_COLUMN = "_id";
	public static final String LETTER_COLUMN = "letter";
	/**
	 * Words are keyed by category id and an uppercase start letter; example and bonus are 0/1
	 * flags read back with =1 or == 1 tests.
	 */
	public static final String WORDS_TABLE_NAME = "wordTable";
	public static final String WORD_COLUMN = "word";
	
	/**
	 * Outcome of isCorrectWord; a bonus answer differs from a plain correct one only by the bonus
	 * flag of the matched row.
	 */
	public enum ResponseType {
		CORRECT_RESPONSE,
		CORRECT_BONUS_RESPONSE,
		INCORRECT_RESPONSE;
	}
	/**
	 * Insert a word in Bdd, with all conditions
	 * @param db
	 * @param word
	 */
	public static void addWord(SQLiteDatabase db, Word word) {
		// One value per non-id column; the row id is left to the table.
		ContentValues cv = new ContentValues(5);
		cv.put(WORD_COLUMN, word.getWord());
		cv.put(CATEGORY_ID_COLUMN, word.getCategoryId());
		// Booleans are put as Boolean values, which SQLite stores as 1 or 0, matching the
		// EXAMPLE_COLUMN=1 and bonus == 1 tests in the other methods.
		cv.put(EXAMPLE_COLUMN, word.isExample());
		cv.put(BONUS_COLUMN, word.isBonus());
		// The letter is stored uppercased; lookups compare letters with LIKE, which in SQLite
		// ignores ASCII case, so callers may pass either case.
		cv.put(LETTER_COLUMN, word.getLetter().toUpperCase());
		db.insert(WORDS_TABLE_NAME, null, cv);
	}
	
	/**
	 * Check if the user's response is a correct word.
	 * First we check into the BDD, if the response is a word for the category and letter
	 * If not found into the BDD, we check if the response begins with the correct letter
	 * then with the leveneshtein algorithm, we find find an existed word.
	 * Returns the type of the response (Correct response, correct bonus reponse or incorrect response)
	 * @param context
	 * @param response
	 * @return
	 */
	public static ResponseType isCorrectWord(Context context, Response response){
		ResponseType responseType = null;
		// Blank or whitespace-only answers are rejected without touching the database; this also
		// guarantees that charAt(0) below has a character to read.
		if(response.getUserResponse().trim().length() > 0)
		{
			String userResponse = response.getUserResponse();
			int categoryId = response.getCategoryId();
			String letter = response.getLetter();
			DatabaseHelper dbHelper = new DatabaseHelper(context);
			SQLiteDatabase db = dbHelper.getReadableDatabase();
			Cursor c = null;
			// Percent signs are stripped so typed text cannot act as a LIKE wildcard, and double
			// quotes become single quotes.
			String repUser = userResponse.replaceAll("%", "");
			repUser = repUser.replaceAll("\"", "'");
			// First pass: a LIKE with no wildcards is a whole-word match, case-insensitive for
			// ASCII letters, limited to this category and letter.
			c = db.query(WORDS_TABLE_NAME, null, WORD_COLUMN + " LIKE ?"
					+ " AND " + CATEGORY_ID_COLUMN
					+ " = " + categoryId + " AND " + LETTER_COLUMN
					+ " LIKE ?", new String[] {repUser, letter}, null, null, null);
			// The second pass runs only when the exact lookup found nothing. The answer's first
			// character, accent-stripped and lowercased, must equal the round letter; otherwise
			// the answer is incorrect without any fuzzy search.
			if(c.getCount() == 0)
			{
				if(letter.toLowerCase().equals(DiacriticHelper.removeAccents(String.valueOf(userResponse.trim().charAt(0)).toLowerCase())))
				{
					c.close();
					// Loads every word of the category for this letter as candidates for the fuzzy
					// match; if there are none, responseType is left null and returned as null.
					c = db.query(WORDS_TABLE_NAME, null, LETTER_COLUMN
									+ " LIKE " + '"' + letter + '"' + " AND "
									+ CATEGORY_ID_COLUMN + " = " + categoryId, null, null, null, null);
					if (c.getCount() > 0) {
						Word wordSelected = null;
						String wordStr;
						int minDistanceLevenshtein = -1;
						int currentDistanceLevenshtein = 0;
						// The answer and each candidate are normalised the same way: spaces
						// removed, accents removed, anything not an ASCII letter or digit removed,
						// then lowercased, so "Arc de Triomphe" and "arcdetriomphe!" compare
						// equal.
						userResponse = DiacriticHelper.removeAccents(userResponse.replaceAll(" ", "")).replaceAll("[^a-zA-Z0-9]+","").toLowerCase();
						
						while (c.moveToNext()) {
							wordStr = c.getString(c.getColumnIndex(WORD_COLUMN));
							String wordStrTmp = DiacriticHelper.removeAccents(wordStr.replaceAll(" ", "")).replaceAll("[^a-zA-Z0-9]+","").toLowerCase();
							// A normalised exact match wins at once with distance 0 and ends the
							// scan.
							if(wordStrTmp.equalsIgnoreCase(userResponse))
							{
								minDistanceLevenshtein = 0;
								wordSelected = new Word(wordStr, categoryId, false, c.getInt(c.getColumnIndex(BONUS_COLUMN)) == 1 ? true : false, letter);
								break;
							} 
							currentDistanceLevenshtein = LevenshteinDistance.computeLevenshteinDistance(wordStrTmp, userResponse);
							// Keeps the candidate with the smallest edit distance; because of <=,
							// a tie goes to the later row in cursor order. The value -1 marks that
							// no candidate has been scored yet.
							if(minDistanceLevenshtein == -1 || currentDistanceLevenshtein <= minDistanceLevenshtein)
							{
								minDistanceLevenshtein = currentDistanceLevenshtein;
								wordSelected = new Word(wordStr, categoryId, false, c.getInt(c.getColumnIndex(BONUS_COLUMN)) == 1 ? true : false, letter);
							}
						}
						
						// Tolerance grows with the stored word's raw length, spaces and accents
						// included. Up to 3 characters needs an exact normalised match, 4 to 5
						// allows one edit, and more than 5 allows two. For example, stored "Paris"
						// against typed "pariss" gives distance 1 and is accepted, while typed
						// "prs" gives 2 and is rejected.
						if((wordSelected.getWord().length() <= 3 && minDistanceLevenshtein > 0)
								|| (wordSelected.getWord().length() > 3 && wordSelected.getWord().length() <= 5 && minDistanceLevenshtein > 1)
								|| (wordSelected.getWord().length() > 5 && minDistanceLevenshtein > 2))
						{
							responseType = ResponseType.INCORRECT_RESPONSE;
						} else {
							responseType = wordSelected.isBonus() ? ResponseType.CORRECT_BONUS_RESPONSE : ResponseType.CORRECT_RESPONSE;
							// A fuzzy accept records the stored spelling as the corrected answer;
							// a normalised exact match instead overwrites the user's answer with
							// the stored spelling.
							if(minDistanceLevenshtein > 0)
								response.setUserResponseCorrected(wordSelected.getWord());
							else
								response.setUserResponse(wordSelected.getWord());
						}
					}
				}  else {
					responseType = ResponseType.INCORRECT_RESPONSE;
				}
			} else if (c.getCount() > 0) 
			{
				// On a direct hit, the first matching row alone decides between a bonus and a
				// plain correct answer.
				c.moveToFirst();
				responseType = c.getInt(c.getColumnIndex(BONUS_COLUMN)) == 1 ? ResponseType.CORRECT_BONUS_RESPONSE : ResponseType.CORRECT_RESPONSE;
			}
			c.close();
			db.close();
			dbHelper.close();
		} else {
			responseType = ResponseType.INCORRECT_RESPONSE;
		}
		return responseType;
	}
	
	/**
	 * Create a list of gameItem, using the category selected just before
	 * @param context
	 * @param category
	 * @return
	 */
	public static ArrayList<GameItem> getGameItemForCategory(Context context,
			Category category) {
		ArrayList<GameItem> listGameItem = new ArrayList<GameItem>();
		
		ArrayList<String> listLetterUsedPrecedendly = null;
		try {
			// Letters drawn last time for this category are kept as a JSON array string in
			// preferences, with an empty array as the default.
			JSONArray jsonArray = new JSONArray(LorroLioSecondsApp.prefs.getString("last_letters_draw_"+category.getId(), "[]"));
			listLetterUsedPrecedendly = new ArrayList<String>();
			for(int i=0; i<jsonArray.length(); i++)
			{
				listLetterUsedPrecedendly.add(jsonArray.getString(i));
			}
		} catch (JSONException e) {
			// If the stored value cannot be parsed, the list stays null and no letter is excluded.
			e.printStackTrace();
		}
		
		ArrayList<Letter> listLettersTmp = new ArrayList<Letter>();
		int scoreTotal = 0;
		// Total runs played plus best score set how strongly the weights below are flattened.
		int nbRun = LorroLioSecondsApp.prefs.getInt("total_run_played", 0);
		int recordValue = LorroLioSecondsApp.prefs.getInt("best_score", 0);
		
		try {
			// The category's letters dictionary maps each letter to an integer weight.
			JSONObject jsonObj = new JSONObject(category.getLettersDic());
			int ponderation = 0;
			int ponderationCalcule;
			int score = 0;
			for(int j=0; j<jsonObj.names().length(); j++)
			{		
				String letter = jsonObj.names().getString(j);
				// A letter from the previous draw is skipped whether it was saved in lower or
				// upper case.
				if(listLetterUsedPrecedendly == null || (!listLetterUsedPrecedendly.contains(letter.toLowerCase()) && !listLetterUsedPrecedendly.contains(letter.toUpperCase())))
				{
					if(jsonObj.has(letter))
						ponderation = jsonObj.getInt(letter);
					
					// Reshapes weight p using e = exp(k), where k = (nbRun+recordValue)/120 is
					// integer division, and the result is 100 - (100 - p + e)/e, truncated. At k =
					// 0, e = 1 and p = 10 gives 9. At k = 2 (a sum of 240 to 359), e is about
					// 7.39, so p = 10 gives 86 and p = 50 gives 92. Weights therefore flatten
					// towards 99, and rare letters come up relatively more often.
					ponderationCalcule = (int) (100 - ((100 - ponderation + Math.exp((nbRun+recordValue)/120)) / Math.exp((nbRun+recordValue)/120)));
					
					// Each Letter stores the running total of weights up to and including itself,
					// so the list forms consecutive ranges over 0 to scoreTotal.
					score += ponderationCalcule;
					Letter letterObj = new Letter(letter, ponderationCalcule);
					letterObj.setScore(score);
					listLettersTmp.add(letterObj);
				}
			}
			scoreTotal = score;
		} catch (JSONException e) {
			e.printStackTrace();
		}
		Random rand = new Random();
		
		ArrayList<String> listLetters = new ArrayList<String>();
		// Five weighted draws without replacement; a pass picks nothing once no letter remains, so
		// fewer than five letters can come out.
		for(int i=0; i<5; i++)
		{
			// nextInt needs a positive bound, hence at least 1 when all weights are zero or the
			// pool is empty.
			int randomWeight = rand.nextInt(Math.max(scoreTotal, 1));
			int weightSelected = 0;
			boolean letterSelected = false;
			for(int j=0; j<listLettersTmp.size(); j++)
			{
				// The first letter whose running total exceeds the random value owns that range
				// and is picked, and letterSelected stops a second pick in the same pass. For
				// example, weights 9, 4 and 7 give totals 9, 13 and 20, so a random 10 picks the
				// second letter.
				if(listLettersTmp.get(j).getScore() > randomWeight && !letterSelected)
				{
					Log.d("TIRAGE", "--> "+listLettersTmp.get(j).getLetter()+" ("+listLettersTmp.get(j).getPonderation()+")");
					listLetters.add(listLettersTmp.get(j).getLetter());
					if(j==0){
						weightSelected =listLettersTmp.get(j).getScore();
					} else {
						// The picked letter's own weight is its total minus the previous total (4
						// in the example), and it is taken off the pool total.
						weightSelected = listLettersTmp.get(j).getScore() - listLettersTmp.get(j-1).getScore();
					}
					scoreTotal = scoreTotal - weightSelected;
					letterSelected = true;
					listLettersTmp.remove(j);
					// Stepping back after the removal makes the next letter land in the else
					// branch at the same index.
					j--;
				} else {
					// Letters after the picked one shift down by its weight so the totals stay
					// contiguous (20 becomes 16 in the example); letters before it subtract 0.
					listLettersTmp.get(j).setScore(listLettersTmp.get(j).getScore() - weightSelected);
				}
			}	
		}
		
		JSONArray arrayLetterDraw = new JSONArray(listLetters);
		// Saving this draw is what makes the next call for the category skip these letters; commit
		// writes synchronously.
		LorroLioSecondsApp.editor.putString("last_letters_draw_"+category.getId(), arrayLetterDraw.toString()).commit();
		
	
		// One GameItem per drawn letter, each carrying the same category data.
		for (String l : listLetters) {
			GameItem gameItem = new GameItem();
			gameItem.setBackendId(category.getIdBackend());
			gameItem.setLocalId(category.getId());
			gameItem.setNameCategory(category.getName());
			gameItem.setDescriptionCategory(category.getDescription());
			gameItem.setLetter(l);
			listGameItem.add(gameItem);
		}
		return listGameItem;
	}
	
	/**
	 * Get an item of the recap list. "Famous monuments" -> "A" - "Arc de triomphe"
	 * @param context
	 * @param category
	 * @return
	 * @throws IllegalStateException
	 */
	public static ItemSerieGame getChildItemSerieGame(Context context, Category category) throws IllegalStateException
	{
		DatabaseHelper dbHelper = new DatabaseHelper(context);
		SQLiteDatabase db = dbHelper.getReadableDatabase();
		ArrayList<String> listLetterUsedPrecedendly = null;
		// Letters already played per category come from app state keyed by category id; when that
		// state is absent, nothing is excluded.
		if(LorroLioSecondsApp.getInstance().getThemeLetterAlreadyPlayed() != null)
		{
			listLetterUsedPrecedendly = LorroLioSecondsApp.getInstance().getThemeLetterAlreadyPlayed().get(category.getId());
		}
		ArrayList<String> listLetter = new ArrayList<String>();
		
		// Distinct start letters that have at least one word in this category.
		Cursor cursorLetter = db.query(true, WORDS_TABLE_NAME, new String[] {
				LETTER_COLUMN
		}, CATEGORY_ID_COLUMN + " = " + category.getId(), null, null,
				null, null, null);
		if (cursorLetter.getCount() > 0) {
			listLetter = new ArrayList<String>();
			while (cursorLetter.moveToNext()) {
				String letterTmp = cursorLetter.getString(cursorLetter
						.getColumnIndex(LETTER_COLUMN));
				listLetter.add(letterTmp);
			}
			
			// Played letters are dropped only when more than five letters are available; a
			// category with five or fewer keeps all of them.
			if(listLetterUsedPrecedendly != null && listLetter.size() > 5)
			{
				for(String letterAlreadyUsed : listLetterUsedPrecedendly)
				{
					listLetter.remove(letterAlreadyUsed);
				}
			}
			Collections.shuffle(listLetter);
			
			if(listLetter.size() > 5)
			{
				// Removing index 5 and stepping back repeats until only the first five shuffled
				// letters remain.
				for(int i=5; i<listLetter.size(); i++)
				{
					listLetter.remove(i);
					i--;
				}
			}
		}
		cursorLetter.close();
		String word = null;
		
		ArrayList<ChildItemSerieGame> listChildItemSerieGame = new ArrayList<ChildItemSerieGame>();
		for(String letter : listLetter)
		{
			// Prefers a random word flagged as an example for this letter.
			Cursor cursorWord = db.query(WORDS_TABLE_NAME, new String[] {WORD_COLUMN},LETTER_COLUMN + " LIKE " + '"'+ letter +'"' + " AND " + EXAMPLE_COLUMN + "=1" + " AND " + CATEGORY_ID_COLUMN + "=" + category.getId() , null, null, null, null);
			if(cursorWord.getCount() > 0 )
			{
				ArrayList<String> listExamples = new ArrayList<String>();
				while(cursorWord.moveToNext())
				{
					String exampleStr = cursorWord.getString(cursorWord.getColumnIndex(WORD_COLUMN));
					listExamples.add(exampleStr);
				}
				Collections.shuffle(listExamples);
				word = listExamples.get(0);
			} else {
				cursorWord.close();
				// Otherwise falls back to the first word of the letter in the category. It also
				// sends an analytics event about the missing example, except for the two name
				// categories taken from string resources.
				cursorWord = db.query(WORDS_TABLE_NAME, new String[] {
						WORD_COLUMN
				}, LETTER_COLUMN + " LIKE " + '"' + letter + '"' + " AND "
						+ CATEGORY_ID_COLUMN + "=" + category.getId(), null,
						null, null, null, "1");
				if (cursorWord.getCount() > 0) {
					cursorWord.moveToFirst();
					word = cursorWord.getString(cursorWord
							.getColumnIndex(WORD_COLUMN));
				}
				if(!category.getName().equals(context.getString(R.string.name_fb_first_name_category)) && !category.getName().equals(context.getString(R.string.name_fb_last_name_category)))
				{
					Bundle extras = new Bundle();
					extras.putString("category", category.getName());
					extras.putString("letter", letter);
					CapptainAgent.getInstance(context).sendEvent("Category with no example", extras);
				}
			}
			cursorWord.close();
			ChildItemSerieGame childItemSerieGame = new ChildItemSerieGame(letter,
					word);
			listChildItemSerieGame.add(childItemSerieGame);
		}

		db.close();
		dbHelper.close();
		return new ItemSerieGame(category, listChildItemSerieGame);
	}
	
	/**
	 * Get 4 words for the fifty-fifty joker. Try to get :
	 *     1 good response (because the category has this word)
	 *        up to 3 other words with the same letter, taken from other categories
	 *        words of the category with a different letter for the missing ones
	 *        
	 * @param context
	 * @param letter
	 * @param categoryId
	 * @return
	 */
	public static ArrayList<String> getWordsJokerFiftyFifty(Context context, String letter, int categoryId)
	{
		ArrayList<String> listWordsJokerFiftyFifty = new ArrayList<String>();
		DatabaseHelper dbHelper = new DatabaseHelper(context);
		SQLiteDatabase db = dbHelper.getReadableDatabase();
		
		// The correct answer comes first, taken from the category's examples or from any word of
		// the letter.
		String reponse = getExample(dbHelper, db, letter, categoryId);
		listWordsJokerFiftyFifty.add(reponse);
		
		// Up to three random non-example words with the same letter but from other categories
		// serve as distractors. One that equals the answer, ignoring case, is skipped and not
		// replaced by this query.
		Cursor cursorWord = db.query(WORDS_TABLE_NAME, new String[] {
				WORD_COLUMN
		}, LETTER_COLUMN + " LIKE " + '"' + letter + '"' + " AND "
				+ EXAMPLE_COLUMN + "=0" + " AND " + CATEGORY_ID_COLUMN + "<>"
				+ categoryId, null, null, null, "RANDOM() LIMIT 3");

		int nbWordAdded = 0;
		if (cursorWord.getCount() > 0) {
			while (cursorWord.moveToNext()) {
				String example = cursorWord.getString(cursorWord
						.getColumnIndex(WORD_COLUMN));
				if(!example.equalsIgnoreCase(reponse)){
					nbWordAdded++;
					listWordsJokerFiftyFifty.add(example);
				}
			}
		}
		
		// Any shortfall from three is filled with non-example words of the same category but
		// another letter. For example, if two distractors were found, one more is fetched, giving
		// four words in total.
		int nbReponsesMissing = 3 - nbWordAdded;
		if(nbReponsesMissing > 0)
		{
			cursorWord.close();
			cursorWord = db.query(WORDS_TABLE_NAME, new String[] {WORD_COLUMN}, LETTER_COLUMN + " NOT LIKE " + '"'+ letter +'"' + " AND " + EXAMPLE_COLUMN + "=0" + " AND " + CATEGORY_ID_COLUMN + "==" + categoryId , null, null, null, "RANDOM() LIMIT "+nbReponsesMissing);
			if(cursorWord.getCount() > 0) {
				while (cursorWord.moveToNext()) {
					listWordsJokerFiftyFifty.add(cursorWord.getString(cursorWord.getColumnIndex(WORD_COLUMN)));
				}
			}
		}
		cursorWord.close();
		dbHelper.close();
		db.close();
		// The list is shuffled so the correct answer's position gives nothing away.
		Collections.shuffle(listWordsJokerFiftyFifty);
		return listWordsJokerFiftyFifty;
	}
	
	/**
	 * Get an example with a letter and a category
	 * @param dbHelper
	 * @param db
	 * @param letter
	 * @param categoryId
	 * @return
	 */
	public static String getExample(DatabaseHelper dbHelper, SQLiteDatabase db, String letter, int categoryId)
	{
		String example = null;
		// Random choice among example words, made by shuffling and taking the first element.
		Cursor cursorWord = db.query(WORDS_TABLE_NAME, new String[] {WORD_COLUMN}, LETTER_COLUMN + " LIKE " + '"'+ letter +'"' + " AND " + EXAMPLE_COLUMN + "=1" + " AND " + CATEGORY_ID_COLUMN + "=" + categoryId , null, null, null, null);
		if(cursorWord.getCount() > 0 )
		{
			ArrayList<String> listExamples = new ArrayList<String>();
			while(cursorWord.moveToNext())
			{
				String exampleStr = cursorWord.getString(cursorWord.getColumnIndex(WORD_COLUMN));
				listExamples.add(exampleStr);
			}
			Collections.shuffle(listExamples);
			example = listExamples.get(0);
		} else {
			cursorWord.close();
			// Falls back to a single word of the letter in the category; the result is null when
			// the category has none.
			cursorWord = db.query(WORDS_TABLE_NAME, new String[] {WORD_COLUMN}, LETTER_COLUMN + " LIKE " + '"'+ letter +'"' + " AND " + CATEGORY_ID_COLUMN + "=" + categoryId, null, null, null, null, "1");
			if(cursorWord.getCount() > 0 )
			{
				cursorWord.moveToFirst();
				example = cursorWord.getString(cursorWord.getColumnIndex(WORD_COLUMN));
			}
		}
		// Only the cursor is closed; the database stays open for the caller.
		cursorWord.close();
		return example;
	}
	
	public static String getExample(Context context,String letter, int categoryId)
	{
		// The error string is returned only if opening or querying throws; a query with no rows
		// yields null instead.
		String example = context.getString(R.string.error);
		DatabaseHelper dbHelper = null;
		SQLiteDatabase db = null;
		try {
			dbHelper = new DatabaseHelper(context);
			db = dbHelper.getReadableDatabase();
			example = getExample(dbHelper, db, letter, categoryId);
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			if (dbHelper != null) {
				dbHelper.close();
			}
			if (db != null) {
				db.close();
			}
		}
		return example;
	}
	
	public static void DebugGetExample(Context context)
	{
		DatabaseHelper dbHelper = new DatabaseHelper(context);
		SQLiteDatabase db = dbHelper.getReadableDatabase();
		String letter = "c";
		int categoryId = 1;
		// Logs every example word of letter "c" in category 1.
		Cursor cursorWord = db.query(WORDS_TABLE_NAME, new String[] {WORD_COLUMN}, LETTER_COLUMN + " LIKE " + '"'+ letter +'"' + " AND " + EXAMPLE_COLUMN + "=1" + " AND " + CATEGORY_ID_COLUMN + "=" + categoryId , null, null, null, null);
		if(cursorWord.getCount() > 0 )
		{
			while(cursorWord.moveToNext())
			{
			
				String exampleStr = cursorWord.getString(cursorWord.getColumnIndex(WORD_COLUMN));
				Logger.d("WORD_DB", "exampleStr : "+exampleStr);
			}
		}
		cursorWord.close();
		db.close();
		dbHelper.close();
	}

	/**
	 * For specials letters like É,Ê,È,É, Ç ...
	 * For debugging purpose
	 * @param context
	 */
	public static void debugSpecialLetter(Context context)
	{
		DatabaseHelper dbHelper = new DatabaseHelper(context);
		SQLiteDatabase db = dbHelper.getReadableDatabase();
		ArrayList<String> listLetter = null;
		
		// Distinct letters across all categories, kept only when they are not a single uppercase A
		// to Z.
		Cursor cursorLetter = db.query(true, WORDS_TABLE_NAME, new String[] {LETTER_COLUMN
		}, null, null, null, null, null, null);
		if (cursorLetter.getCount() > 0) {
			listLetter = new ArrayList<String>();
			while (cursorLetter.moveToNext()) {
				String letter = cursorLetter.getString(cursorLetter
						.getColumnIndex(LETTER_COLUMN));
				if(!letter.matches("[A-Z]"))
					listLetter.add(letter);
			}
			for(int i=0; i<listLetter.size(); i++)
			{
				// Logs every row that starts with each of those letters, together with its letter.
				Cursor cursorWord = db.query(true, WORDS_TABLE_NAME, null, LETTER_COLUMN
						+ " LIKE " + '"' + listLetter.get(i) + '"', null, null, null, null, null);
				if (cursorWord.getCount() > 0) {
					while(cursorWord.moveToNext()){
						Logger.d("WORD DB", cursorWord.getString(cursorWord.getColumnIndex(LETTER_COLUMN))+" - "+cursorWord.getString(cursorWord.getColumnIndex(WORD_COLUMN)));
					}
				}
				cursorWord.close();
			}
		}
		
		cursorLetter.close();
		db.close();
		dbHelper.close();
	}
	
	public static void debugGetCategorieWithout(Context context)
	{
		Logger.d("WORD_DB", "debugGetCategorieWithout");
		DatabaseHelper dbHelper = new DatabaseHelper(context);
		SQLiteDatabase db = dbHelper.getReadableDatabase();
		Cursor c = db.query(
				"categoryTable", 
				null, 
				null, 
				null, 
				null, 
				null, 
				null);
		
		Cursor cursorLetter = null;
		if(c.getCount() > 0)
		{
			while(c.moveToNext())
			{
				// For each category, walks its distinct letters and logs the category name and
				// letter whenever that letter has words but no example word.
				cursorLetter = db.query(true, WORDS_TABLE_NAME, new String[] {LETTER_COLUMN
				}, CATEGORY_ID_COLUMN + " = " + c.getInt(c.getColumnIndex("_id")), null, null,
						null, null, null);
				if(cursorLetter.getCount() > 0)
				{
					while (cursorLetter.moveToNext()) {
						Cursor cursorWord = db.query(WORDS_TABLE_NAME, null,LETTER_COLUMN + " LIKE " + '"'+ cursorLetter.getString(cursorLetter.getColumnIndex(LETTER_COLUMN)) +'"' + " AND " + EXAMPLE_COLUMN + "=1" + " AND " + CATEGORY_ID_COLUMN + "=" + c.getInt(c.getColumnIndex("_id")) , null, null, null, null);
						if(cursorWord.getCount() == 0 )
						{
							Logger.d("WORD_DB", c.getString(c.getColumnIndex("name"))+" - "+cursorLetter.getString(cursorLetter.getColumnIndex(LETTER_COLUMN)));
						}
						cursorWord.close();
					}
				}
				cursorLetter.close();
			}
		}
		c.close();
		db.close();
		dbHelper.close();
	}
	
	public static void debugGetAccentuateLetter(Context context)
	{
		Logger.d("WORD_DB", "debugGetAccentuateLetter");
		DatabaseHelper dbHelper = new DatabaseHelper(context);
		SQLiteDatabase db = dbHelper.getReadableDatabase();
		Cursor c = db.query(
				"categoryTable", 
				null, 
				null, 
				null, 
				null, 
				null, 
				null);
		
		Cursor cursorLetter = null;
		if(c.getCount() > 0)
		{
			while(c.moveToNext())
			{
				// For each category, logs the words whose stored letter is not a single ASCII
				// letter, with the category name and the letter.
				cursorLetter = db.query(WORDS_TABLE_NAME, new String[] {LETTER_COLUMN, WORD_COLUMN
				}, CATEGORY_ID_COLUMN + " = " + c.getInt(c.getColumnIndex("_id")), null, null,
						null, null, null);
				if(cursorLetter.getCount() > 0)
				{
					while (cursorLetter.moveToNext()) {
						String letter = cursorLetter.getString(cursorLetter.getColumnIndex(LETTER_COLUMN));
						if(!letter.matches("[a-zA-Z]"))
						{
							Logger.d("WORD_DB", c.getString(c.getColumnIndex("name"))+" - "+cursorLetter.getString(cursorLetter.getColumnIndex(WORD_COLUMN))+" - "+letter);
						}
					}
				}
				cursorLetter.close();
			}
		}
		c.close();
		db.close();
		dbHelper.close();
	}
}
