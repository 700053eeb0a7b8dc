/*
 * Shows a two-button alert whose title, message, button labels, click listeners and button
 * visibility are set by the caller through setters. Each setter stores its value in a field and
 * also applies it to the widget once the view exists, so the setters work both before show() and
 * while the dialog is on screen. onCreateView copies the stored fields onto the newly inflated
 * widgets, which is how values set before showing appear. Creation plays the pop-up sound and
 * applies a no-title style, and the dialog window gets a transparent background.
 */
package com.lorrolio.seconds.app.dialogs;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.lorrolio.seconds.app.ParentActivity;
import com.lorrolio.seconds.app.R;
import com.lorrolio.seconds.app.manager.SoundManager;

public class CustomAlertDialog extends DialogFragment {

	private ParentActivity activity;

	private Button positiveButton, negativeButton;
	private TextView msgTextView, titleTextView;
	
	private String msgStr;
	private String titleStr;
	
	private String positiveButtonStr;
	private String negativeButtonStr;
	
	private OnClickListener positiveListener;
	private OnClickListener negativeListener;
	
	/**
	 * Both visibility fields default to 0, which equals View.VISIBLE, so each button is shown
	 * unless its setter is called with another value such as View.GONE.
	 */
	private int visibilityNegativeButton;
	private int visibilityPositiveButton;

	/**
	 * Public no-arg constructor lets the framework recreate the fragment; a recreated instance
	 * has lost its text and listeners, which are not saved in a Bundle, so onCreate closes it.
	 */
	public CustomAlertDialog() {}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);	
		if (savedInstanceState != null)
			dismiss();
		setStyle(DialogFragment.STYLE_NO_TITLE, R.style.CustomThemeTutoPopUpResultDialog);
		SoundManager.playSound(SoundManager.POP_UP);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {

		View view = inflater.inflate(
				R.layout.dialog_custom_alertdialog, container);

		// Reset on every view creation; the typeface below is applied only when the host is a
		// ParentActivity, and otherwise the layout's default font stays.
		activity = null;
		if(getActivity() instanceof ParentActivity){
			activity = ((ParentActivity) getActivity());
		}

		titleTextView = (TextView) view.findViewById(R.id.titleTextView);
		msgTextView = (TextView) view.findViewById(R.id.msgTextView);
		negativeButton = (Button) view.findViewById(R.id.negativeButton);
		positiveButton = (Button) view.findViewById(R.id.positiveButton);

		if(activity != null){
			titleTextView.setTypeface(((ParentActivity) activity).bryantBold);
			msgTextView.setTypeface(((ParentActivity) activity).bryantBold);
			negativeButton.setTypeface(((ParentActivity) activity).bryantBold);
			positiveButton.setTypeface(((ParentActivity) activity).bryantBold);
		}
		
		//PASSAGE DES ATTRIBUTS JUSQU'AU RENDU GRAPHIQUE
		titleTextView.setText(titleStr);
		msgTextView.setText(msgStr);
		negativeButton.setText(negativeButtonStr);
		positiveButton.setText(positiveButtonStr);
		
		// Nothing in this class closes the dialog on a button press, so the supplied listeners
		// must call dismiss() themselves.
		negativeButton.setOnClickListener(negativeListener);
		positiveButton.setOnClickListener(positiveListener);
		negativeButton.setVisibility(visibilityNegativeButton);
		positiveButton.setVisibility(visibilityPositiveButton);
		
		return view;
	}

	//--------------------------------------------------------------------------+
	// METHODS |
	//--------------------------------------------------------------------------+

	public void setTitle(String title)
	{
		// The field keeps the value for onCreateView. The widget is null until the view is
		// inflated, so the direct update only happens while the view exists; every setter below
		// follows this pattern.
		titleStr = title;
		if(titleTextView != null)
			titleTextView.setText(title);
	}

	public void setMsg(String msg)
	{
		msgStr = msg;
		if(msgTextView != null)
			msgTextView.setText(msg);
	}
	
	public void setPositiveButton(String positive)
	{
		positiveButtonStr = positive;
		if(positiveButton != null)
			positiveButton.setText(positive);
	}
	
	public void setNegativeButton(String negative)
	{
		negativeButtonStr = negative;
		if(negativeButton != null)
			negativeButton.setText(negative);
	}
	
	public void setPositiveButtonListener(OnClickListener listener)
	{
		positiveListener = listener;
		if(positiveButton != null)
			positiveButton.setOnClickListener(listener);
	}
	
	public void setNegativeButtonListener(OnClickListener listener)
	{
		negativeListener = listener;
		if(negativeButton != null)
			negativeButton.setOnClickListener(listener);
	}
	
	public void setVisibilityNegativeButton(int visibility)
	{
		visibilityNegativeButton = visibility;
		if(negativeButton != null)
			negativeButton.setVisibility(visibility);
	}
	
	public void setVisibilityPositiveButton(int visibility)
	{
		visibilityPositiveButton = visibility;
		if(positiveButton != null)
			positiveButton.setVisibility(visibility);
	}
	
	@Override
	public Dialog onCreateDialog(Bundle savedInstanceState) {

		Dialog dialog = super.onCreateDialog(savedInstanceState);

		// The later setCanceledOnTouchOutside(false) overrides this call, so a touch outside the
		// window does not cancel the dialog. The back key is not affected by either call.
		dialog.setCanceledOnTouchOutside(true);

		// A transparent window background lets the inflated layout's own background and shape
		// decide what is visible around the content.
		dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
		dialog.setCanceledOnTouchOutside(false);

		return dialog;
	}

}
