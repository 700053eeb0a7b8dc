/*
 * Fills store rows for category packs with the title, the category count, the price and an
 * optional category list, and links each row to a purchase action. A click inside a StoreActivity
 * either reports that the pack is already bought or asks that activity to buy it. Anywhere else
 * the click goes to the IncitationCategoriesDialog given to the constructor, if there is one. The
 * context must be both an Activity and a ParentActivity for the casts to work.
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
import com.lorrolio.seconds.app.StoreActivity;
import com.lorrolio.seconds.app.dialogs.IncitationCategoriesDialog;
import com.lorrolio.seconds.app.manager.SoundManager;
import com.lorrolio.seconds.app.model.PackCategories;

import java.util.ArrayList;

public class PackCategoriesAdapter extends ArrayAdapter<PackCategories> {

    private Context context = null;
    private ArrayList<PackCategories> data = null;
    private int layoutResourceId = 0;
    /**
     * May be null; then a row clicked outside a StoreActivity only plays the click sound.
     */
    private IncitationCategoriesDialog incitationDialog = null;

    public PackCategoriesAdapter(Context context, int layoutResourceId,
            ArrayList<PackCategories> objects, IncitationCategoriesDialog incitationDialog) {
        super(context, layoutResourceId, objects);
        this.context = context;
        this.layoutResourceId = layoutResourceId;
        this.data = objects;
        this.incitationDialog = incitationDialog;
    }

    public View getView(final int position, View convertView, ViewGroup parent) {
        View row = convertView;
        if (row == null) {
            LayoutInflater inflater = ((Activity) context).getLayoutInflater();
            row = inflater.inflate(layoutResourceId, parent, false);
        }

        TextView titleTextView = (TextView) row.findViewById(R.id.titleTextView);
        TextView priceTextView = (TextView) row.findViewById(R.id.priceTextView);
        TextView categoriesTextView = (TextView) row.findViewById(R.id.categoriesTextView);

        titleTextView.setTypeface(((ParentActivity) context).bryantMedium);
        priceTextView.setTypeface(((ParentActivity) context).bryantMedium);
        // Appends the x_cat string formatted with the number of categories in the pack, so a pack
        // with 5 categories shows its title, a space, and x_cat filled in with 5.
        titleTextView.setText(data.get(position).getTitle() + " " + context.getString(R.string.x_cat, data.get(position).getListNameCategories().size()));
        priceTextView.setText(String.valueOf(data.get(position).getPrice()));
        // The row layout may lack categoriesTextView, so the same adapter works both with layouts
        // that show the category list and with layouts that do not.
        if(categoriesTextView != null){
        	categoriesTextView.setTypeface(((ParentActivity) context).bryantBold);
        	categoriesTextView.setText(data.get(position).listNameCategoriesToString());
        }
        // Both branches set the visibility because a recycled row may still be GONE from a bought
        // pack.
        if(data.get(position).isAlreadyBought()){
        	priceTextView.setVisibility(View.GONE);
        }else{
        	priceTextView.setVisibility(View.VISIBLE);
        }
        // A new listener is attached on every call, so a recycled row buys the pack at its current
        // position and not the one it was first built for.
        row.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				SoundManager.playClicSound();
				if(context instanceof StoreActivity){
					if(data.get(position).isAlreadyBought()){
						((ParentActivity) context).showErrorCrouton(context.getString(R.string.already_buy));
					}else{
						((StoreActivity)context).buyPackCategorie(data.get(position));
					}
				}else if(incitationDialog != null){
					incitationDialog.buyPackCategorie(data.get(position));
				}
			}
		});
        return row;
    }
}
