/*
 * Fills list rows that pair a category name with a picture of its letter, for a list of
 * JokerCristalBallItem entries. The constructor builds a lowercase letter-to-drawable map once,
 * and getView looks up each item's letter in it: first as given, then after
 * DiacriticHelper.removeAccents, and otherwise it shows no image. The context passed in is used
 * both as an Activity (for the inflater) and as a ParentActivity (for the typeface), so it must be
 * both or the casts throw ClassCastException.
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
import com.lorrolio.seconds.app.helpers.DiacriticHelper;
import com.lorrolio.seconds.app.model.JokerCristalBallItem;

import java.util.ArrayList;
import java.util.HashMap;

public class JokerCristalBallAdapter extends ArrayAdapter<JokerCristalBallItem> {

    private Context context = null;
    private ArrayList<JokerCristalBallItem> data = null;
    private int layoutResourceId = 0;
    /**
     * Keys are the 26 lowercase letters a to z, each mapped to a drawable resource id; it is
     * filled once by initHashMapLetter from the constructor.
     */
    private HashMap<String, Integer> hashLetterGame = null;

    public JokerCristalBallAdapter(Context context, int layoutResourceId,
            ArrayList<JokerCristalBallItem> objects) {
        super(context, layoutResourceId, objects);
        this.context = context;
        this.layoutResourceId = layoutResourceId;
        this.data = objects;
        // Must run before any getView call, because getView reads hashLetterGame without checking
        // it for null.
        initHashMapLetter();
    }

    public View getView(final int position, View convertView, ViewGroup parent) {
        View row = convertView;
        // A recycled row is reused as it is; every view in it is overwritten below, so no content
        // from an earlier item stays.
        if (row == null) {
            LayoutInflater inflater = ((Activity) context).getLayoutInflater();
            row = inflater.inflate(layoutResourceId, parent, false);
        }

        TextView categoryName = (TextView) row.findViewById(R.id.categoryName);
        ImageView letterJokerImageView = (ImageView) row.findViewById(R.id.letterJokerImageView);
        categoryName.setTypeface(((ParentActivity)context).bryantBold);
        categoryName.setText(data.get(position).getNameCategory());
        // A letter missing from the map makes get return null, and unboxing that null into the int
        // resource id throws NullPointerException, which sends control to the catch; a null letter
        // throws there too. For example "B" is lowercased to "b" and shows lettre_b, while "é"
        // misses the map and goes to the retry.
        try{
            letterJokerImageView.setImageDrawable(context.getResources().getDrawable(
                    hashLetterGame.get(getItem(position).getLetter().toLowerCase())));
        }catch(NullPointerException e){
            try{
                // The retry key is lowercased after stripping, so it matches the lowercase keys.
                String letter = DiacriticHelper.removeAccents(data.get(position).getLetter()).toLowerCase();
                letterJokerImageView.setImageDrawable(context.getResources().getDrawable(
                        hashLetterGame.get(letter)));
            }catch(NullPointerException e2){
                // Clearing the image matters on a recycled row, which would otherwise keep showing
                // the previous item's letter.
                letterJokerImageView.setImageDrawable(null);
            }
        }
        return row;
    }
    
    /**
     * Holds exactly one entry for each letter from a to z; any other character, such as a digit or
     * punctuation, has no drawable and ends with an empty image.
     */
    private void initHashMapLetter() {
        hashLetterGame = new HashMap<String, Integer>();
        hashLetterGame.put("a", com.lorrolio.seconds.app.R.drawable.lettre_a);
        hashLetterGame.put("b", com.lorrolio.seconds.app.R.drawable.lettre_b);
        hashLetterGame.put("c", com.lorrolio.seconds.app.R.drawable.lettre_c);
        hashLetterGame.put("d", com.lorrolio.seconds.app.R.drawable.lettre_d);
        hashLetterGame.put("e", com.lorrolio.seconds.app.R.drawable.lettre_e);
        hashLetterGame.put("f", com.lorrolio.seconds.app.R.drawable.lettre_f);
        hashLetterGame.put("g", com.lorrolio.seconds.app.R.drawable.lettre_g);
        hashLetterGame.put("h", com.lorrolio.seconds.app.R.drawable.lettre_h);
        hashLetterGame.put("i", com.lorrolio.seconds.app.R.drawable.lettre_i);
        hashLetterGame.put("j", com.lorrolio.seconds.app.R.drawable.lettre_j);
        hashLetterGame.put("k", com.lorrolio.seconds.app.R.drawable.lettre_k);
        hashLetterGame.put("l", com.lorrolio.seconds.app.R.drawable.lettre_l);
        hashLetterGame.put("m", com.lorrolio.seconds.app.R.drawable.lettre_m);
        hashLetterGame.put("n", com.lorrolio.seconds.app.R.drawable.lettre_n);
        hashLetterGame.put("o", com.lorrolio.seconds.app.R.drawable.lettre_o);
        hashLetterGame.put("p", com.lorrolio.seconds.app.R.drawable.lettre_p);
        hashLetterGame.put("q", com.lorrolio.seconds.app.R.drawable.lettre_q);
        hashLetterGame.put("r", com.lorrolio.seconds.app.R.drawable.lettre_r);
        hashLetterGame.put("s", com.lorrolio.seconds.app.R.drawable.lettre_s);
        hashLetterGame.put("t", com.lorrolio.seconds.app.R.drawable.lettre_t);
        hashLetterGame.put("u", com.lorrolio.seconds.app.R.drawable.lettre_u);
        hashLetterGame.put("v", com.lorrolio.seconds.app.R.drawable.lettre_v);
        hashLetterGame.put("w", com.lorrolio.seconds.app.R.drawable.lettre_w);
        hashLetterGame.put("x", com.lorrolio.seconds.app.R.drawable.lettre_x);
        hashLetterGame.put("y", com.lorrolio.seconds.app.R.drawable.lettre_y);
        hashLetterGame.put("z", com.lorrolio.seconds.app.R.drawable.lettre_z);
    }
}
