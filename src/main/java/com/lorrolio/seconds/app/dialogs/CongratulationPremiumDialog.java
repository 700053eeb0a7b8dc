/*
 * Shows a thank-you dialog after an in-app purchase. The constructor builds the UI at once and
 * chooses the message by comparing the product id, ignoring case, against four known ids. Both the
 * close button and the thanks button cancel the dialog. The context must be a ParentActivity for
 * the font casts.
 */
package com.lorrolio.seconds.app.dialogs;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;

import com.lorrolio.seconds.app.ParentActivity;
import com.lorrolio.seconds.app.R;

public class CongratulationPremiumDialog extends Dialog implements View.OnClickListener{

	//UI
	private Context context = null;
	
	/**
	 * inappID must be non-null, because loadUI calls equalsIgnoreCase on it.
	 */
	public CongratulationPremiumDialog(Context context, String inappID)
	{
		super(context, android.R.style.Theme_Translucent_NoTitleBar);
		this.context = context;
		loadUI(inappID);
	}
	
	/**
	 * Method used to initialise UI
	 */
	private void loadUI(String inappID)
	{
		setContentView(R.layout.dialog_congratulation_premium);
		
		TextView titleTextView = (TextView)findViewById(R.id.titleTextView);
		TextView msgTextView = (TextView)findViewById(R.id.msgTextView);
		ImageButton closeButton = (ImageButton)findViewById(R.id.closeButton);
		Button thankButton = (Button)findViewById(R.id.thankButton);
		
		
		titleTextView.setTypeface(((ParentActivity)context).bryantBold);
		msgTextView.setTypeface(((ParentActivity)context).bryantBold);
		thankButton.setTypeface(((ParentActivity)context).bryantBold);
		
		
		closeButton.setOnClickListener(this);
		thankButton.setOnClickListener(this);
		
		// The comparison ignores case, so the same id in upper case selects the same message.
		if(inappID.equalsIgnoreCase("com.lorrolio.seconds.app.premium"))
		{
			msgTextView.setText(context.getString(R.string.msg_congratulation_premium));
		}
		
		else if(inappID.equalsIgnoreCase("com.lorrolio.seconds.app.jokers"))
		{
			msgTextView.setText(context.getString(R.string.msg_congratulation_joker_pack));
		}
		
		
		else if(inappID.equalsIgnoreCase("com.lorrolio.seconds.app.elite"))
		{
			msgTextView.setText(context.getString(R.string.msg_congratulation_themes_pack));
		}
		
		else if(inappID.equalsIgnoreCase("com.lorrolio.seconds.app.noads"))
		{
			msgTextView.setText(context.getString(R.string.msg_congratulation_ads_pack));
		}
		
		else
		{
			// For an id matching none of the four, dismiss() runs while the dialog is still being
			// built inside the constructor.
			dismiss();
		}
		
	}

	@Override
	public void onClick(View v) {
	
		// cancel() runs any registered cancel listener before dismissing, unlike a plain
		// dismiss().
		cancel();

	}
}
