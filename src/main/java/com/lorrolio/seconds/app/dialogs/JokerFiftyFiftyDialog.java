/*
 * Offers four candidate answers as buttons in random order. When the player taps one, it fills the
 * game's answer field with that word and validates it. The caller's list is shuffled in place, and
 * that one order both labels the buttons and resolves the tap, so indices 0 to 3 match buttons 1
 * to 4. Every tap dismisses the dialog and, when the host is a GameActivity, ends with validation.
 */
package com.lorrolio.seconds.app.dialogs;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;

import com.lorrolio.seconds.app.GameActivity;
import com.lorrolio.seconds.app.ParentActivity;
import com.lorrolio.seconds.app.R;

import java.util.ArrayList;
import java.util.Collections;

public class JokerFiftyFiftyDialog extends Dialog implements View.OnClickListener {

	private Context context;

	private Button buttonResponse1;
	private Button buttonResponse2;
	private Button buttonResponse3;
	private Button buttonResponse4;

	private ArrayList<String> listWord;

	/**
	 * ctx must be a ParentActivity for the font casts in loadUI; onClick reads indices 0 to 3 of
	 * list.
	 */
	public JokerFiftyFiftyDialog(Context ctx, ArrayList<String> list) {
		super(ctx, android.R.style.Theme_Translucent_NoTitleBar);
		context = ctx;
		listWord = list;
		setCancelable(false);

		loadUI();
	}

	private void loadUI() {

		setContentView(R.layout.dialog_joker_fifty_fifty);

		TextView titleTextView = (TextView) findViewById(R.id.titleTextView);
		ImageButton closeButton = (ImageButton) findViewById(R.id.closeButton);
		
		buttonResponse1 = (Button) findViewById(R.id.buttonResponse1);
		buttonResponse2 = (Button) findViewById(R.id.buttonResponse2);
		buttonResponse3 = (Button) findViewById(R.id.buttonResponse3);
		buttonResponse4 = (Button) findViewById(R.id.buttonResponse4);

		titleTextView.setTypeface(((ParentActivity)context).bryantBold);
		buttonResponse1.setTypeface(((ParentActivity)context).bryantBold);
		buttonResponse2.setTypeface(((ParentActivity)context).bryantBold);
		buttonResponse3.setTypeface(((ParentActivity)context).bryantBold);
		buttonResponse4.setTypeface(((ParentActivity)context).bryantBold);
		
		
		// Collections.shuffle reorders the caller's own list, so the caller sees the new order as
		// well. Labels are set only when there are exactly four words.
		Collections.shuffle(listWord);
		if (listWord.size() == 4) {

			buttonResponse1.setText(listWord.get(0));
			buttonResponse2.setText(listWord.get(1));
			buttonResponse3.setText(listWord.get(2));
			buttonResponse4.setText(listWord.get(3));
		}

		buttonResponse1.setOnClickListener(this);
		buttonResponse2.setOnClickListener(this);
		buttonResponse3.setOnClickListener(this);
		buttonResponse4.setOnClickListener(this);
		closeButton.setOnClickListener(this);
	}

	public void onClick(View v) {

		// Dismissed first; the lookup below reads only the stored list, not the views.
		dismiss();

		// The close button matches no branch, so it passes this empty string on.
		String wordSelected = "";

		if (v == buttonResponse1) {
			wordSelected = listWord.get(0);
		}
		else if (v == buttonResponse2) {
			wordSelected = listWord.get(1);
		}
		else if (v == buttonResponse3) {
			wordSelected = listWord.get(2);
		}
		else if (v == buttonResponse4) {
			wordSelected = listWord.get(3);
		}

		// The word is written into the answer field and the fifty-fifty flag is set before
		// validateOnClick(null) is invoked.
		if (context instanceof GameActivity) {
			
			((GameActivity) context).updateResponseEditText(wordSelected);
			((GameActivity) context).showKeyboard();
			((GameActivity) context).setFiftyFiftyActive(true);
			((GameActivity) context).validateOnClick(null);
		}
	}
}
