/*
 * Offers the double-chronos purchase in a pop-up and logs each display to Capptain. When
 * HomeMultiActivity hosts it, the price button shows the price that activity reports, and a tap on
 * that button or on the avatar image sends the purchase request through the same activity. The
 * close button, a touch outside or any other host only closes the pop-up.
 */
package com.lorrolio.seconds.app.dialogs;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.lorrolio.seconds.app.HomeMultiActivity;
import com.lorrolio.seconds.app.ParentActivity;
import com.lorrolio.seconds.app.R;
import com.lorrolio.seconds.app.manager.SoundManager;
import com.ubikod.capptain.android.sdk.CapptainAgent;

public class IncitationDoubleChronosDialog extends DialogFragment implements View.OnClickListener{
	/**
	 * Kept as fields so onClick can match the clicked view against them; both lead to the
	 * purchase.
	 */
	private Button priceButton;
	private ImageView bgIncitationAvatarImageView;
    

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.dialog_incitation_double_chronos, container);
		
		TextView msgTextView = (TextView) view.findViewById(R.id.msgTextView);
		priceButton = (Button) view.findViewById(R.id.priceButton);
		ImageButton closeButton = (ImageButton) view.findViewById(R.id.closeButton);
		bgIncitationAvatarImageView = (ImageView) view.findViewById(R.id.bgIncitationAvatarImageView);
		TextView availableForTextView = (TextView) view.findViewById(R.id.availableForTextView);
		
        if (getActivity() instanceof ParentActivity){

            Typeface tf = ((ParentActivity)(getActivity())).bryantBold;

            msgTextView.setTypeface(tf);
            priceButton.setTypeface(tf);
            availableForTextView.setTypeface(tf);
        }
        
        // The avatar image works as a second purchase button next to the price button.
        bgIncitationAvatarImageView.setOnClickListener(this);
        
		priceButton.setOnClickListener(this);
        closeButton.setOnClickListener(this);
        
		// Fill price button with actual price of double credit
        if (getActivity() instanceof HomeMultiActivity)
        	priceButton.setText(((HomeMultiActivity)(getActivity())).getPriceDoubleCredit());
        
        CapptainAgent.getInstance(getActivity()).sendEvent("Incitation: double chronos printed", null);
		
		return view;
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
		// Closed on every click, before checking whether the click should also start a purchase.
		dismiss();
		
		// Purchases go only through HomeMultiActivity, for the product id
		// "com.lorrolio.seconds.app.doublecredit".
		if ((v == priceButton || v == bgIncitationAvatarImageView ) && getActivity() instanceof HomeMultiActivity){
			// Capptain
			CapptainAgent.getInstance(getActivity()).sendEvent("Incitation: double chronos pushed", null);
			// Purchase process
			((HomeMultiActivity)getActivity()).sendPurchaseRequest("com.lorrolio.seconds.app.doublecredit");
		}
	}
	
	 @Override
     public Dialog onCreateDialog(Bundle savedInstanceState) {
         Dialog dialog = super.onCreateDialog(savedInstanceState);

         dialog.setCanceledOnTouchOutside(true);
         // A transparent window background leaves only the layout's own drawing visible; a touch
         // outside simply cancels.
         dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

         return dialog;
     }

}
