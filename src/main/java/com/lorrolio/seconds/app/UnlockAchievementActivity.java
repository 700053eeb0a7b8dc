/*
 * Shows the achievements just unlocked, received as a serializable list in the extras, as
 * swipeable pages with a dot indicator. It tracks the visible page so sharing uses that page's
 * achievement. It also links to the full achievement list and has a games-service button. The
 * button's icon and action depend on the "game_service_connected" preference, which the sign-in
 * callbacks keep up to date.
 */
package com.lorrolio.seconds.app;

import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;

import com.lorrolio.seconds.app.adapter.AchievementUnlockAdapter;
import com.lorrolio.seconds.app.dialogs.SelectionShareDialog;
import com.lorrolio.seconds.app.model.Achievement;
import com.viewpagerindicator.CirclePageIndicator;

import java.util.ArrayList;

public class UnlockAchievementActivity extends ParentActivity{

	private ViewPager mPager;
	private CirclePageIndicator mIndicator;
	private AchievementUnlockAdapter mAdapter;
	private ArrayList<Achievement> listAc;
	private ImageButton playServiceImageButton;
	/**
	 * Index of the page shown; it starts at 0 and is changed only by the page-change listener.
	 */
	private int currentPosition;
	public final String TAG = "Unlock Achievement";

	/**
	 * Loaded in onCreate before loadUI applies it.
	 */
	public Typeface bryantBold = null;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		getWindow().setBackgroundDrawable(null);
		setContentView(R.layout.activity_unlock_achievement);

		bryantBold = Typeface.createFromAsset(getAssets(), "fonts/Bryant Bold.otf");

		Bundle extras = getIntent().getExtras();
		if(extras != null){
			// listAc stays null when there are no extras; buildListFragment then sets up no pager.
			listAc = (ArrayList<Achievement>)extras.getSerializable("achievementUnlock");
		}

		// Pages are built before loadUI, and initAds runs last.
		buildListFragment();
		loadUI();
		initAds();
	}

	private void buildListFragment() {

		if (listAc != null) {
			mAdapter = new AchievementUnlockAdapter(
					UnlockAchievementActivity.this.getSupportFragmentManager(), listAc);

			mPager = (ViewPager) findViewById(R.id.pager);
			mPager.setAdapter(mAdapter);

			mIndicator = (CirclePageIndicator) findViewById(R.id.indicator);
			mIndicator.setViewPager(mPager);

			// Converts dp to pixels: on a screen with density 2.0 the 5 dp radius becomes 10 px
			// and the 1 dp stroke 2 px.
			final float density = getResources().getDisplayMetrics().density;

			// Alpha 0x00 makes the background and unselected dots transparent, so those dots show
			// only the opaque grey (0xFF808080) stroke.
			mIndicator.setBackgroundColor(0x00FFFFFF);
			mIndicator.setRadius(5 * density);
			mIndicator.setPageColor(0x00FFFFFF);
			mIndicator.setFillColor(0xFF808080);
			mIndicator.setStrokeColor(0xFF808080);
			mIndicator.setStrokeWidth(1 * density);

			// The listener goes on the indicator because the indicator is bound to the pager and
			// forwards its page changes.
			mIndicator.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
				@Override
				public void onPageSelected(int position) {
					currentPosition = position;
				}

				@Override
				public void onPageScrolled(int position, float positionOffset,
						int positionOffsetPixels) {
				}

				@Override
				public void onPageScrollStateChanged(int state) {
				}
			});

			// A single achievement has nothing to swipe to, so the dots are hidden.
			if(listAc.size() == 1){
				mIndicator.setVisibility(View.GONE);
			}
		}
	}

	private void loadUI(){

		TextView titleAchievementsTextView = (TextView) findViewById(R.id.titleAchievementsTextView);
		TextView unlockAchievementTextView = (TextView) findViewById(R.id.unlockAchievementTextView);
		Button shareButton = (Button) findViewById(R.id.shareButton);
		Button myAchievementsButton = (Button) findViewById(R.id.myAchievementsButton);
		Button continueButton = (Button) findViewById(R.id.continueButton);
		playServiceImageButton = (ImageButton) findViewById(R.id.playServiceImageButton);

		// Appliquer la font Bryant Bold
		titleAchievementsTextView.setTypeface(bryantBold);
		unlockAchievementTextView.setTypeface(bryantBold);
		// shareButton is null-checked here, unlike the other views.
		if(shareButton != null)
			shareButton.setTypeface(bryantBold);
		myAchievementsButton.setTypeface(bryantBold);
		continueButton.setTypeface(bryantBold);

		// The quantity string picks its singular or plural form from the count, e.g. 1 versus 3
		// unlocked achievements.
		unlockAchievementTextView.setText(getResources().getQuantityText(R.plurals.achievement_unlock, listAc.size()));

		// With no saved value the flag reads false, so the sign-in icon shows.
		updateGameServiceIcon(LorroLioSecondsApp.prefs.getBoolean("game_service_connected", false));
	}

	private void updateGameServiceIcon(boolean isConnected){
		if(playServiceImageButton != null){

			if(isConnected){
				playServiceImageButton.setBackgroundResource(R.drawable.bt_game_service);
			}
			else{
				playServiceImageButton.setBackgroundResource(R.drawable.bt_g_plus);
			}
		}
	}

	public void shareOnClick(View v){
		// Shares the achievement on the visible page. The Twitter text uses its title, while the
		// Facebook, SMS and mail texts use its share string.
		String titleAchievement = listAc.get(currentPosition).getTitleAc();
		String titleAchievementFB = listAc.get(currentPosition).getShareStr();

		Bundle extras = ParentActivity.getShareBundle(null, 
				getString(R.string.fb_share_achievement_msg),
				getString(R.string.facebook_share_url),
				getString(R.string.fb_caption),
				titleAchievementFB,
				null,
				getString(R.string.fb_share_achievement_msg) + "\n\n" + titleAchievementFB,
				getString(R.string.facebook_share_url),
				getString(R.string.twitter_share_achievement, titleAchievement),
				getString(R.string.sms_share_achievement, titleAchievementFB),
				null, 
				getString(R.string.mail_share_achievement_subject), 
				getString(R.string.mail_share_achievement_msg, titleAchievementFB));

		FragmentManager fm = getSupportFragmentManager();
		SelectionShareDialog selectionShareDialog = new SelectionShareDialog(extras);
		selectionShareDialog.show(fm, "fragment_share_selection_dialog");
	}

	public void myAchievementOnClick(View v){
		// Phones open the ranking screen with the "showAchievement" extra; tablets open the
		// achievement tab screen.
		if(!isTablet()){
			Intent intent = new Intent(this, RankingAchievementsActivity.class);
			intent.putExtra("showAchievement", "showAchievement");
			startActivity(intent);
		}
		else{
			Intent intent = new Intent(this, AchievementTabActivity.class);
			startActivity(intent);
		}
	}

	public void continueOnClick(View v){
		finish();
	}

	public void gameServiceOnClick(View v){

		// When the flag is set, the games achievements screen opens with request code 0. Otherwise
		// sign-in starts, and its result arrives in onSignInSucceeded or onSignInFailed.
		if(LorroLioSecondsApp.prefs.getBoolean("game_service_connected", false)){
			// Affichage des succès de Google Play
			startActivityForResult(getGamesClient().getAchievementsIntent(), 0);
		}
		else{
			// Connection au service
			beginUserInitiatedSignIn();
		}
	}

	public Typeface getBryantBold() {
		return bryantBold;
	}

	/**
	 * The empty body writes nothing to outState, and the superclass method is not called.
	 */
	@Override
	protected void onSaveInstanceState(Bundle outState) {

	}

	@Override
	protected String getActivityName() {
		return TAG;
	}

	@Override
	public void onSignInSucceeded() {
		super.onSignInSucceeded();
		// The preference is written and the icon refreshed only when the flag actually changes;
		// commit saves it synchronously.
		if(!LorroLioSecondsApp.prefs.getBoolean("game_service_connected", false)){
			LorroLioSecondsApp.editor.putBoolean("game_service_connected", true).commit();
			updateGameServiceIcon(true);
		}
	}

	@Override
	public void onSignInFailed() {
		super.onSignInFailed();

		// Mirrors onSignInSucceeded: a stored true flag is reset to false and the icon goes back
		// to the sign-in image.
		if(LorroLioSecondsApp.prefs.getBoolean("game_service_connected", false)){
			LorroLioSecondsApp.editor.putBoolean("game_service_connected", false).commit();
			updateGameServiceIcon(false);
		}
	}
}
