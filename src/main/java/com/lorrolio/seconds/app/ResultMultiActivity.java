/*
 * Shows the outcome of a two-player challenge and lets the player continue, share or challenge the
 * same opponent again. onCreate loads the challenge named by the "challenge_id" extra from
 * ChallengeDB and submits the local result if it has not been submitted yet. It then reads the
 * scores from the intent and calls loadUI, which builds either the final view (both scores,
 * outcome, sound, colour, reward multiplier) or a waiting view with the opponent blocks hidden.
 * The challenge is marked as seen only after loadUI has run. Challenging again either reuses a
 * ready local challenge or builds a new question series on a worker thread, then sends the
 * creation request from the UI thread.
 */
package com.lorrolio.seconds.app;

import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.FragmentManager;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.lorrolio.seconds.app.database.ChallengeDB;
import com.lorrolio.seconds.app.dialogs.SelectionShareDialog;
import com.lorrolio.seconds.app.manager.SoundManager;
import com.lorrolio.seconds.app.model.Challenge;
import com.lorrolio.seconds.app.model.GameItem;
import com.lorrolio.seconds.app.model.LogicGame;
import com.lorrolio.seconds.app.model.UserLocal;
import com.lorrolio.seconds.app.webservice.ChallengeHandler;
import com.lorrolio.seconds.app.webservice.ChallengeRequest;
import com.lorrolio.seconds.app.webservice.HttpRequestTask;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The bryantBold typeface and the ad, progress-dialog and share-bundle helpers used here are
 * inherited from ParentActivity.
 */
public class ResultMultiActivity extends ParentActivity {

	/**
	 * Returned by getActivityName as this screen's name.
	 */
	private static final String TAG = "Result Multi";
	
	/**
	 * Written by the worker thread in requestCreateChallenge and read by the runnable that thread
	 * posts back to the UI thread, so it only holds a value after a challenge-again request.
	 */
	private ArrayList<GameItem> listGameItems;	
	
	private RelativeLayout rootRelativeLayout;
	private TextView responsesUserTextView;
	private TextView nbResponsesUserTextView;
	private TextView bonusOpponentTextView;
	private TextView totalPtOpponentTextView;
	private TextView bonusUserTextView;
	private TextView totalPtUserTextView;
	private TextView responsesOpponentTextView;
	private TextView nbResponsesOpponentTextView;
	private TextView waitTextView;
	private Button continueButton;
	private TextView resultStrTextView;
	private TextView nbChronosWinTextView;
	private RelativeLayout bonusOpponentRelativeLayout;
	private RelativeLayout responseOpponentRelativeLayout;
	private Button challengeAgainButton;
	
	/**
	 * Set in onCreate from the "challenge_id" extra; loadUI, the result text and sharing all
	 * dereference it, so it must be loaded before loadUI runs.
	 */
	private Challenge challenge;
	
	/**
	 * Chooses between the final layout (opponent shown, outcome computed) and the waiting layout
	 * (only the user's side filled in).
	 */
	private boolean isResultFinal;
	
	/**
	 * All six score fields default to 0, which is what the screen shows for any extra the intent
	 * did not carry.
	 */
	private int nbResponsesUser = 0;
	private int nbResponsesOpponent = 0;
	private int ptBonusUser = 0;
	private int ptBonusOpponent = 0;
	private int ptTotalUser = 0;
	private int ptTotalOpponent = 0;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);	
		
        getWindow().setBackgroundDrawable(null);   // Remove the default background
		
		// On check si notre score a été envoyé, sinon on le soumettra

		if(getIntent().getExtras() != null && getIntent().getExtras().containsKey("challenge_id"))
		{
			// A missing challenge ends the activity and returns at once, so none of the UI setup
			// below runs on that path.
			this.challenge = ChallengeDB.getChallenge(this, getIntent().getStringExtra("challenge_id"));
			
			if(this.challenge == null)
			{
				finish();
				return;
			}
			
			// The submitted flag keeps the local result from being pushed more than once; the
			// reply is handled by a ChallengeHandler bound to this activity.
			if(!this.challenge.isSubmited())
			{						
				// 1ère chose à faire, push notre score sur le serveur
				ChallengeRequest.submitChallengeRequest(this, new ChallengeHandler(this), 
					UserLocal.restore(this).getId(), challenge.getId(), 
					this.challenge.getLocalResult());
			}
		}
		
		// Two intent shapes are accepted: with an "isResultFinal" extra only the user's three
		// values are read and the opponent's stay 0; without it the screen is treated as final and
		// all six values are read.
		if(getIntent().getExtras() != null && getIntent().getExtras().containsKey("isResultFinal"))
		{
			// Récupération des données de la partie
			isResultFinal = getIntent().getBooleanExtra("isResultFinal", false);
			
			if(getIntent().getExtras().containsKey("nbResponsesUser"))
				nbResponsesUser = getIntent().getIntExtra("nbResponsesUser", 0);
			
			if(getIntent().getExtras().containsKey("ptBonusUser"))
				ptBonusUser = getIntent().getIntExtra("ptBonusUser", 0);
			
			if(getIntent().getExtras().containsKey("ptTotalUser"))
				ptTotalUser = getIntent().getIntExtra("ptTotalUser", 0);				
		}
		else
		{			
			isResultFinal = true;
			
			if(getIntent().getExtras() != null && getIntent().getExtras().containsKey("nbResponsesUser"))
				nbResponsesUser = getIntent().getIntExtra("nbResponsesUser", 0);
			
			if(getIntent().getExtras() != null && getIntent().getExtras().containsKey("nbResponsesOpponent"))
				nbResponsesOpponent = getIntent().getIntExtra("nbResponsesOpponent", 0);
			
			if(getIntent().getExtras() != null && getIntent().getExtras().containsKey("ptBonusUser"))
				ptBonusUser = getIntent().getIntExtra("ptBonusUser", 0);
				
			if(getIntent().getExtras() != null && getIntent().getExtras().containsKey("ptBonusOpponent"))
				ptBonusOpponent = getIntent().getIntExtra("ptBonusOpponent", 0);
			
			if(getIntent().getExtras() != null && getIntent().getExtras().containsKey("ptTotalUser"))
				ptTotalUser = getIntent().getIntExtra("ptTotalUser", 0);
			
			if(getIntent().getExtras() != null && getIntent().getExtras().containsKey("ptTotalOpponent"))
				ptTotalOpponent = getIntent().getIntExtra("ptTotalOpponent", 0);
		}

		// loadUI runs before the challenge is marked as seen, so its isAlreadySee check still sees
		// the old value and the reward line appears on the first final view.
		loadUI();
		
		initAds();
		
		// Only final results are marked seen, both on the in-memory challenge and in ChallengeDB;
		// a waiting screen leaves the flag untouched.
		if(this.isResultFinal){
			this.challenge.setAlreadySee(true);			
			ChallengeDB.setAlreadySeeChallenge(this, this.challenge.getId());
		}
	}
	
	/**
	 * Calls setContentView and then looks up every view again, so it can be rerun after a
	 * configuration change and all the view fields then point at the new hierarchy.
	 */
	private void loadUI()
	{
		setContentView(R.layout.activity_result_multi);
		
		ImageView rayonsImageView = (ImageView)findViewById(R.id.rayonsImageView);
		Animation hyperspaceJumpAnimation = AnimationUtils.loadAnimation(this, R.anim.rotate_result);
		rayonsImageView.startAnimation(hyperspaceJumpAnimation);
		
		// Empêche le scroll du body
		HorizontalScrollView horizontalScrollView = ((HorizontalScrollView)findViewById(R.id.horizontalScrollView));
		ScrollView scrollView = ((ScrollView)findViewById(R.id.scrollView));
		
		// Returning true consumes every touch, so neither scroll view ever gets the events it
		// would need to scroll.
		horizontalScrollView.setOnTouchListener(new View.OnTouchListener(){
			@Override
			public boolean onTouch(View v, MotionEvent event){
				return true;
			}
		});
		
		scrollView.setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event){
				return true;
			}
		});

		this.rootRelativeLayout = (RelativeLayout)findViewById(R.id.rootRelativeLayout);
		
		ImageView userLocalAvatarImageView = (ImageView)findViewById(R.id.userLocalAvatarImageView);		
		ImageView userOpponentAvatarImageView = (ImageView)findViewById(R.id.userOpponentAvatarImageView);		
		TextView titleResultTextView = (TextView)findViewById(R.id.titleResultTextView);
		TextView userLocalNameTextView = (TextView)findViewById(R.id.userLocalNameTextView);
		TextView userOpponentNameTextView = (TextView)findViewById(R.id.userOpponentNameTextView);		
		this.responsesUserTextView = (TextView)findViewById(R.id.responsesUserTextView);
		this.nbResponsesUserTextView = (TextView)findViewById(R.id.nbResponsesUserTextView);
		TextView bonusSeriesUserTextView = (TextView)findViewById(R.id.bonusSeriesUserTextView);
		this.bonusUserTextView = (TextView)findViewById(R.id.bonusUserTextView);
		this.totalPtUserTextView = (TextView)findViewById(R.id.totalPtUserTextView);
		TextView onLocalTextView = (TextView)findViewById(R.id.onLocalTextView);
		this.responsesOpponentTextView = (TextView)findViewById(R.id.responsesOpponentTextView);
		this.nbResponsesOpponentTextView = (TextView)findViewById(R.id.nbResponsesOpponentTextView);
		TextView bonusSeriesOpponentTextView = (TextView)findViewById(R.id.bonusSeriesOpponentTextView);
		this.bonusOpponentTextView = (TextView)findViewById(R.id.bonusOpponentTextView);
		this.totalPtOpponentTextView = (TextView)findViewById(R.id.totalPtOpponentTextView);
		TextView onOpponentTextView = (TextView)findViewById(R.id.onOpponentTextView);
		this.waitTextView = (TextView)findViewById(R.id.waitTextView);
		Button shareButton = (Button)findViewById(R.id.shareButton);		
		this.continueButton = (Button)findViewById(R.id.continueButton);
		this.challengeAgainButton = (Button)findViewById(R.id.challengeAgainButton);
		this.resultStrTextView = (TextView)findViewById(R.id.resultStrTextView);
		this.nbChronosWinTextView = (TextView)findViewById(R.id.nbChronosWinTextView);
		this.responseOpponentRelativeLayout = (RelativeLayout)findViewById(R.id.responseOpponentRelativeLayout);
		this.bonusOpponentRelativeLayout = (RelativeLayout)findViewById(R.id.bonusOpponentRelativeLayout);

		// Placeholder plural with quantity 0; in final mode updateUserScores and
		// updateOpponentScore replace it, and in waiting mode only the user's side is replaced.
		this.responsesUserTextView.setText(getResources().getQuantityString(R.plurals.responses_result, 0));
		this.responsesOpponentTextView.setText(getResources().getQuantityString(R.plurals.responses_result, 0));
		
		// The local player comes from UserLocal.restore and the opponent from the loaded
		// challenge.
		UserLocal user = UserLocal.restore(this);
 		userLocalNameTextView.setText(user.getUsername());
 		userOpponentNameTextView.setText(this.challenge.getOpponent().getUsername());
 		
 		userLocalAvatarImageView.setImageResource(user.getAvatarDrawableRessourceId(this));
 		userOpponentAvatarImageView.setImageResource(this.challenge.getOpponent().getAvatarDrawableRessourceId(this));
 		
		titleResultTextView.setTypeface(bryantBold);
 		userLocalNameTextView.setTypeface(bryantBold);
 		userOpponentNameTextView.setTypeface(bryantBold);
 		this.responsesUserTextView.setTypeface(bryantBold);
 		this.nbResponsesUserTextView.setTypeface(bryantBold);
 		bonusSeriesUserTextView.setTypeface(bryantBold);
 		this.bonusUserTextView.setTypeface(bryantBold);
 		this.totalPtUserTextView.setTypeface(bryantBold);
 		this.responsesOpponentTextView.setTypeface(bryantBold);
 		this.nbResponsesOpponentTextView.setTypeface(bryantBold);
 		bonusSeriesOpponentTextView.setTypeface(bryantBold);
 		this.bonusOpponentTextView.setTypeface(bryantBold);
 		this.totalPtOpponentTextView.setTypeface(bryantBold);
 		waitTextView.setTypeface(bryantBold);
 		onLocalTextView.setTypeface(bryantBold);
 		onOpponentTextView.setTypeface(bryantBold);
 		shareButton.setTypeface(bryantBold);
 		this.continueButton.setTypeface(bryantBold);
		this.challengeAgainButton.setTypeface(bryantBold);
 		this.resultStrTextView.setTypeface(bryantBold);
 		this.nbChronosWinTextView.setTypeface(bryantBold);
 		
 		// Final mode fills both sides and the outcome; the other branch shows only the user's
 		// scores.
 		if(isResultFinal)
 		{
			updateUserScores();
			
			updateOpponentScore();
			
			udateResultStrAndChronos();
			
			// Statut 5 : partie abandonnée
			if(this.challenge.getStatus() != 5)
 			{
 				// The reward line shows only on the first final view; after onCreate sets the seen
 				// flag, a rebuild from onConfigurationChanged hides it.
 				if(!this.challenge.isAlreadySee())
 				{
 					this.nbChronosWinTextView.setVisibility(View.VISIBLE);
 				}
 				else
 				{
 					this.nbChronosWinTextView.setVisibility(View.GONE);
 				}
 				
 				shareButton.setVisibility(View.VISIBLE);
 			}
			
			// Challenge-again is offered for every final result, including the abandoned status 5
			// case, while share is only made visible when the challenge was not abandoned.
			this.challengeAgainButton.setVisibility(View.VISIBLE);
 		}
 		else
 		{
			// Waiting mode hides the opponent's response, bonus and total blocks; waitTextView
			// stays as laid out because only updateOpponentScore hides it.
			responseOpponentRelativeLayout.setVisibility(RelativeLayout.INVISIBLE);
			bonusOpponentRelativeLayout.setVisibility(RelativeLayout.INVISIBLE);
			totalPtOpponentTextView.setVisibility(TextView.INVISIBLE);			
			updateUserScores();						
 		}
	}

	/**
	 * The plural form follows the count, so 1 and 3 responses pick different wording from
	 * R.plurals.questions, while the number itself goes in its own view.
	 */
	private void updateUserScores()
	{
		responsesUserTextView.setText(getResources().getQuantityString(R.plurals.questions, nbResponsesUser));			
		nbResponsesUserTextView.setText(String.valueOf(nbResponsesUser));			
		bonusUserTextView.setText(String.valueOf(ptBonusUser));
		totalPtUserTextView.setText(String.valueOf(ptTotalUser));
	}
	
	/**
	 * Swaps the waiting text for the opponent's total and fills the opponent's response count,
	 * bonus and total from the intent values.
	 */
	private void updateOpponentScore()
	{
		waitTextView.setVisibility(TextView.GONE);
		totalPtOpponentTextView.setVisibility(TextView.VISIBLE);// Affichage du score total
		
		responsesOpponentTextView.setText(getResources().getQuantityString(R.plurals.questions, nbResponsesOpponent));
		nbResponsesOpponentTextView.setText(String.valueOf(nbResponsesOpponent));
		bonusOpponentTextView.setText(String.valueOf(ptBonusOpponent));
		totalPtOpponentTextView.setText(String.valueOf(ptTotalOpponent));
	}
	
	/**
	 * The outcome compares the scores stored on the challenge, not the ptTotal values from the
	 * intent. Status 5 always shows the abandon text and colour, with no sound and no multiplier.
	 * Otherwise the multipliers are lose x1, draw x2, win x5, each doubled when the
	 * "double_credit_bought" pref is true: a win shows "x 5", or "x 10" with the purchase.
	 */
	private void udateResultStrAndChronos()
	{			
		if(challenge.getStatus() == 5)
		{
			resultStrTextView.setText(getString(R.string.result_multi_abandon));
			
			rootRelativeLayout.setBackgroundColor(getResources().getColor(R.color.bg_abandon));
		}
		else
		{
			if(challenge.getOpponentScore() > challenge.getLocalScore())
			{ 	   				
				SoundManager.playSound(SoundManager.APPLAUSE_1);	   				
				
				rootRelativeLayout.setBackgroundColor(getResources().getColor(R.color.bg_lose));
				
				resultStrTextView.setText(getString(R.string.result_multi_lose));
				
				// Example: opponent 12, local 9 falls in this branch and shows "x 1", or "x 2" if
				// double credit was bought.
				if(LorroLioSecondsApp.prefs.getBoolean("double_credit_bought", false))
				{
					nbChronosWinTextView.setText("x 2");
				}
				else
				{
					nbChronosWinTextView.setText("x 1");
				}
			}
			else if(challenge.getOpponentScore() < challenge.getLocalScore())
			{						
				SoundManager.playSound(SoundManager.APPLAUSE_3);
				
				rootRelativeLayout.setBackgroundColor(getResources().getColor(R.color.bg_win));
				
				resultStrTextView.setText(getString(R.string.result_multi_win));
				
				if(LorroLioSecondsApp.prefs.getBoolean("double_credit_bought", false))
				{
					nbChronosWinTextView.setText("x 10");
				}
				else
				{
					nbChronosWinTextView.setText("x 5");
				}
			}
			else if(challenge.getOpponentScore() == challenge.getLocalScore())
			{									
				SoundManager.playSound(SoundManager.APPLAUSE_2);
				
				rootRelativeLayout.setBackgroundColor(getResources().getColor(R.color.bg_egality));
				
				resultStrTextView.setText(getString(R.string.result_multi_egality));
				
				if(LorroLioSecondsApp.prefs.getBoolean("double_credit_bought", false))
				{
					nbChronosWinTextView.setText("x 4");
				}
				else
				{
					nbChronosWinTextView.setText("x 2");
				}
			}
		}
	}

	/**
	 * Reuses a challenge already waiting locally for this opponent when there is one. Otherwise it
	 * generates a question series on a worker thread and sends the create request from the UI
	 * thread. The progress dialog is shown and dismissed along both paths.
	 */
	public void requestCreateChallenge()
    {	
		// A no-argument Handler binds to the Looper of the thread that creates it; called from a
		// button click, that is the UI thread, so posted runnables run there.
		final Handler handlerForThread = new Handler();
		
		// Every outcome first lets ChallengeHandler do its own handling and then dismisses the
		// progress dialog.
		final HttpRequestTask.HttpTaskHandler handler = new ChallengeHandler(this) {
			
			@Override
			public void taskSuccessful(int requestCode, JSONObject result) throws JSONException {
				super.taskSuccessful(requestCode, result);
				ResultMultiActivity.this.dismissProgressDialog();
				// On lance la partie
				
				if(result.isNull("r")) return;
				
				JSONObject r = result.getJSONObject("r");
				
				if(!r.isNull("k"))
				{
					// The new challenge is read from ChallengeDB by the "k" key, after
					// super.taskSuccessful has run, and started in GameActivity; this screen then
					// finishes.
					Challenge challenge = ChallengeDB.getChallenge(ResultMultiActivity.this, r.getString("k"));
					
					Intent intentGame = new Intent(ResultMultiActivity.this, GameActivity.class);
					intentGame.putExtra("challenge", challenge);
					ResultMultiActivity.this.startActivity(intentGame);
					ResultMultiActivity.this.finish();
				}
			}
			@Override
			public void taskFailed() {
				super.taskFailed();
				ResultMultiActivity.this.dismissProgressDialog();
			}
			@Override
			public void taskFailed(int requestCode, JSONObject failed) {
				super.taskFailed(requestCode, failed);
				ResultMultiActivity.this.dismissProgressDialog();
			}				
		};
		
		// Runs on the UI thread after the series is ready. It swaps the non-cancelable dialog for
		// a cancelable one around the network request.
		final Runnable runnableRequestRandomChallenge = new Runnable() {
			
			@Override
			public void run() {
				
				dismissProgressDialog();
				
				String databaseLocal = LorroLioSecondsApp.prefs.getString("database_local", "");
				String databaseRegion = LorroLioSecondsApp.prefs.getString("database_region", "");
				
				UserLocal user = UserLocal.restore(ResultMultiActivity.this);
				String userId = user.getId();
								
				// Serialises the series the worker thread just stored in listGameItems, which is
				// why this runnable is only posted once generation is done.
				String gameSerie = LogicGame.getJSONGameSerie(listGameItems);
				
				showProgressDialog(true);
				
				ChallengeRequest.createChallenge(ResultMultiActivity.this, handler, 
                        databaseLocal, databaseRegion, gameSerie,
                        userId, challenge.getOpponent().getId(), null);
			}
		};
		
		// Series generation runs off the UI thread; only the resulting list crosses back, through
		// the posted runnable.
		Thread threadCreateSerie = new Thread(new Runnable() {
			
			@Override
			public void run() {						
				// Génération de la série au hasard
				listGameItems = LogicGame.getGameSerie(ResultMultiActivity.this, true);
				
				// Envoie à l'UI Thread de la requête
				handlerForThread.post(runnableRequestRandomChallenge);
			}
		});
		
		// The dialog covers the local lookup and is dismissed by whichever path follows.
		showProgressDialog(false);
		Challenge challengeNew = ChallengeDB.getChallengeReadyToPlayWithUserId(ResultMultiActivity.this, this.challenge.getOpponent().getId());
		
		// Unlike the success path of a new challenge, this path starts the game without finishing
		// this screen.
		if(challengeNew != null) // let's play a new challenge
		{
			dismissProgressDialog();
			Intent intentGame = new Intent(ResultMultiActivity.this, GameActivity.class);
			intentGame.putExtra("challenge", challengeNew);
			startActivity(intentGame);
		}
		else
		{
			// The thread is only started when no local challenge was found, so a series is
			// generated only when a new challenge must be created.
			threadCreateSerie.start();
		}
    }
	
	/**
	 * Closes the screen after the click sound; nothing is saved here because submission and the
	 * seen flag were handled in onCreate.
	 */
	public void continueOnClick(View v){
		SoundManager.playClicSound();
		
		finish();
	}
	
	/**
	 * Chooses the winner, loser or draw strings by comparing the challenge's stored scores. Each
	 * network's message is filled with the opponent's name, the local and opponent scores and,
	 * where used, the local username. The strings are then handed to SelectionShareDialog as one
	 * bundle.
	 */
	public void shareOnClick(View v){
		SoundManager.playClicSound();
		
		UserLocal user = UserLocal.restore(this);
		
		String titleFb = "";
		String descriptionFb = "";
		String gPlusMsg = "";
		String twitterMsg = "";
		String mailSubject = "";
		String mailMsg = "";
		String smsMsg = "";
		
		// Example: local 15, opponent 10 picks the winner strings, formatted with opponent name,
		// 15, 10 and the user's name.
		if(challenge.getOpponentScore() < challenge.getLocalScore())
		{
			titleFb = getString(R.string.title_share_winner_facebook, 
					challenge.getOpponent().getUsername(), 
					challenge.getLocalScore(), challenge.getOpponentScore());
			descriptionFb = getString(R.string.desc_share_winner_facebook, user.getUsername());			
			gPlusMsg = getString(R.string.msg_share_winner_gplus,
					challenge.getOpponent().getUsername(), 
					challenge.getLocalScore(), challenge.getOpponentScore(), 
					user.getUsername());
			twitterMsg = getString(R.string.msg_share_winner_twitter, 
					challenge.getOpponent().getUsername(), 
					challenge.getLocalScore(), challenge.getOpponentScore(), 
					user.getUsername());
			mailSubject = getString(R.string.subject_share_winner_mail);
			mailMsg = getString(R.string.msg_share_winner_mail, 
					challenge.getOpponent().getUsername(), 
					challenge.getLocalScore(), challenge.getOpponentScore(), 
					user.getUsername());
			smsMsg = getString(R.string.msg_share_winner_sms, 
					challenge.getOpponent().getUsername(), 
					challenge.getLocalScore(), challenge.getOpponentScore(), 
					user.getUsername());
		}
		else if(challenge.getOpponentScore() > challenge.getLocalScore())
		{ 
			titleFb = getString(R.string.title_share_loser_facebook, 
					challenge.getOpponent().getUsername(), 
					challenge.getLocalScore(), challenge.getOpponentScore());
			descriptionFb = getString(R.string.desc_share_loser_facebook, user.getUsername());			
			gPlusMsg = getString(R.string.msg_share_loser_gplus,
					challenge.getOpponent().getUsername(), 
					challenge.getLocalScore(), challenge.getOpponentScore(), 
					user.getUsername());
			twitterMsg = getString(R.string.msg_share_loser_twitter, 
					challenge.getOpponent().getUsername(), 
					challenge.getLocalScore(), challenge.getOpponentScore(), 
					user.getUsername());
			mailSubject = getString(R.string.subject_share_loser_mail);
			mailMsg = getString(R.string.msg_share_loser_mail, 
					challenge.getOpponent().getUsername(), 
					challenge.getLocalScore(), challenge.getOpponentScore(), 
					user.getUsername());
			smsMsg = getString(R.string.msg_share_loser_sms, 
					challenge.getOpponent().getUsername(), 
					challenge.getLocalScore(), challenge.getOpponentScore(), 
					user.getUsername());
		}
		else if(challenge.getOpponentScore() == challenge.getLocalScore())
		{
			titleFb = getString(R.string.title_share_draw_facebook, 
					challenge.getOpponent().getUsername(), 
					challenge.getLocalScore(), challenge.getOpponentScore());
			descriptionFb = getString(R.string.desc_share_draw_facebook, user.getUsername());			
			gPlusMsg = getString(R.string.msg_share_draw_gplus,
					challenge.getOpponent().getUsername(), 
					challenge.getLocalScore(), challenge.getOpponentScore(), 
					user.getUsername());
			twitterMsg = getString(R.string.msg_share_draw_twitter, 
					challenge.getOpponent().getUsername(), 
					challenge.getLocalScore(), challenge.getOpponentScore(), 
					user.getUsername());
			mailSubject = getString(R.string.subject_share_draw_mail);
			mailMsg = getString(R.string.msg_share_draw_mail, 
					challenge.getOpponent().getUsername(), 
					challenge.getLocalScore(), challenge.getOpponentScore(), 
					user.getUsername());
			smsMsg = getString(R.string.msg_share_draw_sms, 
					challenge.getOpponent().getUsername(), 
					challenge.getLocalScore(), challenge.getOpponentScore(), 
					user.getUsername());
		}
		
		// The null slots and the shared link and caption strings fill getShareBundle's fixed
		// parameter order, so the arguments must stay in this position.
		Bundle bundle = getShareBundle(null,
				titleFb,
				getString(R.string.fb_link),
				getString(R.string.fb_caption),
				descriptionFb,
				null,
				gPlusMsg,
				getString(R.string.fb_link),
				twitterMsg,
				smsMsg,
				null,
				mailSubject,
				mailMsg);
		
		FragmentManager fm = getSupportFragmentManager();

		// Shown through the support FragmentManager under a fixed tag.
		SelectionShareDialog dFragment = new SelectionShareDialog(bundle);
        dFragment.show(fm, "fragment_share_selection_dialog");
	}
	
	public void challengeAgainOnClick(View v){
		SoundManager.playClicSound();
		
		requestCreateChallenge();
	}

	@Override
	protected String getActivityName() {
		return TAG;
	}
	
	/**
	 * On tablets the layout is rebuilt: the old ad is detached and destroyed, loadUI inflates a
	 * fresh hierarchy, and initAds sets up the ad again for it; other devices keep the current
	 * views.
	 */
	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
		
		if(isTablet())
		{
			detachAdView();
			destroyAd();
			loadUI();
			initAds();
		}
	}	
	
	/**
	 * Adds nothing beyond the parent's teardown.
	 */
	@Override
	protected void onDestroy() {
		super.onDestroy();
	}
}
