package com.lorrolio.seconds.app.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.lorrolio.seconds.app.ParentActivity;
import com.lorrolio.seconds.app.R;
import com.lorrolio.seconds.app.imagefb.ImageLoader;
import com.lorrolio.seconds.app.model.ActionScimobWall;

import java.util.ArrayList;

public class ScimobWallAdapter extends ArrayAdapter<ActionScimobWall> {

  
    private Context context = null;
    private ArrayList<ActionScimobWall> data = null;
    private int layoutResourceId = 0;
    /**
     * One loader per adapter, created in the constructor and reused for every row that shows a
     * remote icon.
     */
    private ImageLoader imageLoader = null;
    
    public ScimobWallAdapter(Context context, int textViewResourceId, ArrayList<ActionScimobWall> objects) {
        super(context, textViewResourceId, objects);
        this.context = context;
        this.layoutResourceId = textViewResourceId;
        this.data = objects;
        imageLoader = new ImageLoader(context);
    }
    
    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        View row = convertView;
        
        // Only a fresh row is inflated; a recycled convertView is rebound in place, so every view
        // below must be reset for this position.
        if(row == null)
        {
            // inflate the layout
            LayoutInflater inflater = ((Activity) context).getLayoutInflater();
        	row = inflater.inflate(layoutResourceId, parent, false);
        }
        
        TextView titleActionTextView = (TextView)row.findViewById(R.id.titleActionTextView);
        TextView descriptionActionTextView = (TextView)row.findViewById(R.id.descriptionActionTextView);
        TextView rewardTextView = (TextView)row.findViewById(R.id.rewardTextView);
        ImageView actionImageView = (ImageView)row.findViewById(R.id.actionImageView);
      
        
        titleActionTextView.setText(data.get(position).getTitle());
        descriptionActionTextView.setText(data.get(position).getDescription());
        // A reward of 5 shows "+5"; a reward of 0 or less hides the text view entirely.
        if (data.get(position).getReward() > 0) {
            rewardTextView.setText("+" + data.get(position).getReward());
            // a recycled row may have hidden the reward
            rewardTextView.setVisibility(View.VISIBLE);
        } else {
            rewardTextView.setVisibility(View.GONE);
        }
        
        String imageStr = data.get(position).getIcon();
        // A null or empty icon string clears the image, so a recycled row does not keep the
        // previous action's icon.
        if (imageStr != null && imageStr.length() > 0) {
            if (imageStr.startsWith("http://") || imageStr.startsWith("https://")) {
                // Remote icons are handed to the loader together with the target view.
                imageLoader.DisplayImage(imageStr, actionImageView);
            } else {
                // The icon string is treated as a drawable name, so "foo" resolves to the resource
                // drawable/foo in this app's package.
                int drawableResourceId = context.getResources().getIdentifier(imageStr, "drawable", context.getPackageName());
                actionImageView.setImageResource(drawableResourceId);
                actionImageView.setVisibility(View.VISIBLE);
            }
        } else {
            actionImageView.setImageDrawable(null);
        }
        
        // Each call casts the context to ParentActivity to reach its shared typeface, so any other
        // context fails here.
        titleActionTextView.setTypeface(((ParentActivity)context).bryantBold);
        descriptionActionTextView.setTypeface(((ParentActivity)context).bryantBold);
        rewardTextView.setTypeface(((ParentActivity)context).bryantBold);
        return row;
    }
}
