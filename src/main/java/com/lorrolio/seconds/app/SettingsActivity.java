/*
 * Runs the settings screen: the account ("defis") section, language choice, sound toggles,
 * recommendation sharing, info links and, on tablets, a sidebar with the player's profile and
 * joker count. The public methods taking a View respond to taps; most play the click sound and
 * then open a dialog or another activity. onCreate builds the UI through loadUI, and onResume
 * refreshes the account section, sidebar and joker count, since these can change while other
 * screens are open. startThreadDb updates the database on a worker thread; the shared isDbUsed
 * flag makes the back key and tablet re-layout wait until it finishes. The static resultActivity
 * is handed back to the caller through setResult on every resume.
 */
package com.lorrolio.seconds.app;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.database.sqlite.SQLiteException;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lorrolio.seconds.app.database.CategoryDB;
import com.lorrolio.seconds.app.database.DatabaseHelper;
import com.lorrolio.seconds.app.dialogs.CustomAlertDialog;
import com.lorrolio.seconds.app.dialogs.LangSelectorDialog;
import com.lorrolio.seconds.app.dialogs.ShareDialogHelper;
import com.lorrolio.seconds.app.manager.PlayerManager;
import com.lorrolio.seconds.app.manager.SoundManager;
import com.lorrolio.seconds.app.model.Category;
import com.lorrolio.seconds.app.model.UserLocal;
import com.lorrolio.seconds.app.utils.UrlFactory;
import com.lorrolio.seconds.app.utils.Utils;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;

/**
 * Class Activity Settings
 */
public class SettingsActivity extends ParentActivity {
	
	//TAG
	private static final String TAG = "Settings";
	//Label texts views 
	private TextView pseudoTextView;
	//Avatar image view
	private ImageView avatarImageView;
	//Two states of the "defis" section
	private LinearLayout connectionLinearLayout;
	/**
	 * Shown when UserLocal.restore finds a player; connectionLinearLayout is shown otherwise.
	 * updateVisibilitySectionDefis always shows exactly one of the two.
	 */
	private RelativeLayout infoAccountRelativeLayout;
	//Languages
	private TextView langChooseTextView;
	//Sounds
	private CheckBox effectCheckBox, musicCheckBox ;
	//Store credits button
	private Button storeChronosButton;
	//User informations
	private UserLocal userLocal;
	//Result activity
	private static int resultActivity = 0;
	//bool to know if the db is used
	private boolean isDbUsed = false;
	//Progress Dialog
	private ProgressDialog mProgressDialog = null;
	//Part of the tablet version
	private TextView pseudoSidebarTextView;
	/**
	 * Like pseudoSidebarTextView and storeChronosButton, this is only assigned in loadUI's tablet
	 * branch, so on phones it stays null. The null checks in the sidebar methods rely on that.
	 */
	private ImageView avatarSidebarImageView;


	/**
	 * Builds the UI and may open the language dialog straight away. Account visibility is not set
	 * here; onResume, which follows onCreate, does it.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Removes the window's own background, so only the layout's background is drawn.
		getWindow().setBackgroundDrawable(null);
		setContentView(R.layout.activity_settings);
		this.loadUI();
		// The dialog opens only when the "show_dialog_langue" extra is present and true. A missing
		// extra falls back to false.
		if (getIntent().getExtras() != null && getIntent().getExtras().containsKey("show_dialog_langue")
				&& getIntent().getBooleanExtra("show_dialog_langue", false)) {
			// A null view is passed; langOnClick never reads its argument.
			langOnClick(null);
		}

		// Ads are set up after the content view exists. onConfigurationChanged repeats this after
		// it replaces the layout.
		initAds();
	}


	/**
	 * Load all user interface items and methods calls
	 */
	private void loadUI () {
		//Get texts views
		TextView titleTextView = (TextView)findViewById(R.id.titleTextView);
		// bryantBold is a typeface inherited from ParentActivity. It is applied by hand to each
		// label because the layout's views are plain widgets.
		titleTextView.setTypeface(bryantBold);

		TextView defisTextView = (TextView)findViewById(R.id.defisTextView);
		Button connectionButton = (Button)findViewById(R.id.connectionButton);
		pseudoTextView = (TextView)findViewById(R.id.pseudoTextView);
		avatarImageView = (ImageView)findViewById(R.id.avatarImageView);
		connectionLinearLayout =  (LinearLayout)findViewById(R.id.connectionLinearLayout);
		infoAccountRelativeLayout = (RelativeLayout)findViewById(R.id.infoAccountRelativeLayout);
		defisTextView.setTypeface(bryantBold);
		connectionButton.setTypeface(bryantBold);
		pseudoTextView.setTypeface(bryantBold);

		TextView settingsTextView = (TextView)findViewById(R.id.settingsTextView);
		TextView langTextView = (TextView)findViewById(R.id.langTextView);
		langChooseTextView = (TextView)findViewById(R.id.langChooseTextView);
		TextView soundTextView = (TextView)findViewById(R.id.soundTextView);
		TextView catTextView = (TextView)findViewById(R.id.catTextView);
		TextView catMsgTextView = (TextView)findViewById(R.id.catMsgTextView);
		TextView effectTextView = (TextView)findViewById(R.id.effectTextView);
		TextView musicTextView = (TextView)findViewById(R.id.musicTextView);
		effectCheckBox = (CheckBox)findViewById(R.id.effectCheckBox);
		musicCheckBox = (CheckBox)findViewById(R.id.musicCheckBox);
		settingsTextView.setTypeface(bryantBold);
		langTextView.setTypeface(bryantBold);
		langChooseTextView.setTypeface(bryantBold);
		soundTextView.setTypeface(bryantBold);
		catTextView.setTypeface(bryantBold);
		catMsgTextView.setTypeface(bryantBold);
		effectTextView.setTypeface(bryantBold);
		musicTextView.setTypeface(bryantBold);
		// Both calls read fields assigned just above (langChooseTextView and the two checkboxes),
		// so they must stay after those lookups.
		this.upadteLang();
		this.updateSoundState();

		TextView recommandationTextView = (TextView)findViewById(R.id.recommandationTextView);
		recommandationTextView.setTypeface(bryantBold);
		TextView infoTextView = (TextView)findViewById(R.id.infoTextView);
		TextView rulesTextView = (TextView)findViewById(R.id.rulesTextView);
		TextView tutorialTextView = (TextView)findViewById(R.id.tutorialTextView);
		TextView cguTextView = (TextView)findViewById(R.id.cguTextView);
		TextView contactTextView = (TextView)findViewById(R.id.contactTextView);
		TextView keyboardTextView = (TextView)findViewById(R.id.keyboardTextView);

		infoTextView.setTypeface(bryantBold);
		rulesTextView.setTypeface(bryantBold);
		cguTextView.setTypeface(bryantBold);
		contactTextView.setTypeface(bryantBold);
		keyboardTextView.setTypeface(bryantBold);
		tutorialTextView.setTypeface(bryantBold);

		// Tablets hide the recommendation block and use the sidebar views instead. findViewById
		// returns null for ids missing from the inflated layout, hence the null checks.
		if (isTablet()) {
			final RelativeLayout recommandationRelativeLayout = (RelativeLayout)findViewById(R.id.recommandationRelativeLayout);
			recommandationRelativeLayout.setVisibility(View.GONE);

			pseudoSidebarTextView = (TextView)findViewById(R.id.pseudoSidebarTextView);
			storeChronosButton = (Button)findViewById(R.id.storeChronosButton);
			Button editProfileSidebarButton = (Button)findViewById(R.id.editProfileSidebarButton);
			avatarSidebarImageView = (ImageView)findViewById(R.id.avatarSidebarImageView);
			if (pseudoSidebarTextView != null) {
				pseudoSidebarTextView.setTypeface(bryantBold);
			}
			if (storeChronosButton != null) {
				storeChronosButton.setTypeface(bryantBold);
			}
			if (editProfileSidebarButton != null) {
				editProfileSidebarButton.setTypeface(bryantBold);
			}
			// Sets the sidebar visibility as soon as the views are found; onResume calls this
			// method again later.
			this.updateVisibilitySidebar();
		}
	}

	/** Reloads the layout after the language was changed */
	public void loadUIAfterLangueChange() {
		// Re-inflating creates new views, so loadUI must run next to point every field at them.
		// Otherwise the fields would still hold views from the old layout.
		setContentView(R.layout.activity_settings);
		//Get texts views
		loadUI();
		// The new layout starts as without an account ("Edit profile" hidden): the player's
		// account is shown as onResume does.
		this.updateVisibilitySectionDefis();
		// The field is static, so the value 1 outlives this instance. onResume passes it to
		// setResult again each time the screen comes back.
		resultActivity = 1;
		this.setResult(resultActivity);
	}


	/**
	 * Update visibilty side bar for tablet
	 */
	private void updateVisibilitySidebar() {
		final Button editProfileSidebarButton = (Button)findViewById(R.id.editProfileSidebarButton);
		final View separatorSidebarView = findViewById(R.id.separatorSidebarView);
		final View cadreSidebarAvatarView = findViewById(R.id.cadreSidebarAvatarView);
		// If reading the stored player throws SQLiteException, the error is only printed and every
		// sidebar view keeps its current visibility.
		try {
			// Overwrites the shared userLocal field, which updateInfosUser reads. A null result
			// means no player account, so all six sidebar views are hidden; otherwise all six are
			// shown.
			userLocal = UserLocal.restore(this);
			if (userLocal == null) {
				if (pseudoSidebarTextView != null) {
					pseudoSidebarTextView.setVisibility(View.GONE);
				}
				if (storeChronosButton != null) {
					storeChronosButton.setVisibility(View.GONE);
				}
				if (editProfileSidebarButton != null) {
					editProfileSidebarButton.setVisibility(View.GONE);
				}
				if (avatarSidebarImageView != null) {
					avatarSidebarImageView.setVisibility(View.GONE);
				}
				if (separatorSidebarView != null) {
					separatorSidebarView.setVisibility(View.GONE);
				}
				if (cadreSidebarAvatarView != null) {
					cadreSidebarAvatarView.setVisibility(View.GONE);
				}
			}
			else {
				if (pseudoSidebarTextView != null) {
					pseudoSidebarTextView.setVisibility(View.VISIBLE);
				}
				if (storeChronosButton != null) {
					storeChronosButton.setVisibility(View.VISIBLE);
				}
				if (editProfileSidebarButton != null) {
					editProfileSidebarButton.setVisibility(View.VISIBLE);
				}
				if (avatarSidebarImageView != null) {
					avatarSidebarImageView.setVisibility(View.VISIBLE);
				}
				if (separatorSidebarView != null) {
					separatorSidebarView.setVisibility(View.VISIBLE);
				}
				if (cadreSidebarAvatarView != null) {
					cadreSidebarAvatarView.setVisibility(View.VISIBLE);
				}
			}
		} catch (SQLiteException e) {
			e.printStackTrace();
		}
	}


	/**
	 * Update visibility of the section defis
	 */
	private void updateVisibilitySectionDefis () {

		try {
			// Overwrites userLocal before updateInfosUser reads it. This ordering guarantees
			// userLocal is non-null there.
			userLocal = UserLocal.restore(this);
			// With no account, the connection prompt is shown. With an account, the prompt is
			// hidden and the pseudo and avatar are filled in.
			if (userLocal == null) {
				connectionLinearLayout.setVisibility(View.VISIBLE);
				infoAccountRelativeLayout.setVisibility(View.GONE);
			}
			else {
				connectionLinearLayout.setVisibility(View.GONE);
				infoAccountRelativeLayout.setVisibility(View.VISIBLE);
				
				//Update pseudo and avatar view
				this.updateInfosUser();
			}
		} catch (SQLiteException e) {
			e.printStackTrace();
		}
	}


	/**
	 * Update user informations
	 */
	private void updateInfosUser () {
		//Mobile
		pseudoTextView.setText(userLocal.getUsername());
				
		// The avatar is resolved to a drawable resource id through the stored player and this
		// context. The sidebar below repeats this on tablets when the view exists.
		avatarImageView.setImageResource(userLocal.getAvatarDrawableRessourceId(this));
		
		//Tablet
		if (isTablet()) {
			if (pseudoSidebarTextView != null) {
				pseudoSidebarTextView.setText(userLocal.getUsername());
			}		
			if (avatarSidebarImageView != null) {
				avatarSidebarImageView.setImageResource(userLocal.getAvatarDrawableRessourceId(this));
			}

		}
		
	}


	/**
	 * Update language text view
	 */
	private void upadteLang () {
		// Shows the current database language label. ThreadDb calls this again once an update
		// finishes, so the label matches the refreshed data.
		langChooseTextView.setText(Utils.getStringDatabseLocalisation(this));
	}


	/**
	 * Update state of checkboxs effect and music
	 */
	private void updateSoundState () {
		// Both settings default to true, so sound effects and music start enabled when nothing has
		// been stored. effectOnClick and musicOnClick use the same defaults.
		effectCheckBox.setChecked(LorroLioSecondsApp.prefs.getBoolean("fx_active", true));
		musicCheckBox.setChecked(LorroLioSecondsApp.prefs.getBoolean("music_active", true));
	}


	/**
	 * Update the number of joker credits available
	 */
	private void updateNbChronos () {
		// storeChronosButton is only found on tablets, so on phones this method does nothing.
		if (storeChronosButton != null) {
			// If "nb_joker_available" was never stored, the button shows 20.
			int nbChronos = LorroLioSecondsApp.prefs.getInt("nb_joker_available", 20);
			storeChronosButton.setText(String.valueOf(nbChronos));
		}
	}


	/**
	 * Start thread db for update the db
	 */
	public void startThreadDb () {
		// The flag is set before the thread starts, so a back press or rotation during the update
		// already sees it.
		isDbUsed = true;
		// Deletes the saved relax-mode game file before the database is rewritten.
		deleteFile("file_save_relax_game");
		// Shows an indeterminate progress dialog. updateTextDialogProgress can change its message
		// while the update runs.
		mProgressDialog = ProgressDialog.show(this, getString(R.string.wait), getString(R.string.loading_data), true);
		Thread threadDb = new Thread(new ThreadDb());
		// Raises the worker thread's scheduling priority.
		threadDb.setPriority(Thread.MAX_PRIORITY);
		threadDb.start();
	}


	/**
	 * Class ThreadDb
	 */
	public class ThreadDb implements Runnable {

		@Override
		public void run() {
			// Runs on the worker thread. The helper opens a writable database, applies
			// updateDatabase to it, and is closed afterwards.
			DatabaseHelper dbHelper = new DatabaseHelper(SettingsActivity.this);
			dbHelper.updateDatabase(dbHelper.getWritableDatabase());
			dbHelper.close();
			// Cleared on the worker thread as soon as the update returns, before the dialog is
			// dismissed on the UI thread.
			isDbUsed = false;
			// Dismissing the dialog and changing text must happen on the UI thread, so both are
			// posted there.
			runOnUiThread(new Runnable() {

				@Override
				public void run() {
					// mProgressDialog is non-null here because startThreadDb assigns it before
					// starting the thread. If dismiss throws IllegalArgumentException, it is
					// printed rather than crashing.
					if (mProgressDialog.isShowing()) {
						try {
							mProgressDialog.dismiss();
						} catch (IllegalArgumentException e) {
							e.printStackTrace();
						}

					}
					//Update text
					upadteLang();
				}
			});

		}

	}
	
	/**
	 * Can be called from any thread, since the change is posted to the UI thread. It is ignored
	 * when no progress dialog exists or none is showing.
	 */
	public void updateTextDialogProgress (final String nameCategoy) {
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
	 * Connection to an account
	 * @param v
	 */
	public void connectionOnClick (View v) {	
		//Sound
		SoundManager.playClicSound();
		// When "challenge_disable" is true, a notice dialog is shown instead of the challenge home
		// screen. If the key is unset, it defaults to false.
		boolean isDisable = LorroLioSecondsApp.prefs.getBoolean("challenge_disable", false);
		if (!isDisable) {
			Intent homeMultiActivity = new Intent(this,HomeMultiActivity.class);
			// Sends the extra "finish_after_login" = true to HomeMultiActivity. onResume then
			// refreshes the account section when the user returns.
			homeMultiActivity.putExtra("finish_after_login", true);
			startActivity(homeMultiActivity);
		}
		else {
			// The dialog has a single OK button, which only dismisses it.
			final FragmentManager fm = getSupportFragmentManager();
			final CustomAlertDialog customAlertDialog = new CustomAlertDialog();
			customAlertDialog.setTitle(getString(R.string.title_challenge_disable));
			customAlertDialog.setMsg(getString(R.string.msg_challenge_disable));
			customAlertDialog.setPositiveButton(getString(R.string.ok_international));
			customAlertDialog.setVisibilityNegativeButton(View.GONE);
			customAlertDialog.setPositiveButtonListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {
					customAlertDialog.dismiss();
				}
			});
		
			// Showing a fragment dialog can throw IllegalStateException, for example after the
			// activity has saved its state. Here the exception is only printed and no dialog
			// appears.
			try {
				customAlertDialog.show(fm, "fragment_dialog_challenge_disable");
			} catch (IllegalStateException e) {
				e.printStackTrace();
			}
		}	
	}
	
	/**
	 * Opens profile editing. When the user returns, onResume shows any new pseudo or avatar.
	 */
	public void editProfilOnClick (View v) {
		//Sound
		SoundManager.playClicSound();
		Intent settingsEditProfilActivity = new Intent(this, SettingsEditProfilActivity.class);
		startActivity(settingsEditProfilActivity);
		
	}
	
	
	/**
	 * Launch the dialog to choose the language
	 * @param v
	 */
	public void langOnClick (View v) {
		//Sound
		SoundManager.playClicSound();
		// The language dialog runs as a fragment. loadUIAfterLangueChange is public, so code
		// outside this class can rebuild the screen in the new language.
		FragmentManager fm = getSupportFragmentManager();
		LangSelectorDialog langSelectorDialog = new LangSelectorDialog();
		langSelectorDialog.show(fm, "fragment_lang_selector_dialog");
	}
	
	
	/**
	 * Enable or disable effects 
	 * @param v
	 */
	public void effectOnClick (View v) {
		//Active disact fx
		LorroLioSecondsApp.editor.putBoolean("fx_active", !LorroLioSecondsApp.prefs.getBoolean("fx_active", true)).commit();
		// Redraws the checkbox from the preference just committed, so the box always matches the
		// stored value rather than its own tap toggle.
		this.updateSoundState();
		//Load or release sound effects
		if (LorroLioSecondsApp.prefs.getBoolean("fx_active", true)) {
			// The singleton is obtained before sounds are initialised with this context and loaded
			// in the background. Turning effects off releases them through cleanup.
			SoundManager.getInstance();
			SoundManager.initSounds(this);
			SoundManager.loadSoundsInBackground();
		}
		else {
			SoundManager.cleanup();
		}
		
		
	}
	
	
	/**
	 * Enable or disable music
	 * @param v
	 */
	public void musicOnClick (View v) {
		//Active disact music
		LorroLioSecondsApp.editor.putBoolean("music_active", !LorroLioSecondsApp.prefs.getBoolean("music_active", true)).commit();
		// Same pattern as effectOnClick, but for music: the preference is flipped first, then the
		// checkbox is re-read from it.
		this.updateSoundState();
		
		//Start or stop music
		if (LorroLioSecondsApp.prefs.getBoolean("music_active", true)) {
			// Music is set up for the game before starting. Turning music off only stops it.
			PlayerManager.getInstance().initMusicGame();
			PlayerManager.getInstance().startMusic();
		}
		else {
			// Stops the music; this runs when the stored value is now false.
			PlayerManager.getInstance().stopMusic();
		}
	}
	
	
	/**
	 * Launch the activity SettingsCategory
	 * @param v
	 */
	public void catOnClick (View v) {
		//Sound
		SoundManager.playClicSound();
		// Only bought categories count. If there are none, a notice dialog is shown instead of the
		// category screen.
		final ArrayList<Category> listCategories = CategoryDB.getListCategoriesBought(this);
		// With an empty list, the user gets the one-button "no selectable category" dialog.
		if (listCategories.size() == 0) {
			final FragmentManager fm = getSupportFragmentManager();
			final CustomAlertDialog customAlertDialog = new CustomAlertDialog();
			customAlertDialog.setTitle(getString(R.string.title_no_selectable_category));
			customAlertDialog.setMsg(getString(R.string.msg_no_selectable_category));
			customAlertDialog.setPositiveButton(getString(R.string.ok_international));
			customAlertDialog.setVisibilityNegativeButton(View.GONE);
			customAlertDialog.setPositiveButtonListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {
					customAlertDialog.dismiss();
				}
			});
		
			try {
				customAlertDialog.show(fm, "fragment_dialog_no_selectable_category");
			} catch (IllegalStateException e) {
				e.printStackTrace();
			}
		} 
		else {
			Intent settingsCategoriesActivity = new Intent(this, SettingsCategoriesActivity.class);
			startActivity(settingsCategoriesActivity);
		}
	}
	
	
	/**
	 * Launch share on facebook
	 * @param v
	 */
	public void fbOnClick (View v) {
		//sound
		SoundManager.playClicSound();
		//Bundle
		Bundle postParams = getBundleForFacebookShare(null, getString(R.string.fb_recommandation_title), 
				getString(R.string.fb_caption), getString(R.string.fb_recommandation_description), 
				getString(R.string.fb_link), null);
		//Share
		shareOnFacebook(postParams);
	}
	
	
	/**
	 * Launch share on Google +
	 * @param v
	 */
	public void gPlusOnClick (View v) {
		//Sound
		SoundManager.playClicSound();
		//Share
		shareOnGooglePlus(getString(R.string.fb_recommandation_title), getString(R.string.fb_link));
	}
	

	/**
	 * The Twitter achievement is only saved if launching the browser does not throw
	 * UnsupportedEncodingException.
	 */
	public void twitterOnClick (View v) {
		try {
			//Sound
			SoundManager.playClicSound();
			//Caption
			String caption = getString(R.string.twitter_recommandation);
			//Launch twitter
			ShareDialogHelper.launchTwitterBrowser(this, caption);
			//Save the achievement in preferences
			LorroLioSecondsApp.editor.putBoolean("achievement_twitter", true).commit();
		} catch (UnsupportedEncodingException e) {
			// On that exception, the error is printed and neither the share nor the achievement
			// happens.
			e.printStackTrace();
		}
	}
	
	
	/**
	 * Share by sms
	 * @param v
	 */
	public void smsOnClick (View v) {
		//Sound
		SoundManager.playClicSound();
		//Save the achievement in preferences
		LorroLioSecondsApp.editor.putBoolean("achievement_sms", true).commit();
		//Share by sms
		shareBySMS(getString(R.string.sms_recommandation_msg));
	}
	
	/**
	 * Unlike smsOnClick, the achievement is stored after the mail app is asked to open.
	 */
	public void mailOnClick (View v) {
		//Sound
		SoundManager.playClicSound();
		//Share by mail
		ShareDialogHelper.openMailApp(this, getString(R.string.mail_recommandation_subject), 
				getString(R.string.mail_recommandation_msg), null);
		// Commits synchronously, so the flag is written before the method returns.
		LorroLioSecondsApp.editor.putBoolean("achievement_mail", true).commit();
	}
	
	
	/**
	 * Launches RulesActivity
	 * @param v
	 */
	public void rulesOnClick (View v) {
		//Sound
		SoundManager.playClicSound();
		// Opens the rules screen.
		Intent rulesActivity = new Intent(this, RulesActivity.class);
		startActivity(rulesActivity);
	}
	
	
	/**
	 * Opens the game tutorial with the extra "rule" = true.
	 */
	public void tutoOnClick (View v) {
		//Sound
		SoundManager.playClicSound();
		Intent tutoActivity = new Intent(this, TutoGameActivity.class);
		tutoActivity.putExtra("rule", true);
		startActivity(tutoActivity);
	}
	
	
	/**
	 * Find out about the keyboard
	 * @param v
	 */
	public void keyboardOnClick (View v) {
		//Dialog
		final FragmentManager fm = getSupportFragmentManager();
		// Unlike the other handlers, no click sound plays here. The dialog has only an OK button,
		// which dismisses it.
		final CustomAlertDialog customAlertDialog = new CustomAlertDialog();
		customAlertDialog.setTitle(getString(R.string.keyboard));
		customAlertDialog.setMsg(getString(R.string.settings_clavier_msg));
		customAlertDialog.setPositiveButton(getString(R.string.ok_international));
		customAlertDialog.setVisibilityNegativeButton(View.GONE);
		customAlertDialog.setPositiveButtonListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				customAlertDialog.dismiss();
			}
		});
	
		try {
			customAlertDialog.show(fm, "fragment_dialog_keyboard_settings");
		} catch (IllegalStateException e) {
			e.printStackTrace();
		}
	}
	
	
	/**
	 * Launch a webview for displaying CGU
	 * @param v
	 */
	public void cguOnClick (View v) {
		//Sound
		SoundManager.playClicSound();
		AlertDialog.Builder alert = new AlertDialog.Builder(this);
		alert.setTitle(getString(R.string.cgu));
		WebView wv = new WebView(this);
		// Through the same setting as the other requests to the maker's hosts (UrlFactory.local).
		wv.loadUrl(UrlFactory.local(UrlFactory.getUrlCgu()));
		// Every link clicked inside the terms page loads in this same WebView. Returning true
		// stops the system from opening it anywhere else.
		wv.setWebViewClient(new WebViewClient() {
			
		  @Override
		  public boolean shouldOverrideUrlLoading(WebView view, String url)
		  {
		      view.loadUrl(url);
		      return true;
		  }
		  
		});
		alert.setView(wv);
		// The listener does nothing; the button closes the dialog because AlertDialog buttons
		// dismiss it by default.
		alert.setNegativeButton(getString(R.string.close), new DialogInterface.OnClickListener() {
		  @Override
		  public void onClick(DialogInterface dialog, int id) {}
		});
		// The WebView loads the page inside the dialog; loadUrl was already called above, before
		// the dialog is shown.
		alert.show();
	}
	
	
	/**
	 * Open the mail app to contact the developer
	 * @param v
	 */
	public void contactOnClick (View v) {
		//Sound
		SoundManager.playClicSound();
		// The message body is empty. The fourth argument, null in mailOnClick, here takes the
		// contact string resource.
		ShareDialogHelper.openMailApp(this, getString(R.string.mail_subject_contact), "", getString(R.string.mail_contact));
	}
	
	
	
	/**
	 * Launch activity credit store
	 * @param v
	 */
	public void moreCreditsOnClick (View v) {
		//Sound
		SoundManager.playClicSound();
		// Opens the credit store. onResume refreshes the joker count when the user returns.
		Intent storeCreditsActivity = new Intent(this, StoreCreditActivity.class);
		startActivity(storeCreditsActivity);
	}

	/**
	 * Refreshes the account section, sidebar and joker count on every return, since another screen
	 * may have logged in, edited the profile or bought credits.
	 */
	@Override
	protected void onResume() {
		super.onResume();
		//Update visibilty section defi
		this.updateVisibilitySectionDefis();
		//Update sidebar visibility for tablet
		this.updateVisibilitySidebar();
		//Update the number of joker credits available
		this.updateNbChronos();
		// Re-applies the static result, so the caller receives 1 after a language change even if
		// the activity was recreated.
		this.setResult(resultActivity);
	}

	@Override
	protected String getActivityName() {
		// TAG serves as this activity's name for ParentActivity.
		return TAG;
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event){
		// While the database update runs, the default back handling is skipped, so the screen
		// cannot be left mid-update.
		if (keyCode == KeyEvent.KEYCODE_BACK  && isDbUsed) {
			return false;
		}
		return super.onKeyDown(keyCode, event);
	}

	/**
	 * Only tablets react here. During a database update, the screen is locked to portrait instead
	 * of being rebuilt.
	 */
	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
		if (isTablet()) {
			if (isDbUsed) {
				this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
			}
			else {
				// Otherwise the ad view is detached and destroyed before the layout is
				// re-inflated. The UI and account section are then reloaded, and ads are set up
				// again.
				this.detachAdView();
				this.destroyAd();
				setContentView(R.layout.activity_settings);
				//Get texts views
				this.loadUI();
				this.updateVisibilitySectionDefis();
				this.initAds();
			}
		}
		
	}


}
