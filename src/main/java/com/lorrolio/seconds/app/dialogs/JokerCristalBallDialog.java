/*
 * Shows a translucent, non-cancelable popup that previews the category and letter of up to ten
 * game items after the current one, beside a visible countdown. The constructor builds the preview
 * list from the shared game list before loadUI runs, because loadUI uses the list size for the
 * subtitle and hands the list to the adapter. It then plays a pop-up sound and starts the timer.
 * The popup closes when the timer finishes or when the close button is pressed. Both paths go
 * through closePopUp, which resumes the game counter and the keyboard when the host is a
 * GameActivity.
 */
package com.lorrolio.seconds.app.dialogs;

import android.app.Dialog;
import android.content.Context;
import android.os.CountDownTimer;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.TextView;

import com.lorrolio.seconds.app.GameActivity;
import com.lorrolio.seconds.app.ParentActivity;
import com.lorrolio.seconds.app.R;
import com.lorrolio.seconds.app.adapter.JokerCristalBallAdapter;
import com.lorrolio.seconds.app.constants.Constants;
import com.lorrolio.seconds.app.manager.SoundManager;
import com.lorrolio.seconds.app.model.GameItem;
import com.lorrolio.seconds.app.model.JokerCristalBallItem;

import java.util.ArrayList;

public class JokerCristalBallDialog extends Dialog implements View.OnClickListener {

	private Context context;

	private ImageButton closeButton;

	private TextView countDownTextView;
	private CountDownVisibility countDownVisibility;

	/**
	 * Position of the current item in listGameItem; the preview starts at the item after it.
	 */
	private int currentIndexGameSerie;

	private ArrayList<JokerCristalBallItem> listJokerCristalBallItem;
	private ArrayList<GameItem> listGameItem;

	/**
	 * ctx must be a ParentActivity, because loadUI casts it to read the bold font.
	 */
	public JokerCristalBallDialog(Context ctx, ArrayList<GameItem> list, int index) {
		super(ctx, android.R.style.Theme_Translucent_NoTitleBar);
		context = ctx;
		closeButton = null ;
		countDownTextView = null;
		countDownVisibility = null;
		listJokerCristalBallItem = null;
		listGameItem = null;
		currentIndexGameSerie = 0;
		setCancelable(false);

		currentIndexGameSerie = index;
		listGameItem = list;
		// Must run before loadUI, which reads this list for the plural subtitle and the adapter.
		initListJokerCristalBallItem();

		loadUI();

		SoundManager.playSound(SoundManager.POP_UP);
		// Ticks once per second; onFinish closes the popup.
		countDownVisibility = new CountDownVisibility(Constants.GAME_DEFAULT_TIME_JOKER_CRISTAL_BALL, 1000);
		countDownVisibility.start();
	}

	/**
	 * Copies category and letter from items currentIndexGameSerie+1 up to at most
	 * currentIndexGameSerie+10. For example, with index 3 in a list of 8 items, lastIndex is
	 * capped from 13 to 7, so items 4 to 7 are added, giving four entries.
	 */
	private void initListJokerCristalBallItem() {
		listJokerCristalBallItem = new ArrayList<JokerCristalBallItem>();

		int lastIndex = currentIndexGameSerie + 10;
		if (lastIndex > listGameItem.size() -1) {
			lastIndex = listGameItem.size() -1;
		}

		// When the current item is already the last one, the list stays empty and closePopUp is
		// called. closePopUp only acts while the dialog is showing.
		if (currentIndexGameSerie == lastIndex) {
			closePopUp();
		}
		else {
			for (int i = currentIndexGameSerie + 1; i <= lastIndex; i++) {

				String nameCategory = listGameItem.get(i).getNameCategory();
				String letter = listGameItem.get(i).getLetter();

				JokerCristalBallItem jokerCristalBallItem = new JokerCristalBallItem(nameCategory, letter);
				listJokerCristalBallItem.add(jokerCristalBallItem);
			}
		}
	}

	private void loadUI() {

		setContentView(R.layout.dialog_joker_cristal_ball);


		closeButton = (ImageButton) findViewById(R.id.closeButton);
		countDownTextView = (TextView) findViewById(R.id.countDownTextView);

		TextView titlePopupTextView = (TextView) findViewById(R.id.titlePopupTextView);
		TextView subtitlePopupTextView = (TextView) findViewById(R.id.subtitlePopupTextView);

		ListView nextThemeListView = (ListView) findViewById(R.id.nextThemeListView);

		titlePopupTextView.setTypeface(((ParentActivity)context).bryantBold);
		subtitlePopupTextView.setTypeface(((ParentActivity)context).bryantBold);
		countDownTextView.setTypeface(((ParentActivity)context).bryantBold);

		// The entry count picks the plural form and is also passed as the format argument.
		String text = context.getResources().getQuantityString(R.plurals.subtitle_cristal_ball, listJokerCristalBallItem.size(), listJokerCristalBallItem.size() );
		subtitlePopupTextView.setText(text);

		JokerCristalBallAdapter jokerCristalBallAdapter = new JokerCristalBallAdapter(context, R.layout.item_joker_cristal_ball, listJokerCristalBallItem);
		nextThemeListView.setAdapter(jokerCristalBallAdapter);

		closeButton.setOnClickListener(this);
	}

	/**
	 * Does nothing unless the dialog is showing, so a second call after the timer or the button
	 * has already closed it has no effect.
	 */
	private void closePopUp()
	{
		if (isShowing()) {
			if (context instanceof GameActivity) {
				((GameActivity) context).resumeCounter();
				((GameActivity) context).showKeyboard();
			}


			if (isShowing()) {
				try {
					// An IllegalArgumentException from dismiss is printed and swallowed, so
					// closing never propagates it.
					dismiss();
				} catch (IllegalArgumentException e) {
					e.printStackTrace();
				}
			}
		}
	}

	public void onClick(View v) {

		SoundManager.playClicSound();

		if (v == closeButton) {

			// Cancelling and clearing the timer stops further tick sounds and text updates, and
			// keeps onFinish from firing after the button has closed the popup.
			if (countDownVisibility != null) {
				countDownVisibility.cancel();
				countDownVisibility = null;
			}

			closePopUp();
		}
	}

	/**
	 * Le CountDownTimer géré le chrono visible par l'utilisateur
	 *
	 *
	 */
	public class CountDownVisibility extends CountDownTimer {

		public CountDownVisibility(long startTime, long interval)
		{
			super(startTime, interval);
		}

		@Override
		public void onFinish() {
			closePopUp();
		}

		@Override
		public void onTick(long millisUntilFinished) {
			SoundManager.playSound(SoundManager.DECOMPTE_SECONDE_BONUS);
			// Integer division truncates, so 2999 ms remaining shows 2.
			int roundTime = (int) (millisUntilFinished / 1000);
			countDownTextView.setText(String.valueOf(roundTime));
		}
	}


}
