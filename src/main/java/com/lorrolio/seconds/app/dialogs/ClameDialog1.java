/*
 * Shows the first step of a claim about an answer. It displays the category name and optional
 * description, the player's answer and an example word. Its buttons search either string in a
 * browser, move on to ClameDialog2, or close. The constructor stores the data, builds the whole UI
 * and plays the pop-up sound, so everything is ready before the caller invokes show(). The context
 * must be a ParentActivity, because every font lookup casts it.
 */
package com.lorrolio.seconds.app.dialogs;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;

import com.lorrolio.seconds.app.ParentActivity;
import com.lorrolio.seconds.app.R;
import com.lorrolio.seconds.app.manager.SoundManager;

public class ClameDialog1 extends Dialog implements View.OnClickListener{

	//UI
	private Context context = null;
	private Button search1Button = null;
	private Button search2Button = null;
	private Button suggestButton = null;
	private ImageButton closeButton = null;
	//Data
	private String categoryName = null;
	private String wordStr = null;
	private String exampleStr = null;
	private String categoryDescription = null;
	private String letter = null;
	/**
	 * Tutorial flag, only read when the suggest button hands it on to ClameDialog2. It stays false
	 * unless setTuto is called before that tap.
	 */
	private boolean isTuto = false;
	/**
	 * Constructor
	 * @param context
	 * @param categoryName
	 */
	public ClameDialog1(Context context, String categoryName, String categoryDescription, String wordStr, String exampleStr, String letter)
	{
		// The translucent no-title theme lets the layout itself draw the dialog's visible shape.
		super(context,android.R.style.Theme_Translucent_NoTitleBar);
		this.context = context;
		this.categoryName = categoryName;
		this.wordStr = wordStr;
		this.letter = letter;
		this.exampleStr = exampleStr;
		this.categoryDescription = categoryDescription;
		// Building the UI here means the button fields are non-null as soon as the object exists,
		// and onClick relies on that to compare views. The sound plays at construction, not when
		// the dialog is shown.
		loadUI();
		SoundManager.playSound(SoundManager.POP_UP);
	}
	
	/**
	 * Method used to initialise UI
	 */
	private void loadUI()
	{
		// The content view has to be set first, because each findViewById below searches it.
		setContentView(R.layout.dialog_clame_1);
		
		TextView titleTextView = (TextView)findViewById(R.id.titleTextView);
		TextView msgExplanationTextView = (TextView)findViewById(R.id.msgExplanationTextView);
		TextView titleCategoryTextView = (TextView)findViewById(R.id.titleCategoryTextView);
		TextView descriptionCategoryTextView = (TextView)findViewById(R.id.descriptionCategoryTextView);
		TextView myResponseTextView = (TextView)findViewById(R.id.myResponseTextView);
		TextView responseTextView = (TextView)findViewById(R.id.responseTextView);
		TextView exampleTextView = (TextView)findViewById(R.id.exampleTextView);
		TextView exampleWordTextView = (TextView)findViewById(R.id.exampleWordTextView);
		search1Button = (Button)findViewById(R.id.search1Button);
		search2Button = (Button)findViewById(R.id.search2Button);
		suggestButton = (Button)findViewById(R.id.suggestButton);
		closeButton = (ImageButton)findViewById(R.id.closeButton);
		
		//.Fonts
		titleTextView.setTypeface(((ParentActivity)context).bryantBold);
		descriptionCategoryTextView.setTypeface(((ParentActivity)context).bryantBold);
		msgExplanationTextView.setTypeface(((ParentActivity)context).bryantMedium);
		titleCategoryTextView.setTypeface(((ParentActivity)context).bryantBold);
		myResponseTextView.setTypeface(((ParentActivity)context).bryantBold);
		responseTextView.setTypeface(((ParentActivity)context).bryantBold);
		exampleTextView.setTypeface(((ParentActivity)context).bryantBold);
		exampleWordTextView.setTypeface(((ParentActivity)context).bryantBold);
		search1Button.setTypeface(((ParentActivity)context).bryantBold);
		search2Button.setTypeface(((ParentActivity)context).bryantBold);
		suggestButton.setTypeface(((ParentActivity)context).bryantBold);
		
		titleCategoryTextView.setText(categoryName);
		
		// A blank or whitespace-only description hides the view entirely. For example, "  " trims
		// to length 0 and becomes GONE, which removes its space from the layout.
		if(categoryDescription != null && categoryDescription.trim().length() > 0)
		{
			descriptionCategoryTextView.setText(categoryDescription);
		}
		else
		{
			descriptionCategoryTextView.setVisibility(View.GONE);
		}
		
		responseTextView.setText(wordStr);
		
		exampleWordTextView.setText(exampleStr);
		
		search1Button.setOnClickListener(this);
		search2Button.setOnClickListener(this);
		suggestButton.setOnClickListener(this);
		closeButton.setOnClickListener(this);
	}
	
	/**
	 * Views are matched by identity against the stored buttons. The click sound plays for every
	 * button, including close.
	 */
	public void onClick(View v) {
		SoundManager.playClicSound();
		if(v == search1Button)
		{
			// Uri.encode escapes spaces and reserved characters before the text is placed in a
			// Google search query, so an answer like "ice cream" is sent as "ice%20cream".
			Uri uri = Uri.parse("http://www.google.com/search?q="+Uri.encode(wordStr));
			
	        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
	        // ACTION_VIEW on an http URI opens whichever browser the system resolves. This dialog
	        // stays open behind it.
	        context.startActivity(intent);
		}
		else if(v == search2Button)
		{
			Uri uri = Uri.parse("http://www.google.com/search?q="+Uri.encode(exampleStr));
			
	        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
	        context.startActivity(intent);
		}
		else if(v == suggestButton)
		{
			// This dialog closes first, so only the second step remains on screen.
			dismiss();
			//Open dialog
			String responseAndExample = wordStr+" "+context.getString(R.string.example_word, exampleStr);
			ClameDialog2 clameDialog = new ClameDialog2(context, categoryName, categoryDescription, responseAndExample, letter);
			// The flag must be set before show(), because ClameDialog2 reads it only when validate
			// is tapped.
			clameDialog.setTuto(isTuto);
			// The animation is written into the window attributes before show() so that it applies
			// to the opening transition.
			clameDialog.getWindow().getAttributes().windowAnimations = R.style.Animations_WindowFromBottom; 
			// Keeps the soft keyboard hidden when the second dialog opens, even though
			// ClameDialog2 requests focus on its definition field.
			clameDialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
			clameDialog.show();
		}
		else if(v == closeButton)
		{
			dismiss();
		}
	}

	public boolean isTuto() {
		return isTuto;
	}

	public void setTuto(boolean isTuto) {
		this.isTuto = isTuto;
	}
}
