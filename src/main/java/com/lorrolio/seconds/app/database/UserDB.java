package com.lorrolio.seconds.app.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.lorrolio.seconds.app.model.User;

/**
 * Static helpers for the users table. Methods that take a Context open and close their own helper;
 * methods that take a SQLiteDatabase leave the connection open for the caller.
 */
public class UserDB {
	
	public static final String USERS_TABLE_NAME = "usersTable";
	
	// Colonnes dans la table des Users
	public static final String ID_COLUMN = "_id";
	public static final String KEY_COLUMN = "key";
	public static final String USERNAME_COLUMN = "username";
	public static final String ANONYMOUS_COLUMN = "anonymous";
	public static final String AVATAR_COLUMN = "avatar";
	public static final String BEST_SCORE_COLUMN = "best_score";
	public static final String FACEBOOK_ID_COLUMN = "facebook_id";
	public static final String NB_OF_WINS_COLUMN = "nb_of_wins";
	public static final String NB_OF_USER_LOCAL_WINS_COLUMN = "nb_of_user_local_wins";
	
	public UserDB() {
		super();
	}
	
	// Sélection sur une colonne par paramètre lié ; une valeur null ne correspond à aucune ligne
	private static String selectionFor(String column, String value) {
		// Non-null values are bound as arguments, so quotes in a key need no escaping. "= NULL" is
		// never true in SQL, which is why rows whose column is NULL are not matched.
		return value == null ? column + " = NULL" : column + " = ?";
	}
	
	private static String[] selectionArgsFor(String value) {
		// Must be null whenever the selection has no placeholder, since the argument count has to
		// equal the number of "?".
		return value == null ? null : new String[] {value};
	}
	
	/**
	 * Méthode qui ajoute l'utilisateur passé en paramètre dans la base de données
	 * 
	 * @param context : le contexte de l'application
	 * 
	 * @param u : l'utilisateur à ajouter dans la BDD
	 */
	public static void addOrUpdateUser(Context context, User u) {
		DatabaseHelper dbh = new DatabaseHelper(context);
		SQLiteDatabase db = dbh.getWritableDatabase();

		ContentValues content = new ContentValues(9);
		content.put(KEY_COLUMN, u.getId());
		content.put(USERNAME_COLUMN, u.getUsername());
		
		int anonymous = 0;
		if (u.isAnonymous()) {
			anonymous = 1;
		}
		
		content.put(ANONYMOUS_COLUMN, anonymous);
		content.put(AVATAR_COLUMN, u.getAvatar());
		content.put(BEST_SCORE_COLUMN, u.getBestScore());
		content.put(FACEBOOK_ID_COLUMN, u.getFacebookId());

        // Counts of zero or less are left out. An update then keeps the stored counts, and an
        // insert leaves them NULL, which getInt reads back as 0.
        if (u.getNbOfWins() > 0) {
            content.put(NB_OF_WINS_COLUMN, u.getNbOfWins());
        }
        if (u.getNbOfUserLocalWins() > 0) {
            content.put(NB_OF_USER_LOCAL_WINS_COLUMN, u.getNbOfUserLocalWins());
        }

		// Updates first and inserts only when no row matched. With a null id nothing ever matches,
		// so every call inserts a new row.
		long nb = db.update(USERS_TABLE_NAME, content, selectionFor(KEY_COLUMN, u.getId()), selectionArgsFor(u.getId()));
		if (nb == 0) {
			db.insert(USERS_TABLE_NAME, null, content);	
		}

		// Closes the connection this method opened.
		db.close();
		dbh.close();
	}
	
	/**
	 * Méthode qui ajoute l'utilisateur passé en paramètre dans la base de données
	 * 
	 * @param db : la base de données utilisée
	 * 
	 * @param u : l'utilisateur à ajouter dans la BDD
	 */
	public static void addOrUpdateUser(SQLiteDatabase db, User u) {
		ContentValues content = new ContentValues(9);
		content.put(KEY_COLUMN, u.getId());
		content.put(USERNAME_COLUMN, u.getUsername());
		
		int anonymous = 0;
		if (u.isAnonymous()) {
			anonymous = 1;
		}
		
		content.put(ANONYMOUS_COLUMN, anonymous);
		content.put(AVATAR_COLUMN, u.getAvatar());
		content.put(BEST_SCORE_COLUMN, u.getBestScore());
		content.put(FACEBOOK_ID_COLUMN, u.getFacebookId());

        if (u.getNbOfWins() > 0) {
            content.put(NB_OF_WINS_COLUMN, u.getNbOfWins());
        }
        if (u.getNbOfUserLocalWins() > 0) {
            content.put(NB_OF_USER_LOCAL_WINS_COLUMN, u.getNbOfUserLocalWins());
        }

		// Same update-or-insert as the Context overload, but on the caller's connection, which
		// stays open.
		long nb = db.update(USERS_TABLE_NAME, content, selectionFor(KEY_COLUMN, u.getId()), selectionArgsFor(u.getId()));
		if (nb == 0) {
			db.insert(USERS_TABLE_NAME, null, content);	
		}
	}
	
	/**
	 * Méthode qui renvoie l'utilisateur contenu dans la base de données et dont l'identifiant a été communiqué
	 * 
	 * @param db : la base de données utilisée
	 * 
	 * @param userId : l'identifiant de l'utilisateur contenu dans la base de données
	 * 
	 * @return u : l'utilisateur correspondant à l'identifiant passé en paramètre dans la BDD,
	 * null si l'utilisateur n'existe pas dans la base de données
	 */
	public static User getUser(SQLiteDatabase db, String userId) {
		User u = null;
		Cursor c = db.query(
                USERS_TABLE_NAME,
                null,
                selectionFor(KEY_COLUMN, userId),
                selectionArgsFor(userId),
                null,
                null,
                null,
                null
        );
		
		// When several rows share the key, the last row read is the one returned.
		if (c.getCount() > 0) {
			
			while (c.moveToNext()) {
				int id = c.getColumnIndex(KEY_COLUMN);
				int username = c.getColumnIndex(USERNAME_COLUMN);
				int anonymous = c.getColumnIndex(ANONYMOUS_COLUMN);
				int avatar = c.getColumnIndex(AVATAR_COLUMN);
				int bestScore = c.getColumnIndex(BEST_SCORE_COLUMN);
				int idFacebook = c.getColumnIndex(FACEBOOK_ID_COLUMN);
                int nbOfWins = c.getColumnIndex(NB_OF_WINS_COLUMN);
                int nbOfUserLocalWins = c.getColumnIndex(NB_OF_USER_LOCAL_WINS_COLUMN);

				u = new User();
				u.setId(c.getString(id));
				u.setUsername(c.getString(username));
				// The flag is set only when stored as 1. Otherwise the User keeps its default.
				if (c.getInt(anonymous) == 1) {
					u.setAnonymous(true);					
				}
				u.setAvatar(c.getInt(avatar));
				u.setBestScore(c.getInt(bestScore));
				u.setFacebookId(c.getString(idFacebook));
                u.setNbOfWins(c.getInt(nbOfWins));
                u.setNbOfUserLocalWins(c.getInt(nbOfUserLocalWins));
			}
		}

		c.close();
		
		return u;
	}
	
	/**
	 * Méthode qui renvoie l'utilisateur contenu dans la base de données et dont l'identifiant a été communiqué
	 * 
	 * @param context : le contexte de l'application
	 * 
	 * @param userId : l'identifiant de l'utilisateur contenu dans la base de données
	 * 
	 * @return u : l'utilisateur correspondant à l'identifiant passé en paramètre dans la BDD,
	 * null si l'utilisateur n'existe pas dans la base de données
	 */
	public static User getUser(Context context, String userId) {
		// Opening the helper can run onCreate or onUpgrade, which reseeds categories and words
		// before this query runs.
		DatabaseHelper dbh = new DatabaseHelper(context);
		SQLiteDatabase db = dbh.getWritableDatabase();
		
		User u = null;
		Cursor c = db.query(USERS_TABLE_NAME, null, selectionFor(KEY_COLUMN, userId), selectionArgsFor(userId), null, null, null, null);
		
		if (c.getCount() > 0) {
			
			while (c.moveToNext()) {
				int id = c.getColumnIndex(KEY_COLUMN);
				int username = c.getColumnIndex(USERNAME_COLUMN);
				int anonymous = c.getColumnIndex(ANONYMOUS_COLUMN);
				int avatar = c.getColumnIndex(AVATAR_COLUMN);
				int bestScore = c.getColumnIndex(BEST_SCORE_COLUMN);
				int idFacebook = c.getColumnIndex(FACEBOOK_ID_COLUMN);
                int nbOfWins = c.getColumnIndex(NB_OF_WINS_COLUMN);
                int nbOfUserLocalWins = c.getColumnIndex(NB_OF_USER_LOCAL_WINS_COLUMN);

				u = new User();
				u.setId(c.getString(id));
				u.setUsername(c.getString(username));
				if (c.getInt(anonymous) == 1) {
					u.setAnonymous(true);					
				}
				u.setAvatar(c.getInt(avatar));
				u.setBestScore(c.getInt(bestScore));
				u.setFacebookId(c.getString(idFacebook));
                u.setNbOfWins(c.getInt(nbOfWins));
                u.setNbOfUserLocalWins(c.getInt(nbOfUserLocalWins));
			}
		}

		c.close();
		db.close();
		dbh.close();
		
		return u;
	}
	
	/**
	 * Méthode qui renvoie l'utilisateur contenu dans la base de données pour l'identifiant Facebook communiqué
	 * 
	 * @param context : le contexte de l'application
	 * 
	 * @param fbId : l'identifiant de Facebook de l'utilisateur à vérifier
	 * 
	 * @return user : l'utilisateur trouvé (seule sa clé est renseignée), null si aucun utilisateur n'a cet id facebook
	 */
	public static User getUserWithFacebookId(Context context, String fbId) {
		DatabaseHelper dbh = new DatabaseHelper(context);
		SQLiteDatabase db = dbh.getWritableDatabase();
		
		User user = null;
		// Only the key column is fetched, so the returned User has no other field set. With
		// duplicate Facebook ids, the last row wins.
		Cursor cursor = db.query(
				USERS_TABLE_NAME, 
				new String[] {KEY_COLUMN}, 
				selectionFor(FACEBOOK_ID_COLUMN, fbId), 
				selectionArgsFor(fbId), 
				null, 
				null, 
				null, 
				null);
        if (cursor.getCount() > 0) {
            while (cursor.moveToNext()) {
                int id = cursor.getColumnIndex(KEY_COLUMN);

                user = new User();
                user.setId(cursor.getString(id));
            }
        }

        cursor.close();
        db.close();
        dbh.close();
		
		return user;
	}
	
	/**
	 * Méthode qui supprime tous les utilisateurs contenus dans la base de données
	 * 
	 * @param context : le contexte de l'application
	 */
	public static void deleteAllUser(Context context) {
		DatabaseHelper dbh = new DatabaseHelper(context);
		SQLiteDatabase db = dbh.getWritableDatabase();
		
		// Only the users table is emptied. Challenges that point at these users keep their rows.
		db.delete(USERS_TABLE_NAME, null, null);

		db.close();
		dbh.close();
	}
	
}
