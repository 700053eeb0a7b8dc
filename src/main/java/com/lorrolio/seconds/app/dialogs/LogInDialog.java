/*
 * Collects a pseudo and a password and passes them to the host's logIn once they pass local
 * checks, or sends the user to password recovery. checkEditText stores the text in the pseudo and
 * pwd fields, which onClick then hands to HomeMultiActivity, so the check must run before logIn.
 * Invalid input keeps the dialog open: empty fields get a red hint, and a bad length shows a
 * centered toast. The window is transparent, cancels on an outside touch and asks for the soft
 * keyboard to be shown.
 */
package com.lorrolio.seconds.app.dialogs;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.text.SpannableString;
import android.text.style.UnderlineSpan;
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

public class LogInDialog extends DialogFragment implements View.OnClickListener {

	private EditText pseudoEditText;
	private EditText passwordEditText;

	private Button cancelButton;
	private Button validateButton;

	private TextView pwdForgetTextView;

	/**
	 * Filled by checkEditText from the raw field text, which is not trimmed.
	 */
	private String pseudo;
	private String pwd;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setStyle(DialogFragment.STYLE_NO_TITLE, R.style.CustomThemeTutoPopUpResultDialog);

		SoundManager.playSound(SoundManager.POP_UP);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

		View view = inflater.inflate(R.layout.dialog_login, container);

		TextView titleTextView = (TextView) view.findViewById(R.id.titleTextView);

		pseudoEditText = (EditText) view.findViewById(R.id.pseudoEditText);
		passwordEditText = (EditText) view.findViewById(R.id.passwordEditText);
		cancelButton = (Button) view.findViewById(R.id.cancelButton);
		validateButton = (Button) view.findViewById(R.id.validateButton);
		pwdForgetTextView = (TextView) view.findViewById(R.id.pwdForgetTextView);

		cancelButton.setOnClickListener(this);
		validateButton.setOnClickListener(this);
		pwdForgetTextView.setOnClickListener(this);

		if (getActivity() instanceof ParentActivity) {

			Typeface font = ((ParentActivity) getActivity()).bryantBold;

			titleTextView.setTypeface(font);
			pseudoEditText.setTypeface(font);
			passwordEditText.setTypeface(font);
			cancelButton.setTypeface(font);
			validateButton.setTypeface(font);
			pwdForgetTextView.setTypeface(font);
			
			// Underlines the whole string so the text reads as a link. Only ParentActivity hosts
			// get this; other hosts keep the plain layout text.
			String str = getActivity().getString(R.string.pwd_forgoten);
			SpannableString content = new SpannableString(str);
			content.setSpan(new UnderlineSpan(), 0, str.length(), 0);
			pwdForgetTextView.setText(content);
		}

		return view;
	}
	
	public void onClick(View v) {
		
		if (v == cancelButton) {
			dismiss();
		}
		else if (v == validateButton) {
			
			if (checkEditText()) {
				
				// Dismissed before logIn is called; pseudo and pwd keep their values after
				// dismissal.
				dismiss();
				
				if (getActivity() instanceof HomeMultiActivity) {
					((HomeMultiActivity) getActivity()).logIn(pseudo, pwd);
				}
			}
		}
		else if (v == pwdForgetTextView) {
			
			dismiss();
			
			if (getActivity() instanceof HomeMultiActivity) {
				((HomeMultiActivity) getActivity()).showRecoveryPwdDialog();
			}
		}
	}

	private boolean checkEditText() {

		boolean isCorrect = true;

		// Hints are reset to gray first, so a field corrected since the last attempt loses its red
		// hint.
		pseudoEditText.setHintTextColor(Color.GRAY);
		passwordEditText.setHintTextColor(Color.GRAY);

		pseudo = pseudoEditText.getText().toString();
		pwd = passwordEditText.getText().toString();
		
		if (pseudo.trim().length() == 0) { // test pseudo vide
			
			// A blank field is cleared so that its red hint shows, since hints only appear on
			// empty text.
			pseudoEditText.setText("");
			pseudoEditText.setHintTextColor(Color.RED); 
			isCorrect = false;
		}

		if (pwd.trim().length() == 0) {

			passwordEditText.setText("");
			passwordEditText.setHintTextColor(Color.RED);
			isCorrect = false;
		}
		
		// Length is checked only when both fields are filled, so one attempt shows either red
		// hints or the toast, never both.
		if (isCorrect) {
			
			if (pwd.trim().length() < 6 || pwd.trim().length() > 10) { // test si 6 <= Length (password) <= 10
				// The bound applies to the trimmed length, while logIn receives pwd untrimmed; for
				// example " abcdef" counts as 6 and passes with its space.
				Toast toast = Toast.makeText(getActivity(), 	getActivity().getString(R.string.error_pwd), Toast.LENGTH_SHORT);
				toast.setGravity(Gravity.CENTER, 0, 0);
				toast.show();
				isCorrect = false;
			}
		}

		return isCorrect;
	}

	@Override
	public Dialog onCreateDialog(Bundle savedInstanceState) {

		Dialog dialog = super.onCreateDialog(savedInstanceState);
		dialog.setCanceledOnTouchOutside(true);
		dialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
		// Requests the soft keyboard when the dialog window takes focus.
		dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);

		return dialog;
	}
}
