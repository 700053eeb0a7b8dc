/*
 * Shows a screen that offers the paid themes, with a store button and a button that only closes
 * it. The subtitle is built from the paid category names read from the category database.
 */
package com.lorrolio.seconds.app;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.lorrolio.seconds.app.database.CategoryDB;
import com.lorrolio.seconds.app.manager.SoundManager;

import java.util.ArrayList;

public class IncentiveThemesActivity extends ParentActivity {
	
	public static final String TAG = "Incentive Themes";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		getWindow().setBackgroundDrawable(null);
        setContentView(R.layout.activity_incentive_themes);
        
        loadUI();
        initAds();
	}
	
	private void loadUI() {
		TextView titleTextView = (TextView) findViewById(R.id.titleTextView);
		TextView smallTitleTextView = (TextView) findViewById(R.id.smallTitleTextView);
		TextView subtitleTextView = (TextView) findViewById(R.id.subtitleTextView);
		Button inappButton = (Button) findViewById(R.id.inappButton);
		Button noThanksBtn = (Button) findViewById(R.id.noThanksBtn);

		// Typeface
		titleTextView.setTypeface(bryantBold);
		subtitleTextView.setTypeface(bryantBold);
		inappButton.setTypeface(bryantBold);
		noThanksBtn.setTypeface(bryantBold);
		
		// Only this view is null-checked, so the layout may be used without a small title.
		if (smallTitleTextView != null) {
			smallTitleTextView.setTypeface(bryantBold);
		}

		ArrayList<String> listNamePaidCategory = CategoryDB.getNamePaidCategory(this);
		// Appends ", " after every name and then strips the last two characters; for example
		// [Sport, Cinema] becomes "Sport, Cinema".
		StringBuffer sb = new StringBuffer();
		for (String namePaidCategory: listNamePaidCategory) {
			sb.append(namePaidCategory);
			sb.append(", ");
		}
		// With no paid categories the buffer stays empty, the delete is skipped, and the subtitle
		// keeps its layout text.
		if(sb.length() > 0){
			sb.delete(sb.length()-2,sb.length());
			subtitleTextView.setText(getString(R.string.subtitle_more_theme, sb.toString()));
		}
	}

	public void inappButtonOnClick(View v) {
		SoundManager.playClicSound();
		
		Intent storeIntent = new Intent(IncentiveThemesActivity.this, OldStoreActivity.class);
		startActivity(storeIntent);
	}

	public void noThanksOnClick(View v) {
		SoundManager.playClicSound();
		// Closing returns to whichever screen started this one.
		finish();
	}

	@Override
	protected String getActivityName() {
		return TAG;
	}
}
