/*
 * Fills store rows for credit packs and starts an in-app purchase when a row or its price button
 * is tapped inside a StoreCreditActivity. Each row shows the pack's title, subtitle and picture,
 * plus either a free label or a price with a reduction text. The pack whose in-app id is the gold
 * one gets an orange title and a visible logo. The context must be both an Activity and a
 * ParentActivity, and purchases happen only when it is a StoreCreditActivity.
 */
package com.lorrolio.seconds.app.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lorrolio.seconds.app.ParentActivity;
import com.lorrolio.seconds.app.R;
import com.lorrolio.seconds.app.StoreCreditActivity;
import com.lorrolio.seconds.app.manager.SoundManager;
import com.lorrolio.seconds.app.model.PackChronos;

import java.util.ArrayList;

public class PackChronosAdapter extends ArrayAdapter<PackChronos> {

    private Context context = null;
    private ArrayList<PackChronos> data = null;
    private int layoutResourceId = 0;

    public PackChronosAdapter(Context context, int layoutResourceId,
            ArrayList<PackChronos> objects) {
        super(context, layoutResourceId, objects);
        this.context = context;
        this.layoutResourceId = layoutResourceId;
        this.data = objects;
    }

    public View getView(final int position, View convertView, ViewGroup parent) {
        View row = convertView;
        if (row == null) {
            LayoutInflater inflater = ((Activity) context).getLayoutInflater();
            row = inflater.inflate(layoutResourceId, parent, false);
        }

        ImageView pictoImageView = (ImageView) row.findViewById(R.id.pictoImageView);
        TextView titlePackTextView = (TextView) row.findViewById(R.id.titlePackTextView);
        TextView subtitlePackTextView = (TextView) row.findViewById(R.id.subtitlePackTextView);
        TextView priceButton = (TextView) row.findViewById(R.id.priceButton);
        TextView reducTextView = (TextView) row.findViewById(R.id.reducTextView);
        LinearLayout logoLinearLayout = (LinearLayout) row.findViewById(R.id.logoLinearLayout);
        
        titlePackTextView.setTypeface(((ParentActivity) context).bryantMedium);
        priceButton.setTypeface(((ParentActivity) context).bryantMedium);
        subtitlePackTextView.setTypeface(((ParentActivity) context).bryantBold);
        reducTextView.setTypeface(((ParentActivity) context).bryantBold);
        titlePackTextView.setText(data.get(position).getTitle());
        subtitlePackTextView.setText(data.get(position).getSubtitle());
        // Free packs show the free string and hide the reduction; paid packs show the price and
        // the reduction. Each branch sets the visibility itself because convertView may come from
        // a row of the other kind.
        if(data.get(position).isFree()){
            priceButton.setText(context.getString(R.string.free));
            reducTextView.setVisibility(View.GONE);
        }else{
            priceButton.setText(data.get(position).getPrice());
            reducTextView.setVisibility(View.VISIBLE);
            reducTextView.setText(data.get(position).getReduc());
        }
        // Only this exact in-app id is styled as gold. Every other pack gets the grey title and a
        // hidden logo, which also resets a recycled gold row. getIdInapp must not return null
        // here, or the equals call throws.
        if(data.get(position).getIdInapp().equals("com.lorrolio.seconds.app.gold")){
        	logoLinearLayout.setVisibility(View.VISIBLE);
            titlePackTextView.setTextColor(context.getResources().getColor(R.color.orange_chronos));
        }else{
        	logoLinearLayout.setVisibility(View.GONE);
            titlePackTextView.setTextColor(context.getResources().getColor(R.color.grey_dark));
        }
        pictoImageView.setImageResource(data.get(position).getIdDrawable());
        // Listeners are attached again on every call, so a recycled row acts on the item at its
        // current position.
        row.setOnClickListener(new View.OnClickListener() {
            
            @Override
            public void onClick(View v) {
                SoundManager.playClicSound();
                if(context instanceof StoreCreditActivity){
                    ((StoreCreditActivity)context).buyInapp(data.get(position));
                }
            }
        });
        // The price button gets the same action as the row, because once it has its own click
        // listener it handles its own taps instead of passing them to the row.
        priceButton.setOnClickListener(new View.OnClickListener() {
            
            @Override
            public void onClick(View v) {
                SoundManager.playClicSound();
                // In any other activity a tap only plays the click sound.
                if(context instanceof StoreCreditActivity){
                    ((StoreCreditActivity)context).buyInapp(data.get(position));
                }
            }
        });
        return row;
    }
}
