/*
 * Shows a borderless pop-up offering a discounted credit pack. onCreate sets the untitled style
 * and plays a pop-up sound. onCreateDialog makes the window transparent and lets outside taps
 * cancel it. onCreateView inflates the layout, applies the host's fonts, fills the old and new
 * prices and routes both buttons to onClick. Fonts apply only when the host is a ParentActivity,
 * and prices and purchases only when it is an InappActivity; under any other host the layout's own
 * text and fonts stay.
 */
package com.lorrolio.seconds.app.dialogs;

import android.app.Dialog;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;

import com.lorrolio.seconds.app.InappActivity;
import com.lorrolio.seconds.app.ParentActivity;
import com.lorrolio.seconds.app.R;
import com.lorrolio.seconds.app.manager.SoundManager;

public class SpecialOfferDialog extends DialogFragment implements View.OnClickListener{

    private Button enjoyButton;
    private ImageButton closeButton;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View v = inflater.inflate(R.layout.dialog_special_offer, container);

        TextView titleTextView = (TextView)v.findViewById(R.id.titleTextView);
        TextView promoTextView = (TextView)v.findViewById(R.id.promoTextView);
        TextView promoPercentTextView = (TextView)v.findViewById(R.id.promoPercentTextView);
        TextView nbChronosTextView = (TextView)v.findViewById(R.id.nbChronosTextView);

        TextView forOnlyTextView = (TextView)v.findViewById(R.id.forOnlyTextView);
        TextView newPriceTextView = (TextView)v.findViewById(R.id.newPriceTextView);
        TextView insteadofTextView = (TextView)v.findViewById(R.id.insteadofTextView);
        TextView oldPriceTextView = (TextView)v.findViewById(R.id.oldPriceTextView);

        enjoyButton = (Button)v.findViewById(R.id.enjoyButton);

        closeButton = (ImageButton)v.findViewById(R.id.closeButton);

        if(getActivity() instanceof ParentActivity) {
            Typeface bryantBold = ((ParentActivity) getActivity()).bryantBold;
            Typeface bryantMedium = ((ParentActivity) getActivity()).bryantMedium;

            titleTextView.setTypeface(bryantMedium);
            promoTextView.setTypeface(bryantMedium);
            promoPercentTextView.setTypeface(bryantBold);
            nbChronosTextView.setTypeface(bryantBold);

            forOnlyTextView.setTypeface(bryantBold);
            newPriceTextView.setTypeface(bryantBold);
            insteadofTextView.setTypeface(bryantBold);
            oldPriceTextView.setTypeface(bryantBold);

            enjoyButton.setTypeface(bryantBold);
        }

        // Runs only after the price views are looked up, and its result does not affect whether
        // the enjoy button is wired.
        initPriceInapp(oldPriceTextView, newPriceTextView);

        enjoyButton.setOnClickListener(this);
        closeButton.setOnClickListener(this);

        return v;
    }

    /**
     * Both prices arrive as ready-made strings from the activity and are shown unchanged; under
     * any other host both views keep their layout text.
     */
    private void initPriceInapp(TextView oldPriceTextView, TextView newPriceTextView){

        if(getActivity() instanceof InappActivity) {

            String oldPrice = ((InappActivity)getActivity()).getPriceCreditPack4();
            String newPrice = ((InappActivity)getActivity()).getPriceCreditPack4SpecialOffer();

            oldPriceTextView.setText(oldPrice);
            newPriceTextView.setText(newPrice);
        }
    }

    @Override
    public void onClick(View v) {

        // Buttons are told apart by identity against the fields set in onCreateView, so this
        // listener must be attached only after those fields are assigned.
        if(v == enjoyButton) {

            // The dialog closes only when the request could be sent. Under any other host a tap on
            // the enjoy button does nothing and the dialog stays open.
            if (getActivity() instanceof InappActivity) {
                ((InappActivity) getActivity()).sendPurchaseRequest("com.lorrolio.seconds.app.credit.pack4.specialoffer");
                dismiss();
            }
        }
        else if (v == closeButton){
            dismiss();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(DialogFragment.STYLE_NO_TITLE, R.style.CustomThemeTutoPopUpResultDialog);

        // Plays once per fragment creation, before any view exists.
        SoundManager.playSound(SoundManager.POP_UP);
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {

        Dialog dialog = super.onCreateDialog(savedInstanceState);

        dialog.setCanceledOnTouchOutside(true);

        // A ColorDrawable of 0 is fully transparent, so only the inflated layout shows instead of
        // the theme's window frame.
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));

        return dialog;
    }
}
