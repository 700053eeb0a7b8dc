/*
 * Creates and migrates the app's SQLite database and fills its category and word tables from
 * bundled JSON resources chosen by the stored language. SQLiteOpenHelper calls onCreate on first
 * open, which builds all five tables, or onUpgrade when the stored version is below DB_VERSION.
 * onUpgrade adds missing columns by version threshold and then calls updateDatabase to wipe and
 * reload categories and words. Loading reads the language file inside one transaction, then
 * applies the pack file to mark premium categories and restore bought ones. The Context passed in
 * supplies raw resources and, when it is one of three activities, receives progress text; shared
 * preferences record the chosen language, region and creation flag.
 */
package com.lorrolio.seconds.app.database;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.os.Bundle;

import com.lorrolio.seconds.app.HomeActivity;
import com.lorrolio.seconds.app.LorroLioSecondsApp;
import com.lorrolio.seconds.app.R;
import com.lorrolio.seconds.app.SettingsActivity;
import com.lorrolio.seconds.app.SplashscreenActivity;
import com.lorrolio.seconds.app.model.Category;
import com.lorrolio.seconds.app.model.UserLocal;
import com.lorrolio.seconds.app.model.Word;
import com.lorrolio.seconds.app.utils.Logger;
import com.ubikod.capptain.android.sdk.CapptainAgent;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class DatabaseHelper extends SQLiteOpenHelper{
	
	protected static final String DB_NAME = "lorrolioSecondsDatabase";
    /**
     * Any increase makes SQLiteOpenHelper call onUpgrade on existing installs, and onUpgrade ends
     * by deleting and reloading all categories and words, so changed word files reach existing
     * installs only through a bump here.
     */
    public static final int DB_VERSION = 28;
    /**
     * Upgrade thresholds compared with <= against the installed version: an install at 20 skips
     * the first block (20 > 15) but runs the second and third, since 20 <= 22 and 20 <= 25.
     */
    private static final int DB_VERSION_CHANGE_DB_SCHEME_1 = 15;
    private static final int DB_VERSION_CHANGE_DB_SCHEME_2 = 22;
    private static final int DB_VERSION_CHANGE_DB_SCHEME_3 = 25;
	
	/**
	 * Full category schema for new installs; onUpgrade adds premium, idBackend, selected,
	 * is_bought and letter_ponderation by ALTER TABLE, so a new column must appear both here and
	 * in a version-gated block there.
	 */
	private static final String CATEGORY_TABLE_CREATE =
            "CREATE TABLE categoryTable (" +
            		"_id INTEGER PRIMARY KEY, " +
            		"name TEXT, " +
                    "description TEXT, " +
                    "ponderation INTEGER, " +
                    "premium INTEGER, " +
                    "idBackend INTEGER, " +
                    "selected INTEGER," +
                    "is_bought INTEGER, " +
                    "letter_ponderation TEXT);";
	
	private static final String WORD_TABLE_CREATE =
            "CREATE TABLE wordTable (" +
            		"_id INTEGER PRIMARY KEY, " +
            		"word TEXT, " +
                    "category_id INTEGER, " +
                    "example INTEGER, " +
                    "bonus INTEGER, " +
                    "letter TEXT);";
	
		/**
		 * Built from UserDB constants so this schema and the UserDB queries share column names;
		 * renaming a constant there changes the table created here.
		 */
		private static final String USERS_TABLE_CREATE =
            "CREATE TABLE " + UserDB.USERS_TABLE_NAME + " (" +
		            UserDB.ID_COLUMN + " INTEGER PRIMARY KEY, " +
		            UserDB.KEY_COLUMN + " TEXT, " +
            		UserDB.USERNAME_COLUMN + " TEXT, " +
					UserDB.ANONYMOUS_COLUMN + " INTEGER, " +
                    UserDB.AVATAR_COLUMN + " INTEGER, " +
                    UserDB.BEST_SCORE_COLUMN + " INTEGER, " +
					UserDB.FACEBOOK_ID_COLUMN + " TEXT, " +
					UserDB.NB_OF_WINS_COLUMN + " INTEGER, " +
					UserDB.NB_OF_USER_LOCAL_WINS_COLUMN + " INTEGER);";

        private static final String USER_LOCAL_TABLE_CREATE =
            "CREATE TABLE userLocalTable (" +
                    "_id INTEGER PRIMARY KEY, " +
                    "key TEXT, " +
                    "username TEXT, " +
                    "anonymous INTEGER, " +
                    "avatar INTEGER, " +
                    "best_score INTEGER, " +
                    "facebook_id TEXT, " +
                    "email TEXT, " +
                    "is_blacklisted INTEGER, " +
                    "twitter_id TEXT, " +
                    "google_id TEXT);";


		/**
		 * opponent_id references the users table's key column; submited and already_see default to
		 * 0 when an insert omits them.
		 */
		private static final String CHALLENGES_TABLE_CREATE =
            "CREATE TABLE challengesTable (" +
		            "_id INTEGER PRIMARY KEY, " +
		            "key TEXT, " +
                    "language TEXT, " +
                    "localResults TEXT, " +
                    "localScore INTEGER, " +
                    "opponentResults TEXT, " +
		            "opponentScore INTEGER, " +
		            "region TEXT, " +
		            "serie TEXT, " +
		            "status INTEGER, " +
		            "submited INTEGER DEFAULT 0, " +
		            "version INTEGER, " +
		            "opponent_id TEXT, " +
                    "created_at TEXT, " +
                    "updated_at TEXT, " +
                    "already_see INTEGER DEFAULT 0, " +
		            "FOREIGN KEY (opponent_id) REFERENCES " + UserDB.USERS_TABLE_NAME + "(" + UserDB.KEY_COLUMN + "));";
	
	/**
	 * Supplies raw resources and the agent instance; its runtime class decides which activity, if
	 * any, receives progress text and the db-used flag.
	 */
	private Context context = null;

	public DatabaseHelper (Context context) {
        super(context, DB_NAME, null, DB_VERSION);
        this.context = context;
    }
	
	/**
	 * Runs only when no database file exists: tables are created before insertWordAndCategories
	 * because it inserts into them, and db_created is committed only after the load returns.
	 */
	@Override
	public void onCreate(SQLiteDatabase db) {
		if (context instanceof SplashscreenActivity) {
			((SplashscreenActivity)context).setDbUsed(true);
		}
		
		db.execSQL(CATEGORY_TABLE_CREATE);
        db.execSQL(WORD_TABLE_CREATE);
		db.execSQL(USERS_TABLE_CREATE);
        db.execSQL(USER_LOCAL_TABLE_CREATE);
		db.execSQL(CHALLENGES_TABLE_CREATE);

		insertWordAndCategories(db);
		
        LorroLioSecondsApp.editor.putBoolean("db_created", true);
        LorroLioSecondsApp.editor.commit();
	}
	
	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Reports the old and new versions to the agent as a named job, which is ended after the
        // column changes and the reload.
        CapptainAgent capptainAgent = CapptainAgent.getInstance(context);
        Bundle bundle = new Bundle();
        bundle.putInt("oldVersion", oldVersion);
        bundle.putInt("newVersion", newVersion);
        capptainAgent.startJob("Updating categories", bundle);

		Logger.d("DATABASE HELPER", "Upgrading database from version " + oldVersion + " to " + newVersion);

		if (context instanceof SplashscreenActivity) {
			((SplashscreenActivity)context).setDbUsed(true);
		}

        // Installs with ads_disabled get the three purchase flags set before the premium column is
        // added to categoryTable.
        if (oldVersion <= DB_VERSION_CHANGE_DB_SCHEME_1) {
            if (LorroLioSecondsApp.prefs.getBoolean("ads_disabled", false)) {
                LorroLioSecondsApp.editor.putBoolean("premium_bought", true);
                LorroLioSecondsApp.editor.putBoolean("elite_bought", true);
                LorroLioSecondsApp.editor.putBoolean("joker_bought", true);
                LorroLioSecondsApp.editor.commit();
            }

            db.execSQL("ALTER TABLE categoryTable ADD COLUMN premium INTEGER");
        }

        if (oldVersion <= DB_VERSION_CHANGE_DB_SCHEME_2) {
            db.execSQL("ALTER TABLE categoryTable ADD COLUMN idBackend INTEGER");
            db.execSQL("ALTER TABLE categoryTable ADD COLUMN selected INTEGER");
            db.execSQL("ALTER TABLE categoryTable ADD COLUMN is_bought INTEGER");

            // Installs at or below this threshold get the users, local user and challenges tables
            // created here, alongside the new category columns.
            db.execSQL(USERS_TABLE_CREATE);
            db.execSQL(USER_LOCAL_TABLE_CREATE);
            db.execSQL(CHALLENGES_TABLE_CREATE);

            // Joker count: premium buyers are set to 20; others get their stored count tripled,
            // e.g. 7 becomes 21, and an unset count defaults to 20 and becomes 60.
            if (LorroLioSecondsApp.prefs.getBoolean("premium_bought", false)) {
                LorroLioSecondsApp.editor.putInt("nb_joker_available", 20).commit();
            } else {
                int nbChronos = LorroLioSecondsApp.prefs.getInt("nb_joker_available", 20);
                LorroLioSecondsApp.editor.putInt("nb_joker_available", nbChronos * 3).commit();
            }
        }

        if (oldVersion <= DB_VERSION_CHANGE_DB_SCHEME_3) {
            db.execSQL("ALTER TABLE categoryTable ADD COLUMN letter_ponderation TEXT");
        }

        // Runs on every upgrade regardless of thresholds, after the column changes, so the
        // reloaded rows are written into the updated schema.
        updateDatabase(db);

        capptainAgent.endJob("Updating categories");
	}
	
	/**
	 * Deletes every category and word row, logging each count, then reloads both from the resource
	 * files; any per-row state in these tables is lost and only what the load and pack pass write
	 * back remains.
	 */
	public void updateDatabase(SQLiteDatabase db) {
        int nbCategoryDeleted = db.delete("categoryTable", null, null);
        Logger.d("DATABASE HELPER", nbCategoryDeleted + " catégories supprimées");
        int nbWordDeleted = db.delete("wordTable", null, null);
        Logger.d("DATABASE HELPER", nbWordDeleted + " mots supprimés");

		insertWordAndCategories(db);
	}
	
	private void insertWordAndCategories(SQLiteDatabase db) {
        InputStream in_s = null;
        // The language preference picks one of six raw files, compared ignoring case; any other
        // value, including an unset preference, falls back to the English file.
        String local = LorroLioSecondsApp.prefs.getString("database_local", "");
        if (local.equalsIgnoreCase("de")) {
        	// german
        	in_s = context.getResources().openRawResource(R.raw.lorrolio_seconds_de);
        } else if (local.equalsIgnoreCase("fr")) {
        	// french
        	in_s = context.getResources().openRawResource(R.raw.lorrolio_seconds_fr);
        } else if (local.equalsIgnoreCase("es")) {
        	// spanish
        	in_s = context.getResources().openRawResource(R.raw.lorrolio_seconds_es);
        } else if (local.equalsIgnoreCase("pt")) {
        	// portugais
        	in_s = context.getResources().openRawResource(R.raw.lorrolio_seconds_pt);
        } else if (local.equalsIgnoreCase("it")) {
            // italian
            in_s = context.getResources().openRawResource(R.raw.lorrolio_seconds_it);
        } else {
        	// english by default
        	in_s = context.getResources().openRawResource(R.raw.lorrolio_seconds_en);
        }
        
        // Stores the preference value as read, not the file actually chosen, so an unmatched value
        // is saved as is.
        LorroLioSecondsApp.editor.putString("lang_file", local);
        LorroLioSecondsApp.editor.commit();
	
		// Lines are concatenated without separators into one JSON text; a read error is only
		// printed and the partial text is then parsed, where a JSONException skips the rest of
		// this method.
		BufferedReader reader = new BufferedReader(new InputStreamReader(in_s));
		StringBuilder builder = new StringBuilder();
		String aux = null;

		try {
			while ((aux = reader.readLine()) != null) {
				builder.append(aux);
			}
		} catch (IOException e1) {
			e1.printStackTrace();
		} finally {
			closeReader(reader);
		}
		
		try {
			JSONArray ja = new JSONArray(builder.toString());

			JSONObject jo = null;
			JSONArray ja_w = null;
            JSONObject jow = null;
			long result = 0;

            // An empty stored region is replaced by one fixed per language, e.g. pt gives BR and
            // any unmatched language gives US, and saved so later loads reuse it even after the
            // language changes.
            String region = LorroLioSecondsApp.prefs.getString("database_region", "");
            if (region.length() == 0) {
                region = context.getResources().getConfiguration().locale.getCountry();
                if (local.equalsIgnoreCase("de")) {
                    // german
                    region = "DE";
                } else if (local.equalsIgnoreCase("fr")) {
                    // french
                    region = "FR";
                } else if (local.equalsIgnoreCase("es")) {
                    // spanish
                    region = "ES";
                } else if (local.equalsIgnoreCase("pt")) {
                    // portugais
                    region = "BR";
                } else if (local.equalsIgnoreCase("it")) {
                    // italian
                    region = "IT";
                } else {
                    // english by default
                    region = "US";
                }
                LorroLioSecondsApp.editor.putString("database_region", region).commit();
            }

            // One transaction covers all category and word inserts: setTransactionSuccessful is
            // reached only after the whole loop, so a JSONException mid-file rolls every insert
            // back and the pack pass below is skipped.
            db.beginTransaction();
            try {
            for (int i=0; i<ja.length(); i++) {
                // On vérifie d'abord que la catégorie est pour notre région
                boolean okCategory;
                jo = ja.getJSONObject(i);
                // cc is compared ignoring case, so us matches US; entries without cc load for
                // every region.
                if (jo.has("cc")) {
                    okCategory = region.equalsIgnoreCase(jo.getString("cc"));
                } else {
                    // si elle ne peut pas être vérifiée, elle est ok parce que
                    // toutes les catégories n'ont pas l'attribut region
                    okCategory = true;
                }

                // si la catégorie a le bon cc, alors on l'ajoute
                if (okCategory) {
                    // c, d, s and i are required: a missing key throws JSONException and ends the
                    // load; l and t are optional.
                    String name = jo.getString("c");
                    String description = jo.getString("d");
                    int priority = jo.getInt("s");
                    boolean premium = false;
                    int idBackend = jo.getInt("i");
                    String letterPonderation = "";
                    if (jo.has("l")) {
                        letterPonderation = jo.getString("l");
                    }

                    // Premium only when t is present and exactly 1; any other value leaves it
                    // false, and the pack pass can still change it.
                    if (jo.has("t") && jo.getInt("t") == 1) {
                        premium = true;
                    }

                    // The index is zero-based, so a file of 40 categories shows 0/40 for the first
                    // and 39/40 for the last.
                    if (context instanceof SplashscreenActivity) {
                        ((SplashscreenActivity)context).updateTextDialogProgress(name + " (" + i + "/" + ja.length() + ")");
                    } else if (context instanceof HomeActivity) {
                        ((HomeActivity)context).updateTextDialogProgress(name + " (" + i + "/" + ja.length() + ")");
                    } else if (context instanceof SettingsActivity) {
                        ((SettingsActivity)context).updateTextDialogProgress(name + " (" + i + "/" + ja.length() + ")");
                    }

                    Category c = new Category(name, description, priority, premium, idBackend, true, false, letterPonderation);
                    // The value returned here is cast to int and stored on each word of this
                    // category as its category link.
                    result = CategoryDB.addCategory(db, c);

                    ja_w = jo.getJSONArray("w");
                    for (int j=0; j<ja_w.length(); j++) {
                        jow = ja_w.getJSONObject(j);

                        // Word text is trimmed; without l its letter is the lowercased first
                        // character, e.g. " Apple" gives "a".
                        String name_w = jow.getString("m").trim();
                        String letter = "";
                        if (jow.has("l")) {
                            letter = jow.getString("l").toLowerCase();
                        } else {
                            letter = String.valueOf(name_w.charAt(0)).toLowerCase();
                        }
                        // Defaults when keys are absent: not an example, but a bonus; only the
                        // value 1 sets either flag true.
                        boolean example = false;
                        boolean bonus   = true;
                        if (jow.has("e")) {
                            example = (jow.getInt("e") == 1);
                        }
                        if (jow.has("b")) {
                            bonus = (jow.getInt("b") == 1);
                        }

                        Word w = new Word(name_w, (int)result, example, bonus, letter);
                        WordDB.addWord(db, w);
                    }
                }
            }

            try {
                db.setTransactionSuccessful();
            } catch (Exception e) {
                e.printStackTrace();
            }
            } finally {
                db.endTransaction();
            }

            // The pack file is the same for all languages; its entries are filtered by lg against
            // the language preference below.
            in_s = context.getResources().openRawResource(R.raw.lorrolio_seconds_packs);

            reader = new BufferedReader(new InputStreamReader(in_s));
            builder = new StringBuilder();
            aux = null;

            try {
                while ((aux = reader.readLine()) != null) {
                    builder.append(aux);
                }
            } catch (IOException e1) {
                e1.printStackTrace();
            } finally {
                closeReader(reader);
            }

            try {
                ja = new JSONArray(builder.toString());

                int id = 0;
                String local2 = null;
                JSONArray jArray = null;
                boolean wpc = false;
                boolean allPaid = false;

                // Ids of packs recorded as bought, checked against each entry's id for every
                // category it lists.
                ArrayList<Integer> listPackBought = UserLocal.parseThemes();

                for (int i=0; i<ja.length(); i++) {
                    // id, lg and wpc keep the previous entry's value when an entry omits them,
                    // since they are declared outside the loop.
                    if (ja.getJSONObject(i).has("id")) {
                        id = ja.getJSONObject(i).getInt("id");
                    }
                    if (ja.getJSONObject(i).has("lg")) {
                        local2 = ja.getJSONObject(i).getString("lg");
                    }
                    if (ja.getJSONObject(i).has("wpc")) {
                        wpc = ja.getJSONObject(i).getBoolean("wpc");
                    }

                    // Compared with equals, so the case must match exactly, unlike the ignore-case
                    // file choice above.
                    if (local.equals(local2)) {
                        if (ja.getJSONObject(i).has("ids")) {
                            jArray = ja.getJSONObject(i).getJSONArray("ids");

                            for (int j = 0; j < jArray.length(); j++) {
                                int value = jArray.getInt(j);
                                // setPremiumCategory's result overwrites allPaid for each
                                // category; a bought pack's categories are bought in the database
                                // only while that result is false.
                                allPaid = CategoryDB.setPremiumCategory(db, value, wpc);
                                if (listPackBought.contains(id) && !allPaid) {
                                    CategoryDB.buyDbCategory(context, value, db);
                                }
                            }
                        }

                        // Uses allPaid as left by the last category of this entry, or by an
                        // earlier entry when this one has no ids.
                        if (allPaid) {
                            UserLocal.addTheme(id);
                        }
                    }
                }
            } catch (JSONException e1) {
                e1.printStackTrace();
            }
		} catch (JSONException e) {
            e.printStackTrace();
        }
	}

	/**
	 * Close failures are printed and swallowed so the caller continues with the next step.
	 */
	private void closeReader(BufferedReader reader) {
		try {
			reader.close();
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

}
