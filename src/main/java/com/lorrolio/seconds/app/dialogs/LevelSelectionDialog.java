/*
 * Lets the player pick a challenge level, then asks the host HomeMultiActivity for a random
 * opponent with a matching score. The three fixed levels request 10, 30 and 50, but only when the
 * pack_gold_bought preference is true. Otherwise they open IncitationGold and keep this dialog
 * open. The random option works out a score from the last challenge's stored score and result,
 * with no gold check. onCreate sets the style and sound, onCreateView binds the views and
 * listeners, and onCreateDialog makes the window transparent and cancelable by an outside touch.
 */
package com.lorrolio.seconds.app.dialogs;

import android.app.Dialog;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;

import com.lorrolio.seconds.app.HomeMultiActivity;
import com.lorrolio.seconds.app.LorroLioSecondsApp;
import com.lorrolio.seconds.app.ParentActivity;
import com.lorrolio.seconds.app.R;
import com.lorrolio.seconds.app.constants.Constants;
import com.lorrolio.seconds.app.manager.SoundManager;

public class LevelSelectionDialog extends DialogFragment implements View.OnClickListener {

	private Button beginnerButton;
	private Button confirmedButton;
	private Button expertButton;
	private Button randomButton;
	private ImageButton closeButton;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

		View view = inflater.inflate(R.layout.dialog_level_choice, container);

		TextView titleTextView = (TextView) view.findViewById(R.id.titleTextView);
		TextView choiceLevelTextView = (TextView) view.findViewById(R.id.choiceLevelTextView);
		beginnerButton = (Button) view.findViewById(R.id.beginnerButton);
		confirmedButton = (Button) view.findViewById(R.id.confirmedButton);
		expertButton = (Button) view.findViewById(R.id.expertButton);
		randomButton = (Button) view.findViewById(R.id.randomButton);

		TextView membersTextView = (TextView) view.findViewById(R.id.membersTextView);
		TextView goldTextView = (TextView) view.findViewById(R.id.goldTextView);
		TextView onlyTextView = (TextView) view.findViewById(R.id.onlyTextView);
		TextView continueTextView = (TextView) view.findViewById(R.id.continueTextView);

		closeButton = (ImageButton) view.findViewById(R.id.closeButton);
		View goldOnlyLayout = view.findViewById(R.id.goldOnlyLayout);

		// Fonts are applied only for a ParentActivity host; other hosts keep the layout fonts.
		if (getActivity() instanceof ParentActivity) {
			Typeface tf = ((ParentActivity) getActivity()).bryantBold;

			titleTextView.setTypeface(tf);
			choiceLevelTextView.setTypeface(tf);
			beginnerButton.setTypeface(tf);
			confirmedButton.setTypeface(tf);
			expertButton.setTypeface(tf);
			randomButton.setTypeface(tf);
			membersTextView.setTypeface(tf);
			goldTextView.setTypeface(tf);
			onlyTextView.setTypeface(tf);
			continueTextView.setTypeface(tf);
		}

		beginnerButton.setOnClickListener(this);
		confirmedButton.setOnClickListener(this);
		expertButton.setOnClickListener(this);
		randomButton.setOnClickListener(this);
		closeButton.setOnClickListener(this);

		// The gold-only notice is hidden once the pack is bought. The flag is read here only at
		// creation, so the notice does not update while the dialog stays open.
		if (LorroLioSecondsApp.prefs.getBoolean("pack_gold_bought", false)) {
			goldOnlyLayout.setVisibility(View.GONE);
		}

		return view;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setStyle(DialogFragment.STYLE_NO_TITLE, R.style.CustomThemeTutoPopUpResultDialog);

		SoundManager.playSound(SoundManager.POP_UP);
	}

	/**
	 * Shows IncitationGold through the activity's support fragment manager on top of this dialog,
	 * without dismissing it.
	 */
	private void showIncentiveGold() {

		FragmentManager fm = getActivity().getSupportFragmentManager();
		IncitationGold incitationGold = new IncitationGold();
		incitationGold.show(fm, "fragment_incitation_gold");
	}

	public void onClick(View v) {

		// All clicks, the close button included, are ignored unless the host is a
		// HomeMultiActivity.
		if (getActivity() instanceof HomeMultiActivity) {

			if (beginnerButton == v) {

				if (LorroLioSecondsApp.prefs.getBoolean("pack_gold_bought", false)) {
					((HomeMultiActivity) getActivity()).requestRandomChallenge(10);
					dismiss();
				}
				else {
					showIncentiveGold();
				}
			}
			else if (confirmedButton == v) {

				if (LorroLioSecondsApp.prefs.getBoolean("pack_gold_bought", false)) {
					((HomeMultiActivity) getActivity()).requestRandomChallenge(30);
					dismiss();
				}
				else {
					showIncentiveGold();
				}
			}
			else if (expertButton == v) {

				if (LorroLioSecondsApp.prefs.getBoolean("pack_gold_bought", false)) {
					((HomeMultiActivity) getActivity()).requestRandomChallenge(50);
					dismiss();
				}
				else {
					showIncentiveGold();
				}
			}
			else if (randomButton == v) {

				// When nothing is stored yet, the defaults are score 15 and state 0.
				int couplerScore = LorroLioSecondsApp.prefs.getInt("score_last_defi", 15);
				int stateLastDefi = LorroLioSecondsApp.prefs.getInt("state_last_defi", 0);

				// A win or a draw raises the target by 5, a loss lowers it by 5, and any other
				// state leaves it as stored. For example, a stored 15 after a loss gives 10, and a
				// stored 3 after a loss gives -2, which is clamped to 0 below.
				if (stateLastDefi == Constants.STATE_DEFI_WIN || stateLastDefi == Constants.STATE_DEFI_DRAW) {
					couplerScore = couplerScore + 5;
				}
				else if (stateLastDefi == Constants.STATE_DEFI_LOSE) {
					couplerScore = couplerScore - 5;
				}

				// Le couplerScore ne peut pas être négatif
				if (couplerScore < 0) {
					couplerScore = 0;
				}

				((HomeMultiActivity) getActivity()).requestRandomChallenge(couplerScore);
				dismiss();
			}
			else if (closeButton == v) {
				dismiss();
			}
		}
	}

	@Override
	public Dialog onCreateDialog(Bundle savedInstanceState) {

		Dialog dialog = super.onCreateDialog(savedInstanceState);
		dialog.setCanceledOnTouchOutside(true);
		// ColorDrawable(0) is fully transparent, so only the layout's own background shows.
		dialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));

		return dialog;
	}
}
