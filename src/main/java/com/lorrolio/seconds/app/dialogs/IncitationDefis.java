/*
 * Shows a challenge pop-up with one of two background images and its matching text, picked at
 * random each time the view is created. A tap that reaches the root view closes the pop-up and
 * opens HomeMultiActivity. The close button or a touch outside only closes it.
 */
package com.lorrolio.seconds.app.dialogs;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.lorrolio.seconds.app.HomeMultiActivity;
import com.lorrolio.seconds.app.ParentActivity;
import com.lorrolio.seconds.app.R;
import com.lorrolio.seconds.app.manager.SoundManager;

import java.util.Random;

public class IncitationDefis extends DialogFragment implements View.OnClickListener{
    private View rootView;
    
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		
		// Kept as a field so onClick can tell a tap on the pop-up itself from a tap on the close
		// button.
		rootView = inflater.inflate(R.layout.dialog_incitation_defis, container);
		
		ImageView backgroundImageView = (ImageView) rootView.findViewById(R.id.backgroundImageView);
		TextView incitation1TextView = (TextView) rootView.findViewById(R.id.incitation1TextView);
		TextView incitation2TextView = (TextView) rootView.findViewById(R.id.incitation2TextView);
		TextView defyButton = (TextView) rootView.findViewById(R.id.defyButton);
		ImageButton closeButton = (ImageButton) rootView.findViewById(R.id.closeButton);

        if (getActivity() instanceof ParentActivity){

            Typeface tf = ((ParentActivity)(getActivity())).bryantBold;

            incitation1TextView.setTypeface(tf);
            incitation2TextView.setTypeface(tf);
            defyButton.setTypeface(tf);
        }
		
		closeButton.setOnClickListener(this);
		// Taps that reach the root view, rather than the close button, lead to HomeMultiActivity
		// in onClick.
		rootView.setOnClickListener(this);
		
		// Choose randomly background
		int rand = new Random().nextInt(2);
		// nextInt(2) yields 0 or 1, and each case sets one image and shows only its own text view,
		// so exactly one message is visible.
		switch (rand) {
		// First background
		case 0:
			backgroundImageView.setImageResource(R.drawable.incitation_defi);
			incitation1TextView.setVisibility(View.VISIBLE);
			incitation2TextView.setVisibility(View.GONE);
			break;
		// Second background
		case 1:
			backgroundImageView.setImageResource(R.drawable.incitation_defi_2);
			incitation1TextView.setVisibility(View.GONE);
			incitation2TextView.setVisibility(View.VISIBLE);
			break;
			
		default:
			break;
		}
		
		return rootView;
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setStyle(DialogFragment.STYLE_NO_TITLE, R.style.CustomThemeTutoPopUpResultDialog);
		//Sound
		SoundManager.playSound(SoundManager.POP_UP);
	}
	
	@Override
	public void onClick(View v) {
		// Both click targets close the dialog; only the root view also opens HomeMultiActivity.
		dismiss();
		if (v == rootView){
            Intent homeMultiActivity = new Intent(getActivity(), HomeMultiActivity.class);
            startActivity(homeMultiActivity);
		}
	}
	
	 @Override
     public Dialog onCreateDialog(Bundle savedInstanceState) {
         Dialog dialog = super.onCreateDialog(savedInstanceState);

         // A touch outside cancels without opening anything, since onDismiss is not overridden
         // here.
         dialog.setCanceledOnTouchOutside(true);
         dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

         return dialog;
     }

}
