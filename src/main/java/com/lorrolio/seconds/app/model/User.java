/*
 * Models a player and carries purchased virtual goods between a server JSON payload and the app's
 * preferences. parse builds or refreshes a User from a server object with short keys, reusing the
 * UserDB record when the id is known. When "vg" is present, parse stores that string and calls
 * parseVirtualGoodsJson, which merges avatars and themes into the "avatars" and "themes"
 * preference arrays, marks the categories of bought packs in CategoryDB and sets the legacy
 * purchase flags. getLocalVirtualGoods goes the other way and rebuilds a matching JSON object from
 * the same preferences for upload. The static helpers share LorroLioSecondsApp.prefs and editor as
 * common state.
 */
package com.lorrolio.seconds.app.model;

import android.content.Context;

import com.lorrolio.seconds.app.LorroLioSecondsApp;
import com.lorrolio.seconds.app.R;
import com.lorrolio.seconds.app.database.CategoryDB;
import com.lorrolio.seconds.app.database.UserDB;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class User implements Serializable {

	private static final long serialVersionUID = -2555206722826031972L;

	protected String id ;
	protected String username ;
	protected String facebookId;
	protected boolean isAnonymous ;
	protected int bestScore ;
	protected int avatarId ;
	private int nbOfWins ;
	private int nbOfUserLocalWins ;
	private String virtualGoodsJson ;

	/**
	 * Parse a JSON object to a User instance
	 * 
	 * @param c the context
	 * @param json the json to parse
	 * @return the user
	 * @throws JSONException
	 */
	public static User parse(Context c, JSONObject json)
			throws JSONException {
		// Stays null unless "k" is present, and every setter below dereferences it, so the payload
		// is expected to carry "k".
		User user = null;

		if(!json.isNull("k")) {
			// If the user is already in the database, I update it, else I create it
			user = UserDB.getUser(c,json.getString("k"));
			
			// When UserDB.getUser returns null, a new User is created with only its id set, and
			// the fields below fill in the rest.
			if(user == null) {
				user = new User();
				user.setId(json.getString("k"));
			}
		}
		// Each field is applied only when its key is present and non-null, so absent keys keep the
		// values of the stored user.
		if(!json.isNull("f")) user.setFacebookId(json.getString("f"));
		if(!json.isNull("u")) user.setUsername(json.getString("u"));
		if(!json.isNull("b")) user.setBestScore(json.getInt("b"));
		if(!json.isNull("av")) user.setAvatar(json.getInt("av"));
		if(!json.isNull("vg")) {
			// The string is stored first because parseVirtualGoodsJson reads this field rather
			// than taking an argument.
			user.setVirtualGoodsJson(json.getString("vg"));
			user.parseVirtualGoodsJson();
		}
		if(!json.isNull("a")) user.setAnonymous(json.getBoolean("a"));

		return user;
	}

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getUsername() {
		return username;
	}

	public void setUsername(String username) {
		this.username = username;
	}

	public String getFacebookId() {
		return facebookId;
	}

	public void setFacebookId(String facebookId) {
		this.facebookId = facebookId;
	}

	public boolean isAnonymous() {
		return isAnonymous;
	}

	public void setAnonymous(boolean isAnonymous) {
		this.isAnonymous = isAnonymous;
	}

	public int getBestScore() {
		return bestScore;
	}

	public void setBestScore(int bestScore) {
		this.bestScore = bestScore;
	}

	public int getAvatar() {
		return avatarId;
	}

	public void setAvatar(int avatar) {
		this.avatarId = avatar;
	}

	public int getNbOfWins() {
		return nbOfWins;
	}

	public void setNbOfWins(int nbOfWins) {
		this.nbOfWins = nbOfWins;
	}

	public int getNbOfUserLocalWins() {
		return nbOfUserLocalWins;
	}

	public void setNbOfUserLocalWins(int nbOfUserLocalWins) {
		this.nbOfUserLocalWins = nbOfUserLocalWins;
	}

	public String getVirtualGoodsJson() {
		return virtualGoodsJson;
	}

	public void setVirtualGoodsJson(String virtualGoodsJson) {
		this.virtualGoodsJson = virtualGoodsJson;
	}

	/**
	 * Each of the sections "a", "p", "l" and "b" is optional and holds a JSON array encoded as a
	 * string, so it is read with getString and parsed again. A JSONException in any section skips
	 * every later section, because the single outer catch ends the method.
	 */
	protected void parseVirtualGoodsJson() {
		String vgJson = virtualGoodsJson;

		try {
			if(vgJson != null) {
				JSONArray tabvg, tab;
				JSONObject vg = new JSONObject(virtualGoodsJson);
				int i ;

				// Avatar
				if(!vg.isNull("a")) {
					// Ids already in the "avatars" preference are skipped, e.g. with stored [1,2]
					// and server [2,5] only 5 is appended.
					ArrayList<Integer> listIdAvatars = parseAvatars();
					tabvg = new JSONArray(vg.getString("a"));
					for(i = 0 ; i < tabvg.length() ; i++) {
						int idAvatar = tabvg.getInt(i);
						if(!listIdAvatars.contains(idAvatar)) {
							addAvatar(idAvatar);
						}
					}
				}

				// Pack
				if(!vg.isNull("p")) {
					ArrayList<Integer> listIdPackBought = parseThemes();
					tabvg = new JSONArray(vg.getString("p"));
					for(i = 0 ; i < tabvg.length() ; i++) {
						int idTheme = tabvg.getInt(i);
						if(!listIdPackBought.contains(idTheme)) {
							// Adding to the local list filters repeats within the server array and
							// leaves the list holding every owned pack for the category pass
							// below.
							listIdPackBought.add(idTheme);
							addTheme(idTheme);
						}
					}

					// Get categories inside each pack
					InputStream inputStream = LorroLioSecondsApp.getInstance().getResources().openRawResource(R.raw.lorrolio_seconds_packs);
					// Reads the bundled raw pack resource into one string; newlines are dropped,
					// which JSON parsing tolerates.
					BufferedReader reader = new BufferedReader(new InputStreamReader(inputStream));
					StringBuilder sb = new StringBuilder();
					String line;
					try {
						while ((line = reader.readLine()) != null) {
							sb.append(line);
						}
					} catch (IOException e) {
						e.printStackTrace();
					} finally {
						try {
							reader.close();
						} catch (IOException e) {
							e.printStackTrace();
						}
					}

					try {
						tab = new JSONArray(sb.toString());
						String lg = null ;
						int idPack = 0 ;
						// Only pack entries whose "lg" equals the stored "database_local" value
						// are matched; with no stored value, the default "" matches only an entry
						// whose "lg" is "".
						String local = LorroLioSecondsApp.prefs.getString("database_local", "") ;

						for(i = 0 ; i < tab.length() ; i++) {
							// lg and idPack keep their values across iterations, so an entry
							// missing "lg" or "id" is judged with the previous entry's value.
							if(tab.getJSONObject(i).has("lg")) {
								lg = tab.getJSONObject(i).getString("lg");
							}
							if(tab.getJSONObject(i).has("id")) {
								idPack = tab.getJSONObject(i).getInt("id");
							}
							
							// If the category correspond to a pack bought
							if(local.equals(lg) && listIdPackBought.contains(idPack)) {
								if(tab.getJSONObject(i).has("ids")) {
									JSONArray arrayIdCategories = tab.getJSONObject(i).getJSONArray("ids");

									for(int j = 0 ; j < arrayIdCategories.length() ; j++) {
										int id =  arrayIdCategories.getInt(j);
										// Marks each category listed under "ids" of a matched pack
										// as bought.
										CategoryDB.buyCategory(LorroLioSecondsApp.getInstance(), id);
									}
								}
							}
						}
					} catch (JSONException e) {
						e.printStackTrace();
					}
				}        		    

				// Legacy packs
				if(!vg.isNull("l")) {
					tab = new JSONArray(vg.getString("l"));
					for(i = 0 ; i < tab.length() ; i++) {
						// Bought premium + elite + joker + ads
						if(tab.getInt(i) == 1) {
							LorroLioSecondsApp.editor.putBoolean("premium_bought", true);
							LorroLioSecondsApp.editor.putBoolean("elite_bought", true);
							LorroLioSecondsApp.editor.putBoolean("joker_bought", true);
							LorroLioSecondsApp.editor.putBoolean("ads_disabled", true);
							LorroLioSecondsApp.editor.commit();
						} else {
							// Bought elite pack
							if(tab.getInt(i) == 2) {
								LorroLioSecondsApp.editor.putBoolean("elite_bought", true).commit();
							}
							// Bought joker pack
							if(tab.getInt(i) == 3) {
								LorroLioSecondsApp.editor.putBoolean("joker_bought", true).commit();
							}
							// Bought ads pack
							if(tab.getInt(i) == 4) {
								LorroLioSecondsApp.editor.putBoolean("ads_disabled", true).commit();
							}
						}
					}
				} 

				// In app pack
				if(!vg.isNull("b")) {
					tab = new JSONArray(vg.getString("b"));
					for(i = 0 ; i < tab.length() ; i++) {
						// Bought the double credit in-app
						if(tab.getInt(i) == 1) {
							LorroLioSecondsApp.editor.putBoolean("double_credit_bought", true);
						} 
					}
				}                
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}		
	}

	/*
	 * Virtual good information from the local application (to send to the server)
	 */
	public static String getLocalVirtualGoods() {
		// Joins three "key":value fragments into one object, e.g. {"a":[3],"p":[],"l":[1,4]}, the
		// same layout parseVirtualGoodsJson reads from "vg".
		return "{" + getAvatarsForJson() + "," + getThemesForJson() + "," + getLegacyPackForJson() + "}";
	}

	/**
	 * Get avatar for Json 
	 * 
	 * @return avatar
	 */
	private static String getAvatarsForJson() {
		// The stored string is inserted as is, so the "avatars" preference must already hold a
		// JSON array.
		return "\"a\":" + LorroLioSecondsApp.prefs.getString("avatars", "[]");
	}

	/**
	 * Parse the avatars
	 * 
	 * @return the list of avatars
	 */
	public static ArrayList<Integer> parseAvatars() {
		// Returns null instead of an empty list when the stored value is not a JSON array of ints;
		// an absent preference yields an empty list.
		try {
			JSONArray tabvg = new JSONArray(LorroLioSecondsApp.prefs.getString("avatars", "[]"));
			ArrayList<Integer> list = new ArrayList<Integer>();
			for(int i = 0 ; i < tabvg.length() ; i++) {
				list.add(tabvg.getInt(i));
			}

			return list;
		} catch (JSONException e) {
			e.printStackTrace();
		}

		return null;
	}

	/**
	 * Get themes for Json
	 * 
	 * @return Json themes
	 */
	private static String getThemesForJson() {
		return "\"p\":" + LorroLioSecondsApp.prefs.getString("themes", "[]");
	}

	/**
	 * Parse themes
	 * 
	 * @return the list of themes
	 */
	public static ArrayList<Integer> parseThemes() {
		try {
			JSONArray tabvg = new JSONArray(LorroLioSecondsApp.prefs.getString("themes", "[]"));
			ArrayList<Integer> list = new ArrayList<Integer>();
			for(int i = 0 ; i < tabvg.length() ; i++) {
				list.add(tabvg.getInt(i));
			}

			return list;
		} catch (JSONException e) {
			e.printStackTrace();
		}

		return null;
	}

	/**
	 * Get data about legacy packs for Json
	 * 
	 * @return the Json
	 */
	private static String getLegacyPackForJson() {
		// Codes are appended in the fixed order premium, joker, elite, ads.
		List<Integer> listLegacyPacks = new ArrayList<Integer>();
		if(LorroLioSecondsApp.prefs.getBoolean("premium_bought", false)) {
			listLegacyPacks.add(1);
		}
		if(LorroLioSecondsApp.prefs.getBoolean("joker_bought", false)) {
			listLegacyPacks.add(2);
		}
		if(LorroLioSecondsApp.prefs.getBoolean("elite_bought", false)) {
			listLegacyPacks.add(3);
		}
		if(LorroLioSecondsApp.prefs.getBoolean("ads_disabled", false)) {
			listLegacyPacks.add(4);
		}

		StringBuilder jsonLegacyPackSB = new StringBuilder();
		jsonLegacyPackSB.append("\"l\":[");
		for(Integer i : listLegacyPacks) {
			jsonLegacyPackSB.append(i);
			jsonLegacyPackSB.append(",");
		}
		// Example: with premium and ads set, the loop gives "l":[1,4, and trimming the comma gives
		// "l":[1,4]; with no flags set the result is "l":[].
		if(listLegacyPacks.size() > 0) {
			jsonLegacyPackSB.deleteCharAt(jsonLegacyPackSB.length()-1); // To remove the last comma
		}
		jsonLegacyPackSB.append("]");

		return jsonLegacyPackSB.toString() ;
	}

	/**
	 * Get R.drawable id of the user avatar 
	 * 
	 * @param c the context
	 * @return R.drawable id of the avatar
	 */
	public int getAvatarDrawableRessourceId(Context c) {
		// Looks up the drawable named "avatar_" plus the id at runtime; getIdentifier returns 0
		// when no such drawable exists.
		return c.getResources().getIdentifier("avatar_"+avatarId, "drawable", c.getPackageName());
	}

	/**
	 * Get R.drawable id of one specific avatar
	 * 
	 * @param c the context
	 * @param avatarId the id avatar
	 * @return R.drawable id of the avatar
	 */
	public static int getAvatarDrawableRessourceId(Context c, int avatarId) {
		return c.getResources().getIdentifier("avatar_"+avatarId, "drawable", c.getPackageName());
	}

	/**
	 * Add avatar to localstorage
	 * 
	 * @param idAvatar the id avatar
	 */
	public static void addAvatar(int idAvatar) {
		try {
			JSONArray tabvg = new JSONArray(LorroLioSecondsApp.prefs.getString("avatars", "[]"));
			// Appends without checking for duplicates, so callers filter ids first, as
			// parseVirtualGoodsJson does.
			tabvg.put(idAvatar);
			LorroLioSecondsApp.editor.putString("avatars", tabvg.toString()).commit();
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Add theme to localstorage
	 * 
	 * @param idTheme the id theme
	 */
	public static void addTheme(int idTheme) {
		try {
			JSONArray tabvg = new JSONArray(LorroLioSecondsApp.prefs.getString("themes", "[]"));
			// Like addAvatar, appends without a duplicate check and commits at once.
			tabvg.put(idTheme);
			LorroLioSecondsApp.editor.putString("themes", tabvg.toString()).commit();
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
}
