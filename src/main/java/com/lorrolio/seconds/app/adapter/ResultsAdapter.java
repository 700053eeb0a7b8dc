/*
 * Binds each Response in a results list to a row view: ordinary rows show the category, the user's
 * word and an example on a ViewFlipper, plus a score counter, while summary-joker rows use a
 * separate combo layout that shows a total. getView chooses the layout and fills the texts, then
 * hands off to updateBackgroundLayout, updateTextStyle and updateScoreImageView, in that order,
 * for colours, click handlers and the counter. The adapter-wide fields longClickDone,
 * isComboImage, idRessourceCompteurDrawable and transitionDrawable carry state from one binding or
 * gesture to the next. Long presses open a web-search dialog, and taps flip the row between word
 * and example.
 */
package com.lorrolio.seconds.app.adapter;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.TransitionDrawable;
import android.net.Uri;
import android.text.Html;
import android.util.SparseIntArray;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnLongClickListener;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ArrayAdapter;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ViewFlipper;

import com.lorrolio.seconds.app.ParentActivity;
import com.lorrolio.seconds.app.R;
import com.lorrolio.seconds.app.animation.AnimationFactory;
import com.lorrolio.seconds.app.animation.AnimationFactory.FlipDirection;
import com.lorrolio.seconds.app.dialogs.ClameDialog1;
import com.lorrolio.seconds.app.manager.SoundManager;
import com.lorrolio.seconds.app.model.Response;

import java.util.List;

public class ResultsAdapter extends ArrayAdapter<Response> {
	
	/**
	 * Keys into mapScoreResponse. SCORE_PASS (3) marks a passed answer, not a score value; a
	 * passed response itself has score 0.
	 */
	private static int SCORE_ZERO = 0;
	private static int SCORE_ONE = 1;
	private static int SCORE_TWO = 2;
	private static int SCORE_PASS = 3;
	
	private Context context = null;
	private List<Response> data = null;
	private int layoutResourceId = 0;
	
	/**
	 * Maps each SCORE_* key to its counter drawable, filled once by initSparseArray in the
	 * constructor.
	 */
	private SparseIntArray mapScoreResponse = null;
	
	/**
	 * Holds only the transition of the most recently bound revealed row; each binding overwrites
	 * it.
	 */
	private TransitionDrawable transitionDrawable;
	
	/**
	 * Set by a long press to whether the pressed view also has a click listener. Because every
	 * onLongClick returns false, Android also delivers the click on release, and the next onClick
	 * sees this flag, clears it and skips the flip.
	 */
	private boolean longClickDone = false;
	/**
	 * True when the last non-joker row bound showed the combo image, so the next ordinary row
	 * knows to clear letterImageView.
	 */
	private boolean isComboImage = false;
	
	/**
	 * Last counter drawable id set by updateScoreImageView. getView resets it to 0 for each
	 * ordinary row, so the first comparison there sets the drawable for that row.
	 */
	private int idRessourceCompteurDrawable = 0; 
	
	/**
	 * data is the list passed in and is read by position in getView; context must be an Activity
	 * that is also a ParentActivity, because getView casts it to both.
	 */
	public ResultsAdapter(Context context, int layoutResourceId, List<Response> objects) {
		super(context, layoutResourceId, objects);
		this.context = context;
		this.layoutResourceId = layoutResourceId;
		this.data = objects;
		
		initSparseArray();
	}
	
	@Override
	public View getView(int position, View convertView, final ViewGroup parent) {
		View row = convertView;
		
		// Every path through this if/else inflates a fresh row: item_result_combo for
		// summary-joker responses, layoutResourceId for all others. So convertView only affects
		// which branch is taken, never which layout is used.
		if (row != null && data.get(position).isSummaryJoker()) {
			if (data.get(position).isSummaryJoker()){
				LayoutInflater inflater = ((Activity) context).getLayoutInflater();
				row = inflater.inflate(R.layout.item_result_combo, parent, false);
			}
		}else if(!data.get(position).isSummaryJoker()){
			LayoutInflater inflater = ((Activity) context).getLayoutInflater();
			row = inflater.inflate(layoutResourceId, parent, false);
		}else{
			LayoutInflater inflater = ((Activity) context).getLayoutInflater();
			row = inflater.inflate(R.layout.item_result_combo, parent, false);
		}
		
		if (!data.get(position).isSummaryJoker()){
			
			idRessourceCompteurDrawable = 0;
			
			final RelativeLayout responseRelativeLayout = (RelativeLayout) row.findViewById(R.id.responseRelativeLayout);
			final ImageView letterImageView = (ImageView) row.findViewById(R.id.letterImageView);
			final TextView letterTextView = (TextView) row.findViewById(R.id.letterTextView);
			
			final ImageView scoreImageView = (ImageView) row.findViewById(R.id.scoreImageView);
			final TextView categoryTextView = (TextView) row.findViewById(R.id.categoryTextView);
			final TextView wordTextView = (TextView) row.findViewById(R.id.wordTextView);
			final TextView exampleWordTextView = (TextView) row.findViewById(R.id.exampleWordTextView);
			
			final ViewFlipper viewFlipper = (ViewFlipper) row.findViewById(R.id.viewFlipper);
			final ImageButton clameButton = (ImageButton) row.findViewById(R.id.clameButton);
			
			final TextView scoreItemTextView = (TextView) row.findViewById(R.id.scoreItemTextView);
			final TextView bonusItemTextView = (TextView) row.findViewById(R.id.bonusItemTextView);
			
			// The typefaces are fields of ParentActivity; the cast throws ClassCastException for
			// any other context.
			categoryTextView.setTypeface(((ParentActivity) context).bryantMedium);
			wordTextView.setTypeface(((ParentActivity) context).bryantBold);
			exampleWordTextView.setTypeface(((ParentActivity) context).bryantBold);
			letterTextView.setTypeface(((ParentActivity) context).bryantBold);
			scoreItemTextView.setTypeface(((ParentActivity) context).bryantBold);
			bonusItemTextView.setTypeface(((ParentActivity) context).bryantBold);
			
			final Response response = data.get(position);
			
			String letter = response.getLetter();
			String word = response.getUserResponse();
			// Upper-cases the first character only, e.g. "chat" becomes "Chat". Expects a
			// non-empty string, since substring(0, 1) on "" throws.
			if (word != null){
				word = word.substring(0, 1).toUpperCase() + word.substring(1, word.length());
			}
			
			String example = response.getExample();
			// A corrected answer from the user replaces the example entirely. Otherwise, for a
			// passed response the capitalized example is wrapped in the R.string.ex format.
			if (response.getUserResponseCorrected() != null){
				example = response.getUserResponseCorrected();
				example = example.substring(0, 1).toUpperCase() + example.substring(1, example.length());
			}else if (example != null){
				if (data.get(position).isPassed()){
					example = context.getString(R.string.ex, example.substring(0, 1).toUpperCase() + example.substring(1, example.length()));
				}else {
					example = example.substring(0, 1).toUpperCase() + example.substring(1, example.length());
				}
			}
			
			try {
				if (response.isCombo()){
					isComboImage = true;
					letterImageView.setImageDrawable(context.getResources().getDrawable(R.drawable.score_combo));
					letterTextView.setText("");
				}else{
					if (isComboImage){
						letterImageView.setImageDrawable(null);
					}
					// The &nbsp; entities pad the letter with non-breaking spaces on both sides.
					letterTextView.setText(Html.fromHtml("&nbsp;" + letter + "&nbsp;"));
					isComboImage = false;
				}
			} catch (NullPointerException e) {
				e.printStackTrace();
			}
			
			categoryTextView.setText(response.getCategoryName());
			wordTextView.setText(word);
			exampleWordTextView.setText(example);
	
			// Keeps the button from taking focus, so the list row itself can still be clicked.
			clameButton.setFocusable(false);
			clameButton.setFocusableInTouchMode(false);
			
			// All five long-click listeners work the same way: they record whether the view has a
			// click handler, then show the search dialog. That dialog appears only for score 0.
			categoryTextView.setOnLongClickListener(new OnLongClickListener() {
				public boolean onLongClick(View v) {
					longClickDone = v.hasOnClickListeners();
					showSearchOnGoogleDialog(response);
					return false;
				}
			});
			wordTextView.setOnLongClickListener(new OnLongClickListener() {
				public boolean onLongClick(View v) {
					longClickDone = v.hasOnClickListeners();
					showSearchOnGoogleDialog(response);
					
					return false;
				}
			});
			exampleWordTextView.setOnLongClickListener(new OnLongClickListener() {
				public boolean onLongClick(View v) {
					longClickDone = v.hasOnClickListeners();
					showSearchOnGoogleDialog(response);
					
					return false;
				}
			});
			
			row.setOnLongClickListener(new OnLongClickListener() {
				public boolean onLongClick(View v) {
					longClickDone = v.hasOnClickListeners();
					showSearchOnGoogleDialog(response);
					
					return false;
				}
			});
			responseRelativeLayout.setOnLongClickListener(new OnLongClickListener() {
				public boolean onLongClick(View v) {
					longClickDone = v.hasOnClickListeners();
					showSearchOnGoogleDialog(response);
					
					return false;
				}
			});
			
			// Order matters: updateBackgroundLayout and updateTextStyle install the click
			// listeners that read longClickDone, and updateScoreImageView relies on
			// idRessourceCompteurDrawable having been reset above.
			updateBackgroundLayout(response, responseRelativeLayout, viewFlipper);
			
			updateTextStyle(response, wordTextView, categoryTextView, exampleWordTextView, viewFlipper);
			
			updateScoreImageView(response, scoreImageView, clameButton, scoreItemTextView, bonusItemTextView);
			
			// Restore the flipper side without animation, as the row may be recycled
			if (response.isReturnStateView()){
				if (viewFlipper.getCurrentView() == wordTextView){
					viewFlipper.setInAnimation(null);
					viewFlipper.setOutAnimation(null);
					viewFlipper.showNext();
				}
			}else{
				if (viewFlipper.getCurrentView() == exampleWordTextView){
					viewFlipper.setInAnimation(null);
					viewFlipper.setOutAnimation(null);
					viewFlipper.showNext();
				}
			}

			// Passed responses are forced to show the example. Trace: state false and the flipper
			// on the word view, so the block above leaves it there; here the state toggles to true
			// and showNext moves to the example.
			if (response.isPassed()){
				if (viewFlipper.getCurrentView() == exampleWordTextView){
					viewFlipper.setInAnimation(null);
					viewFlipper.setOutAnimation(null);
				}else{
					response.setReturnStateView(!response.isReturnStateView());
					viewFlipper.setInAnimation(null);
					viewFlipper.setOutAnimation(null);
					viewFlipper.showNext();
				}
			}
		}else{
			final Response response = data.get(position);
			
			final RelativeLayout responseRelativeLayout = (RelativeLayout) row.findViewById(R.id.responseRelativeLayout);
			final TextView summaryJokerTextView = (TextView) row.findViewById(R.id.summaryJokerTextView);
			final TextView totalScoreComboTextView = (TextView) row.findViewById(R.id.totalScoreComboTextView);
			
			summaryJokerTextView.setTypeface(((ParentActivity) context).bryantBold);
			totalScoreComboTextView.setTypeface(((ParentActivity) context).bryantBold);
			
			// The total is shown even when it is 0, and the score sign picks the label: above zero
			// gives points_combo in the xlarge font, otherwise used_joker in the intermediate
			// font.
			totalScoreComboTextView.setText(String.valueOf(response.getScore()));
			if (response.getScore() > 0){
				summaryJokerTextView.setText(context.getString(R.string.points_combo));
				summaryJokerTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX, context.getResources().getDimension(R.dimen.font_xlarge));
			}else{
				summaryJokerTextView.setText(context.getString(R.string.used_joker));
				summaryJokerTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX, context.getResources().getDimension(R.dimen.font_intermediate));
			}

			if (response.isShowBackgroundScore()){
				int timeTranisition = 0;
				
				responseRelativeLayout.setBackgroundResource(R.drawable.transition_combo_cell);
				transitionDrawable = (TransitionDrawable) responseRelativeLayout.getBackground();
				// With a duration of 0 the transition jumps at once to its final layer, so the
				// coloured background appears with no fade.
				transitionDrawable.startTransition(timeTranisition);
				

				summaryJokerTextView.setTextColor(context.getResources().getColor(android.R.color.white));
				summaryJokerTextView.setShadowLayer((float)0.1, (float) 0, (float) -2, Color.argb(64, 0, 0, 0));
			}else{
				responseRelativeLayout.setBackgroundResource(R.drawable.bg_cell_grey);
				
				summaryJokerTextView.setTextColor(context.getResources().getColor(R.color.grey_dark));
				summaryJokerTextView.setShadowLayer((float)0.1, (float) 0, (float) 2, Color.rgb(255, 255, 255));
			}
			
		}
		return row;
	}
	
	/**
	 * For a revealed row, picks the transition background from the score: 0 splits into passed and
	 * incorrect, then 2 is bonus and 1 is correct. Each choice plays its sound every time the row
	 * is bound. Any other score leaves the background as inflated. Rows not yet revealed get the
	 * grey cell and, for some cases, a flip on tap.
	 */
	private void updateBackgroundLayout(final Response response, final RelativeLayout responseRelativeLayout, final ViewFlipper viewFlipper){
		
		if (response.isShowBackgroundScore()){
			int timeTranisition = 0;
			if (response.getScore() == 0){
				
				if (response.isPassed()){
					responseRelativeLayout.setBackgroundResource(R.drawable.transition_pass_cell);
					transitionDrawable = (TransitionDrawable) responseRelativeLayout.getBackground();
					transitionDrawable.startTransition(timeTranisition);
					
					SoundManager.playSound(SoundManager.PASSE);
				}else{
					
					responseRelativeLayout.setBackgroundResource(R.drawable.transition_incorrect_cell);
					transitionDrawable = (TransitionDrawable) responseRelativeLayout.getBackground();
					transitionDrawable.startTransition(timeTranisition);
					
					SoundManager.playSound(SoundManager.FAUX);
				}
			}else if (response.getScore() == 2){
				
				responseRelativeLayout.setBackgroundResource(R.drawable.transition_bonus_cell);
				transitionDrawable = (TransitionDrawable) responseRelativeLayout.getBackground();
				transitionDrawable.startTransition(timeTranisition);
				
				SoundManager.playSound(SoundManager.VRAI_2_POINTS);
			}else if (response.getScore() == 1){
				
				responseRelativeLayout.setBackgroundResource(R.drawable.transition_correct_cell);
				transitionDrawable = (TransitionDrawable) responseRelativeLayout.getBackground();
				transitionDrawable.startTransition(timeTranisition);
				
				SoundManager.playSound(SoundManager.VRAI_1_POINT);
			}
		}else{
			responseRelativeLayout.setBackgroundResource(R.drawable.bg_cell_grey);
			
			// Tapping flips only where there is something to flip to: a wrong answer (not passed,
			// score 0) or a scored answer with a corrected text. For example, score 1 with no
			// corrected text gets its listener removed.
			if ((!response.isPassed() && response.getScore() == 0) || (response.getScore() > 0 && response.getUserResponseCorrected() != null)){
				responseRelativeLayout.setOnClickListener(new OnClickListener() {
					public void onClick(View v) {
						if (!longClickDone){
							response.setReturnStateView(!response.isReturnStateView());
							AnimationFactory.flipTransition(viewFlipper, FlipDirection.LEFT_RIGHT);
							
							SoundManager.playSweep();
						}else{
							longClickDone = false;
						}
					}
				});	
			}else{
				responseRelativeLayout.setOnClickListener(null);
			}
		}
	}
	
	/**
	 * Styles the word, category and example texts and attaches the same flip-on-tap rule as
	 * updateBackgroundLayout to each of the three texts. It overwrites the word with
	 * R.string.passe_response for passed responses, after getView has set the user's word.
	 */
	private void updateTextStyle(final Response response, final TextView wordTextView, final TextView categoryTextView,
			final TextView exampleTextView, final ViewFlipper viewFlipper){
		if (response.isPassed()){
			wordTextView.setText(context.getString(R.string.passe_response));
		}
		
		// Revealed rows use white text with a translucent dark shadow offset upward; wrong,
		// non-passed answers are also struck through.
		if (response.isShowBackgroundScore()){
			wordTextView.setTextColor(context.getResources().getColor(android.R.color.white));
			categoryTextView.setTextColor(context.getResources().getColor(android.R.color.white));
			exampleTextView.setTextColor(context.getResources().getColor(android.R.color.white));
			
			wordTextView.setShadowLayer((float)0.1, (float) 0, (float) -2, Color.argb(64, 0, 0, 0));
			categoryTextView.setShadowLayer((float)0.1, (float) 0, (float) -2, Color.argb(64, 0, 0, 0));
			exampleTextView.setShadowLayer((float)0.1, (float) 0, (float) -2, Color.argb(64, 0, 0, 0));
			
			if (response.getScore() == 0 && !response.isPassed()){
				// setPaintFlags replaces the whole flag set, so this leaves the strike-through as
				// the only paint flag.
				wordTextView.setPaintFlags(Paint.STRIKE_THRU_TEXT_FLAG);
			}
		}else{
			categoryTextView.setTextColor(context.getResources().getColor(R.color.grey_dark));
			exampleTextView.setTextColor(context.getResources().getColor(R.color.blue));
			
			// Not yet revealed: a corrected wrong answer turns red and is struck through.
			// Otherwise the word is yellow_joker when the user supplied a correction and it is
			// marked corrected, grey when not, and LINEAR_TEXT_FLAG replaces any strike-through
			// left from earlier.
			if (response.getScore() == 0 && !response.isPassed() && response.isCorrected()){
				wordTextView.setTextColor(context.getResources().getColor(R.color.red));
				wordTextView.setPaintFlags(Paint.STRIKE_THRU_TEXT_FLAG);
			}else{

				if (response.getUserResponseCorrected() != null && response.isCorrected()){
					wordTextView.setTextColor(context.getResources().getColor(R.color.yellow_joker));
				}else{
					wordTextView.setTextColor(context.getResources().getColor(R.color.grey_dark));
				}
				
				wordTextView.setPaintFlags(Paint.LINEAR_TEXT_FLAG);
			}
			wordTextView.setShadowLayer((float)0.1, (float) 0, (float) 2, Color.rgb(255, 255, 255));
			categoryTextView.setShadowLayer((float)0.1, (float) 0, (float) 2, Color.rgb(255, 255, 255));
			exampleTextView.setShadowLayer((float)0.1, (float) 0, (float) 2, Color.rgb(255, 255, 255));
			
			
			if ((!response.isPassed() && response.getScore() == 0) || (response.getScore() > 0 && response.getUserResponseCorrected() != null)){
				wordTextView.setOnClickListener(new OnClickListener() {
					public void onClick(View v) {
						if (!longClickDone){
							response.setReturnStateView(!response.isReturnStateView());
							AnimationFactory.flipTransition(viewFlipper, FlipDirection.LEFT_RIGHT);
							SoundManager.playSweep();
						}else{
							longClickDone = false;
						}
					}
				});
				exampleTextView.setOnClickListener(new OnClickListener() {
					public void onClick(View v) {
						if (!longClickDone){
							response.setReturnStateView(!response.isReturnStateView());
							AnimationFactory.flipTransition(viewFlipper, FlipDirection.LEFT_RIGHT);
							SoundManager.playSweep();
						}else{
							longClickDone = false;
						}
					}
				});
				categoryTextView.setOnClickListener(new OnClickListener() {
					public void onClick(View v) {
						if (!longClickDone){
							response.setReturnStateView(!response.isReturnStateView());
							AnimationFactory.flipTransition(viewFlipper, FlipDirection.LEFT_RIGHT);
							SoundManager.playSweep();
						}else{
							longClickDone = false;
						}
					}
				});
			}else{
				wordTextView.setOnClickListener(null);
				exampleTextView.setOnClickListener(null);
				categoryTextView.setOnClickListener(null);
			}
		}
		// Reapplies bold last so the word view keeps it whatever the branches above did to its
		// text.
		wordTextView.setTypeface(((ParentActivity) context).bryantBold);
	}
	
	/**
	 * Sets the counter image, the score text, the bonus label and the claim button. A drawable is
	 * loaded only when its id differs from idRessourceCompteurDrawable, and visibility is changed
	 * only when it differs. Scores other than 0, 1 and 2 on a revealed or corrected row change
	 * nothing here.
	 */
	private void updateScoreImageView(final Response response, final ImageView scoreImageView, final ImageButton clameButton, 
			final TextView scoreItemTextView, final TextView bonusItemTextView){
		
		// Neither revealed nor corrected: the counter shows the empty-pass image with "?", and
		// both the bonus label and the claim button are hidden.
		if (!response.isShowBackgroundScore() && !response.isCorrected()){
			if (idRessourceCompteurDrawable != R.drawable.compteur_passe_vide){
				idRessourceCompteurDrawable = R.drawable.compteur_passe_vide;
				scoreImageView.setImageDrawable(context.getResources().getDrawable(idRessourceCompteurDrawable));
			}
			clameButton.setVisibility(View.GONE);
			
			scoreItemTextView.setText("?");
			if (bonusItemTextView.getVisibility() != View.GONE)
				bonusItemTextView.setVisibility(View.GONE);							
		}else{
			if (response.getScore() == 0){
				if (response.isPassed()){
					if (idRessourceCompteurDrawable != mapScoreResponse.get(SCORE_PASS) ){
						idRessourceCompteurDrawable = mapScoreResponse.get(SCORE_PASS) ;
						scoreImageView.setImageDrawable(context.getResources().getDrawable(idRessourceCompteurDrawable));
					}
					scoreItemTextView.setText("0");
					if (bonusItemTextView.getVisibility() != View.GONE)
						bonusItemTextView.setVisibility(View.GONE);
					clameButton.setVisibility(View.GONE);
				}else{ 
				
					if (idRessourceCompteurDrawable != mapScoreResponse.get(SCORE_ZERO)) {
						idRessourceCompteurDrawable = mapScoreResponse.get(SCORE_ZERO);
						scoreImageView.setImageDrawable(context.getResources().getDrawable(idRessourceCompteurDrawable));
					}
					scoreItemTextView.setText("0");
					if (bonusItemTextView.getVisibility() != View.GONE)
						bonusItemTextView.setVisibility(View.GONE);
					
					// Only a wrong, non-passed answer shows the claim button. Each binding
					// replaces its listener, which captures this row's response.
					clameButton.setVisibility(View.VISIBLE);
					
					clameButton.setOnClickListener(new OnClickListener() {
						public void onClick(View v) {
							// The dialog gets the category name and description, the user's
							// answer, the example and the letter. It slides in with the
							// Animations_WindowFromBottom style, and the soft keyboard stays
							// hidden.
							ClameDialog1 clameDialog = new ClameDialog1(context, 
									response.getCategoryName(),
									response.getCategoryDescription(),
									response.getUserResponse(),
									response.getExample(),
									response.getLetter());
							
							clameDialog.getWindow().getAttributes().windowAnimations = R.style.Animations_WindowFromBottom;
							clameDialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
							
							clameDialog.show();
						}
					});
				}
			}
			else if (response.getScore() == 1){

				if (idRessourceCompteurDrawable != mapScoreResponse.get(SCORE_ONE)) {
					idRessourceCompteurDrawable = mapScoreResponse.get(SCORE_ONE);
					scoreImageView.setImageDrawable(context.getResources().getDrawable(idRessourceCompteurDrawable));
				}
				clameButton.setVisibility(View.GONE);
				
				scoreItemTextView.setText("+1");
				if (bonusItemTextView.getVisibility() != View.GONE)
					bonusItemTextView.setVisibility(View.GONE);
				
			}
			else if (response.getScore() == 2){

				if (idRessourceCompteurDrawable != mapScoreResponse.get(SCORE_TWO)) {
					idRessourceCompteurDrawable = mapScoreResponse.get(SCORE_TWO);
					scoreImageView.setImageDrawable(context.getResources().getDrawable(idRessourceCompteurDrawable));
				}
				clameButton.setVisibility(View.GONE);
				
				// Only a score of 2 shows the bonus label; every other branch hides it.
				scoreItemTextView.setText("+2");
				if (bonusItemTextView.getVisibility() != View.VISIBLE)
					bonusItemTextView.setVisibility(View.VISIBLE);
			}
		}
	}
	
	/**
	 * Does nothing unless the score is 0. items holds the labels shown, and itemsSearch holds the
	 * raw terms at the same indexes, so the tapped index picks the term to search. Without a user
	 * answer only the example is offered; with one, the user's answer comes first and the example
	 * second.
	 */
	private void showSearchOnGoogleDialog(final Response response){
		if (response.getScore() == 0){
			CharSequence[] items;
			final CharSequence[] itemsSearch;
			if (response.getUserResponse() == null){
				items = new CharSequence[1];
				
				items[0] = context.getString(R.string.search_on_google, response.getExample());	
				itemsSearch = new CharSequence[1];
				
				itemsSearch[0] = response.getExample();	
			}else {
				items = new CharSequence[2];
				items[0] = context.getString(R.string.search_on_google, response.getUserResponse());
				items[1] = context.getString(R.string.search_on_google, response.getExample());
				
				itemsSearch = new CharSequence[2];
				itemsSearch[0] = response.getUserResponse();
				itemsSearch[1] = response.getExample();
			}
			
			AlertDialog.Builder builder = new AlertDialog.Builder(context);
			builder.setItems(items, new DialogInterface.OnClickListener() {
			    public void onClick(DialogInterface dialog, int item) {
			    	
			    	// The term is percent-encoded before it is put into the query, e.g. "chat
			    	// noir" becomes q=chat%20noir. The VIEW intent then opens the URL in whatever
			    	// app handles it.
			    	Uri uriUrl = Uri.parse("http://www.google.com/search?q=" + Uri.encode(String.valueOf(itemsSearch[item])));
			    	Intent intent = new Intent(Intent.ACTION_VIEW, uriUrl);  
			    	context.startActivity(intent);
			    }
			});
			AlertDialog alert = builder.create();
			alert.show();
		}
	}
	
	/**
	 * Sized for its four entries: the three score values plus the SCORE_PASS key.
	 */
	private void initSparseArray(){
		mapScoreResponse = new SparseIntArray(4);
		mapScoreResponse.put(SCORE_ZERO, R.drawable.compteur_erreur_vide);
		mapScoreResponse.put(SCORE_ONE, R.drawable.compteur_plus1_vide);
		mapScoreResponse.put(SCORE_TWO, R.drawable.compteur_reponse_rare_vide);
		mapScoreResponse.put(SCORE_PASS, R.drawable.compteur_passe_vide);
	}
	
}
