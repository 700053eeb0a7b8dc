/*
 * Shows three tabs in one list: a Facebook friends score ranking, achievement groups, and local
 * play statistics. onCreate restores the last tab from preferences, builds the achievement and
 * statistics adapters, and calls loadUI, which starts the ranking fetch when a Facebook session is
 * already open. The fetch first posts the local best score, then downloads the app's score list
 * and hands it to runnableSetAdapterRanking through the shared handler. The three tab click
 * methods swap the list adapter and save the chosen tab so it comes back on the next launch.
 * Tapping a ranked friend opens a Facebook request dialog, and searchUserAndPlay and
 * requestCreateChallenge turn a Facebook id into a challenge returned to the caller.
 */
package com.lorrolio.seconds.app;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.FragmentManager;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.FacebookException;
import com.facebook.FacebookRequestError;
import com.facebook.HttpMethod;
import com.facebook.Request;
import com.facebook.RequestAsyncTask;
import com.facebook.Response;
import com.facebook.Session;
import com.facebook.SessionState;
import com.facebook.widget.WebDialog;
import com.lorrolio.seconds.app.adapter.AchievementAdapter;
import com.lorrolio.seconds.app.adapter.BestScoreAdapter;
import com.lorrolio.seconds.app.adapter.RankingFbAdapter;
import com.lorrolio.seconds.app.constants.Constants;
import com.lorrolio.seconds.app.database.ChallengeDB;
import com.lorrolio.seconds.app.database.UserDB;
import com.lorrolio.seconds.app.dialogs.SelectionShareDialog;
import com.lorrolio.seconds.app.freecredit.FreeCreditsManager;
import com.lorrolio.seconds.app.helpers.FacebookHelper;
import com.lorrolio.seconds.app.manager.AchievementsManager;
import com.lorrolio.seconds.app.manager.SoundManager;
import com.lorrolio.seconds.app.model.BestScore;
import com.lorrolio.seconds.app.model.Challenge;
import com.lorrolio.seconds.app.model.FbUser;
import com.lorrolio.seconds.app.model.GameItem;
import com.lorrolio.seconds.app.model.LogicGame;
import com.lorrolio.seconds.app.model.User;
import com.lorrolio.seconds.app.model.UserLocal;
import com.lorrolio.seconds.app.utils.Logger;
import com.lorrolio.seconds.app.utils.ScorePercentUser;
import com.lorrolio.seconds.app.webservice.ChallengeHandler;
import com.lorrolio.seconds.app.webservice.ChallengeRequest;
import com.lorrolio.seconds.app.webservice.HttpRequestTask;
import com.lorrolio.seconds.app.webservice.UserHandler;
import com.lorrolio.seconds.app.webservice.UserRequest;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class RankingAchievementsActivity extends ParentActivity {

	private static final String TAG = "Ranking FB";

	/**
	 * Tab codes; currentTab holds one of them, and the same int is stored under
	 * "current_tab_ranking_achievement" so the tab survives restarts.
	 */
	private static final int RANKING = 1;
	private static final int ACHIEVEMENT = 2;
	private static final int STATS = 3;

	/**
	 * Set by connectFbOnClick when it has to open a Facebook session first; statusCallback reads
	 * it to resume the connect flow once the session opens.
	 */
	private boolean isLoggerBeforeGetRanking = false;

	private UserLocal userLocal;

	// view main
	private RelativeLayout rootLayout;
	private TextView connectFacebookTextView;
	private TextView bonusJokerTextView;
	private ListView listView;
	private ProgressBar loaderProgressBar;
	private Button connectButton;

	private Button invitFriendButton;

	/**
	 * Friends ranking parsed from the scores response, in response order, with a placeholder entry
	 * appended last; null until the first successful fetch.
	 */
	private ArrayList<FbUser> listUserRanking = null;
	/**
	 * Created in onCreate, so runnables posted to it run on the thread that created the activity.
	 */
	private Handler handler = null;
	/**
	 * Stays null until ranking data arrives; rankingFbOnClick shows the loader while it is null.
	 */
	private RankingFbAdapter rankingFbAdapter = null;
	private AchievementAdapter achievementAdapter = null;

	/**
	 * Static "me" row shown while not connected to Facebook, filled in loadUI with rank 1 and the
	 * local best score.
	 */
	private RelativeLayout cellUser = null;

	/**
	 * True when the launching intent asked for the friend invite dialog; runnableSetAdapterRanking
	 * opens it once the ranking has loaded.
	 */
	private boolean launchInvitFriend = false;

	private int currentTab = RANKING;

	private Button rankingFbButton;

	private Button achievementsButton;

	private Button statsButton;

	private ImageButton logoutFbImageButton;

	private RelativeLayout shareFbRelativeLayout;
	private Button shareButton;
	private BestScoreAdapter bestScoreAdapter;
	private ArrayList<BestScore> listBestScore = null;

	/**
	 * Question series built off the main thread in requestCreateChallenge and released by
	 * clearListGameItems once the challenge request ends.
	 */
	private ArrayList<GameItem> listGameItems;

	private ImageButton playServiceImageButton;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		getWindow().setBackgroundDrawable(null);
		setContentView(R.layout.activity_ranking_achievements);

		handler = new Handler();

		// Restored before loadUI so the ranking callbacks and the tab branch below see the saved
		// tab; RANKING is the default.
		currentTab = LorroLioSecondsApp.prefs.getInt("current_tab_ranking_achievement", currentTab);

		loadUI();

		AchievementsManager acManager = new AchievementsManager(this);
		// Built after loadUI and before any tab method runs, because achievementsOnClick sets this
		// adapter on the list.
		achievementAdapter = new AchievementAdapter(this, R.layout.item_achievement_group, acManager.getListAchievementGroup());

		// Only the exact value "fb_invite_friends" (case ignored) triggers the invite dialog; the
		// flag is read later when ranking data arrives.
		if (getIntent().getExtras() != null && getIntent().getExtras().containsKey("launch_dialog") 
				&& getIntent().getStringExtra("launch_dialog").equalsIgnoreCase("fb_invite_friends")) {
			launchInvitFriend = true;
		}

		// Must run before statsOnClick below, which sets bestScoreAdapter on the list.
		initListBestScore();

		// The "showAchievement" extra wins over the saved tab. For RANKING no method is called
		// because loadUI has already set up the ranking view.
		if (getIntent().getExtras() != null && getIntent().getExtras().containsKey("showAchievement")) {
			achievementsOnClick(null);
		} else {
			if (currentTab == ACHIEVEMENT) {
				achievementsOnClick(null);
			} else if (currentTab == STATS) {
				statsOnClick(null);
			}
		}

		initAds();
	}

	

	@SuppressWarnings("deprecation")
	private void loadUI() {
		rootLayout = (RelativeLayout) findViewById(R.id.rootLayout);
		listView = (ListView) findViewById(R.id.rankFbListView);
		TextView titleResultTextView = (TextView) findViewById(R.id.titleResultTextView);
		connectFacebookTextView = (TextView) findViewById(R.id.connectFacebookTextView);
		bonusJokerTextView = (TextView) findViewById(R.id.bonusJokerTextView);
		loaderProgressBar = (ProgressBar) findViewById(R.id.loaderProgressBar);
		connectButton = (Button) findViewById(R.id.connectButton);
		rankingFbButton = (Button) findViewById(R.id.rankingFbButton);
		achievementsButton = (Button) findViewById(R.id.achievementsButton);
		logoutFbImageButton = (ImageButton) findViewById(R.id.logoutFbImageButton);
		statsButton = (Button) findViewById(R.id.statsButton);
		shareFbRelativeLayout = (RelativeLayout) findViewById(R.id.shareFbRelativeLayout);
		shareButton = (Button) findViewById(R.id.shareButton);
		invitFriendButton = (Button) findViewById(R.id.invitFriendButton);
		playServiceImageButton = (ImageButton) findViewById(R.id.playServiceImageButton);

		// The share panel is optional in some layouts, hence the null check; it is hidden until
		// the stats tab is chosen.
		if (shareFbRelativeLayout != null) {
			shareFbRelativeLayout.setVisibility(View.GONE);
		}


		// list item
		cellUser = (RelativeLayout) findViewById(R.id.cellUser);
		TextView rankTextView = (TextView) findViewById(R.id.rankTextView);
		TextView nameFriendTextView = (TextView) findViewById(R.id.nameFriendTextView);
		TextView scoreTextView = (TextView) findViewById(R.id.scoreTextView);
		ImageView separatedView = (ImageView) findViewById(R.id.separatedView);
		ImageView photoImageView = (ImageView) findViewById(R.id.photoImageView);
		Button challengeButton = (Button) findViewById(R.id.challengeButton);
		// The "me" row reuses the friend cell layout, so the separator and challenge button are
		// hidden and the button's width is zeroed.
		separatedView.setVisibility(View.INVISIBLE);
		challengeButton.setVisibility(View.INVISIBLE);
		challengeButton.setWidth(0);
		rankTextView.setText("1");
		nameFriendTextView.setText(getString(R.string.me));
		scoreTextView.setText(String.valueOf(LorroLioSecondsApp.prefs.getInt("best_score", 0)));
		photoImageView.setImageResource(R.drawable.placeholder_photo_fb);

		rankTextView.setTypeface(bryantBold);
		nameFriendTextView.setTypeface(bryantBold);
		scoreTextView.setTypeface(bryantBold);
		titleResultTextView.setTypeface(bryantBold);
		rankingFbButton.setTypeface(bryantBold);
		achievementsButton.setTypeface(bryantBold);
		connectFacebookTextView.setTypeface(bryantBold);
		bonusJokerTextView.setTypeface(bryantBold);
		connectButton.setTypeface(bryantBold);
		statsButton.setTypeface(bryantBold);
		shareButton.setTypeface(bryantBold);

		if (invitFriendButton != null)
			invitFriendButton.setTypeface(bryantBold);

		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parentView, View childView, final int position, long id) {

				// Only the ranking tab reacts to taps; achievement and statistics rows ignore
				// them.
				if (currentTab == RANKING) {

					// Falls back to "" when no Facebook id is stored, which matches no friend, so
					// every friend row stays tappable.
					String myId = LorroLioSecondsApp.prefs.getString("facebook_user_id", "");

					// Position 0 is the header spacer, so a row at position p is listUserRanking[p
					// - 1]. The placeholder sits last at index size-1, which is position size, so
					// excluding that position skips it. Example: 3 friends plus the placeholder
					// give size 4, friends at positions 1 to 3, and the placeholder at 4 is
					// refused. The user's own row is skipped too.
					if (listUserRanking != null && position != listUserRanking.size()
							&& position - 1 >= 0 && position - 1 < listUserRanking.size()
							&& !myId.equals(listUserRanking.get(position - 1).getId())) {
						String idFbUser = listUserRanking.get(position - 1).getId();
						Session fbSession = Session.getActiveSession();
						Bundle postParamsFacebook = new Bundle();
						postParamsFacebook.putString("to", idFbUser);
						postParamsFacebook.putString("message", getString(R.string.msg_invit_facebook));
						// The dialog is shown only with an open session; without one the tap does
						// nothing.
						if (fbSession != null && fbSession.isOpened()) {
							// Showing Dialog
							WebDialog requestDialog = (new WebDialog.Builder(
									RankingAchievementsActivity.this, fbSession, "apprequests", postParamsFacebook))
									.setOnCompleteListener(new WebDialog.OnCompleteListener() {
										@Override
										public void onComplete(Bundle values, FacebookException error) {

										}
									})
									.build();
							requestDialog.show();
						}
					}

				}

			}
		});

		// add empty view in footer and header
		View v = View.inflate(this, R.layout.item_empty_header, null);
		// Spacers added here make runnableSetAdapterRanking skip its own header and footer, since
		// it checks getHeaderViewsCount first.
		try {
			// addHeaderView can throw IllegalStateException on older Android once an adapter is
			// set, which is why both calls are wrapped.
			listView.addHeaderView(v);
			listView.addFooterView(View.inflate(this, R.layout.item_empty_header, null));
		} catch (IllegalStateException e) {
			e.printStackTrace();
		} catch (NullPointerException e) {
			e.printStackTrace();
		}


		// With an open session the connect prompt is hidden and the score post plus ranking fetch
		// start; otherwise the prompt is shown and nothing is requested.
		Session fbSession = Session.getActiveSession();
		if (fbSession != null && fbSession.isOpened()) {
			loaderProgressBar.setVisibility(View.VISIBLE);
			dismissConnectFb();
			launchRequestRanking();
		} else {
			showConnectFb();
		}

		// set game icon
		updateGameServiceIcon(LorroLioSecondsApp.prefs.getBoolean("game_service_connected", false));
	}

	/**
	 * Runs on the handler's thread once ranking data is parsed. It grants the one-time Facebook
	 * bonus, reports ranking figures, builds the ranking adapter, and opens a pending invite
	 * dialog.
	 */
	Runnable runnableSetAdapterRanking = new Runnable() {
		public void run() {

			// The bonus is paid at most once: the flag is written before adding the 5 credits, and
			// it is never paid if a joker was bought. showConnectFb shows the bonus text under the
			// same condition.
			if (!LorroLioSecondsApp.prefs.getBoolean("facebook_incentive_done", false) && !LorroLioSecondsApp.prefs.getBoolean("joker_bought", false)) {
				LorroLioSecondsApp.editor.putBoolean("facebook_incentive_done", true).commit();
				FreeCreditsManager.addCredit(5);
			}


			// Looked up again because onConfigurationChanged can replace the layout while a
			// request is in flight.
			loaderProgressBar = (ProgressBar) findViewById(R.id.loaderProgressBar);
			loaderProgressBar.setVisibility(View.GONE);
			// Size is at least 1 whenever parsing succeeded, because the placeholder is always
			// appended.
			if (listUserRanking != null && listUserRanking.size() > 0) {

				// Entry 0 is the first entry of the response; the score is sent as the maximum.
				sendIntegerAppInfoCapptain("fb_max_ranking", listUserRanking.get(0).getScore());
				// The count includes the placeholder entry.
				sendIntegerAppInfoCapptain("fb_total_ranking", listUserRanking.size());



				String myFbId = LorroLioSecondsApp.prefs.getString("facebook_user_id", "");
				// Counts entries up to and including the user's own, giving a 1-based rank:
				// matching the third entry sends 3. If the id is not found, no rank is sent.
				int myRanking = 0;

				for (FbUser fbUserItem : listUserRanking) {

					++myRanking;

					if (fbUserItem.getId().equalsIgnoreCase(myFbId)) {
						sendIntegerAppInfoCapptain("fb_ranking", myRanking);
						break;
					}

				}

				// add empty view in footer an header
				View v = View.inflate(RankingAchievementsActivity.this, R.layout.item_empty_header, null);
				// A header and footer are added here only if loadUI has not already added them.
				try {
					if (listView.getHeaderViewsCount() == 0) {
						listView.addHeaderView(v);
						listView.addFooterView(View.inflate(RankingAchievementsActivity.this, R.layout.item_empty_header, null));
					}
				} catch (IllegalStateException e) {
					e.printStackTrace();
				} catch (NullPointerException e) {
					e.printStackTrace();
				}

				// The adapter is always built, but it is attached only if the ranking tab is
				// showing; rankingFbOnClick attaches it later otherwise.
				rankingFbAdapter = new RankingFbAdapter(RankingAchievementsActivity.this, R.layout.item_rank_fb, listUserRanking);

				if (currentTab == RANKING) {
					listView.setAdapter(rankingFbAdapter);
					if (invitFriendButton != null) {
						invitFriendButton.setVisibility(View.VISIBLE);
					}
				}

			} else {
				// Empty or null data on the ranking tab shows the error message instead of a list.
				if (currentTab == RANKING) {
					TextView errorMsgTextView = (TextView) findViewById(R.id.errorMsgTextView);
					errorMsgTextView.setVisibility(View.VISIBLE);
				}
			}
			// invite dialog requested by the launching intent
			if (launchInvitFriend) {
				invitFriendOnClick(null);
			}
		}
	};

	/**
	 * Hides the connect prompt, "me" row and bonus text and shows the logout button; the tab
	 * methods call it to clear the prompt, and achievementsOnClick and statsOnClick then hide
	 * logout again.
	 */
	private void dismissConnectFb() {
		connectFacebookTextView.setVisibility(View.GONE);
		cellUser.setVisibility(View.GONE);
		bonusJokerTextView.setVisibility(View.GONE);
		connectButton.setVisibility(View.GONE);
		logoutFbImageButton.setVisibility(View.VISIBLE);
	}

	/**
	 * Reverse of dismissConnectFb. The bonus text appears only while the one-time Facebook bonus
	 * is still available.
	 */
	private void showConnectFb() {
		connectFacebookTextView.setVisibility(View.VISIBLE);
		cellUser.setVisibility(View.VISIBLE);
		connectButton.setVisibility(View.VISIBLE);
		logoutFbImageButton.setVisibility(View.GONE);
		if (!LorroLioSecondsApp.prefs.getBoolean("facebook_incentive_done", false) && !LorroLioSecondsApp.prefs.getBoolean("joker_bought", false)) {
			bonusJokerTextView.setVisibility(View.VISIBLE);
		} else {
			bonusJokerTextView.setVisibility(View.GONE);
		}
	}

	/**
	 * Registered by Session.openActiveSession in connectFbOnClick and removed in onDestroy.
	 */
	private Session.StatusCallback statusCallback = new Session.StatusCallback() {
		@Override
		public void call(Session session, SessionState state, Exception exception) {
			if (state.isOpened()) {
				// The flag is cleared before re-entering connectFbOnClick so later state changes
				// on the open session do not restart the flow.
				if (isLoggerBeforeGetRanking) {
					isLoggerBeforeGetRanking = false;
					connectFbOnClick(null);
				}
			}
		}
	};

	/**
	 * Two chained Facebook requests: FacebookHelper.sendScore posts the stored best score, and
	 * only if that succeeds are the app's scores fetched. Any error on the first request shows an
	 * error message and returns to the connect prompt.
	 */
	private void launchRequestRanking() {

		Request.Callback callback = new Request.Callback() {
			public void onCompleted(Response response) {
				FacebookRequestError error = null;
				// A null response is treated as success here, so the ranking fetch still runs.
				if (response != null) {
					error = response.getError();
				}
				if (error == null) {

					Session session = Session.getActiveSession();
					if (session != null && session.isOpened()) {

						Request.Callback rankingCallback = new Request.Callback() {
							public void onCompleted(Response response) {
								JSONObject jsonInnerOb;
								try {
									FacebookRequestError error = response.getError();
									if (error == null) {

										// A fresh list replaces the old one, so a repeat fetch
										// never mixes in stale entries.
										listUserRanking = new ArrayList<FbUser>();
										jsonInnerOb = response.getGraphObject().getInnerJSONObject();

										JSONArray jsonArray = jsonInnerOb.getJSONArray("data");
										for (int i = 0; i < jsonArray.length(); i++) {

											String name = null, id = null;
											int score = 0;
											JSONObject root = jsonArray.getJSONObject(i);
											// Missing fields stay as defaults: score 0, name and
											// id null. Rank is the 1-based position in the
											// response, so the third entry gets rank 3.
											if (!root.isNull("score")) {
												score = root.getInt("score");
											}

											if (!root.isNull("user")) {
												if (!root.getJSONObject("user").isNull("name")) {
													name = root.getJSONObject("user").getString("name");
												}
												if (!root.getJSONObject("user").isNull("id")) {
													id = root.getJSONObject("user").getString("id");
												}
											}

											FbUser fbUser = new FbUser(name, id, i + 1, score);
											listUserRanking.add(fbUser);

										}

										// add placeholder
										listUserRanking.add(new FbUser("94SecondesFooter", "-1", 0, 0));

										// Posted rather than called directly, so adapter and view
										// work runs on the handler's thread.
										handler.post(runnableSetAdapterRanking);
									} else {
										showErrorCrouton(getString(R.string.error_connexion_top_fb));
										loaderProgressBar.setVisibility(View.GONE);
										showConnectFb();
									}

								} catch (JSONException e) {
									e.printStackTrace();
								}
							}

						};
						// Path is the app id followed by "/scores"; the whole response array
						// becomes the ranking.
						Request request = new Request(session, Constants.FACEBOOK_APP_ID + "/scores", null, HttpMethod.GET, rankingCallback);
						RequestAsyncTask task = new RequestAsyncTask(request);
						task.execute();

						// Provided by the parent activity; it runs alongside the scores fetch and
						// does not wait for it.
						storeIdFacebookUser();
					}
				} else {
					showErrorCrouton(getString(R.string.error_connexion_top_fb));
					loaderProgressBar.setVisibility(View.GONE);
					showConnectFb();
				}
			}
		};

		int bestScore = LorroLioSecondsApp.prefs.getInt("best_score", 0);
		FacebookHelper.sendScore(this, bestScore, callback);

	}

	/**
	 * Builds the statistics rows from preferences and the challenge database in a fixed display
	 * order: best score, fastest answer, runs, total, average, best combo, best series, then
	 * challenges won, drawn and lost. The adapter holds this list and is attached by statsOnClick.
	 */
	private void initListBestScore() {
		listBestScore = new ArrayList<BestScore>();
		String title; 
		String desc;
		String score;

		//			---------------
		//			Meilleur score
		title = getString(R.string.best_score);

		int bestScoreTotal = LorroLioSecondsApp.prefs.getInt("best_score", 0);	
		desc = null;
		// A zero best score gets no description. Otherwise it shows the "better than X%" line, or,
		// when that percent is 0, how long ago it was set, provided a timestamp was stored.
		if (bestScoreTotal != 0) {
			long timestamp = LorroLioSecondsApp.prefs.getLong("best_score_timestamp", 0);

			if (ScorePercentUser.getPercentBestScoreUser(bestScoreTotal) == 0) {
				if (timestamp != 0) {
					desc =	getTimeAgo(timestamp);
				}
			} else {
				desc =	getString(R.string.better_than_percent_player, String.valueOf(ScorePercentUser.getPercentBestScoreUser(bestScoreTotal)));
			}

		} 
		score = String.valueOf(bestScoreTotal);
		BestScore bestScore = new BestScore (title, desc, score);

		listBestScore.add(bestScore);

		//			--------------------
		//			Réponse la plus rapide
		title = getString(R.string.fatest_answer);

		desc = null;
		long timeFastestAnswer = LorroLioSecondsApp.prefs.getLong("fastest_answer_time", 0);	
		if (timeFastestAnswer != 0) {
			long timestamp = LorroLioSecondsApp.prefs.getLong("fastest_answer_time_timestamp", 0);
			desc = getTimeAgo(timestamp);
		} 
		// Milliseconds to seconds rounded to one decimal: 1234 ms gives 12.34 tenths, rounded to
		// 12, then 1.2.
		double roundTimeFastestAnswer = Math.round(timeFastestAnswer / 1000.0 * 10.0) / 10.0;
		score = String.format(getString(R.string.x_sec), roundTimeFastestAnswer);
		BestScore bestScore1 = new BestScore (title, desc, score);

		listBestScore.add(bestScore1);

		//			--------
		//			Nb Runs
		title = getString(R.string.nb_run);

		int nbRun = LorroLioSecondsApp.prefs.getInt("total_run_played", 0);			
		desc = null;
		score = String.valueOf(nbRun);
		BestScore bestScore2 = new BestScore (title, desc, score);

		listBestScore.add(bestScore2);

		//			---------------
		//			Total des scores
		title = getString(R.string.total_score);			
		desc = null;

		int totalScore = LorroLioSecondsApp.prefs.getInt("total_score", 0);

		score = String.valueOf(totalScore);
		BestScore bestScore3 = new BestScore (title, desc, score);

		listBestScore.add(bestScore3);

		//			----------------
		//			Moyenne des score
		title = getString(R.string.average_score);	
		desc = null;

		int totalNbRunPlayed2 = LorroLioSecondsApp.prefs.getInt("total_run_played", 0);

		// Zero runs shows "0" instead of dividing by zero.
		if (totalNbRunPlayed2 == 0) {
			score = String.valueOf(totalNbRunPlayed2);
		} else {
			// Two-decimal average: a total of 250 over 3 runs gives 83.333, times 100 is 8333.3,
			// rounded to 8333, divided by 100 is 83.33.
			score = String.valueOf(Math.round(((float) totalScore / totalNbRunPlayed2) * 100.0) / 100.0);
		}




		BestScore bestScore4 = new BestScore (title, desc, score);

		listBestScore.add(bestScore4);

		//			-------------
		//			Meilleur combo
		title = getString(R.string.best_combo);
		int bestCombo = LorroLioSecondsApp.prefs.getInt("best_score_combo", 0);	
		// The description is the stored word set for that combo, or null if none was saved; the
		// best series row below works the same way.
		desc = LorroLioSecondsApp.prefs.getString("set_word_combo", null);
		score = String.valueOf(bestCombo);
		BestScore bestScore5 = new BestScore (title, desc, score);
		listBestScore.add(bestScore5);

		//			------------
		//			Meilleur Série
		title = getString(R.string.best_serie);
		int bestSerie = LorroLioSecondsApp.prefs.getInt("best_score_serie", 0);	
		desc = LorroLioSecondsApp.prefs.getString("set_word_serie", null);
		score = String.valueOf(bestSerie);
		BestScore bestScore6 = new BestScore (title, desc, score);
		listBestScore.add(bestScore6);

		ArrayList<Challenge> listChallenges = ChallengeDB.getListChallenge(this);

		//			------------
		//			Défis gagnés

		int nbWin = 0;
		int nbLose = 0;
		int nbDraw = 0;

		// Only finished challenges count, and each lands in exactly one bucket by comparing the
		// opponent's score with the local score.
		if (listChallenges != null) {
			for (Challenge challenge : listChallenges) {
				if (challenge.getSectionIdentifier() == Challenge.CHALLENGE_FINISHED) {

					if (challenge.getOpponentScore() > challenge.getLocalScore()) {
						nbLose ++;
					} else if (challenge.getOpponentScore() < challenge.getLocalScore()) {
						nbWin ++;
					} else if (challenge.getOpponentScore() == challenge.getLocalScore()) {
						nbDraw ++;
					}
				}
			}
		}

		BestScore bestScore7 = new BestScore (getString(R.string.win_challenge), null, String.valueOf(nbWin));
		listBestScore.add(bestScore7);
		BestScore bestScore8 = new BestScore (getString(R.string.draw_challenge), null, String.valueOf(nbDraw));
		listBestScore.add(bestScore8);
		BestScore bestScore9 = new BestScore (getString(R.string.lose_challenge), null, String.valueOf(nbLose));
		listBestScore.add(bestScore9);

		new BestScore (title, desc, score);


		bestScoreAdapter = new BestScoreAdapter(this, R.layout.item_best_score, listBestScore);
	}

	/**
	 * Formats seconds elapsed as a plural-aware "ago" string in the largest unit below the next
	 * threshold: seconds, minutes, hours, then days. Current time is taken in seconds, so the
	 * stored timestamps must also be in seconds.
	 */
	private String getTimeAgo(long timestamp) {
		String time = "0";

		long currentTime = System.currentTimeMillis() / 1000;
		int timeAgoInSec = (int) (currentTime - timestamp) ;
		if (timeAgoInSec < Constants.SEC_IN_ONE_MIN) {
			time = getResources().getQuantityString(R.plurals.time_seconde_ago, timeAgoInSec, timeAgoInSec);
		} else if (timeAgoInSec < Constants.SEC_IN_ONE_HOUR) {
			// timeAgoInSec is below an hour here, so the modulo changes nothing; 150 s gives 2
			// minutes.
			int minutes = timeAgoInSec % Constants.SEC_IN_ONE_HOUR / Constants.SEC_IN_ONE_MIN;
			time = getResources().getQuantityString(R.plurals.time_minute_ago, minutes, minutes);
		} else if (timeAgoInSec < Constants.SEC_IN_ONE_DAY) {
			// Whole hours, truncated: 5400 seconds with a 3600-second hour gives 1.
			int hour = (timeAgoInSec / Constants.SEC_IN_ONE_HOUR);
			time = getResources().getQuantityString(R.plurals.time_hour_ago, hour, hour);
		}  else {
			// Days come from hours divided by 24 and are truncated.
			int day = (timeAgoInSec / Constants.SEC_IN_ONE_HOUR / 24);
			time = getResources().getQuantityString(R.plurals.time_day_ago, day, day);
		}
		return time;
	}


	/**
	 * Starts a challenge against a Facebook friend. Without a restored local user it opens the
	 * multiplayer home screen to log in. A ready challenge with that friend is returned to the
	 * caller; otherwise a new one is created, after a server lookup if the friend is not in the
	 * local database.
	 */
	public void searchUserAndPlay(final String fbId, final String displayName) {


		// userLocal is restored in onResume, so null here means no local multiplayer account.
		if (userLocal == null) {
			Intent homeMultiActivity = new Intent(this, HomeMultiActivity.class);
			homeMultiActivity.putExtra("finish_after_login", true);
			startActivity(homeMultiActivity);

		} else {

			UserHandler handler = new UserHandler(this) {
				@Override
				public void taskSuccessful(int type, JSONObject json) throws JSONException {
					super.taskSuccessful(type, json);
					RankingAchievementsActivity.this.dismissProgressDialog();

					// The server returns the friend's user id under "r" then "k"; if either is
					// missing, nothing follows beyond closing the progress dialog.
					if (!json.isNull("r")) {
						JSONObject jsonObject = json.getJSONObject("r");

						if (!jsonObject.isNull("k")) {
							String opponentId  = jsonObject.getString("k");
							RankingAchievementsActivity.this.requestCreateChallenge(opponentId);
						}
					}
				}
				@Override
				public void taskFailed() {
					super.taskFailed();
					RankingAchievementsActivity.this.dismissProgressDialog();
				}

				@Override
				public void taskFailed(int type, JSONObject json) {
					super.taskFailed(type, json);
					RankingAchievementsActivity.this.dismissProgressDialog();

					// user not found: invite them through Facebook
					RankingAchievementsActivity.this.shareInvitMulti(fbId, displayName);


				}
			};

			showProgressDialog(true);

			User user = UserDB.getUserWithFacebookId(this, fbId);
			if (user != null) {
				Challenge challenge = ChallengeDB.getChallengeReadyToPlayWithUserId(this, user.getId());
				// Reuses an existing ready challenge instead of creating a second one, by
				// returning its id in the result and finishing.
				if (challenge != null) {
					dismissProgressDialog();

					Intent homeIntent = new Intent();
					homeIntent.putExtra("play_challenge_popup", true);
					homeIntent.putExtra("challenge_id", challenge.getId());
					setResult(RESULT_OK, homeIntent);
					finish();
				} else {
					requestCreateChallenge(user.getId());
				}
			} else {
				UserRequest.searchUser(this, handler, fbId, 1);
			}
		}
	}

	/**
	 * Builds a question series on a worker thread, then posts back through handlerForThread,
	 * created on the calling thread, to send the create-challenge request. On success the new
	 * challenge id is read from "r" then "k", loaded from ChallengeDB, and returned in the
	 * activity result. listGameItems is released in every outcome.
	 */
	public void requestCreateChallenge(final String opponentId) {

		final Handler handlerForThread = new Handler();;

		final HttpRequestTask.HttpTaskHandler handler = new ChallengeHandler(this) {
			@Override
			public void taskSuccessful(int type, JSONObject json) throws JSONException {
				super.taskSuccessful(type, json);
				RankingAchievementsActivity.this.dismissProgressDialog();
				RankingAchievementsActivity.this.clearListGameItems();
				if (!json.isNull("r")) {
					JSONObject jsonObject = json.getJSONObject("r");

					if (!jsonObject.isNull("k")) {
						String challengeId = jsonObject.getString("k");
						// The challenge is read from the local database right after the handler's
						// base method runs.
						Challenge challenge = ChallengeDB.getChallenge(RankingAchievementsActivity.this, challengeId);

						Intent homeIntent = new Intent();
						homeIntent.putExtra("play_challenge_popup", true);
						homeIntent.putExtra("challenge_id", challenge.getId());
						RankingAchievementsActivity.this.setResult(RESULT_OK, homeIntent);
						RankingAchievementsActivity.this.finish();
					}
				}			
			}
			@Override
			public void taskFailed() {
				super.taskFailed();
				RankingAchievementsActivity.this.dismissProgressDialog();
				RankingAchievementsActivity.this.clearListGameItems();
			}

			@Override
			public void taskFailed(int type, JSONObject json) {
				super.taskFailed(type, json);
				RankingAchievementsActivity.this.dismissProgressDialog();
				RankingAchievementsActivity.this.clearListGameItems();
			}
		};

		final Runnable runnableRequestRandomChallenge = new Runnable() {
			public void run() {
				String language = LorroLioSecondsApp.prefs.getString("database_local", "");
				String region = LorroLioSecondsApp.prefs.getString("database_region", "");
				String userId = userLocal.getId();
				// listGameItems is read only here, after the worker thread has assigned it and
				// posted this runnable.
				String data = LogicGame.getJSONGameSerie(listGameItems);

				// Closes the dialog shown before the worker thread started and opens another for
				// the network request.
				dismissProgressDialog();
				showProgressDialog(true);

				ChallengeRequest.createChallenge(RankingAchievementsActivity.this, handler, language, region, data, userId, opponentId, null);
			}
		};


		Thread threadCreateSerie = new Thread(new Runnable() {

			@Override
			public void run() {
				listGameItems = LogicGame.getGameSerie(RankingAchievementsActivity.this, true);
				handlerForThread.post(runnableRequestRandomChallenge);
			}
		});

		showProgressDialog(false);
		threadCreateSerie.start();
	}

	/**
	 * Drops the series built for a challenge request; safe to call when nothing is held.
	 */
	private void clearListGameItems() {
		if (listGameItems != null) {
			listGameItems.clear();
			listGameItems = null;
		}

	}



	/**
	 * Sends a Facebook app request to one user with the local username in the message; nothing
	 * happens without an open session.
	 */
	private void shareInvitMulti(String id, String displayName) {

		Session fbSession = Session.getActiveSession();
		Bundle postParamsFacebook = new Bundle();
		postParamsFacebook.putString("to", id);
		postParamsFacebook.putString("message", getString(R.string.msg_invit_friend_fb, userLocal.getUsername()));
		if (fbSession != null && fbSession.isOpened()) {
			// Showing Dialog
			WebDialog requestDialog = (new WebDialog.Builder(
					RankingAchievementsActivity.this, fbSession, "apprequests", postParamsFacebook))
					.setOnCompleteListener(new WebDialog.OnCompleteListener() {
						@Override
						public void onComplete(Bundle values, FacebookException error) {

						}
					})
					.build();
			requestDialog.show();
		}
	}

	private void updateGameServiceIcon(boolean isConnected) {
		if (playServiceImageButton != null) {
			if (isConnected) {
				playServiceImageButton.setBackgroundResource(R.drawable.bt_game_service);
			} else {
				playServiceImageButton.setBackgroundResource(R.drawable.bt_g_plus);
			}
		}
	}

	// ////////////////////////// ON CLICK //////////////////////////
	public void backOnClick(View v) {
		finish();
	}

	/**
	 * After confirmation it closes the session, clears its token, resets the stored Facebook id
	 * and both cached friend lists to "[]", and closes the screen.
	 */
	public void logoutFbOnClick(View v) {

		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setMessage(getString(R.string.msg_confirm_deconnect_fb));
		builder.setPositiveButton(getString(android.R.string.yes), new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int which) {
				dialog.cancel();

				// disconnect
				Session fbSession = Session.getActiveSession();
				if (fbSession != null) {
					fbSession.closeAndClearTokenInformation();
				}


				LorroLioSecondsApp.editor.putString("facebook_user_id", "");
				LorroLioSecondsApp.editor.putString("json_fb_friends_played_nfs", "[]");
				LorroLioSecondsApp.editor.putString("json_fb_friends_no_played_nfs", "[]");
				LorroLioSecondsApp.editor.commit();

				finish();
			}
		});
		builder.setNegativeButton(getString(android.R.string.no), new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int which) {
				dialog.cancel();
			}
		});
		AlertDialog alert = builder.create();
		alert.show();
	}

	/**
	 * Checks live sign-in state; gameServiceOnClick below instead trusts the stored
	 * "game_service_connected" flag.
	 */
	public void acGoogleOnClick(View v) {

		if (isSignedIn()) {
			startActivityForResult(getGamesClient().getAchievementsIntent(), 0);
		} else if (getGamesClient() != null) {
			enableDebugLog(true, "GAME_SERVICE");
			beginUserInitiatedSignIn();
		}
	}
	@Override
	protected void onStart() {
		super.onStart();
	}
	/**
	 * Invite dialog without a "to" entry. It is also called from runnableSetAdapterRanking when
	 * the launching intent requested it.
	 */
	public void invitFriendOnClick(View v) {
		Session fbSession = Session.getActiveSession();
		Bundle postParamsFacebook = new Bundle();
		postParamsFacebook.putString("message", getString(R.string.msg_invit_facebook));
		if (fbSession != null && fbSession.isOpened()) {
			// Showing Dialog
			WebDialog requestDialog = (new WebDialog.Builder(RankingAchievementsActivity.this, fbSession, "apprequests", postParamsFacebook))
					.setOnCompleteListener(new WebDialog.OnCompleteListener() {
						@Override
						public void onComplete(Bundle values, FacebookException error) {
						}
					})
					.build();
			requestDialog.show();
		}

	}
	/**
	 * Each tab method saves currentTab right away so onCreate and onConfigurationChanged restore
	 * it.
	 */
	public void rankingFbOnClick(View v) {
		SoundManager.playClicSound();
		currentTab = RANKING;
		LorroLioSecondsApp.editor.putInt("current_tab_ranking_achievement", currentTab).commit();

		rankingFbButton.setBackgroundResource(R.drawable.bt_stats_down);
		achievementsButton.setBackgroundResource(R.drawable.bt_stats_normal);
		statsButton.setBackgroundResource(R.drawable.bt_stats_normal);

		logoutFbImageButton.setVisibility(View.VISIBLE);

		if (shareFbRelativeLayout != null) {
			shareFbRelativeLayout.setVisibility(View.GONE);
		}

		Session fbSession = Session.getActiveSession();
		if (fbSession != null && fbSession.isOpened()) {

			// The loader stays visible until the ranking adapter exists; runnableSetAdapterRanking
			// hides it.
			if (rankingFbAdapter == null) {
				loaderProgressBar.setVisibility(View.VISIBLE);
			} else {
				loaderProgressBar.setVisibility(View.GONE);
			}

			dismissConnectFb();

			if (invitFriendButton != null)
				invitFriendButton.setVisibility(View.VISIBLE);

		} else {
			showConnectFb();
			if (invitFriendButton != null)
				invitFriendButton.setVisibility(View.GONE);
		}

		// rankingFbAdapter may still be null, which leaves the list empty while the fetch runs.
		listView.setAdapter(rankingFbAdapter);
		if (rootLayout != null) {
			rootLayout.setBackgroundColor(getResources().getColor(R.color.bg_appli));
		} else {
			listView.setBackgroundColor(getResources().getColor(R.color.bg_appli));
		}
		shareButton.setVisibility(View.GONE);
	}

	public void achievementsOnClick(View v) {
		SoundManager.playClicSound();
		currentTab = ACHIEVEMENT;
		LorroLioSecondsApp.editor.putInt("current_tab_ranking_achievement", currentTab).commit();

		achievementsButton.setBackgroundResource(R.drawable.bt_stats_down);
		rankingFbButton.setBackgroundResource(R.drawable.bt_stats_normal);
		statsButton.setBackgroundResource(R.drawable.bt_stats_normal);

		// Achievements need no Facebook session, so the loader and connect prompt are hidden
		// whatever the session state.
		loaderProgressBar.setVisibility(View.GONE);
		dismissConnectFb();

		logoutFbImageButton.setVisibility(View.GONE);

		if (shareFbRelativeLayout != null) {
			shareFbRelativeLayout.setVisibility(View.GONE);
		}

		listView.setAdapter(achievementAdapter);
		if (rootLayout != null) {
			rootLayout.setBackgroundColor(getResources().getColor(R.color.bg_appli));
		} else {
			listView.setBackgroundColor(getResources().getColor(R.color.bg_appli));
		}
		shareButton.setVisibility(View.GONE);

		if (invitFriendButton != null) {
			invitFriendButton.setVisibility(View.GONE);
		}
	}

	public void statsOnClick(View v) {
		SoundManager.playClicSound();
		currentTab = STATS;
		LorroLioSecondsApp.editor.putInt("current_tab_ranking_achievement", currentTab).commit();

		statsButton.setBackgroundResource(R.drawable.bt_stats_down);
		rankingFbButton.setBackgroundResource(R.drawable.bt_stats_normal);
		achievementsButton.setBackgroundResource(R.drawable.bt_stats_normal);

		loaderProgressBar.setVisibility(View.GONE);
		dismissConnectFb();

		logoutFbImageButton.setVisibility(View.GONE);
		if (shareFbRelativeLayout != null) {
			// Only the statistics tab shows the share panel and share button.
			shareFbRelativeLayout.setVisibility(View.VISIBLE);
		}

		listView.setAdapter(bestScoreAdapter);
		if (rootLayout != null) {
			rootLayout.setBackgroundColor(getResources().getColor(R.color.bg_list_grey_dark));
		} else {
			listView.setBackgroundColor(getResources().getColor(R.color.bg_list_grey_dark));
		}
		shareButton.setVisibility(View.VISIBLE);

		if (invitFriendButton != null) {
			invitFriendButton.setVisibility(View.GONE);
		}
	}

	/**
	 * With an open session it fetches the user's Facebook id, stores and reports it, then runs
	 * launchRequestRanking. Without one it sets isLoggerBeforeGetRanking and opens a session;
	 * statusCallback calls back into this method once the session opens.
	 */
	public void connectFbOnClick(View v) {

		// Loader and prompt change before the session check, so they update even while the login
		// flow is still pending.
		loaderProgressBar.setVisibility(View.VISIBLE);
		dismissConnectFb();

		Session fbSession = Session.getActiveSession();
		if (fbSession != null && fbSession.isOpened()) {
			Request.Callback callback = new Request.Callback() {
				public void onCompleted(Response response) {

					// A failed id request only logs, so the loader keeps spinning.
					FacebookRequestError error = response.getError();
					if (error == null) {
						try {
							JSONObject jsonObject = response.getGraphObject().getInnerJSONObject();
							String fbId = jsonObject.getString("id");
							LorroLioSecondsApp.editor.putString("facebook_user_id", fbId).commit();
							sendStringAppInfoCapptain("facebook_id", fbId);

							launchRequestRanking();

						} catch (JSONException e) {
							e.printStackTrace();
						}

					} else {
						Logger.d(TAG, "error username");
					}
				}
			};
			storeIdFacebookUser(callback);
		} else {
			isLoggerBeforeGetRanking = true;
			Session.openActiveSession(this, true, statusCallback);
		}

	}

	public void shareOnClick(View v) {
		SoundManager.playClicSound();
		int bestScore = LorroLioSecondsApp.prefs.getInt("best_score", 0);
		// Passed as the name argument to every share string, always as an empty string.
		String name = "";
		String description =  getString(R.string.share_fb_score_description);
		String title;
		String titleFb ;
		String capacityTwitter;
		String titleMail;
		String capacitySms;

		// With no percentile (0 or below), plural strings keyed on the best score are used.
		// Otherwise the percent strings are used, with "%" appended to the percent everywhere
		// except the Twitter text.
		if (ScorePercentUser.getPercentBestScoreUser(bestScore) <= 0) {

			titleFb = getResources().getQuantityString(R.plurals.share_fb_title, bestScore, String.valueOf(bestScore), name);
			title = getResources().getQuantityString(R.plurals.share_fb_title, bestScore, String.valueOf(bestScore), name);
			capacityTwitter = getResources().getQuantityString(R.plurals.share_twitter, bestScore, String.valueOf(bestScore));
			titleMail = getResources().getQuantityString(R.plurals.share_mail, bestScore, String.valueOf(bestScore), name)
					+ "<br /><br />-----------------------------------------------------------<br /><br />"
					+ getString(R.string.footer_mail);
			capacitySms = getResources().getQuantityString(R.plurals.share_sms, bestScore, String.valueOf(bestScore), name);

		} else {
			title = getString(R.string.share_fb_percent_title, String.valueOf(bestScore), String.valueOf(ScorePercentUser.getPercentBestScoreUser(bestScore) + "%"), name);
			titleFb = getString(R.string.share_fb_percent_title, String.valueOf(bestScore), String.valueOf(ScorePercentUser.getPercentBestScoreUser(bestScore)+ "%"), name);
			capacityTwitter = getString(R.string.share_twitter_percent, String.valueOf(bestScore), String.valueOf(ScorePercentUser.getPercentBestScoreUser(bestScore)));
			titleMail = getString(R.string.share_mail_percent, String.valueOf(bestScore), String.valueOf(ScorePercentUser.getPercentBestScoreUser(bestScore) + "%"), name)
					+ "<br /><br />-----------------------------------------------------------<br /><br />"
					+ getString(R.string.footer_mail);
			capacitySms = getString(R.string.share_sms_percent, String.valueOf(bestScore), String.valueOf(ScorePercentUser.getPercentBestScoreUser(bestScore) + "%"), name);


		}

		// Arguments are passed to the parent's getShareBundle by position, with the same link used
		// for the first and second Facebook parameter sets.
		Bundle params = getShareBundle(null, 
				title,
				getString(R.string.fb_link), 
				getString(R.string.fb_caption), 
				description, 
				null,
				titleFb, 
				getString(R.string.fb_link), 
				capacityTwitter, 
				capacitySms, 
				null,
				getString(R.string.share_subject), 
				titleMail);
		FragmentManager fm = getSupportFragmentManager();
		SelectionShareDialog selectionShareDialog = new SelectionShareDialog(params);
		selectionShareDialog.show(fm, "fragment_share_selection_dialog");



	}

	public void gameServiceOnClick(View v) {

		// Relies on the stored flag, not live sign-in state, to decide between opening
		// achievements and starting sign-in.
		if (LorroLioSecondsApp.prefs.getBoolean("game_service_connected", false)) {
			startActivityForResult(getGamesClient().getAchievementsIntent(), 0);
		} else {
			beginUserInitiatedSignIn();
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Reloaded on each resume so searchUserAndPlay sees a login completed in
		// HomeMultiActivity.
		userLocal = UserLocal.restore(this);
		AchievementsManager acManager = new AchievementsManager(this);
		acManager.haveUnlockAchievements();
	}

	@Override
	protected void onDestroy() {
		Session session = Session.getActiveSession();
		if (session != null) {
			// Removes the callback registered by Session.openActiveSession so the activity no
			// longer receives session changes after it is destroyed.
			session.removeCallback(statusCallback);
		}
		super.onDestroy();
	}
	@Override
	protected String getActivityName() {
		return TAG;
	}

	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
		// Only tablets reload the layout. loadUI then restarts the ranking fetch if a session is
		// open, and the saved tab's method reapplies its adapter and visibility.
		if (isTablet()) {
			setContentView(R.layout.activity_ranking_achievements);
			currentTab = LorroLioSecondsApp.prefs.getInt("current_tab_ranking_achievement", currentTab);
			loadUI();

			if (currentTab == RANKING) {
				rankingFbOnClick(null);
			} else if (currentTab == ACHIEVEMENT) {
				achievementsOnClick(null);
			} else if (currentTab == STATS) {
				statsOnClick(null);
			}
		}
	}

	@Override
	public void onSignInSucceeded() {
		super.onSignInSucceeded();
		// The flag is written only when it changes, and the icon follows it; onSignInFailed
		// mirrors this for the disconnected state.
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
}
