package com.lorrolio.seconds.app.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.SectionIndexer;
import android.widget.TextView;

import com.lorrolio.seconds.app.ChallengeFriendsActivity;
import com.lorrolio.seconds.app.HomeMultiActivity;
import com.lorrolio.seconds.app.ParentActivity;
import com.lorrolio.seconds.app.R;
import com.lorrolio.seconds.app.imagefb.ImageLoader;
import com.lorrolio.seconds.app.manager.SoundManager;
import com.lorrolio.seconds.app.model.Friend;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Random;
import java.util.Set;

public class FriendsAdapter extends ArrayAdapter<Friend> implements SectionIndexer{

	 /**
     * Context.
     */
    private Context context = null;
    /**
     * Friends to display.
     */
    private ArrayList<Friend> data = null;
    /**
     * The id of the layout res to be inflated.
     */
    private int layoutResourceId = 0;
	private ImageLoader imageLoader = null;

	HashMap<String, Integer> alphaIndexer;
	String[] sections;

    /**
     * Creates a new friends adapter.
     *
     * @param ctx              The context.
     * @param resLayoutId      The id of the layout to be inflated.
     * @param challengesToShow Array of Friend objects to be shown.
     */
    public FriendsAdapter(Context ctx, int resLayoutId, ArrayList<Friend> challengesToShow) {
            // The section index is built only here, so later changes to the list do not update it.
            super(ctx, resLayoutId, challengesToShow);

            context = ctx;
            layoutResourceId = resLayoutId;
            data = challengesToShow;
			imageLoader = new ImageLoader(ctx);


			// Each key is the upper-cased first character of the trimmed username. For example,
			// "anna", "Bob", "amy" give A→0, B→1 and sections ["A", "B"]. A username that is blank
			// after trimming makes substring throw StringIndexOutOfBoundsException.
			alphaIndexer = new HashMap<String, Integer>();
			int size = challengesToShow.size();

			for (int x = 0; x < size; x++)
			{
				String ch = challengesToShow.get(x).getUsername().trim().substring(0, 1);
				ch = ch.toUpperCase();

				// map the letter to the position (the first one with this letter wins)
				if (!alphaIndexer.containsKey(ch))
					alphaIndexer.put(ch, x);

			}

			// get the set from the hash map and send it to a list.
			Set<String> sectionLetters = alphaIndexer.keySet();

			ArrayList<String> sectionList = new ArrayList<String>(sectionLetters);

			// sort the sections
			Collections.sort(sectionList);

			sections = new String[sectionList.size()];

			sectionList.toArray(sections);
    }

    /**
     * Creates a new view for each item.
     */
    @Override
     public View getView(int position, View convertView, ViewGroup parent) {
            View row = convertView;

            // Inflate the layout if necessary.
            if (row == null) {

                    // The context must be both an Activity and a ParentActivity, otherwise the
                    // casts throw ClassCastException.
                    LayoutInflater inflater = ((Activity) context).getLayoutInflater();
                    row = inflater.inflate(layoutResourceId, parent, false);
            }

            ImageView avatarImageView = (ImageView) row.findViewById(R.id.avatarImageView);
            TextView nameFriendTextView = (TextView)row.findViewById(R.id.nameFriendTextView);
            TextView randomTextView = (TextView)row.findViewById(R.id.randomTextView);
            Button challengeButton = (Button)row.findViewById(R.id.challengeButton);

            View separatorView = row.findViewById(R.id.separatorView);

            nameFriendTextView.setTypeface(((ParentActivity)context).bryantBold);
            randomTextView.setTypeface(((ParentActivity)context).bryantBold);
            nameFriendTextView.setTypeface(((ParentActivity)context).bryantBold);
            challengeButton.setTypeface(((ParentActivity)context).bryantBold);

            nameFriendTextView.setText(data.get(position).getUsername());

            // Without a picture URL, the avatar comes from the Facebook Graph picture of the
            // friend's id.
            if(data.get(position).getUrlPicture() == null)
                imageLoader.DisplayImage("https://graph.facebook.com/"+
                                data.get(position).getId()+"/picture?type=large",
                                avatarImageView);
            else
                imageLoader.DisplayImage(data.get(position).getUrlPicture(),
                                avatarImageView);

            // The listener is rebound for each row, so the position matches the friend shown.
            // Contexts other than these two do nothing.
            challengeButton.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                	SoundManager.playClicSound();

                	if(context instanceof ChallengeFriendsActivity)
						((ChallengeFriendsActivity)context).searchUserAndPlay(data.get(position).getId(), data.get(position).getUsername());
					else if(context instanceof HomeMultiActivity)
						((HomeMultiActivity)context).requestSearchUser(data.get(position).getId(), 1, true);
                }
            });

            // Only layouts with a separator get the invite message, the row click and the
            // separator handling. The button works either way.
            if ( separatorView != null ) {

                //Get Random Msg
                Random rand = new Random();
                int nbAlea = rand.nextInt(2);
                if(nbAlea == 0)
                    randomTextView.setText(context.getString(R.string.challenge_msg_invit_friend_1));
                else if(nbAlea == 1)
                    randomTextView.setText(context.getString(R.string.challenge_msg_invit_friend_2));


				//Add OnClickListener for row call actionButton on click too.
				row.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						SoundManager.playClicSound();

						if(context instanceof ChallengeFriendsActivity)
							((ChallengeFriendsActivity)context).searchUserAndPlay(data.get(position).getId(), data.get(position).getUsername());
						else if(context instanceof HomeMultiActivity)
							((HomeMultiActivity)context).requestSearchUser(data.get(position).getId(), 1, true);
					}
				});

                if(position == data.size()-1)
                        separatorView.setVisibility(View.GONE);
                else
                        separatorView.setVisibility(View.VISIBLE);
            }

            return row;
         }

	@Override
	public int getPositionForSection(int section) {
		// Each section returns the index stored for its own letter. With the example above, 0→0
		// and 1→1. An index outside sections throws ArrayIndexOutOfBoundsException.
		return section > 0 ? alphaIndexer.get(sections[section])
				: alphaIndexer.get(sections[section]);
	}

	@Override
	public int getSectionForPosition(int position) {
		return 0;
	}

	@Override
	public Object[] getSections() {
		return sections;
	}


}
