/*
 * Runs the game's home screen: it builds the menu from the home layout, sends the menu buttons to
 * other screens, and keeps the credit and pending-challenge counters in step with stored
 * preferences. Start-up extras can forward straight to the multiplayer home or open settings, and
 * settings results can rebuild the layout. A background Runnable can rebuild the local database
 * while a progress dialog shows and the back key is held off; its UI-thread tail reads the dialog
 * and flag fields set by startThreadDb. A lazily started loader thread fetches the user's avatar
 * and saves it rounded. Daily gift entries, read from a per-language JSON resource, can grant
 * credits, avatars or themes, each date at most once.
 */
package com.lorrolio.seconds.app;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.FragmentManager;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;

import com.jirbo.adcolony.AdColony;
import com.lorrolio.seconds.app.database.CategoryDB;
import com.lorrolio.seconds.app.database.ChallengeDB;
import com.lorrolio.seconds.app.database.DatabaseHelper;
import com.lorrolio.seconds.app.dialogs.ChrismasDialog;
import com.lorrolio.seconds.app.dialogs.CustomAlertDialog;
import com.lorrolio.seconds.app.dialogs.OptionsDialog;
import com.lorrolio.seconds.app.freecredit.FreeCreditsManager;
import com.lorrolio.seconds.app.helpers.ImageHelper;
import com.lorrolio.seconds.app.manager.AchievementsManager;
import com.lorrolio.seconds.app.manager.PlayerManager;
import com.lorrolio.seconds.app.manager.SoundManager;
import com.lorrolio.seconds.app.model.User;
import com.lorrolio.seconds.app.model.UserLocal;
import com.lorrolio.seconds.app.web.HandlerThreadImageLoader;
import com.lorrolio.seconds.app.web.ImageLoader;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.Calendar;

import org.json.JSONArray;
import org.json.JSONException;

public class HomeActivity extends InappActivity implements ImageLoader.ImageLoaderCallback {
	private static final String TAG = "Home";

	/**
	 * Counter badges refreshed by updateNbChallenge and updateNbChronos; loadUI rebinds them
	 * whenever the layout is set again.
	 */
	private TextView nbChallengeTextView, nbChronosTextView;
	private ImageButton playServiceImageButton;
	/**
	 * When true, onStop reopens the settings screen through settingsBtnOnClick.
	 */
	private boolean soundMenuIsShowing = false;
	
	private Button facebookBtn = null;
	private Button premiumBtn = null;
	
	private HandlerThreadImageLoader mLoaderImage = null;
	
	/**
	 * True from startThreadDb until the database thread finishes; onKeyDown reads it to hold off
	 * the back key.
	 */
	private boolean isDbUsed = false;
	
	/**
	 * Created in startThreadDb before the worker starts, so the worker's UI-thread tail finds it
	 * non-null.
	 */
	private ProgressDialog mProgressDialog = null;
	
	/**
	 * Only read at the end of ThreadDb, to refresh its language when it is showing.
	 */
	private OptionsDialog optionsDialog = null;
	private AchievementsManager acManager;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		// Clears the window background so only the layout's own background is drawn.
		getWindow().setBackgroundDrawable(null);
		
		setContentView(R.layout.activity_home);
		
		// Runs before loadUI, so a forwarding extra starts the multiplayer home while this screen
		// still finishes building beneath it.
		manageIntentExtra();

		// Kept as "error" when the package lookup fails, and passed to AdColony that way.
		String version = "error";
		try {
			PackageInfo pInfo = this.getPackageManager().getPackageInfo(
					this.getPackageName(), 0);
			version = pInfo.versionName;
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
		AdColony.configure(this, "version:" + version + ",store:google",
				"ADCOLONY_APP_ID", "ADCOLONY_ZONE_ID");

		loadUI();

		// The "home_options" extra opens settings with request code 2, so its result is handled in
		// onActivityResult exactly like the settings button.
		if (getIntent().getExtras() != null && getIntent().getExtras().containsKey("launch_dialog")
				&& getIntent().getStringExtra("launch_dialog").equalsIgnoreCase("home_options")) {
			Intent settingsActivity = new Intent(this, SettingsActivity.class);
			startActivityForResult(settingsActivity, 2);
		}
		acManager = new AchievementsManager(this);

		acManager.synchroFbAchievement(this);

		initAds();
	}

	/**
	 * Gives a one-off gift only in a fixed year, on Calendar month 11 (months count from zero),
	 * days 5 through 25, and only when the preference key built from that date is not yet set.
	 */
	private void chrismasGift() {
		Calendar c = Calendar.getInstance();
		int day = c.get(Calendar.DAY_OF_MONTH);
		int month = c.get(Calendar.MONTH);
		int year = c.get(Calendar.YEAR);
		Log.d(TAG, day + " - " + month + " - " + year);
		
		if (year == 2013 && month == 11 
				&& (day >= 5 && day <= 25) 
				&& !LorroLioSecondsApp.prefs.getBoolean(String.format("gift_%d_%d_%d", day, month, year), false)) {
			
			// Any value other than the five listed codes, including an unset preference, falls
			// back to the English gift file.
			String local = LorroLioSecondsApp.prefs.getString("database_local", "");
			InputStream inputStream;
			if (local.equalsIgnoreCase("de")) {
				inputStream = getResources().openRawResource(R.raw.gifts_de);
			} else if (local.equalsIgnoreCase("fr")) {
				inputStream = getResources().openRawResource(R.raw.gifts_fr);
			} else if (local.equalsIgnoreCase("es")) {
				inputStream = getResources().openRawResource(R.raw.gifts_es);
			} else if (local.equalsIgnoreCase("pt")) {
				inputStream = getResources().openRawResource(R.raw.gifts_pt);
			} else if (local.equalsIgnoreCase("it")) {
				inputStream = getResources().openRawResource(R.raw.gifts_it);
			} else {
				inputStream = getResources().openRawResource(R.raw.gifts_en);
			}
			
			BufferedReader reader = new BufferedReader(new InputStreamReader(inputStream));
			
			String line; 
			StringBuilder sb = new StringBuilder();
			try {
				// Lines are joined without separators, which is harmless for JSON text.
				while ((line = reader.readLine()) != null)  
				{  
					sb.append(line);

				}
			} catch (IOException e1) {
				e1.printStackTrace();
			} finally {
				try {
					reader.close();
				} catch (IOException e1) {
					e1.printStackTrace();
				}
			}
			try {
				JSONArray giftsArray = new JSONArray(sb.toString());
				// one gift entry per day, starting on the 5th
				JSONArray gift = giftsArray.getJSONArray(day-5);
				giveGift(gift, day, month, year);
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
	}
	
	/**
	 * An entry is [type, value] with an optional replacement [type, value] at indexes 2 and 3; "c"
	 * adds credits, "a" an avatar, "t" a theme. Example: ["a", 56, "c", 10] gives avatar 56, or 10
	 * credits when avatar 56 is already owned.
	 */
	private void giveGift(JSONArray giftArray, int day, int month, int year) {
		try {
			String type1 = giftArray.getString(0);
			int gift1 = giftArray.getInt(1);
			
			UserLocal userLocal = UserLocal.restore(this);
			
			boolean useReplaceGift = false;
			String title = "";
			// Stays 0 for credit and theme gifts and for avatars other than 55, 56 and 57, so the
			// dialog gets no image in those cases.
			int drawable = 0;
			if (type1.equalsIgnoreCase("c")) {
				title = getString(R.string.title_pack_1, gift1);
				FreeCreditsManager.addCredit(gift1);
			} else if (type1.equalsIgnoreCase("a")) {
				// Avatars need a restored local user; without one the replacement gift is used
				// instead.
				if (userLocal != null) {
					ArrayList<Integer> avatars = User.parseAvatars();
					if (avatars.contains(gift1)) {
						useReplaceGift = true;
					} else {
						User.addAvatar(gift1);
						if (gift1 == 57) {
							title = getString(R.string.avatar_57);
							drawable = R.drawable.avatar_57;
						} else if (gift1 == 56) {
							title = getString(R.string.avatar_56);
							drawable = R.drawable.avatar_56;
						} else if (gift1 == 55) {
							title = getString(R.string.avatar_55);
							drawable = R.drawable.avatar_55;
						}
					}
				} else {
					useReplaceGift = true;
				}
			} else if (type1.equalsIgnoreCase("t")) {
				ArrayList<Integer> themes = User.parseThemes();
				if (themes.contains(gift1)) {
					useReplaceGift = true;
				} else {
					User.addTheme(gift1);
					// Marks the theme as owned and also unlocks the matching category in the
					// database, whose name becomes the dialog title.
					CategoryDB.buyCategory(this, gift1);
					String nameCategorie = CategoryDB.getNameCategorie(this, gift1);
					title = nameCategorie;
				}
			}
			
			// The replacement applies only when the entry has exactly four items and the primary
			// gift could not be given; only a credit replacement is handled.
			if (giftArray.length() == 4 && useReplaceGift) {
				String type2 = giftArray.getString(2);
				int gift2 = giftArray.getInt(3);
				
				if (type2.equalsIgnoreCase("c")) {
					title = getString(R.string.title_pack_1, gift2);
					FreeCreditsManager.addCredit(gift2);
				}
			}
			// Refreshes the credit badge because a credit gift changes the stored count.
			updateNbChronos();
			boolean lastDay = false;
			if (day == 25) {
				lastDay = true;
			}
			final ChrismasDialog chrismasDialog = ChrismasDialog.newInstance(title, drawable, lastDay);
			chrismasDialog.show(getSupportFragmentManager(), "chrismas_dialog");
			// Set only after the dialog is shown, so a JSONException earlier leaves the date
			// unmarked and the gift can be tried again.
			LorroLioSecondsApp.editor.putBoolean(String.format("gift_%d_%d_%d", day, month, year), true).commit();
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * Checks the extras in a fixed order (finished challenge, play challenge, challenge
	 * notification) and acts only on the first match; challenge_id is copied across only when
	 * present.
	 */
	private void manageIntentExtra() {
		if (getIntent().getExtras() != null && getIntent().getExtras().containsKey("finished_challenge_popup")) {
			Intent homeMultiIntent = new Intent(this, HomeMultiActivity.class);
			homeMultiIntent.putExtra("finished_challenge_popup", true);
			if (getIntent().getExtras().containsKey("challenge_id")) {
				homeMultiIntent.putExtra("challenge_id", getIntent().getExtras().getString("challenge_id"));
			}
			startActivity(homeMultiIntent);
		} else if (getIntent().getExtras() != null && getIntent().getExtras().containsKey("play_challenge_popup")) {
			Intent homeMultiIntent = new Intent(this, HomeMultiActivity.class);
			homeMultiIntent.putExtra("play_challenge_popup", true);
			if (getIntent().getExtras() != null && getIntent().getExtras().containsKey("challenge_id")) {
				homeMultiIntent.putExtra("challenge_id", getIntent().getExtras().getString("challenge_id"));
			}
			startActivity(homeMultiIntent);
		} else if (getIntent().getExtras() != null && getIntent().getExtras().containsKey("intentFromNotifChallenge")) {
			Intent homeMultiIntent = new Intent(this, HomeMultiActivity.class);
			startActivity(homeMultiIntent);
		}
	}

	/**
	 * Binds views and fonts; it is called again after every setContentView, because the old
	 * references point at the replaced views.
	 */
	private void loadUI() {

		facebookBtn = (Button) findViewById(R.id.facebookBtn);
		Button playBtn = (Button) findViewById(R.id.playBtn);
		Button challengeBtn = (Button) findViewById(R.id.challengeBtn);

		premiumBtn = (Button) findViewById(R.id.premiumBtn);

		Button achievementBtn = (Button) findViewById(R.id.achievementBtn);
		TextView shareTextView = (TextView) findViewById(R.id.shareTextView);

		nbChallengeTextView = (TextView) findViewById(R.id.nbChallengeTextView);
		nbChronosTextView = (TextView) findViewById(R.id.nbChronosTextView);
		playServiceImageButton = (ImageButton) findViewById(R.id.playServiceImageButton);

		// The Facebook button, achievement button and share text are null-checked because the
		// layout may lack them; the other views are dereferenced directly, so the layout must
		// contain them.
		if (facebookBtn != null) facebookBtn.setTypeface(bryantBold);
		playBtn.setTypeface(bryantBold);
		challengeBtn.setTypeface(bryantBold);
		premiumBtn.setTypeface(bryantBold);
		nbChallengeTextView.setTypeface(bryantBold);
		nbChronosTextView.setTypeface(bryantBold);

		if (achievementBtn != null) achievementBtn.setTypeface(bryantBold);
		if (shareTextView != null) shareTextView.setTypeface(bryantMedium);

		updateRelaxButton();

		ImageButton button = (ImageButton) findViewById(R.id.shareGooglePlusImageButton);
	}

	/**
	 * The icon follows the connection flag: the game-service image when signed in, the Google+
	 * image otherwise.
	 */
	private void updateGameServiceIcon(boolean isConnected) {
		if (playServiceImageButton != null) {
			if (isConnected) {
				playServiceImageButton.setBackgroundResource(R.drawable.bt_game_service);
			} else {
				playServiceImageButton.setBackgroundResource(R.drawable.bt_g_plus);
			}
		}
	}

	
	/**
	 * Deletes the saved relax game and shows a non-cancellable-looking indeterminate dialog before
	 * starting the worker, so isDbUsed and mProgressDialog are both set before ThreadDb can read
	 * them.
	 */
	public void startThreadDb() {
		isDbUsed = true;
		deleteFile("file_save_relax_game");
		mProgressDialog = ProgressDialog.show(this, getString(R.string.wait), getString(R.string.loading_data), true);
		Thread threadDb = new Thread(new ThreadDb());
		threadDb.setPriority(Thread.MAX_PRIORITY);
		threadDb.start(); 
	}
	
	/**
	 * Callable from the worker thread; the message change is posted to the UI thread and skipped
	 * when the dialog is gone.
	 */
	public void updateTextDialogProgress(final String nameCategoy) {
		runOnUiThread(new Runnable() {
			
			@Override
			public void run() {
				if (mProgressDialog != null && mProgressDialog.isShowing()) {
					mProgressDialog.setMessage(nameCategoy);
				}
			}
		});
	}
	
	/**
	 * Starts the loader thread on first use only and reuses it afterwards; onDestroy quits it and
	 * clears the field.
	 */
	public void launchAvatarUserRequest(String url) {
		if (mLoaderImage == null) {
			mLoaderImage = new HandlerThreadImageLoader();
			mLoaderImage.start();
		}
		mLoaderImage.loadImage(url, this);
	}
	
	public void updateRelaxButton() {
		premiumBtn.setText(getString(R.string.relax_home));
	}

	/**
	 * Zero or a negative count hides the badge; visibility is only changed when it differs from
	 * the current state.
	 */
	public void updateNbChallenge() {
		int nbChallenge = ChallengeDB.nbChallengeForHome(this);
		if (nbChallenge > 0) {
			if (nbChallengeTextView.getVisibility() != View.VISIBLE) nbChallengeTextView.setVisibility(View.VISIBLE);
			nbChallengeTextView.setText(String.valueOf(nbChallenge));
		} else {
			if (nbChallengeTextView.getVisibility() != View.GONE) nbChallengeTextView.setVisibility(View.GONE);
		}
	}
	
	public void updateNbChronos() {
		// Falls back to 20 when no count has been stored yet, matching the welcome message shown
		// in onResume.
		int nbChronos = LorroLioSecondsApp.prefs.getInt("nb_joker_available", 20);
		nbChronosTextView.setText(String.valueOf(nbChronos));
	}

	public void settingsBtnOnClick(View v) {
		SoundManager.playClicSound();
		// Cleared before each navigation away from this screen; the flag belongs to the parent
		// class.
		canShowInterstitial = false;
		Intent settingsActivity = new Intent(this, SettingsActivity.class);
		startActivityForResult(settingsActivity, 2);
	}

	public void gameServiceOnClick(View v) {
		// The stored flag decides between opening achievements and starting sign-in;
		// onSignInSucceeded and onSignInFailed keep it current.
		if (LorroLioSecondsApp.prefs.getBoolean("game_service_connected", false)) {
			startActivityForResult(getGamesClient().getAchievementsIntent(), 0);
		} else {
			beginUserInitiatedSignIn();
		}
	}

	/**
	 * Toggles the sound-effects preference; enabling rebuilds the sound manager and starts loading
	 * sounds before the click sound is requested.
	 */
	public void fxOnClick(View v) {
		if (LorroLioSecondsApp.prefs.getBoolean("fx_active", true)) {
			LorroLioSecondsApp.editor.putBoolean("fx_active", false).commit();
			SoundManager.cleanup();
		} else {
			LorroLioSecondsApp.editor.putBoolean("fx_active", true).commit();
			SoundManager.getInstance();
			SoundManager.initSounds(this);
			SoundManager.loadSoundsInBackground();
		}
		SoundManager.playClicSound();
	}

	/**
	 * Toggles the music preference and stops music, or initialises and starts it, to match.
	 */
	public void musicOnClick(View v) {
		if (LorroLioSecondsApp.prefs.getBoolean("music_active", true)) {
			LorroLioSecondsApp.editor.putBoolean("music_active", false).commit();
			PlayerManager.getInstance().stopMusic();
		} else {
			LorroLioSecondsApp.editor.putBoolean("music_active", true).commit();
			PlayerManager.getInstance().initMusicGame();
			PlayerManager.getInstance().startMusic();
		}
		SoundManager.playClicSound();
	}

	public void playBtnOnClick(View v) {
		SoundManager.playClicSound();
		canShowInterstitial = false;
		// Nothing starts when showIncitationChronos returns true; otherwise the tutorial opens
		// only for a player who has not seen it and has no recorded runs.
		if (!showIncitationChronos()) {
			if (!LorroLioSecondsApp.prefs.getBoolean("tuto_game_already_see", false) && LorroLioSecondsApp.prefs.getInt("total_run_played", 0) <= 0) {
				Intent tutoGameActivity = new Intent(this, TutoGameActivity.class);
				startActivity(tutoGameActivity);
			} else {
				Intent gameActivity = new Intent(this, GameActivity.class);
				startActivity(gameActivity);
			}
		}
	}

	public void challengeBtnOnClick(View v) {
		SoundManager.playClicSound();
		boolean isDisable = LorroLioSecondsApp.prefs.getBoolean("challenge_disable", false);
		if (!isDisable) {
			canShowInterstitial = false;
			Intent homeMultiActivity = new Intent(this, HomeMultiActivity.class);
			startActivity(homeMultiActivity);
		} else {
			FragmentManager fm = getSupportFragmentManager();
			final CustomAlertDialog customAlertDialog = new CustomAlertDialog();
			customAlertDialog.setTitle(getString(R.string.title_challenge_disable));
			customAlertDialog.setMsg(getString(R.string.msg_challenge_disable));
			customAlertDialog.setPositiveButton(getString(R.string.ok_international));
			customAlertDialog.setVisibilityNegativeButton(View.GONE);
			customAlertDialog.setPositiveButtonListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View arg0) {
					customAlertDialog.dismiss();
					
				}
			});
			// Showing a fragment dialog after the activity state is saved throws
			// IllegalStateException; it is caught so the click cannot crash the screen.
			try {
				customAlertDialog.show(fm, "fragment_dialog_challenge_disable");
			} catch (IllegalStateException e) {
				e.printStackTrace();
			}
		}
	}

	public void scoreBtnOnClick(View v) {
		SoundManager.playClicSound();
		canShowInterstitial = false;
		Intent scoreActivity = new Intent(this, ScoreActivity.class);
		startActivity(scoreActivity);
	}

	public void rulesBtnOnClick(View v) {
		SoundManager.playClicSound();
		canShowInterstitial = false;
		Intent rulesActivity = new Intent(this, RulesActivity.class);
		startActivity(rulesActivity);
	}

	public void premiumBtnOnClick(View v) {
		SoundManager.playClicSound();
		canShowInterstitial = false;
		Intent relaxActivity = new Intent(this, RelaxActivity.class);
		startActivity(relaxActivity);
	}

	public void facebookBtnOnClick(View v) {
		SoundManager.playClicSound();
		canShowInterstitial = false;
		Intent rankingFbActivity = new Intent(this, RankingAchievementsActivity.class);
		// Request code 1 routes the result to onActivityResult, which can forward into a
		// challenge.
		startActivityForResult(rankingFbActivity, 1);
	}

	public void achievementOnClick(View v) {
		SoundManager.playClicSound();
		canShowInterstitial = false;
		Intent achievementActivity = new Intent(this, AchievementTabActivity.class);
		startActivity(achievementActivity);
	}

	public void rankingOnClick(View v) {
		SoundManager.playClicSound();
		canShowInterstitial = false;
		Intent rankingActivity = new Intent(this, RankingTabActivity.class);
		startActivity(rankingActivity);
	}

	public void facebookShareOnClick(View v) {
		SoundManager.playClicSound();
		canShowInterstitial = false;
		Bundle postParams = ParentActivity.getBundleForFacebookShare(null, getString(R.string.fb_recommandation_title), getString(R.string.fb_caption), getString(R.string.fb_recommandation_description), getString(R.string.fb_link), null);
		shareOnFacebook(postParams);
	}

	public void twitterShareOnClick(View v) {
		SoundManager.playClicSound();
		canShowInterstitial = false;
		shareOnTwitter(getString(R.string.twitter_recommandation));
		// Recorded as soon as the share is launched, whatever its outcome.
		LorroLioSecondsApp.editor.putBoolean("achievement_twitter", true).commit();
	}

	public void googlePlusShareOnClick(View v) {
		SoundManager.playClicSound();
		canShowInterstitial = false;
		shareOnGooglePlus(getString(R.string.fb_recommandation_title), getString(R.string.fb_link));
	}

	public void mailShareOnClick(View v) {
		SoundManager.playClicSound();
		canShowInterstitial = false;
		shareByMail(null, getString(R.string.mail_recommandation_subject), getString(R.string.mail_recommandation_msg));
		LorroLioSecondsApp.editor.putBoolean("achievement_mail", true).commit();
	}

	public void storeBtnOnClick(View v) {
		SoundManager.playClicSound();
		canShowInterstitial = false;
		Intent storeActivity = new Intent(this, StoreActivity.class);
		startActivity(storeActivity);
	}
	
	public void storeCreditBtnOnClick(View v) {
		SoundManager.playClicSound();
		canShowInterstitial = false;
		Intent storeActivity = new Intent(this, StoreCreditActivity.class);
		startActivity(storeActivity);
	}

	@Override
	protected void onActivityResult(int requestCode, int responseCode, Intent data) {
		super.onActivityResult(requestCode, responseCode, data);

		// Code 1 comes from the ranking screen and forwards a chosen challenge to the multiplayer
		// home; code 2 with response 1 comes from settings and rebuilds the whole layout.
		if (requestCode == 1) {
			if (responseCode == Activity.RESULT_OK && data.getExtras() != null && data.getExtras().containsKey("play_challenge_popup")) {
				Intent homeMultiIntent = new Intent(this, HomeMultiActivity.class);
				homeMultiIntent.putExtra("play_challenge_popup", true);
				if (data.getExtras() != null && data.getExtras().containsKey("challenge_id")) {
					homeMultiIntent.putExtra("challenge_id", data.getExtras().getString("challenge_id"));
				}
				startActivity(homeMultiIntent);
			}
		} else if (requestCode == 2 && responseCode == 1) {
			setContentView(R.layout.activity_home);
			loadUI();
		}
	}

	@Override
	protected String getActivityName() {
		return TAG;
	}

	@Override
	protected void onResume() {
		super.onResume();
		AdColony.resume(this);
		// Counters are reread on every resume because other screens change them.
		updateRelaxButton();
		updateNbChallenge();
		updateNbChronos();
		updateGameServiceIcon(LorroLioSecondsApp.prefs.getBoolean("game_service_connected", false));

		// Welcome message only for a player with no runs played; posting it 1000 ms later lets the
		// screen settle first.
		if (FreeCreditsManager.getWelcomeFreeCredit() && LorroLioSecondsApp.prefs.getInt("total_run_played", 0) == 0) {
			Handler handler = new Handler();
			Runnable r = new Runnable() {
				
				@Override
				public void run() {
					showDoneCrouton(getString(R.string.welcome_chronos, 20));
				}
			};
			handler.postDelayed(r, 1000);
		}
		
		FreeCreditsManager.bonusCreditLotOfGame(this);
		
		FreeCreditsManager freeCreditsManager = new FreeCreditsManager(this);
		freeCreditsManager.checkNewFreeCredits();
		
		// Read again because the free-credit checks above can change the stored count.
		updateNbChronos();
	};

	@Override
	protected void onStop() {
		super.onStop();
		if (soundMenuIsShowing) {
			// settingsBtnOnClick never reads its view, so passing null is fine here.
			settingsBtnOnClick(null);
		}
	}

	@Override
	protected void onPause() {
		super.onPause();
		AdColony.pause();
	};

	@Override
	protected void onDestroy() {
		// Quits the loader thread before the activity goes, so it does not outlive the screen.
		if (mLoaderImage != null) {
			mLoaderImage.quit();
			mLoaderImage = null;
		}
		super.onDestroy();
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// back is blocked while the database is being updated
		if ((keyCode == KeyEvent.KEYCODE_BACK) && isDbUsed) {
			// Returning false without calling super skips the default back handling while isDbUsed
			// is true.
			return false;
		}
		return super.onKeyDown(keyCode, event);
	}

	/**
	 * Runs on its own thread: updates and closes the database, clears isDbUsed, then moves to the
	 * UI thread to dismiss the dialog and refresh the options dialog's language.
	 */
	public class ThreadDb implements Runnable {

		@Override
		public void run() {
			DatabaseHelper dbHelper = new DatabaseHelper(HomeActivity.this);
			SQLiteDatabase db = dbHelper.getWritableDatabase();
			
			dbHelper.updateDatabase(db);
			
			dbHelper.close();
			// Cleared before the UI-thread post, so back works again even before the dialog is
			// dismissed.
			isDbUsed = false;
			runOnUiThread(new Runnable() {
				
				@Override
				public void run() {
					if (mProgressDialog.isShowing()) {
						mProgressDialog.dismiss();
					}
					
					if (optionsDialog != null && optionsDialog.isShowing()) {
						optionsDialog.updateLang();
					}
				}
			});
		}
		
	}
	
	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
		// Only tablets rebuild here: the ad is detached and destroyed before the layout is
		// replaced, and the counters are refilled because the new views start with layout text.
		if (isTablet()) {
			detachAdView();
			destroyAd();
			setContentView(R.layout.activity_home);
			loadUI();
			updateNbChallenge();
			updateNbChronos();
			initAds();
		}
	}
	
	@Override
	protected void initPricePack() {}
	
	@Override
	protected void updateUIPurchase() {
		updateRelaxButton();
		detachAdView();
	}
	
	@Override
	public void onSignInSucceeded() {
		super.onSignInSucceeded();
		// The preference and icon are only written when the stored state actually changes;
		// onSignInFailed mirrors this.
		if (!LorroLioSecondsApp.prefs.getBoolean("game_service_connected", false)) {
			LorroLioSecondsApp.editor.putBoolean("game_service_connected", true).commit();
			updateGameServiceIcon(true);
		}
	}
	
	@Override
	public void onSignInFailed() {
		super.onSignInFailed();
		if (LorroLioSecondsApp.prefs.getBoolean("game_service_connected", false)) {
			LorroLioSecondsApp.editor.putBoolean("game_service_connected", false).commit();
			updateGameServiceIcon(false);
		}
	}
	
	@Override
	public void onImageLoadingStarted(ImageLoader imageLoader) {
		
	}

	@Override
	public void onImageLoadingEnded(ImageLoader imageLoader, Bitmap loadedImage) {
		// Saves the loaded avatar with rounded corners under the name "avatar_user"; start and
		// failure callbacks do nothing.
		ImageHelper.saveImage(this, ImageHelper.getRoundedCornerBitmap(loadedImage), "avatar_user");
	}

	@Override
	public void onImageLoadingFailed(ImageLoader imageLoader, Throwable t) {
		
	}
}
