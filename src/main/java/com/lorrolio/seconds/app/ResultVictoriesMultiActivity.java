/*
 * Shows the win tally between the local player and one opponent for a challenge looked up by id.
 * onCreate inflates the layout, loads the challenge from the intent, then binds and styles the
 * views in loadUI, and finally fills them in updateUsersInfos. loadUI must run first because it
 * sets the view fields that updateUsersInfos writes. The continue button closes the screen.
 */
package com.lorrolio.seconds.app;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.lorrolio.seconds.app.database.ChallengeDB;
import com.lorrolio.seconds.app.model.Challenge;
import com.lorrolio.seconds.app.model.User;
import com.lorrolio.seconds.app.model.UserLocal;

public class ResultVictoriesMultiActivity extends ParentActivity {

	private static final String TAG = "Result Victories Multi";

	/**
	 * Loaded from ChallengeDB in onCreate only when the intent carries a challenge_id extra;
	 * otherwise it stays null.
	 */
	private Challenge challenge;

	private TextView scoreLocalTextView;
	private TextView scoreOpponentTextView;
	private ImageView userLocalImageView;
	private ImageView userOpponentImageView;
	private TextView usernameLocalTextView;
	private TextView usernameOpponentTextView;

	/** Called when the activity is first created. */
	@Override
	protected void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);

		getWindow().setBackgroundDrawable(null);

		setContentView(R.layout.activity_result_victories_multi);

		if (getIntent().getExtras() != null && getIntent().getExtras().containsKey("challenge_id")) {
			challenge = ChallengeDB.getChallenge(this, getIntent().getStringExtra("challenge_id"));
		}

		loadUI();

		updateUsersInfos();

		initAds();

	}

	private void loadUI() {

		TextView titleResultTextView = (TextView) findViewById(R.id.titleResultTextView);
		userLocalImageView = (ImageView) findViewById(R.id.userLocalImageView);
		scoreLocalTextView = (TextView) findViewById(R.id.scoreLocalTextView);
		userOpponentImageView = (ImageView) findViewById(R.id.userOpponentImageView);
		scoreOpponentTextView = (TextView) findViewById(R.id.scoreOpponentTextView);
		usernameLocalTextView = (TextView) findViewById(R.id.usernameLocalTextView);
		usernameOpponentTextView = (TextView) findViewById(R.id.usernameOpponentTextView);
		Button newChallengeButton = (Button) findViewById(R.id.newChallengeButton);
		Button nextButton = (Button) findViewById(R.id.nextButton);

		titleResultTextView.setTypeface(bryantBold);
		scoreLocalTextView.setTypeface(bryantBold);
		scoreOpponentTextView.setTypeface(bryantBold);
		usernameLocalTextView.setTypeface(bryantBold);
		usernameOpponentTextView.setTypeface(bryantBold);
		newChallengeButton.setTypeface(bryantBold);
		nextButton.setTypeface(bryantBold);

	}

	private void updateUsersInfos() {

		// The local player's profile is restored from storage apart from the challenge, and it
		// supplies only the left-hand avatar and name.
		UserLocal userLocal = UserLocal.restore(this);
		User userOpponent = challenge.getOpponent();

		// Both counts are read from the opponent record, not from userLocal: getNbOfUserLocalWins
		// fills the local score and getNbOfWins fills the opponent score.
		int victoriesLocal = userOpponent.getNbOfUserLocalWins();
		int victoriesOpponent = userOpponent.getNbOfWins();

		// Counts go through String.valueOf because setText given a bare int would treat it as a
		// string resource id.
		scoreLocalTextView.setText(String.valueOf(victoriesLocal));
		scoreOpponentTextView.setText(String.valueOf(victoriesOpponent));

		userLocalImageView.setImageResource(userLocal.getAvatarDrawableRessourceId(this));
		userOpponentImageView.setImageResource(userOpponent.getAvatarDrawableRessourceId(this));

		usernameLocalTextView.setText(userLocal.getUsername());
		usernameOpponentTextView.setText(userOpponent.getUsername());

	}

	public void newChallengeOnClick(View v) {
	}

	public void continueOnClick(View v) {
		finish();
	}

	@Override
	protected String getActivityName() {
		return TAG;
	}

}
