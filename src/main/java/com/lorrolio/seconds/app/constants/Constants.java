/*
 * Gathers the app's fixed values in one holder class with no methods or instance state: key texts
 * for stored settings and analytics records, in-app product ids, format templates that build
 * per-item keys, and tuning numbers such as thresholds, rewards, prices and time spans. Nothing
 * here runs logic; other code reads the fields directly. Almost every field is static final and
 * set from a literal, so Java copies its value into each class that reads it at compile time, and
 * a changed value reaches those classes only once they are rebuilt. The three challenge-state
 * integers are the exception, being static but not final.
 */
package com.lorrolio.seconds.app.constants;

/**
 * Only static members are declared, so each value is read as Constants.NAME; there is no instance
 * state, and nothing is computed beyond the class's static initialisation.
 */
public class Constants {

	// ########## Main Preferences
	public static final String PREF_ADS_DISABLED = "ads_disabled";
	/**
	 * Key texts here act as lookup keys, not display text: renaming a field changes nothing at run
	 * time, while editing the quoted text leaves any value saved under the old text unreachable
	 * through the field, which then reads as absent.
	 */
	public static final String PREF_BETA_CATEGORY = "beta_category";

	public static final String PREF_CHALLENGE_DISABLE = "challenge_disable";

	/**
	 * Both are plain run counts, not times, and share their names with the counters
	 * PREF_NB_RUN_PLAYED_BEFORE_ADS and PREF_NB_RUN_PLAYED_BEFORE_BONUS_JOKER below; for a counter
	 * starting at 0 and adding one per run, a test of count >= 4 first passes on run 4, and one
	 * against 10 on run 10.
	 */
	public static final int GAME_NB_RUN_BEFORE_ADS = 4;
	public static final int GAME_NB_RUN_BEFORE_BONUS_JOKER = 10;

	// ########## APP INFORMATIONS
	public static final boolean isAmazonApp = false;

	// ########## APP MONETIZATION INFORMATIONS
	// REWARD - 5 games
	public static final int GAME_REWARD_LOT_OF_GAME = 5;
	public static final int REWARD_CREDIT_RECORD = 3;

	public static final int GAME_DEFAULT_TIME_JOKER_CRISTAL_BALL = 20000;

	// Pack Shop Chronos
	public static final String FILE_HOWLERS = "file_howlers";
	public static final String FILE_PRICE_PACKS = "file_price_packs";
	public static final String FILE_SETTINGS = "file_settings";

	public static final String IMAGE_NAME_AVATAR_USER = "avatar_user";

	// ********** ADS Settings

	//Wall info
	public static final String FILE_SCIMOB_WALL = "file_scimob_wall";
	
	// publisher ID Admob
	public static final String ADMOB_BANNER_ID = "YOUR_ADMOB_BANNER_ID";
	public static final String ADMOB_INTERSTITIAL_ID = "YOUR_ADMOB_INTERSTITIAL_ID";

	// Tapjoy
	public static final String TAPJOY_APP_ID = "YOUR_TAPJOY_APP_ID";
	public static final String TAPJOY_APP_SECRET_KEY = "YOUR_TAPJOY_APP_SECRET_KEY";

	public static final String TAPJOY_ACTION_RUN_DONE_ID = "YOUR_TAPJOY_ACTION_RUN_DONE_ID";

	// Charboost
	public static final String CHARBOOST_APP_ID = "YOUR_CHARTBOOST_APP_ID";
	public static final String CHARBOOST_APP_SIGNATURE = "YOUR_CHARTBOOST_APP_SIGNATURE";

	// ADCOLONY
	public static final String ADCOLONY_APP_ID = "YOUR_ADCOLONY_APP_ID";
	public static final String ADCOLONY_ZONE_ID = "YOUR_ADCOLONY_ZONE_ID";

	// SponsorPay
	public static final String SPONSORPAY_APP_ID = "YOUR_SPONSORPAY_APP_ID";
	public static final String SPONSORPAY_SECURITY_TOKEN = "YOUR_SPONSORPAY_SECURITY_TOKEN";

	// FACEBOOK
	public static final String FACEBOOK_APP_ID = "YOUR_FACEBOOK_APP_ID";
	public static final String FACEBOOK_APP_SECRET = "YOUR_FACEBOOK_APP_SECRET";

	public static final int PACK_GOLD_CHRONOS_GIFT = 100;

	// ********** In APP
	public static final String INAPP_PACK_GOLD_ID = "com.lorrolio.seconds.app.gold";
	/**
	 * Every product id here begins with the same package-style prefix, and both promo ids are
	 * INAPP_PACK_GOLD_ID plus one more dot segment, so a prefix test on the gold id also matches
	 * the promos; tell them apart with equals.
	 */
	public static final String INAPP_PACK_GOLD_PROMO_1_ID = "com.lorrolio.seconds.app.gold.promo1";
	public static final String INAPP_PACK_GOLD_PROMO_2_ID = "com.lorrolio.seconds.app.gold.promo2";
	public static final String INAPP_NO_ADS_ID = "com.lorrolio.seconds.app.noads";
	public static final String INAPP_JOKERS_ID = "com.lorrolio.seconds.app.jokers";
	public static final String INAPP_PREMIUM_ID = "com.lorrolio.seconds.app.premium";
	public static final String INAPP_ELITE_ID = "com.lorrolio.seconds.app.elite";
	public static final String INAPP_DOUBLE_CREDIT_ID = "com.lorrolio.seconds.app.doublecredit";
	public static final String INAPP_PACK_CREDIT_1_ID = "com.lorrolio.seconds.app.credit.pack1";
	public static final String INAPP_PACK_CREDIT_2_ID = "com.lorrolio.seconds.app.credit.pack2";
	public static final String INAPP_PACK_CREDIT_3_ID = "com.lorrolio.seconds.app.credit.pack3";
	public static final String INAPP_PACK_CREDIT_4_ID = "com.lorrolio.seconds.app.credit.pack4";
	
	/**
	 * This id is INAPP_PACK_CREDIT_4_ID followed by a further dot segment, so a startsWith test on
	 * the pack4 id matches the special offer too; only an equals comparison separates the two
	 * products.
	 */
	public static final String INAPP_PACK_CREDIT_4_SPECIAL_OFFER_ID = "com.lorrolio.seconds.app.credit.pack4.specialoffer";

	// ********* PREF
	public static final String PREF_JOKER_BOUGHT = "joker_bought";

	public static final String PREF_PACK_GOLD_BOUGHT = "pack_gold_bought";

	public static final String PREF_ELITE_BOUGHT = "elite_bought";

	public static final String PREF_PREMIUM_BOUGHT = "premium_bought";

	public static final String PREF_DOUBLE_CREDIT_BOUGHT = "double_credit_bought";
	
	public static final String SPECIAL_OFFER_ALREADY_SHOW = "special_offer_already_show";

	//***************** INCENTIVE ACTION PREF
	
	public static final String FILE_INCENTIVE_ACTION = "file_incentive_action";

	/**
	 * Nine run-count keys, one per incentive kind, each with its own text, so every kind keeps a
	 * separate counter and resetting one leaves the others untouched.
	 */
	public static final String PREF_TOTAL_RUN_BEFORE_INCENTIVE_AVATARS = "total_run_before_incentive_avatar";
	public static final String PREF_TOTAL_RUN_BEFORE_INCENTIVE_CATEGORIES = "total_run_before_incentive_categories";
	public static final String PREF_TOTAL_RUN_BEFORE_INCENTIVE_CHRONOS = "total_run_before_incentive_chronos";
	public static final String PREF_TOTAL_RUN_BEFORE_INCENTIVE_DEFI = "total_run_before_incentive_defi";
	public static final String PREF_TOTAL_RUN_BEFORE_INCENTIVE_GOLD = "total_run_before_incentive_gold";
	public static final String PREF_TOTAL_RUN_BEFORE_INCENTIVE_JOKERS = "total_run_before_incentive_jokers";
	public static final String PREF_TOTAL_RUN_BEFORE_INCENTIVE_PREMIUM = "total_run_before_incentive_premium";
	public static final String PREF_TOTAL_RUN_BEFORE_INCENTIVE_THEME = "total_run_before_incentive_theme";
	public static final String PREF_TOTAL_RUN_BEFORE_INCENTIVE_SPECIAL_OFFER = "total_run_before_incentive_special_offer";

	public static final String PREF_INCITATION_AVATAR_ALREADY_SHOW = "incitation_avatar_already_show";
	public static final String PREF_INCITATION_DEFI_ALREADY_SHOW = "incitation_defi_already_show";
	
	//##### APP & WEB
	public static final String PREF_APP_CLICKED = "app_clicked_%d";
	/**
	 * These are templates, not finished keys: %d needs an integral argument, so
	 * String.format(PREF_APP_CLICKED, 12) gives app_clicked_12, while passing a String throws
	 * IllegalFormatConversionException. Clicked and credited differ in their middle word, so each
	 * numbered item gets two independent keys.
	 */
	public static final String PREF_APP_CREDITED = "app_credited_%d";
	
	public static final String PREF_URL_CLICKED = "url_clicked_%d";
	public static final String PREF_URL_CREDITED = "url_credited_%d";
	
	/**
	 * %s accepts any object through its toString, so String.format(PREF_ACTION_APP_CLICKED, "abc")
	 * gives action_app_clicked_abc, and a null argument yields the text null rather than an
	 * exception.
	 */
	public static final String PREF_ACTION_APP_CLICKED = "action_app_clicked_%s";
	public static final String PREF_ACTION_APP_CREDITED = "action_app_credited_%s";
	
	public static final String PREF_ACTION_URL_CLICKED = "action_url_clicked_%s";
	public static final String PREF_ACTION_URL_CREDITED = "action_url_credited_%s";
	
	/**
	 * Two %s slots are filled in argument order: String.format(PREF_ACTION_APP_CLICKED_BY_VERSION,
	 * "x", "y") gives action_app_clicked_x_version_y. Supplying only one argument throws
	 * MissingFormatArgumentException; surplus arguments are ignored.
	 */
	public static final String PREF_ACTION_APP_CLICKED_BY_VERSION = "action_app_clicked_%s_version_%s";
	public static final String PREF_ACTION_APP_CREDITED_BY_VERSION = "action_app_credited_%s_version_%s";
	
	public static final String PREF_ACTION_URL_CLICKED_BY_VERSION = "action_url_clicked_%s_version_%s";
	public static final String PREF_ACTION_URL_CREDITED_BY_VERSION = "action_url_credited_%s_versin_%s";
	
	public static final String PREF_RATE_CLIKED = "rate_clicked";
	public static final String PREF_RATE_CREDITED = "rate_cretited";

	public static final String PREF_FACEBOOK_INCENTIVE_DONE = "facebook_incentive_done";

	//*********** AWESOME SHARE

	//Mail
	public static final String BUNDLE_KEY_SHARE_MAIL_ADRESSE = "mail_adresse";
	/**
	 * Every share bundle key below has its own text, so the mail, message, link and share-type
	 * extras can sit in one Bundle without overwriting each other.
	 */
	public static final String BUNDLE_KEY_SHARE_MAIL_SUBJECT = "mail_subject";
	public static final String BUNDLE_KEY_SHARE_MAIL_MESSAGE = "mail_msg";
	
	//Google +
	public static final String BUNDLE_KEY_SHARE_GOOGLE_PLUS_MESSAGE = "google_plus_msg";
	public static final String BUNDLE_KEY_SHARE_GOOGLE_PLUS_LINK = "google_plus_url";

	//Facebook
	public static final String BUNDLE_KEY_SHARE_FB_MESSAGE = "message";
	
	//Sms
	public static final String BUNDLE_KEY_SHARE_SMS_MESSAGE = "sms_msg";
	
	//Twitter
	public static final String BUNDLE_KEY_SHARE_TWITTER_MESSAGE = "twitter_msg";

	//BUNDLE DICO
	public static final String BUNDLE_KEY_SHARE_TYPE = "share_type";

	//CODE ACTION COMING FROM THE SHARE DIALOG
	public static final int SHARE_PEARL = 1;
	/**
	 * Codes 1 to 4, starting with SHARE_PEARL at 1, are all distinct, so they can serve as switch
	 * labels; each lines up by name with a CAPPTAIN_EVENT_SHARE_* text further down.
	 */
	public static final int SHARE_TRAP = 2;
	public static final int SHARE_SCORE = 3;
	public static final int SHARE_RECORD = 4;

	/**
	 * The message is appended after the trailing equals sign, so it needs URL-encoding first, for
	 * example with URLEncoder.encode; raw spaces, & or # would end or split the query parameter.
	 */
	public static final String URL_SHARE_TWITTER = "http://twitter.com/intent/tweet?text=";

	// ********* PREF
	public static final String PREF_NB_CREDIT_AVAILABLE = "nb_joker_available";

	/**
	 * Three rising prices, 3, 4 and 5, for the first, second and third joker use by name; paying
	 * all three costs 3 + 4 + 5 = 12 credits.
	 */
	public static final int PRICE_CREDIT_JOKER_USED_1 = 3;
	public static final int PRICE_CREDIT_JOKER_USED_2 = 4;
	public static final int PRICE_CREDIT_JOKER_USED_3 = 5;

	// ********* Multijoueur
	public static final int MULTI_WINNER_CREDIT = 5;
	/**
	 * Multiplayer payouts: 5 to the winner, 1 to the loser, 2 to each side on a draw, so a decided
	 * match hands out 5 + 1 = 6 credits and a draw 2 + 2 = 4.
	 */
	public static final int MULTI_LOSER_CREDIT = 1;
	public static final int MULTI_EQUALITY_CREDIT = 2;

	// ********* Finish game show des mots
	public static final String PREF_TUTO_SERIE_RESULT_SHOW = "tuto_serie_result_show";

	// ********** INCITATION BUY CHRONOS
	public static final String POPUP_INCENTIVE_CHRONOS_ALREADY_SHOW = "incentive_chronos_already_show";

	public static final String BUY_SOMETHING = "buy_something";

	// ********** BUY CHRONOS AGAIN
	public static final String PREF_SHOW_AGAIN_STORE_JOKER = "show_again_store_joker";

	// ***************************************** LANGUAGE BDD RELAX
	// ********** DB
	public static final String PREF_DATABASE_LOCAL = "database_local";
	public static final String PREF_DATABASE_REGION = "database_region";
	// ********** LANG FILE
	public static final String PREF_LANG_FILE = "lang_file";

	// ********** EXTRA INNER APPLICATION
	public static final String EXTRA_RESULT_ARRAYLIST = "result_arraylist";

	// ********** SAVE CATEGORIES SELECTED
	public static final String SAVE_UNSELECTED_CATEGORY = "%s_%s_unselected_category";

	/**
	 * The texts total_score, best_score and average_score reappear verbatim in
	 * CAPPTAIN_APP_INFO_TOTAL_SCORE, CAPPTAIN_APP_INFO_BEST_SCORE and
	 * CAPPTAIN_APP_INFO_AVERAGE_SCORE, as optin does in CAPPTAIN_APP_INFO_OPTIN; the fields are
	 * separate, so editing one text leaves its twin unchanged, yet in any single map both address
	 * the same entry.
	 */
	public static final String PREF_TOTAL_SCORE = "total_score";
	public static final String PREF_NB_RUN_PLAYED_BEFORE_ADS = "nb_run_played";
	public static final String PREF_BEST_SCORE = "best_score";
	public static final String PREF_OPTIN = "optin";
	public static final String PREF_AVERAGE_SCORE = "average_score";

	public static final String PREF_BEST_SCORE_SEND_TO_FB = "old_best_score_send_to_fb";

	// ********** Best Serie
	public static final String PREF_NB_RUN_PLAYED_BEFORE_BONUS_JOKER = "nb_run_played_bonus_joker";
	/**
	 * The lifetime run total and the two run counters above use different texts, so either counter
	 * can be reset without touching the total.
	 */
	public static final String PREF_TOTAL_RUN_PLAYED = "total_run_played";
	public static final String PREF_BEST_SCORE_SERIE = "best_score_serie";
	public static final String PREF_BEST_SCORE_COMBO = "best_score_combo";
	public static final String PREF_BEST_SCORE_TIMESTAMP = "best_score_timestamp";
	public static final String PREF_BEST_SERIE_TWO = "best_serie_two";
	public static final String PREF_STRING_WORD_SERIE = "set_word_serie";
	public static final String PREF_STRING_WORD_COMBO = "set_word_combo";
	public static final String PREF_FASTEST_ANSWER_TIME = "fastest_answer_time";
	public static final String PREF_FASTEST_ANSWER_TIME_TIMESTAMP = "fastest_answer_time_timestamp";
	// ****** ADCOLONY
	public static final String PREF_TOTAL_JOKER_ADCOLONY = "total_joker_adcolony";
	/**
	 * One running total per reward network under its own key, so totals never share a counter; the
	 * same three networks recur in the CAPPTAIN_EVENT_FREE_JOKER_* and
	 * CAPPTAIN_APP_INFO_INCENTIVE_JOKERS_* names.
	 */
	public static final String PREF_TOTAL_JOKER_TAPJOY = "total_joker_tapjoy";
	public static final String PREF_TOTAL_JOKER_SPONSORPAY = "total_joker_sponsorpay";

	/**
	 * Four hints with three stages each, twelve keys in all: stage one has no numeric suffix,
	 * while stages two and three end in _2 and _3, so building a key by appending a stage number
	 * would miss stage one's text.
	 */
	public static final String PREF_COMBO_INFO_SHOW_1 = "combo_info_show";
	public static final String PREF_COMBO_INFO_SHOW_2 = "combo_info_show_2";
	public static final String PREF_COMBO_INFO_SHOW_3 = "combo_info_show_3";
	public static final String PREF_FIFTY_FIFTY_INFO_SHOW_1 = "fifty_fyfty_info_show";
	public static final String PREF_FIFTY_FIFTY_INFO_SHOW_2 = "fifty_fyfty_info_show_2";
	public static final String PREF_FIFTY_FIFTY_INFO_SHOW_3 = "fifty_fyfty_info_show_3";
	public static final String PREF_EXAMPLE_INFO_SHOW_1 = "example_info_show";
	public static final String PREF_EXAMPLE_INFO_SHOW_2 = "example_info_show_2";
	public static final String PREF_EXAMPLE_INFO_SHOW_3 = "example_info_show_3";
	public static final String PREF_CRISTAL_BALL_INFO_SHOW_1 = "cristal_ball_info_show";
	public static final String PREF_CRISTAL_BALL_INFO_SHOW_2 = "cristal_ball_info_show_2";
	public static final String PREF_CRISTAL_BALL_INFO_SHOW_3 = "cristal_ball_info_show_3";

	// *********** Defi
	// ******* Info
	public static final String PREF_NB_DEFI = "nb_defis";
	public static final String PREF_SCORE_LAST_DEFI = "score_last_defi";
	public static final String PREF_STATE_LAST_DEFI = "state_last_defi";
	public static final String PREF_MULTI_RUN_PLAYED = "multi_run_played";
	public static final String PREF_LAST_DATE_BACK = "last_date_back";
	// ******* JSON
	public static final String PREF_JSON_FB_FRIENDS_PLAYED_NFS = "json_fb_friends_played_nfs";
	public static final String PREF_JSON_FB_FRIENDS_NO_PLAYED_NFS = "json_fb_friends_no_played_nfs";
	// ********* Challenge Request
	public static final String PREF_ARRAY_ID_REQUEST_RANDOM_CHALLENGE = "array_id_request_random_challenge";

	public static final String PREF_CONGRATULATION_PREMIUM_ALREADY_SEE = "congratulation_premium_already_see";
	public static final String PREF_WELCOME_FREE_CREDIT_DONE = "welcome_free_credit_done";

	public static final String PREF_FACEBOOK_USER_ID = "facebook_user_id";
	/**
	 * The token and expiry keys are the bare texts access_token and access_expires, without the
	 * facebook_ prefix that the neighbouring user-id and friends keys carry.
	 */
	public static final String PREF_FACEBOOK_ACCESS_TOKEN = "access_token";
	public static final String PREF_FACEBOOK_ACCESS_EXPIRES = "access_expires";
	public static final String PREF_FACEBOOK_FRIENDS_DOWNLOADED = "facebook_friends_downloaded";

	public static final String PREF_POPUP_JOKER_RELAX_ALREADY_SEE = "pref_popup_joker_relax_already_see";
	public static final String PREF_FIRST_RUN_DONE = "first_run_done";
	public static final String PREF_DB_CREATED = "db_created";

	// *********** Percent log send
	public static final String PREF_PERCENT_LOG_SEND = "percent_log_send";

	/**
	 * One rank key per friend: String.format(PREF_FRIEND_FB_RANK, "abc") gives friend_fb_rank_abc.
	 */
	public static final String PREF_FRIEND_FB_RANK = "friend_fb_rank_%s";

	public static final String PREF_TUTO_GAME_ALREADY_SEE = "tuto_game_already_see";
	public static final String PREF_TUTO_RELAX_ALREADY_SEE = "tuto_relax_already_see";
	public static final String PREF_TUTO_RELAX_ALREADY_SEE_2 = "tuto_relax_already_see_2";

	public static final String PREF_RESTORE_OLD_INAPP_DONE = "restore_old_inapp_done";
	public static final String PREF_INAPP_RESTORE_DONE = "inapp_restore_donne";

	/**
	 * The numeric suffix is part of the key text, so another suffix names a fresh entry that
	 * starts unset, and a flag saved under the earlier text is no longer seen through this field.
	 */
	public static final String PREF_SHOW_WHAT_NEW = "what_new_3";

	// ********* RELAX LEVEL
	public static final String PREF_COACH_1 = "coach_1";
	public static final String PREF_COACH_2 = "coach_2";
	public static final String PREF_COACH_3 = "coach_3";
	public static final String PREF_COACH_4 = "coach_4";
	public static final String PREF_COACH_5 = "coach_5";
	public static final String PREF_COACH_6 = "coach_6";

	/**
	 * Six progression keys with lower-case codes en, fr, de, es, it and pt, matched one-for-one by
	 * the six *_IS_FINISHED keys below; a new language needs one key of each kind.
	 */
	public static final String PREF_RELAX_PROGRESSION_EN = "relax_progression_en";
	public static final String PREF_RELAX_PROGRESSION_FR = "relax_progression_fr";
	public static final String PREF_RELAX_PROGRESSION_DE = "relax_progression_de";
	public static final String PREF_RELAX_PROGRESSION_ES = "relax_progression_es";
	public static final String PREF_RELAX_PROGRESSION_IT = "relax_progression_it";
	public static final String PREF_RELAX_PROGRESSION_PT = "relax_progression_pt";

	public static final String PREF_RELAX_EN_IS_FINISHED = "relax_en_is_finished";
	public static final String PREF_RELAX_FR_IS_FINISHED = "relax_fr_is_finished";
	public static final String PREF_RELAX_DE_IS_FINISHED = "relax_de_is_finished";
	public static final String PREF_RELAX_ES_IS_FINISHED = "relax_es_is_finished";
	public static final String PREF_RELAX_IT_IS_FINISHED = "relax_it_is_finished";
	public static final String PREF_RELAX_PT_IS_FINISHED = "relax_pt_is_finished";

	// Sauvegarde Relax
	public static final String FILE_SAVE_RELAX_GAME = "file_save_relax_game";
	public static final String PREF_NB_WORD_PLAYED_RELAX_SAVE = "nb_word_played_relax";
	public static final String PREF_NB_WORD_FINDED_RELAX_SAVE = "nb_word_finded_relax";
	public static final String PREF_HAVE_ALREADY_PAUSE_GAME_WITH_INAPP = "have_already_pause_game_with_inapp";

	// Tricky Question
	public static final String FILE_TRICKY_QUESTION = "file_tricky_question";

	// Pack Chronos add
	public static final String NB_STORE_CREDIT_SHOW = "nb_store_credit_show";

	// *********** ACHIEVEMENT
	public static final String PREF_ACHIEVEMENT_SMS = "achievement_sms";
	public static final String PREF_ACHIEVEMENT_MAIL = "achievement_mail";
	public static final String PREF_ACHIEVEMENT_TWITTER = "achievement_twitter";

	public static final String PREF_ACHIEVEMENT_ALL_SOCIAL = "achievement_all_social";

	public static final String PREF_ACHIEVEMENT_FB = "achievement_fb";
	public static final String PREF_ACHIEVEMENT_FB_DONE = "achivement_fb_done_%s_%s";

	public static final String PREF_CURRENT_TAB_RANKING_ACHIEVEMENT = "current_tab_ranking_achievement";

	/**
	 * Both achievement templates take two %s values, and they can produce the same key:
	 * PREF_ACHIEVEMENT formatted with "fb" and "done_a_b" gives achivement_fb_done_a_b, exactly
	 * what PREF_ACHIEVEMENT_FB_DONE gives for "a" and "b".
	 */
	public static final String PREF_ACHIEVEMENT = "achivement_%s_%s";

	public static final String PREF_CAPPTAIN_ID = "capptain_id";

	// *********** COMBO ACHIEV
	// ****** LEVEL
	public static final int ACHIEV_COMBO_1 = 3;
	/**
	 * Combo thresholds for five levels, strictly rising 3, 5, 8, 12, 15, with ACHIEV_COMBO_1 at 3;
	 * a combo of 10 clears levels 1 to 3 and falls short of level 4.
	 */
	public static final int ACHIEV_COMBO_2 = 5;
	public static final int ACHIEV_COMBO_3 = 8;
	public static final int ACHIEV_COMBO_4 = 12;
	public static final int ACHIEV_COMBO_5 = 15;

	// *********** SERIE ACHIEV
	// ****** LEVEL
	public static final int ACHIEV_SERIE_1 = 10;
	/**
	 * Series thresholds 10, 20, 30, 50, 60; the step widens from 10 to 20 between levels 3 and 4,
	 * so a series of 45 stops at level 3.
	 */
	public static final int ACHIEV_SERIE_2 = 20;
	public static final int ACHIEV_SERIE_3 = 30;
	public static final int ACHIEV_SERIE_4 = 50;
	public static final int ACHIEV_SERIE_5 = 60;

	// *********** SERIE 2 ACHIEV
	// ****** LEVEL
	public static final int ACHIEV_SERIE_TWO_1 = 3;
	/**
	 * Second series thresholds 3, 5, 10, 15, 25, strictly rising; a value of 15 reaches level 4
	 * exactly when compared with >=.
	 */
	public static final int ACHIEV_SERIE_TWO_2 = 5;
	public static final int ACHIEV_SERIE_TWO_3 = 10;
	public static final int ACHIEV_SERIE_TWO_4 = 15;
	public static final int ACHIEV_SERIE_TWO_5 = 25;

	// *********** REAL TIME COMPETITOR ACHIEV
	// ****** LEVEL
	public static final int ACHIEV_COMPETITOR_1 = 100;
	/**
	 * Thresholds 100, 500, 2000, 5000, 10000, each level needing between two and five times the
	 * one before.
	 */
	public static final int ACHIEV_COMPETITOR_2 = 500;
	public static final int ACHIEV_COMPETITOR_3 = 2000;
	public static final int ACHIEV_COMPETITOR_4 = 5000;
	public static final int ACHIEV_COMPETITOR_5 = 10000;

	// *********** FAST ANSWER ACHIEV
	// ****** LEVEL
	public static final float ACHIEV_FAST_ANSWER_1 = 2.0f;
	/**
	 * Unlike every other ladder in this class, these values fall from 2.0 to 0.5, so a smaller
	 * measured value reaches a higher level and the test is value <= threshold. 0.7f has no exact
	 * binary form, so compare against it with <= rather than ==.
	 */
	public static final float ACHIEV_FAST_ANSWER_2 = 1.5f;
	public static final float ACHIEV_FAST_ANSWER_3 = 1.0f;
	public static final float ACHIEV_FAST_ANSWER_4 = 0.7f;
	public static final float ACHIEV_FAST_ANSWER_5 = 0.5f;

	// *********** RECORD ACHIEV
	// ****** LEVEL
	public static final int ACHIEV_RECORD_1 = 20;
	/**
	 * Record thresholds 20, 50, 94, 150, 300, rising; a record of 100 clears levels 1 to 3.
	 */
	public static final int ACHIEV_RECORD_2 = 50;
	public static final int ACHIEV_RECORD_3 = 94;
	public static final int ACHIEV_RECORD_4 = 150;
	public static final int ACHIEV_RECORD_5 = 300;

	// *********** ACCRO ACHIEV
	// ****** LEVEL
	public static final int ACHIEV_ACCRO_1 = 10;
	/**
	 * Thresholds 10, 20, 50, 100, 500; the last step is five times the one before it.
	 */
	public static final int ACHIEV_ACCRO_2 = 20;
	public static final int ACHIEV_ACCRO_3 = 50;
	public static final int ACHIEV_ACCRO_4 = 100;
	public static final int ACHIEV_ACCRO_5 = 500;

	// *********** AVATARS / THEMES
	public static final String PREF_AVATARS = "avatars";
	public static final String PREF_THEMES = "themes";
	public static final String PREF_HAVE_CHANGE_AVATAR = "have_change_avatar";
	public static final String PREF_HAVE_PAID_AVATAR = "have_paid_avatar";

	// *********** FX / MUSIC VOL
	public static final String PREF_MUSIC_ACTIVE = "music_active";
	public static final String PREF_FX_ACTIVE = "fx_active";

	public static final String PREF_CHRONOS_FB_ALREADY_DONE = "chronos_fb_already_done";

	// ********** CAPPTAIN
	// ****** EVENTS
	public static final String CAPPTAIN_EVENT_NO_ADS_PACK = "Purchased No Ads Pack";
	public static final String CAPPTAIN_EVENT_THEME_PACK = "Purchased Themes Pack";
	/**
	 * %1$s takes the first argument and %2$s the second, so
	 * String.format(CAPPTAIN_EVENT_THEMES_PACK_PURCHASED, "2", "Animals") gives Themes pack #2
	 * (Animals) purchased; CAPPTAIN_APP_INFO_HAS_THEME_PACK uses the same two positions.
	 */
	public static final String CAPPTAIN_EVENT_THEMES_PACK_PURCHASED = "Themes pack #%1$s (%2$s) purchased";
	public static final String CAPPTAIN_EVENT_JOKERS_PACK = "Purchased Jokers Pack";
	public static final String CAPPTAIN_EVENT_PREMIUM_PACK = "Purchased Premium Pack";

	// *********** PROMO FREE PACKS
	public static final String CAPPTAIN_EVENT_FREE_NO_ADS_PACK = "Purchased FREE No Ads Pack";
	public static final String CAPPTAIN_EVENT_FREE_THEME_PACK = "Purchased FREE Themes Pack";
	public static final String CAPPTAIN_EVENT_FREE_JOKERS_PACK = "Purchased FREE Jokers Pack";
	public static final String CAPPTAIN_EVENT_FREE_PREMIUM_PACK = "Purchased FREE Premium Pack";

	// *********** Challenge Win
	public static final String CAPPTAIN_EVENT_CHALLENGE_FINISHED = "Challenge finished";
	public static final String CAPPTAIN_EVENT_DRAW_CHALLENGE = "Draw challenge";

	// ***** Share
	public static final String CAPPTAIN_EVENT_SHARE_PEARL = "Share pearls";
	public static final String CAPPTAIN_EVENT_SHARE_TRAP = "Share trap";
	public static final String CAPPTAIN_EVENT_SHARE_SCORE = "Share scores";
	public static final String CAPPTAIN_EVENT_SHARE_NEW_RECORD = "Share new record";

	public static final String CAPPTAIN_EVENT_AVATARS_PURSHASED = "Avatar purchased";

	public static final String CAPPTAIN_EVENT_EARNED_FREE_CHRONOS_CHALLENGE = "Earned free chronos (challenge)";

	// ***** Double Credit
	public static final String CAPPTAIN_EVENT_DOUBLE_CREDIT_PACK = "Purchased Double Credit";

	// ****** Incitation event
	public static final String CAPPTAIN_EVENT_INCITATION_AVATARS_PRINTED = "Incitation: avatars printed";
	public static final String CAPPTAIN_EVENT_INCITATION_DOUBLE_CHRONOS_PRINTED = "Incitation: double chronos printed";
	public static final String CAPPTAIN_EVENT_INCITATION_CHRONOS_PRINTED = "Incitation: chronos printed";
	public static final String CAPPTAIN_EVENT_INCITATION_CHRONOS_PUSHED_INCENTIVE = "Incitation: chronos pushed incentive";
	public static final String CAPPTAIN_EVENT_INCITATION_CHRONOS_PUSHED_STORE = "Incitation: chronos pushed store";
	public static final String CAPPTAIN_EVENT_INCITATION_THEME_PRINTED = "Incitation: themes printed";
	public static final String CAPPTAIN_EVENT_INCITATION_DOUBLE_CHRONOS_PUSHED = "Incitation: double chronos pushed";
	public static final String CAPPTAIN_EVENT_INCITATION_AVATARS_PUSHED = "Incitation: avatars pushed";
	public static final String CAPPTAIN_EVENT_INCITATION_THEME_PUSHED = "Incitation: themes pushed";

	// ***** FREE JOKER
	public static final String CAPPTAIN_EVENT_FREE_JOKER_SCIMOB = "Earned free jokers (Scimob)";
	public static final String CAPPTAIN_EVENT_FREE_JOKER_SPONSORPAY = "Earned free jokers (SponsorPay)";
	public static final String CAPPTAIN_EVENT_FREE_JOKER_ADCOLONY = "Earned free jokers (AdColony)";
	public static final String CAPPTAIN_EVENT_FREE_JOKER_TAPJOY = "Earned free jokers (Tapjoy)";

	// ***** Block player action & report
	public static final String CAPPTAIN_EVENT_BLOCK_PLAYER_ACTION = "Send report request";

	// ***** Score diff than estimated score
	public static final String CAPPTAIN_EVENT_DIFFERENT_ESTIMATED_SCORE = "Score different estimated score";

	// ***** Category with no example
	public static final String CAPPTAIN_EVENT_CATEGORY_WITH_NO_EXAMPLE = "Category with no example";

	// ***** Rated Event
	public static final String CAPPTAIN_EVENT_RATED = "rated";

	// ****** In App Store Purchased
	public static final String CAPPTAIN_EVENT_STORE_TRANSACTION_PURCHASED = "AppStore transaction purchased";
	public static final String CAPPTAIN_EVENT_STORE_FREE_TRANSACTION_PURCHASED = "AppStore FREE transaction purchased";

	// ********** USE JOKERS
	public static final String CAPPTAIN_EVENT_JOKER_CRISTAL_USED = "cristal_ball_joker_used";
	public static final String CAPPTAIN_EVENT_JOKER_COMBO_USED = "combo_joker_used";
	public static final String CAPPTAIN_EVENT_JOKER_SQUARE_USED = "Joker Square used";
	public static final String CAPPTAIN_EVENT_JOKER_JOKER_USED = "response_joker_used";

	// ********** PURCHASED JOKERS
	public static final String CAPPTAIN_EVENT_JOKER_PURCHASED = "jokers_purchased";

	// ********** RESTORED JOKERS
	public static final String CAPPTAIN_EVENT_JOKER_RESTORED = "jokers_restored";

	// ****** JOB
	public static final String CAPPTAIN_JOB_LOADING_RUN = "Loading run";
	public static final String CAPPTAIN_JOB_INITIALIZING_CATEGORIE = "Initializing categories";
	public static final String CAPPTAIN_JOB_UPDATING_CATEGORIE = "Updating categories";

	// ****** INFOS
	// Joueur
	public static final String CAPPTAIN_APP_INFO_NB_RUN = "nb_run";
	public static final String CAPPTAIN_APP_INFO_NB_DEFI = "nb_defi";
	public static final String CAPPTAIN_APP_INFO_BEST_SERIE = "best_serie";
	public static final String CAPPTAIN_APP_INFO_BEST_COMBO = "best_combo";
	public static final String CAPPTAIN_APP_INFO_BEST_SCORE = "best_score";
	public static final String CAPPTAIN_APP_INFO_FB_RANKING = "fb_ranking";
	public static final String CAPPTAIN_APP_INFO_FB_MAX_RANKING = "fb_max_ranking";
	public static final String CAPPTAIN_APP_INFO_FB_TOTAL_RANKING = "fb_total_ranking";
	public static final String CAPPTAIN_APP_INFO_TOTAL_SCORE = "total_score";
	public static final String CAPPTAIN_APP_INFO_AVERAGE_SCORE = "average_score";
	public static final String CAPPTAIN_APP_INFO_FACEBOOK_ID = "facebook_id";
	public static final String CAPPTAIN_APP_INFO_FASTEST_ANSWER = "fastest_answer";
	public static final String CAPPTAIN_APP_INFO_REMAINING_CHRONOS = "remaining_chronos";

	// User IAP status
	public static final String CAPPTAIN_APP_INFO_PREMIUM_USER = "premium_user";
	public static final String CAPPTAIN_APP_INFO_THEMES_USER = "themes_user";
	public static final String CAPPTAIN_APP_INFO_JOKERS_USER = "jokers_user";
	public static final String CAPPTAIN_APP_INFO_GOLD_PACK_PURCHASED = "gold_user";
	public static final String CAPPTAIN_APP_INFO_SOCIAL_USER = "social_user";
	public static final String CAPPTAIN_APP_INFO_NO_ADS_USER = "no_ads__user";

	// Incentive Action
	public static final String CAPPTAIN_APP_INFO_INCENTIVE_JOKERS_ADCOLONY = "incentive_jokers_adcolony";
	public static final String CAPPTAIN_APP_INFO_INCENTIVE_JOKERS_SPONSORPAY = "incentive_jokers_sponsorpay";
	public static final String CAPPTAIN_APP_INFO_INCENTIVE_JOKERS_TAPJOY = "incentive_jokers_tapjoy";

	// Double Credit Booster
	public static final String CAPPTAIN_APP_INFO_HAS_BOOSTER_DOUBLE_CHRONOS = "has_booster_doublechronos";
	public static final String CAPPTAIN_APP_INFO_HAS_PURCHASED_CHRONOS = "has_purchased_chronos";

	// Themes Packs
	public static final String CAPPTAIN_APP_INFO_HAS_THEME_PACK = "has_theme_pack_%1$s_%2$s";

	// OPT_IN or OUT
	public static final String CAPPTAIN_APP_INFO_OPTIN = "optin";

	// Language
	public static final String CAPPTAIN_APP_INFO_LANG_DB = "selected_language";
	public static final String CAPPTAIN_APP_INFO_REGION_DB = "selected_region";

	// Play Relax
	public static final String CAPPTAIN_APP_INFO_RELAX_WORD = "relax_word_%S";
	/**
	 * %S is the upper-case form of %s, so String.format(CAPPTAIN_APP_INFO_RELAX_WORD, "fr") gives
	 * relax_word_FR, while the relax progression keys keep lower-case fr; a null argument gives
	 * NULL.
	 */
	public static final String CAPPTAIN_APP_INFO_RELAX_LEVEL = "relax_level_%S";

	// ********** IN APP operations
	public static final String OPERATION_USED_PACK_GOLD_ID = "com.lorrolio.seconds.app.gold.%s";
	/**
	 * Each operation template is its INAPP product id plus a dot and one %s slot:
	 * String.format(OPERATION_USED_PACK_CREDIT_1_ID, "abc") gives
	 * com.lorrolio.seconds.app.credit.pack1.abc. Formatting the gold template with "promo1"
	 * reproduces INAPP_PACK_GOLD_PROMO_1_ID exactly.
	 */
	public static final String OPERATION_USED_PACK_CREDIT_1_ID = "com.lorrolio.seconds.app.credit.pack1.%s";
	public static final String OPERATION_USED_PACK_CREDIT_2_ID = "com.lorrolio.seconds.app.credit.pack2.%s";
	public static final String OPERATION_USED_PACK_CREDIT_3_ID = "com.lorrolio.seconds.app.credit.pack3.%s";
	public static final String OPERATION_USED_PACK_CREDIT_4_ID = "com.lorrolio.seconds.app.credit.pack4.%s";
	public static final String OPERATION_USED_DOUBLE_CREDIT_ID = "com.lorrolio.seconds.app.doublecredit.%s";

	/**
	 * Seconds per day, 24 × 3600 = 86400; a span of 2 days 3 hours 5 minutes is 2 × 86400 + 3 ×
	 * 3600 + 5 × 60 = 183900 seconds. These are ints, so a day count above 24855 times
	 * SEC_IN_ONE_DAY overflows int unless widened to long first.
	 */
	public static final int SEC_IN_ONE_DAY = 86400;

	public static final int SEC_IN_ONE_MIN = 60;
	public static final int SEC_IN_ONE_HOUR = 3600;

	// *********** GAME
	// *** MAIN
	// Incentive games
	public static final int GAME_DEFAULT_INCENTIVE_JOKER_TIME = 5000;

	public static final int GAME_DEFAULT_LOSE_PASS_TIME = 3000;

	// Delay default play
	public static final int GAME_DEFAULT_TIME = 94000;

	public static final int GAME_NB_DEFAULT_CATEGORY = 14;

	public static final int GAME_NB_JOKER_RATE = 5;

	public static final int GAME_NB_DEFAULT_LETTER = 5;

	public static final int GAME_DEFAULT_NB_CHAR_TO_VALIDATE = 2;

	// FREE INIT CREDIT
	public static final int GAME_DEFAULT_NB_FREE_CREDIT = 20;

	// *** DEFI
	public static int STATE_DEFI_WIN = 1;
	/**
	 * Unlike every other field here, the three challenge states, with win at 1, are not final:
	 * they are no compile-time constants, so they can't be switch case labels and any code can
	 * reassign them. Their values 1, 2 and 3 are distinct and leave 0 unused.
	 */
	public static int STATE_DEFI_DRAW = 2;
	public static int STATE_DEFI_LOSE = 3;

	// *** SERIE
	// Bonus response
	public static final int GAME_BONUS_SERIE_5 = 1;

	/**
	 * Series bonuses rise 1, 5, 20, 50, 120, 200, 300, 500 from GAME_BONUS_SERIE_5 to
	 * GAME_BONUS_SERIE_70; paying every milestone up to 30 once adds 1 + 5 + 20 + 50 = 76.
	 */
	public static final int GAME_BONUS_SERIE_10 = 5;

	public static final int GAME_BONUS_SERIE_20 = 20;

	public static final int GAME_BONUS_SERIE_30 = 50;

	public static final int GAME_BONUS_SERIE_40 = 120;

	public static final int GAME_BONUS_SERIE_50 = 200;

	public static final int GAME_BONUS_SERIE_60 = 300;

	public static final int GAME_BONUS_SERIE_70 = 500;

	// *** SCORE
	// Points response
	public static final int GAME_DEFAULT_CORRECT_ANSWER = 1;

	/**
	 * A correct answer scores 1 and a bonus answer 2, so three plain and two bonus answers give 3
	 * × 1 + 2 × 2 = 7 points before any series bonus.
	 */
	public static final int GAME_DEFAULT_CORRECT_BONUS_ANSWER = 2;

}
