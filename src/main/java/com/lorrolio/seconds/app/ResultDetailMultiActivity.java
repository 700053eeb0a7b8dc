/*
 * Shows a question-by-question comparison of the local player's and the opponent's answers for one
 * challenge, then moves on to ResultMultiActivity. onCreate reads the challenge and optional score
 * extras, then starts threadCorrection off the main thread; it corrects both answer lists with
 * LogicGame, merges them by question index, and posts endCorrection back through the handler.
 * endCorrection either shows every row at once, when the challenge was already seen, or reveals
 * one row per second through runnableAddItem. The next button first skips a running reveal and
 * only on a later press forwards the scores. isEndAnimation, indexAddedItem and the two row lists
 * are shared by these callbacks.
 */
package com.lorrolio.seconds.app;

import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.FragmentManager;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.lorrolio.seconds.app.adapter.ResultMultiAdapter;
import com.lorrolio.seconds.app.database.ChallengeDB;
import com.lorrolio.seconds.app.dialogs.CustomAlertDialog;
import com.lorrolio.seconds.app.dialogs.ShareHighScoreDialog;
import com.lorrolio.seconds.app.freecredit.FreeCreditsManager;
import com.lorrolio.seconds.app.helpers.FacebookHelper;
import com.lorrolio.seconds.app.manager.SoundManager;
import com.lorrolio.seconds.app.model.Challenge;
import com.lorrolio.seconds.app.model.LogicGame;
import com.lorrolio.seconds.app.model.Response;
import com.lorrolio.seconds.app.model.ResponseMulti;
import com.lorrolio.seconds.app.model.UserLocal;
import com.lorrolio.seconds.app.webservice.UserRequest;
import com.ubikod.capptain.android.sdk.CapptainAgent;

import java.util.ArrayList;
import java.util.List;

public class ResultDetailMultiActivity extends ParentActivity {
	//CONSTANTS
	private static final String TAG = "Result Details Multi";

	//UI
	private Button nextButton;
	private ListView responsesListView;
	private ProgressBar loaderProgressBar;
	private TextView loadingTextView;
	private ResultMultiAdapter adapter;

	//INTENT DATA
	private Challenge challenge;
	/**
	 * When true, the local answers are rebuilt and corrected from the challenge's stored result;
	 * when false, they come from the intent and logicGameLocal stays null.
	 */
	private boolean isReview = false;
	/**
	 * Intent scores, forwarded by nextOnClick only when logicGameLocal is null, that is outside
	 * review mode.
	 */
	private int nbResponsesUser = 0, ptTotalUser = 0, ptBonusUser = 0;
	
	//DATA
	private List<Response> listResponsesLocal, listResponsesOpponent;
	/**
	 * listResponsesMulti holds every merged row, while listResponsesMultiAdapter is the list the
	 * adapter shows, filled row by row during the reveal or all at once.
	 */
	private ArrayList<ResponseMulti> listResponsesMulti, listResponsesMultiAdapter;
	private LogicGame logicGameLocal;
	private LogicGame logicGameOpponent;
	/**
	 * Created in onCreate on the main thread, so everything posted to it runs on the main thread.
	 */
	private Handler handler;
	/**
	 * True only while rows are being revealed; it decides whether the next button skips the reveal
	 * or leaves, and whether a pending runnableAddItem still acts.
	 */
	private boolean isEndAnimation = false;
	/**
	 * Position in listResponsesMulti of the next row to reveal, which is where
	 * stopResponsesAnimation resumes.
	 */
	private int indexAddedItem = 0;
	private boolean isNewRecord = false;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);		

		getWindow().setBackgroundDrawable(null);

		loadUI();

		handler = new Handler();
		// Must exist before populateListView or onConfigurationChanged reads it.
		listResponsesMultiAdapter = new ArrayList<ResponseMulti>();

		if(getIntent().getExtras() != null)	{
			if(getIntent().getExtras().containsKey("isReview")) isReview = getIntent().getBooleanExtra("isReview", false);
			// Without challenge_id the correction thread never starts, so no rows are ever shown.
			if(getIntent().getExtras().containsKey("challenge_id")) {
				challenge = ChallengeDB.getChallenge(this, getIntent().getStringExtra("challenge_id"));	
				if (getIntent().getExtras().containsKey("responses_user")) listResponsesLocal = getIntent().getParcelableArrayListExtra("responses_user");
				if (getIntent().getExtras().containsKey("nbResponsesUser")) nbResponsesUser = getIntent().getIntExtra("nbResponsesUser", 0);
				if (getIntent().getExtras().containsKey("ptTotalUser")) ptTotalUser = getIntent().getIntExtra("ptTotalUser", 0);
				if (getIntent().getExtras().containsKey("ptBonusUser")) ptBonusUser = getIntent().getIntExtra("ptBonusUser", 0);
				if (getIntent().getExtras().containsKey("isNewRecord")) isNewRecord = getIntent().getBooleanExtra("isNewRecord", false);
				// The loader stays up and next stays disabled until endCorrection runs.
				showLoader();
				buttonsEnable(false);
				// threadCorrection is a single Thread field, and a Thread can be started only
				// once.
				threadCorrection.start();				
			}			
		}	
		
		initAds();
	}
	
	/***
	 * UI Manager
	 */

	private void loadUI() {		
		setContentView(R.layout.activity_result_details_multi);

		//LINK DATA
		TextView titleResultTextView = (TextView)findViewById(R.id.titleResultTextView);
		nextButton = (Button)findViewById(R.id.nextButton);
		loaderProgressBar = (ProgressBar)findViewById(R.id.loaderProgressBar);
		loadingTextView = (TextView)findViewById(R.id.loadingTextView);
		responsesListView = (ListView)findViewById(R.id.responsesListView);

		//STYLIZE FONT
		titleResultTextView.setTypeface(bryantBold);
		nextButton.setTypeface(bryantBold);
		loadingTextView.setTypeface(bryantBold);
	}

	private void showLoader() {
		if(loaderProgressBar.getVisibility() != View.VISIBLE) loaderProgressBar.setVisibility(View.VISIBLE);
		if(loadingTextView.getVisibility() != View.VISIBLE) loadingTextView.setVisibility(View.VISIBLE);
	}

	private void dismissLoader() {
		if(loaderProgressBar.getVisibility() != View.GONE) loaderProgressBar.setVisibility(View.GONE);
		if(loadingTextView.getVisibility() != View.GONE) loadingTextView.setVisibility(View.GONE);
	}

	private void buttonsEnable(boolean b) {
		nextButton.setEnabled(b);
	}

	/**
	 * Rebuilt on every call, including after a tablet configuration change, but always over the
	 * same backing list, so rows already revealed survive.
	 */
	private void populateListView() {
		adapter = new ResultMultiAdapter(this, R.layout.item_result_multi, listResponsesMultiAdapter);
		adapter.setUserLocal(UserLocal.restore(this));
		adapter.setUserOpponent(challenge.getOpponent());
		responsesListView.setAdapter(adapter);
		
		dismissLoader();
	}

	// Merges local and opponent responses into rows, pairing them by question index
	private void createListResponseMulti() {
		// If either list is null, listResponsesMulti is not rebuilt here.
		if(listResponsesLocal != null && listResponsesOpponent != null)	{
			Response responseLocal = null,
					responseOpponent = null;
			ResponseMulti responseMulti;
			int indexListResponseLocal = 0,
				indexListResponseOpponent = 0,
				sizeListResponseLocal = listResponsesLocal.size(),
				sizeListResponseOpponent = listResponsesOpponent.size();
			// The loop runs until both lists are used up. For example, local
			// indices 0,1,2 and opponent indices 0,2 give three rows: both at 0, local only at 1,
			// both at 2.
			int sizeList = (sizeListResponseLocal > sizeListResponseOpponent) ? sizeListResponseLocal : sizeListResponseOpponent;

			listResponsesMulti = new ArrayList<ResponseMulti>();

			// The merge expects both lists sorted by ascending question index. Each pass adds
			// exactly one row and advances at least one of the two indices, so the loop ends after
			// at most local size plus opponent size passes.
			for(int i = 0; indexListResponseLocal < sizeListResponseLocal || indexListResponseOpponent < sizeListResponseOpponent; i++) {
				responseMulti = new ResponseMulti();

				// Once a list is used up, its variable stays null because of the reset at the
				// bottom, which sends the pass to the single-sided branch for the other list.
				if(indexListResponseLocal < sizeListResponseLocal) responseLocal = listResponsesLocal.get(indexListResponseLocal);
				if(indexListResponseOpponent < sizeListResponseOpponent) responseOpponent = listResponsesOpponent.get(indexListResponseOpponent);

				if(responseLocal == null && responseOpponent != null) {
					responseMulti.setResponseOpponent(responseOpponent);
					responseMulti.setLetter(responseOpponent.getLetter());
					responseMulti.setNameCategory(responseOpponent.getCategoryName());
					indexListResponseOpponent++;
				} else if(responseOpponent == null && responseLocal != null){
					responseMulti.setResponseLocal(responseLocal);
					responseMulti.setLetter(responseLocal.getLetter());
					responseMulti.setNameCategory(responseLocal.getCategoryName());
					indexListResponseLocal++;
				} else {
					// When both players answered the same question, the letter and category come
					// from the local response.
					if(responseLocal.getIndex() == responseOpponent.getIndex()){
						responseMulti.setResponseLocal(responseLocal);
						responseMulti.setResponseOpponent(responseOpponent);
						responseMulti.setLetter(responseLocal.getLetter());
						responseMulti.setNameCategory(responseLocal.getCategoryName());
						indexListResponseLocal++;
						indexListResponseOpponent++;
					} else {
						if(responseLocal.getIndex() < responseOpponent.getIndex()){
							responseMulti.setResponseLocal(responseLocal);
							responseMulti.setLetter(responseLocal.getLetter());
							responseMulti.setNameCategory(responseLocal.getCategoryName());
							indexListResponseLocal++;
						} else {
							if(responseOpponent.getIndex() < responseLocal.getIndex()){
								responseMulti.setResponseOpponent(responseOpponent);
								responseMulti.setLetter(responseOpponent.getLetter());
								responseMulti.setNameCategory(responseOpponent.getCategoryName());
								indexListResponseOpponent++;
							}
						}
					}
				}
				// Cleared so that a response from the previous pass is not paired again after its
				// list is used up.
				responseLocal = null;
				responseOpponent = null;
				listResponsesMulti.add(responseMulti);
			}
		}
	}

	/**
	 * Cancels the pending reveal and appends every row from indexAddedItem on. For example, with
	 * five rows and rows 0 to 2 already shown, indexAddedItem is 3 and rows 3 and 4 are added
	 * here. When called from endCorrection for a challenge already seen, indexAddedItem is 0 and
	 * all rows are added.
	 */
	private void stopResponsesAnimation() {
		isEndAnimation = false;	
		handler.removeCallbacks(runnableAddItem);		
		for(int i = indexAddedItem; i < listResponsesMulti.size(); i++){
			ResponseMulti rm =  listResponsesMulti.get(i);
			rm.setConsummed(true);
			listResponsesMultiAdapter.add(rm);
		}
		adapter.notifyDataSetChanged();
		responsesListView.setEnabled(true);
		nextButton.setText(getString(R.string.next));
		showNewRecord();
	}

	private void showNewRecord() {
		// A record counts either from the local correction, in review, or from the intent flag
		// once the stored total_run_played is above 1.
		if((logicGameLocal != null && logicGameLocal.isNewRecord()) 
			|| (isNewRecord && LorroLioSecondsApp.prefs.getInt("total_run_played", 0) > 1)){
			FragmentManager fm = getSupportFragmentManager();
			ShareHighScoreDialog shareHighScoreDialog = new ShareHighScoreDialog();
			// show can throw IllegalStateException after the activity's state is saved; it is
			// swallowed and the joker reward below is still granted.
			try {
				shareHighScoreDialog.show(fm, "fragment_share_high_score");
			} catch(IllegalStateException e) {
				e.printStackTrace();
			}
			FreeCreditsManager.rewardJokerNewRecord();
		}
	}
	
	/**
	 * Callbacks
	 */
	
	Runnable endCorrection = new Runnable() {
		// Runs on the main thread after the correction. The list is disabled and the button reads
		// pass while rows are revealed.
		public void run() {
			dismissLoader();
			buttonsEnable(true);
			populateListView();
			responsesListView.setEnabled(false);
			nextButton.setText(getString(R.string.pass));
			isEndAnimation = true;
			
			if(challenge.isAlreadySee()) stopResponsesAnimation(); 
			else runnableAddItem.run();		
		}
	};
	
	Runnable runnableAddItem = new Runnable() {
		// Adds one row, scrolls to it and reposts itself after 1000 ms until the last row. Once
		// isEndAnimation is false it does nothing, so a call already queued after a skip or back
		// press is harmless.
		public void run() {	
			if(isEndAnimation) {
				adapter.add(listResponsesMulti.get(indexAddedItem));
				// The index only advances while rows remain, so after the last row it still points
				// at that row.
				if(indexAddedItem < listResponsesMulti.size()-1) {
					indexAddedItem++;
					responsesListView.setSelectionFromTop(indexAddedItem, 0);
					handler.postDelayed(runnableAddItem, 1000);
				} else {				
					if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.HONEYCOMB) {
						responsesListView.smoothScrollToPositionFromTop(indexAddedItem, 0);
						responsesListView.setSelectionFromTop(indexAddedItem, 0);
					} else if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.FROYO) {
						// This branch aims past the row by about a screenful so the row ends up
						// near the top. For example, with rows 0 to 5 visible and indexAddedItem
						// 8, it scrolls to 8 + 5 - 0 - 2 = 11.
						int firstVisible = responsesListView.getFirstVisiblePosition();
						int lastVisible = responsesListView.getLastVisiblePosition();					
						if(indexAddedItem < firstVisible) responsesListView.smoothScrollToPosition(indexAddedItem);
						else responsesListView.smoothScrollToPosition(indexAddedItem + lastVisible - firstVisible - 2);
					} else {
						responsesListView.setSelectionFromTop(indexAddedItem, 0);
					}	
					
					// Ends the reveal in the same way stopResponsesAnimation does, then checks for
					// a record.
					handler.removeCallbacks(runnableAddItem);
					isEndAnimation = false;			
					responsesListView.setEnabled(true);
					nextButton.setText(getString(R.string.next));
					showNewRecord();
				}
			}
		}
	};

	Thread threadCorrection = new Thread(new Runnable() {
		// Runs off the main thread, so it touches only data; UI work goes through the handler.
		public void run() {
			if(isReview) {
				// Only review mode rebuilds and corrects the local answers, so logicGameLocal is
				// set only here.
				listResponsesLocal = LogicGame.getListResponse(challenge.getLocalResult(), challenge.getGameSerie());
				logicGameLocal = new LogicGame(ResultDetailMultiActivity.this);
				listResponsesLocal = logicGameLocal.getResponsesCorrected(listResponsesLocal, true, !isReview, true);
			}
			listResponsesOpponent = LogicGame.getListResponse(challenge.getOpponentResults(), challenge.getGameSerie());
			logicGameOpponent = new LogicGame(ResultDetailMultiActivity.this);
			listResponsesOpponent = logicGameOpponent.getResponsesCorrected(listResponsesOpponent, false, !isReview, true);
			
			createListResponseMulti();
			// With no rows to show, it skips straight to the results screen.
			if(listResponsesMulti.size() > 0) handler.post(endCorrection);
			else {
				isEndAnimation = false;
				nextOnClick(null);
			}
		}
	});

	/**
	 * Also called with a null view by threadCorrection when there are no rows. During a reveal a
	 * press only completes the list; otherwise it opens the results screen.
	 */
	public void nextOnClick(View v) {
		SoundManager.playClicSound();
		if(isEndAnimation) stopResponsesAnimation();
		else {
			Intent intentResult = new Intent(ResultDetailMultiActivity.this, ResultMultiActivity.class);
			// Local stats come from the review correction when there is one, and otherwise from
			// the intent values received in onCreate.
			if(logicGameLocal != null) {
				intentResult.putExtra("nbResponsesUser", logicGameLocal.getNbResponses());
				intentResult.putExtra("ptBonusUser", logicGameLocal.getBonusScore());
				intentResult.putExtra("ptTotalUser", logicGameLocal.getUserScore());
			} else {
				intentResult.putExtra("nbResponsesUser", nbResponsesUser);
				intentResult.putExtra("ptBonusUser", ptBonusUser);
				intentResult.putExtra("ptTotalUser", ptTotalUser);
			}
			// logicGameOpponent is set whenever the correction thread has run, so the opponent
			// extras are missing only if leaving before that.
			if(logicGameOpponent != null) {
				intentResult.putExtra("nbResponsesOpponent", logicGameOpponent.getNbResponses());
				intentResult.putExtra("ptBonusOpponent", logicGameOpponent.getBonusScore());
				intentResult.putExtra("ptTotalOpponent", logicGameOpponent.getUserScore());
			}
			intentResult.putExtra("challenge_id", challenge.getId());
			startActivity(intentResult);
			// Finishing removes this screen, so back from the results screen does not return here.
			finish();
		}
	}
	
	public void reportUserOnClick(View v) {
		SoundManager.playClicSound();
		FragmentManager fm = getSupportFragmentManager();
		// Only the positive button sends anything: it logs an event, reports the opponent with the
		// user, opponent and challenge ids, and shows a thank-you message.
		final CustomAlertDialog customAlertDialog = new CustomAlertDialog();
		customAlertDialog.setTitle(getString(R.string.report)); 
		customAlertDialog.setMsg(getString(R.string.report_confirmation, challenge.getOpponent().getUsername()));  
		customAlertDialog.setPositiveButton(getString(R.string.yes)); 
		customAlertDialog.setNegativeButton(getString(R.string.no));
		customAlertDialog.setPositiveButtonListener(new View.OnClickListener(){
			@Override
			public void onClick(View view) {
				CapptainAgent.getInstance(ResultDetailMultiActivity.this).sendEvent("Send report request", null);
				
				customAlertDialog.dismiss();
				UserLocal user = UserLocal.restore(ResultDetailMultiActivity.this);
				UserRequest.reportUser(ResultDetailMultiActivity.this, user.getId(), challenge.getOpponent().getId(), challenge.getId());
				showDoneCrouton(getString(R.string.thank_help));
			}
		});
		customAlertDialog.setNegativeButtonListener(new View.OnClickListener(){
			@Override
			public void onClick(View view) {
				customAlertDialog.dismiss();
			}
		});
		// A show after the state is saved throws IllegalStateException, which is caught so the tap
		// does nothing instead of crashing.
		try {
			customAlertDialog.show(fm, "fragment_dialog_report");
		} catch (IllegalStateException e) {
			e.printStackTrace();
		}
	}
	
	public void sendScoreFB(final int userScore) {
		// Posting through the handler makes the Facebook call run on the main thread whatever
		// thread calls this method.
		Runnable sendScoreFBRunnable = new Runnable(){
			@Override
			public void run() {
				FacebookHelper.sendScore(ResultDetailMultiActivity.this, userScore);
			}				
		};
		handler.post(sendScoreFBRunnable);
	}

	@Override
	protected String getActivityName() {
		return TAG;
	}

	//EVENT
	@Override
	public boolean onKeyDown(final int keyCode, final KeyEvent event) {
		// Stops the reveal so no queued row is added while the activity is being left.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			handler.removeCallbacks(runnableAddItem);
			isEndAnimation = false;
		}
		return super.onKeyDown(keyCode, event);
	}
	
	
	@Override
	public void onConfigurationChanged(Configuration newConfig) {
	    super.onConfigurationChanged(newConfig);
	    
	    // Only tablets rebuild the layout. The views are new, so the ad is torn down and set up
	    // again, the adapter is re-created, and the button and list state are restored from
	    // isEndAnimation.
	    if(isTablet()) {
	    	detachAdView();
	    	destroyAd();
			loadUI();
			populateListView();
			// An empty shown list means the correction has not finished, so the loader and
			// disabled button come back until endCorrection runs.
			if(listResponsesMultiAdapter.isEmpty()) {
				showLoader();
				buttonsEnable(false);
			} else {
				buttonsEnable(true);
				responsesListView.setEnabled(!isEndAnimation);
				nextButton.setText(getString(isEndAnimation ? R.string.pass : R.string.next));
			}
	    	initAds();
	    }
	}

}
