/*
 * Shows a checkable list of categories, one row each, with the name in the parent activity's bold
 * typeface. A separator is drawn under every row except the last. A click on the row or on its
 * check box flips the category's selected flag in the backing list. The box is then set to match,
 * and the category is written through CategoryDB so the choice persists. Both listeners are
 * rebound on every getView, so a recycled row always acts on its current position.
 */
package com.lorrolio.seconds.app.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.CheckBox;
import android.widget.TextView;

import com.lorrolio.seconds.app.ParentActivity;
import com.lorrolio.seconds.app.R;
import com.lorrolio.seconds.app.database.CategoryDB;
import com.lorrolio.seconds.app.manager.SoundManager;
import com.lorrolio.seconds.app.model.Category;

import java.util.ArrayList;

public class SelectionCategoriesAdapater extends ArrayAdapter<Category>  
{
    private Context context = null;
    private ArrayList<Category> data = null;
    private int layoutResourceId = 0;
    
    public SelectionCategoriesAdapater(Context context, int textViewResourceId, ArrayList<Category> objects) {
        super(context, textViewResourceId, objects);
        this.context = context;
        this.layoutResourceId = textViewResourceId;
        this.data = objects;
    }
    
    @Override
    public View getView(final int position, View convertView, ViewGroup parent) 
    {
        View row = convertView;
        
        // A recycled row is reused as is, which is why the check state, separator and listeners
        // are all set again below.
        if(row == null)
        {
            // inflate the layout
            LayoutInflater inflater = ((Activity) context).getLayoutInflater();
            row = inflater.inflate(layoutResourceId, parent, false);
        }
        
        TextView nameCategorieTextView = (TextView) row.findViewById(R.id.nameCategorieTextView);
        // Declared final so the click listeners can set the box after changing the model.
        final CheckBox selectionCheckBox = (CheckBox) row.findViewById(R.id.selectionCheckBox);
        View separateView = row.findViewById(R.id.separateView);
        nameCategorieTextView.setText(data.get(position).getName());
        
        // The box always starts from the model's flag, not from whatever a recycled row last
        // showed.
        selectionCheckBox.setChecked(data.get(position).isSelected());
        
        nameCategorieTextView.setTypeface(((ParentActivity) context).bryantBold);
        
        // the last row has no separator
        if (position == data.size() - 1) {
        	if (separateView.getVisibility() != View.GONE) {
        		separateView.setVisibility(View.GONE);
        	}
        } else if (separateView.getVisibility() != View.VISIBLE) {
        	 separateView.setVisibility(View.VISIBLE);
        }
        
        // clicking the row toggles the selection
        row.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
            	SoundManager.playClicSound();
                // The model flag is flipped first and the box is then set from it, so the box and
                // the stored value cannot drift apart.
                data.get(position).setSelected(!data.get(position).isSelected());
                selectionCheckBox.setChecked(data.get(position).isSelected());
                // The changed category is saved right away, one write per click.
                CategoryDB.setSelected(context, data.get(position));
            }
        });
        
        // The check box needs its own listener because it consumes its own clicks before the row
        // sees them; it runs the same toggle, sound and save.
        selectionCheckBox.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				SoundManager.playClicSound();
				data.get(position).setSelected(!data.get(position).isSelected());
		        selectionCheckBox.setChecked(data.get(position).isSelected());
		        CategoryDB.setSelected(context, data.get(position));
			}
		});
        
        return row;
    }
}
