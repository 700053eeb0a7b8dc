/*
 * Shows the player's score screen with three tabs: personal records read from the shared
 * preferences, and two statistics lists parsed from files named file_tricky_question and
 * file_howlers. onCreate builds all three lists before wiring the views, and updateStateBtn then
 * selects a tab. btnClicked is the shared state that decides which tab is drawn, which button
 * looks pressed and whether incoming JSON is shown at once. JSON results arrive through the
 * JsonLoaderCallback methods: the data is saved to the same files the init methods read, then
 * re-parsed, so files on disk are the one source for both lists.
 */
package com.lorrolio.seconds.app;

import android.content.res.Configuration;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lorrolio.seconds.app.adapter.BestScoreAdapter;
import com.lorrolio.seconds.app.adapter.StatsAdapter;
import com.lorrolio.seconds.app.constants.Constants;
import com.lorrolio.seconds.app.dialogs.SelectionShareDialog;
import com.lorrolio.seconds.app.helpers.FileHelper;
import com.lorrolio.seconds.app.helpers.ParserHelper;
import com.lorrolio.seconds.app.manager.SoundManager;
import com.lorrolio.seconds.app.model.BestScore;
import com.lorrolio.seconds.app.model.Stats;
import com.lorrolio.seconds.app.utils.ScorePercentUser;
import com.lorrolio.seconds.app.web.HandlerThreadJsonLoader;
import com.lorrolio.seconds.app.web.JsonLoader;

import java.util.ArrayList;

public class ScoreActivity extends ParentActivity implements JsonLoader.JsonLoaderCallback {

	private static String TAG = "Score";

	/**
	 * Identifies the three tabs; updateStateBtn compares against these values to decide what to
	 * redraw.
	 */
	private static enum BTN_CLICKED {
		MY_SCORE, TRAP, PEARL
	};

	// VAR
	private ArrayList<BestScore> listBestScore = null;
	private ArrayList<Stats> listStatsPearl = null;
	private ArrayList<Stats> listStatsTrap = null;
	private BestScoreAdapter bestScoreAdapter;
	private StatsAdapter statsAdapter;
	/**
	 * Tab currently shown, null until the first updateStateBtn call; compared by reference against
	 * the enum constants.
	 */
	private BTN_CLICKED btnClicked;

	// UI
	private Button myScoreButton = null;
	private Button trapButton = null;
	private Button pearlButton = null;
	private TextView errorMsgTextView = null;
	private ProgressBar loaderProgressBar = null;
	private ListView scoreListView = null;
	private RelativeLayout shareFbRelativeLayout = null;

	/** Object that loads the JSON on another thread. */
	private HandlerThreadJsonLoader mLoaderJson = null;

	/** {@inheritDoc} */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// The lists must exist before loadUI, because loadUI builds bestScoreAdapter from
		// listBestScore, and updateStateBtn must come last since it touches the views loadUI looks
		// up.
		super.onCreate(savedInstanceState);
		getWindow().setBackgroundDrawable(null);
		setContentView(R.layout.activity_score);

		// INIT LIST
		initListBestScore();
		initListStatsPearl();
		initListStatsTrap();

		// UI
		loadUI();

		// INIT ADS
		initAds();

		// INIT STATE
		updateStateBtn();
	}

	/**
	 * Rebinds every view field to the current content view, so it must run again after each
	 * setContentView, as onConfigurationChanged does.
	 */
	private void loadUI() {

		Button shareButton = (Button) findViewById(R.id.shareButton);
		scoreListView = (ListView) findViewById(R.id.scoreListView);
		TextView titleResultTextView = (TextView) findViewById(R.id.titleResultTextView);
		myScoreButton = (Button) findViewById(R.id.myScoreButton);
		trapButton = (Button) findViewById(R.id.trapButton);
		pearlButton = (Button) findViewById(R.id.pearlButton);
		shareFbRelativeLayout = (RelativeLayout) findViewById(R.id.shareFbRelativeLayout);
		errorMsgTextView = (TextView) findViewById(R.id.errorMsgTextView);
		loaderProgressBar = (ProgressBar) findViewById(R.id.loaderProgressBar);

		// set text police
		shareButton.setTypeface(bryantBold);
		titleResultTextView.setTypeface(bryantMedium);
		myScoreButton.setTypeface(bryantBold);
		trapButton.setTypeface(bryantBold);
		pearlButton.setTypeface(bryantBold);
		errorMsgTextView.setTypeface(bryantBold);

		// NORMAL MODE
		if (listBestScore != null) {
			// header and footer
			View v = View.inflate(this, R.layout.item_empty_header, null);
			// Empty rows of the same layout are added above and below the records, before
			// setAdapter, to pad the list.
			scoreListView.addHeaderView(v);
			View footer = View.inflate(this, R.layout.item_empty_header, null);
			scoreListView.addFooterView(footer);
			bestScoreAdapter = new BestScoreAdapter(this, R.layout.item_best_score, listBestScore);
			scoreListView.setAdapter(bestScoreAdapter);
			scoreListView.setBackgroundColor(getResources().getColor(R.color.bg_list_grey_dark));
		}
	}

	/**
	 * Clears btnClicked before calling the overload so that its "changed" test passes and the
	 * current tab is redrawn on freshly inflated views; with no tab recorded yet, the score tab is
	 * chosen.
	 */
	private void updateStateBtn() {
		BTN_CLICKED tmp = btnClicked;
		btnClicked = null;
		if (tmp == null
				|| (tmp == BTN_CLICKED.MY_SCORE && tmp == BTN_CLICKED.PEARL && tmp == BTN_CLICKED.TRAP)) {
			tmp = BTN_CLICKED.MY_SCORE;
		}
		updateStateBtn(tmp);
	}

	/**
	 * Does nothing when the requested tab is already shown. Otherwise it gives the new button its
	 * pressed drawable, sets the list background and overlay visibility, and attaches the matching
	 * adapter. After that it restores the old button, still held in this.btnClicked, to its normal
	 * drawable. On the first call the old value is null, so no button is reset.
	 */
	private void updateStateBtn(BTN_CLICKED btnClicked) {
		if (btnClicked != this.btnClicked) {

			if (btnClicked == BTN_CLICKED.MY_SCORE) {

				if (isTablet()) {
					myScoreButton.setBackgroundResource(R.drawable.bt_acheter);
				} else {
					myScoreButton.setBackgroundResource(R.drawable.bt_stats_down);
				}
				scoreListView.setBackgroundColor(getResources().getColor(R.color.bg_list_grey_dark));
				if (shareFbRelativeLayout != null && shareFbRelativeLayout.getVisibility() != View.VISIBLE) {
					shareFbRelativeLayout.setVisibility(View.VISIBLE);
				}
				if (loaderProgressBar.getVisibility() != View.GONE) {
					loaderProgressBar.setVisibility(View.GONE);
				}
				if (errorMsgTextView.getVisibility() != View.GONE) {
					errorMsgTextView.setVisibility(View.GONE);
				}

				// reset
				scoreListView.setAdapter(null);
				// Set only after clearing the adapter, so the list drops its rows and asks
				// bestScoreAdapter again even if it was already attached.
				scoreListView.setAdapter(bestScoreAdapter);

			} else if (btnClicked == BTN_CLICKED.TRAP) {

				if (isTablet()) {
					scoreListView.setBackgroundColor(getResources().getColor(
							android.R.color.transparent));
					trapButton.setBackgroundResource(R.drawable.bt_acheter);
				} else {
					scoreListView.setBackgroundColor(getResources().getColor(R.color.bg_list_stats));
					trapButton.setBackgroundResource(R.drawable.bt_stats_down);
				}

				if (shareFbRelativeLayout != null && shareFbRelativeLayout.getVisibility() != View.GONE) {
					shareFbRelativeLayout.setVisibility(View.GONE);
				}
				if (loaderProgressBar.getVisibility() != View.GONE) {
					loaderProgressBar.setVisibility(View.GONE);
				}
				if (errorMsgTextView.getVisibility() != View.GONE) {
					errorMsgTextView.setVisibility(View.GONE);
				}

				// Assumes parserStats gave a list rather than null. An empty list means no data
				// yet, so the spinner shows until onJsonLoadingEnded supplies rows for this tab.
				if (listStatsTrap.size() > 0) {
					statsAdapter = new StatsAdapter(this, R.layout.item_stats, listStatsTrap);
					statsAdapter.setPearl(false);
					scoreListView.setAdapter(statsAdapter);
				} else {
					loaderProgressBar.setVisibility(View.VISIBLE);
					scoreListView.setAdapter(null);
				}
			} else if (btnClicked == BTN_CLICKED.PEARL) {

				if (isTablet()) {
					scoreListView.setBackgroundColor(getResources().getColor(
							android.R.color.transparent));
					pearlButton.setBackgroundResource(R.drawable.bt_acheter);
				} else {
					scoreListView.setBackgroundColor(getResources().getColor(R.color.bg_list_stats));
					pearlButton.setBackgroundResource(R.drawable.bt_stats_down);
				}

				if (shareFbRelativeLayout != null && shareFbRelativeLayout.getVisibility() != View.GONE) {
					shareFbRelativeLayout.setVisibility(View.GONE);
				}
				if (loaderProgressBar.getVisibility() != View.GONE) {
					loaderProgressBar.setVisibility(View.GONE);
				}
				if (errorMsgTextView.getVisibility() != View.GONE) {
					errorMsgTextView.setVisibility(View.GONE);
				}

				if (listStatsPearl.size() > 0) {
					statsAdapter = new StatsAdapter(this, R.layout.item_stats, listStatsPearl);
					statsAdapter.setPearl(true);
					scoreListView.setAdapter(statsAdapter);
				} else {
					loaderProgressBar.setVisibility(View.VISIBLE);
					scoreListView.setAdapter(null);
				}

			}

			// stats to normal
			if (this.btnClicked == BTN_CLICKED.MY_SCORE) {

				if (isTablet()) {
					myScoreButton.setBackgroundResource(R.drawable.bt_voir);
				} else {
					myScoreButton.setBackgroundResource(R.drawable.bt_stats_normal);
				}
			} else if (this.btnClicked == BTN_CLICKED.TRAP) {

				if (isTablet()) {
					trapButton.setBackgroundResource(R.drawable.bt_voir);
				} else {
					trapButton.setBackgroundResource(R.drawable.bt_stats_normal);
				}
			} else if (this.btnClicked == BTN_CLICKED.PEARL) {

				if (isTablet()) {
					pearlButton.setBackgroundResource(R.drawable.bt_voir);
				} else {
					pearlButton.setBackgroundResource(R.drawable.bt_stats_normal);
				}
			}
			// Recorded only after the reset block above has used the old value.
			this.btnClicked = btnClicked;
		}
	}

	/**
	 * Builds the seven record rows in a fixed order: best score, fastest answer, run count, total
	 * score, average, best combo, best series. Each row is a title, an optional subtitle (null
	 * when absent) and a value string.
	 */
	private void initListBestScore() {

		listBestScore = new ArrayList<BestScore>();
		String titleBestScore, timeAgoBestScore = null, bestScore;

		// best score
		titleBestScore = getString(R.string.best_score);
		// A best score of 0 means no game was recorded, so no subtitle is shown. Otherwise the
		// subtitle is the time since the record when the percentile is 0, and the "better than X%"
		// text when it is not.
		int bestScoreTotal = LorroLioSecondsApp.prefs.getInt("best_score", 0);
		if (bestScoreTotal == 0) {
			timeAgoBestScore = null;
		} else {
			long timestamp = LorroLioSecondsApp.prefs.getLong("best_score_timestamp", 0);

			// test percent to better
			if (ScorePercentUser.getPercentBestScoreUser(bestScoreTotal) == 0) {
				timeAgoBestScore = getTimeAgo(timestamp);
			} else {
				timeAgoBestScore = getString(R.string.better_than_percent_player,
						String.valueOf(ScorePercentUser.getPercentBestScoreUser(bestScoreTotal)));
			}
		}
		bestScore = String.valueOf(bestScoreTotal);
		BestScore bestScore1 = new BestScore(titleBestScore, timeAgoBestScore, bestScore);
		listBestScore.add(bestScore1);

		// fastest aswner
		String titleFastestAnswer, timeAgoFastestAnswer = null, bestTimeFastestAnswer;
		titleFastestAnswer = getString(R.string.fatest_answer);
		// Stored in milliseconds; 0 means no answer was timed and gives no subtitle.
		long timeFastestAnswer = LorroLioSecondsApp.prefs.getLong("fastest_answer_time", 0);
		if (timeFastestAnswer == 0) {
			timeAgoFastestAnswer = null;
		} else {
			long timestamp = LorroLioSecondsApp.prefs.getLong("fastest_answer_time_timestamp", 0);
			timeAgoFastestAnswer = getTimeAgo(timestamp);
		}
		// Rounds to one decimal: 1234 ms gives 1.234, times 10 is 12.34, rounded to 12, divided by
		// 10 is 1.2.
		double roundTimeFastestAnswer = (double) Math.round((timeFastestAnswer / 1000.0) * 10) / 10;
		bestTimeFastestAnswer = String.format(getString(R.string.x_sec), roundTimeFastestAnswer);
		BestScore bestScore2 = new BestScore(titleFastestAnswer, timeAgoFastestAnswer, bestTimeFastestAnswer);
		listBestScore.add(bestScore2);

		// nb run
		String titleNbRun;
		titleNbRun = getString(R.string.nb_run);
		int nbRun = LorroLioSecondsApp.prefs.getInt("total_run_played", 0);
		BestScore bestScore3 = new BestScore(titleNbRun, null, String.valueOf(nbRun));
		listBestScore.add(bestScore3);

		// total des score
		String titleTotalScore = getString(R.string.total_score);
		int totalScore = LorroLioSecondsApp.prefs.getInt("total_score", 0);
		BestScore bestScore4 = new BestScore(titleTotalScore, null, String.valueOf(totalScore));
		listBestScore.add(bestScore4);

		// score moyen
		String titleAverageScore = getString(R.string.average_score);
		int totalNbRunPlayed = LorroLioSecondsApp.prefs.getInt("total_run_played", 0);
		String averageScoreStr;
		// With no runs the average is shown as 0, which avoids dividing by zero.
		if (totalNbRunPlayed == 0) {
			averageScoreStr = String.valueOf(totalNbRunPlayed);
		} else {
			// Example: a total of 17 over 3 runs gives 5.666…, times 100 rounds to 567, divided by
			// 100.0 is 5.67.
			float averageScore = (float) totalScore / totalNbRunPlayed;
			averageScoreStr = String.valueOf(Math.round((averageScore) * 100.0) / 100.0);
		}
		BestScore bestScore5 = new BestScore(titleAverageScore, null, averageScoreStr);
		listBestScore.add(bestScore5);

		// best combo
		String titleBestCombo = getString(R.string.best_combo);
		int scoreCombo = LorroLioSecondsApp.prefs.getInt("best_score_combo", 0);
		// The stored word becomes the subtitle and may be null when none was saved.
		String wordCombo = LorroLioSecondsApp.prefs.getString("set_word_combo", null);
		BestScore bestScore6 = new BestScore(titleBestCombo, wordCombo, String.valueOf(scoreCombo));
		listBestScore.add(bestScore6);

		// best serie
		String titleBestSerie = getString(R.string.best_serie);
		int scoreSerie = LorroLioSecondsApp.prefs.getInt("best_score_serie", 0);
		String wordSerie = LorroLioSecondsApp.prefs.getString("set_word_serie", null);
		BestScore bestScore7 = new BestScore(titleBestSerie, wordSerie, String.valueOf(scoreSerie));
		listBestScore.add(bestScore7);
	}

	/**
	 * The boolean passed to parserStats differs between the two lists: true here, false in
	 * initListStatsTrap.
	 */
	private void initListStatsPearl() {

		listStatsPearl = ParserHelper.parserStats(FileHelper.getFile(LorroLioSecondsApp.getInstance()
				.getApplicationContext(), "file_howlers"), true);
	}

	private void initListStatsTrap() {
		listStatsTrap = ParserHelper.parserStats(FileHelper.getFile(LorroLioSecondsApp.getInstance()
				.getApplicationContext(), "file_tricky_question"), false);
	}

	/**
	 * Turns a stored timestamp into a "time ago" phrase, using the largest whole unit below the
	 * next threshold. The subtraction treats the timestamp as seconds, since the current time is
	 * divided by 1000 first.
	 */
	private String getTimeAgo(long timestamp) {

		long currentTime = System.currentTimeMillis() / 1000;
		int timeAgoInSec = (int) (currentTime - timestamp);
		String result;
		if (timeAgoInSec < Constants.SEC_IN_ONE_MIN) {
			result = getResources().getQuantityString(R.plurals.time_seconde_ago, timeAgoInSec,
					timeAgoInSec);
		} else if (timeAgoInSec < Constants.SEC_IN_ONE_HOUR) {
			// Below an hour the modulo changes nothing: 150 s gives 2 minutes.
			int minutes = (timeAgoInSec % Constants.SEC_IN_ONE_HOUR) / Constants.SEC_IN_ONE_MIN;
			result = getResources().getQuantityString(R.plurals.time_minute_ago, minutes, minutes);
		} else if (timeAgoInSec < Constants.SEC_IN_ONE_DAY) {
			// Integer division truncates, so with 3600-second hours, 7000 s gives 1 hour.
			int hour = timeAgoInSec / Constants.SEC_IN_ONE_HOUR;
			result = getResources().getQuantityString(R.plurals.time_hour_ago, hour, hour);
		} else {
			// nb days
			int day = (timeAgoInSec / Constants.SEC_IN_ONE_HOUR) / 24;
			// The day count is hours divided by 24, truncated: 180000 s is 50 hours, which gives 2
			// days.
			result = getResources().getQuantityString(R.plurals.time_day_ago, day, day);
		}

		return result;
	}

	/**
	 * The loader thread is created and started once, on the first request, and reused for every
	 * later request until onDestroy quits it.
	 */
	public void launchJsonRequest(String url, JsonLoader.JsonType jsonType) {

		if (mLoaderJson == null) {
			mLoaderJson = new HandlerThreadJsonLoader();
			mLoaderJson.start();
		}

		mLoaderJson.loadJson(url, this, jsonType);
	}

	/**
	 * Builds every share text from the stored best score and opens a dialog that lets the player
	 * pick a channel.
	 */
	public void shareOnClick(View v) {

		SoundManager.playClicSound();

		int bestScore = LorroLioSecondsApp.prefs.getInt("best_score", 0);
		String premiumShare = "";
		String shareMsgFbTitle;
		String shareMsgFbDescription = getString(R.string.share_fb_score_description);
		String shareMsgGooglePlus;
		String shareMsgTwitter;
		String shareMsgMail;
		String shareMsgSms;

		// A percentile of 0 or less uses plural resources keyed on the score itself; otherwise
		// percent strings are used, with "%" added for every channel except Twitter.
		if (ScorePercentUser.getPercentBestScoreUser(bestScore) <= 0) {
			shareMsgFbTitle = getResources().getQuantityString(R.plurals.share_fb_title, bestScore,
					String.valueOf(bestScore), premiumShare);
			shareMsgGooglePlus = getResources().getQuantityString(R.plurals.share_fb_title, bestScore,
					String.valueOf(bestScore), premiumShare);
			shareMsgTwitter = getResources().getQuantityString(R.plurals.share_twitter, bestScore,
					String.valueOf(bestScore));
			// The mail body is HTML: the message, a rule of dashes between line breaks, then the
			// mail footer.
			shareMsgMail = getResources().getQuantityString(R.plurals.share_mail, bestScore,
					String.valueOf(bestScore), premiumShare) + "<br /><br />-----------------------------------------------------------<br /><br />"
					+ getString(R.string.footer_mail);
			shareMsgSms = getResources().getQuantityString(R.plurals.share_sms, bestScore,
					String.valueOf(bestScore), premiumShare);
		} else {
			shareMsgFbTitle = getString(R.string.share_fb_percent_title, String.valueOf(bestScore),
					String.valueOf(ScorePercentUser.getPercentBestScoreUser(bestScore) + "%"),
					premiumShare);
			shareMsgGooglePlus = getString(R.string.share_fb_percent_title, String.valueOf(bestScore),
					String.valueOf(ScorePercentUser.getPercentBestScoreUser(bestScore) + "%"),
					premiumShare);
			shareMsgTwitter = getString(R.string.share_twitter_percent, String.valueOf(bestScore),
					String.valueOf(ScorePercentUser.getPercentBestScoreUser(bestScore)));
			shareMsgMail = getString(R.string.share_mail_percent, String.valueOf(bestScore),
					String.valueOf(ScorePercentUser.getPercentBestScoreUser(bestScore) + "%"),
					premiumShare) + "<br /><br />-----------------------------------------------------------<br /><br />"
					+ getString(R.string.footer_mail);
			shareMsgSms = getString(R.string.share_sms_percent, String.valueOf(bestScore),
					String.valueOf(ScorePercentUser.getPercentBestScoreUser(bestScore) + "%"),
					premiumShare);
		}

		// The Google+ text is the same string as the Facebook title, and both use the same link
		// resource.
		Bundle shareBundle = getShareBundle(null, shareMsgFbTitle, getString(R.string.fb_link),
				getString(R.string.fb_caption), shareMsgFbDescription, null, shareMsgGooglePlus,
				getString(R.string.fb_link), shareMsgTwitter, shareMsgSms, null,
				getString(R.string.share_subject), shareMsgMail);

		FragmentManager fm = getSupportFragmentManager();
		SelectionShareDialog selectionShareDialog = new SelectionShareDialog(shareBundle);
		selectionShareDialog.show(fm, "fragment_share_selection_dialog");
	}

	public void backOnClick(View v) {
		SoundManager.playClicSound();
		finish();
	}

	/**
	 * The click sound plays only when the tab actually changes; a repeated tap still calls
	 * updateStateBtn, which then does nothing.
	 */
	public void myScoreOnClick(View v) {
		if (btnClicked != BTN_CLICKED.MY_SCORE) {
			SoundManager.playClicSound();
		}
		updateStateBtn(BTN_CLICKED.MY_SCORE);
	}

	public void trapOnClick(View v) {
		if (btnClicked != BTN_CLICKED.TRAP) {
			SoundManager.playClicSound();
		}
		updateStateBtn(BTN_CLICKED.TRAP);
	}

	public void pearlOnClick(View v) {
		if (btnClicked != BTN_CLICKED.PEARL) {
			SoundManager.playClicSound();
		}
		updateStateBtn(BTN_CLICKED.PEARL);
	}

	@Override
	protected String getActivityName() {
		return TAG;
	}

	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
		// Only tablets rebuild the screen, reloading the layout, rebinding the views, redrawing
		// the current tab and recreating the ad after the old one is detached and destroyed.
		if (isTablet()) {
			detachAdView();
			destroyAd();
			// load layout
			setContentView(R.layout.activity_score);
			loadUI();
			updateStateBtn();
			initAds();
		}
	}

	@Override
	protected void onDestroy() {
		// Stops the loader thread and drops the reference; a later launchJsonRequest would create
		// a new one.
		if (mLoaderJson != null) {
			mLoaderJson.quit();
			mLoaderJson = null;
		}
		super.onDestroy();
	}

	@Override
	public void onJsonLoadingStarted(JsonLoader loader) {
		// NOTHING
	}

	@Override
	public void onJsonLoadingEnded(JsonLoader loader, String json, JsonLoader.JsonType jsonType) {

		// The JSON is written first and then re-read through initListStatsPearl, so the list
		// always matches the saved file. The visible list is swapped only when that tab is on
		// screen; otherwise the filled list is picked up the next time the tab opens.
		if (jsonType == JsonLoader.JsonType.JSON_TYPE_PEARL) {

			// SAVE TO FILE
			FileHelper.saveFile(LorroLioSecondsApp.getInstance().getApplicationContext(), json,
					"file_howlers");

			// UPDATE LIST
			initListStatsPearl();

			if (btnClicked == BTN_CLICKED.PEARL) {
				loaderProgressBar.setVisibility(View.GONE);
				statsAdapter = new StatsAdapter(this, R.layout.item_stats, listStatsPearl);
				scoreListView.setAdapter(statsAdapter);
			}

		} else if (jsonType == JsonLoader.JsonType.JSON_TYPE_TRAP) {

			// SAVE TO FILE
			FileHelper.saveFile(LorroLioSecondsApp.getInstance().getApplicationContext(), json,
					"file_tricky_question");

			// UPDATE LIST
			initListStatsTrap();

			if (btnClicked == BTN_CLICKED.TRAP) {
				loaderProgressBar.setVisibility(View.GONE);
				statsAdapter = new StatsAdapter(this, R.layout.item_stats, listStatsTrap);
				scoreListView.setAdapter(statsAdapter);
			}
		}
	}

	@Override
	public void onJsonLoadingFailed(JsonLoader loader, Throwable exception, JsonLoader.JsonType jsonType) {
		// Hides the spinner and shows the error whatever the type or current tab; switching tabs
		// hides the error again.
		loaderProgressBar.setVisibility(View.GONE);
		errorMsgTextView.setVisibility(View.VISIBLE);
	}
}
