/*
 * Startup screen that prepares the app and then hands off to the news or home screen. onCreate
 * cancels notification 0 and requests an analytics device id when none is stored. It then shows a
 * non-cancelable language picker if no language is stored; otherwise it applies the stored locale
 * and starts a worker thread. That thread opens or creates the database and loads sounds, then
 * posts runnableEndSplashscreen to the main thread. The end runnable dismisses the progress
 * dialog, closes the helper, starts a low-priority download thread and launches the next activity.
 * Nulling threadSplashscreen, as back and onDestroy do, makes the end runnable do nothing.
 */
package com.lorrolio.seconds.app;

import android.app.NotificationManager;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.database.sqlite.SQLiteException;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.FragmentManager;
import android.view.KeyEvent;
import android.view.WindowManager;

import com.lorrolio.seconds.app.database.DatabaseHelper;
import com.lorrolio.seconds.app.dialogs.LangSelectorDialog;
import com.lorrolio.seconds.app.freecredit.FreeCreditsManager;
import com.lorrolio.seconds.app.manager.SoundManager;
import com.lorrolio.seconds.app.utils.Chrono;
import com.lorrolio.seconds.app.utils.UrlFactory;
import com.lorrolio.seconds.app.utils.Utils;
import com.lorrolio.seconds.app.web.WebRequest;
import com.sponsorpay.sdk.android.SponsorPay;
import com.sponsorpay.sdk.android.advertiser.SponsorPayAdvertiser;
import com.tapjoy.TapjoyConnect;
import com.ubikod.capptain.android.sdk.CapptainAgent;

import java.util.Locale;

public class SplashscreenActivity extends ParentActivity {
	private static final String TAG = "Splashscreen";

	/* Temps de pause du splashscreen */
	protected int _splashTime = 2000;

	private boolean isDbUsed = false;
	private DatabaseHelper dbHelper = null;
	private Handler handlerProgressDialog = null;
	private Runnable runnableProgressDialog = null;
	private ProgressDialog mProgressDialog = null;
	private Thread threadSplashscreen = null;
	private Handler handler = null;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		getWindow().setBackgroundDrawable(null);
		setContentView(R.layout.activity_splashscreen);

		// Annule la notification affichée
		NotificationManager nMgr = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
		nMgr.cancel(0);

		setCapptainId();

		handlerProgressDialog = new Handler();
		// Posted by setDbUsed(true); BadTokenException is caught for when the activity window can
		// no longer show a dialog.
		runnableProgressDialog = new Runnable() {
			@Override
			public void run() {
				try {
					mProgressDialog = ProgressDialog.show(SplashscreenActivity.this, getString(R.string.wait),
							getString(R.string.loading_data), true);
				} catch (WindowManager.BadTokenException e) {
					e.printStackTrace();
				}
			}
		};

		// Affichage du choix de la langue si aucune langue n'est enregistrée
		if (LorroLioSecondsApp.prefs.getString("database_local", "").equals("")) {
			FragmentManager fm = getSupportFragmentManager();
			final LangSelectorDialog langSelectorDialog = new LangSelectorDialog();
			langSelectorDialog.setCancelable(false);
			try {
				langSelectorDialog.show(fm, "fragment_lang_selector_dialog");
			} catch (IllegalStateException e) {
				e.printStackTrace();
			}
		} else {
			String languageToLoad = LorroLioSecondsApp.prefs.getString("database_local", "");
			// The locale is set both as the JVM default and on the application resources, so
			// strings loaded afterwards use it.
			Locale locale = new Locale(languageToLoad);
			Locale.setDefault(locale);
			Configuration config = new Configuration();
			config.locale = locale;
			LorroLioSecondsApp.getInstance().getResources()
					.updateConfiguration(config, LorroLioSecondsApp.getInstance().getResources().getDisplayMetrics());

			startThreadDb();
		}
	}

	public void startThreadDb() {
		// connection à la BDD
		handler = new Handler();
		threadSplashscreen = new Thread(new DatabaseCreationTask());
		threadSplashscreen.setPriority(Thread.MAX_PRIORITY);
		threadSplashscreen.start();
	}

	public class DatabaseCreationTask implements Runnable {
		@Override
		public void run() {
			try {
				if (!LorroLioSecondsApp.prefs.getBoolean("db_created", false)) {
					final Chrono c = new Chrono();
					c.start();

					// Création de la base de données au premier lancement
					dbHelper = new DatabaseHelper(SplashscreenActivity.this);
					try {
						// Opening a writable database triggers creation. On the first run, a
						// failure first creates and closes an empty file of that name, then
						// retries read-only. On later runs it only retries read-only.
						dbHelper.getWritableDatabase();
					} catch (SQLiteException e) { // Plantage possible lors de la création de la base de données
						openOrCreateDatabase("lorrolioSecondsDatabase", MODE_PRIVATE, null).close();
						dbHelper.getReadableDatabase();
					}

					// Initialisation des sons au premier lancement
					if (LorroLioSecondsApp.prefs.getBoolean("fx_active", true)) {
						SoundManager.getInstance();
						SoundManager.initSounds(SplashscreenActivity.this);
						// The first run loads sounds in the background, while later runs call
						// loadSounds directly on this worker thread.
						SoundManager.loadSoundsInBackground();
					}

					c.stop();
					sendBooleanAppInfoCapptain("optin", true);
				} else {
					dbHelper = new DatabaseHelper(SplashscreenActivity.this);

					try {
						dbHelper.getWritableDatabase();
					} catch (SQLiteException e) { // Plantage possible lors de la création de la base de données
						dbHelper.getReadableDatabase();
					}

					if (LorroLioSecondsApp.prefs.getBoolean("fx_active", true)) {
						SoundManager.getInstance();
						SoundManager.initSounds(SplashscreenActivity.this);
						SoundManager.loadSounds();
					} else {
						if (!isDbUsed) {
							// wait needs the monitor of this, the task object; an interrupt from
							// the back key or onDestroy ends the wait early.
							synchronized (this) {
								wait(_splashTime);
							}
						}
					}

				}
				// Skipped when InterruptedException is thrown, so an interrupted worker never
				// reaches navigation.
				handler.post(runnableEndSplashscreen);
			} catch (InterruptedException e) {
				// do nothing
			}
		}
	}

	Runnable runnableEndSplashscreen = new Runnable() {
		@Override
		public void run() {
			// Null after the back key or onDestroy has cancelled the worker; the screen then
			// neither navigates nor finishes here.
			if (threadSplashscreen != null) {
				if (mProgressDialog != null) {
					if (mProgressDialog.isShowing())
						try {
							mProgressDialog.dismiss();
							mProgressDialog = null;

						} catch (Exception e) {
							e.printStackTrace();
						}
				}
				if (dbHelper != null)
					dbHelper.close();

				initDownloadFile();

				// Ouverture de NewsActivity si les nouveautés doivent être affichées
				if (LorroLioSecondsApp.prefs.getBoolean("what_new_3", false)) {
					Intent newsIntent = new Intent(SplashscreenActivity.this, NewsActivity.class);
					startActivity(newsIntent);
					LorroLioSecondsApp.editor.putBoolean("what_new_3", false).commit();
				} else {
					// Ouverture d'un Intent vers HomeActivity
					Intent homeIntent = new Intent(SplashscreenActivity.this, HomeActivity.class);
					// Only the presence of the key is checked; the home intent always receives
					// true.
					if (getIntent().getExtras() != null
							&& getIntent().getExtras().containsKey("intentFromNotifChallenge")) {
						homeIntent.putExtra("intentFromNotifChallenge", true);
					}
					startActivity(homeIntent);
				}

				sendIntegerAppInfoCapptain("remaining_chronos", LorroLioSecondsApp.prefs.getInt("nb_joker_available",
						20));
				finish();
			}
		}
	};

	/**
	 * Posts through runOnUiThread so a worker thread can call it. It does nothing unless the
	 * progress dialog is currently showing.
	 */
	public void updateTextDialogProgress(final String nameCategoy) {
		// Maj le texte d'un dialogue de chargement au cours de l'installation du jeu
		runOnUiThread(new Runnable() {
			@Override
			public void run() {
				if (mProgressDialog != null) {
					if (mProgressDialog.isShowing()) {
						mProgressDialog.setMessage(nameCategoy);
					}
				}
			}
		});
	}

	/**
	 * Each SDK start is wrapped separately so that one failure does not stop the rest. A
	 * NoClassDefFoundError from the advertiser registration is also reported to the analytics
	 * agent.
	 */
	private void importantInit() {
		TapjoyConnect.requestTapjoyConnect(this, "YOUR_TAPJOY_APP_ID", "YOUR_TAPJOY_SECRET_KEY");

		try {
			SponsorPay.start("YOUR_SPONSORPAY_APP_ID", Utils.getUniqueDeviceId(this), "YOUR_SPONSORPAY_SECURITY_TOKEN",
					getApplicationContext());
		} catch (RuntimeException e) {
			e.printStackTrace();
		}

		try {
			SponsorPayAdvertiser.register(this);
		} catch (IllegalStateException e) {
			e.printStackTrace();
		} catch (NoClassDefFoundError e) {
			e.printStackTrace();
			CapptainAgent.getInstance(this).sendError(" SponsorPay - NoClassDefFoundError: android.os.AsyncTask", null);
		} catch (ExceptionInInitializerError e) {
			e.printStackTrace();
		}

		final FreeCreditsManager freeCreditsManager = new FreeCreditsManager(this);
		freeCreditsManager.initTapjoyNotifier();

		// Called from onResume on the UI thread, so runOnUiThread runs this immediately rather
		// than queuing it.
		runOnUiThread(new Runnable() {
			@Override
			public void run() {
				freeCreditsManager.checkNewFreeCredits();
			}
		});
	}

	private void initDownloadFile() {
		// get les parametres configurables (wall Scimob, réglages)

		Thread threadDownloadDataFile = new Thread(new Runnable() {
			@Override
			public void run() {
				WebRequest.makeRequestJson(UrlFactory.getUrlScimobWall(),
						WebRequest.REQUEST_TYPE.REQUEST_TYPE_SCIMOB_WALL);
				WebRequest.makeRequestJson(UrlFactory.getUrlSettings(), WebRequest.REQUEST_TYPE.REQUEST_TYPE_SETTINGS);
			}
		});
		threadDownloadDataFile.setPriority(Thread.MIN_PRIORITY);
		threadDownloadDataFile.start();
	}

	public boolean isDbUsed() {
		return isDbUsed;
	}

	/**
	 * Only true shows the progress dialog. Passing false just clears the flag, and the dialog is
	 * dismissed later by runnableEndSplashscreen.
	 */
	public void setDbUsed(boolean isDbUsed) {
		if (isDbUsed)
			handlerProgressDialog.post(runnableProgressDialog);
		this.isDbUsed = isDbUsed;
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			// Returning false without calling super stops back from finishing the activity while
			// database work is under way.
			if (isDbUsed)
				return false;
			else if (threadSplashscreen != null) {
				threadSplashscreen.interrupt();
				threadSplashscreen = null;
			}
		}
		return super.onKeyDown(keyCode, event);
	}

	private void setCapptainId() {
		String capptainId = LorroLioSecondsApp.prefs.getString("capptain_id", "");
		// dire à Capptain de générer un nouvel identifiant
		if (capptainId.trim().length() == 0) {
			CapptainAgent agent = CapptainAgent.getInstance(this);
			agent.getDeviceId(new CapptainAgent.Callback<String>() {
				@Override
				public void onResult(String deviceId) {
					LorroLioSecondsApp.editor.putString("capptain_id", deviceId).commit();
				}
			});
		}
	}

	private void refreshNbFreeJoker() {
	}

	@Override
	protected String getActivityName() {
		return TAG;
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();

		// Interrupting stops a waiting worker, and nulling the field makes any already-posted end
		// runnable do nothing.
		if (threadSplashscreen != null) {
			threadSplashscreen.interrupt();
			threadSplashscreen = null;
		}
	}

	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);

		// Inflates the layout again on a configuration change that the activity handles itself.
		setContentView(R.layout.activity_splashscreen);
	}

	@Override
	protected void onResume() {
		super.onResume();

		// Runs on every resume, not only the first, so the SDK setup and the credit check repeat
		// each time the screen returns.
		importantInit();
	}
}
