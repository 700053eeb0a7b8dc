/*
 * Builds a Facebook friends ranking list in which each FbUser is a row showing rank, rank change,
 * name, score and profile picture, with a challenge button. An entry with a fixed placeholder name
 * and id "-1" is drawn with a footer layout that holds an invite button instead. The current
 * player's own row, found through the id saved in preferences, gets a highlighted background and
 * no challenge button. Invite and challenge clicks are passed on only when the context is a
 * RankingAchievementsActivity, and the context must also be an Activity and a ParentActivity.
 */
package com.lorrolio.seconds.app.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lorrolio.seconds.app.LorroLioSecondsApp;
import com.lorrolio.seconds.app.ParentActivity;
import com.lorrolio.seconds.app.R;
import com.lorrolio.seconds.app.RankingAchievementsActivity;
import com.lorrolio.seconds.app.imagefb.ImageLoader;
import com.lorrolio.seconds.app.manager.SoundManager;
import com.lorrolio.seconds.app.model.FbUser;

import java.util.ArrayList;

public class RankingFbAdapter extends ArrayAdapter<FbUser> {

    private Context context = null;
    private ArrayList<FbUser> data = null;
    private int layoutResourceId = 0;
    /**
     * Created once per adapter from the context and reused for every row's profile picture.
     */
    private ImageLoader imageLoader = null;

    public RankingFbAdapter(Context context, int layoutResourceId, ArrayList<FbUser> objects) {
        super(context, layoutResourceId, objects);
        this.context = context;
        this.layoutResourceId = layoutResourceId;
        this.data = objects;
        imageLoader = new ImageLoader(context);
    }

    public View getView(final int position, View convertView, ViewGroup parent) {
        // A fresh row is inflated on every call and convertView is never used, since a position
        // may need either the footer layout or the normal one.
        View row;
        LayoutInflater inflater = ((Activity) context).getLayoutInflater();
        // A placeholder entry with this name and id marks the footer row
        if(data.get(position).getName().equals("94SecondesFooter") && data.get(position).getId().equals("-1")){
        	row = inflater.inflate(R.layout.layout_footer_ranking_fb, parent, false);
        	Button invitFriendButton = (Button)row.findViewById(R.id.invitFriendButton);
        	invitFriendButton.setTypeface(((ParentActivity) context).bryantBold);
        	// Outside a RankingAchievementsActivity the invite button gets no click listener.
        	if(context instanceof RankingAchievementsActivity){
        		invitFriendButton.setOnClickListener(new View.OnClickListener() {
            		@Override
            		public void onClick(View v) {				
            			((RankingAchievementsActivity)context).invitFriendOnClick(v);
            		}
            	});
        	}
        }else{
        	row = inflater.inflate(layoutResourceId, parent, false);
        	TextView rankTextView = (TextView) row.findViewById(R.id.rankTextView);
        	TextView rankVariationTextView = (TextView) row.findViewById(R.id.rankVariationTextView);
        	TextView nameFriendTextView = (TextView) row.findViewById(R.id.nameFriendTextView);
        	TextView scoreTextView = (TextView) row.findViewById(R.id.scoreTextView);
        	ImageView photoImageView = (ImageView) row.findViewById(R.id.photoImageView);
        	RelativeLayout rootCellRelativeLayout = (RelativeLayout)row.findViewById(R.id.rootCellRelativeLayout);
        	View cadrePhotoImageView = row.findViewById(R.id.cadrePhotoImageView);
        	ImageView separatedView = (ImageView) row.findViewById(R.id.separatedView);
        	Button challengeButton = (Button) row.findViewById(R.id.challengeButton);
        	
            rankTextView.setTypeface(((ParentActivity) context).bryantBold);
            rankVariationTextView.setTypeface(((ParentActivity) context).bryantBold);
            nameFriendTextView.setTypeface(((ParentActivity) context).bryantBold);
            scoreTextView.setTypeface(((ParentActivity) context).bryantBold);
            challengeButton.setTypeface(((ParentActivity) context).bryantBold);
            
            rankTextView.setText(String.valueOf(data.get(position).getRank()));
            // Starts from the unchanged state; the branches below then pick one of three looks:
            // unchanged, up in green with rank_up, or down in red with rank_down. For example, a
            // user with an absolute variation of 3 that is neither equal nor up shows "3" in red
            // with the down arrow.
            rankVariationTextView.setVisibility(View.GONE);
            separatedView.setVisibility(View.INVISIBLE);
            if (data.get(position).isEqualsVariation()) {
                rankVariationTextView.setVisibility(View.GONE);
                separatedView.setVisibility(View.INVISIBLE);
            } else if (data.get(position).isUpVariation()) {
                rankVariationTextView.setVisibility(View.VISIBLE);
                separatedView.setVisibility(View.VISIBLE);
                rankVariationTextView.setText(String.valueOf(data.get(position).getAbsoluteVariationRank()));
                rankVariationTextView.setTextColor(context.getResources().getColor(R.color.green));
                rankVariationTextView.setCompoundDrawablesWithIntrinsicBounds(R.drawable.rank_up, 0, 0, 0);
                rankVariationTextView.setCompoundDrawablePadding((int)context.getResources().getDimension(R.dimen.margin_very_small));
            } else {
                rankVariationTextView.setVisibility(View.VISIBLE);
                separatedView.setVisibility(View.VISIBLE);
                rankVariationTextView.setText(String.valueOf(data.get(position).getAbsoluteVariationRank()));
                rankVariationTextView.setTextColor(context.getResources().getColor(R.color.red));
                rankVariationTextView.setCompoundDrawablesWithIntrinsicBounds(R.drawable.rank_down, 0, 0, 0);
                rankVariationTextView.setCompoundDrawablePadding((int)context.getResources().getDimension(R.dimen.margin_very_small));
            }
            // With no saved id the default is the empty string, so no row with a non-empty id is
            // treated as the player's own.
            String idFbMe = LorroLioSecondsApp.prefs.getString("facebook_user_id", "");
            // The comparison ignores case. The player's own row hides the challenge button, while
            // other rows keep the visibility of the freshly inflated layout, so no reset is
            // needed.
            if(data.get(position).getId().equalsIgnoreCase(idFbMe)){
                cadrePhotoImageView.setBackgroundResource(R.drawable.cache_image_joueur);
                rootCellRelativeLayout.setBackgroundResource(R.drawable.bg_cell_blue_fb);
                challengeButton.setVisibility(View.INVISIBLE);
            }else{
                cadrePhotoImageView.setBackgroundResource(R.drawable.cache_image);
                rootCellRelativeLayout.setBackgroundResource(R.drawable.bg_cell_grey);
            }
            nameFriendTextView.setText(data.get(position).getName());
            scoreTextView.setText(String.valueOf(data.get(position).getScore()));
            // Requests the Facebook Graph API profile picture for the user's id in its large size,
            // and the ImageLoader puts it into photoImageView.
            imageLoader.DisplayImage("https://graph.facebook.com/" + data.get(position).getId() + "/picture?type=large", photoImageView);
            challengeButton.setOnClickListener(new View.OnClickListener() {
            	@Override
            	public void onClick(View v) {
            		// Outside a RankingAchievementsActivity a challenge tap does nothing, not even
            		// the click sound; inside one, the activity receives the friend's id and name.
            		if(context instanceof RankingAchievementsActivity){
            			SoundManager.playClicSound();
            			((RankingAchievementsActivity)context).searchUserAndPlay(data.get(position).getId(), data.get(position).getName());
            		}		
            	}
            });
        }
        return row;
    }
}
