/*
 * Holds what every request builder shares: the server base URL, the data format version, and
 * helpers that add the "s" value to a parameter map and render that map as a GET query or POST
 * form pairs. addSaltToParameters must run after all parameters are in place, and the sorted map
 * it returns is what the other two helpers iterate. getCapptainId reads a stored id from the app
 * preferences.
 */
package com.lorrolio.seconds.app.webservice;

import android.util.Base64;

import com.lorrolio.seconds.app.LorroLioSecondsApp;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

public class GeneralRequest {

	public final static String BASE_URL = "https://quizbackend.example";
	public final static int DATA_VERSION = 5;

	/**
	 * Permet d'ajouter la chaine de salage "s" aux paramètres
	 * 
	 * @param parameters
	 *            paramètres de la requête
	 * @return La Map finale
	 */
	public static Map<String, String> addSaltToParameters(
			Map<String, String> parameters) {
		// Copying into a TreeMap sorts the keys, so neither the salt input nor the later encoded
		// order depends on HashMap iteration order.
		Map<String, String> treeMap = new TreeMap<String, String>(parameters);

		// Each sorted pair is written as &key=value with raw, unencoded values; for example {u=7,
		// c=9} gives "&c=9&u=7".
		StringBuilder builder = new StringBuilder();
		Iterator<Map.Entry<String, String>> it = treeMap.entrySet().iterator();
		while (it.hasNext()) {
			Map.Entry<String, String> pairs = it.next();
			builder.append("&");
			builder.append(pairs.getKey());
			builder.append("=");
			builder.append(pairs.getValue());
		}
		// If UTF-8 encoding failed, the map would be returned sorted but without "s".
		try {
			// Base64.DEFAULT adds line breaks. Only the first 16 characters are kept, and a
			// shorter encoding keeps its trailing newline, so replaceAll below strips CR and LF
			// before storing.
			String hashString = Base64.encodeToString(builder.toString()
					.getBytes("UTF-8"), Base64.DEFAULT);
			builder.delete(0, builder.length());
			if (hashString.length() >= 16) {
				builder.append(hashString.substring(0, 16));
			} else {
				builder.append(hashString);
			}
			// Any "s" already in the input map is overwritten here.
			treeMap.put("s", builder.toString().replaceAll("[\\r\\n]", ""));
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
		return treeMap;
	}

	public static String getGETParameters(Map<String, String> parameters)
			throws UnsupportedEncodingException {
		StringBuilder builder = new StringBuilder();
		int index = 0;
		Iterator<Map.Entry<String, String>> it = parameters.entrySet()
				.iterator();
		while (it.hasNext()) {
			Map.Entry<String, String> pairs = it.next();
			// The index check puts & only between pairs, so an empty map yields an empty string.
			if (index > 0) {
				builder.append("&");
			}
			builder.append(pairs.getKey());
			builder.append("=");
			// Only values are URL-encoded (UTF-8, with spaces as +); keys are appended as given.
			builder.append(URLEncoder.encode(pairs.getValue(), "utf-8"));
			index++;
		}
		return builder.toString();
	}

	public static List<NameValuePair> getPOSTParameters(
			Map<String, String> parameters) {
		List<NameValuePair> result = new ArrayList<NameValuePair>(
				parameters.size());
		Iterator<Map.Entry<String, String>> it = parameters.entrySet()
				.iterator();
		while (it.hasNext()) {
			Map.Entry<String, String> pairs = it.next();
			// Values stay raw here; UrlEncodedFormEntity encodes them when the request body is
			// built.
			result.add(new BasicNameValuePair(pairs.getKey(), pairs.getValue()));
		}
		return result;
	}

	public static String getCapptainId() {
		// Returns the saved capptain_id preference, or an empty string when none is stored.
		return LorroLioSecondsApp.prefs
				.getString("capptain_id", "");
	}
}
