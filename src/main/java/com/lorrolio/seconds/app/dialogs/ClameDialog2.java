/*
 * Shows the second step of a claim and sends it by email. It displays the category, an optional
 * description and a letter image, plus an editable word prefilled by the caller and a definition
 * field. The constructor fills the letter map first and then builds the UI, because loadUI looks
 * the letter up in that map. On validate, the trimmed word and definition are combined with
 * category, description, letter and app version name into a mail body, which is passed to an email
 * app through startMailApp. In tutorial mode, validate only closes the dialog. The context must be
 * a ParentActivity for the font casts.
 */
package com.lorrolio.seconds.app.dialogs;

import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.lorrolio.seconds.app.ParentActivity;
import com.lorrolio.seconds.app.R;
import com.lorrolio.seconds.app.helpers.DiacriticHelper;
import com.lorrolio.seconds.app.manager.SoundManager;
import com.lorrolio.seconds.app.utils.Utils;

import java.util.HashMap;

public class ClameDialog2 extends Dialog implements View.OnClickListener{

	//UI
	private Context context = null;
	private Button cancelButton = null;
	private Button validateButton = null;
	private EditText wordEditText = null;
	private EditText definitionEditText = null;
	//Data
	private String categoryName = null;
	private String wordStr = null;
	private String letter = null;
	private String categoryDescription = null;
	/**
	 * Maps single lowercase letters "a" to "z" to drawable ids, filled by initHashMapLetter.
	 */
	private HashMap<String , Integer> hashLetterGame = null;
	private boolean isTuto = false;
	
	
	/**
	 * Constructor
	 * @param context
	 * @param categoryName
	 */
	public ClameDialog2(Context context, String categoryName, String categoryDescription, String wordStr, String letter)
	{
		super(context,android.R.style.Theme_Translucent_NoTitleBar);
		this.context = context;
		this.categoryName = categoryName;
		this.wordStr = wordStr;
		this.letter = letter;
		this.categoryDescription = categoryDescription;
		// This must run before loadUI. Otherwise the lookup there hits a null map, the
		// NullPointerException is caught, and the letter image silently ends up empty.
		initHashMapLetter();
		loadUI();
		SoundManager.playSound(SoundManager.POP_UP);
	}
	
	/**
	 * Method used to initialise UI
	 */
	private void loadUI()
	{
		setContentView(R.layout.dialog_clame_2);
		
		TextView titleTextView = (TextView)findViewById(R.id.titleTextView);
		TextView msgExplanationTextView = (TextView)findViewById(R.id.msgExplanationTextView);
		TextView titleCategoryTextView = (TextView)findViewById(R.id.titleCategoryTextView);
		TextView descriptionCategoryTextView = (TextView)findViewById(R.id.descriptionCategoryTextView);
		ImageView letterImageView = (ImageView)findViewById(R.id.letterImageView);
		TextView wordTextView = (TextView)findViewById(R.id.wordTextView);
		TextView definitionTextView = (TextView)findViewById(R.id.definitionTextView);
		cancelButton = (Button)findViewById(R.id.cancelButton);
		validateButton = (Button)findViewById(R.id.validateButton);
		wordEditText = (EditText)findViewById(R.id.wordEditText);
		definitionEditText = (EditText)findViewById(R.id.definitionEditText);
		//.Fonts
		titleTextView.setTypeface(((ParentActivity)context).bryantBold);
		descriptionCategoryTextView.setTypeface(((ParentActivity)context).bryantBold);
		msgExplanationTextView.setTypeface(((ParentActivity)context).bryantMedium);
		titleCategoryTextView.setTypeface(((ParentActivity)context).bryantBold);
		wordTextView.setTypeface(((ParentActivity)context).bryantBold);
		definitionTextView.setTypeface(((ParentActivity)context).bryantBold);
		cancelButton.setTypeface(((ParentActivity)context).bryantMedium);
		validateButton.setTypeface(((ParentActivity)context).bryantMedium);
		wordEditText.setTypeface(((ParentActivity)context).bryantMedium);
		definitionEditText.setTypeface(((ParentActivity)context).bryantMedium);
		
		titleCategoryTextView.setText(categoryName);
		
		if(categoryDescription != null && categoryDescription.trim().length() > 0)
		{
			descriptionCategoryTextView.setText(categoryDescription);
		}
		else
		{
			descriptionCategoryTextView.setVisibility(View.GONE);
		}
		
		wordEditText.setText(wordStr);
		
		// Unknown letters retry without accents, then fall back to no image
		try
		{
			// An unknown key returns null, and unboxing that null Integer for setImageResource
			// throws the NullPointerException that triggers the fallback. A null letter throws the
			// same way. A key like "B " is lowercased and trimmed to "b" before lookup.
			letterImageView.setImageResource(hashLetterGame.get(letter.toLowerCase().trim()));
		}
		catch(NullPointerException e)
		{
			try
			{
				// The stripped value replaces the letter field, so the mail body built in onClick
				// also uses the accent-free form.
				letter = DiacriticHelper.removeAccents(letter);
				letterImageView.setImageResource(hashLetterGame.get(letter.toLowerCase().trim()));
			}
			catch(NullPointerException ee)
			{
				// Clears any image the layout might set, leaving the slot empty.
				letterImageView.setImageDrawable(null);
			}
		}
		cancelButton.setOnClickListener(this);
		validateButton.setOnClickListener(this);
		// The word arrives prefilled, so focus goes straight to the definition the player still
		// has to type.
		definitionEditText.requestFocus();
		
	}
	
	
	public void onClick(View v) {
		SoundManager.playClicSound();
		if(v == validateButton)
		{
			// In the tutorial, validation skips both the length check and the mail.
			if(isTuto)
			{
				dismiss();
				return;
			}
			String word = wordEditText.getText().toString().trim();
			String definition = definitionEditText.getText().toString().trim();
			// A trimmed definition shorter than 8 characters is rejected and the dialog stays
			// open. For example, "a fruit" has 7 characters and only shows the error toast.
			if(definition.length() < 8)
			{
				Toast.makeText(context, context.getString(R.string.msg_error_definition), Toast.LENGTH_SHORT).show();
			}
			else
			{
				String vname = Utils.getVersionName(context);
				// A missing version name is written as the literal text "null", so the format call
				// always gets a string.
				if(vname == null)vname = "null";
				
				// The description is wrapped in parentheses here. The argument order must match
				// the placeholders in mail_msg_clame.
				String msgMail = context.getString(R.string.mail_msg_clame,
						categoryName,
						("("+categoryDescription+")"),
						letter,word,definition,vname);
				// The dialog closes once the mail intent is started. When no mail app can handle
				// it, a toast is shown and the dialog stays open so the claim is kept.
				if(!startMailApp(context, context.getString(R.string.mail_subject_clame), msgMail, context.getString(R.string.mail_adress_clame)))
				{
					Toast.makeText(context, "No email app available", Toast.LENGTH_LONG).show();
					return;
				}
				dismiss();			
			}
		}
		else if(v == cancelButton)
		{
			dismiss();
		}
	}
	
	/**
	 * Method used to open mail app intent
	 * @param context the context used to start the intent
	 * @param subject the subject of mail
	 * @param message the message text
	 * @param recipient mail address
	 */
	public static void openMailApp(Context context, String subject, String message, String recipient) {
            // Public wrapper that ignores the boolean result, so its callers cannot tell whether a
            // mail app was found.
            startMailApp(context, subject, message, recipient);
    }

	/**
	 * Starts the mail app intent and returns false when no email app is available
	 */
	private static boolean startMailApp(Context context, String subject, String message, String recipient) {
            // The message/rfc822 type restricts the matching activities to apps that handle email
            // messages.
            final Intent emailIntent = new Intent(android.content.Intent.ACTION_SEND);
            emailIntent.setType("message/rfc822");
            emailIntent.putExtra(android.content.Intent.EXTRA_SUBJECT, subject);
            emailIntent.putExtra(android.content.Intent.EXTRA_TEXT, message);
            // With a null recipient, EXTRA_EMAIL is left out and the user fills in the address in
            // the mail app.
            if(recipient != null)emailIntent.putExtra(android.content.Intent.EXTRA_EMAIL, new String[]{recipient});
            try {
            	// startActivity throws ActivityNotFoundException when no installed activity
            	// matches the intent.
            	context.startActivity(emailIntent);
            } catch (ActivityNotFoundException ex) {
                // no email app available
                return false;
            }
            return true;
    }
	
	/**
	 * Maps each letter to its drawable
	 */
	private void initHashMapLetter() {
		// Each dialog builds its own map of 26 entries, one per letter from "a" to "z".
		hashLetterGame = new HashMap<String, Integer>();
		hashLetterGame.put("a", R.drawable.lettre_a);
		hashLetterGame.put("b", R.drawable.lettre_b);
		hashLetterGame.put("c", R.drawable.lettre_c);
		hashLetterGame.put("d", R.drawable.lettre_d);
		hashLetterGame.put("e", R.drawable.lettre_e);
		hashLetterGame.put("f", R.drawable.lettre_f);
		hashLetterGame.put("g", R.drawable.lettre_g);
		hashLetterGame.put("h", R.drawable.lettre_h);
		hashLetterGame.put("i", R.drawable.lettre_i);

		hashLetterGame.put("j", R.drawable.lettre_j);
		hashLetterGame.put("k", R.drawable.lettre_k);
		hashLetterGame.put("l", R.drawable.lettre_l);
		hashLetterGame.put("m", R.drawable.lettre_m);
		hashLetterGame.put("n", R.drawable.lettre_n);
		hashLetterGame.put("o", R.drawable.lettre_o);
		hashLetterGame.put("p", R.drawable.lettre_p);
		hashLetterGame.put("q", R.drawable.lettre_q);
		hashLetterGame.put("r", R.drawable.lettre_r);
		hashLetterGame.put("s", R.drawable.lettre_s);


		hashLetterGame.put("t", R.drawable.lettre_t);
		hashLetterGame.put("u", R.drawable.lettre_u);
		hashLetterGame.put("v", R.drawable.lettre_v);
		hashLetterGame.put("w", R.drawable.lettre_w);
		hashLetterGame.put("x", R.drawable.lettre_x);
		hashLetterGame.put("y", R.drawable.lettre_y);
		hashLetterGame.put("z", R.drawable.lettre_z);


	}

	public boolean isTuto() {
		return isTuto;
	}

	public void setTuto(boolean isTuto) {
		this.isTuto = isTuto;
	}
}
