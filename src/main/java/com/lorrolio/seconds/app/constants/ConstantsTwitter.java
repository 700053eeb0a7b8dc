/*
 * Shared constants for the Twitter integration: consumer credentials, callback URIs, action codes
 * and SharedPreferences keys. UpdateTwitterStatusAsyncTask reads the consumer pair and the two
 * OAuth preference keys.
 */
package com.lorrolio.seconds.app.constants;

public class ConstantsTwitter
{
	// Twitter
	public static final String TWITTER_CONSUMER_KEY = "YOUR_TWITTER_CONSUMER_KEY";
	public static final String TWITTER_CONSUMER_SECRET = "YOUR_TWITTER_CONSUMER_SECRET";

	// Twitter oauth urls
	public static final String TWITTER_URL_AUTH = "auth_url";
	public static final String TWITTER_URL_OAUTH_VERIFIER = "oauth_verifier";
	/**
	 * This has the same string value as PREF_KEY_TWITTER_OAUTH_TOKEN, though one names a URL
	 * parameter and the other a preference key.
	 */
	public static final String TWITTER_URL_OAUTH_TOKEN = "oauth_token";

	// Callback URL to receive the result from Twitter after authentication
	public static String TWITTER_CALLBACK_URL_HOME = "ninetyfourseconds://twitterconnection.home";
	public static String TWITTER_CALLBACK_URL_CHALLENGE_FRIENDS = "ninetyfourseconds://twitterconnection.challengefriends";
	public static String TWITTER_CALLBACK_URL_SHARE = "ninetyfourseconds://twitterconnection.share";

	/**
	 * The callback URIs and action codes are static but not final, so any code can reassign them
	 * at run time.
	 */
	public static int ACTION_TWITTER_POST = 1;
	public static int ACTION_TWITTER_FOLLOW = 2;
	public static int ACTION_TWITTER_LOGIN = 3;

	// Preference Constants
	public static final String PREF_KEY_TWITTER_OAUTH_TOKEN = "oauth_token";
	public static final String PREF_KEY_TWITTER_OAUTH_SECRET = "oauth_token_secret";
	public static final String PREF_KEY_TWITTER_LOGIN = "isTwitterLogedIn";
	public static final String PREF_NAME_TWITTER_USER = "name_twitter_user";
	public static final String PREF_ID_TWITTER_USER = "id_tiwtter_user";
	public static final String PREF_LIST_TWITTER_FRIENDS = "list_tiwtter_friends";
}
