/*
 * Lists stats as rows with a bold title and an explanation, each with a share button. A click on
 * the button builds a share bundle for the row's entry: an HTML mail body, a tweet cut to fit, an
 * SMS line and a subject. It then opens SelectionShareDialog on the parent activity's fragment
 * manager. The isPearl flag, set through setPearl, picks between the pearl and trap string
 * resources and share type. The flag is read when the button is clicked, not when the row is
 * bound.
 */
package com.lorrolio.seconds.app.adapter;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageButton;
import android.widget.TextView;

import com.lorrolio.seconds.app.ParentActivity;
import com.lorrolio.seconds.app.R;
import com.lorrolio.seconds.app.constants.Constants;
import com.lorrolio.seconds.app.dialogs.SelectionShareDialog;
import com.lorrolio.seconds.app.model.Stats;

import java.util.ArrayList;

public class StatsAdapter extends ArrayAdapter<Stats>  
{    
    private Context context = null;
    private ArrayList<Stats> data = null;
    private int layoutResourceId = 0;
    /**
     * Shared by every row: it selects pearl or trap wording and share type for all share clicks
     * that follow a change.
     */
    private boolean isPearl = false;
    
    public StatsAdapter(Context context, int textViewResourceId, ArrayList<Stats> objects) {
        super(context, textViewResourceId, objects);
        this.context = context;
        this.layoutResourceId = textViewResourceId;
        this.data = objects;
    }
    
    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        
    	View row = convertView;
        
        if(row == null)
        {
            // inflate the layout
            LayoutInflater inflater = ((Activity) context).getLayoutInflater();
        	row = inflater.inflate(layoutResourceId, parent, false);
        }

        TextView titleStatsTextView = (TextView)row.findViewById(R.id.titleStatsTextView);
        TextView descriptionStatsTextView = (TextView)row.findViewById(R.id.descriptionStatsTextView);
        ImageButton shareButton = (ImageButton) row.findViewById(R.id.shareButton);
    
        titleStatsTextView.setTypeface(((ParentActivity)context).bryantBold);
        titleStatsTextView.setText(data.get(position).getTitle());
        descriptionStatsTextView.setText(data.get(position).getExplanation());
        
        // Rebound on every getView so the captured position matches the row's current entry after
        // recycling.
        shareButton.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				String title = data.get(position).getTitle();
				String explanation = data.get(position).getExplanation();
				String urlMarket = "";
				
				// HTML body for the mail share: bold title, explanation, link, a centred divider
				// and the footer string, separated by double line breaks.
				String shareFileds = "<b>" + title + "</b><br /><br />" + explanation + "<br /><br />" + urlMarket + "<br /><br /> <center> ----------------------------------------------------------- </center> <br /><br />" + context.getString(R.string.footer_mail);
				String shareTwitter = ""; 
				if (isPearl) {
	            	shareTwitter = context.getString(R.string.share_pearl_twitter, "%23", title);
	            } else {
	            	shareTwitter = context.getString(R.string.share_trap_twitter, "%23", title);
	            }
				// The tweet is cut at 114 characters; a 130-character text keeps its first 114 and
				// gets "... - " plus the link, while shorter text just gets " - " plus the link.
				if (shareTwitter.length() > 114) {
					// Ampersands in the link are written as %26 so they stay inside the tweet
					// text.
					shareTwitter = shareTwitter.substring(0, 114) + "... - " + urlMarket.replaceAll("&", "%26");
	            } else {
	            	shareTwitter = shareTwitter + " - " + urlMarket.replaceAll("&", "%26");
	            }
				String shareSMS = "";
				if (isPearl) {
	            	// The SMS text fills one placeholder with "title, explanation".
	            	shareSMS = context.getString(R.string.share_pearl_sms, title + ", " + explanation);
	            } else {
	            	shareSMS = context.getString(R.string.share_trap_sms, title + ", " + explanation);
	            }
				Bundle extras = new Bundle();
				// The share type is packed in a separate Bundle.
				if (isPearl) {
	            	extras.putInt("share_type", Constants.SHARE_PEARL);
	            } else {
	            	extras.putInt("share_type", Constants.SHARE_TRAP);
	            }
				// Gathers the title, link, caption, explanation, tweet, SMS, subject and HTML body
				// into the bundle the share dialog reads.
				Bundle shareBundle = ParentActivity.getShareBundle(null, title, urlMarket, context.getString(R.string.fb_caption), explanation, null, title + "\n\n" + explanation, urlMarket, shareTwitter, shareSMS,null, context.getString(R.string.share_subject_trap_pearl,title), shareFileds);
				
				// The dialog needs a support fragment manager, so a context that is not a
				// ParentActivity makes the click do nothing.
				if (context instanceof ParentActivity) {
					FragmentManager fm = ((ParentActivity)context).getSupportFragmentManager();
					SelectionShareDialog selectionShareDialog = new SelectionShareDialog(shareBundle);
					selectionShareDialog.show(fm, "fragment_share_selection_dialog");
				}
			}
		});
        return row;
    }
    
    public boolean isPearl() {
		return isPearl;
	}

	public void setPearl(boolean isPearl) {
		this.isPearl = isPearl;
	}
}
