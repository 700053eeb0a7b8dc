/*
 * Shows the game rules screen: scoring, jokers, the game goal and a table of streak bonuses, plus
 * an opt-in checkbox and a double-credit booster purchase. loadUI binds and styles every view and
 * fills the streak table; it runs in onCreate and again when a tablet's configuration changes. The
 * opt-in state lives in the shared preference optin, which loadUI reads and optionOnClick writes.
 * A booster purchase goes through buyBoosterOnClick, which refuses once double_credit_bought is
 * set. It then calls buyInappDoubleCredit, which either sends a store purchase request or records
 * the booster directly.
 */
package com.lorrolio.seconds.app;

import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.TextView;

import com.lorrolio.seconds.app.manager.SoundManager;

import java.util.HashMap;

public class RulesActivity extends InappActivity {

	private static final String TAG = "Rules";

	private boolean doubleCreditIsFree;
	private HashMap<String, String> mapInappOperation;

	/**
	 * Kept as a field while the other views stay local, and re-bound by every loadUI call.
	 */
	private CheckBox optinCheckBox = null;

	@Override
	public void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);

		getWindow().setBackgroundDrawable(null);

		setContentView(R.layout.activity_rules);

		loadUI();

		initAds();

	}

	private void loadUI() {

		TextView titleResultTextView = (TextView) findViewById(R.id.titleResultTextView);
		TextView correctAnswerTextView = (TextView) findViewById(R.id.correctAnswerTextView);
		TextView correctAnswerUncommonTextView = (TextView) findViewById(R.id.correctAnswerUncommonTextView);
		TextView passTextView = (TextView) findViewById(R.id.passTextView);
		TextView titleJokersTextView = (TextView) findViewById(R.id.titleJokersTextView);
		TextView titleGoalGameTextView = (TextView) findViewById(R.id.titleGoalGameTextView);
		TextView descriptionComboTextView = (TextView) findViewById(R.id.descriptionComboTextView);
		TextView descriptionExempleTextView = (TextView) findViewById(R.id.descriptionExempleTextView);
		TextView msgGoalGameTextView = (TextView) findViewById(R.id.msgGoalGameTextView);
		TextView descriptionCristalBallTextView = (TextView) findViewById(R.id.descriptionCristalBallTextView);
		TextView descriptionJoker4TextView = (TextView) findViewById(R.id.descriptionJoker4TextView);
		optinCheckBox = (CheckBox) findViewById(R.id.optinCheckBox);
		TextView scoreItem1TextView = (TextView) findViewById(R.id.scoreItem1TextView);
		TextView scoreItem2TextView = (TextView) findViewById(R.id.scoreItem2TextView);
		TextView scoreItem3TextView = (TextView) findViewById(R.id.scoreItem3TextView);
		TextView bonusItem2TextView = (TextView) findViewById(R.id.bonusItem2TextView);
		TextView titleBonusSerieTextView = (TextView) findViewById(R.id.titleBonusSerieTextView);
		Button moreChronosButton = (Button) findViewById(R.id.moreChronosButton);

		scoreItem1TextView.setTypeface(bryantBold);
		scoreItem2TextView.setTypeface(bryantBold);
		scoreItem3TextView.setTypeface(bryantBold);
		bonusItem2TextView.setTypeface(bryantBold);
		titleResultTextView.setTypeface(bryantBold);
		correctAnswerTextView.setTypeface(bryantBold);
		correctAnswerUncommonTextView.setTypeface(bryantBold);
		passTextView.setTypeface(bryantBold);
		titleJokersTextView.setTypeface(bryantBold);
		titleGoalGameTextView.setTypeface(bryantBold);
		// Descriptive texts, the checkbox and the more-chronos button use bryantMedium; titles,
		// scores and bonus values use bryantBold.
		descriptionComboTextView.setTypeface(bryantMedium);
		descriptionExempleTextView.setTypeface(bryantMedium);
		msgGoalGameTextView.setTypeface(bryantBold);
		descriptionCristalBallTextView.setTypeface(bryantMedium);
		optinCheckBox.setTypeface(bryantMedium);
		titleBonusSerieTextView.setTypeface(bryantBold);
		descriptionJoker4TextView.setTypeface(bryantMedium);
		moreChronosButton.setTypeface(bryantMedium);

		// Defaults to true, so the box starts checked until the player unticks it and
		// optionOnClick stores false.
		boolean optin = LorroLioSecondsApp.prefs.getBoolean("optin", true);

		optinCheckBox.setChecked(optin);

		TextView serie5TextView = (TextView) findViewById(R.id.serie5TextView);
		TextView serie10TextView = (TextView) findViewById(R.id.serie10TextView);
		TextView serie20TextView = (TextView) findViewById(R.id.serie20TextView);
		TextView serie30TextView = (TextView) findViewById(R.id.serie30TextView);
		TextView serie40TextView = (TextView) findViewById(R.id.serie40TextView);
		TextView serie50TextView = (TextView) findViewById(R.id.serie50TextView);
		TextView serie60TextView = (TextView) findViewById(R.id.serie60TextView);
		TextView serie70TextView = (TextView) findViewById(R.id.serie70TextView);
		TextView bonusSerie5TextView = (TextView) findViewById(R.id.bonusSerie5TextView);
		TextView bonusSerie10TextView = (TextView) findViewById(R.id.bonusSerie10TextView);
		TextView bonusSerie20TextView = (TextView) findViewById(R.id.bonusSerie20TextView);
		TextView bonusSerie30TextView = (TextView) findViewById(R.id.bonusSerie30TextView);
		TextView bonusSerie40TextView = (TextView) findViewById(R.id.bonusSerie40TextView);
		TextView bonusSerie50TextView = (TextView) findViewById(R.id.bonusSerie50TextView);
		TextView bonusSerie60TextView = (TextView) findViewById(R.id.bonusSerie60TextView);
		TextView bonusSerie70TextView = (TextView) findViewById(R.id.bonusSerie70TextView);

		serie5TextView.setTypeface(bryantBold);
		serie10TextView.setTypeface(bryantBold);
		serie20TextView.setTypeface(bryantBold);
		serie30TextView.setTypeface(bryantBold);
		serie40TextView.setTypeface(bryantBold);
		serie50TextView.setTypeface(bryantBold);
		serie60TextView.setTypeface(bryantBold);
		serie70TextView.setTypeface(bryantBold);
		bonusSerie5TextView.setTypeface(bryantBold);
		bonusSerie10TextView.setTypeface(bryantBold);
		bonusSerie20TextView.setTypeface(bryantBold);
		bonusSerie30TextView.setTypeface(bryantBold);
		bonusSerie40TextView.setTypeface(bryantBold);
		bonusSerie50TextView.setTypeface(bryantBold);
		bonusSerie60TextView.setTypeface(bryantBold);
		bonusSerie70TextView.setTypeface(bryantBold);

		// Each label formats bonus_a_la_suite with its streak length. That gives eight rows, for
		// runs of 5, 10 and then every 10 up to 70.
		serie5TextView.setText(getString(R.string.bonus_a_la_suite, 5));

		serie10TextView.setText(getString(R.string.bonus_a_la_suite, 10));
		serie20TextView.setText(getString(R.string.bonus_a_la_suite, 20));
		serie30TextView.setText(getString(R.string.bonus_a_la_suite, 30));
		serie40TextView.setText(getString(R.string.bonus_a_la_suite, 40));
		serie50TextView.setText(getString(R.string.bonus_a_la_suite, 50));
		serie60TextView.setText(getString(R.string.bonus_a_la_suite, 60));
		serie70TextView.setText(getString(R.string.bonus_a_la_suite, 70));

		// The bonuses are fixed and grow faster than the streak: 5 gives 1, 10 gives 5, 20 gives
		// 20 and 30 gives 50, up to 500 for 70. Each value sits in the row matching the serie
		// label above.
		bonusSerie5TextView.setText(String.valueOf(1));
		bonusSerie10TextView.setText(String.valueOf(5));
		bonusSerie20TextView.setText(String.valueOf(20));
		bonusSerie30TextView.setText(String.valueOf(50));
		bonusSerie40TextView.setText(String.valueOf(120));
		bonusSerie50TextView.setText(String.valueOf(200));
		bonusSerie60TextView.setText(String.valueOf(300));
		bonusSerie70TextView.setText(String.valueOf(500));

	}

	// ============================================================================================
	// Booster Credit
	//	============================================================================================

	@Override
	protected void initPricePack() {

	}

	/**
	 * Either starts a paid purchase through sendPurchaseRequest or, when the booster is flagged
	 * free, grants it locally without going through the store.
	 */
	private void buyInappDoubleCredit() {

		if (!doubleCreditIsFree) {

			sendPurchaseRequest("com.lorrolio.seconds.app.doublecredit");
		}
		else {

			// The stored flag's key ends with the operation value mapped to the product id, giving
			// "com.lorrolio.seconds.app.doublecredit." plus that value.
			String valueOp = mapInappOperation.get("com.lorrolio.seconds.app.doublecredit");

			// commit writes synchronously, so the flag is stored before the dialog shows.
			LorroLioSecondsApp.editor.putBoolean(String.format("com.lorrolio.seconds.app.doublecredit.%s", valueOp), true).commit();

			// Setting double_credit_bought makes buyBoosterOnClick refuse any later attempt with
			// the already_buy message.
			LorroLioSecondsApp.editor.putBoolean("double_credit_bought", true).commit();

			showCongratulationPremiumDialog("com.lorrolio.seconds.app.doublecredit");

			// Called after both flags are written, so the refreshed screen sees them.
			updateUI();
		}
	}

	// ============================================================================================
	// Listener
	// ============================================================================================

	public void jokersOnClick(View v) {

		// The store opens only while joker_bought is false; once jokers are bought the tap does
		// nothing, not even the click sound.
		if (!LorroLioSecondsApp.prefs.getBoolean("joker_bought", false)) {

			// Play click sound
			SoundManager.playClicSound();

			Intent incentiveJokersIntent = new Intent(this, OldStoreActivity.class);
			startActivity(incentiveJokersIntent);
		}
	}

	public void moreChronosOnClick(View v) {

		// Unlike the other handlers here, this one plays no click sound before the credit store
		// opens.
		Intent storeCreditIntent = new Intent(this, StoreCreditActivity.class);
		startActivity(storeCreditIntent);

	}

	public void buyBoosterOnClick(View v) {

		// The stored flag is checked first, so a bought booster never reaches the purchase path.
		if (LorroLioSecondsApp.prefs.getBoolean("double_credit_bought", false)) {
			showErrorCrouton(getString(R.string.already_buy));
		}
		else {
			buyInappDoubleCredit();
		}
	}

	public void backOnClick(View v) {

		// Play click sound
		SoundManager.playClicSound();

		finish();
	}

	public void optionOnClick(View v) {

		// Play click sound
		SoundManager.playClicSound();

		// The new checkbox state is sent to Capptain first and then committed under optin, the key
		// loadUI reads on the next build.
		sendBooleanAppInfoCapptain("optin", ((CheckBox) v).isChecked());
		LorroLioSecondsApp.editor.putBoolean("optin", ((CheckBox) v).isChecked());
		LorroLioSecondsApp.editor.commit();
	}

	@Override
	protected String getActivityName() {
		return TAG;
	}

	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
		// Only tablets rebuild the screen; on other devices the existing layout is kept.
		if (isTablet()) {
			// The old ad is detached and destroyed before setContentView replaces the layout.
			// loadUI then re-binds every view and resets the checkbox from the stored optin
			// preference, and initAds creates a new ad.
			detachAdView();
			destroyAd();
			setContentView(R.layout.activity_rules);
			loadUI();
			initAds();
		}
	}

}
