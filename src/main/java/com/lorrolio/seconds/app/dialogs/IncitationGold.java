/*
 * Shows the gold pack offer at one of three prices, chosen from purchase flags in preferences.
 * Owners of premium or double chronos get the first promo price, and buyers of jokers, elite or
 * no-ads get the second. Everyone else gets the full price. onCreateView fills in the prices and
 * the matching sentence for the tier, and onClick repeats the same tests in the same order to
 * request the matching product from InappActivity. Both methods have to stay in step, or the price
 * shown would not match the product requested.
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
import android.widget.ImageButton;
import android.widget.TextView;

import com.lorrolio.seconds.app.InappActivity;
import com.lorrolio.seconds.app.LorroLioSecondsApp;
import com.lorrolio.seconds.app.ParentActivity;
import com.lorrolio.seconds.app.R;
import com.lorrolio.seconds.app.manager.SoundManager;

public class IncitationGold extends DialogFragment implements View.OnClickListener{
    private View rootView;
    /**
     * Declared as TextView, but used as buttons: both start a purchase in onClick.
     */
    private TextView priceButton;
    private TextView priceReducButton;
    
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		
		rootView = inflater.inflate(R.layout.dialog_incitation_gold_1, container);
		
		TextView becomeGold1TextView = (TextView) rootView.findViewById(R.id.becomeGold1TextView);
		TextView becomeGold2TextView = (TextView) rootView.findViewById(R.id.becomeGold2TextView);
		TextView descriptionTextView = (TextView) rootView.findViewById(R.id.descriptionTextView);
		TextView buyTextView = (TextView) rootView.findViewById(R.id.buyTextView);
		priceButton = (TextView) rootView.findViewById(R.id.priceButton);
		priceReducButton = (TextView) rootView.findViewById(R.id.priceReducButton);
		ImageButton closeButton = (ImageButton) rootView.findViewById(R.id.closeButton);
		View diagonalLineView = rootView.findViewById(R.id.diagonalLineView);

        if (getActivity() instanceof ParentActivity){

            Typeface tf = ((ParentActivity)(getActivity())).bryantBold;

            becomeGold1TextView.setTypeface(tf);
            becomeGold2TextView.setTypeface(tf);
            descriptionTextView.setTypeface(tf);
            buyTextView.setTypeface(tf);
            priceButton.setTypeface(tf);
            priceReducButton.setTypeface(tf);
        }
        
        // If premium or double chronos bought
        if (LorroLioSecondsApp.prefs.getBoolean("premium_bought", false) || LorroLioSecondsApp.prefs.getBoolean("double_credit_bought", false)){
	        if (getActivity() instanceof InappActivity){
				// Both the full and the reduced price are filled in, and the diagonal line is made
				// visible; the prices come only from an InappActivity host.
				priceButton.setText(((InappActivity)(getActivity())).getPricePackGold());	
	        	priceReducButton.setText(((InappActivity)(getActivity())).getPricePackGoldPromo1());
			}
	        diagonalLineView.setVisibility(View.VISIBLE);
			buyTextView.setText(getActivity().getString(R.string.buy_sentence_incitation_gold_premium));
        }
        // Else if has bought something (jokers, no ads or fidelity pack)
        else if(LorroLioSecondsApp.prefs.getBoolean("com.lorrolio.seconds.app.jokers", false) ||
        		LorroLioSecondsApp.prefs.getBoolean("com.lorrolio.seconds.app.elite", false) ||
        		LorroLioSecondsApp.prefs.getBoolean("com.lorrolio.seconds.app.noads", false)){
        	// Only reached when neither premium nor double chronos is owned; the second promo
        	// price is shown next to the full one.
        	if (getActivity() instanceof InappActivity){
				priceButton.setText(((InappActivity)(getActivity())).getPricePackGold());		
	        	priceReducButton.setText(((InappActivity)(getActivity())).getPricePackGoldPromo2());
			}
	        diagonalLineView.setVisibility(View.VISIBLE);
			buyTextView.setText(getActivity().getString(R.string.buy_sentence_incitation_gold_fidele));
        }
        // Else nothing has been bought
        else{
        	if (getActivity() instanceof InappActivity){
				priceButton.setText(((InappActivity)(getActivity())).getPricePackGold());   		
			}
    		// With no discount, the reduced price and the diagonal line are hidden, leaving only
    		// the full price.
    		priceReducButton.setVisibility(View.GONE);
    		diagonalLineView.setVisibility(View.GONE);
        	buyTextView.setText(getActivity().getString(R.string.buy_sentence_incitation_gold));
        }
        
		closeButton.setOnClickListener(this);
		// The whole pop-up, both price views and the close button share this listener; only the
		// close button leads to no purchase.
		rootView.setOnClickListener(this);
		priceButton.setOnClickListener(this);
		priceReducButton.setOnClickListener(this);
		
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
		// Closed on every click before any purchase request is sent.
		dismiss();
		if (v == rootView || v == priceButton || v == priceReducButton){
		    // If premium or double chronos bought
	        if (LorroLioSecondsApp.prefs.getBoolean("premium_bought", false) || LorroLioSecondsApp.prefs.getBoolean("double_credit_bought", false)){
	        	if (getActivity() instanceof InappActivity)
		        	((InappActivity)getActivity()).sendPurchaseRequest("com.lorrolio.seconds.app.gold.promo1");
	        }
	        // Else if has bought something
	        else if(LorroLioSecondsApp.prefs.getBoolean("com.lorrolio.seconds.app.jokers", false) ||
	        		LorroLioSecondsApp.prefs.getBoolean("com.lorrolio.seconds.app.elite", false) ||
	        		LorroLioSecondsApp.prefs.getBoolean("com.lorrolio.seconds.app.noads", false)){
	        	if (getActivity() instanceof InappActivity)
		        	((InappActivity)getActivity()).sendPurchaseRequest("com.lorrolio.seconds.app.gold.promo2");
	        }
	        // Else nothing has been bought
	        else{
	        	((InappActivity)getActivity()).sendPurchaseRequest("com.lorrolio.seconds.app.gold");
	        }
		}
	}
	
	 @Override
     public Dialog onCreateDialog(Bundle savedInstanceState) {
         Dialog dialog = super.onCreateDialog(savedInstanceState);

         dialog.setCanceledOnTouchOutside(true);
         // A transparent window background leaves only the layout's own drawing visible; a touch
         // outside cancels without a purchase.
         dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

         return dialog;
     }

}
