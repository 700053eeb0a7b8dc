/*
 * Offers the ways to start a new challenge and forwards each choice to the matching handler on the
 * host HomeMultiActivity. onCreateView binds the views and sets the listeners. The Google Plus,
 * training and play-alone views are null-checked, so the layout may omit them; the other buttons
 * must be present. Every click dismisses the dialog first and then dispatches on the tapped view.
 * setGooglePlusButtonText restyles the label of the Google sign-in button to match the app's own
 * buttons.
 */
package com.lorrolio.seconds.app.dialogs;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;

import com.google.android.gms.common.SignInButton;
import com.lorrolio.seconds.app.HomeMultiActivity;
import com.lorrolio.seconds.app.ParentActivity;
import com.lorrolio.seconds.app.R;
import com.lorrolio.seconds.app.manager.SoundManager;

public class NewChallengeDialog extends DialogFragment implements View.OnClickListener {

	private Button facebookBtn;
	private Button twitterBtn;
	private Button googlePlusBtn;
	private Button pseudoBtn;
	private Button randomBtn;
	private Button trainingBtn;
	private SignInButton signInBtn;
	private ImageButton closeButton;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setStyle(DialogFragment.STYLE_NO_TITLE, R.style.CustomThemeTutoPopUpResultDialog);

		SoundManager.playSound(SoundManager.POP_UP);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

		View view = inflater.inflate(R.layout.dialog_new_challenge, container);

		TextView titleTextView = (TextView) view.findViewById(R.id.titleTextView);

		facebookBtn = (Button) view.findViewById(R.id.facebookBtn);
		twitterBtn = (Button) view.findViewById(R.id.twitterBtn);
		googlePlusBtn = (Button) view.findViewById(R.id.googlePlusBtn);
		pseudoBtn = (Button) view.findViewById(R.id.pseudoBtn);
		randomBtn = (Button) view.findViewById(R.id.randomBtn);
		trainingBtn = (Button) view.findViewById(R.id.trainingBtn);

		TextView orPlayAloneTextView = (TextView) view.findViewById(R.id.orPlayAloneTextView);
		signInBtn = (SignInButton) view.findViewById(R.id.sign_in_button);
		closeButton = (ImageButton) view.findViewById(R.id.closeButton);

		if (getActivity() instanceof ParentActivity) {

			Typeface font = ((ParentActivity) getActivity()).bryantBold;

			titleTextView.setTypeface(font);
			facebookBtn.setTypeface(font);
			twitterBtn.setTypeface(font);
			// These null checks, and the matching ones on the listeners below, let a layout lack
			// these views without a NullPointerException.
			if (googlePlusBtn != null) {
				googlePlusBtn.setTypeface(font);
			}
			pseudoBtn.setTypeface(font);
			randomBtn.setTypeface(font);
			if (trainingBtn != null) {
				trainingBtn.setTypeface(font);
			}
			if (orPlayAloneTextView != null) {
				orPlayAloneTextView.setTypeface(font);
			}
		}

		closeButton.setOnClickListener(this);
		facebookBtn.setOnClickListener(this);
		twitterBtn.setOnClickListener(this);
		if (googlePlusBtn != null) {
	        googlePlusBtn.setOnClickListener(this);
	    }
		pseudoBtn.setOnClickListener(this);
		randomBtn.setOnClickListener(this);
		if (trainingBtn != null) {
			trainingBtn.setOnClickListener(this);
		}
		signInBtn.setOnClickListener(this);
		// setGooglePlusButtonText casts the activity to ParentActivity without a check, so a
		// ParentActivity host is needed here even though the font block above tests for it.
		setGooglePlusButtonText(signInBtn, getActivity().getString(R.string.google_signin));

		return view;
	}

	public void onClick(View v) {

		// Dismissed before the dispatch, so the close button, which matches no branch, only closes
		// the dialog.
		dismiss();

		if (getActivity() instanceof HomeMultiActivity) {

			HomeMultiActivity homeMultiActivity = ((HomeMultiActivity) getActivity());

			if (v == facebookBtn) {
				homeMultiActivity.facebookChallengeOnClick(facebookBtn);
			}
			else if (v == twitterBtn) {
				homeMultiActivity.twitterChallengeOnClick(twitterBtn);
			}
			else if (v == googlePlusBtn) {
				homeMultiActivity.googlePlusChallengeOnClick(googlePlusBtn);
			}

			else if (v == pseudoBtn) {
				homeMultiActivity.pseudoOrMailChallengeOnClick(pseudoBtn);
			}

			else if (v == randomBtn) {
				homeMultiActivity.randomChallengeOnClick(randomBtn);
			}

			else if (v == trainingBtn) {
				homeMultiActivity.trainingOnClick(trainingBtn);
			}

			else if (v == signInBtn) {
				// The sign-in button reuses the Google Plus challenge handler and passes itself as
				// the view.
				homeMultiActivity.googlePlusChallengeOnClick(signInBtn);
			}
		}
	}

	@Override
	public Dialog onCreateDialog(Bundle savedInstanceState) {

		Dialog dialog = super.onCreateDialog(savedInstanceState);
		dialog.setCanceledOnTouchOutside(true);
		dialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));

		return dialog;
	}

	/**
	 * SignInButton holds its label in a child TextView. This finds the first such child, replaces
	 * its text, appearance, font, size, padding and color, and returns. If no child is a TextView,
	 * nothing changes.
	 */
	protected void setGooglePlusButtonText(SignInButton signInButton, String buttonText) {
	    // Find the TextView that is inside of the SignInButton and set its text
	    for (int i = 0; i < signInButton.getChildCount(); i++) {
	        View v = signInButton.getChildAt(i);

	        if (v instanceof TextView) {
	            TextView tv = (TextView) v;
	            tv.setText(buttonText);
	            // Applied before the explicit font, size and color, so those later calls override
	            // whatever the style sets.
	            tv.setTextAppearance(getActivity(), R.style.shadowGrey);
	            Typeface bryantBold = ((ParentActivity) getActivity()).bryantBold;
	    		tv.setTypeface(bryantBold);
	    		// getDimension already returns pixels, so COMPLEX_UNIT_PX keeps the size from
	    		// being scaled a second time.
	    		tv.setTextSize(TypedValue.COMPLEX_UNIT_PX, getActivity().getResources().getDimension(R.dimen.font_intermediate));
	    		int paddingHeight = (int) getActivity().getResources().getDimension(R.dimen.padding_small);
	    		// Only the top and bottom padding are replaced; left and right keep the button's
	    		// own values.
	    		tv.setPadding(tv.getPaddingLeft(), paddingHeight, tv.getPaddingRight(), paddingHeight); 
	    		tv.setTextColor(Color.WHITE);
	            return;
	        }
	    }
	}
}
