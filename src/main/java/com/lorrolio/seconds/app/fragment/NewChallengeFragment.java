/*
 * Builds the screen where the player picks how to start a new challenge. It inflates the buttons
 * and labels, gives them the host's bold typeface when the host is a ParentActivity, and wires the
 * Google sign-in button to the home activity. setGooglePlusButtonText then restyles the sign-in
 * button's inner label.
 */
package com.lorrolio.seconds.app.fragment;

import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.google.android.gms.common.SignInButton;
import com.lorrolio.seconds.app.HomeMultiActivity;
import com.lorrolio.seconds.app.ParentActivity;
import com.lorrolio.seconds.app.R;

public class NewChallengeFragment extends Fragment  {

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		final View view = inflater.inflate(R.layout.fragment_new_challenge, container, false);

		Button facebookBtn = (Button)view.findViewById(R.id.facebookBtn);
		Button twitterBtn = (Button)view.findViewById(R.id.twitterBtn);
		Button googlePlusBtn = (Button)view.findViewById(R.id.googlePlusBtn);
		Button pseudoBtn = (Button)view.findViewById(R.id.pseudoBtn);
		Button randomBtn = (Button)view.findViewById(R.id.randomBtn);
		Button trainingBtn = (Button)view.findViewById(R.id.trainingBtn);
		TextView chooseOpponentTextView = (TextView)view.findViewById(R.id.chooseOpponentTextView);
		TextView orPlayAloneTextView = (TextView)view.findViewById(R.id.orPlayAloneTextView);

		SignInButton signInBtn = (SignInButton)view.findViewById(R.id.sign_in_button);

		if(getActivity() instanceof ParentActivity) {
			Typeface bryantBold = ((ParentActivity)getActivity()).bryantBold;
			facebookBtn.setTypeface(bryantBold);
			twitterBtn.setTypeface(bryantBold);
			// googlePlusBtn, trainingBtn and orPlayAloneTextView are null-checked because
			// findViewById returns null when the inflated layout lacks them; the other views are
			// assumed to be present.
			if(googlePlusBtn != null) {
				googlePlusBtn.setTypeface(bryantBold);
			}
			pseudoBtn.setTypeface(bryantBold);
			randomBtn.setTypeface(bryantBold);
			if(trainingBtn != null) {
				trainingBtn.setTypeface(bryantBold);
			}
			chooseOpponentTextView.setTypeface(bryantBold);
			if(orPlayAloneTextView != null) {
				orPlayAloneTextView.setTypeface(bryantBold);
			}
		}

		if(getActivity() instanceof HomeMultiActivity) {
			((HomeMultiActivity)getActivity()).setBackgroundRoot(true);

		}

		// Clicks are forwarded only when the host is a HomeMultiActivity; under any other host
		// they do nothing.
		signInBtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if(getActivity() instanceof HomeMultiActivity) {
					((HomeMultiActivity)getActivity()).googlePlusChallengeOnClick(v);
				}
			}
		});
		setGooglePlusButtonText(signInBtn, getActivity().getString(R.string.google_signin));
		return view;
	}
	/**
	 * Styles only the first TextView child and returns; if the button has no TextView child,
	 * nothing changes.
	 */
	protected void setGooglePlusButtonText(SignInButton signInButton, String buttonText) {
		// Search for the text on the child view
		for (int i = 0; i < signInButton.getChildCount(); i++) {
			View v = signInButton.getChildAt(i);
			if (v instanceof TextView) {
				TextView tv = (TextView) v;
				tv.setText(buttonText);
				// setTextAppearance runs first because it applies the style's text attributes; the
				// typeface, size and colour set after it override those.
				tv.setTextAppearance(getActivity(), R.style.shadowGrey);
				Typeface bryantBold = ((ParentActivity)getActivity()).bryantBold;
				tv.setTypeface(bryantBold);
				// getDimension already returns pixels, so the size is given in px to avoid scaling
				// it twice.
				tv.setTextSize(TypedValue.COMPLEX_UNIT_PX, getActivity().getResources().getDimension(R.dimen.font_intermediate));
				int paddingHeight = (int)getActivity().getResources().getDimension(R.dimen.padding_small);
				// Keeps the side padding and sets both top and bottom to padding_small.
				tv.setPadding(tv.getPaddingLeft(), paddingHeight, tv.getPaddingRight(), paddingHeight);
				tv.setTextColor(Color.WHITE);
				return;
			}
		}
	}

}
