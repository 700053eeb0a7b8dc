/*
 * Fills one list row per achievement group: the group's title and subtitle on top, then five
 * numbered levels. Each level takes its title and image from the matching entry of the group's
 * achievement list, and its background depends on whether that entry is unlocked. The context
 * passed in is cast to Activity to inflate rows and to ParentActivity to read its bold typeface,
 * so it has to be a ParentActivity. The adapter keeps its own reference to the same list it hands
 * to ArrayAdapter, so both read the same groups.
 */
package com.lorrolio.seconds.app.adapter;

import android.app.Activity;
import android.content.Context;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.lorrolio.seconds.app.ParentActivity;
import com.lorrolio.seconds.app.R;
import com.lorrolio.seconds.app.model.Achievement;
import com.lorrolio.seconds.app.model.AchievementGroup;

import java.util.ArrayList;

public class AchievementAdapter extends ArrayAdapter<AchievementGroup> {

	/**
	 * Kept so getView can inflate rows and reach the activity's typefaces directly.
	 */
	private Context context = null;
	private ArrayList<AchievementGroup> data = null;
	private int layoutResourceId = 0;

	public AchievementAdapter(Context context, int layoutResourceId, ArrayList<AchievementGroup> objects) {
		super(context, layoutResourceId, objects);
		this.context = context;
		this.layoutResourceId = layoutResourceId;
		this.data = objects;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// A recycled row is reused when the list offers one; only when none is given is the layout
		// inflated, with attachToRoot false so the list view attaches the row itself.
		View row = convertView;
		if(row == null)
		{
			LayoutInflater inflater = ((Activity)context).getLayoutInflater();
			row = inflater.inflate(layoutResourceId, parent, false);
		}
		// Views are looked up on every call, since a recycled row may now be bound to a different
		// position.
		TextView nameAchievement = (TextView) row.findViewById(R.id.nameAchievement);
		TextView subtitleAchievement = (TextView) row.findViewById(R.id.subtitleAchievement);
		TextView palierAchievement1TextView = (TextView) row.findViewById(R.id.palierAchievement1TextView);
		TextView palierAchievement2TextView = (TextView) row.findViewById(R.id.palierAchievement2TextView);
		TextView palierAchievement3TextView = (TextView) row.findViewById(R.id.palierAchievement3TextView);
		TextView palierAchievement4TextView = (TextView) row.findViewById(R.id.palierAchievement4TextView);
		TextView palierAchievement5TextView = (TextView) row.findViewById(R.id.palierAchievement5TextView);
		TextView txtAchievementTextView = (TextView) row.findViewById(R.id.txtAchievementTextView);
		
		ImageView achievement1ImageView = (ImageView) row.findViewById(R.id.achievement1ImageView);
		ImageView achievement2ImageView = (ImageView) row.findViewById(R.id.achievement2ImageView);
		ImageView achievement3ImageView = (ImageView) row.findViewById(R.id.achievement3ImageView);
		ImageView achievement4ImageView = (ImageView) row.findViewById(R.id.achievement4ImageView);
		ImageView achievement5ImageView = (ImageView) row.findViewById(R.id.achievement5ImageView);
		
		// Typefaces are applied again on each bind; the cast throws ClassCastException if the
		// context is not a ParentActivity.
		nameAchievement.setTypeface(((ParentActivity)context).bryantBold);
		subtitleAchievement.setTypeface(((ParentActivity)context).bryantBold);
		palierAchievement1TextView.setTypeface(((ParentActivity)context).bryantBold);
		palierAchievement2TextView.setTypeface(((ParentActivity)context).bryantBold);
		palierAchievement3TextView.setTypeface(((ParentActivity)context).bryantBold);
		palierAchievement4TextView.setTypeface(((ParentActivity)context).bryantBold);
		palierAchievement5TextView.setTypeface(((ParentActivity)context).bryantBold);
		txtAchievementTextView.setTypeface(((ParentActivity)context).bryantBold);

		// Exactly the first five entries are read, so a group with fewer than five throws
		// IndexOutOfBoundsException and entries past the fifth are not shown. Each entry is cast
		// to Achievement, so the list must hold only Achievement objects.
		Achievement ac1 = (Achievement) data.get(position).getListAchievement().get(0);
		Achievement ac2 = (Achievement) data.get(position).getListAchievement().get(1);
		Achievement ac3 = (Achievement) data.get(position).getListAchievement().get(2);
		Achievement ac4 = (Achievement) data.get(position).getListAchievement().get(3);
		Achievement ac5 = (Achievement) data.get(position).getListAchievement().get(4);
		
		nameAchievement.setText(data.get(position).getTitle());
		subtitleAchievement.setText(data.get(position).getSubtitle());
		palierAchievement1TextView.setText(ac1.getTitle());
		palierAchievement2TextView.setText(ac2.getTitle());
		palierAchievement3TextView.setText(ac3.getTitle());
		palierAchievement4TextView.setText(ac4.getTitle());
		palierAchievement5TextView.setText(ac5.getTitle());
		// The footer text comes from the fifth level's subtitle, not from the group's subtitle.
		txtAchievementTextView.setText(ac5.getSubtitle());
		
		// The first level's text size depends on whether its title is "Facebook".
		if(ac1.getTitle().equalsIgnoreCase("Facebook"))
			palierAchievement1TextView.setTextSize(TypedValue.COMPLEX_UNIT_PX, context.getResources().getDimension(R.dimen.font_normal));
		else palierAchievement1TextView.setTextSize(TypedValue.COMPLEX_UNIT_PX, context.getResources().getDimension(R.dimen.font_medium));

		
		// Images are set by drawable resource id, so each level's getIdDrawable must return a
		// valid drawable id.
		achievement1ImageView.setImageResource(ac1.getIdDrawable());
		achievement2ImageView.setImageResource(ac2.getIdDrawable());
		achievement3ImageView.setImageResource(ac3.getIdDrawable());
		achievement4ImageView.setImageResource(ac4.getIdDrawable());
		achievement5ImageView.setImageResource(ac5.getIdDrawable());
		
		// Each badge gets a background in both branches because a recycled row still carries the
		// previous position's background. A locked level gets the lv1234 container and an unlocked
		// one gets the lv5 container.
		if(ac1.isUnlock() == false)
			palierAchievement1TextView.setBackgroundResource(R.drawable.conteneur_chiffre_lv1234);
		else palierAchievement1TextView.setBackgroundResource(R.drawable.conteneur_chiffre_lv5);
		
		if(ac2.isUnlock() == false)
			palierAchievement2TextView.setBackgroundResource(R.drawable.conteneur_chiffre_lv1234);
		else palierAchievement2TextView.setBackgroundResource(R.drawable.conteneur_chiffre_lv5);
		
		if(ac3.isUnlock() == false)
			palierAchievement3TextView.setBackgroundResource(R.drawable.conteneur_chiffre_lv1234);
		else palierAchievement3TextView.setBackgroundResource(R.drawable.conteneur_chiffre_lv5);
		
		if(ac4.isUnlock() == false)
			palierAchievement4TextView.setBackgroundResource(R.drawable.conteneur_chiffre_lv1234);
		else palierAchievement4TextView.setBackgroundResource(R.drawable.conteneur_chiffre_lv5);
		
		if(ac5.isUnlock() == false)
			palierAchievement5TextView.setBackgroundResource(R.drawable.conteneur_chiffre_lv1234);
		else palierAchievement5TextView.setBackgroundResource(R.drawable.conteneur_chiffre_lv5);
		

		return row;
	}
}
