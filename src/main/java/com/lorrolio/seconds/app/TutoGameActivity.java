/*
 * Shows the game tutorial. The game screen is laid out with fixed sample values: a timer at 84 and
 * the letter picture for the tutorial letter string. A ViewPager of seven tutorial pages with a
 * circle indicator sits over it. Opening it sets "tuto_game_already_see" in prefs. The close
 * button opens GameActivity, passing the challenge extra when present. It only finishes when a
 * "rule" extra is given without a challenge. initHashMapLetter must run before loadUI, which looks
 * the letter up in the map.
 */
package com.lorrolio.seconds.app;

import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.util.TypedValue;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.lorrolio.seconds.app.adapter.TutoGameAdapter;
import com.lorrolio.seconds.app.model.Challenge;
import com.viewpagerindicator.CirclePageIndicator;

import java.util.ArrayList;
import java.util.HashMap;

public class TutoGameActivity extends ParentActivity{
	public static final String TAG = "Tuto Game";

	private ImageButton closeButton;
	/**
	 * Maps each lowercase letter from a to z to its drawable. It stays null until
	 * initHashMapLetter runs.
	 */
	private HashMap<String, Integer> hashLetterGame = null;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// Background : null on root view
		getWindow().setBackgroundDrawable(null);
		
		setContentView(R.layout.activity_tuto_game);

		// Must come before loadUI, which reads hashLetterGame to load the letter picture.
		initHashMapLetter();
		loadUI();

		setViewPager();

		// Written on every creation, not only the first.
		LorroLioSecondsApp.editor.putBoolean("tuto_game_already_see", true).commit();
	}

	private void loadUI(){
		TextView titleTextView = (TextView) findViewById(R.id.titleTextView);
		ProgressBar timerProgressBar = (ProgressBar) findViewById(R.id.timerProgressBar);
		TextView chronoTextView = (TextView) findViewById(R.id.chronoTextView);
		TextView nbChronosTextView = (TextView) findViewById(R.id.nbChronosTextView);
		TextView titleCategoryTextView = (TextView) findViewById(R.id.titleCategoryTextView);
		TextView descriptionCategoryTextView = (TextView) findViewById(R.id.descriptionCategoryTextView);
		ImageView letterImageView = (ImageView) findViewById(R.id.letterImageView);
		TextView passTextView = (TextView) findViewById(R.id.passTextView);
		EditText reponseEditText = (EditText) findViewById(R.id.reponseEditText);
		Button validateButton = (Button) findViewById(R.id.validateButton);
		closeButton = (ImageButton) findViewById(R.id.closeButton);

		// Shown from the start; the page listener also makes it visible again whenever page 0 is
		// selected.
		closeButton.setVisibility(View.VISIBLE);
		
		titleTextView.setTypeface(bryantBold);
		chronoTextView.setTypeface(bryantBold);
		// The count view may be absent from the inflated layout, so it is styled and filled only
		// when found.
		if (nbChronosTextView != null)
			nbChronosTextView.setTypeface(bryantBold);
		titleCategoryTextView.setTypeface(bryantBold);
		descriptionCategoryTextView.setTypeface(bryantBold);
		passTextView.setTypeface(bryantBold);
		reponseEditText.setTypeface(bryantBold);
		validateButton.setTypeface(bryantBold);
		
		if (nbChronosTextView != null) {
			int nbChronos = LorroLioSecondsApp.prefs.getInt("nb_joker_available", 20);
			nbChronosTextView.setText(String.valueOf(nbChronos));

			// The font size shrinks as the count gains digits. Over 999 uses font_small, 100 to
			// 999 uses font_normal, and anything lower uses font_medium. For example, 1200 gives
			// font_small, 150 gives font_normal and the default 20 gives font_medium.
			if(nbChronos > 999){
				nbChronosTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX ,getResources().getDimension(R.dimen.font_small));
			}
			else if(nbChronos > 99){
				nbChronosTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX ,getResources().getDimension(R.dimen.font_normal));
			}
			else {
				nbChronosTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX ,getResources().getDimension(R.dimen.font_medium));
			}
		}


		// A fixed sample timer for the tutorial screen; the text and the progress both show 84.
		// The letter picture below is found by lowercasing the tutorial letter string and looking
		// it up in hashLetterGame.
		chronoTextView.setText("84");
		timerProgressBar.setProgress(84);

		// Charge first letter picture
		letterImageView.setImageDrawable(getResources().getDrawable(hashLetterGame.get(getString(R.string.letter_tuto_game).toLowerCase())));

	}

	private void setViewPager() {

		// Seven page indexes, 0 to 6, which TutoGameAdapter turns into the tutorial pages.
		ArrayList<Integer> listTuto = new ArrayList<Integer>();
		listTuto.add(0);
		listTuto.add(1);
		listTuto.add(2);
		listTuto.add(3);
		listTuto.add(4);
		listTuto.add(5);
		listTuto.add(6);

		TutoGameAdapter mAdapter = new TutoGameAdapter(getSupportFragmentManager(), listTuto);

		ViewPager mPager = (ViewPager) findViewById(R.id.pager);
		mPager.setAdapter(mAdapter);
		CirclePageIndicator mIndicator = (CirclePageIndicator) findViewById(R.id.indicator);
		mIndicator.setViewPager(mPager);

		//Attatch style to Indicator
		final float density = getResources().getDisplayMetrics().density;
		// 0xFFFFFF has a zero alpha byte, so the background and unselected dots are fully
		// transparent, while the fill and stroke 0xFF808080 are opaque grey. The radius and stroke
		// scale with density; at density 2 the radius is 10 px and the stroke 2 px.
		mIndicator.setBackgroundColor(0xFFFFFF);
		mIndicator.setRadius(5 * density);
		mIndicator.setPageColor(0xFFFFFF);
		mIndicator.setFillColor(0xFF808080);
		mIndicator.setStrokeColor(0xFF808080);
		mIndicator.setStrokeWidth(1 * density);

		// The listener is set on the indicator, which is bound to the pager. Only onPageSelected
		// acts, and only for the first page.
		mIndicator.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
			
			@Override
			public void onPageSelected(int position) {

				if(position == 0){
					closeButton.setVisibility(View.VISIBLE);
				}
			}
			
			@Override
			public void onPageScrolled(int position, float positionOffset,
					int positionOffsetPixels) {	
			}
			
			@Override
			public void onPageScrollStateChanged(int state) {
				
				
			}
		});
	}

	private void initHashMapLetter(){
		// The keys are single lowercase letters, matching the lowercased lookup in loadUI.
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

	public void interceptOnClick(View v){
		// Intercept click
	}

	public void closeOnClick(View v){
		
		// If a challenge is passed, GameActivity is started for a result with that challenge.
		// Otherwise it is started plainly when there are no extras or no "rule" key. With "rule"
		// and no challenge, no activity is started. finish() runs in every case.
		if(getIntent().getExtras() != null && getIntent().getExtras().containsKey("challenge")){
			Intent gameIntent = new Intent(this, GameActivity.class);
			gameIntent.putExtra("challenge", (Challenge) getIntent().getSerializableExtra("challenge"));
			startActivityForResult(gameIntent, 1);
		}
		else if(getIntent().getExtras() == null 
				|| (getIntent().getExtras() != null && !getIntent().getExtras().containsKey("rule"))){
			Intent gameActivity = new Intent(this, GameActivity.class);
			startActivity(gameActivity);
		}
		
		finish();
	}

	@Override
	protected String getActivityName() {
		return TAG;
	}
	
	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
		  
		//Reload design
		if(isTablet()){
			finish();
			
			Intent tutoGameActivity = new Intent(this, TutoGameActivity.class);
			tutoGameActivity.putExtras(getIntent());
			startActivity(tutoGameActivity);
		}
	}

}
