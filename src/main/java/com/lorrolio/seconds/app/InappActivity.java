/*
 * Base activity that adds in-app billing to its subclasses: on creation it sets up the billing
 * helper, and once setup succeeds it asks for the inventory of a fixed list of product IDs. The
 * inventory callback restores owned one-time purchases into shared preference flags, runs a
 * one-time migration of older category purchases from a bundled JSON file, copies each localized
 * price into the protected price fields, and then calls the subclass hook initPricePack.
 * sendPurchaseRequest starts a purchase. The purchase callback either sets flags and credits
 * directly or, for credit packs, consumes the item first and grants credits in the consume
 * callback. Activity results are forwarded to the helper, and the helper is disposed in onDestroy.
 */
package com.lorrolio.seconds.app;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import com.android.vending.billing.util.IabHelper;
import com.android.vending.billing.util.IabResult;
import com.android.vending.billing.util.Inventory;
import com.android.vending.billing.util.Purchase;
import com.android.vending.billing.util.SkuDetails;
import com.lorrolio.seconds.app.database.CategoryDB;
import com.lorrolio.seconds.app.freecredit.FreeCreditsManager;
import com.lorrolio.seconds.app.model.UserLocal;
import com.ubikod.capptain.android.sdk.CapptainAgent;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;

/**
 * Subclasses must supply getActivityName and initPricePack, and may override updateUIPurchase to
 * react to a restored premium purchase.
 */
public abstract class InappActivity extends ParentActivity {

	/**
	 * Localized price strings for each product; each stays null unless a setter or a successful
	 * inventory query with details for that product fills it, so readers must handle null.
	 */
	protected String priceCreditPack1;
	protected String priceCreditPack2;
	protected String priceCreditPack3;
	protected String priceCreditPack4;
	protected String priceCreditPack4SpecialOffer;
	protected String pricePackGold;
	protected String pricePackGoldPromo1;
	protected String pricePackGoldPromo2;
	protected String pricePremium;
	protected String priceElite;
	protected String priceJokers;
	protected String priceNoAds;
	protected String priceDoubleCredit;

	// In-app purchasing
	private IabHelper mHelper;

	/**
	 * Set only when the inventory query fails while this activity is an OldStoreActivity; once
	 * set, sendPurchaseRequest shows an error instead of launching a purchase for the life of this
	 * instance.
	 */
	private boolean googlePlayUnavailable = false;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// Setup is asynchronous, so prices and restored flags appear only once the inventory
		// callback runs.
		initInapp();
	}

	/**
	 * Creates the helper and starts setup; on success it queries the inventory, and on setup
	 * failure nothing further happens, so prices stay unset and googlePlayUnavailable stays false.
	 */
	protected void initInapp() {
		final String base64EncodedPublicKey = "YOUR_BASE64_ENCODED_PUBLIC_KEY";

		Log.d("InappActivity", "initInapp");
		mHelper = new IabHelper(this, base64EncodedPublicKey);

		mHelper.enableDebugLogging(true);
		mHelper.startSetup(new IabHelper.OnIabSetupFinishedListener() {

			public void onIabSetupFinished(IabResult result) {
				// mHelper is checked because onDestroy sets it to null; a setup result that
				// arrives after the activity is destroyed is ignored.
				if (result.isSuccess() && mHelper != null) {
					// These IDs are the products whose details and prices are fetched; the
					// listeners below match purchases by the same strings, so a new product must
					// be added both here and there.
					ArrayList<String> additionalSkuList = new ArrayList<String>();
					additionalSkuList
							.add("com.lorrolio.seconds.app.premium");
					additionalSkuList.add("com.lorrolio.seconds.app.elite");
					additionalSkuList
							.add("com.lorrolio.seconds.app.jokers");
					additionalSkuList
							.add("com.lorrolio.seconds.app.noads");
					additionalSkuList
							.add("com.lorrolio.seconds.app.doublecredit");
					additionalSkuList.add("com.lorrolio.seconds.app.gold");
					additionalSkuList.add("com.lorrolio.seconds.app.gold.promo1");
					additionalSkuList.add("com.lorrolio.seconds.app.gold.promo2");
					additionalSkuList.add("com.lorrolio.seconds.app.credit.pack1");
					additionalSkuList.add("com.lorrolio.seconds.app.credit.pack2");
					additionalSkuList.add("com.lorrolio.seconds.app.credit.pack3");
					additionalSkuList.add("com.lorrolio.seconds.app.credit.pack4");
					additionalSkuList
							.add("com.lorrolio.seconds.app.credit.pack4.specialoffer");

					// The true argument asks for product details as well as owned purchases;
					// without it every getSkuDetails call in the callback would find nothing.
					mHelper.queryInventoryAsync(true, additionalSkuList,
							mGotInventoryListener);
				}
			}

		});
	}

	// Listener that's called when we finish querying the items and subscriptions
	// we own
	IabHelper.QueryInventoryFinishedListener mGotInventoryListener = new IabHelper.QueryInventoryFinishedListener() {

		// Order matters here: ownership flags are restored first, then restoreOldInapp, which
		// needs premium_bought and elite_bought already set, then the prices, then initPricePack.
		public void onQueryInventoryFinished(IabResult result,
				Inventory inventory) {

			// Is it a failure?
			if (result.isFailure()) {
				// Only the old store screen records the failure and shows an error; other
				// subclasses return quietly and keep their price fields unchanged.
				if (InappActivity.this instanceof OldStoreActivity) {
					googlePlayUnavailable = true;
					showErrorCrouton(getString(R.string.google_play_unavailable));
				}
				return;
			}

			Purchase purchase;
			SkuDetails skuDetail;

			purchase = inventory
					.getPurchase("com.lorrolio.seconds.app.premium");
			// Each restore is guarded by its own flag, so a product already recorded locally is
			// not applied again on every launch.
			if (purchase != null
					&& !LorroLioSecondsApp.prefs.getBoolean(
							"premium_bought", false)) {
				// Premium restores a bundle: the themes, jokers and no-ads flags are set along
				// with premium itself, and the UI hook is called only for this product.
				LorroLioSecondsApp.editor.putBoolean(
						"premium_bought", true);
				LorroLioSecondsApp.editor.putBoolean(
						"elite_bought", true);

				LorroLioSecondsApp.editor.putBoolean(
						"joker_bought", true);
				LorroLioSecondsApp.editor.putBoolean(
						"ads_disabled", true);
				LorroLioSecondsApp.editor.commit();
				updateUIPurchase();
			}
			purchase = inventory
					.getPurchase("com.lorrolio.seconds.app.elite");
			if (purchase != null
					&& !LorroLioSecondsApp.prefs.getBoolean(
							"elite_bought", false)) {
				LorroLioSecondsApp.editor
						.putBoolean("elite_bought", true)
						.commit();
			}
			purchase = inventory
					.getPurchase("com.lorrolio.seconds.app.jokers");
			if (purchase != null
					&& !LorroLioSecondsApp.prefs.getBoolean(
							"joker_bought", false)) {
				LorroLioSecondsApp.editor
						.putBoolean("joker_bought", true)
						.commit();
			}
			purchase = inventory
					.getPurchase("com.lorrolio.seconds.app.noads");
			if (purchase != null
					&& !LorroLioSecondsApp.prefs.getBoolean(
							"ads_disabled", false)) {
				LorroLioSecondsApp.editor
						.putBoolean("ads_disabled", true)
						.commit();
			}
			purchase = inventory
					.getPurchase("com.lorrolio.seconds.app.doublecredit");
			if (purchase != null
					&& !LorroLioSecondsApp.prefs.getBoolean(
							"double_credit_bought", false)) {
				// The double credit product also turns ads off, the same grant the purchase
				// callback gives for it.
				LorroLioSecondsApp.editor
						.putBoolean("ads_disabled", true)
						.commit();
				LorroLioSecondsApp.editor
						.putBoolean("double_credit_bought",
								true).commit();
			}
			purchase = inventory.getPurchase("com.lorrolio.seconds.app.gold");
			// The three gold variants grant the same content and share pack_gold_bought as their
			// guard.
			if (purchase != null
					&& !LorroLioSecondsApp.prefs.getBoolean(
							"pack_gold_bought", false)) {
				restoreGoldPack();
			}

			purchase = inventory.getPurchase("com.lorrolio.seconds.app.gold.promo1");
			if (purchase != null
					&& !LorroLioSecondsApp.prefs.getBoolean(
							"pack_gold_bought", false)) {
				restoreGoldPack();
			}

			purchase = inventory.getPurchase("com.lorrolio.seconds.app.gold.promo2");
			if (purchase != null
					&& !LorroLioSecondsApp.prefs.getBoolean(
							"pack_gold_bought", false)) {
				restoreGoldPack();
			}
			
			// Runs after the flags above may have been set, because its migration only proceeds
			// when both premium_bought and elite_bought are true.
			restoreOldInapp();

			// Price

			skuDetail = inventory
					.getSkuDetails("com.lorrolio.seconds.app.premium");
			// When a product has no details, its price field keeps whatever value it held before.
			if (skuDetail != null)
				pricePremium = skuDetail.getPrice();
			skuDetail = inventory
					.getSkuDetails("com.lorrolio.seconds.app.elite");
			if (skuDetail != null)
				priceElite = skuDetail.getPrice();
			skuDetail = inventory
					.getSkuDetails("com.lorrolio.seconds.app.jokers");
			if (skuDetail != null)
				priceJokers = skuDetail.getPrice();
			skuDetail = inventory
					.getSkuDetails("com.lorrolio.seconds.app.noads");
			if (skuDetail != null)
				priceNoAds = skuDetail.getPrice();

			skuDetail = inventory
					.getSkuDetails("com.lorrolio.seconds.app.doublecredit");
			if (skuDetail != null)
				priceDoubleCredit = skuDetail.getPrice();

			skuDetail = inventory
					.getSkuDetails("com.lorrolio.seconds.app.gold");
			if (skuDetail != null)
				pricePackGold = skuDetail.getPrice();
			skuDetail = inventory
					.getSkuDetails("com.lorrolio.seconds.app.gold.promo1");
			if (skuDetail != null)
				pricePackGoldPromo1 = skuDetail.getPrice();
			skuDetail = inventory
					.getSkuDetails("com.lorrolio.seconds.app.gold.promo2");
			if (skuDetail != null)
				pricePackGoldPromo2 = skuDetail.getPrice();
			skuDetail = inventory
					.getSkuDetails("com.lorrolio.seconds.app.credit.pack1");
			if (skuDetail != null)
				priceCreditPack1 = skuDetail.getPrice();
			skuDetail = inventory
					.getSkuDetails("com.lorrolio.seconds.app.credit.pack2");
			if (skuDetail != null)
				priceCreditPack2 = skuDetail.getPrice();
			skuDetail = inventory
					.getSkuDetails("com.lorrolio.seconds.app.credit.pack3");
			if (skuDetail != null)
				priceCreditPack3 = skuDetail.getPrice();
			skuDetail = inventory
					.getSkuDetails("com.lorrolio.seconds.app.credit.pack4");
			if (skuDetail != null)
				priceCreditPack4 = skuDetail.getPrice();
			skuDetail = inventory
					.getSkuDetails("com.lorrolio.seconds.app.credit.pack4.specialoffer");
			if (skuDetail != null)
				priceCreditPack4SpecialOffer = skuDetail.getPrice();

			// Subclass hook to show the prices just read; it is reached only after a successful
			// query.
			initPricePack();
		}
	};

	// Callback for when a purchase is finished
	IabHelper.OnIabPurchaseFinishedListener mPurchaseFinishedListener = new IabHelper.OnIabPurchaseFinishedListener() {

		// Returns without touching any flag when the purchase result is a failure.
		public void onIabPurchaseFinished(IabResult result, Purchase purchase) {

			if (result.isFailure()) {
				return;
			}

			// The analytics event is sent for every successful purchase before the product ID is
			// examined.
			CapptainAgent.getInstance(InappActivity.this).sendEvent(
					"AppStore transaction purchased", null);

			// One-time products set their preference flags at once; the five credit packs are
			// consumed first so they can be bought again, and their credits are granted only in
			// mConsumeFinishedListener.
			if (purchase.getSku().equals(
					"com.lorrolio.seconds.app.doublecredit")) {
				LorroLioSecondsApp.editor.putBoolean(
						"ads_disabled", true);
				LorroLioSecondsApp.editor.putBoolean(
						"double_credit_bought", true);
				LorroLioSecondsApp.editor.putBoolean(
						"buy_something", true);
				LorroLioSecondsApp.editor.commit();
				CapptainAgent.getInstance(InappActivity.this).sendEvent(
						"Purchased Double Credit", null);
				sendBooleanAppInfoCapptain(
						"has_booster_doublechronos",
						true);
				updateUI();
				showCongratulationPremiumDialog(purchase.getSku());
			} else if (purchase.getSku().equals("com.lorrolio.seconds.app.credit.pack1")) {
				// No credits are added here; they depend on the consume call succeeding.
				mHelper.consumeAsync(purchase, mConsumeFinishedListener);
			} else if (purchase.getSku().equals("com.lorrolio.seconds.app.credit.pack2")) {
				mHelper.consumeAsync(purchase, mConsumeFinishedListener);
			} else if (purchase.getSku().equals("com.lorrolio.seconds.app.credit.pack3")) {
				mHelper.consumeAsync(purchase, mConsumeFinishedListener);
			} else if (purchase.getSku().equals("com.lorrolio.seconds.app.credit.pack4")) {
				mHelper.consumeAsync(purchase, mConsumeFinishedListener);
			} else if (purchase.getSku().equals(
					"com.lorrolio.seconds.app.credit.pack4.specialoffer")) {
				mHelper.consumeAsync(purchase, mConsumeFinishedListener);
			} else if (purchase.getSku().equals(
					"com.lorrolio.seconds.app.premium")) {
				// Premium sets the same four content flags as the restore path, plus
				// buy_something.
				LorroLioSecondsApp.editor.putBoolean(
						"premium_bought", true);
				LorroLioSecondsApp.editor.putBoolean(
						"elite_bought", true);
				LorroLioSecondsApp.editor.putBoolean(
						"joker_bought", true);
				LorroLioSecondsApp.editor.putBoolean(
						"ads_disabled", true);
				LorroLioSecondsApp.editor.putBoolean(
						"buy_something", true);
				LorroLioSecondsApp.editor.commit();
				CapptainAgent.getInstance(InappActivity.this).sendEvent(
						"Purchased Premium Pack", null);
			} else if (purchase.getSku().equals(
					"com.lorrolio.seconds.app.elite")) {
				LorroLioSecondsApp.editor.putBoolean(
						"buy_something", true);
				LorroLioSecondsApp.editor.putBoolean(
						"elite_bought", true);
				LorroLioSecondsApp.editor.commit();
				CapptainAgent.getInstance(InappActivity.this).sendEvent(
						"Purchased Themes Pack", null);
			} else if (purchase.getSku().equals(
					"com.lorrolio.seconds.app.jokers")) {
				LorroLioSecondsApp.editor.putBoolean(
						"buy_something", true);
				LorroLioSecondsApp.editor.putBoolean(
						"joker_bought", true);
				LorroLioSecondsApp.editor.commit();
				CapptainAgent.getInstance(InappActivity.this).sendEvent(
						"Purchased Jokers Pack", null);
			} else if (purchase.getSku().equals(
					"com.lorrolio.seconds.app.noads")) {
				LorroLioSecondsApp.editor.putBoolean(
						"buy_something", true);
				LorroLioSecondsApp.editor.putBoolean(
						"ads_disabled", true);
				LorroLioSecondsApp.editor.commit();
				CapptainAgent.getInstance(InappActivity.this).sendEvent(
						"Purchased No Ads Pack", null);
			} else if (purchase.getSku().equals("com.lorrolio.seconds.app.gold")) {
				
				// The gold grant runs on a separate thread after a progress dialog is shown; it
				// adds 100 credits, unlocks avatars and categories and saves the user, the same
				// steps restoreGoldPack takes.
				showProgressDialog(false);
				Thread t = new Thread(new Runnable() {
					public void run() {
						LorroLioSecondsApp.editor.putBoolean(
								"ads_disabled", true)
								.commit();
						LorroLioSecondsApp.editor.putBoolean(
								"double_credit_bought", true)
								.commit();
						LorroLioSecondsApp.editor.putBoolean(
								"pack_gold_bought", true)
								.commit();
						LorroLioSecondsApp.editor.putBoolean(
								"buy_something", true)
								.commit();
						FreeCreditsManager.addCredit(100);
						unlockAllAvatar();
						unlockAllCategories();
						savePackUserLocal();
						updateUI();
						sendBooleanAppInfoCapptain("gold_user", true);
					}
				});
				t.start();
			} else if (purchase.getSku().equals("com.lorrolio.seconds.app.gold.promo1")) {
				
				// Same grant as the base gold product.
				showProgressDialog(false);
				Thread t = new Thread(new Runnable() {
					public void run() {
						LorroLioSecondsApp.editor.putBoolean(
								"ads_disabled", true)
								.commit();
						LorroLioSecondsApp.editor.putBoolean(
								"double_credit_bought", true)
								.commit();
						LorroLioSecondsApp.editor.putBoolean(
								"pack_gold_bought", true)
								.commit();
						LorroLioSecondsApp.editor.putBoolean(
								"buy_something", true)
								.commit();
						FreeCreditsManager.addCredit(100);
						unlockAllAvatar();
						unlockAllCategories();
						savePackUserLocal();
						updateUI();
						sendBooleanAppInfoCapptain("gold_user", true);
					}
				});
				t.start();
			} else if (purchase.getSku().equals("com.lorrolio.seconds.app.gold.promo2")) {
				
				// Same grant as the base gold product.
				showProgressDialog(false);
				Thread t = new Thread(new Runnable() {
					public void run() {
						LorroLioSecondsApp.editor.putBoolean(
								"ads_disabled", true)
								.commit();
						LorroLioSecondsApp.editor.putBoolean(
								"double_credit_bought", true)
								.commit();
						LorroLioSecondsApp.editor.putBoolean(
								"pack_gold_bought", true)
								.commit();
						LorroLioSecondsApp.editor.putBoolean(
								"buy_something", true)
								.commit();
						FreeCreditsManager.addCredit(100);
						unlockAllAvatar();
						unlockAllCategories();
						savePackUserLocal();
						updateUI();
						sendBooleanAppInfoCapptain("gold_user", true);
					}
				});
				t.start();
			}

		}
	};

	/**
	 * Grants credits after a credit pack has been consumed. The amounts per pack are 200, 600,
	 * 1400 and 4000, and 4000 again for the special offer; for example, a pack2 purchase adds 600
	 * credits and sets buy_something.
	 */
	IabHelper.OnConsumeFinishedListener mConsumeFinishedListener = new IabHelper.OnConsumeFinishedListener() {
		public void onConsumeFinished(Purchase purchase, IabResult result) {

			if (result.isSuccess()) {
				if (purchase.getSku().equals("com.lorrolio.seconds.app.credit.pack1")) {
					LorroLioSecondsApp.editor.putBoolean(
							"buy_something", true).commit();
					FreeCreditsManager.addCredit(200);
				} else if (purchase.getSku().equals(
						"com.lorrolio.seconds.app.credit.pack2")) {
					LorroLioSecondsApp.editor.putBoolean(
							"buy_something", true).commit();
					FreeCreditsManager.addCredit(600);
				} else if (purchase.getSku().equals(
						"com.lorrolio.seconds.app.credit.pack3")) {
					LorroLioSecondsApp.editor.putBoolean(
							"buy_something", true).commit();
					FreeCreditsManager.addCredit(1400);
				} else if (purchase.getSku().equals(
						"com.lorrolio.seconds.app.credit.pack4")) {
					LorroLioSecondsApp.editor.putBoolean(
							"buy_something", true).commit();
					FreeCreditsManager.addCredit(4000);
				} else if (purchase.getSku().equals(
						"com.lorrolio.seconds.app.credit.pack4.specialoffer")) {
					LorroLioSecondsApp.editor.putBoolean(
							"buy_something", true).commit();
					FreeCreditsManager.addCredit(4000);
				}
				// Every successful consume, whatever the product, also turns ads off and shows the
				// congratulation dialog.
				LorroLioSecondsApp.editor.putBoolean(
						"ads_disabled", true).commit();
				showCongratulationPremiumDialog(purchase.getSku());
				sendBooleanAppInfoCapptain("has_purchased_chronos", true);
			} else {
				// When the consume fails, nothing is credited and an error message is shown.
				showErrorCrouton(getString(R.string.error_inapp));
			}

			// The UI refresh runs after both outcomes.
			updateUI();
		}
	};
	
	

	@Override
	protected abstract String getActivityName();

	/**
	 * Called from the inventory callback after the price fields are filled.
	 */
	protected abstract void initPricePack();

	/**
	 * Grants the gold content on a worker thread and dismisses the progress dialog on the UI
	 * thread when it is done; it sets pack_gold_bought, the flag the inventory callback checks
	 * before calling it.
	 */
	private void restoreGoldPack() {
		showProgressDialog(false, getString(R.string.restore_inapp));
		Thread t = new Thread(new Runnable() {
			public void run() {
				LorroLioSecondsApp.editor.putBoolean(
						"ads_disabled", true)
						.commit();
				LorroLioSecondsApp.editor.putBoolean(
						"double_credit_bought", true)
						.commit();
				LorroLioSecondsApp.editor.putBoolean(
						"pack_gold_bought", true)
						.commit();
				LorroLioSecondsApp.editor.putBoolean(
						"buy_something", true)
						.commit();
				FreeCreditsManager.addCredit(100);
				unlockAllAvatar();
				unlockAllCategories();
				savePackUserLocal();
				runOnUiThread(new Runnable() {
					
					@Override
					public void run() {
						dismissProgressDialog();
					}
				});
			}
		});
		t.start();
	}

	/**
	 * Starts the purchase flow for one product ID as a one-time item with request code 1001; the
	 * result comes back through onActivityResult to mPurchaseFinishedListener. An
	 * IllegalStateException from the helper is logged and dropped, so the user sees nothing.
	 */
	public void sendPurchaseRequest(String productId) {
		if (googlePlayUnavailable) {
			showErrorCrouton(getString(R.string.google_play_unavailable));
		} else {
			try {
				mHelper.launchPurchaseFlow(this, productId, "inapp",
				        1001, mPurchaseFinishedListener, "");
			} catch (IllegalStateException e) {
				e.printStackTrace();
			}
		}
	}
	
	
	
	/**
	 * One-time migration: it runs only if it has not run before and both premium_bought and
	 * elite_bought are set. Afterwards it sets restore_old_inapp_done even when reading or parsing
	 * failed, so it is not attempted again.
	 */
	private void restoreOldInapp() {
		if (!LorroLioSecondsApp.prefs.getBoolean(
				"restore_old_inapp_done", false)
				&& LorroLioSecondsApp.prefs.getBoolean(
						"premium_bought", false)
				&& LorroLioSecondsApp.prefs.getBoolean(
						"elite_bought", false)) {
			
			// The whole raw resource is read line by line into one string, which is then parsed as
			// a JSON array of pack entries.
			InputStream inputStream = getResources().openRawResource(
					R.raw.lorrolio_seconds_packs);
			BufferedReader reader = new BufferedReader(new InputStreamReader(
					inputStream));
			StringBuilder sb = new StringBuilder();

			// Only pack entries whose lg value equals this stored string are applied.
			String local = LorroLioSecondsApp.prefs.getString(
					"database_local", "");
			String line = "";
			try {
				while ((line = reader.readLine()) != null) {
					sb.append(line);
				}
			} catch (IOException e) {
				e.printStackTrace();
			} finally {
				try {
					reader.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}

			JSONArray jsonArray;
			try {
				jsonArray = new JSONArray(sb.toString());
				// These are declared outside the loop, so an entry that lacks one of the keys
				// keeps the value from the previous entry.
				int idPack = 0;
				String lg = null;
				boolean haveOldPaidCategories = false;
				for (int i = 0; i < jsonArray.length(); i++) {
					if (jsonArray.getJSONObject(i).has("id")) {
						idPack = jsonArray.getJSONObject(i).getInt("id");
					}
					if (jsonArray.getJSONObject(i).has("lg")) {
						lg = jsonArray.getJSONObject(i).getString("lg");
					}
					if (jsonArray.getJSONObject(i).has("wpc")) {
						haveOldPaidCategories = jsonArray.getJSONObject(i).getBoolean("wpc");
					}
					if (local.equals(lg)) {
						if (jsonArray.getJSONObject(i).has("ids")) {
							JSONArray arrayIdCategories = jsonArray
									.getJSONObject(i).getJSONArray("ids");
							for (int j = 0; j < arrayIdCategories.length(); j++) {
								int id = arrayIdCategories.getInt(j);
								// Each category ID listed in the matching entry is passed to
								// CategoryDB together with that entry's wpc flag.
								CategoryDB.setBoughtCategoryAfterInappRestore(this, id, haveOldPaidCategories);
							}
						}
						// When the entry's wpc is true, the pack's id is added as a theme for the
						// local user.
						if (haveOldPaidCategories) {
							if (LorroLioSecondsApp.prefs.getBoolean(
									"premium_bought", false)
									|| LorroLioSecondsApp.prefs.getBoolean(
											"elite_bought", false)) {
								UserLocal.addTheme(idPack);
							}
						}
						
					}
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}

			LorroLioSecondsApp.editor.putBoolean(
					"restore_old_inapp_done", true).commit();
		}
	}

	/**
	 * The helper gets the first look at each result so it can finish its own purchase flow;
	 * results it does not claim go to the parent.
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Pass on the activity result to the helper for handling
		if (mHelper != null && !mHelper.handleActivityResult(requestCode,
				resultCode, data)) {
			// not handled, so handle it ourselves (here's where you'd
			// perform any handling of activity results not related to in-app
			// billing...
			super.onActivityResult(requestCode, resultCode, data);
		}
	}

	// It's important to dispose of the helper here
	@Override
	protected void onDestroy() {
		// The helper is disposed after the parent's cleanup and then set to null, which the setup
		// callback checks; an IllegalArgumentException from dispose is logged and ignored.
		super.onDestroy();
		if (mHelper != null)
			try {
				mHelper.dispose();
			} catch (IllegalArgumentException e) {
				e.printStackTrace();
			}
		mHelper = null;
	}

	/**
	 * Empty by default; it is called only when a premium purchase is restored from the inventory.
	 */
	protected void updateUIPurchase() {

	}
	
	/**
	 * Accessors for the price strings; each returns whatever the last inventory query or setter
	 * stored, which may be null.
	 */
	public String getPricePremium() {
		return pricePremium;
	}

	public void setPricePremium(String pricePremium) {
		this.pricePremium = pricePremium;
	}

	public String getPriceElite() {
		return priceElite;
	}

	public void setPriceElite(String priceElite) {
		this.priceElite = priceElite;
	}

	public String getPriceJokers() {
		return priceJokers;
	}

	public void setPriceJokers(String priceJokers) {
		this.priceJokers = priceJokers;
	}

	public String getPriceNoAds() {
		return priceNoAds;
	}

	public void setPriceNoAds(String priceNoAds) {
		this.priceNoAds = priceNoAds;
	}

	public String getPriceDoubleCredit() {
		return priceDoubleCredit;
	}

	public void setPriceDoubleCredit(String priceDoubleCredit) {
		this.priceDoubleCredit = priceDoubleCredit;
	}

	public String getPriceCreditPack1() {
		return priceCreditPack1;
	}

	public void setPriceCreditPack1(String priceCreditPack1) {
		this.priceCreditPack1 = priceCreditPack1;
	}

	public String getPriceCreditPack2() {
		return priceCreditPack2;
	}

	public void setPriceCreditPack2(String priceCreditPack2) {
		this.priceCreditPack2 = priceCreditPack2;
	}

	public String getPriceCreditPack3() {
		return priceCreditPack3;
	}

	public void setPriceCreditPack3(String priceCreditPack3) {
		this.priceCreditPack3 = priceCreditPack3;
	}

	public String getPriceCreditPack4() {
		return priceCreditPack4;
	}

	public void setPriceCreditPack4(String priceCreditPack4) {
		this.priceCreditPack4 = priceCreditPack4;
	}

	public String getPriceCreditPack4SpecialOffer() {
		return priceCreditPack4SpecialOffer;
	}

	public void setPriceCreditPack4SpecialOffer(
			String priceCreditPack4SpecialOffer) {
		this.priceCreditPack4SpecialOffer = priceCreditPack4SpecialOffer;
	}

	public String getPricePackGold() {
		return pricePackGold;
	}

	public void setPricePackGold(String pricePackGold) {
		this.pricePackGold = pricePackGold;
	}

	public String getPricePackGoldPromo1() {
		return pricePackGoldPromo1;
	}

	public void setPricePackGoldPromo1(String pricePackGoldPromo1) {
		this.pricePackGoldPromo1 = pricePackGoldPromo1;
	}

	public String getPricePackGoldPromo2() {
		return pricePackGoldPromo2;
	}

	public void setPricePackGoldPromo2(String pricePackGoldPromo2) {
		this.pricePackGoldPromo2 = pricePackGoldPromo2;
	}
	
	
}
