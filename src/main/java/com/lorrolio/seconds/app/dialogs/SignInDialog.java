/*
 * Presents a registration form for a pseudo, an email, a password and its confirmation, optionally
 * prefilled with an email set through setEmail before display. On validate, checkEditText first
 * flags blank fields with red hints, then runs Utils format checks in a fixed order and shows a
 * centered toast for the first failure. Only when every check passes does the dialog close and
 * hand pseudo, password and mail to the host's createUsernameUser, which happens only if the host
 * is a HomeMultiActivity.
 */
package com.lorrolio.seconds.app.dialogs;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.lorrolio.seconds.app.HomeMultiActivity;
import com.lorrolio.seconds.app.ParentActivity;
import com.lorrolio.seconds.app.R;
import com.lorrolio.seconds.app.manager.SoundManager;
import com.lorrolio.seconds.app.utils.Utils;

public class SignInDialog extends DialogFragment implements View.OnClickListener {

	private EditText pseudoEditText;
	private EditText mailEditText;
	private EditText passwordEditText;
	private EditText confirmPasswordEditText;
	private Button validateButton;
	private Button cancelButton;
	
	/**
	 * Set by setEmail and applied in onCreateView only when non-blank, so it must be set before
	 * the view is created.
	 */
	private String saveEmail;
	
	/**
	 * These four hold the untrimmed field text captured by checkEditText; onClick passes it on as
	 * is, while the checks test trimmed copies.
	 */
	private String pseudo;
	private String mail;
	private String pwd;
	private String confirm_pwd;
	
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setStyle(DialogFragment.STYLE_NO_TITLE, R.style.CustomThemeTutoPopUpResultDialog);
		// The pop-up sound plays when the fragment is created, before any view exists.
		SoundManager.playSound(SoundManager.POP_UP);
	}

	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// Creation of the object corresponding to the view
		View view = inflater.inflate(R.layout.dialog_signin, container);
		
		// Initialize the editTexts
		final TextView titleTextView           = (TextView) view.findViewById(R.id.titleTextView);
		pseudoEditText           = (EditText) view.findViewById(R.id.pseudoEditText);
		mailEditText             = (EditText) view.findViewById(R.id.mailEditText);
		passwordEditText         = (EditText) view.findViewById(R.id.passwordEditText);
		confirmPasswordEditText  = (EditText) view.findViewById(R.id.confirmPasswordEditText);
		cancelButton             = (Button)   view.findViewById(R.id.cancelButton);
		validateButton           = (Button)   view.findViewById(R.id.validateButton);
		
		// OnClick listener
		cancelButton.setOnClickListener(this);
		validateButton.setOnClickListener(this);
		
		// Apllication of the custom typeface
		if (getActivity() instanceof ParentActivity) {
			// One bold typeface is used for every field and button when the host is a
			// ParentActivity.
			Typeface font = ((ParentActivity) getActivity()).bryantBold;
			titleTextView.setTypeface(font);
			pseudoEditText.setTypeface(font);
			mailEditText.setTypeface(font);
			passwordEditText.setTypeface(font);
			cancelButton.setTypeface(font);
			validateButton.setTypeface(font);
			confirmPasswordEditText.setTypeface(font);
		}
		
		if (saveEmail != null && saveEmail.trim().length() > 0)
			mailEditText.setText(saveEmail);
		
		return view;
	}

	@Override
	public void onClick(View v) {
		if (v == cancelButton)
			this.dismiss();
		else if (v == validateButton) {
			// Failing checks leave the dialog open with red hints or a toast shown.
			if (checkEditText()) {
				this.dismiss();
				// With any other host the validated values are not passed on.
				if (getActivity() instanceof HomeMultiActivity)
					((HomeMultiActivity)getActivity()).createUsernameUser(pseudo, pwd, mail);
			}
		}
	}

	/**
	 * Checks whether editTexts are correctly completed or not.
	 * 
	 * @return true if correct, false if not
	 */
	private boolean checkEditText() {
		
		boolean correct = true;
		
		// Hints are reset to gray on each attempt so only the current errors stay red; the
		// confirmation field's hint is never recolored.
		pseudoEditText.setHintTextColor(Color.GRAY);
        mailEditText.setHintTextColor(Color.GRAY);
		passwordEditText.setHintTextColor(Color.GRAY);
		
		pseudo = pseudoEditText.getText().toString();
		mail   = mailEditText.getText().toString();
		pwd    = passwordEditText.getText().toString();
		confirm_pwd = confirmPasswordEditText.getText().toString();
		
		// Empty field
		if (pseudo.trim().length() == 0 && mail.trim().length() == 0) {
        	// Only both pseudo and mail blank counts as missing here; whether an empty pseudo then
        	// passes depends on Utils.checkPseudo.
        	correct = false;
        	// Clearing text that is only spaces lets the red hint become visible.
        	pseudoEditText.setText("");
        	pseudoEditText.setHintTextColor(Color.RED);
        	mailEditText.setText("");
        	mailEditText.setHintTextColor(Color.RED);
        }
        if (pwd.trim().length() == 0) {
        	correct = false;
        	passwordEditText.setText("");
        	passwordEditText.setHintTextColor(Color.RED);
        }
        
        // Content checks run only once no blank field is found, and only the first failure is
        // reported, in order: pseudo, password, email (skipped when blank), confirmation.
        // Confirmation compares trimmed values, so "abc " matches "abc".
        if (correct) {
        	if (!Utils.checkPseudo(pseudo.trim())) {
        		showErrorCrouton(getActivity().getString(R.string.error_pseudo));
        		correct = false;
        	} 
        	
        	else if (!Utils.checkPwd(pwd.trim())) {
        		showErrorCrouton(getActivity().getString(R.string.error_pwd));
        		correct = false;
        	} 
        	
        	else if (mail.trim().length() > 0 && !Utils.checkEmailFormat(mail) ) {
        		// The email check receives the untrimmed text.
        		showErrorCrouton(getActivity().getString(R.string.error_email));
        		correct = false;
        	}
        	
        	else if (!confirm_pwd.trim().equals(pwd.trim())) {
        		showErrorCrouton(getActivity().getString(R.string.error_diff_pwd));
        		correct = false;
        	}
        	
        }

		return correct;
	}
	
	/**
     *  Displays a simple toast with an error message.
     *
     * @param msg Message to display
     */
    private void showErrorCrouton(String msg) {
    	Toast toast = Toast.makeText(getActivity(), msg, Toast.LENGTH_SHORT);
    	// Gravity.CENTER combined with itself is just CENTER, so the toast appears at the screen
    	// center with no offset.
    	toast.setGravity(Gravity.CENTER|Gravity.CENTER,0,0);
    	toast.show();
    }
    
    /**
     * Must be called before the dialog's view is created to prefill the email field.
     */
    public void setEmail(String saveEmail) {
    	this.saveEmail = saveEmail;
    }

	public Dialog onCreateDialog(Bundle savedInstanceState) {
		Dialog dialog = super.onCreateDialog(savedInstanceState);
		dialog.setCanceledOnTouchOutside(true);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // The soft keyboard is requested visible as soon as the dialog opens.
        dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
	    return dialog;
	}

}
