/*
 * Shows the screen for getting more jokers. The title depends on whether any jokers are left, a
 * line reports the run-count bonus, and buttons lead to the store, an offer wall and the game.
 * onCreate sets up the free-credits manager before building the UI, and onResume asks that manager
 * to check for new credits each time the screen returns. loadUI also grants the bonus: once ten or
 * more runs are counted in shared preferences, it adds two jokers and resets that counter.
 */
package com.lorrolio.seconds.app;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.lorrolio.seconds.app.freecredit.FreeCreditsManager;
import com.lorrolio.seconds.app.manager.SoundManager;

public class IncentiveJokersActivity extends ParentActivity {
	
	private static final String TAG = "Incentive Jokers";
    
	private Button playBtn = null;
	private Button incentiveButton = null;
	
	private FreeCreditsManager freeCreditsManager;
	
	@Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setBackgroundDrawable(null);
        setContentView(R.layout.activity_incentive_jokers);
        
        // init Tapjoy SDK
		freeCreditsManager = new FreeCreditsManager(this);
		freeCreditsManager.initTapjoyNotifier();
        
        loadUI();
        initAds();
    }
	
	private void loadUI() {
		TextView titleTextView = (TextView) findViewById(R.id.titleTextView);
		TextView subtitleTextView = (TextView) findViewById(R.id.subtitleTextView);
		TextView infoMoreJokersTextView = (TextView) findViewById(R.id.infoMoreJokersTextView);
		Button inappButton = (Button) findViewById(R.id.inappButton);
		incentiveButton = (Button) findViewById(R.id.incentiveButton);
		playBtn = (Button) findViewById(R.id.playBtn);
		
		// Typeface
		titleTextView.setTypeface(bryantBold);
		subtitleTextView.setTypeface(bryantBold);
		infoMoreJokersTextView.setTypeface(bryantBold);
		inappButton.setTypeface(bryantBold);
		incentiveButton.setTypeface(bryantBold);
		playBtn.setTypeface(bryantBold);
		
		// A missing key defaults to 20, so a fresh install never sees the no-joker title.
		int nbJoker = LorroLioSecondsApp.prefs.getInt("nb_joker_available", 20);
		if (nbJoker == 0) {
			titleTextView.setText(getString(R.string.no_joker));
			subtitleTextView.setText(getString(R.string.get_more));
		} else {
			titleTextView.setText(getString(R.string.get_more_joker));
			subtitleTextView.setVisibility(View.GONE);
		}
		
		int nbRunPlayed = LorroLioSecondsApp.prefs.getInt("nb_run_played_bonus_joker", 0);
		// Example: a counter at 12 with 3 jokers stores 5 jokers and a counter of 0, so the bonus
		// is granted once per visit that finds ten or more runs, not once per ten runs.
		if (nbRunPlayed >= 10){ // Si >= 10 runs jouées on redonne 2 joker et on reset 
			LorroLioSecondsApp.editor.putInt("nb_joker_available", nbJoker + 2);
			LorroLioSecondsApp.editor.putInt("nb_run_played_bonus_joker", 0);
			// commit writes synchronously, so the new joker count is saved before the bonus text
			// is shown.
			LorroLioSecondsApp.editor.commit();
			
			infoMoreJokersTextView.setText(getString(R.string.plus_two_joker));
			infoMoreJokersTextView.setTextColor(getResources().getColor(R.color.blue));
		} else { // Sinon on affiche le texte de manière dynamique qu'il reste X runs avant d'avoir un bonus de 2 jokers
			// Example: 7 runs played leaves 3, passed both as the plural quantity and as the
			// format argument.
			int nbRunRestant = 10 - nbRunPlayed;
			if (nbRunRestant < 0) {
				nbRunRestant = 0;
			}
			String text = getResources().getQuantityString(R.plurals.info_more_jokers, nbRunRestant, nbRunRestant);
			infoMoreJokersTextView.setText(text);
		}
	}
	
	private void goToGame(){
		Intent gameActivity = new Intent(IncentiveJokersActivity.this, GameActivity.class);
		// Clear top : Si l'activity est déjà ouverte, on ne l'ouvre pas à nouveau
		gameActivity.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		startActivity(gameActivity);
		// Finishing here means back from the game does not return to this offer screen.
		finish();
	}

	public void inappButtonOnClick(View v) {
		SoundManager.playClicSound();
		
		Intent storeIntent = new Intent(IncentiveJokersActivity.this, OldStoreActivity.class);
		startActivity(storeIntent);
	}
	
	public void incentiveButtonOnClick(View v) {
		SoundManager.playClicSound();
		
		Intent scimobWallActivity = new Intent(IncentiveJokersActivity.this, ScimobWallActivity.class);
		startActivity(scimobWallActivity);
	}

	public void playBtnOnClick(View v) {
		SoundManager.playClicSound();
		goToGame();
	}
	
	@Override
	protected void onResume() {
		// New credits are checked on every resume, including the return from the store or the
		// offer wall, before the parent's resume runs.
		freeCreditsManager.checkNewFreeCredits();
		super.onResume();
	}
	
	@Override
	protected String getActivityName() {
		return TAG;
	}
}
