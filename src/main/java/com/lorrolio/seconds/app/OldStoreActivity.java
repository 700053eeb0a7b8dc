/*
 * Shows the legacy store screen and lets the user unlock four packs: premium, elite, jokers and
 * no-ads. The activity_store layout holds two versions of the store, and onCreate shows only the
 * old one. initPricePack overrides InappActivity: it reads a bundled price file into hashFreePack
 * and labels each button as free or with the price fields inherited from InappActivity. Each buy
 * handler first checks an ownership flag in SharedPreferences, then grants the pack locally if
 * hashFreePack marks it free, and otherwise passes the product id to sendPurchaseRequest. While
 * hashFreePack is still null, a click on a pack that is not owned goes to a paid request.
 */
package com.lorrolio.seconds.app;

import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.lorrolio.seconds.app.freecredit.FreeCreditsManager;
import com.lorrolio.seconds.app.helpers.FileHelper;
import com.lorrolio.seconds.app.helpers.ParserHelper;
import com.ubikod.capptain.android.sdk.CapptainAgent;

import java.util.HashMap;

public class OldStoreActivity extends InappActivity {

	private static String TAG = "Store";
	private Button acheterPremiumButton;
	private Button acheterEliteButton;
	private Button acheterJokersButton;
	private Button acheterRemoveAdsButton;
	private HashMap<String, Boolean> hashFreePack;
	private RelativeLayout freeJokersRelativeLayout;
	private FreeCreditsManager freeCreditsManager;

	@Override
	protected void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		// Clears the window background so that it is not drawn under the layout.
		getWindow().setBackgroundDrawable(null);
		
		setContentView(R.layout.activity_store);
		// The shared layout holds both the new and the legacy store content, so this screen hides
		// the first and shows the second.
		findViewById(R.id.legacyStoreContent).setVisibility(View.GONE);
		findViewById(R.id.legacyOldStoreContent).setVisibility(View.VISIBLE);
		acheterPremiumButton = (Button) findViewById(R.id.acheterPremiumButton);
		acheterEliteButton = (Button) findViewById(R.id.acheterEliteButton);
		acheterJokersButton = (Button) findViewById(R.id.acheterJokersButton);
		acheterRemoveAdsButton = (Button) findViewById(R.id.acheterRemoveAdsButton);
		freeJokersRelativeLayout = (RelativeLayout) findViewById(R.id.freeJokersRelativeLayout);

		// The manager is created here because onResume calls checkNewFreeCredits on it, and
		// onCreate always runs before the first onResume.
		freeCreditsManager = new FreeCreditsManager(this);
		freeCreditsManager.initTapjoyNotifier();
	}

	@Override
	protected void initPricePack() {
		
		String jsonStr = FileHelper.getFileUTF8(LorroLioSecondsApp.getInstance().getApplicationContext(), "file_price_packs");
		// Maps each product id to whether that pack is free. An id that is not in the map is
		// treated as paid.
		hashFreePack = ParserHelper.parsePrices(jsonStr);

		// set text bouton "BUY IT" for premium
		if ((hashFreePack.containsKey("com.lorrolio.seconds.app.premium")) && hashFreePack.get("com.lorrolio.seconds.app.premium")) {
			// A free flag takes priority over a price. For example, if the map holds premium→true,
			// the button shows the free text even when pricePremium is set.
			acheterPremiumButton.setText(getString(R.string.free_store));
		} else if ((pricePremium != null) 	&& (pricePremium.trim().length() > 0)) {
			acheterPremiumButton.setText(pricePremium);
		}
	
		// set text bouton "BUY IT" for Theme pack
		if ((hashFreePack.containsKey("com.lorrolio.seconds.app.elite")) && hashFreePack.get("com.lorrolio.seconds.app.elite")) {
			acheterEliteButton.setText(getString(R.string.free_store));
		} else if ((priceElite != null)	&& (priceElite.trim().length() > 0)) {
			acheterEliteButton.setText(priceElite);
		}

		// set text bouton "BUY IT" for Jokers
		if ((hashFreePack.containsKey("com.lorrolio.seconds.app.jokers")) && hashFreePack.get("com.lorrolio.seconds.app.jokers")) {
			acheterJokersButton.setText(getString(R.string.free_store));
		} else if ((priceJokers != null) && (priceJokers.trim().length() > 0)) {
			acheterJokersButton.setText(priceJokers);
		}
		
		// set text bouton "BUY IT" for No ads
		if ((hashFreePack.containsKey("com.lorrolio.seconds.app.noads")) && hashFreePack.get("com.lorrolio.seconds.app.noads")) {
			acheterRemoveAdsButton.setText(getString(R.string.free_store));
		} else if ((priceNoAds != null) && (priceNoAds.trim().length() > 0)) {
			acheterRemoveAdsButton.setText(priceNoAds);
		}
	}

	private void updateStatePack() {
	}

	public void backOnClick(View v) {
		finish();
	}

	public void premiumOnClick(View v) {

		// The ownership check comes first, so tapping an owned pack only shows a toast and never
		// starts a grant or a purchase.
		if (LorroLioSecondsApp.prefs.getBoolean("premium_bought", false)) {
			Toast.makeText(this, getString(R.string.already_buy),
					Toast.LENGTH_LONG).show();
		} else if ((hashFreePack != null) && (hashFreePack.containsKey("com.lorrolio.seconds.app.premium")) && hashFreePack.get("com.lorrolio.seconds.app.premium")) {

			// A free premium pack also grants elite, jokers and no-ads. All four flags are written
			// in the single commit below.
			LorroLioSecondsApp.editor.putBoolean("premium_bought", true);
			LorroLioSecondsApp.editor.putBoolean("elite_bought", true);
			LorroLioSecondsApp.editor.putBoolean("joker_bought", true);
			LorroLioSecondsApp.editor.putBoolean("ads_disabled", true);
			LorroLioSecondsApp.editor.commit();
			// Jokers are now owned, so the free-jokers offer is hidden straight away instead of
			// waiting for onResume.
			if (LorroLioSecondsApp.prefs.getBoolean("joker_bought", false)) {
				freeJokersRelativeLayout.setVisibility(View.GONE);
			}
			showCongratulationPremiumDialog("com.lorrolio.seconds.app.premium");
			updateStatePack();

			// Two analytics events are sent: a generic free transaction and one naming the
			// specific pack.
			CapptainAgent.getInstance(this).sendEvent(
					"AppStore FREE transaction purchased", null);
			CapptainAgent.getInstance(this).sendEvent("Purchased FREE Premium Pack", null);
			
		} else {
			// The pack is neither owned nor free, so the product id goes to InappActivity's paid
			// purchase flow.
			sendPurchaseRequest("com.lorrolio.seconds.app.premium");
		}
	}

	public void eliteOnClick(View v) {

		if (LorroLioSecondsApp.prefs.getBoolean("elite_bought", false)) {
			Toast.makeText(this, getString(R.string.already_buy),
					Toast.LENGTH_LONG).show();
		} else if ((hashFreePack != null) && (hashFreePack.containsKey("com.lorrolio.seconds.app.elite")) && hashFreePack.get("com.lorrolio.seconds.app.elite")) {
			// Unlike premium, a free elite pack sets only its own flag.
			LorroLioSecondsApp.editor.putBoolean("elite_bought", true)
					.commit();
			showCongratulationPremiumDialog("com.lorrolio.seconds.app.elite");
			updateStatePack();

			CapptainAgent.getInstance(this).sendEvent(
					"AppStore FREE transaction purchased", null);
			CapptainAgent.getInstance(this).sendEvent("Purchased FREE Themes Pack", null);

		} else {
			sendPurchaseRequest("com.lorrolio.seconds.app.elite");
		}
	}

	public void jokersUnlimitedOnClick(View v) {

		if (LorroLioSecondsApp.prefs.getBoolean("joker_bought", false)) {
			Toast.makeText(this, getString(R.string.already_buy),
					Toast.LENGTH_LONG).show();
		} else if ((hashFreePack != null) && (hashFreePack.containsKey("com.lorrolio.seconds.app.jokers")) && hashFreePack.get("com.lorrolio.seconds.app.jokers")) {
			LorroLioSecondsApp.editor.putBoolean("joker_bought", true)
					.commit();
			if (LorroLioSecondsApp.prefs.getBoolean("joker_bought", false)) {
				freeJokersRelativeLayout.setVisibility(View.GONE);
			}
			showCongratulationPremiumDialog("com.lorrolio.seconds.app.jokers");
			updateStatePack();

			CapptainAgent.getInstance(this).sendEvent(
					"AppStore FREE transaction purchased", null);
			CapptainAgent.getInstance(this).sendEvent("Purchased FREE Jokers Pack", null);

		} else {
			sendPurchaseRequest("com.lorrolio.seconds.app.jokers");
		}

	}

	public void removeAdsOnClick(View v) {

		if (LorroLioSecondsApp.prefs.getBoolean("ads_disabled", false)) {
			Toast.makeText(this, getString(R.string.already_buy),
					Toast.LENGTH_LONG).show();
		} else if ((hashFreePack != null)
				&& (hashFreePack.containsKey("com.lorrolio.seconds.app.noads"))
				&& hashFreePack.get("com.lorrolio.seconds.app.noads")) {
			// A free no-ads pack sets only ads_disabled. The other three flags are left as they
			// were.
			LorroLioSecondsApp.editor.putBoolean("ads_disabled", true).commit();
			showCongratulationPremiumDialog("com.lorrolio.seconds.app.noads");
			updateStatePack();
			CapptainAgent.getInstance(this).sendEvent(
					"AppStore FREE transaction purchased", null);
			
			CapptainAgent.getInstance(this).sendEvent("Purchased FREE No Ads Pack", null);

			
		} else {
			sendPurchaseRequest("com.lorrolio.seconds.app.noads");
		}
	}
	public void freeJokersOnClick(View v) {

		Intent scimobWallActivity = new Intent(this, ScimobWallActivity.class);
		startActivity(scimobWallActivity);
	}

	@Override
	protected void onResume() {
		// Runs each time the screen comes to the front, for example when returning from the
		// activity opened by freeJokersOnClick.
		freeCreditsManager.checkNewFreeCredits();
		// hide free jokers once jokers are bought
		if (LorroLioSecondsApp.prefs.getBoolean("joker_bought", false)) {
			freeJokersRelativeLayout.setVisibility(View.GONE);
		}
		
		updateStatePack();
		super.onResume();
	}

	@Override
	protected String getActivityName() {
		// The shared TAG is reported as this screen's name.
		return TAG;
	}

	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
	}
}
