/*
 * Routes the app's deep links: reads the first path segment of the incoming data URI, starts the
 * matching screen, then finishes itself so it stays off the back stack. Most routes start the home
 * screen first and a second screen on top of it, so back from that screen leads home. Matching
 * ignores case. A segment that matches no route starts nothing, and a URI with no path segments
 * opens the splash screen.
 */
package com.lorrolio.seconds.app;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import com.sponsorpay.sdk.android.publisher.SponsorPayPublisher;
import com.tapjoy.TapjoyConnect;

import java.util.List;

public class LaunchAppActivity extends Activity {	
	
	/**
	 * The key of the extra that tells the target screen which popup or dialog to open; the public
	 * route names double as its values.
	 */
	public static final String EXTRA_ACTIVITY_LAUNCH = "launch_dialog";
	public static final String HOME_PREMIUM = "home_premium";
	public static final String HOME_OPTIONS = "home_options";
	public static final String FB_INVIT_FRIENDS = "fb_invite_friends";
	public static final String STORE = "store";
	public static final String SCIMOB_WALL = "scimob_wall";
	public static final String CHALLENGE = "challenge";
	
	/**
	 * These route names are only matched here and are never sent as extra values.
	 */
	private static final String TAPJOY = "tapjoy";
	private static final String SPONSORPAY = "sponsorpay";
	private static final String FB_RANKING = "fb_ranking";
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		Uri data = getIntent().getData();
		// Example: the path "/store/x" gives ["store", "x"], and only "store" is checked.
		List<String> params = data != null ? data.getPathSegments() : null;
		if(params != null && params.size() > 0){
			String param = params.get(0);
			if(TAPJOY.equalsIgnoreCase(param)){
				// Lance la Home
				launchHome(null);
				
				// lance le Tapjoy Wall
				TapjoyConnect.requestTapjoyConnect(this, "YOUR_TAPJOY_APP_ID", "YOUR_TAPJOY_SECRET_KEY");
	            TapjoyConnect.getTapjoyConnectInstance().showOffers();
			} else if(SPONSORPAY.equalsIgnoreCase(param)){
				// Lance la Home
				launchHome(null);
				
				// Lance la nouvelle activity du SDK 
	        	Intent offerWallIntent = SponsorPayPublisher.getIntentForOfferWallActivity(this, false);
	        	startActivityForResult(offerWallIntent,255);
			} else if(FB_RANKING.equalsIgnoreCase(param)){
				// Lance la Home
				launchHome(null);
				
				// Lance l'activity Achievement
            	Intent intentFbRanking = new Intent(LaunchAppActivity.this, RankingAchievementsActivity.class);	
            	intentFbRanking.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
    			startActivity(intentFbRanking);
			} else if(HOME_PREMIUM.equalsIgnoreCase(param)){
				// Lance la Home en affichant le popup premium
				launchHome(HOME_PREMIUM);
			} else if(HOME_OPTIONS.equalsIgnoreCase(param)){
				// Lance la Home
				launchHome(HOME_OPTIONS);
			} else if(FB_INVIT_FRIENDS.equalsIgnoreCase(param)){
				// Lance la Home
				launchHome(null);
				
				// Lance l'activity Achievement en affichant le dialog des amis à inviter
            	Intent intentFbRanking = new Intent(LaunchAppActivity.this, RankingAchievementsActivity.class);	
            	intentFbRanking.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            	intentFbRanking.putExtra(EXTRA_ACTIVITY_LAUNCH, FB_INVIT_FRIENDS);
    			startActivity(intentFbRanking);
			} else if(STORE.equalsIgnoreCase(param)){
				// Lance la Home
				launchHome(null);
				// Open the store activity.
				Intent intentStore = new Intent(LaunchAppActivity.this, OldStoreActivity.class);
				intentStore.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				startActivity(intentStore);
			} else if (SCIMOB_WALL.equalsIgnoreCase(param)){
				// Launch home
				launchHome(null);
				
				// Launch ScimobWall
				Intent intentScimobWall = new Intent(LaunchAppActivity.this, ScimobWallActivity.class);
				intentScimobWall.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				startActivity(intentScimobWall);
			} else if (CHALLENGE.equalsIgnoreCase(param)) {
				Intent intentHome = new Intent(LaunchAppActivity.this, HomeActivity.class);
				intentHome.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				intentHome.putExtra("intentFromNotifChallenge", true);
				startActivity(intentHome);
			}
		} else {
			Intent intentSplashscreen = new Intent(LaunchAppActivity.this, SplashscreenActivity.class);
			intentSplashscreen.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			startActivity(intentSplashscreen);
		}
		// Runs after every branch, matched or not, so this activity only relays to other screens.
		finish();
	}
	
	/**
	 * Starts home with CLEAR_TOP, so activities above an existing home instance are removed. The
	 * extra is added only when non-null, letting home tell a plain launch from a popup request.
	 */
	private void launchHome(String extra) {
		// Lance la Home
		Intent intentHome = new Intent(LaunchAppActivity.this, HomeActivity.class);
		intentHome.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		if (extra != null) {
			intentHome.putExtra(EXTRA_ACTIVITY_LAUNCH, extra);
		}
		startActivity(intentHome);
	}
	
}
