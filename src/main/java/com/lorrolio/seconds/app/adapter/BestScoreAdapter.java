/*
 * Binds each best score to a row with a bold title, an optional medium-weight subtitle and the
 * bold score value. The typefaces come from the ParentActivity that must be passed as the context.
 */
package com.lorrolio.seconds.app.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.lorrolio.seconds.app.ParentActivity;
import com.lorrolio.seconds.app.R;
import com.lorrolio.seconds.app.model.BestScore;

import java.util.ArrayList;

public class BestScoreAdapter extends ArrayAdapter<BestScore> {

	private Context context = null;
	private ArrayList<BestScore> data = null;
	private int layoutResourceId = 0;
	
	public BestScoreAdapter(Context context, int layoutResourceId, ArrayList<BestScore> objects) {
		super(context, layoutResourceId, objects);
		this.context = context;
		this.layoutResourceId = layoutResourceId;
		this.data = objects;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// A recycled row is reused when given; otherwise the layout is inflated from the
		// activity's inflater, which needs the context to be an Activity.
		View row = convertView;
		if(row == null)
		{
			LayoutInflater inflater = ((Activity)context).getLayoutInflater();
			row = inflater.inflate(layoutResourceId, parent, false);
		}
		TextView scoreTitleTextView = (TextView) row.findViewById(R.id.scoreTitleTextView);
		TextView scoreSubtitleTextView = (TextView) row.findViewById(R.id.scoreSubtitleTextView);
		TextView bestScoreTextView = (TextView) row.findViewById(R.id.bestScoreTextView);

		scoreTitleTextView.setTypeface(((ParentActivity)context).bryantBold);
		scoreSubtitleTextView.setTypeface(((ParentActivity)context).bryantMedium);
		bestScoreTextView.setTypeface(((ParentActivity)context).bryantBold);

		scoreTitleTextView.setText(data.get(position).getTitle());

		// A null subtitle hides the line with GONE, so it takes no space. Otherwise the line is
		// shown again, since a recycled row may have been hidden for an earlier null subtitle.
		if(data.get(position).getSubTitle() == null)
		{
			scoreSubtitleTextView.setVisibility(View.GONE);
		}
		else
		{
			scoreSubtitleTextView.setText(data.get(position).getSubTitle());
			scoreSubtitleTextView.setVisibility(View.VISIBLE);
		}
		
        bestScoreTextView.setText(data.get(position).getScore());
		return row;
	}
}
