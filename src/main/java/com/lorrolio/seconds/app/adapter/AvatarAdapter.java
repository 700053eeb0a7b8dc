/*
 * Shows each avatar as a cell with its image. A price label appears only for avatars that are
 * neither free nor available, and a selection mark appears on the one whose id equals the id given
 * at construction.
 */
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
import com.lorrolio.seconds.app.model.Avatar;
import com.lorrolio.seconds.app.model.User;

import java.util.ArrayList;

public class AvatarAdapter extends ArrayAdapter<Avatar> {

	private Context context = null;
	private ArrayList<Avatar> data = null;
	private int layoutResourceId = 0;
	/**
	 * Id of the avatar to mark as selected; only the constructor sets it, so it stays fixed for
	 * the adapter's life.
	 */
	private int idSelected = 0;

	public AvatarAdapter(Context context, int layoutResourceId, ArrayList<Avatar> objects, int idSelected) {
		super(context, layoutResourceId, objects);
		this.context = context;
		this.layoutResourceId = layoutResourceId;
		this.data = objects;
		this.idSelected = idSelected;
	}
	
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View row = convertView;
		if(row == null)
		{
			LayoutInflater inflater = ((Activity)context).getLayoutInflater();
			row = inflater.inflate(layoutResourceId, parent, false);
		}
		ImageView avatarImageView = (ImageView) row.findViewById(R.id.avatarImageView);
		ImageView selectedImageView = (ImageView) row.findViewById(R.id.selectedImageView);
		TextView priceTextView = (TextView) row.findViewById(R.id.priceTextView);
		
		// Unlike the Activity cast used for inflation, the typeface is applied only when the
		// context is a ParentActivity.
		if(context instanceof ParentActivity)
			priceTextView.setTypeface(((ParentActivity)context).bryantBold);
		
		avatarImageView.setImageResource(User.getAvatarDrawableRessourceId(context, data.get(position).getId()));
		
		// The price is hidden when either flag holds; for example, a paid avatar that is already
		// available is shown without a price.
		if(data.get(position).isFree() || data.get(position).isAvailable())
		{
			priceTextView.setVisibility(View.GONE);
		}
		else
		{
			priceTextView.setVisibility(View.VISIBLE);
			priceTextView.setText(String.valueOf(data.get(position).getPrice()));
		}
		
		// Both branches set visibility because a recycled row may still show the previous
		// position's selection mark.
		if(data.get(position).getId() == idSelected)
		{
			if(selectedImageView.getVisibility() != View.VISIBLE)
				selectedImageView.setVisibility(View.VISIBLE);
		}
		else
		{
			if(selectedImageView.getVisibility() != View.GONE)
				selectedImageView.setVisibility(View.GONE);
		}
		
		return row;
	}

}
