/*
 * Runs the multiplayer home screen: it signs the player in or creates an account, then lists,
 * creates, refuses and deletes challenges and starts games from them. On phones, one of three
 * fragments (connection, new challenge, challenge list) is swapped into a single container. On
 * tablets, the connection and new-challenge screens appear as dialogs instead. Each server call
 * passes an anonymous UserHandler or ChallengeHandler that dismisses the progress UI and then
 * refreshes the list through updateListChallenge. The field userLocal is the shared state: it is
 * restored from local storage in onCreate, onResume and after each login, and a null value sends
 * every screen path back to the connection screen. Creating a challenge builds the game series on
 * a worker thread and posts back to the main thread through a Handler before the request is sent.
 */
package com.lorrolio.seconds.app;

import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.FacebookException;
import com.facebook.Request;
import com.facebook.Response;
import com.facebook.Session;
import com.facebook.SessionState;
import com.facebook.model.GraphUser;
import com.facebook.widget.WebDialog;
import com.lorrolio.seconds.app.constants.Constants;
import com.lorrolio.seconds.app.database.ChallengeDB;
import com.lorrolio.seconds.app.dialogs.ConnexionDialog;
import com.lorrolio.seconds.app.dialogs.CustomAlertDialog;
import com.lorrolio.seconds.app.dialogs.LevelSelectionDialog;
import com.lorrolio.seconds.app.dialogs.LogInDialog;
import com.lorrolio.seconds.app.dialogs.NewChallengeDialog;
import com.lorrolio.seconds.app.dialogs.RecoveryPwdDialog;
import com.lorrolio.seconds.app.dialogs.SearchPseudoMailDialog;
import com.lorrolio.seconds.app.dialogs.SelectionShareDialog;
import com.lorrolio.seconds.app.dialogs.SignInDialog;
import com.lorrolio.seconds.app.fragment.ConnectionFragment;
import com.lorrolio.seconds.app.fragment.ListChallengeHomeFragment;
import com.lorrolio.seconds.app.fragment.NewChallengeFragment;
import com.lorrolio.seconds.app.freecredit.FreeCreditsManager;
import com.lorrolio.seconds.app.manager.SoundManager;
import com.lorrolio.seconds.app.model.Challenge;
import com.lorrolio.seconds.app.model.GameItem;
import com.lorrolio.seconds.app.model.LogicGame;
import com.lorrolio.seconds.app.model.User;
import com.lorrolio.seconds.app.model.UserLocal;
import com.lorrolio.seconds.app.webservice.ChallengeHandler;
import com.lorrolio.seconds.app.webservice.ChallengeRequest;
import com.lorrolio.seconds.app.webservice.ErrorManager;
import com.lorrolio.seconds.app.webservice.HttpRequestTask;
import com.lorrolio.seconds.app.webservice.UserHandler;
import com.lorrolio.seconds.app.webservice.UserRequest;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Home Multiplayer
 */
public class HomeMultiActivity extends InappActivity {
	/**
	 * These tags let fragments and dialogs be found again through findFragmentByTag. The
	 * connection and new-challenge tags serve both as the phone fragment tag and as the tablet
	 * dialog tag.
	 */
	private static final String TAG_FRAGMENT_LIST = "fragment_list";
	private static final String TAG_FRAGMENT_NEW_CHALLENGE = "fragment_new_challenge";
	private static final String TAG_FRAGMENT_CONNECTION = "fragment_connection";

	/**
	 * Screen name returned by getActivityName.
	 */
	private static final String TAG = "Home Multi";

	/**
	 * The account restored from local storage; null means the player has no account yet. The list
	 * display, the network requests and the blacklist popup all branch on it. It is reassigned
	 * after login, creation, resume and tablet rotation, so a callback may see a newer object than
	 * the one that was current when its request started.
	 */
	private UserLocal userLocal;

	private TextView titleResultTextView;
	private ImageButton btChallenge;
	private ProgressBar loaderProgressBar;
	private RelativeLayout rootRelativeLyaout;

	/**
	 * Last list read from ChallengeDB by updateListChallenge. onKeyDown reads its size to decide
	 * whether Back returns to the list.
	 */
	private ArrayList<Challenge> challenges = null;
	/**
	 * Dialogs used only on tablets. They are kept in fields so a second copy is not shown while
	 * one is visible, and so they can be dismissed later.
	 */
	private ConnexionDialog connectionDialog;
	private NewChallengeDialog newChallengeDialog;

	/**
	 * Game series built on a worker thread, read on the main thread when the request is sent, and
	 * cleared once the response arrives.
	 */
	private ArrayList<GameItem> listGameItems;

	/**
	 * Email from the last username sign-up. It pre-fills the next sign-in dialog once and is then
	 * reset to an empty string.
	 */
	private String saveEmail;
	/**
	 * Counts list and user requests still in flight, so the top progress bar hides only when the
	 * count is back to zero. Example: onCreate sends two requests, so the count is 2. The first
	 * reply leaves it at 1 and the bar stays; the second reply brings it to 0 and the bar hides.
	 */
	private int nbThreadUsedProgressBar = 0;

	/**
	 * True while the new-challenge screen is the current one. Back uses it to return to the list.
	 */
	private boolean newChallengeFragmentIsShowing = false;

	/**
	 * Set when the Google+ sign-in button starts a sign-in, so that onSignInSucceeded knows to
	 * create the account afterwards.
	 */
	private boolean isgPlusLogIn = false; 
	/**
	 * Taken from the finish_after_login extra. When true, a successful login or creation opens the
	 * profile editor and closes this screen instead of showing challenges.
	 */
	private boolean isFinishAfterLogin = false;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// The views must exist before userLocal or the requests are used, because
		// updateListChallenge and the progress bar read them. manageIntentExtras may call finish,
		// yet the requests below still start.
		super.onCreate(savedInstanceState);

		// Dropping the window background leaves only the layout root's background, which
		// setBackgroundRoot changes.
		getWindow().setBackgroundDrawable(null);

		setContentView(R.layout.activity_home_multi);

		loadUI();

		userLocal = UserLocal.restore(this);

		manageIntentExtras();

		if (userLocal != null) {
			requestGetListChallenges();
			requestGetLocalUser();
		}
		// These two calls run whether or not an account exists.
		launchRequestFriendPlayedNFS();
		initAds();
	}

	/**
	 * Looks up the views into the fields and applies the bold typeface. It is called again after
	 * setContentView on a tablet configuration change, because the old view references no longer
	 * belong to the new layout. The three buttons are null-checked since findViewById returns null
	 * when a view is absent from the inflated layout.
	 */
	private void loadUI() {
		titleResultTextView = (TextView) findViewById(R.id.titleResultTextView);
		rootRelativeLyaout = (RelativeLayout) findViewById(R.id.root);

		btChallenge = (ImageButton) findViewById(R.id.btChallenge);
		loaderProgressBar = (ProgressBar) findViewById(R.id.loaderProgressBar);

		titleResultTextView.setTypeface(bryantBold);
		Button findFriendButton = (Button) findViewById(R.id.findFriendButton);
		Button sharePseudoButton = (Button) findViewById(R.id.sharePseudoButton);
		Button newChallengeButton = (Button) findViewById(R.id.newChallengeButton);

		if (findFriendButton != null) {
			findFriendButton.setTypeface(bryantBold);
		}
		if (sharePseudoButton != null) {
			sharePseudoButton.setTypeface(bryantBold);
		}
		if (newChallengeButton != null) {
			newChallengeButton.setTypeface(bryantBold);
		}
	}

	/**
	 * Handles at most one of three extras, in priority order: finished_challenge_popup, then
	 * play_challenge_popup, then finish_after_login.
	 */
	private void manageIntentExtras() {
		// Test if there is extras in Intent
		if (getIntent().getExtras() != null
				&& getIntent().getExtras().containsKey("finished_challenge_popup")) {
			// Until first_run_done is set, the tutorial result screen opens and this activity
			// finishes. Afterwards, the result detail screen opens on top and this screen stays
			// underneath it.
			if (!LorroLioSecondsApp.prefs.getBoolean("first_run_done", false)) {
				Intent tutoResultIntent = new Intent(this, TutoResultActivity.class);
				tutoResultIntent.putExtra("isReview", true);
				if (getIntent().getExtras() != null
						&& getIntent().getExtras().containsKey("challenge_id")) {
					tutoResultIntent.putExtra("challenge_id", getIntent().getExtras()
							.getString("challenge_id"));
				}
				startActivity(tutoResultIntent);
				finish();
			} else {
				Intent resultDetailsIntent = new Intent(this, ResultDetailMultiActivity.class);
				resultDetailsIntent.putExtra("isReview", true);
				if (getIntent().getExtras() != null
						&& getIntent().getExtras().containsKey("challenge_id")) {
					resultDetailsIntent.putExtra("challenge_id", getIntent().getExtras()
							.getString("challenge_id"));
				}
				startActivity(resultDetailsIntent);
			}
		} else if (getIntent().getExtras() != null
				&& getIntent().getExtras().containsKey("play_challenge_popup")) {
			// The game tutorial is chosen only while it has never been seen and no run has been
			// played. With the flag false and total_run_played at 0, the tutorial opens. Either a
			// played run or the flag being set goes straight to the game.
			if (!LorroLioSecondsApp.prefs.getBoolean("tuto_game_already_see", false)
					&& LorroLioSecondsApp.prefs.getInt("total_run_played", 0) <= 0) {
				Intent tutoGameActivity = new Intent(this, TutoGameActivity.class);
				if (getIntent().getExtras() != null
						&& getIntent().getExtras().containsKey("challenge_id")) {
					// The challenge is read from the local database by the id in the extras and
					// passed whole to the next screen.
					Challenge challenge = ChallengeDB.getChallenge(this, getIntent().getExtras()
							.getString("challenge_id"));
					tutoGameActivity.putExtra("challenge", challenge);
				}
				startActivity(tutoGameActivity);
			} else {
				Intent gameIntent = new Intent(this, GameActivity.class);
				if (getIntent().getExtras() != null
						&& getIntent().getExtras().containsKey("challenge_id")) {
					Challenge challenge = ChallengeDB.getChallenge(this, getIntent().getExtras()
							.getString("challenge_id"));
					gameIntent.putExtra("challenge", challenge);
				}
				// Request code 1 routes the game's result to the avatar and list handling in
				// onActivityResult. The tutorial path starts without a result.
				startActivityForResult(gameIntent, 1);
			}
		} else if (getIntent().getExtras() != null
				&& getIntent().getExtras().containsKey("finish_after_login")) {
			// Reaching this branch requires that neither popup key is present.
			isFinishAfterLogin = getIntent().getBooleanExtra("finish_after_login", false);
		}
	}

	/**
	 * Create user with username
	 * 
	 * @param typeCreateUser
	 *            0 => with username - 2 => with anonymous - 3 => with Facebook
	 *            4 => with Twitter - 5 => with gplus
	 * @param username
	 * @param password
	 * @param email
	 * @param facebookId
	 * @param twitterId
	 * @param googleId
	 */
	private void createUser(final int typeCreateUser, String username, String password,
			String email, String facebookId, String twitterId, String googleId) {
		// Show progress
		showProgressDialog(true);
		// Get best score
		int bestScore = LorroLioSecondsApp.prefs.getInt("best_score", 0);
		// Every outcome dismisses the progress dialog. On success with isFinishAfterLogin, the
		// connection dialog is closed, the profile editor opens and this screen finishes.
		// Otherwise the account is re-read and the list is redrawn. Third-party types fetch the
		// list and the user again, the blacklist check runs, and a non-blacklisted account goes on
		// to the profile editor.
		HttpRequestTask.HttpTaskHandler handler = new UserHandler(this) {
			@Override
			public void taskSuccessful(int type, JSONObject json) throws JSONException {
				super.taskSuccessful(type, json);
				// Dismiss progress
				dismissProgressDialog();

				if (isFinishAfterLogin) {
					// Test if connection dialog is visible... dimiss
					if (connectionDialog != null) {
						// dismiss can throw IllegalStateException once the activity state is
						// saved. Catching it lets the profile editor still open.
						try {
							connectionDialog.dismiss();
						} catch (IllegalStateException e) {
							e.printStackTrace();
						}
					}
					Intent settingEditProfilIntent = new Intent(HomeMultiActivity.this, 
							SettingsEditProfilActivity.class);
					startActivity(settingEditProfilIntent);
					finish();
				} else {
					// Get local user
					userLocal = UserLocal.restore(HomeMultiActivity.this);
					updateListChallenge();

					// Test if creat user by connexion
					if (typeCreateUser == 3 || typeCreateUser == 5 || typeCreateUser == 4) {

						// Reload list challenge & local user
						requestGetListChallenges();
						requestGetLocalUser();
					}

					showPopupBlacklisted();

					// A blacklisted account gets the popup from showPopupBlacklisted and is not
					// sent to the profile editor.
					if (userLocal != null && !userLocal.isBlackListed()) {

						// Test if connection dialog is visible... dimiss
						if (connectionDialog != null) {
							try {
								connectionDialog.dismiss();
							} catch (IllegalStateException e) {
								e.printStackTrace();
							}
						}

						Intent settingEditProfilIntent = new Intent(HomeMultiActivity.this, 
								SettingsEditProfilActivity.class);
						startActivity(settingEditProfilIntent);
					}
				}
			}

			@Override
			public void taskFailed() {
				super.taskFailed();
				// Dismiss progress
				dismissProgressDialog();
			}

			@Override
			public void taskFailed(int error_code, JSONObject jsonError) {
				super.taskFailed(error_code, jsonError);
				// Dismiss progress
				dismissProgressDialog();
			}
		};

		// The local best score and virtual goods travel with the creation request.
		String virtualGood = User.getLocalVirtualGoods();
		// Send creation request
		UserLocal.create(this, handler, typeCreateUser, username, password, email, facebookId,
				twitterId, googleId, bestScore, virtualGood);
	}

	public void createUsernameUser(String username, String password, String email) {
		// Kept so that signInOnClick can pre-fill the sign-in dialog with this email.
		saveEmail = email;
		createUser(UserLocal.TYPE_USERNAME, username, password, email, null, null, null);
	}

	/**
	 * Puts the third-party id into the argument slot for its service and passes the nickname as
	 * the username, with no password. A type other than these three sends nothing.
	 */
	public void createThirdUser(int typeService, String nickname, String email,
			String idThirdService) {
		// Test type of third connection service
		if (typeService == UserLocal.TYPE_GOOGLE_PLUS) {
			createUser(UserLocal.TYPE_GOOGLE_PLUS, nickname, null, email, null, null, idThirdService);
		} else if (typeService == UserLocal.TYPE_FACEBOOK) {
			createUser(UserLocal.TYPE_FACEBOOK, nickname, null, email, idThirdService, null, null);
		} else if (typeService == UserLocal.TYPE_TWITTER) {
			createUser(UserLocal.TYPE_TWITTER, nickname, null, email, null, idThirdService, null);
		}
	}

	public void logIn(String username, String password) {
		// Show progress
		showProgressDialog(true);
		// Same shape as the createUser handler, except that a normal success always refetches the
		// list and the user, and it never opens the profile editor unless isFinishAfterLogin is
		// set.
		HttpRequestTask.HttpTaskHandler handler = new UserHandler(this) {
			@Override
			public void taskSuccessful(int type, JSONObject json) throws JSONException {
				super.taskSuccessful(type, json);
				// Dismiss progress
				dismissProgressDialog();

				if (isFinishAfterLogin) {
					// Test if connection dialog is visible... dimiss
					if (connectionDialog != null) {
						try {
							connectionDialog.dismiss();
						} catch (IllegalStateException e) {
							e.printStackTrace();
						}
					}
					Intent settingEditProfilIntent = new Intent(HomeMultiActivity.this, 
							SettingsEditProfilActivity.class);
					startActivity(settingEditProfilIntent);
					finish();
				} else {
					// Get local user
					userLocal = UserLocal.restore(HomeMultiActivity.this);
					updateListChallenge();
					// Reload list challenge & local user
					requestGetListChallenges();
					requestGetLocalUser();

					showPopupBlacklisted();
				}
			}

			@Override
			public void taskFailed() {
				super.taskFailed();
				// Dismiss progress
				dismissProgressDialog();
			}

			@Override
			public void taskFailed(int error_code, JSONObject jsonError) {
				super.taskFailed(error_code, jsonError);
				// Dismiss progress
				dismissProgressDialog();
			}
		};
		// Send login request
		UserLocal.logIn(this, handler, username, password);
	}

	/**
	 * Make request for get list challenge
	 */
	public void requestGetListChallenges() {
		// No request is sent without an account or for a blacklisted one, and in that case the
		// progress counter is untouched. Each of the three callbacks decrements the counter
		// exactly once, matching the showProgressBar below.
		if (userLocal != null && !userLocal.isBlackListed()) {
			HttpRequestTask.HttpTaskHandler handler = new ChallengeHandler(this) {
				@Override
				public void taskSuccessful(int type, JSONObject json) throws JSONException {
					super.taskSuccessful(type, json);
					// Dismiss progress bar
					dismissProgressBar();
					// Update list challenge
					updateListChallenge();
				}

				@Override
				public void taskFailed() {
					super.taskFailed();
					// Dismiss progress bar
					dismissProgressBar();
				}

				@Override
				public void taskFailed(int error_code, JSONObject jsonError) {
					super.taskFailed(error_code, jsonError);
					// Dismiss progress bar
					dismissProgressBar();
				}
			};

			// Show progress bar
			showProgressBar();

			// Launch requete
			String userId = userLocal.getId();
			// The list is requested for the restored account's id.
			ChallengeRequest.listChallenge(this, handler, userId);
		}
	}

	public void requestGetLocalUser() {
		// Same guard and counter rule as requestGetListChallenges. On success, the account is
		// re-read from storage and the blacklist popup is checked, so a blacklist flag set on the
		// server shows up here.
		if (userLocal != null && !userLocal.isBlackListed()) {
			HttpRequestTask.HttpTaskHandler handlerGetLocalUser = new UserHandler(this) {
				@Override
				public void taskSuccessful(int type, JSONObject json) throws JSONException {
					super.taskSuccessful(type, json);
					// Dismiss progress bar
					dismissProgressBar();

					// The account is restored only when one was already held, so this reply never
					// turns a null account into a present one.
					if (userLocal != null) {
						// Get local user
						userLocal = UserLocal.restore(HomeMultiActivity.this);
					}

					showPopupBlacklisted();
				}

				@Override
				public void taskFailed() {
					super.taskFailed();
					// Dismiss progress bar
					dismissProgressBar();
				}

				@Override
				public void taskFailed(int error_code, JSONObject jsonError) {
					super.taskFailed(error_code, jsonError);
					// Dismiss progress bar
					dismissProgressBar();
				}
			};

			// Show progress bar
			showProgressBar();

			// Send request
			String userId = userLocal.getId();
			UserRequest.getUser(this, handlerGetLocalUser, userId);
		}
	}

	/**
	 * couplerScore is the level value from onActivityResult; -1 means the default of 15. The flow
	 * is: a progress dialog appears, the worker thread builds the series, and the runnable is
	 * posted back through the Handler, where the request is sent.
	 */
	public void requestRandomChallenge(final int couplerScore) {
		// Handler() binds to the calling thread's Looper. The method must therefore run on the
		// main thread, so that the posted runnable can touch dialogs there.
		final Handler handlerForThread = new Handler();

		// Init Handler
		final HttpRequestTask.HttpTaskHandler handler = new ChallengeHandler(this) {
			@Override
			public void taskSuccessful(int type, JSONObject json) throws JSONException {
				super.taskSuccessful(type, json);

				dismissProgressDialog();

				// The series is only needed for the request, so it is dropped on success and on
				// failure alike.
				clearListGameItems();

				updateListChallenge();
			}

			@Override
			public void taskFailed() {
				super.taskFailed();
				dismissProgressDialog();

				clearListGameItems();
			}

			@Override
			public void taskFailed(int error_code, JSONObject jsonError) {
				super.taskFailed(error_code, jsonError);
				dismissProgressDialog();

				clearListGameItems();
			}
		};

		// Create serie
		final Runnable runnableRequestRandomChallenge = new Runnable() {
			@Override
			public void run() {
				String language = LorroLioSecondsApp.prefs.getString(
						"database_local", "");
				String region = LorroLioSecondsApp.prefs.getString(
						"database_region", "");
				// The account's id, series, language and region are read here on the main thread,
				// after the worker has stored listGameItems.
				String userId = userLocal.getId();
				String data = LogicGame.getJSONGameSerie(listGameItems);
				// Test for score
				int couplerScoreSend;
				// Example: level result code 2 arrives as 30 and is sent unchanged, while -1
				// becomes 15.
				if (couplerScore == -1) {
					couplerScoreSend = 15;
				} else {
					couplerScoreSend = couplerScore;
				}
				// The dialog shown before the thread started is replaced by one shown with true
				// while the request runs.
				dismissProgressDialog();
				// Send request
				showProgressDialog(true);
				ChallengeRequest.createRandomRequest(HomeMultiActivity.this, handler, language, region, 
						userId, data, couplerScoreSend);
			}
		};

		// Building the series runs off the main thread. listGameItems is written there and read
		// only after the post, which orders the write before the read.
		Thread threadCreateSerie = new Thread(new Runnable() {
			@Override
			public void run() {
				listGameItems = LogicGame.getGameSerie(HomeMultiActivity.this, true);
				handlerForThread.post(runnableRequestRandomChallenge);
			}
		});

		showProgressDialog(false);
		threadCreateSerie.start();
	}

	/**
	 * On success, the found user's id at r.k becomes the opponent for requestCreateChallenge. On a
	 * failure that carries an error code, an invitFb search opens a Facebook app request to
	 * requestParams. A failure without a code invites nobody.
	 */
	public void requestSearchUser(final String requestParams, int typeSearch, final boolean invitFb) {
		// Init handler
		UserHandler handler = new UserHandler(this) {
			@Override
			public void taskSuccessful(int type, JSONObject json) throws JSONException {
				super.taskSuccessful(type, json);
				dismissProgressDialog();
				dismissSearchPlayerDialog();

				// If r or k is missing, the search ends with both dialogs closed and no challenge.
				if (!json.isNull("r")) {
					JSONObject jsonObject = json.getJSONObject("r");
					if (!jsonObject.isNull("k")) {
						String opponentId = jsonObject.getString("k");

						requestCreateChallenge(opponentId);
					}
				}
			}

			@Override
			public void taskFailed() {
				super.taskFailed();
				dismissProgressDialog();
				dismissSearchPlayerDialog();
			}

			@Override
			public void taskFailed(int error_code, JSONObject jsonError) {
				super.taskFailed(error_code, jsonError);
				dismissProgressDialog();
				dismissSearchPlayerDialog();

				// Test if user not exist on server -> invite player by friend on
				// facebook
				if (invitFb) {
					// requestParams is used as the recipient of the Facebook request.
					shareInvitMulti(requestParams, userLocal.getUsername());
				}
			}
		};
		showProgressDialog(true);
		UserRequest.searchUser(this, handler, requestParams, typeSearch);
	}

	/**
	 * First looks in the local database for a challenge with this opponent that is ready to play.
	 * If one exists, the game opens at once, with no series built and no request sent. Otherwise
	 * the same worker-thread flow as requestRandomChallenge builds a series and sends
	 * createChallenge.
	 */
	public void requestCreateChallenge(final String opponentId) {
		final Handler handlerForThread = new Handler();

		// Init handler
		final HttpRequestTask.HttpTaskHandler handler = new ChallengeHandler(this) {
			@Override
			public void taskSuccessful(int type, JSONObject json) throws JSONException {
				super.taskSuccessful(type, json);
				dismissProgressDialog();
				clearListGameItems();

				// The new challenge's id is at r.k, and it is loaded back from ChallengeDB to
				// start the game. The same tutorial rule as the intent extras applies.
				if (!json.isNull("r")) {
					JSONObject jsonObject = json.getJSONObject("r");
					if (!jsonObject.isNull("k")) {
						Challenge challenge = ChallengeDB.getChallenge(HomeMultiActivity.this,
								jsonObject.getString("k"));
						if (!LorroLioSecondsApp.prefs.getBoolean(
								"tuto_game_already_see", false)
								&& LorroLioSecondsApp.prefs.getInt("total_run_played", 0) <= 0) {
							Intent tutoGameActivity = new Intent(HomeMultiActivity.this, 
									TutoGameActivity.class);
							tutoGameActivity.putExtra("challenge", challenge);
							startActivity(tutoGameActivity);
						} else {
							Intent gameIntent = new Intent(HomeMultiActivity.this, 
									GameActivity.class);
							gameIntent.putExtra("challenge", challenge);
							startActivityForResult(gameIntent, 1);
						}
					}
				}
			}

			@Override
			public void taskFailed() {
				super.taskFailed();
				dismissProgressDialog();
				clearListGameItems();
			}

			@Override
			public void taskFailed(int error_code, JSONObject jsonError) {
				super.taskFailed(error_code, jsonError);
				dismissProgressDialog();
				clearListGameItems();
			}
		};
		final Runnable runnableRequestRandomChallenge = new Runnable() {

			@Override
			public void run() {
				String language = LorroLioSecondsApp.prefs.getString(
						"database_local", "");
				String region = LorroLioSecondsApp.prefs.getString(
						"database_region", "");
				String userId = userLocal.getId();
				String data = LogicGame.getJSONGameSerie(listGameItems);

				dismissProgressDialog();

				// Send request
				showProgressDialog(true);

				// The final argument is passed as null.
				ChallengeRequest.createChallenge(HomeMultiActivity.this, handler, language, region, 
						data, userId, opponentId, null);
			}
		};

		Thread threadCreateSerie = new Thread(new Runnable() {
			@Override
			public void run() {
				listGameItems = LogicGame.getGameSerie(HomeMultiActivity.this, true);
				handlerForThread.post(runnableRequestRandomChallenge);
			}
		});
		// Shown before the database check, so the local-challenge path below dismisses it right
		// away.
		showProgressDialog(false);
		// Play an existing ready challenge with this opponent instead of creating a new one
		Challenge challenge = ChallengeDB.getChallengeReadyToPlayWithUserId(this, opponentId);
		if (challenge != null) {
			if (!LorroLioSecondsApp.prefs.getBoolean("tuto_game_already_see", false)
					&& LorroLioSecondsApp.prefs.getInt("total_run_played", 0) <= 0) {
				dismissProgressDialog();
				Intent tutoGameActivity = new Intent(this, TutoGameActivity.class);
				tutoGameActivity.putExtra("challenge", challenge);
				startActivity(tutoGameActivity);
			} else {
				dismissProgressDialog();
				Intent gameIntent = new Intent(this, GameActivity.class);
				gameIntent.putExtra("challenge", challenge);
				startActivityForResult(gameIntent, 1);
			}
		} else {
			threadCreateSerie.start();
		}
	}

	/**
	 * The ids go to the server in one request. On success they are collected into a JSON array.
	 * More than one id is deleted from the database by the array text, exactly one by its id, and
	 * an empty array deletes nothing locally. The list UI always receives the array text; for
	 * example, ["a","b"] removes two rows.
	 */
	public void requestDeleteChallenge(final String[] challengeId) {
		ChallengeHandler challengeHandler = new ChallengeHandler(this) {
			@Override
			public void taskSuccessful(int type, JSONObject data) throws JSONException {
				super.taskSuccessful(type, data);

				dismissProgressDialog();

				JSONArray jsonArray = new JSONArray();
				for (int i = 0; i < challengeId.length; i++) {
					jsonArray.put(challengeId[i]);
				}

				if (challengeId.length > 1) {
					// Delete challenge into DB
					ChallengeDB.deleteChallengeWithJSONStr(HomeMultiActivity.this, jsonArray.toString());
				} else if (challengeId.length == 1) {
					ChallengeDB.deleteChallengeWithId(HomeMultiActivity.this, challengeId[0]);
				}
				deleteChallengeUI(jsonArray.toString());
			}

			public void taskFailed() {
				super.taskFailed();
				dismissProgressDialog();
			};

			public void taskFailed(int type, JSONObject jsonError) {
				super.taskFailed(type, jsonError);
				dismissProgressDialog();
			};
		};
		showProgressDialog(true);
		String userId = userLocal.getId();
		ChallengeRequest.deleteChallengeRequest(this, challengeHandler, userId, challengeId);
	}

	/**
	 * Refuses one challenge, then removes it from the database and the list. The plain id reaches
	 * deleteChallengeUI, which falls back to a single-row delete for non-JSON text.
	 */
	public void requestRefuseChallenge(final String challengeId) {
		ChallengeHandler challengeHandler = new ChallengeHandler(this) {
			@Override
			public void taskSuccessful(int type, JSONObject data) throws JSONException {
				super.taskSuccessful(type, data);
				dismissProgressDialog();

				// Delete challenge into DB
				ChallengeDB.deleteChallengeWithId(HomeMultiActivity.this, challengeId);
				deleteChallengeUI(challengeId);
			}

			public void taskFailed() {
				super.taskFailed();
				dismissProgressDialog();
			};

			public void taskFailed(int type, JSONObject jsonError) {
				super.taskFailed(type, jsonError);
				dismissProgressDialog();
			};
		};
		showProgressDialog(true);
		String userId = userLocal.getId();
		ChallengeRequest.refuseChallengeRequest(this, challengeHandler, userId, challengeId);
	}

	/**
	 * Accepts either JSON array text or a single id. With ["x","y"], both rows are removed. Plain
	 * "x" does not parse as an array, so the JSONException branch removes row "x" directly.
	 * Nothing happens on the normal path when the list fragment is absent.
	 */
	public void deleteChallengeUI(String challengeId) {
		// Update ListView
		ListChallengeHomeFragment fragmentListChallenge = (ListChallengeHomeFragment) getSupportFragmentManager()
				.findFragmentByTag(TAG_FRAGMENT_LIST);
		try {
			if (fragmentListChallenge != null) {
				JSONArray jsonArray = new JSONArray(challengeId);
				for (int i = 0; i < jsonArray.length(); i++) {
					fragmentListChallenge.deleteRow(jsonArray.getString(i));
				}
			}
		} catch (JSONException e) {
			e.printStackTrace();
			fragmentListChallenge.deleteRow(challengeId);
		}
	}

	/**
	 * Success shows the confirmation crouton. Both failure paths only dismiss the dialog, after
	 * the base handler's own failure handling.
	 */
	public void requestRecoveryPwd(String email) {
		UserHandler userHandler = new UserHandler(this) {
			@Override
			public void taskSuccessful(int type, JSONObject data) throws JSONException {
				super.taskSuccessful(type, data);
				dismissProgressDialog();
				// Show done crouton
				showDoneCrouton(getString(R.string.confirm_new_pwd_done));
			}

			public void taskFailed() {
				super.taskFailed();
				dismissProgressDialog();
			};

			public void taskFailed(int type, JSONObject jsonError) {
				super.taskFailed(type, jsonError);
				dismissProgressDialog();
			};
		};

		showProgressDialog(true);
		UserRequest.recoverUser(this, userHandler, email);
	}

	/**
	 * Null-safe. Clearing and then dropping the list means the next challenge request builds a new
	 * series.
	 */
	private void clearListGameItems() {
		if (listGameItems != null) {
			listGameItems.clear();
			listGameItems = null;
		}
	}

	/**
	 * Uses the same tag that pseudoOrMailChallengeOnClick shows the dialog under.
	 */
	private void dismissSearchPlayerDialog() {
		SearchPseudoMailDialog searchPseudoMailDialog = (SearchPseudoMailDialog) getSupportFragmentManager()
				.findFragmentByTag("fragment_search_player");
		if (searchPseudoMailDialog != null) {
			searchPseudoMailDialog.dismiss();
		}
	}

	/**
	 * Opens the Facebook apprequests dialog addressed to userId, with a message that embeds the
	 * local username. It does this only when an open active session exists; otherwise nothing
	 * happens. The completion result is ignored.
	 */
	private void shareInvitMulti(String userId, String displayName) {
		// Share on facebook - start activity
		Session session = Session.getActiveSession();

		Bundle postParamsFacebook = new Bundle();
		postParamsFacebook.putString("to", userId);
		postParamsFacebook.putString("message",
				getString(R.string.msg_invit_friend_fb, userLocal.getUsername()));

		if (session != null && session.isOpened()) {
			WebDialog requestDialog = (new WebDialog.Builder(this, session, "apprequests",
					postParamsFacebook)).setOnCompleteListener(new WebDialog.OnCompleteListener() {

				@Override
				public void onComplete(Bundle values, FacebookException error) {
					// Nothing to do when the request completes
				}
			}).build();
			requestDialog.show();
		}
	}

	/**
	 * Phones replace the container with the connection fragment. Tablets show the connection
	 * dialog unless one is already visible. Both set the title and hide the challenge button.
	 * commitAllowingStateLoss lets this run from network callbacks after onSaveInstanceState
	 * without throwing.
	 */
	private void showConnectionFragment() {
		newChallengeFragmentIsShowing = false;

		if (!isTablet()) {
			FragmentManager fragmentManager = getSupportFragmentManager();
			FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();

			ConnectionFragment connectionFragment = (ConnectionFragment) ConnectionFragment
					.instantiate(this, ConnectionFragment.class.getName());

			fragmentTransaction.replace(R.id.fragmentContainer, connectionFragment,
					TAG_FRAGMENT_CONNECTION);
			try {
				fragmentTransaction.commitAllowingStateLoss();
			} catch (IllegalStateException e) {
				e.printStackTrace();
			}
		} else {
			// Init Fragment manager
			FragmentManager fm = getSupportFragmentManager();
			if (connectionDialog == null || !connectionDialog.isVisible()) {
				connectionDialog = new ConnexionDialog();
				connectionDialog.show(fm, TAG_FRAGMENT_CONNECTION);
			}
		}
		titleResultTextView.setText(getString(R.string.login_you_maj));

		// Modify UI
		if (btChallenge.getVisibility() != View.GONE) {
			btChallenge.setVisibility(View.GONE);
		}
	}

	/**
	 * animationFromRight picks the slide direction: true comes from updateListChallenge and false
	 * comes from the New challenge button. On tablets only the dialog appears, and the title and
	 * challenge button are left unchanged.
	 */
	private void showNewChallengeFragment(boolean animationFromRight) {
		newChallengeFragmentIsShowing = true;
		if (!isTablet()) {
			FragmentManager fragmentManager = getSupportFragmentManager();
			FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
			NewChallengeFragment listChallengeHomeFragment = (NewChallengeFragment) NewChallengeFragment
					.instantiate(this, NewChallengeFragment.class.getName());

			if (animationFromRight) {
				fragmentTransaction.setCustomAnimations(R.anim.slide_in_right,
						R.anim.slide_out_left);
			} else {
				fragmentTransaction
						.setCustomAnimations(R.anim.slide_in_left, R.anim.slide_out_right);

			}
			fragmentTransaction.replace(R.id.fragmentContainer, listChallengeHomeFragment,
					TAG_FRAGMENT_NEW_CHALLENGE);
			try {
				fragmentTransaction.commitAllowingStateLoss();
			} catch (IllegalStateException e) {
				e.printStackTrace();
			}

			titleResultTextView.setText(getString(R.string.new_challenge_maj));

			// Modify UI
			if (btChallenge.getVisibility() != View.GONE) {
				btChallenge.setVisibility(View.GONE);
			}
		} else {
			// Init Fragment manager
			FragmentManager fm = getSupportFragmentManager();
			if (newChallengeDialog == null || !newChallengeDialog.isVisible()) {
				newChallengeDialog = new NewChallengeDialog();
				newChallengeDialog.show(fm, TAG_FRAGMENT_NEW_CHALLENGE);
			}
		}
	}

	/**
	 * Used on phones and tablets alike. It also makes the challenge button visible again and
	 * closes a visible tablet new-challenge dialog, so the list becomes the only screen shown.
	 */
	private void showChallengeListFragment(boolean makeAnimation) {
		newChallengeFragmentIsShowing = false;
		FragmentManager fragmentManager = getSupportFragmentManager();
		FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();

		ListChallengeHomeFragment listChallengeHomeFragment = (ListChallengeHomeFragment) ListChallengeHomeFragment
				.instantiate(this, ListChallengeHomeFragment.class.getName());

		if (makeAnimation) {
			fragmentTransaction.setCustomAnimations(R.anim.slide_in_right, R.anim.slide_out_left);
		}
		fragmentTransaction.replace(R.id.fragmentContainer, listChallengeHomeFragment,
				TAG_FRAGMENT_LIST);
		try {
			fragmentTransaction.commitAllowingStateLoss();
		} catch (IllegalStateException e) {
			e.printStackTrace();
		}
		titleResultTextView.setText(getString(R.string.challenges_home));

		// Modify UI
		if (btChallenge.getVisibility() != View.VISIBLE) {
			btChallenge.setVisibility(View.VISIBLE);
		}

		// Close new challenge fragment
		if (newChallengeDialog != null && newChallengeDialog.isVisible()) {
			try {
				newChallengeDialog.dismiss();
			} catch (IllegalStateException e) {
				e.printStackTrace();
			}
		}
	}

	/**
	 * isDark selects the first of two fixed colours for the root layout.
	 */
	public void setBackgroundRoot(boolean isDark) {
		if (isDark) {
			rootRelativeLyaout.setBackgroundColor(Color.parseColor("#8a8b8b"));
		} else {
			rootRelativeLyaout.setBackgroundColor(Color.parseColor("#eef5f9"));
		}
	}

	/**
	 * Increments on every call, even when the bar is already showing, so each request's own
	 * dismiss is balanced.
	 */
	private void showProgressBar() {
		nbThreadUsedProgressBar++;
		if (loaderProgressBar.getVisibility() != View.VISIBLE) {
			loaderProgressBar.setVisibility(View.VISIBLE);
		}
	}

	/**
	 * The bar hides only when the last outstanding request has finished.
	 */
	private void dismissProgressBar() {
		nbThreadUsedProgressBar--;
		if (loaderProgressBar.getVisibility() != View.GONE && nbThreadUsedProgressBar == 0) {
			loaderProgressBar.setVisibility(View.GONE);
		}
	}

	/**
	 * Without an account, the connection screen is shown. With challenges stored, the list
	 * fragment is refreshed, or created if absent. With no challenges, phones switch to the
	 * new-challenge fragment, while tablets still show the list. An existing fragment is reused
	 * instead of being replaced.
	 */
	public void updateListChallenge() {
		if (userLocal != null) {
			challenges = ChallengeDB.getListChallenge(this);
			if (challenges != null && challenges.size() > 0) {
				// Show list
				titleResultTextView.setText(getString(R.string.challenges_home));
				// Get list challenge fragment
				ListChallengeHomeFragment fragmentListChallenge = (ListChallengeHomeFragment) getSupportFragmentManager()
						.findFragmentByTag(TAG_FRAGMENT_LIST);
				if (fragmentListChallenge != null) {
					fragmentListChallenge.updateListView();
				} else {
					showChallengeListFragment(true);
				}
			} else {
				if (!isTablet()) {
					// Show fragment to create new challenge
					titleResultTextView.setText(getString(R.string.new_challenge_maj));
					// Get create chal frag
					NewChallengeFragment fragmentNewChallenge = (NewChallengeFragment) getSupportFragmentManager()
							.findFragmentByTag(TAG_FRAGMENT_NEW_CHALLENGE);
					if (fragmentNewChallenge == null) {
						showNewChallengeFragment(true);
					}
				} else {
					titleResultTextView.setText(getString(R.string.challenges_home));
					// Get list challenge fragment
					ListChallengeHomeFragment fragmentListChallenge = (ListChallengeHomeFragment) getSupportFragmentManager()
							.findFragmentByTag(TAG_FRAGMENT_LIST);
					if (fragmentListChallenge != null) {
						fragmentListChallenge.updateListView();
					} else {
						showChallengeListFragment(true);
					}
				}
			}
		} else {
			titleResultTextView.setText(getString(R.string.login_you_maj));
			// Show fragment to LogIn
			ConnectionFragment fragmentConnection = (ConnectionFragment) getSupportFragmentManager()
					.findFragmentByTag(TAG_FRAGMENT_CONNECTION);
			if (fragmentConnection == null) {
				showConnectionFragment();
			}
		}
	}

	/**
	 * Shows a non-cancelable dialog only for a blacklisted account. Both buttons close this
	 * screen; the positive one also starts a contact email with fixed address and subject strings.
	 */
	private void showPopupBlacklisted() {
		if (userLocal != null && userLocal.isBlackListed()) {
			// Open dialog to inform user is blacklisted
			FragmentManager fm = getSupportFragmentManager();
			final CustomAlertDialog customAlertDialog = new CustomAlertDialog();
			customAlertDialog.setTitle(getString(R.string.title_blacklisted_dialog));
			customAlertDialog.setMsg(getString(R.string.msg_blacklisted_dialog));
			customAlertDialog.setPositiveButton(getString(R.string.contact_us));
			customAlertDialog.setNegativeButton(getString(R.string.return_str));
			customAlertDialog.setCancelable(false);
			customAlertDialog.setPositiveButtonListener(new View.OnClickListener() {
				@Override
				public void onClick(View arg0) {
					customAlertDialog.dismiss();

					finish();

					shareByMail(getString(R.string.mail_contact_blacklist),
							getString(R.string.subject_mail_blacklist), null);
				}
			});
			customAlertDialog.setNegativeButtonListener(new View.OnClickListener() {
				@Override
				public void onClick(View arg0) {
					customAlertDialog.dismiss();
					finish();
				}
			});
			try {
				customAlertDialog.show(fm, "fragment_dialog_blacklisted");
			} catch (IllegalStateException e) {
				e.printStackTrace();
			}
		}
	}

	/**
	 * A new recovery dialog is created on each call.
	 */
	public void showRecoveryPwdDialog() {
		// Show recovery pwd dialog
		FragmentManager fm = getSupportFragmentManager();
		RecoveryPwdDialog recoveryPwdDialog = new RecoveryPwdDialog();
		recoveryPwdDialog.show(fm, "fragment_recovery_pwd");
	}

	// --------------------------
	// ----- CLICK EVENTS -----
	// --------------------------

	public void sharePseudoOnClick(View v) {
		// Without an account there is no nickname yet: the user is asked to log in first.
		if (userLocal == null) {
			// The login prompt is shown as the error, and no share dialog opens.
			showErrorCrouton(getString(R.string.login_you_maj));
			return;
		}
		// Prepare share
		String shareMsgFbTitle = getString(R.string.title_share_pseudo_facebook);
		String shareMsgFbDescription = getString(R.string.title_share_pseudo_facebook);
		String shareMsgGooglePlus = getString(R.string.msg_share_pseudo_gplus,
				userLocal.getUsername());
		String shareMsgTwitter = getString(R.string.msg_share_pseudo_twitter,
				userLocal.getUsername());

		String shareSubjectMail = getString(R.string.subject_share_pseudo_mail);
		String shareMsgMail = getString(R.string.msg_share_pseudo_mail, userLocal.getUsername());
		String shareMsgSms = getString(R.string.msg_share_pseudo_sms, userLocal.getUsername());

		// Build Bundle to set information for each chanel - shared without image
		Bundle shareBundle = getShareBundle(null, shareMsgFbTitle,
				getString(R.string.fb_link), getString(R.string.fb_caption), shareMsgFbDescription,
				null, shareMsgGooglePlus, getString(R.string.fb_link), shareMsgTwitter,
				shareMsgSms, null, shareSubjectMail, shareMsgMail);

		// Init Fragment manager
		FragmentManager fm = getSupportFragmentManager();

		// Create popup share service
		SelectionShareDialog selectionShareDialog = new SelectionShareDialog(shareBundle);
		// The share dialog receives the bundle built above and handles the per-channel sharing
		// itself.
		selectionShareDialog.show(fm, "fragment_share_selection_dialog");
	}

	/**
	 * An open Facebook session goes straight to the /me request; otherwise a session is opened
	 * with login UI first. Once a user is returned, a one-time bonus of 10 credits is granted and
	 * a Facebook account is created from the username and id, with no email. Without a network
	 * connection, a generic error is shown.
	 */
	public void facebookLogInOnClick(View v) {
		SoundManager.playClicSound();

		// Test network connection
		if (HttpRequestTask.checkConn(this)) {
			Session session = Session.getActiveSession();
			if (session != null && session.isOpened()) {
				// Get user information
				Request.executeMeRequestAsync(session, new Request.GraphUserCallback() {
					@Override
					public void onCompleted(GraphUser user, Response response) {
						if (user != null) {
							// Test if bonus free chronos already done
							if (!LorroLioSecondsApp.prefs.getBoolean(
									"chronos_fb_already_done", false)) {
								// The flag is committed before the credits are added, and both /me
								// callbacks check it, so the bonus is granted only while the
								// preference is unset.
								LorroLioSecondsApp.editor.putBoolean(
										"chronos_fb_already_done", true).commit();
								// Add credit chronos
								FreeCreditsManager.addCredit(10);

								// Show done crouton
								showDoneCrouton(getString(R.string.facebook_bonus_chronos_confirmation));
							}
							// Creat user
							String id = user.getId();
							String username = user.getUsername();
							createThirdUser(UserLocal.TYPE_FACEBOOK, username, null, id);
						}
					}
				});
			} else {
				Session.openActiveSession(this, true, new Session.StatusCallback() {
					// callback when session changes state
					@Override
					public void call(Session session, SessionState state, Exception exception) {
						// The status callback can fire for several state changes; only an opened
						// session triggers the /me request.
						if (session.isOpened()) {
							// make request to the /me API
							Request.executeMeRequestAsync(session, new Request.GraphUserCallback() {

								@Override
								public void onCompleted(GraphUser user, Response response) {
									if (user != null) {
										// Test if bonus free chronos already
										// done
										if (!LorroLioSecondsApp.prefs.getBoolean(
												"chronos_fb_already_done", false)) {
											LorroLioSecondsApp.editor.putBoolean(
													"chronos_fb_already_done", true)
													.commit();
											// Add credit chronos
											FreeCreditsManager.addCredit(10);

											// Show done crouton
											showDoneCrouton(getString(R.string.facebook_bonus_chronos_confirmation));
										}
										// Creat user
										String id = user.getId();
										String username = user.getUsername();
										createThirdUser(UserLocal.TYPE_FACEBOOK, username, null, id);
									}
								}
							});
						}
					}
				});
			}
		} else {
			ErrorManager.showGenericError(this);
		}
	}

	/**
	 * An existing Twitter login supplies the stored name as the nickname and "@" plus that name as
	 * the Twitter id. Otherwise only the Twitter sign-in starts, and no account is created here.
	 */
	public void twitterLogInOnClick(View v) {
		SoundManager.playClicSound();

		// Test network connection
		if (HttpRequestTask.checkConn(this)) {
			if (isTwitterLoggedInAlready()) {
				final String userName = LorroLioSecondsApp.prefs.getString(
						"name_twitter_user", "");

				createThirdUser(UserLocal.TYPE_TWITTER, userName, null, "@" + userName);
			} else {
				// Need to login on twitter
				twitterSignin();
			}
		} else {
			ErrorManager.showGenericError(this);
		}
	}

	public void gPlusLogInOnClick(View v) {
		SoundManager.playClicSound();

		// Test network connection
		if (HttpRequestTask.checkConn(this)) {
			// Need to log user on google +
			if (!isSignedIn()) {
				// The flag lets onSignInSucceeded finish account creation once the sign-in
				// completes.
				isgPlusLogIn = true;
				// Need to login on gplus
				beginUserInitiatedSignIn();
			} else {
				String id = null;
				String username = null;
				// The person id, an optional display name (null when absent) and the account name
				// as the email are sent to createThirdUser.
				id = getPlusClient().getCurrentPerson().getId();
				if (getPlusClient().getCurrentPerson().hasDisplayName()) {
					username = getPlusClient().getCurrentPerson().getDisplayName();
				}
				String email = getPlusClient().getAccountName();
				// Creat user
				createThirdUser(UserLocal.TYPE_GOOGLE_PLUS, username, email, id);

				isgPlusLogIn = false;
			}
			isgPlusLogIn = true;
		} else {
			ErrorManager.showGenericError(this);
		}
	}

	public void logInOnClick(View v) {
		SoundManager.playClicSound();
		FragmentManager fm = getSupportFragmentManager();
		LogInDialog logInDialog = new LogInDialog();
		logInDialog.show(fm, "fragment_login");
	}

	public void signInOnClick(View v) {
		SoundManager.playClicSound();
		// Show signin Dialog
		FragmentManager fm = getSupportFragmentManager();
		SignInDialog signinDialog = new SignInDialog();
		// Pre-fills the email only when it is non-blank. It is then reset, so the pre-fill happens
		// once.
		if (saveEmail != null && saveEmail.trim().length() > 0) {
			signinDialog.setEmail(saveEmail);
		}
		signinDialog.show(fm, "fragment_signin");
		saveEmail = "";
	}

	public void anonymousOnClick(View v) {
		SoundManager.playClicSound();
		// Anonymous creation sends only the type, with every identity field set to null.
		createUser(UserLocal.TYPE_ANONYMOUS, null, null, null, null, null, null);
	}

	public void newChallengeOnClick(View v) {
		SoundManager.playClicSound();
		// Show fragment new challenge
		showNewChallengeFragment(false);
		// The return value is ignored here; trainingOnClick uses it.
		showIncitationChronos();
	}

	public void randomChallengeOnClick(View v) {
		SoundManager.playClicSound();

		// Launch activity to select level
		if (isTablet()) {
			FragmentManager fm = getSupportFragmentManager();
			LevelSelectionDialog levelSelectionDialog = new LevelSelectionDialog();
			levelSelectionDialog.show(fm, "fragment_level_selection");
		} else {
			// Start activity for result
			Intent selectRandomLevelIntent = new Intent(this, SelectRandomLevelActivity.class);
			startActivityForResult(selectRandomLevelIntent, 2);
		}
	}

	public void pseudoOrMailChallengeOnClick(View v) {
		SoundManager.playClicSound();
		// Show dialog to search user
		FragmentManager fm = getSupportFragmentManager();
		SearchPseudoMailDialog searchPseudoMailDialog = new SearchPseudoMailDialog();
		searchPseudoMailDialog.show(fm, "fragment_search_player");
	}

	public void facebookChallengeOnClick(View v) {
		SoundManager.playClicSound();
		Intent challengeFriendIntent = new Intent(this, ChallengeFriendsActivity.class);
		// The value 1 is passed for the Facebook button and 2 for the Google+ button.
		challengeFriendIntent.putExtra("type_challenge_list", 1);
		startActivity(challengeFriendIntent);
	}

	public void twitterChallengeOnClick(View v) {
		SoundManager.playClicSound();
		// Posts the same Twitter message that sharePseudoOnClick prepares, built from the local
		// username.
		shareOnTwitter(getString(R.string.msg_share_pseudo_twitter, userLocal.getUsername()));
	}

	public void googlePlusChallengeOnClick(View v) {
		SoundManager.playClicSound();
		Intent challengeFriendIntent = new Intent(this, ChallengeFriendsActivity.class);
		challengeFriendIntent.putExtra("type_challenge_list", 2);
		startActivity(challengeFriendIntent);
	}

	public void deleteAllFinishChallengeOnClick(View v) {
		// Show popup to confirm to delete all finish challenge
		FragmentManager fm = getSupportFragmentManager();
		// After confirmation, the ids of every finished challenge in the list fragment are sent in
		// one delete request. Nothing is sent if the fragment is absent; an empty finished list
		// sends an empty id array.
		final CustomAlertDialog customAlertDialog = new CustomAlertDialog();
		customAlertDialog.setTitle(getString(R.string.confirmation));
		customAlertDialog.setMsg(getString(R.string.confirm_supp_finished_challenge));
		customAlertDialog.setPositiveButton(getString(R.string.yes));
		customAlertDialog.setNegativeButton(getString(R.string.no));
		customAlertDialog.setPositiveButtonListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				customAlertDialog.dismiss();
				// Get list challenge fragment
				ListChallengeHomeFragment fragmentListChallenge = (ListChallengeHomeFragment) getSupportFragmentManager()
						.findFragmentByTag(TAG_FRAGMENT_LIST);
				if (fragmentListChallenge != null) {
					ArrayList<Challenge> listChallengeFinished = fragmentListChallenge
							.getListChallengeFinished();
					String[] challengeIdArray = new String[listChallengeFinished.size()];
					for (int i = 0; i < listChallengeFinished.size(); i++) {
						challengeIdArray[i] = listChallengeFinished.get(i).getId();
					}
					requestDeleteChallenge(challengeIdArray);
				}
			}
		});
		customAlertDialog.setNegativeButtonListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				customAlertDialog.dismiss();
			}
		});
		try {
			customAlertDialog.show(fm, "fragment_dialog_confimr_delete_all_challenge");
		} catch (IllegalStateException e) {
			e.printStackTrace();
		}
	}

	public void trainingOnClick(View v) {
		// Show game act
		if (!showIncitationChronos()) {
			if (!LorroLioSecondsApp.prefs.getBoolean("tuto_game_already_see", false)
					&& LorroLioSecondsApp.prefs.getInt("total_run_played", 0) <= 0) {
				Intent tutoGameActivity = new Intent(this, TutoGameActivity.class);
				startActivity(tutoGameActivity);
			} else {
				Intent gameActivity = new Intent(this, GameActivity.class);
				startActivity(gameActivity);
			}
		}
	}

	/**
	 * Request 1 is a game result: a chosen avatar is sent to the server through a plain
	 * UserHandler and saved locally, or updateList triggers a refetch. Request 2 maps level
	 * results to coupler scores: 1 gives 10, 2 gives 30, 3 gives 50, and 4 adjusts the last
	 * challenge score.
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (requestCode == 1) {
			if (resultCode == RESULT_OK) {
				if (data.getExtras().containsKey("avatarIdSelected")) {
					int avartIdSelected = data.getIntExtra("avatarIdSelected", 0);

					// A fresh local copy is updated; this shadows the field, which is left
					// unchanged.
					UserLocal userLocal = UserLocal.restore(this);
					if (userLocal != null) {
						userLocal.update(this, new UserHandler(this), null, null, null, null, null,
								null, 0, avartIdSelected);

						userLocal.saveLocal(this);
					}
				} else if (data.getExtras().containsKey("updateList")) {
					if (data.getBooleanExtra("updateList", false)) {
						requestGetListChallenges();
					}
				}
			}
		}
		if (requestCode == 2) {
			if (resultCode == 1) {
				requestRandomChallenge(10);
			} else if (resultCode == 2) {
				requestRandomChallenge(30);
			} else if (resultCode == 3) {
				requestRandomChallenge(50);
			} else if (resultCode == 4) {
				// A win or draw raises the score by 5 and a loss lowers it by 5, with 0 as the
				// floor. Example: 15 after a win gives 20, while 3 after a loss gives -2, which is
				// clamped to 0.
				int couplerScore = LorroLioSecondsApp.prefs.getInt("score_last_defi", 15);
				int stateLastDefi = LorroLioSecondsApp.prefs.getInt("state_last_defi", 0);
				if (stateLastDefi == Constants.STATE_DEFI_WIN
						|| stateLastDefi == Constants.STATE_DEFI_DRAW) {
					couplerScore += 5;
				} else if (stateLastDefi == Constants.STATE_DEFI_LOSE) {
					couplerScore -= 5;
				}
				if (couplerScore < 0) {
					couplerScore = 0;
				}
				requestRandomChallenge(couplerScore);
			}
		}

	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {

		if (keyCode == KeyEvent.KEYCODE_BACK) {
			// Test if create challenge fragment or popup on front
			if (newChallengeFragmentIsShowing && challenges != null && challenges.size() > 0) {
				showChallengeListFragment(true);
				return true;
			}
		}

		return super.onKeyDown(keyCode, event);
	}

	@Override
	protected void onResume() {

		super.onResume();

		// The account is re-read each time the screen returns. With an account, the list is
		// refreshed, blacklisting is checked and the credit bonus check runs; without one, the
		// connection screen is shown.
		userLocal = UserLocal.restore(this);

		if (userLocal != null) {
			updateListChallenge();

			showPopupBlacklisted();

			FreeCreditsManager.bonusCreditLotOfGame(this);
		} else {
			showConnectionFragment();
		}
	}

	@Override
	protected String getActivityName() {
		return TAG;
	}

	@Override
	protected void initPricePack() {
	}

	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
		// Rebuild the layout on tablets
		if (isTablet()) {
			// Destroy ads
			detachAdView();
			destroyAd();

			try {
				getSupportFragmentManager().popBackStack(null, FragmentManager.POP_BACK_STACK_INCLUSIVE);
			} catch (IllegalStateException e) {
				e.printStackTrace();
			}
			setContentView(R.layout.activity_home_multi);
			loadUI();
			userLocal = UserLocal.restore(this);
			if (userLocal != null) {
				showChallengeListFragment(false);
			} else {
				showConnectionFragment();
			}
			initAds();
		}
	}

	@Override
	public void onSignInSucceeded() {
		super.onSignInSucceeded();
		// Only a sign-in started from the Google+ button creates an account here. The flag is then
		// cleared, so later sign-ins do nothing.
		if (isgPlusLogIn) {
			String id = null;
			String username = null;
			id = getPlusClient().getCurrentPerson().getId();
			if (getPlusClient().getCurrentPerson().hasDisplayName()) {
				username = getPlusClient().getCurrentPerson().getDisplayName();
			}
			String email = getPlusClient().getAccountName();
			// Creat user
			createThirdUser(UserLocal.TYPE_GOOGLE_PLUS, username, email, id);

			isgPlusLogIn = false;
		}
	}

	@Override
	public void onSignInFailed() {
		super.onSignInFailed();
		// Clearing the flag stops a later sign-in success from creating an account that was never
		// asked for.
		isgPlusLogIn = false;
	}
}
