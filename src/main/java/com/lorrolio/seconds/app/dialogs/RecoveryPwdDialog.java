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
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.lorrolio.seconds.app.HomeMultiActivity;
import com.lorrolio.seconds.app.ParentActivity;
import com.lorrolio.seconds.app.R;
import com.lorrolio.seconds.app.manager.SoundManager;
import com.lorrolio.seconds.app.utils.Utils;

/**
 * custom DialogFragment qui va permettre de récupérer le mot de passe
 *
 */
public class RecoveryPwdDialog extends DialogFragment implements View.OnClickListener {
	
	//edit text adresse mail
	private EditText mailEditText;
	//bouton d'annulation
	private Button cancelButton;
	//bouton de validation
	private Button validateButton;
	
	/**
	 * methode apppele lors de la creation du dialog
	 */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		// setStyle must be called before the dialog is created, which is why it sits in onCreate.
		super.onCreate(savedInstanceState);
		
		//on attache le style au dialog
		setStyle(DialogFragment.STYLE_NO_TITLE,R.style.CustomThemeTutoPopUpResultDialog);
		// This runs on every onCreate, including when the fragment is recreated.
		SoundManager.playSound(SoundManager.POP_UP);
	}
	
	/**
	 * methode appele a la creation de la vue du dialog
	 */
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,Bundle savedInstanceState) {
		//on recupere la vue 
		View view = inflater.inflate(R.layout.dialog_recovery_pwd, container);
		//on va attribuer les edit text et bouttons
		TextView titleTextView = (TextView) view.findViewById(R.id.titleTextView);
		mailEditText = (EditText) view.findViewById(R.id.mailEditText);
		
		cancelButton = (Button) view.findViewById(R.id.cancelButton);
		validateButton = (Button) view.findViewById(R.id.validateButton);
		
		//on place les listener
		cancelButton.setOnClickListener(this);
		validateButton.setOnClickListener(this);
		
		//on place les font
		if(getActivity() instanceof ParentActivity) {
			// Fonts are applied only when hosted by a ParentActivity. Otherwise the layout's fonts
			// stay.
			final ParentActivity parentActivity = (ParentActivity) getActivity();
			final Typeface font = parentActivity.bryantBold;
			titleTextView.setTypeface(font);
			mailEditText.setTypeface(font);
			cancelButton.setTypeface(font);
			validateButton.setTypeface(font);
		}
		
		return view;
	}
	
	/**
	 * methode qui permet d'ecouter les clics
	 */
	@Override
	public void onClick(View v) {
		if(v == cancelButton) {
			//fermeture du dialog
			dismiss();
		}else if(v == validateButton) {
			// The address is trimmed before checking, so surrounding spaces neither fail
			// validation nor reach the request. On success the host must be a HomeMultiActivity,
			// since it is cast without checking.
			final String email = mailEditText.getText().toString().trim();
			
			//on check si le format est correct
			if(Utils.checkEmailFormat(email)) {
				//fermeture du dialog
				dismiss();
				((HomeMultiActivity)getActivity()).requestRecoveryPwd(email);
			}else{
				//on affiche un message d'erreur
				Toast toast = Toast.makeText(getActivity(), getActivity().getString(R.string.validation_msg_new_pwd), Toast.LENGTH_SHORT);
				toast.setGravity(Gravity.CENTER, 0, 0);
				toast.show();
			}
		}
	}
	
	/**
	 * methode qui cree le dialog avec un fond transparent
	 */
	@Override
	public Dialog onCreateDialog(Bundle savedInstanceState) {
		//on cree le dialog
		Dialog dialog = super.onCreateDialog(savedInstanceState);
	    //on applique le touch away du dialog
	    dialog.setCanceledOnTouchOutside(true);
	    //on supprime le fond du dialog
	    dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

	    // Tapping outside cancels the dialog. The window background is cleared so only the
	    // layout's own background shows.
	    return dialog;
	}

}
