/*
 * Walks the user through a sample result screen one tap at a time. onCreate stores the result data
 * passed in the intent extras, and loadUI styles the fixed sample rows and parks a bouncing hint
 * bubble under the first row. Each tap on the hint runs the step chosen by nbClick: it puts the
 * grey overlay, the row being explained and the bubble on top, swaps the explanation text and
 * flips the example cards. The close button and the back key both go through goToResult, which
 * passes the stored extras on to a result screen and finishes this one.
 */
package com.lorrolio.seconds.app;

import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.text.Html;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ViewFlipper;

import com.lorrolio.seconds.app.animation.AnimationFactory;
import com.lorrolio.seconds.app.dialogs.ClameDialog1;
import com.lorrolio.seconds.app.manager.SoundManager;
import com.lorrolio.seconds.app.model.Response;

import java.util.ArrayList;

public class TutoResultActivity extends ParentActivity {

	private static final String TAG = "Tuto_Result";
	/**
	 * Stays null unless the extras hold "result_arraylist".
	 */
	private ArrayList<Response> listResponse = null;
	private RelativeLayout greyRelativeLayout;
	private RelativeLayout tutoRelativeLayout;
	private RelativeLayout item1RelativeLayout;
	private RelativeLayout item4RelativeLayout;
	private RelativeLayout item2RelativeLayout;
	private RelativeLayout item3RelativeLayout;
	private TextView popupTutoTextView;
	private ViewFlipper viewFlipper = null;
	private ViewFlipper viewFlipper2 = null;
	/**
	 * Count of hint taps so far; nextTutoOnClick uses it to pick its step and increments it after
	 * every tap, even past the last step (6).
	 */
	private int nbClick= 0;
	private Button closeButton = null;
	private String challengeId;
	/**
	 * This field and the three int fields below are only read from the extras and passed on
	 * unchanged to the detail screen.
	 */
	private boolean isNewRecord;
	private boolean isReview;
	private int ptBonusLocalUser;
	private int ptTotalLocalUser;
	private int nbResponsesLocalUser;

	@Override 
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		getWindow().setBackgroundDrawable(null);
		setContentView(R.layout.activity_tuto_result);

		// Each key is read only when present, so a missing key leaves the field at its default
		// (null, 0 or false).
		Bundle extras = getIntent().getExtras();
		if(extras != null){
			if(extras.containsKey("result_arraylist")){
				listResponse = extras.getParcelableArrayList("result_arraylist");
			}
			if(extras.containsKey("challenge_id")){
				challengeId = extras.getString("challenge_id");
			}
			if(extras.containsKey("nbResponsesUser")){
				nbResponsesLocalUser = extras.getInt("nbResponsesUser");
			}
			if(extras.containsKey("ptBonusUser")){
				ptBonusLocalUser = extras.getInt("ptBonusUser");
			}
			if(extras.containsKey("ptTotalUser")){
				ptTotalLocalUser = extras.getInt("ptTotalUser");
			}
			if(extras.containsKey("isNewRecord")){
				isNewRecord = extras.getBoolean("isNewRecord");
			}
			if(extras.containsKey("isReview")){
				isReview = extras.getBoolean("isReview");
			}
		}

		loadUI();
	}

	private void loadUI(){

		TextView titleTextView = (TextView) findViewById(R.id.titleTextView);
		TextView subtitleTextView = (TextView) findViewById(R.id.subtitleTextView);
		closeButton = (Button) findViewById(R.id.closeButton);
		TextView category1TextView = (TextView) findViewById(R.id.category1TextView);
		TextView word1TextView = (TextView) findViewById(R.id.word1TextView);
		TextView category2TextView = (TextView) findViewById(R.id.category2TextView);
		TextView word2TextView = (TextView) findViewById(R.id.word2TextView);

		TextView category3TextView = (TextView) findViewById(R.id.category3TextView);
		TextView word3TextView = (TextView) findViewById(R.id.word3TextView);
		TextView exampleWord3TextView = (TextView) findViewById(R.id.exampleWord3TextView);
		viewFlipper = (ViewFlipper) findViewById(R.id.viewFlipper);

		TextView category4TextView = (TextView) findViewById(R.id.category4TextView);
		TextView word4TextView = (TextView) findViewById(R.id.word4TextView);
		TextView exampleWord4TextView = (TextView) findViewById(R.id.exampleWord4TextView);
		viewFlipper2 = (ViewFlipper) findViewById(R.id.viewFlipper2);

		TextView scoreItem1TextView = (TextView) findViewById(R.id.scoreItem1TextView);
		TextView scoreItem2TextView = (TextView) findViewById(R.id.scoreItem2TextView);
		TextView scoreItem3TextView = (TextView) findViewById(R.id.scoreItem3TextView);
		TextView scoreItem4TextView = (TextView) findViewById(R.id.scoreItem4TextView);
		TextView bonusItem2TextView = (TextView) findViewById(R.id.bonusItem2TextView);

		TextView letter1TextView = (TextView) findViewById(R.id.letter1TextView);
		TextView letter2TextView = (TextView) findViewById(R.id.letter2TextView);
		TextView letter3TextView = (TextView) findViewById(R.id.letter3TextView);
		TextView letter4TextView = (TextView) findViewById(R.id.letter4TextView);

		// Html.fromHtml turns each &nbsp; into a non-breaking space, padding the letter by one
		// space on each side.
		letter1TextView.setText(Html.fromHtml("&nbsp;A&nbsp;"));
		letter2TextView.setText(Html.fromHtml("&nbsp;C&nbsp;"));
		letter3TextView.setText(Html.fromHtml("&nbsp;F&nbsp;"));
		letter4TextView.setText(Html.fromHtml("&nbsp;A&nbsp;"));

		// bryantBold is not declared in this class; it is an inherited field.
		letter1TextView.setTypeface(bryantBold);
		letter2TextView.setTypeface(bryantBold);
		letter3TextView.setTypeface(bryantBold);
		letter4TextView.setTypeface(bryantBold);

		scoreItem1TextView.setTypeface(bryantBold);
		scoreItem2TextView.setTypeface(bryantBold);
		scoreItem3TextView.setTypeface(bryantBold);
		scoreItem4TextView.setTypeface(bryantBold);

		bonusItem2TextView.setTypeface(bryantBold);

		// Appliquer la font Bryant Bold
		titleTextView.setTypeface(bryantBold);
		subtitleTextView.setTypeface(bryantBold);
		category1TextView.setTypeface(bryantBold);
		word1TextView.setTypeface(bryantBold);
		category2TextView.setTypeface(bryantBold);
		word2TextView.setTypeface(bryantBold);

		category3TextView.setTypeface(bryantBold);
		word3TextView.setTypeface(bryantBold);
		exampleWord3TextView.setTypeface(bryantBold);

		category4TextView.setTypeface(bryantBold);
		word4TextView.setTypeface(bryantBold);
		exampleWord4TextView.setTypeface(bryantBold);
		closeButton.setTypeface(bryantBold);

		// Exemple, mettre un mot en barré
		word3TextView.setPaintFlags(Paint.STRIKE_THRU_TEXT_FLAG);

		greyRelativeLayout = (RelativeLayout) findViewById(R.id.greyRelativeLayout);
		item1RelativeLayout = (RelativeLayout) findViewById(R.id.item1RelativeLayout);
		item2RelativeLayout = (RelativeLayout) findViewById(R.id.item2RelativeLayout);
		item3RelativeLayout = (RelativeLayout) findViewById(R.id.item3RelativeLayout);
		item4RelativeLayout = (RelativeLayout) findViewById(R.id.item4RelativeLayout);

		popupTutoTextView = (TextView)findViewById(R.id.popupTutoTextView);

		// bringToFront moves item 1 to the end of its parent's child list, so it draws over its
		// siblings while the first explanation shows.
		item1RelativeLayout.bringToFront();
		popupTutoTextView.setText(getString(R.string.explanation_1));

		tutoRelativeLayout = (RelativeLayout) findViewById(R.id.tutoRelativeLayout);

		// Placer le tuto sous l'item 1
		RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) tutoRelativeLayout.getLayoutParams();
		// Each later step adds a new BELOW rule to these same params; RelativeLayout keeps one
		// anchor per rule verb, so the new row replaces the old anchor.
		lp.addRule(RelativeLayout.BELOW, R.id.item1RelativeLayout);
		tutoRelativeLayout.setLayoutParams(lp);

		// The bounce keeps running until a closing step calls clearAnimation on the bubble.
		Animation anim = AnimationUtils.loadAnimation(TutoResultActivity.this, R.anim.infinity_bounce);
		tutoRelativeLayout.startAnimation(anim);
	}

	/**
	 * Chooses the next screen and finishes this one, so back from there does not return here.
	 */
	private void goToResult(){

		// The branch depends on whether the original intent had the "challenge_id" key, not on the
		// value stored in challengeId.
		if(getIntent().getExtras() != null && getIntent().getExtras().containsKey("challenge_id")){
			Intent intentResultDetail = new Intent(TutoResultActivity.this, ResultDetailMultiActivity.class);
			intentResultDetail.putExtra("challenge_id", challengeId);
			if(listResponse != null){
				// The detail screen gets the list under a different key ("responses_user") than
				// the one read here. It gets the score fields only when a list was received, while
				// isReview is always passed.
				intentResultDetail.putExtra("responses_user", new ArrayList<Response>(listResponse));
				intentResultDetail.putExtra("nbResponsesUser", nbResponsesLocalUser);
				intentResultDetail.putExtra("ptBonusUser", ptBonusLocalUser);
				intentResultDetail.putExtra("ptTotalUser", ptTotalLocalUser);
				intentResultDetail.putExtra("isNewRecord", isNewRecord);
			}
			intentResultDetail.putExtra("isReview", isReview);
			startActivity(intentResultDetail);
			finish();
		}
		else {
			Intent intentResult = new Intent(TutoResultActivity.this, ResultActivity.class);
			// The plain result screen gets the list under the same key it came in with, even when
			// the list is null.
			intentResult.putExtra("result_arraylist", listResponse);
			startActivity(intentResult);
			finish();
		}
	}

	/**
	 * Step table: taps 0 and 1 show rows 2 and 3. Tap 2 flips the first example card. Tap 3 adds
	 * the claim icon to the text. Tap 4 shows row 4 if it is visible, otherwise it ends the
	 * walkthrough. Tap 5 flips the second card, and tap 6 hides everything and flips that card
	 * again.
	 */
	public void nextTutoOnClick(View view){
		if(nbClick == 0){
			// Order matters: each bringToFront puts its view on top, so calling overlay, row,
			// bubble leaves the bubble above the row and the row above the grey overlay.
			greyRelativeLayout.bringToFront();
			item2RelativeLayout.bringToFront();
			tutoRelativeLayout.bringToFront();
			popupTutoTextView.setText(getString(R.string.explanation_2));
			// Redraws the reordered views so the new stacking shows at once.
			greyRelativeLayout.invalidate();
			item2RelativeLayout.invalidate();
			tutoRelativeLayout.invalidate();

			// Placer le tuto sous l'item 2
			RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) tutoRelativeLayout.getLayoutParams();
			lp.addRule(RelativeLayout.BELOW, R.id.item2RelativeLayout);
			tutoRelativeLayout.setLayoutParams(lp);
		}
		else if(nbClick == 1){
			greyRelativeLayout.bringToFront();
			item3RelativeLayout.bringToFront();
			tutoRelativeLayout.bringToFront();
			popupTutoTextView.setText(getString(R.string.explanation_3));
			greyRelativeLayout.invalidate();
			item3RelativeLayout.invalidate();
			tutoRelativeLayout.invalidate();

			// Placer le tuto sous l'item 3
			RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) tutoRelativeLayout.getLayoutParams();
			lp.addRule(RelativeLayout.BELOW, R.id.item3RelativeLayout);
			tutoRelativeLayout.setLayoutParams(lp);
		}
		else if(nbClick == 2){
			popupTutoTextView.setText(getString(R.string.explanation_4));
			ShowExampleResponse(view);
		}	
		else if(nbClick == 3){
			popupTutoTextView.setText(getString(R.string.explanation_5));
			// Puts the claim icon to the left of the explanation, spaced by a small margin; step 4
			// clears it again.
			popupTutoTextView.setCompoundDrawablesWithIntrinsicBounds(R.drawable.bt_reclamation_moyen,0,0,0);
			popupTutoTextView.setCompoundDrawablePadding((int) getResources().getDimension(R.dimen.margin_very_small));
		}
		else if(nbClick == 4){

			// Si l'item 4 est visible, on passe à son explication, sinon on ferme le tuto
			if(item4RelativeLayout.getVisibility() == View.VISIBLE){

				ShowExampleResponse(view);	
				greyRelativeLayout.bringToFront();
				item4RelativeLayout.bringToFront();
				tutoRelativeLayout.bringToFront();
				popupTutoTextView.setText(getString(R.string.explanation_6));
				popupTutoTextView.setCompoundDrawablesWithIntrinsicBounds(0,0,0,0);
				greyRelativeLayout.invalidate();
				item4RelativeLayout.invalidate();
				tutoRelativeLayout.invalidate();

				// Placer le tuto sous l'item 4
				RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) tutoRelativeLayout.getLayoutParams();
				lp.addRule(RelativeLayout.BELOW, R.id.item4RelativeLayout);
				tutoRelativeLayout.setLayoutParams(lp);
			}
			else{
				// With no row 4, this tap ends the walkthrough: overlay and bubble are hidden and
				// the bounce is stopped before hiding.
				greyRelativeLayout.setVisibility(View.GONE);
				tutoRelativeLayout.clearAnimation();
				tutoRelativeLayout.setVisibility(View.GONE);
			}



		}	
		else if(nbClick == 5){
			popupTutoTextView.setText(getString(R.string.explanation_7));
			ShowExample2Response(view);	
		}
		else if(nbClick == 6){
			// The same closing as the no-row-4 branch, plus a second flip of the second example
			// card.
			greyRelativeLayout.setVisibility(View.GONE);
			tutoRelativeLayout.clearAnimation();
			tutoRelativeLayout.setVisibility(View.GONE);
			ShowExample2Response(view);	
		}

		nbClick++;
	}

	public void closeOnClick(View view){
		goToResult();
	}


	/**
	 * Flips the first example card with a left-to-right transition through AnimationFactory and
	 * plays the sweep sound.
	 */
	public void ShowExampleResponse(View v){

		// et ce sera une transition de gauche à droite
		AnimationFactory.flipTransition(viewFlipper, AnimationFactory.FlipDirection.LEFT_RIGHT);
		SoundManager.playSweep();	
	}

	/**
	 * The same as ShowExampleResponse, but for the second card.
	 */
	public void ShowExample2Response(View v){

		// et ce sera une transition de gauche à droite
		AnimationFactory.flipTransition(viewFlipper2, AnimationFactory.FlipDirection.LEFT_RIGHT);
		SoundManager.playSweep();	
	}



	public void clameOnClick(View view){
		// Opens the claim dialog prefilled with the example category, word and sample from
		// resources, an empty second field and the letter "f".
		ClameDialog1 clameDialog= new ClameDialog1(TutoResultActivity.this, getString(R.string.eg_category_3),"",getString(R.string.eg_word_F),getString(R.string.eg_example_F),"f");
		// Puts the dialog in tutorial mode before it is shown.
		clameDialog.setTuto(true);
		clameDialog.getWindow().getAttributes().windowAnimations = R.style.Animations_WindowFromBottom;
		// Keeps the soft keyboard hidden when the dialog opens.
		clameDialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
		clameDialog.show();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {    

		// Back leads to the same result screen as the close button, instead of the default back
		// handling.
		if (keyCode == KeyEvent.KEYCODE_BACK) { 
			goToResult();
			return false;
		}

		return super.onKeyDown(keyCode, event);
	}

	@Override
	protected String getActivityName() {
		return TAG;
	}
}
