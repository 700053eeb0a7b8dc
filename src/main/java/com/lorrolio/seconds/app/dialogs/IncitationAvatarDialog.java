/*
 * Shows a pop-up that invites the user to pick an avatar and records analytics events through
 * CapptainAgent. Each view creation sends a "printed" event, and all three clickable views share
 * one onClick, which always closes the dialog first. Only the see button and the background image
 * then send a "pushed" event and open SettingsAvatarsActivity; the close button just dismisses.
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
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.lorrolio.seconds.app.ParentActivity;
import com.lorrolio.seconds.app.R;
import com.lorrolio.seconds.app.SettingsAvatarsActivity;
import com.lorrolio.seconds.app.manager.SoundManager;
import com.ubikod.capptain.android.sdk.CapptainAgent;

public class IncitationAvatarDialog extends DialogFragment implements OnClickListener{

	private Button seeButton;
	/**
	 * Kept as a field, like seeButton, so onClick can tell by identity which view was pressed.
	 */
	private ImageView bgIncitationAvatarImageView;

	public IncitationAvatarDialog() {}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {

		View view = inflater.inflate(
				R.layout.dialog_incitation_avatars, container);

		TextView msgTextView = (TextView) view.findViewById(R.id.msgTextView);
		seeButton = (Button) view.findViewById(R.id.seeButton);
		ImageButton closeButton = (ImageButton) view.findViewById(R.id.closeButton);

		bgIncitationAvatarImageView = (ImageView) view.findViewById(R.id.bgIncitationAvatarImageView);
		
		// Typefaces come from the hosting ParentActivity; with any other host the layout's default
		// fonts are kept.
		if(getActivity() instanceof ParentActivity){
			Typeface tf = ((ParentActivity) getActivity()).bryantBold;

			msgTextView.setTypeface(tf);
			seeButton.setTypeface(tf);
		}
		
		bgIncitationAvatarImageView.setOnClickListener(this);
		seeButton.setOnClickListener(this);
		closeButton.setOnClickListener(this);
		
		// Sent each time the view is created, so a recreated dialog counts as another display.
		CapptainAgent.getInstance(getActivity()).sendEvent("Incitation: avatars printed", null);

		return view;
	}

	//--------------------------------------------------------------------------+
	// LIFECYCLE |
	//--------------------------------------------------------------------------+

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);	
		setStyle(DialogFragment.STYLE_NO_TITLE, R.style.CustomThemeTutoPopUpResultDialog);
		SoundManager.playSound(SoundManager.POP_UP);
	}

	@Override
	public void onClick(View v) {
		dismiss();

		if(v == seeButton || v == bgIncitationAvatarImageView){
			
			CapptainAgent.getInstance(getActivity()).sendEvent("Incitation: avatars pushed", null);
			
			Intent settingsAvatarsActivity = new Intent(getActivity(), SettingsAvatarsActivity.class);
			// Started through the activity rather than the fragment, so the result with request
			// code 1 is delivered to the activity's onActivityResult.
			getActivity().startActivityForResult(settingsAvatarsActivity, 1);
		}
	}


	//--------------------------------------------------------------------------+
	// METHODS |
	//--------------------------------------------------------------------------+

	@Override
	public Dialog onCreateDialog(Bundle savedInstanceState) {

		Dialog dialog = super.onCreateDialog(savedInstanceState);

		// Unlike CustomAlertDialog, this dialog is cancelled by outside touches. The transparent
		// background lets the layout draw its own frame.
		dialog.setCanceledOnTouchOutside(true);

		dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

		return dialog;
	}
}
