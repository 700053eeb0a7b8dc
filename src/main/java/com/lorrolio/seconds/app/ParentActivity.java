package com.lorrolio.seconds.app;

import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.facebook.FacebookException;
import com.facebook.FacebookRequestError;
import com.facebook.HttpMethod;
import com.facebook.Request;
import com.facebook.RequestAsyncTask;
import com.facebook.Response;
import com.facebook.Session;
import com.facebook.SessionState;
import com.facebook.model.GraphUser;
import com.facebook.widget.WebDialog;
import com.google.ads.AdRequest;
import com.google.ads.AdSize;
import com.google.ads.AdView;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.plus.PlusShare;
import com.google.android.gms.plus.model.people.Person;
import com.google.example.games.basegameutils.BaseGameActivity;
import com.lorrolio.seconds.app.asynctask.UpdateTwitterStatusAsyncTask;
import com.lorrolio.seconds.app.constants.ConstantsShare;
import com.lorrolio.seconds.app.constants.ConstantsTwitter;
import com.lorrolio.seconds.app.database.CategoryDB;
import com.lorrolio.seconds.app.dialogs.CongratulationPremiumDialog;
import com.lorrolio.seconds.app.dialogs.CustomAlertDialog;
import com.lorrolio.seconds.app.dialogs.IncitationChronosDialog;
import com.lorrolio.seconds.app.dialogs.ShareDialogHelper;
import com.lorrolio.seconds.app.helpers.ParserHelper;
import com.lorrolio.seconds.app.manager.AchievementsManager;
import com.lorrolio.seconds.app.manager.PlayerManager;
import com.lorrolio.seconds.app.model.Avatar;
import com.lorrolio.seconds.app.model.Challenge;
import com.lorrolio.seconds.app.model.PackCategories;
import com.lorrolio.seconds.app.model.User;
import com.lorrolio.seconds.app.model.UserLocal;
import com.lorrolio.seconds.app.utils.ScreenReceiver;
import com.lorrolio.seconds.app.webservice.UserHandler;
import com.ubikod.capptain.android.sdk.CapptainAgent;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import de.keyboardsurfer.android.widget.crouton.Configuration;
import de.keyboardsurfer.android.widget.crouton.Crouton;
import de.keyboardsurfer.android.widget.crouton.Style;
import twitter4j.Twitter;
import twitter4j.TwitterException;
import twitter4j.TwitterFactory;
import twitter4j.auth.AccessToken;
import twitter4j.auth.RequestToken;

/**
 * Base of the older screens: their fonts, ads, wait dialogs, messages (croutons), analytics
 * (Capptain app info), sharing (Facebook, Google+, Twitter, mail, SMS), purchases helpers, music and
 * the popups of challenge pushes. Sign-in to the games services comes from BaseGameActivity.
 */
public abstract class ParentActivity extends BaseGameActivity {

	/** Facebook permissions needed to publish (scores, achievements, stories). */
	public static List<String> PERMISSIONS = Arrays.asList("publish_actions");

	/** Runs played between two offers of chronos (IncitationChronosDialog). */
	private static final int NB_RUN_BEFORE_INCITATION_CHRONOS = 10;

	private static final String ADMOB_BANNER_ID = "ADMOB_BANNER_ID";
	private static final String ADMOB_INTERSTITIAL_ID = "ADMOB_INTERSTITIAL_ID";

	/**
	 * Twitter sign-in goes through the browser and comes back in a new intent, maybe to another
	 * instance: the pending request token and status are kept for the whole process.
	 */
	private static RequestToken twitterRequestToken = null;
	private static String twitterStatusStr = null;

	public Typeface bryantBold;
	public Typeface bryantMedium;

	/**
	 * Cleared when this screen opens another screen; coming back to it otherwise (from outside
	 * the game) shows an interstitial.
	 */
	protected boolean canShowInterstitial = false;
	protected ProgressDialog mProgressDialog = null;
	protected ProgressDialog mConnectionProgressDialog = null;

	private AdView adView = null;
	private ScreenReceiver screenReceiver = null;

	protected abstract String getActivityName();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		bryantBold = Typeface.createFromAsset(getAssets(), "fonts/Bryant Bold.otf");
		bryantMedium = Typeface.createFromAsset(getAssets(), "fonts/Bryant Medium.otf");

		mConnectionProgressDialog = new ProgressDialog(this);
		mConnectionProgressDialog.setMessage(getString(R.string.signing_in));

		// Music stops while the screen is off and starts again once it is unlocked.
		screenReceiver = new ScreenReceiver();
		screenReceiver.setParent(this);
		IntentFilter filter = new IntentFilter(Intent.ACTION_SCREEN_ON);
		filter.addAction(Intent.ACTION_SCREEN_OFF);
		filter.addAction(Intent.ACTION_USER_PRESENT);
		registerReceiver(screenReceiver, filter);

		handleTwitterCallback(getIntent());
	}

	/**
	 * Five layouts are shared with the current screens: they hold this older screen's views in a
	 * hidden legacyContent, shown here.
	 */
	@Override
	public void setContentView(int layoutResID) {
		super.setContentView(layoutResID);
		View legacyContent = findViewById(R.id.legacyContent);
		if (legacyContent != null) {
			legacyContent.setVisibility(View.VISIBLE);
		}
	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		handleTwitterCallback(intent);
	}

	@Override
	protected void onResume() {
		super.onResume();
		LorroLioSecondsApp app = LorroLioSecondsApp.getInstance();
		app.setCurrentActivity(this);
		app.setCurrentNameActivity(getActivityName());

		if (canShowInterstitial && !LorroLioSecondsApp.prefs.getBoolean("ads_disabled", false)) {
			showInterstitial();
		}
		canShowInterstitial = true;

		startMusic();
	}

	@Override
	protected void onPause() {
		super.onPause();
		stopMusic();
		LorroLioSecondsApp app = LorroLioSecondsApp.getInstance();
		if (app.getCurrentActivity() == this) {
			app.setCurrentActivity(null);
		}
	}

	@Override
	public void startActivityForResult(Intent intent, int requestCode, Bundle options) {
		canShowInterstitial = false;
		super.startActivityForResult(intent, requestCode, options);
	}

	@Override
	public void onWindowFocusChanged(boolean hasFocus) {
		super.onWindowFocusChanged(hasFocus);
		LorroLioSecondsApp.getInstance().setCurrentWindowsFocus(hasFocus);
	}

	@Override
	protected void onDestroy() {
		dismissProgressDialog();
		dismissConnectionProgressDialog();
		unregisterReceiver(screenReceiver);
		destroyAd();
		super.onDestroy();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Facebook logins and dialogs opened from these screens report back here.
		Session session = Session.getActiveSession();
		if (session != null) {
			session.onActivityResult(this, requestCode, resultCode, data);
		}
	}

	// ------------------------------------------------------------------ screen

	public boolean isTablet() {
		return (getResources().getConfiguration().screenLayout & android.content.res.Configuration.SCREENLAYOUT_SIZE_MASK)
				>= android.content.res.Configuration.SCREENLAYOUT_SIZE_LARGE;
	}

	/** Screens that show purchases refresh them here (called after a purchase, maybe off the UI thread). */
	public void updateUI() {
	}

	// ------------------------------------------------------------------ games services

	@Override
	public void beginUserInitiatedSignIn() {
		// A player already signed in gets no sign-in report, so no wait either.
		if (!isSignedIn() && !mConnectionProgressDialog.isShowing()) {
			mConnectionProgressDialog.show();
		}
		super.beginUserInitiatedSignIn();
	}

	/** The achievements unlocked in the game reach the games service. */
	@Override
	public void onSignInSucceeded() {
		dismissConnectionProgressDialog();
		new AchievementsManager(this).unlockAchievementOnGoogle(getGamesClient());
	}

	@Override
	public void onSignInFailed() {
		dismissConnectionProgressDialog();
	}

	private void dismissConnectionProgressDialog() {
		if (mConnectionProgressDialog.isShowing()) {
			mConnectionProgressDialog.dismiss();
		}
	}

	// ------------------------------------------------------------------ ads

	/** A banner at the bottom of the screen, unless the ads were bought off. */
	public void initAds() {
		if (LorroLioSecondsApp.prefs.getBoolean("ads_disabled", false)) {
			return;
		}
		if (adView == null) {
			adView = new AdView(this, AdSize.BANNER, ADMOB_BANNER_ID);
		}
		if (adView.getParent() == null) {
			FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
					ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
			((ViewGroup) findViewById(android.R.id.content)).addView(adView, params);
		}
		adView.loadAd(getAdRequest());
	}

	public void detachAdView() {
		if (adView != null && adView.getParent() != null) {
			((ViewGroup) adView.getParent()).removeView(adView);
		}
	}

	public void destroyAd() {
		if (adView != null) {
			detachAdView();
			adView.destroy();
			adView = null;
		}
	}

	private void showInterstitial() {
		final InterstitialAd interstitial = new InterstitialAd(this);
		interstitial.setAdUnitId(ADMOB_INTERSTITIAL_ID);
		interstitial.setAdListener(new AdListener() {
			@Override
			public void onAdLoaded() {
				interstitial.show();
			}
		});
		interstitial.loadAd(new com.google.android.gms.ads.AdRequest.Builder().build());
	}

	private static AdRequest getAdRequest() {
		if (LorroLioSecondsApp.adRequest == null) {
			LorroLioSecondsApp.adRequest = new AdRequest();
		}
		return LorroLioSecondsApp.adRequest;
	}

	// ------------------------------------------------------------------ wait dialogs

	public void showProgressDialog(boolean cancelable) {
		showProgressDialog(cancelable, getString(R.string.wait));
	}

	/**
	 * A cancelled wait also stops the server request it waits for.
	 */
	public void showProgressDialog(boolean cancelable, String msg) {
		dismissProgressDialog();
		mProgressDialog = ProgressDialog.show(this, "", msg, true, cancelable, new DialogInterface.OnCancelListener() {
			@Override
			public void onCancel(DialogInterface dialog) {
				LorroLioSecondsApp.getInstance().abortCurrentRequest();
			}
		});
	}

	/**
	 * A wait the player can cancel, which then closes the screen.
	 */
	public void showProgressDialogCancelable() {
		dismissProgressDialog();
		mProgressDialog = ProgressDialog.show(this, "", getString(R.string.wait), true, true, new DialogInterface.OnCancelListener() {
			@Override
			public void onCancel(DialogInterface dialog) {
				LorroLioSecondsApp.getInstance().abortCurrentRequest();
				finish();
			}
		});
	}

	public void dismissProgressDialog() {
		if (mProgressDialog != null && mProgressDialog.isShowing()) {
			mProgressDialog.dismiss();
		}
		mProgressDialog = null;
	}

	// ------------------------------------------------------------------ croutons

	public void showErrorCrouton(String msg) {
		Style style = new Style.Builder().setConfiguration(new Configuration.Builder().setDuration(3000).build()).setBackgroundColorValue(0xFFCC0000).build();
		Crouton.makeText(this, msg, style).show();
	}

	public void showDoneCrouton(String msg) {
		Style style = new Style.Builder().setConfiguration(new Configuration.Builder().setDuration(3000).build()).setBackgroundColorValue(0xFF99CC00).build();
		Crouton.makeText(this, msg, style).show();
	}

	// ------------------------------------------------------------------ Capptain app info

	public void sendIntegerAppInfoCapptain(String key, int value) {
		Bundle appInfo = new Bundle();
		appInfo.putInt(key, value);
		CapptainAgent.getInstance(this).sendAppInfo(appInfo);
	}

	public void sendBooleanAppInfoCapptain(String key, boolean value) {
		Bundle appInfo = new Bundle();
		appInfo.putBoolean(key, value);
		CapptainAgent.getInstance(this).sendAppInfo(appInfo);
	}

	public void sendStringAppInfoCapptain(String key, String value) {
		Bundle appInfo = new Bundle();
		appInfo.putString(key, value);
		CapptainAgent.getInstance(this).sendAppInfo(appInfo);
	}

	public void sendLongAppInfoCapptain(String key, long value) {
		Bundle appInfo = new Bundle();
		appInfo.putLong(key, value);
		CapptainAgent.getInstance(this).sendAppInfo(appInfo);
	}

	public void sendDoubleAppInfoCapptain(String key, double value) {
		Bundle appInfo = new Bundle();
		appInfo.putDouble(key, value);
		CapptainAgent.getInstance(this).sendAppInfo(appInfo);
	}

	// ------------------------------------------------------------------ share

	/**
	 * The parameters of a Facebook feed post; null values are left out.
	 */
	public static Bundle getBundleForFacebookShare(String message, String name, String caption, String description,
			String link, String picture) {
		Bundle params = new Bundle();
		putIfNotNull(params, "message", message);
		putIfNotNull(params, "name", name);
		putIfNotNull(params, "caption", caption);
		putIfNotNull(params, "description", description);
		putIfNotNull(params, "link", link);
		putIfNotNull(params, "picture", picture);
		return params;
	}

	/**
	 * What SelectionShareDialog shares on each network, under the keys of ConstantsShare.
	 */
	public static Bundle getShareBundle(String fbMsg, String fbNameLink, String fbLink, String fbCaption,
			String fbDescription, String fbPicture, String gPlusMsg, String gPlusLink, String twitterMsg,
			String smsMsg, String mailAddrTo, String mailSubject, String mailMsg) {
		Bundle bundle = new Bundle();
		bundle.putString(ConstantsShare.BUNDLE_FACEBOOK_MSG, fbMsg);
		bundle.putString(ConstantsShare.BUNDLE_FACEBOOK_LINK_NAME, fbNameLink);
		bundle.putString(ConstantsShare.BUNDLE_FACEBOOK_LINK, fbLink);
		bundle.putString(ConstantsShare.BUNDLE_FACEBOOK_CAPTION, fbCaption);
		bundle.putString(ConstantsShare.BUNDLE_FACEBOOK_DESCRIPTION, fbDescription);
		bundle.putString(ConstantsShare.BUNDLE_FACEBOOK_PICTURE, fbPicture);
		bundle.putString(ConstantsShare.BUNDLE_GOOGLE_PLUS_MSG, gPlusMsg);
		bundle.putString(ConstantsShare.BUNDLE_GOOGLE_PLUS_LINK, gPlusLink);
		bundle.putString(ConstantsShare.BUNDLE_TWITTER_MSG, twitterMsg);
		bundle.putString(ConstantsShare.BUNDLE_SMS_MSG, smsMsg);
		bundle.putString(ConstantsShare.BUNDLE_MAIL_ADDR_TO, mailAddrTo);
		bundle.putString(ConstantsShare.BUNDLE_MAIL_SUBJECT, mailSubject);
		bundle.putString(ConstantsShare.BUNDLE_MAIL_MSG, mailMsg);
		return bundle;
	}

	private static void putIfNotNull(Bundle bundle, String key, String value) {
		if (value != null) {
			bundle.putString(key, value);
		}
	}

	/**
	 * Opens the Facebook feed dialog with these parameters, after a login if needed. A post made
	 * counts for the Facebook achievement.
	 */
	public void shareOnFacebook(final Bundle params) {
		Session session = Session.getActiveSession();
		if (session != null && session.isOpened()) {
			showFeedDialog(session, params);
		} else {
			Session.openActiveSession(this, true, new Session.StatusCallback() {
				@Override
				public void call(Session session, SessionState state, Exception exception) {
					if (session.isOpened()) {
						showFeedDialog(session, params);
					}
				}
			});
		}
	}

	private void showFeedDialog(Session session, Bundle params) {
		WebDialog feedDialog = (new WebDialog.Builder(this, session, "feed", params)).setOnCompleteListener(new WebDialog.OnCompleteListener() {
			@Override
			public void onComplete(Bundle values, FacebookException error) {
				if (error == null && values != null && values.getString("post_id") != null) {
					LorroLioSecondsApp.editor.putBoolean("achievement_fb", true).commit();
				}
			}
		}).build();
		feedDialog.show();
	}

	public void shareOnGooglePlus(String msg, String link) {
		shareOnGooglePlus(msg, link, null);
	}

	/**
	 * The Google+ share box with the text, the link (if any) and the people to share with (if any).
	 */
	public void shareOnGooglePlus(String msg, String link, ArrayList<Person> recipients) {
		PlusShare.Builder builder = new PlusShare.Builder(this).setType("text/plain").setText(msg);
		if (link != null) {
			builder.setContentUrl(Uri.parse(link));
		}
		if (recipients != null) {
			builder.setRecipients(recipients);
		}
		try {
			startActivityForResult(builder.getIntent(), 0);
		} catch (android.content.ActivityNotFoundException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Tweets the message with the player's account: the Twitter sign-in comes back to
	 * TWITTER_CALLBACK_URL_SHARE, whose screen posts the pending status and closes.
	 */
	public void shareOnTwitter(String msg) {
		twitterStatusStr = msg;
		twitterSignin(ConstantsTwitter.TWITTER_CALLBACK_URL_SHARE);
	}

	public void clearTwitterStatusStr() {
		twitterStatusStr = null;
	}

	public void shareByMail(String addrTo, String subject, String text) {
		ShareDialogHelper.openMailApp(this, subject, text, addrTo);
	}

	public void shareBySMS(String text) {
		Intent sendIntent = new Intent(Intent.ACTION_VIEW);
		sendIntent.putExtra("sms_body", text);
		sendIntent.setType("vnd.android-dir/mms-sms");
		try {
			startActivity(sendIntent);
		} catch (android.content.ActivityNotFoundException e) {
			e.printStackTrace();
		}
	}

	public boolean haveTelephonyFunctionality() {
		return getPackageManager().hasSystemFeature(PackageManager.FEATURE_TELEPHONY);
	}

	// ------------------------------------------------------------------ Twitter sign-in

	public boolean isTwitterLoggedInAlready() {
		return LorroLioSecondsApp.prefs.getBoolean(ConstantsTwitter.PREF_KEY_TWITTER_LOGIN, false);
	}

	/**
	 * Opens Twitter's sign-in page in the browser; it comes back to this kind of screen.
	 */
	public void twitterSignin() {
		twitterSignin(this instanceof ChallengeFriendsActivity
				? ConstantsTwitter.TWITTER_CALLBACK_URL_CHALLENGE_FRIENDS
				: ConstantsTwitter.TWITTER_CALLBACK_URL_HOME);
	}

	private void twitterSignin(final String callbackUrl) {
		showProgressDialog(false);
		new Thread(new Runnable() {
			@Override
			public void run() {
				try {
					Twitter twitter = new TwitterFactory().getInstance();
					twitter.setOAuthConsumer(ConstantsTwitter.TWITTER_CONSUMER_KEY, ConstantsTwitter.TWITTER_CONSUMER_SECRET);
					twitterRequestToken = twitter.getOAuthRequestToken(callbackUrl);
					final Uri authUri = Uri.parse(twitterRequestToken.getAuthenticationURL());
					runOnUiThread(new Runnable() {
						@Override
						public void run() {
							dismissProgressDialog();
							startActivity(new Intent(Intent.ACTION_VIEW, authUri));
						}
					});
				} catch (TwitterException e) {
					e.printStackTrace();
					runOnUiThread(new Runnable() {
						@Override
						public void run() {
							dismissProgressDialog();
							showErrorCrouton(getString(R.string.twitter_connection_failed));
						}
					});
				}
			}
		}).start();
	}

	/**
	 * The browser comes back with the verifier of the sign-in: the access token is asked for and
	 * kept, then the screen that asked goes on (friends list or pending tweet).
	 */
	private void handleTwitterCallback(Intent intent) {
		final Uri uri = intent != null ? intent.getData() : null;
		if (uri == null || !uri.toString().startsWith("ninetyfourseconds://twitterconnection")
				|| twitterRequestToken == null) {
			return;
		}
		final String verifier = uri.getQueryParameter(ConstantsTwitter.TWITTER_URL_OAUTH_VERIFIER);
		if (verifier == null) {
			return;
		}
		final RequestToken requestToken = twitterRequestToken;
		twitterRequestToken = null;
		new Thread(new Runnable() {
			@Override
			public void run() {
				try {
					Twitter twitter = new TwitterFactory().getInstance();
					twitter.setOAuthConsumer(ConstantsTwitter.TWITTER_CONSUMER_KEY, ConstantsTwitter.TWITTER_CONSUMER_SECRET);
					final AccessToken accessToken = twitter.getOAuthAccessToken(requestToken, verifier);
					LorroLioSecondsApp.editor.putString(ConstantsTwitter.PREF_KEY_TWITTER_OAUTH_TOKEN, accessToken.getToken());
					LorroLioSecondsApp.editor.putString(ConstantsTwitter.PREF_KEY_TWITTER_OAUTH_SECRET, accessToken.getTokenSecret());
					LorroLioSecondsApp.editor.putBoolean(ConstantsTwitter.PREF_KEY_TWITTER_LOGIN, true);
					LorroLioSecondsApp.editor.putString(ConstantsTwitter.PREF_NAME_TWITTER_USER, accessToken.getScreenName());
					LorroLioSecondsApp.editor.putLong(ConstantsTwitter.PREF_ID_TWITTER_USER, accessToken.getUserId());
					LorroLioSecondsApp.editor.commit();
					runOnUiThread(new Runnable() {
						@Override
						public void run() {
							if (uri.toString().startsWith(ConstantsTwitter.TWITTER_CALLBACK_URL_SHARE)) {
								new UpdateTwitterStatusAsyncTask(ParentActivity.this).execute(twitterStatusStr);
							} else if (ParentActivity.this instanceof ChallengeFriendsActivity) {
								((ChallengeFriendsActivity) ParentActivity.this).callbackTwitterConnection(accessToken.getScreenName());
							}
						}
					});
				} catch (TwitterException e) {
					e.printStackTrace();
				}
			}
		}).start();
	}

	// ------------------------------------------------------------------ Facebook

	public boolean isSubsetOf(Collection<String> subset, Collection<String> superset) {
		for (String string : subset) {
			if (!superset.contains(string)) {
				return false;
			}
		}
		return true;
	}

	/**
	 * Asks Facebook for the player's id; the callback gets the "me" answer.
	 */
	public void storeIdFacebookUser(Request.Callback callback) {
		Session session = Session.getActiveSession();
		if (session != null && session.isOpened()) {
			Request request = new Request(session, "me", null, HttpMethod.GET, callback);
			new RequestAsyncTask(request).execute();
		}
	}

	/**
	 * Keeps the player's Facebook id in the preferences and in the analytics.
	 */
	public void storeIdFacebookUser() {
		storeIdFacebookUser(new Request.Callback() {
			@Override
			public void onCompleted(Response response) {
				FacebookRequestError error = response.getError();
				if (error == null) {
					try {
						String fbId = response.getGraphObject().getInnerJSONObject().getString("id");
						LorroLioSecondsApp.editor.putString("facebook_user_id", fbId).commit();
						sendStringAppInfoCapptain("facebook_id", fbId);
					} catch (JSONException e) {
						e.printStackTrace();
					}
				}
			}
		});
	}

	/**
	 * Downloads the player's Facebook friends into the preferences, split into those who play
	 * the game (they have a score) and the others, as arrays of {"id", "name"}.
	 */
	public void launchRequestFriendPlayedNFS() {
		Session session = Session.getActiveSession();
		if (session == null || !session.isOpened()) {
			return;
		}
		Request friendRequest = Request.newMyFriendsRequest(session, new Request.GraphUserListCallback() {
			@Override
			public void onCompleted(List<GraphUser> users, Response response) {
				if (response.getError() != null || response.getGraphObject() == null) {
					return;
				}
				JSONObject rootObj = response.getGraphObject().getInnerJSONObject();
				try {
					JSONArray friends = rootObj.getJSONArray("data");
					JSONArray players = new JSONArray();
					JSONArray noPlayers = new JSONArray();
					for (int i = 0; i < friends.length(); i++) {
						JSONObject user = friends.getJSONObject(i);
						JSONObject friend = new JSONObject();
						friend.put("id", user.optString("id"));
						friend.put("name", user.optString("name"));
						if (user.has("score")) {
							players.put(friend);
						} else {
							noPlayers.put(friend);
						}
					}
					LorroLioSecondsApp.editor.putString("json_fb_friends_played_nfs", players.toString());
					LorroLioSecondsApp.editor.putString("json_fb_friends_no_played_nfs", noPlayers.toString());
					LorroLioSecondsApp.editor.putBoolean("facebook_friends_downloaded", true);
					LorroLioSecondsApp.editor.commit();
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
		});
		Bundle params = new Bundle();
		params.putString("fields", "id, name, score");
		friendRequest.setParameters(params);
		friendRequest.executeAsync();
	}

	// ------------------------------------------------------------------ purchases

	public void showCongratulationPremiumDialog(String sku) {
		new CongratulationPremiumDialog(this, sku).show();
	}

	/** Every avatar becomes the player's (gold pack). */
	public void unlockAllAvatar() {
		ArrayList<Integer> owned = User.parseAvatars();
		for (Avatar avatar : ParserHelper.parseAvatarFile(this)) {
			if (!owned.contains(avatar.getId())) {
				User.addAvatar(avatar.getId());
				owned.add(avatar.getId());
			}
		}
	}

	/** Every theme pack of the game's language becomes the player's, with its categories (gold pack). */
	public void unlockAllCategories() {
		try {
			JSONArray packs = new JSONArray(readRawPacks());
			String local = LorroLioSecondsApp.prefs.getString("database_local", "");
			ArrayList<Integer> owned = User.parseThemes();
			for (int i = 0; i < packs.length(); i++) {
				JSONObject pack = packs.getJSONObject(i);
				if (!local.equals(pack.optString("lg")) || !pack.has("ids")) {
					continue;
				}
				JSONArray ids = pack.getJSONArray("ids");
				for (int j = 0; j < ids.length(); j++) {
					CategoryDB.buyCategory(this, ids.getInt(j));
				}
				if (!owned.contains(pack.getInt("id"))) {
					UserLocal.addTheme(pack.getInt("id"));
				}
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	/** Sends the player's avatars and packs to the server (if the player has an account). */
	public void savePackUserLocal() {
		runOnUiThread(new Runnable() {
			@Override
			public void run() {
				UserLocal userLocal = UserLocal.restore(ParentActivity.this);
				if (userLocal != null) {
					userLocal.updatePacks(ParentActivity.this, new UserHandler(ParentActivity.this));
				}
			}
		});
	}

	/**
	 * The theme packs of the game's language, packs not yet bought first; only those if
	 * onlyNotBought.
	 */
	public ArrayList<PackCategories> createListPacks(boolean onlyNotBought) {
		ArrayList<PackCategories> listPacks = new ArrayList<PackCategories>();
		try {
			JSONArray packs = new JSONArray(readRawPacks());
			String local = LorroLioSecondsApp.prefs.getString("database_local", "");
			ArrayList<Integer> owned = User.parseThemes();
			for (int i = 0; i < packs.length(); i++) {
				PackCategories pack = PackCategories.parse(this, packs.getJSONObject(i));
				if (pack == null || !local.equals(pack.getLang())) {
					continue;
				}
				pack.setAlreadyBought(owned.contains(pack.getId()));
				if (!onlyNotBought || !pack.isAlreadyBought()) {
					listPacks.add(pack);
				}
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		Collections.sort(listPacks);
		return listPacks;
	}

	private String readRawPacks() {
		InputStream inputStream = getResources().openRawResource(R.raw.lorrolio_seconds_packs);
		BufferedReader reader = new BufferedReader(new InputStreamReader(inputStream));
		StringBuilder sb = new StringBuilder();
		String line;
		try {
			while ((line = reader.readLine()) != null) {
				sb.append(line);
			}
			reader.close();
		} catch (IOException e) {
			e.printStackTrace();
		}
		return sb.toString();
	}

	/**
	 * Every NB_RUN_BEFORE_INCITATION_CHRONOS runs, offers chronos before the next one.
	 * @return true if the offer is shown (it then leads on itself)
	 */
	public boolean showIncitationChronos() {
		if (LorroLioSecondsApp.prefs.getInt("total_run_before_incentive_chronos", 0) < NB_RUN_BEFORE_INCITATION_CHRONOS) {
			return false;
		}
		LorroLioSecondsApp.editor.putInt("total_run_before_incentive_chronos", 0).commit();
		try {
			new IncitationChronosDialog().show(getSupportFragmentManager(), "fragment_incitation_chronos");
		} catch (IllegalStateException e) {
			e.printStackTrace();
			return false;
		}
		return true;
	}

	// ------------------------------------------------------------------ music

	public void startMusic() {
		PlayerManager player = PlayerManager.getInstance();
		if (player.getCURRENT_MUSIC() == null) {
			player.initMusicGame();
		}
		player.startMusic();
	}

	public void stopMusic() {
		PlayerManager.getInstance().stopMusic();
	}

	// ------------------------------------------------------------------ push popups

	public void showPopupOneButton(String title, String msg, String button) {
		final CustomAlertDialog dialog = new CustomAlertDialog();
		dialog.setTitle(title);
		dialog.setMsg(msg);
		dialog.setPositiveButton(button);
		dialog.setVisibilityNegativeButton(View.GONE);
		dialog.setPositiveButtonListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dialog.dismiss();
			}
		});
		showPopup(dialog, "fragment_dialog_push");
	}

	public void showPopMultiNewChallenge(Challenge challenge) {
		showPopupChallenge(getString(R.string.push_new_challenge, opponentName(challenge)), challenge, "play_challenge_popup");
	}

	public void showPopMultiRandomChallenge(Challenge challenge) {
		showPopupChallenge(getString(R.string.push_random_challenge, opponentName(challenge)), challenge, "play_challenge_popup");
	}

	public void showPopMultiNudge(Challenge challenge) {
		showPopupChallenge(getString(R.string.push_nudge_challenge, opponentName(challenge)), challenge, "play_challenge_popup");
	}

	public void showPopMultiFinishedChallenge(Challenge challenge) {
		showPopupChallenge(getString(R.string.push_finished_challenge, opponentName(challenge)), challenge, "finished_challenge_popup");
	}

	public void showPopMultiNudgeOtherLocalisation(Challenge challenge) {
		showPopupOneButton(getString(R.string.challenge), getString(R.string.popup_challenge_other_localisation, opponentName(challenge)),
				getString(R.string.ok_international));
	}

	public void showPopMultiNudgeOtherVersion(Challenge challenge) {
		showPopupOneButton(getString(R.string.challenge), getString(R.string.popup_challenge_other_version, opponentName(challenge)),
				getString(R.string.ok_international));
	}

	public void showPopMultiFinishedChallengeOtherLocalisation(Challenge challenge) {
		showPopMultiNudgeOtherLocalisation(challenge);
	}

	public void showPopMultiStartChallengeOtherLocalisation(Challenge challenge) {
		showPopMultiNudgeOtherLocalisation(challenge);
	}

	public void showPopMultiStartChallengeOtherVersion(Challenge challenge) {
		showPopMultiNudgeOtherVersion(challenge);
	}

	private static String opponentName(Challenge challenge) {
		return challenge.getOpponent() != null ? challenge.getOpponent().getUsername() : "";
	}

	/**
	 * A challenge push while the game is open: "play"/"see" opens the challenges screen on it.
	 */
	private void showPopupChallenge(String msg, final Challenge challenge, final String extra) {
		final CustomAlertDialog dialog = new CustomAlertDialog();
		dialog.setTitle(getString(R.string.challenge));
		dialog.setMsg(msg);
		dialog.setPositiveButton(getString(R.string.popup_challenge_play));
		dialog.setNegativeButton(getString(R.string.popup_challenge_later));
		dialog.setPositiveButtonListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dialog.dismiss();
				Intent intent = new Intent(ParentActivity.this, HomeMultiActivity.class);
				intent.putExtra(extra, true);
				intent.putExtra("challenge_id", challenge.getId());
				startActivity(intent);
			}
		});
		dialog.setNegativeButtonListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dialog.dismiss();
			}
		});
		showPopup(dialog, "fragment_dialog_push_challenge");
	}

	private void showPopup(CustomAlertDialog dialog, String tag) {
		FragmentManager fm = getSupportFragmentManager();
		// A push can come while the screen is stopped: then no popup.
		try {
			dialog.show(fm, tag);
		} catch (IllegalStateException e) {
			e.printStackTrace();
		}
	}
}
