/*
 * Builds per-language service addresses. Each getter reads lang_file from LorroLioSecondsApp.prefs
 * and compares it case-insensitively against de, fr, es, it, pt and en. It returns the matching
 * constant, or an empty string for any other or missing value. The two log getters also append
 * their parameter URL-encoded as UTF-8. local rewrites an http or https address onto a server
 * named by a system property; the getters here return their constants without passing them through
 * it.
 */
package com.lorrolio.seconds.app.utils;

import com.lorrolio.seconds.app.LorroLioSecondsApp;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

public class UrlFactory {

	/**
	 * Log endpoints that end in the dt query parameter. getUrlLogs appends the encoded payload
	 * directly after the equals sign.
	 */
	private static final String URL_LOGS_DE = "http://log-de.appdata.example/logame.php?dt=";
	private static final String URL_LOGS_FR = "http://log-fr.appdata.example/logame.php?dt=";
	private static final String URL_LOGS_ES = "http://log-es.appdata.example/logame.php?dt=";
	private static final String URL_LOGS_IT = "http://log-it.appdata.example/logame.php?dt=";
	private static final String URL_LOGS_PT = "http://log-pt.appdata.example/logame.php?dt=";
	private static final String URL_LOGS_EN = "http://log-en.appdata.example/logame.php?dt=";

	/**
	 * Data-push bases end in a slash, so getUrlLogsDatapush's encoded parameter becomes a single
	 * path segment, because URLEncoder escapes any slash in it as %2F.
	 */
	private static final String URL_LOGS_DATAPUSH_DE = "http://pushdata-de.appdata.example/";
	private static final String URL_LOGS_DATAPUSH_FR = "http://pushdata-fr.appdata.example/";
	private static final String URL_LOGS_DATAPUSH_ES = "http://pushdata-es.appdata.example/";
	private static final String URL_LOGS_DATAPUSH_IT = "http://pushdata-it.appdata.example/";
	private static final String URL_LOGS_DATAPUSH_PT = "http://pushdata-pt.appdata.example/";
	private static final String URL_LOGS_DATAPUSH_EN = "http://pushdata-en.appdata.example/";

	/**
	 * Read by getUrlPercentLogs. Each language uses the same path on its own host.
	 */
	private static final String URL_PERCENT_LOGS_DE = "http://data-de.appdata.example/data/logs/settings.json";
	private static final String URL_PERCENT_LOGS_FR = "http://data-fr.appdata.example/data/logs/settings.json";
	private static final String URL_PERCENT_LOGS_ES = "http://data-es.appdata.example/data/logs/settings.json";
	private static final String URL_PERCENT_LOGS_IT = "http://data-it.appdata.example/data/logs/settings.json";
	private static final String URL_PERCENT_LOGS_PT = "http://data-pt.appdata.example/data/logs/settings.json";
	private static final String URL_PERCENT_LOGS_EN = "http://data-en.appdata.example/data/logs/settings.json";

	/**
	 * Settings documents returned by getUrlSettings, one per language host.
	 */
	private static final String URL_SETTING_DE = "http://data-de.appdata.example/data/settings/android/app.json";
	private static final String URL_SETTING_FR = "http://data-fr.appdata.example/data/settings/android/app.json";
	private static final String URL_SETTING_ES = "http://data-es.appdata.example/data/settings/android/app.json";
	private static final String URL_SETTING_IT = "http://data-it.appdata.example/data/settings/android/app.json";
	private static final String URL_SETTING_PT = "http://data-pt.appdata.example/data/settings/android/app.json";
	private static final String URL_SETTING_EN = "http://data-en.appdata.example/data/settings/android/app.json";

	/**
	 * Lists returned by getUrlScimobWall, with the same path under each language host.
	 */
	private static final String URL_SCIMOB_WALL_DE = "http://data-de.appdata.example/data/incentive/android/3.3/list.android.json";
	private static final String URL_SCIMOB_WALL_FR = "http://data-fr.appdata.example/data/incentive/android/3.3/list.android.json";
	private static final String URL_SCIMOB_WALL_ES = "http://data-es.appdata.example/data/incentive/android/3.3/list.android.json";
	private static final String URL_SCIMOB_WALL_IT = "http://data-it.appdata.example/data/incentive/android/3.3/list.android.json";
	private static final String URL_SCIMOB_WALL_PT = "http://data-pt.appdata.example/data/incentive/android/3.3/list.android.json";
	private static final String URL_SCIMOB_WALL_EN = "http://data-en.appdata.example/data/incentive/android/3.3/list.android.json";

	/**
	 * Pages returned by getUrlCgu, with the same path under each language host.
	 */
	private static final String URL_CGU_DE = "http://data-de.appdata.example/data/cgu/index.html";
	private static final String URL_CGU_FR = "http://data-fr.appdata.example/data/cgu/index.html";
	private static final String URL_CGU_ES = "http://data-es.appdata.example/data/cgu/index.html";
	private static final String URL_CGU_IT = "http://data-it.appdata.example/data/cgu/index.html";
	private static final String URL_CGU_PT = "http://data-pt.appdata.example/data/cgu/index.html";
	private static final String URL_CGU_EN = "http://data-en.appdata.example/data/cgu/index.html";

	/**
	 * Twitter profiles returned by getUrlTwitter. Unlike the other groups, these differ in path
	 * rather than host.
	 */
	private static final String URL_TWITTER_ACCOUNT_DE = "http://www.twitter.com/ExampleGameDE";
	private static final String URL_TWITTER_ACCOUNT_FR = "http://www.twitter.com/ExampleGameFR";
	private static final String URL_TWITTER_ACCOUNT_ES = "http://www.twitter.com/ExampleGame_ES";
	private static final String URL_TWITTER_ACCOUNT_IT = "http://www.twitter.com/ExampleGameIT";
	private static final String URL_TWITTER_ACCOUNT_PT = "http://www.twitter.com/ExampleGame_PT";
	private static final String URL_TWITTER_ACCOUNT_EN = "http://www.twitter.com/ExampleGameEN";

	/**
	 * Store documents returned by getUrlPricePacks, with the same path under each language host.
	 */
	private static final String URL_PRICE_PACKS_DE = "http://data-de.appdata.example/data/pricepacks/android/store.android.json";
	private static final String URL_PRICE_PACKS_FR = "http://data-fr.appdata.example/data/pricepacks/android/store.android.json";
	private static final String URL_PRICE_PACKS_ES = "http://data-es.appdata.example/data/pricepacks/android/store.android.json";
	private static final String URL_PRICE_PACKS_IT = "http://data-it.appdata.example/data/pricepacks/android/store.android.json";
	private static final String URL_PRICE_PACKS_PT = "http://data-pt.appdata.example/data/pricepacks/android/store.android.json";
	private static final String URL_PRICE_PACKS_EN = "http://data-en.appdata.example/data/pricepacks/android/store.android.json";


	/**
	 * The address a request for url goes to: with the setting old.services.url (a system
	 * property) set, the services' hosts are reached on that server, the host becoming the first
	 * path segment (http://service.example/user/get becomes {setting}service.example/user/get).
	 */
	public static String local(String url) {
		String server = System.getProperty("old.services.url");
		// A null url, or an unset property, returns url as given.
		return server == null || url == null ? url : url.replaceFirst("^https?://", server);
	}

	/**
	 * Example: with lang_file "FR" and param "a b&c", the result is the fr log endpoint followed
	 * by a+b%26c. The checked exception comes from URLEncoder.encode. Java platforms are required
	 * to support UTF-8.
	 */
	public static String getUrlLogs(String param) throws UnsupportedEncodingException {
		// The empty-string default makes a missing key fall through to the final else, the same as
		// an unsupported code.
		String lang_file = LorroLioSecondsApp.prefs.getString("lang_file", "");
		String urlUpload = null;
		if(lang_file.equalsIgnoreCase("de")){
			urlUpload = URL_LOGS_DE + URLEncoder.encode(param, "utf-8");
		}else if(lang_file.equalsIgnoreCase("fr")){
			urlUpload = URL_LOGS_FR + URLEncoder.encode(param, "utf-8");
		}else if(lang_file.equalsIgnoreCase("es")){
			urlUpload = URL_LOGS_ES + URLEncoder.encode(param, "utf-8");
		}else if(lang_file.equalsIgnoreCase("it")){
			urlUpload = URL_LOGS_IT + URLEncoder.encode(param, "utf-8");
		}else if(lang_file.equalsIgnoreCase("pt")){
			urlUpload = URL_LOGS_PT + URLEncoder.encode(param, "utf-8");
		}else if(lang_file.equalsIgnoreCase("en")){
			urlUpload = URL_LOGS_EN + URLEncoder.encode(param, "utf-8");
		}else{
			// Callers get an empty string, not null, when the language is unknown. In that case
			// the parameter is not encoded at all.
			urlUpload = "";
		}

		return urlUpload;
	}

	/**
	 * Uses the same language ladder as getUrlLogs, but appends the encoded parameter to a base
	 * ending in a slash instead of a query string. For example, param "x/y" gives the base plus
	 * x%2Fy.
	 */
	public static String getUrlLogsDatapush(String param) throws UnsupportedEncodingException {
		String lang_file = LorroLioSecondsApp.prefs.getString("lang_file", "");
		String urlUpload = null;
		if(lang_file.equalsIgnoreCase("de")){
			urlUpload = URL_LOGS_DATAPUSH_DE + URLEncoder.encode(param, "utf-8");
		}else if(lang_file.equalsIgnoreCase("fr")){
			urlUpload = URL_LOGS_DATAPUSH_FR + URLEncoder.encode(param, "utf-8");
		}else if(lang_file.equalsIgnoreCase("es")){
			urlUpload = URL_LOGS_DATAPUSH_ES + URLEncoder.encode(param, "utf-8");
		}else if(lang_file.equalsIgnoreCase("it")){
			urlUpload = URL_LOGS_DATAPUSH_IT + URLEncoder.encode(param, "utf-8");
		}else if(lang_file.equalsIgnoreCase("pt")){
			urlUpload = URL_LOGS_DATAPUSH_PT + URLEncoder.encode(param, "utf-8");
		}else if(lang_file.equalsIgnoreCase("en")){
			urlUpload = URL_LOGS_DATAPUSH_EN + URLEncoder.encode(param, "utf-8");
		}else{
			urlUpload = "";
		}

		return urlUpload;
	}

	/**
	 * No encoding happens here, so unlike the two log getters this one declares no checked
	 * exception.
	 */
	public static String getUrlCgu() {
		String lang_file = LorroLioSecondsApp.prefs.getString("lang_file", "");

		String urlUpload = null;

		if(lang_file.equalsIgnoreCase("de")){
			urlUpload = URL_CGU_DE;
		}else if(lang_file.equalsIgnoreCase("fr")){
			urlUpload = URL_CGU_FR;
		}else if(lang_file.equalsIgnoreCase("es")){
			urlUpload = URL_CGU_ES;
		}else if(lang_file.equalsIgnoreCase("it")){
			urlUpload = URL_CGU_IT;
		}else if(lang_file.equalsIgnoreCase("pt")){
			urlUpload = URL_CGU_PT;
		}else if(lang_file.equalsIgnoreCase("en")){
			urlUpload = URL_CGU_EN;
		}else{
			urlUpload = "";
		}

		return urlUpload;
	}

	/**
	 * Uses the same ladder over the settings constants. The language is read again on each call,
	 * so a change to lang_file takes effect on the next call.
	 */
	public static String getUrlSettings() {
		String lang_file = LorroLioSecondsApp.prefs.getString("lang_file", "");

		String urlUpload = null;

		if(lang_file.equalsIgnoreCase("de")){
			urlUpload = URL_SETTING_DE;
		}else if(lang_file.equalsIgnoreCase("fr")){
			urlUpload = URL_SETTING_FR;
		}else if(lang_file.equalsIgnoreCase("es")){
			urlUpload = URL_SETTING_ES;
		}else if(lang_file.equalsIgnoreCase("it")){
			urlUpload = URL_SETTING_IT;
		}else if(lang_file.equalsIgnoreCase("pt")){
			urlUpload = URL_SETTING_PT;
		}else if(lang_file.equalsIgnoreCase("en")){
			urlUpload = URL_SETTING_EN;
		}else{
			urlUpload = "";
		}

		return urlUpload;
	}

	/**
	 * Returns the per-language list address, or an empty string when lang_file is none of the six
	 * codes.
	 */
	public static String getUrlScimobWall() {
		String lang_file = LorroLioSecondsApp.prefs.getString("lang_file", "");

		String urlUpload = null;

		if(lang_file.equalsIgnoreCase("de")){
			urlUpload = URL_SCIMOB_WALL_DE;
		}else if(lang_file.equalsIgnoreCase("fr")){
			urlUpload = URL_SCIMOB_WALL_FR;
		}else if(lang_file.equalsIgnoreCase("es")){
			urlUpload = URL_SCIMOB_WALL_ES;
		}else if(lang_file.equalsIgnoreCase("it")){
			urlUpload = URL_SCIMOB_WALL_IT;
		}else if(lang_file.equalsIgnoreCase("pt")){
			urlUpload = URL_SCIMOB_WALL_PT;
		}else if(lang_file.equalsIgnoreCase("en")){
			urlUpload = URL_SCIMOB_WALL_EN;
		}else{
			urlUpload = "";
		}

		return urlUpload;
	}

	/**
	 * Picks the profile address for the stored language. A value such as "en-GB" does not match
	 * en, because the comparison covers the whole string.
	 */
	public static String getUrlTwitter() {
		String lang_file = LorroLioSecondsApp.prefs.getString("lang_file", "");

		String urlUpload = null;

		if(lang_file.equalsIgnoreCase("de")){
			urlUpload = URL_TWITTER_ACCOUNT_DE;
		}else if(lang_file.equalsIgnoreCase("fr")){
			urlUpload = URL_TWITTER_ACCOUNT_FR;
		}else if(lang_file.equalsIgnoreCase("es")){
			urlUpload = URL_TWITTER_ACCOUNT_ES;
		}else if(lang_file.equalsIgnoreCase("it")){
			urlUpload = URL_TWITTER_ACCOUNT_IT;
		}else if(lang_file.equalsIgnoreCase("pt")){
			urlUpload = URL_TWITTER_ACCOUNT_PT;
		}else if(lang_file.equalsIgnoreCase("en")){
			urlUpload = URL_TWITTER_ACCOUNT_EN;
		}else{
			urlUpload = "";
		}

		return urlUpload;
	}


	/**
	 * Returns the store document for the stored language, chosen by the same whole-string,
	 * case-insensitive match.
	 */
	public static String getUrlPricePacks() {
		String lang_file = LorroLioSecondsApp.prefs.getString("lang_file", "");

		String urlUpload = null;

		if(lang_file.equalsIgnoreCase("de")){
			urlUpload = URL_PRICE_PACKS_DE;
		}else if(lang_file.equalsIgnoreCase("fr")){
			urlUpload = URL_PRICE_PACKS_FR;
		}else if(lang_file.equalsIgnoreCase("es")){
			urlUpload = URL_PRICE_PACKS_ES;
		}else if(lang_file.equalsIgnoreCase("it")){
			urlUpload = URL_PRICE_PACKS_IT;
		}else if(lang_file.equalsIgnoreCase("pt")){
			urlUpload = URL_PRICE_PACKS_PT;
		}else if(lang_file.equalsIgnoreCase("en")){
			urlUpload = URL_PRICE_PACKS_EN;
		}else{
			urlUpload = "";
		}

		return urlUpload;
	}

	/**
	 * Returns the percent-logs settings address for the stored language, or an empty string for
	 * any other value.
	 */
	public static String getUrlPercentLogs(){
		String lang_file = LorroLioSecondsApp.prefs.getString("lang_file", "");

		String urlPercentLogs = null;

		if(lang_file.equalsIgnoreCase("de")){
			urlPercentLogs = URL_PERCENT_LOGS_DE;
		}else if(lang_file.equalsIgnoreCase("fr")){
			urlPercentLogs = URL_PERCENT_LOGS_FR;
		}else if(lang_file.equalsIgnoreCase("es")){
			urlPercentLogs = URL_PERCENT_LOGS_ES;
		}else if(lang_file.equalsIgnoreCase("it")){
			urlPercentLogs = URL_PERCENT_LOGS_IT;
		}else if(lang_file.equalsIgnoreCase("pt")){
			urlPercentLogs = URL_PERCENT_LOGS_PT;
		}else if(lang_file.equalsIgnoreCase("en")){
			urlPercentLogs = URL_PERCENT_LOGS_EN;
		}else{
			urlPercentLogs = "";
		}

		return urlPercentLogs;
	} 
}
