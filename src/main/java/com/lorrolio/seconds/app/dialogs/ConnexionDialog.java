/*
 * Shows a login-choice popup whose buttons each forward to a matching handler on
 * HomeMultiActivity: Facebook, Twitter, Google, login, account creation and anonymous play. The
 * close button and the back key both finish the host activity. A caption about free chronos is
 * hidden once a stored flag shows the Facebook reward was already given. The Google SignInButton's
 * inner label is restyled to match the other buttons.
 */
package com.lorrolio.seconds.app.dialogs;

import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;

import com.google.android.gms.common.SignInButton;
import com.lorrolio.seconds.app.HomeMultiActivity;
import com.lorrolio.seconds.app.LorroLioSecondsApp;
import com.lorrolio.seconds.app.ParentActivity;
import com.lorrolio.seconds.app.R;
import com.lorrolio.seconds.app.manager.SoundManager;

public class ConnexionDialog extends DialogFragment implements View.OnClickListener {

	/**
	 * Each reference is kept so onClick can find the clicked button by identity.
	 */
	private Button facebookBtn, twitterBtn, googlePlusBtn, loginBtn, createAccountBtn, anonymousBtn;
	private TextView chronosGratosTextView;
	private TextView orTextView;
	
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
		final View view = inflater.inflate(R.layout.dialog_connection, container);

		final TextView titleTextView = (TextView) view.findViewById(R.id.titleTextView);
		facebookBtn = (Button) view.findViewById(R.id.facebookBtn);
		twitterBtn = (Button) view.findViewById(R.id.twitterBtn);
		googlePlusBtn = (Button) view.findViewById(R.id.googlePlusBtn);
		loginBtn = (Button) view.findViewById(R.id.loginBtn);
		createAccountBtn = (Button) view.findViewById(R.id.createAccountBtn);
		anonymousBtn = (Button) view.findViewById(R.id.anonymousBtn);
		chronosGratosTextView = (TextView) view.findViewById(R.id.chronosGratosTextView);
		
		signInBtn = (SignInButton) view.findViewById(R.id.sign_in_button);
		
		orTextView = (TextView) view.findViewById(R.id.orTextView);
		
		closeButton = (ImageButton) view.findViewById(R.id.closeButton);
		
		if(getActivity() instanceof ParentActivity) {
			final Typeface bryantBold = ((ParentActivity)getActivity()).bryantBold;
			titleTextView.setTypeface(bryantBold);
			facebookBtn.setTypeface(bryantBold); 
			twitterBtn.setTypeface(bryantBold);
			// googlePlusBtn and orTextView are null-checked because the inflated layout may lack
			// them; the other views are used without a check.
			if(googlePlusBtn != null)
				googlePlusBtn.setTypeface(bryantBold);
			loginBtn.setTypeface(bryantBold);
			createAccountBtn.setTypeface(bryantBold);
			if(orTextView != null)
				orTextView.setTypeface(bryantBold);
			anonymousBtn.setTypeface(bryantBold); 
			chronosGratosTextView.setTypeface(bryantBold);
		}
	
		// With the caption gone, the button's bottom padding is set equal to its top padding.
		if(LorroLioSecondsApp.prefs.getBoolean("chronos_fb_already_done", false)) {
			chronosGratosTextView.setVisibility(View.GONE);
			facebookBtn.setPadding(facebookBtn.getPaddingLeft(), facebookBtn.getPaddingTop(), facebookBtn.getPaddingRight(), facebookBtn.getPaddingTop());
		}
		
		closeButton.setOnClickListener(this);
		facebookBtn.setOnClickListener(this);
		twitterBtn.setOnClickListener(this);
		if(googlePlusBtn != null)
			googlePlusBtn.setOnClickListener(this);
		loginBtn.setOnClickListener(this);
		createAccountBtn.setOnClickListener(this);
		anonymousBtn.setOnClickListener(this);
		
		// Both googlePlusBtn and the SignInButton route to gPlusLogInOnClick.
		signInBtn.setOnClickListener(this);
		setGooglePlusButtonText(signInBtn, getActivity().getString(R.string.google_signin));
		
		return view;
	}
	
	@Override
	public void onClick(View v) {
		// Clicks do nothing unless the host is a HomeMultiActivity.
		if(getActivity() instanceof HomeMultiActivity) {
			final HomeMultiActivity homeMultiActivity = (HomeMultiActivity) getActivity();
			
			if(v == closeButton) {
				// The popup is dismissed before the activity is finished.
				dismiss();
				homeMultiActivity.finish();
			}
			else if(v == facebookBtn) homeMultiActivity.facebookLogInOnClick(facebookBtn);
			else if(v == twitterBtn) homeMultiActivity.twitterLogInOnClick(twitterBtn);
			else if(v == googlePlusBtn) homeMultiActivity.gPlusLogInOnClick(googlePlusBtn);
			else if(v == loginBtn) homeMultiActivity.logInOnClick(loginBtn);
			else if(v == createAccountBtn) homeMultiActivity.signInOnClick(createAccountBtn);
			else if(v == anonymousBtn) homeMultiActivity.anonymousOnClick(anonymousBtn);
			else if(v == signInBtn) homeMultiActivity.gPlusLogInOnClick(signInBtn);
		}
	}
	
	@Override
	public Dialog onCreateDialog(Bundle savedInstanceState) {
	    final Dialog dialog = super.onCreateDialog(savedInstanceState);
	    

	    dialog.setCanceledOnTouchOutside(false);
	    
	    // Set background color to transparent
	    dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
	    
	    // Back key closes the hosting activity
	    dialog.setOnKeyListener(new Dialog.OnKeyListener() {

	        @Override
	        public boolean onKey(DialogInterface dialogInterface, int keyCode,
	                KeyEvent event) {
	        	
	        	// Returning false does not consume the key, so the dialog's default back handling
	        	// still runs after the activity is asked to finish.
	        	if ((keyCode ==  KeyEvent.KEYCODE_BACK)) {
		        	if(getActivity() instanceof HomeMultiActivity) {
		        		final HomeMultiActivity homeMultiActivity = (HomeMultiActivity) getActivity();
		        		homeMultiActivity.finish();
		        	}
	        	 }
	             
	            return false;
	        }
	    });
	    
	    return dialog;
	}
	
	/**
	 * Styles only the first direct child that is a TextView and then returns; if there is none,
	 * the button is left unchanged.
	 */
	protected void setGooglePlusButtonText(SignInButton signInButton, String buttonText) {
	    // Find the TextView that is inside of the SignInButton and set its text
	    for (int i = 0; i < signInButton.getChildCount(); i++) {
	        View v = signInButton.getChildAt(i);
	 
	        if (v instanceof TextView) {
	            TextView tv = (TextView) v;
	            tv.setText(buttonText);
	            // setTextAppearance is applied first, so the typeface, size, padding and colour
	            // set after it override its values.
	            tv.setTextAppearance(getActivity(), R.style.shadowGrey);
	            final Typeface bryantBold = ((ParentActivity)getActivity()).bryantBold;
	            tv.setTypeface(bryantBold);
	            // getDimension returns pixels, so the size is set with COMPLEX_UNIT_PX to avoid
	            // scaling it twice.
	            tv.setTextSize(TypedValue.COMPLEX_UNIT_PX, getActivity().getResources().getDimension(R.dimen.font_intermediate));
	            
	            // Only the top and bottom padding are replaced; the left and right padding are
	            // kept.
	            int sidePadding = (int)getActivity().getResources().getDimension(R.dimen.padding_small);
	            tv.setPadding(tv.getPaddingLeft(), sidePadding, tv.getPaddingRight(), sidePadding);
	            tv.setTextColor(Color.WHITE);
	            
	            return;
	        }
	    }
	}
	

}
