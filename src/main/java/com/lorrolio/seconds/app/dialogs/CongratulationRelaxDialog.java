/*
 * Shows the relax-mode popup after a word is solved, in one of three layouts: the found word with
 * level and word counters, a level-passed screen, or an end-of-mode screen. The constructor sets
 * the state, and onSaveInstanceState and onCreate carry it, plus resetRelaxGame, across
 * recreation. onCreateView picks the layout. On the level-passed and end layouts it grants chronos
 * through FreeCreditsManager while the current locale's finished flag is false. The reset button
 * clears that locale's stored progression and sets the flag, and onDismiss then either finishes
 * the host activity (end layout, no reset) or calls goToNextWord with the reset choice.
 */
package com.lorrolio.seconds.app.dialogs;

import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import com.lorrolio.seconds.app.LorroLioSecondsApp;
import com.lorrolio.seconds.app.ParentActivity;
import com.lorrolio.seconds.app.R;
import com.lorrolio.seconds.app.RelaxActivity;
import com.lorrolio.seconds.app.freecredit.FreeCreditsManager;
import com.lorrolio.seconds.app.manager.SoundManager;

/**
 * Listens to its own three buttons; onClick tells them apart by comparing the clicked view with
 * the stored button references.
 */
public class CongratulationRelaxDialog extends DialogFragment implements View.OnClickListener {

	/**
	 * In onCreateView isEndRelaxMode is tested first, so it wins when both flags are true; with
	 * both false the found-word layout is shown.
	 */
	private boolean isNewLevel = false;
	private boolean isEndRelaxMode = false;
	
	private String wordFind = "";
	private String categorieName = "";
		
	private String letter = "";
	
	private Button nextButton;
	private Button challengeFriendButton;
	private Button razButton;
	
	/**
	 * Set only by the reset button and saved in the bundle. It decides whether closing the popup
	 * finishes the activity or restarts play through goToNextWord(true).
	 */
	private boolean resetRelaxGame = false;
	
	/**
	 * levelIndex and wordIndex are zero-based and shown plus one; nbTotalLevel is used only in the
	 * end-of-mode text.
	 */
	private int levelIndex;
	private int wordIndex;
	private int nbTotalLevel;
	private int nbTotalWord;
	
	/**
	 * Used by the framework to recreate the popup; onCreate then restores its state.
	 */
	public CongratulationRelaxDialog() {
		super();
	}
	
	/**
	 * The framework recreates fragments through the no-argument constructor, so these values
	 * survive recreation only through onSaveInstanceState.
	 */
	public CongratulationRelaxDialog(boolean isNewLevel, boolean isEndRelaxMode, int levelIndex, int wordIndex, int nbTotalLevel, int nbTotalWord, String wordFind, String categorieName, String letter) {
		super();
		this.isNewLevel = isNewLevel;
		this.isEndRelaxMode = isEndRelaxMode;
		this.levelIndex = levelIndex;
		this.wordIndex = wordIndex;
		this.nbTotalLevel = nbTotalLevel;
		this.nbTotalWord = nbTotalWord;
		this.wordFind = wordFind;
		this.categorieName = categorieName;
		this.letter = letter;
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The keys must match those written in onSaveInstanceState. On first creation the bundle
		// is null and the constructor values stand.
		if(savedInstanceState != null) {
			isNewLevel = savedInstanceState.getBoolean("isNewLevel");
			isEndRelaxMode = savedInstanceState.getBoolean("isEndRelaxMode");
			levelIndex = savedInstanceState.getInt("levelIndex");
			wordIndex = savedInstanceState.getInt("wordIndex");
			nbTotalLevel = savedInstanceState.getInt("nbTotalLevel");
			nbTotalWord = savedInstanceState.getInt("nbTotalWord");
			wordFind = savedInstanceState.getString("wordFind");
			categorieName = savedInstanceState.getString("categorieName");
			letter = savedInstanceState.getString("letter");
			resetRelaxGame = savedInstanceState.getBoolean("resetRelaxGame");
		}
		// setStyle has to run here, before onCreateDialog builds the window, or the no-title style
		// would not apply.
		setStyle(DialogFragment.STYLE_NO_TITLE, R.style.CustomThemeTutoPopUpResultDialog);
		
		// Plays on every onCreate, including after recreation.
		SoundManager.playSound(SoundManager.POP_UP);
	}

	@Override
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		outState.putBoolean("isNewLevel", isNewLevel);
		outState.putBoolean("isEndRelaxMode", isEndRelaxMode);
		outState.putInt("levelIndex", levelIndex);
		outState.putInt("wordIndex", wordIndex);
		outState.putInt("nbTotalLevel", nbTotalLevel);
		outState.putInt("nbTotalWord", nbTotalWord);
		outState.putString("wordFind", wordFind);
		outState.putString("categorieName", categorieName);
		outState.putString("letter", letter);
		outState.putBoolean("resetRelaxGame", resetRelaxGame);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		
		// Prepares the host before the popup appears: marks the popup as showing, resets its
		// inputs, focuses the first editable field and hides the keyboard. onDismiss later clears
		// the flag and shows the keyboard again.
		if(getActivity() instanceof RelaxActivity) {
			((RelaxActivity)getActivity()).setPopupIsShowing(true);
			((RelaxActivity)getActivity()).resetEditText(false);
			((RelaxActivity)getActivity()).getFocusOnFirstEditTextEditable();
			((RelaxActivity)getActivity()).hideKeyboard();
		}
		
		final View view = inflater.inflate(R.layout.dialog_congratulation_relax, container);
		
		final TextView text1TextView = (TextView) view.findViewById(R.id.text1TextView);
		final TextView wordFindTextView = (TextView) view.findViewById(R.id.wordFindTextView);
		final TextView nivTextView = (TextView) view.findViewById(R.id.nivTextView);
		final TextView levelTextView = (TextView) view.findViewById(R.id.levelTextView);
		final TextView levelWordTextView = (TextView) view.findViewById(R.id.levelWordTextView);
		final TextView wordTextView = (TextView) view.findViewById(R.id.wordTextView);
		final TextView text2TextView = (TextView) view.findViewById(R.id.text2TextView);
		final TextView text2BlueTextView = (TextView) view.findViewById(R.id.text2BlueTextView);
		final TextView chronosWinTextView = (TextView) view.findViewById(R.id.chronosWinTextView);
		razButton = (Button) view.findViewById(R.id.razButton);
		final TextView text3TextView = (TextView) view.findViewById(R.id.text3TextView);
		challengeFriendButton = (Button) view.findViewById(R.id.challengeFriendButton);
		nextButton = (Button) view.findViewById(R.id.nextButton);
		final TextView titleTextView = (TextView) view.findViewById(R.id.titleTextView);
		final TextView youWinTextView = (TextView) view.findViewById(R.id.youWinTextView);
		
		if(getActivity() instanceof ParentActivity) {
			final Typeface bryantBold = ((ParentActivity)getActivity()).bryantBold;
			titleTextView.setTypeface(bryantBold);
			text1TextView.setTypeface(bryantBold);
			wordFindTextView.setTypeface(bryantBold);
			nivTextView.setTypeface(bryantBold);
			levelTextView.setTypeface(bryantBold);
			levelWordTextView.setTypeface(bryantBold);
			wordTextView.setTypeface(bryantBold);
			text2TextView.setTypeface(bryantBold);
			chronosWinTextView.setTypeface(bryantBold);
			razButton.setTypeface(bryantBold);
			text3TextView.setTypeface(bryantBold);
			challengeFriendButton.setTypeface(bryantBold);
			nextButton.setTypeface(bryantBold);
			text2BlueTextView.setTypeface(bryantBold);
			youWinTextView.setTypeface(bryantBold);
		}
		
		wordFindTextView.setText(wordFind);
		
		// Example: levelIndex 0, wordIndex 4 and nbTotalWord 10 display "1" and "5/10".
		levelTextView.setText(String.valueOf(levelIndex+1));
		levelWordTextView.setText(new StringBuilder(String.valueOf(wordIndex+1)).append("/").append(String.valueOf(nbTotalWord)).toString());
		
		// End-of-mode layout: hides the counters and the found word, and shows the reward text and
		// the reset button.
		if(isEndRelaxMode) {
			wordTextView.setVisibility(View.GONE);
			nivTextView.setVisibility(View.GONE);
			levelTextView.setVisibility(View.GONE);
			levelWordTextView.setVisibility(View.GONE);
			text2BlueTextView.setVisibility(View.GONE);
			youWinTextView.setVisibility(View.GONE);
			
			text2TextView.setVisibility(View.VISIBLE);
			chronosWinTextView.setVisibility(View.VISIBLE);
			razButton.setVisibility(View.VISIBLE);
			text3TextView.setVisibility(View.VISIBLE);
			
			wordFindTextView.setVisibility(View.GONE);
			// nbTotalLevel is formatted into the end_relax_game string.
			text1TextView.setText(getActivity().getString(R.string.end_relax_game, nbTotalLevel));
			text2TextView.setText(getActivity().getString(R.string.what_player_relax_game));
			
			// The displayed amount mirrors the amount granted below: 40 with the double-credit
			// purchase flag, otherwise 20.
			if(LorroLioSecondsApp.prefs.getBoolean("double_credit_bought", false)) {
				chronosWinTextView.setText("x"+String.valueOf(40));
			}
			else {
				chronosWinTextView.setText("x"+String.valueOf(20));
			}
			
			// Chronos won only the first time, per country
			
			boolean enableFreeChronosByLocal = false;
			// An empty or unmatched locale falls through to the "en" branch. equalsIgnoreCase lets
			// "FR" match "fr".
			final String local = LorroLioSecondsApp.prefs.getString("database_local", "");
			
			if(local.equalsIgnoreCase("de")) {
				if(LorroLioSecondsApp.prefs.getBoolean("relax_de_is_finished", false) == false) 
					enableFreeChronosByLocal = true;
				else
					enableFreeChronosByLocal = false;	
			}
			else if(local.equalsIgnoreCase("fr")) {
				if(LorroLioSecondsApp.prefs.getBoolean("relax_fr_is_finished", false) == false) 
					enableFreeChronosByLocal = true;
				else
					enableFreeChronosByLocal = false;	
			}
			else if(local.equalsIgnoreCase("es")) {
				if(LorroLioSecondsApp.prefs.getBoolean("relax_es_is_finished", false) == false) 
					enableFreeChronosByLocal = true;
				else
					enableFreeChronosByLocal = false;	
			}
			else if(local.equalsIgnoreCase("pt")) {
				if(LorroLioSecondsApp.prefs.getBoolean("relax_pt_is_finished", false) == false) 
					enableFreeChronosByLocal = true;
				else
					enableFreeChronosByLocal = false;	
			}
			else if(local.equalsIgnoreCase("it")) {
				if(LorroLioSecondsApp.prefs.getBoolean("relax_it_is_finished", false) == false) 
					enableFreeChronosByLocal = true;
				else
					enableFreeChronosByLocal = false;	
			}
			else {
				if(LorroLioSecondsApp.prefs.getBoolean("relax_en_is_finished", false) == false) 
					enableFreeChronosByLocal = true;
				else
					enableFreeChronosByLocal = false;	
			}
			
			// The credit is added when this view is first built while the locale's finished flag
			// is false. Only razButton sets that flag.
			if(enableFreeChronosByLocal) {
				// A view rebuilt after recreation shows the credit that the first one granted.
				if(savedInstanceState == null) {
					if(LorroLioSecondsApp.prefs.getBoolean("double_credit_bought", false)) {
						FreeCreditsManager.addCredit(40);
					}
					else {
						FreeCreditsManager.addCredit(20);
					}
				}
				chronosWinTextView.setVisibility(View.VISIBLE);
			}
			else
				chronosWinTextView.setVisibility(View.GONE);
			
			// Refreshes the host's chronos counter; this runs even when nothing was granted.
			if(getActivity() instanceof RelaxActivity) {
				((RelaxActivity)getActivity()).updateNbChronos();
			}
		}
		else if(isNewLevel) {
			wordTextView.setVisibility(View.GONE);
			nivTextView.setVisibility(View.GONE);
			levelTextView.setVisibility(View.GONE);
			levelWordTextView.setVisibility(View.GONE);
			text2TextView.setVisibility(View.GONE);
			text2BlueTextView.setVisibility(View.VISIBLE);
			chronosWinTextView.setVisibility(View.VISIBLE);
			youWinTextView.setVisibility(View.VISIBLE);
			
			razButton.setVisibility(View.GONE);
			text3TextView.setVisibility(View.GONE);
			
			wordFindTextView.setVisibility(View.GONE);
			
			text1TextView.setText(getActivity().getString(R.string.you_pass_level_relax_game));
			// levelIndex is zero-based, so the next level's number is levelIndex + 2; from
			// levelIndex 2 (level 3) the text shows 4.
			text2BlueTextView.setText(getActivity().getString(R.string.next_level_relax_game, levelIndex+2));
			
			// Level rewards are 6 with the double-credit flag and 3 without, granted under the
			// same locale check as the end reward.
			if(LorroLioSecondsApp.prefs.getBoolean("double_credit_bought", false)) {
				chronosWinTextView.setText("x"+String.valueOf(6));
			}
			else {
				chronosWinTextView.setText("x"+String.valueOf(3));
			}
			
			boolean enableFreeChronosByLocal = false;
			final String local = LorroLioSecondsApp.prefs.getString("database_local", "");
			
			if(local.equalsIgnoreCase("de")) {
				if(LorroLioSecondsApp.prefs.getBoolean("relax_de_is_finished", false) == false) 
					enableFreeChronosByLocal = true;
				else
					enableFreeChronosByLocal = false;	
			}
			else if(local.equalsIgnoreCase("fr")) {
				if(LorroLioSecondsApp.prefs.getBoolean("relax_fr_is_finished", false) == false) 
					enableFreeChronosByLocal = true;
				else
					enableFreeChronosByLocal = false;	
			}
			else if(local.equalsIgnoreCase("es")) {
				if(LorroLioSecondsApp.prefs.getBoolean("relax_es_is_finished", false) == false) 
					enableFreeChronosByLocal = true;
				else
					enableFreeChronosByLocal = false;	
			}
			else if(local.equalsIgnoreCase("pt")) {
				if(LorroLioSecondsApp.prefs.getBoolean("relax_pt_is_finished", false) == false) 
					enableFreeChronosByLocal = true;
				else
					enableFreeChronosByLocal = false;	
			}
			else if(local.equalsIgnoreCase("it")) {
				if(LorroLioSecondsApp.prefs.getBoolean("relax_it_is_finished", false) == false) 
					enableFreeChronosByLocal = true;
				else
					enableFreeChronosByLocal = false;	
			}
			else {
				if(LorroLioSecondsApp.prefs.getBoolean("relax_en_is_finished", false) == false) 
					enableFreeChronosByLocal = true;
				else
					enableFreeChronosByLocal = false;	
			}
			
			// Only the reset button sets the locale's finished flag, so until it is pressed every
			// passed level grants again.
			if(enableFreeChronosByLocal) {
				// A view rebuilt after recreation shows the credit that the first one granted.
				if(savedInstanceState == null) {
					if(LorroLioSecondsApp.prefs.getBoolean("double_credit_bought", false)) {
						FreeCreditsManager.addCredit(6);
					}
					else {
						FreeCreditsManager.addCredit(3);
					}
				}
				chronosWinTextView.setVisibility(View.VISIBLE);
			}
			else
				chronosWinTextView.setVisibility(View.GONE);
			
			if(getActivity() instanceof RelaxActivity) {
				((RelaxActivity)getActivity()).updateNbChronos();
			}
		}
		else {
			// Found-word layout: shows the word and the level/word counters, and grants no reward.
			wordFindTextView.setVisibility(View.VISIBLE);
			nivTextView.setVisibility(View.VISIBLE);
			levelTextView.setVisibility(View.VISIBLE);
			levelWordTextView.setVisibility(View.VISIBLE);
			text2TextView.setVisibility(View.GONE);
			chronosWinTextView.setVisibility(View.GONE);
			text2BlueTextView.setVisibility(View.GONE);
			youWinTextView.setVisibility(View.GONE);
			
			razButton.setVisibility(View.GONE);
			text3TextView.setVisibility(View.GONE);
			
			wordFindTextView.setVisibility(View.VISIBLE);
			
			text1TextView.setText(getActivity().getString(R.string.find_word_relax_game));
		}
		
		// Listeners are attached to all three buttons even when a layout hides some of them.
		nextButton.setOnClickListener(this);
		challengeFriendButton.setOnClickListener(this);
		razButton.setOnClickListener(this);
		
		return view;
	}

	
	@Override
	public void onClick(View v) {

		// Play sound
		SoundManager.playClicSound();
		
		if(v == nextButton) {
			// dismiss() leads to onDismiss, which also checks for the end-of-mode case.
			dismiss();
			// Without a reset, closing the end-of-mode popup leaves the relax screen.
			if(isEndRelaxMode && resetRelaxGame == false)
				getActivity().finish();
		}
		else if(v == challengeFriendButton) {
			if(getActivity() instanceof RelaxActivity) {
				((RelaxActivity)getActivity()).openShareDialog(wordFind, categorieName, letter);
			}
		}
		else if(v == razButton) {
			// Each locale has its own progression key and finished flag, chosen exactly as in
			// onCreateView, with "en" as the fallback.
			final String local = LorroLioSecondsApp.prefs.getString("database_local", "");
			
			// Reset the progression and mark the relax mode as finished for this locale, so chronos are no longer won
			if(local.equalsIgnoreCase("de")) {
				// Overwrites the stored progression with "{}" and marks the mode finished. Each
				// put is committed on its own, synchronously.
				LorroLioSecondsApp.editor.putString("relax_progression_de", "{}").commit();
				LorroLioSecondsApp.editor.putBoolean("relax_de_is_finished", true).commit();
			}
			else if(local.equalsIgnoreCase("fr")) {
				LorroLioSecondsApp.editor.putString("relax_progression_fr", "{}").commit();
				LorroLioSecondsApp.editor.putBoolean("relax_fr_is_finished", true).commit();
			}
			else if(local.equalsIgnoreCase("es")) {
				LorroLioSecondsApp.editor.putString("relax_progression_es", "{}").commit();
				LorroLioSecondsApp.editor.putBoolean("relax_es_is_finished", true).commit();
			}
			else if(local.equalsIgnoreCase("pt")) {
				LorroLioSecondsApp.editor.putString("relax_progression_pt", "{}").commit();
				LorroLioSecondsApp.editor.putBoolean("relax_pt_is_finished", true).commit();
			}
			else if(local.equalsIgnoreCase("it")) {
				LorroLioSecondsApp.editor.putString("relax_progression_it", "{}").commit();
				LorroLioSecondsApp.editor.putBoolean("relax_it_is_finished", true).commit();
				}
					
			else {
				LorroLioSecondsApp.editor.putString("relax_progression_en", "{}").commit();
				LorroLioSecondsApp.editor.putBoolean("relax_en_is_finished", true).commit();
				}
					
			// The popup stays open after a reset; the next-button press then dismisses it without
			// finishing, and onDismiss calls goToNextWord(true).
			resetRelaxGame = true;
		}
	}
	
	@Override
	public Dialog onCreateDialog(Bundle savedInstanceState) {
	    final Dialog dialog = super.onCreateDialog(savedInstanceState);
	    	   
	    // Together with setCancelable(false), outside taps and the back key cannot close the
	    // popup. In the code here, only the next button dismisses it.
	    dialog.setCanceledOnTouchOutside(false);
	    
	    // Set background color to transparent
	    dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
	    
	    // Show the soft keyboard
	    dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
	    
	    dialog.setCancelable(false);
	    return dialog;
	}
	

	
	@Override
	public void onDismiss(DialogInterface dialog) {
		
		// Host calls happen only when the activity is a RelaxActivity. super.onDismiss runs last,
		// after the host has been updated.
		if(getActivity() instanceof RelaxActivity) {
			
			((RelaxActivity)getActivity()).showKeyboard();
			((RelaxActivity)getActivity()).setPopupIsShowing(false);
			if(isEndRelaxMode && resetRelaxGame == false) {
				getActivity().finish();
			}
			else if(getActivity() instanceof RelaxActivity) {
				((RelaxActivity)getActivity()).goToNextWord(resetRelaxGame);
			}
		}
		
		super.onDismiss(dialog);
	}
	
}
