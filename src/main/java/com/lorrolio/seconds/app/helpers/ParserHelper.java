/*
 * Turns JSON strings from settings payloads and bundled files into model objects: incentive
 * actions, stats, relax items, pack flags, offer-wall sections, in-app operations, avatars and
 * theme prices. Each parser builds its result as it goes and catches JSONException. Malformed
 * input therefore returns what was parsed before the error, and an empty or non-JSON string
 * returns an empty collection. Several parsers also consult shared preferences, the settings file,
 * a raw resource or ad-network readiness, so their output depends on app state as well as on the
 * input.
 */
package com.lorrolio.seconds.app.helpers;

import android.content.Context;

import com.jirbo.adcolony.AdColonyV4VCAd;
import com.lorrolio.seconds.app.LorroLioSecondsApp;
import com.lorrolio.seconds.app.R;
import com.lorrolio.seconds.app.model.ActionScimobWall;
import com.lorrolio.seconds.app.model.Avatar;
import com.lorrolio.seconds.app.model.IncentiveAction;
import com.lorrolio.seconds.app.model.RelaxItem;
import com.lorrolio.seconds.app.model.SectionScimobWall;
import com.lorrolio.seconds.app.model.Stats;
import com.lorrolio.seconds.app.model.UserLocal;
import com.vungle.sdk.VunglePub;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ParserHelper {

	/**
	 * Parse Settings for the next incentive to show
	 * @param jsonSettings value of Payload
	 * @return list of possible IncentiveAction
	 */
	public static ArrayList<IncentiveAction> parserIncentiveAction(String jsonSettings) {


		ArrayList<IncentiveAction> listIncentiveAction = new ArrayList<IncentiveAction>();
		try {
			JSONArray jsonArrayIncentive = new JSONArray(jsonSettings);


			// These are declared outside the loop. A field absent or null in one entry therefore
			// keeps the previous entry's value rather than resetting to its default.
			int id = 0;
			int percentage = 0;
			int totalPonderation = 0;
			String title = null;
			String explanation = null;
			int jokerWin = 0;
			String appName = null;
			String action = null;
			boolean lifecycle = false;

			for (int i = 0; i < jsonArrayIncentive.length(); i++) {
				JSONObject incentiveObject = jsonArrayIncentive.getJSONObject(i);

				if (!incentiveObject.isNull("i")) id = incentiveObject.getInt("i");

				if (!incentiveObject.isNull("p")) percentage = incentiveObject.getInt("p");
				// totalPonderation is a running sum of the p weights and also counts entries that
				// are later skipped. Each kept action stores the sum up to and including itself:
				// weights 20, 30 and 50 give 20, 50 and 100.
				totalPonderation += percentage;

				if (!incentiveObject.isNull("t")) title = incentiveObject.getString("t");
				if (!incentiveObject.isNull("e")) explanation = incentiveObject.getString("e");
				if (!incentiveObject.isNull("j")) jokerWin = incentiveObject.getInt("j");
				if (!incentiveObject.isNull("w")) action = incentiveObject.getString("w");
				if (!incentiveObject.isNull("a")) appName = incentiveObject.getString("a");
				if (!incentiveObject.isNull("l")) lifecycle = incentiveObject.getBoolean("l");

				// Non-lifecycle actions already credited are skipped, as is the rate action (id 1) once credited
				boolean lifeCycleResolved = (!lifecycle && LorroLioSecondsApp.prefs.getBoolean(String.format("app_credited_%d", id), false) && !lifecycle);
				// URL-credited actions use a separate preference key, url_credited_ followed by
				// the id. An action credited under either key is dropped unless it is lifecycle.
				boolean urlResolved = (!lifecycle && LorroLioSecondsApp.prefs.getBoolean(String.format("url_credited_%d", id), false) && !lifecycle);

				// The rate check uses one fixed preference key rather than an id-formatted one.
				boolean rateResolved = (id == 1 && LorroLioSecondsApp.prefs.getBoolean("rate_cretited", false));
				// An action is kept only when none of the three credited flags applies. With
				// lifecycle true, only the id 1 rate check can remove it.
				if (!lifeCycleResolved && !urlResolved && !rateResolved) {
					IncentiveAction incentiveAction = new IncentiveAction(id, percentage, title, explanation, jokerWin, appName, lifecycle, totalPonderation, action);
					listIncentiveAction.add(incentiveAction);
				}


			}

		} catch (JSONException ex) {
			ex.printStackTrace();
		}

		return listIncentiveAction;
	}

	/**
	 * Parse Stats for the list of stats<br />
	 * JSON format :<br />
	 * d : Date<br />
	 * t : Title<br />
	 * c : Category<br />
	 * l : Letter<br />
	 * e : Explanation<br />
	 * s : Slug
	 */
	public static ArrayList<Stats> parserStats(String jsonSettings, boolean isPearl) {

		ArrayList<Stats> listStats = new ArrayList<Stats>();
		try {
			JSONArray jsonArrayStats = new JSONArray(jsonSettings);

			// As in parserIncentiveAction, these persist across entries, so a missing key repeats
			// the previous entry's value.
			String date = null;
			String title = null;
			String category = null;
			String letter = null;
			String explanation = null;
			String slug = null;

			for (int i = 0; i < jsonArrayStats.length(); i++) {
				JSONObject statsObject = jsonArrayStats.getJSONObject(i);

				if (!statsObject.isNull("d")) date = statsObject.getString("d");
				if (!statsObject.isNull("t")) title = statsObject.getString("t");
				if (!statsObject.isNull("c")) category = statsObject.getString("c");
				if (!statsObject.isNull("l")) letter = statsObject.getString("l");
				if (!statsObject.isNull("e")) explanation = statsObject.getString("e");
				if (!statsObject.isNull("s")) slug = statsObject.getString("s");

				Stats stats;
				// The flag covers the whole array, so every Stats from one call gets the same
				// type.
				if (isPearl) {
					stats = new Stats(date, title, category, letter, explanation, slug, Stats.TYPE_STATS.TYPE_PEARL);
				} else {
					stats = new Stats(date, title, category, letter, explanation, slug, Stats.TYPE_STATS.TYPE_TRAP);
				}
				listStats.add(stats);
			}

		} catch (JSONException ex) {
			ex.printStackTrace();
		}

		return listStats;
	}

	/**
	 * Parse Relax file
	 * @return list of all RelaxItem in the file
	 */
	public static ArrayList<RelaxItem> parserRelaxFile(String jsonSettings) {

		ArrayList<RelaxItem> listRelaxItem = new ArrayList<RelaxItem>();
		try {
			JSONArray jsonArrayRelax = new JSONArray(jsonSettings);


			for (int i = 0; i < jsonArrayRelax.length(); i++) {
				// Declared inside the loop, so each relax entry starts from id 0 and null strings
				// instead of inheriting the previous entry's values.
				int id = 0;
				String name = null;
				String description = null;
				String letter = null;
				String example = null;

				JSONObject relaxObject = jsonArrayRelax.getJSONObject(i);

				if (!relaxObject.isNull("i")) id = relaxObject.getInt("i");
				if (!relaxObject.isNull("n")) name = relaxObject.getString("n");
				if (!relaxObject.isNull("d")) description = relaxObject.getString("d");
				if (!relaxObject.isNull("l")) letter = relaxObject.getString("l");
				if (!relaxObject.isNull("e")) example = relaxObject.getString("e");
				RelaxItem relaxItem = new RelaxItem(id, name, description);
				relaxItem.setLetter(letter);
				// The letter is set even when null. The example setter is skipped when the key is
				// absent, leaving RelaxItem's own default.
				if (example != null) relaxItem.setExample(example);
				listRelaxItem.add(relaxItem);

			}

		} catch (JSONException ex) {
			ex.printStackTrace();
		}

		return listRelaxItem;
	}

	public static HashMap<String, Boolean> parsePrices(String jsonSettings) {
		// Only the four known product ids are read and any other key is ignored. Absent or null
		// ones are left out of the map rather than stored as false.
		HashMap<String, Boolean> hashFreePack = new HashMap<String, Boolean>();

		try {
			JSONObject jsonObject = new JSONObject(jsonSettings);

			if (!jsonObject.isNull("com.lorrolio.seconds.app.premium")) {
				hashFreePack.put("com.lorrolio.seconds.app.premium", jsonObject.getBoolean("com.lorrolio.seconds.app.premium"));
			}
			if (!jsonObject.isNull("com.lorrolio.seconds.app.elite")) {
				hashFreePack.put("com.lorrolio.seconds.app.elite", jsonObject.getBoolean("com.lorrolio.seconds.app.elite"));
			}
			if (!jsonObject.isNull("com.lorrolio.seconds.app.jokers")) {
				hashFreePack.put("com.lorrolio.seconds.app.jokers", jsonObject.getBoolean("com.lorrolio.seconds.app.jokers"));
			}
			if (!jsonObject.isNull("com.lorrolio.seconds.app.noads")) {
				hashFreePack.put("com.lorrolio.seconds.app.noads", jsonObject.getBoolean("com.lorrolio.seconds.app.noads"));
			}

		} catch (JSONException e) {
			e.printStackTrace();
		}

		return hashFreePack;
	}

	/**
	 * Each section object supplies header h, footer f and an action array a. Within an action, a
	 * is the id, t the title, d the description, p the parameter, i the icon, c goes to setType, r
	 * the reward and l the lifetime.
	 */
	public static ArrayList<SectionScimobWall> parseIncentiveScimobWall(String jsonSettings, AdColonyV4VCAd ad) {
		ArrayList<SectionScimobWall> listSectionScimobWall = new ArrayList<SectionScimobWall>();
		try {
			JSONArray jsonArraySectionScimobWall = new JSONArray(jsonSettings);

			for (int i = 0; i < jsonArraySectionScimobWall.length(); i++) {
				String header = null;
				String footer = null;
				JSONObject sectionScimobWallObject = jsonArraySectionScimobWall.getJSONObject(i);

				if (!sectionScimobWallObject.isNull("h")) header = sectionScimobWallObject.getString("h");
				if (!sectionScimobWallObject.isNull("f")) footer = sectionScimobWallObject.getString("f");

				SectionScimobWall sectionScimobWall = new SectionScimobWall(header, footer);


				ArrayList<ActionScimobWall> listActions = null;
				if (!sectionScimobWallObject.isNull("a")) {
					listActions = new ArrayList<ActionScimobWall>();
					JSONArray jsonArrayScimobWallAction = sectionScimobWallObject.getJSONArray("a");
					for (int j = 0; j < jsonArrayScimobWallAction.length(); j++) {
						String id = null;
						String title = null;
						String description = null;
						String type = null;
						String icon = null;
						int color = 0;
						int credit = 0;
						int lifetime = 0;


						JSONObject scimobWallActionObject = jsonArrayScimobWallAction.getJSONObject(j);
						if (!scimobWallActionObject.isNull("a")) id = scimobWallActionObject.getString("a");
						if (!scimobWallActionObject.isNull("t")) title = scimobWallActionObject.getString("t");
						if (!scimobWallActionObject.isNull("d")) description = scimobWallActionObject.getString("d");
						if (!scimobWallActionObject.isNull("p")) type = scimobWallActionObject.getString("p");
						if (!scimobWallActionObject.isNull("i")) icon = scimobWallActionObject.getString("i");
						if (!scimobWallActionObject.isNull("c")) color = scimobWallActionObject.getInt("c");
						if (!scimobWallActionObject.isNull("r")) credit = scimobWallActionObject.getInt("r");
						if (!scimobWallActionObject.isNull("l")) lifetime = scimobWallActionObject.getInt("l");



						// The p string is passed to setParameter, and that string, not the value
						// given to setType, drives the ad-network filtering below.
						ActionScimobWall actionScimobWall = new ActionScimobWall(id, title, description);
						actionScimobWall.setParameter(type);
						actionScimobWall.setIcon(icon);
						actionScimobWall.setType(color);
						actionScimobWall.setReward(credit);
						actionScimobWall.setLifetime(lifetime);

						// Video actions are only listed when their ad network has a video ready
						if (actionScimobWall.isAvailable()) {
							// Matching is case-insensitive. An adcolony action is dropped when ad
							// is null or not ready. Any other parameter value, including null, is
							// listed without a readiness check.
							if (type != null && type != null && (type.equalsIgnoreCase("adcolony") || type.equalsIgnoreCase("vungle"))) {
								if (type.equalsIgnoreCase("adcolony") && ad != null && ad.isReady()) {
									listActions.add(actionScimobWall);
								} else if (type.equalsIgnoreCase("vungle") && VunglePub.isVideoAvailable()) {
									listActions.add(actionScimobWall);
								}
							} else {
								listActions.add(actionScimobWall);
							}
						}
					}
					sectionScimobWall.setListActions(listActions);
				}
				sectionScimobWall.setListActions(listActions);
				// Sections for which isEmpty returns true are not added. A section without an a
				// array still reaches this check, holding a null action list.
				if (!sectionScimobWall.isEmpty()) {
					listSectionScimobWall.add(sectionScimobWall);
				}

			}
		} catch (JSONException ex) {
			ex.printStackTrace();
		}
		return listSectionScimobWall;
	}

	/**
	 * Reads the object under key i and maps each of five known in-app product ids to the string in
	 * its op field. Products missing from i, or lacking op, get no map entry.
	 */
	public static HashMap<String, String> parseInappOperation(String jsonResponse) {
		HashMap<String, String> map = new HashMap<String, String>();
		try {
			// has is used rather than isNull. A key present with JSON null therefore makes
			// getJSONObject throw, ending parsing with the entries gathered so far.
			JSONObject jsonObj = new JSONObject(jsonResponse);
			if (jsonObj.has("i")) {
				JSONObject jsonObjInapp = jsonObj.getJSONObject("i");
				if (jsonObjInapp.has("com.lorrolio.seconds.app.doublecredit")) {
					JSONObject jsonObjInappDetails = jsonObjInapp.getJSONObject("com.lorrolio.seconds.app.doublecredit");
					if (jsonObjInappDetails.has("op")) {
						map.put("com.lorrolio.seconds.app.doublecredit", jsonObjInappDetails.getString("op"));
					}
				}
				if (jsonObjInapp.has("com.lorrolio.seconds.app.credit.pack1")) {
					JSONObject jsonObjInappDetails = jsonObjInapp.getJSONObject("com.lorrolio.seconds.app.credit.pack1");
					if (jsonObjInappDetails.has("op")) {
						map.put("com.lorrolio.seconds.app.credit.pack1", jsonObjInappDetails.getString("op"));
					}
				}
				if (jsonObjInapp.has("com.lorrolio.seconds.app.credit.pack2")) {
					JSONObject jsonObjInappDetails = jsonObjInapp.getJSONObject("com.lorrolio.seconds.app.credit.pack2");
					if (jsonObjInappDetails.has("op")) {
						map.put("com.lorrolio.seconds.app.credit.pack2", jsonObjInappDetails.getString("op"));
					}
				}
				if (jsonObjInapp.has("com.lorrolio.seconds.app.credit.pack3")) {
					JSONObject jsonObjInappDetails = jsonObjInapp.getJSONObject("com.lorrolio.seconds.app.credit.pack3");
					if (jsonObjInappDetails.has("op")) {
						map.put("com.lorrolio.seconds.app.credit.pack3", jsonObjInappDetails.getString("op"));
					}
				}
				if (jsonObjInapp.has("com.lorrolio.seconds.app.credit.pack4")) {
					JSONObject jsonObjInappDetails = jsonObjInapp.getJSONObject("com.lorrolio.seconds.app.credit.pack4");
					if (jsonObjInappDetails.has("op")) {
						map.put("com.lorrolio.seconds.app.credit.pack4", jsonObjInappDetails.getString("op"));
					}
				}
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}

		return map;
	}

    /**
     * Maps avatar ids to prices from the object under key a; for example, {"a":{"3":150}} gives 3
     * to 150. Keys must be integer strings, because Integer.valueOf throws NumberFormatException
     * for others and the JSONException handler does not catch it.
     */
    private static HashMap<Integer, Integer> parsePriceAvatar(String jsonSettings) {
        HashMap<Integer, Integer> map = new HashMap<Integer, Integer>();
        try {
            JSONObject jsonObj = new JSONObject(jsonSettings);
            if (jsonObj.has("a")) {
                JSONObject jsonAvatar = jsonObj.getJSONObject("a");
                if (jsonAvatar.names() != null) {
                    for (int i = 0; i < jsonAvatar.names().length(); i++) {
                        map.put(Integer.valueOf(jsonAvatar.names().getString(i)), jsonAvatar.getInt(jsonAvatar.names().getString(i)));
                    }
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return map;
    }

    public static ArrayList<Avatar> parseAvatarFile(Context context) {
        ArrayList<Avatar> listAvatars = new ArrayList<Avatar>();
        // The settings file is read through the application context rather than the argument. If
        // the file is missing, getFile returns an empty string, parsing fails and the price map is
        // empty, so every avatar keeps its bundled price.
        String jsonSettings = FileHelper.getFile(LorroLioSecondsApp.getInstance().getApplicationContext(), "file_settings");
        HashMap<Integer, Integer> mapAvatarPrice = parsePriceAvatar(jsonSettings);
        // Get file avatar
        InputStream inputStream = context.getResources().openRawResource(R.raw.avatars);

        // Decodes the raw resource with the platform default charset and joins its lines without
        // separators before parsing.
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
            JSONArray jsonArrayAvatar = new JSONArray(sb.toString());

            // Declared outside the loop, so an entry without i or p reuses the previous entry's id
            // or price.
            int id = 0;
            int price = 0;
            Avatar avatar;

            ArrayList<Integer> listAvatarAlreadyBuy = UserLocal.parseAvatars();
            for (int i = 0; i < jsonArrayAvatar.length(); i++) {

                JSONObject objectAvatarJSON = jsonArrayAvatar.getJSONObject(i);
                if (objectAvatarJSON.has("i")) id = objectAvatarJSON.getInt("i");
                if (objectAvatarJSON.has("p")) price = objectAvatarJSON.getInt("p");
                avatar = new Avatar(id, price);

                // Avatars listed by UserLocal.parseAvatars are marked available, and the rest keep
                // the Avatar default.
                if (listAvatarAlreadyBuy.contains(id)) {
                    avatar.setAvailable(true);
                }

                // A settings price overrides the bundled one: a bundled 200 with a settings 150
                // for the same id yields 150.
                if (mapAvatarPrice.containsKey(id)) { // Avatar exists in JSON Settings
                    avatar.setPrice(mapAvatarPrice.get(id));
                }
                listAvatars.add(avatar);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return listAvatars;
    }

    /**
     * Same shape as parsePriceAvatar, but it reads the object under key t and maps theme ids to
     * prices. The same integer-key requirement applies.
     */
    public static HashMap<Integer, Integer> parsePriceTheme(String jsonSettings) {
        HashMap<Integer, Integer> map = new HashMap<Integer, Integer>();
        try {
            JSONObject jsonObj = new JSONObject(jsonSettings);
            if (jsonObj.has("t")) {
                JSONObject jsonTheme = jsonObj.getJSONObject("t");
                if (jsonTheme.names() != null) {
                    for (int i = 0; i < jsonTheme.names().length(); i++) {
                        map.put(Integer.valueOf(jsonTheme.names().getString(i)), jsonTheme.getInt(jsonTheme.names().getString(i)));
                    }
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return map;
    }

}
