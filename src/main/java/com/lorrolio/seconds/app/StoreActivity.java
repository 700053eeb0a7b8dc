/*
 * Runs a store screen where the user spends credits on theme packs and buys a gold pack through
 * in-app purchase. onCreate restores the local user and binds the static views. populateListView
 * then builds a MergeAdapter on a worker thread from a spacer view, the gold pack view, and, when
 * packs exist, a section header plus a PackCategoriesAdapter. Once the adapter is posted to the
 * list, initPricePack reads an operations map from the settings file and several preference flags
 * to show gold as free, discounted, full price or already bought. buyPackGold and buyPackCategorie
 * act on those choices.
 */
package com.lorrolio.seconds.app;

import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.commonsware.cwac.merge.MergeAdapter;
import com.lorrolio.seconds.app.adapter.PackCategoriesAdapter;
import com.lorrolio.seconds.app.customview.DiagonalLineView;
import com.lorrolio.seconds.app.database.CategoryDB;
import com.lorrolio.seconds.app.dialogs.CustomAlertDialog;
import com.lorrolio.seconds.app.freecredit.FreeCreditsManager;
import com.lorrolio.seconds.app.helpers.FileHelper;
import com.lorrolio.seconds.app.helpers.ParserHelper;
import com.lorrolio.seconds.app.manager.SoundManager;
import com.lorrolio.seconds.app.model.PackCategories;
import com.lorrolio.seconds.app.model.UserLocal;
import com.lorrolio.seconds.app.webservice.UserHandler;
import com.ubikod.capptain.android.sdk.CapptainAgent;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;

/**
 * The shared list, adapter and price flags are written by worker threads and read by click
 * handlers, so a click before populateListView finishes sees them unset.
 */
public class StoreActivity extends InappActivity {

	/**
	 * Returned by getActivityName.
	 */
	private static String TAG = "Store";

	private ProgressBar progressBar;

	private ListView storeListView;
	private Button storeChronosButton;
	private TextView nbChronosTextView;

	/**
	 * Created inside the populateListView thread and replaced on each rebuild; buyPackCategorie
	 * refreshes it after a purchase.
	 */
	private MergeAdapter mergeAdapter;

	/**
	 * Sorted in place after a pack is bought. The PackCategoriesAdapter holds this same list, so
	 * notifying the merge adapter is enough to redraw.
	 */
	private ArrayList<PackCategories> listPackCategories;

	private Button buttonBuyDoubleCredit;
	private Button normalPriceGoldButton;
	private Button reducPriceGoldButton;
	private TextView promoTextView;
	private TextView becomeGoldTextView;
	private View strockView;
	/**
	 * The header is added only when createListPacks returns a non-empty list.
	 */
	private View headerPackCategories;

	/**
	 * Maps product ids to an operation value and is filled by initPricePack. It stays null until
	 * initPricePack runs, and the free gold path in buyPackGold reads it.
	 */
	private HashMap<String, String> mapInappOperation;
	private boolean doubleCreditIsFree;
	/**
	 * Set true only by initPricePack when the gold operation has not been redeemed yet. It makes
	 * buyPackGold grant gold locally instead of sending a purchase request.
	 */
	private boolean packGoldIsFree;

	/**
	 * Can be null, for example with no signed-in user. loadUI and the pack purchase check for that
	 * case.
	 */
	private UserLocal userLocal;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// The window background is cleared, so only the inflated layout paints the screen.
		getWindow().setBackgroundDrawable(null);
		setContentView(R.layout.activity_store);

		// The user is restored before loadUI because loadUI reads userLocal to fill the tablet
		// sidebar.
		userLocal = UserLocal.restore(this);

		loadUI();
		populateListView();

	}

	/**
	 * With enough credits, a confirmation dialog is shown and nothing is spent until the positive
	 * button is clicked. Otherwise the credit store opens with a flag telling it the user lacked
	 * credits.
	 */
	public void buyPackCategorie(final PackCategories packCategories) {

		if (FreeCreditsManager.haveEnoughCredit(packCategories.getPrice())) {

			// confirmation popup
			FragmentManager fm = getSupportFragmentManager();
			final CustomAlertDialog customAlertDialog = new CustomAlertDialog();
			customAlertDialog.setTitle(getString(R.string.title_popup_achat_theme));
			customAlertDialog.setMsg(getString(R.string.msg_popup_achat_theme, packCategories.getTitle(), packCategories.getPrice()));
			customAlertDialog.setPositiveButton(getString(R.string.bt_positive_popup_achat_theme));
			customAlertDialog.setNegativeButton(getString(R.string.bt_negative_popup_achat_theme));
			customAlertDialog.setPositiveButtonListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {

					// Every pending step runs after dismiss. Dismissing first means a second tap
					// on a slow save cannot reach this handler again through the same dialog.
					customAlertDialog.dismiss();

					// The pack unlocks each of its category ids one by one in the database. A pack
					// with no ids unlocks nothing, but the price is still taken.
					for (Integer idCat : packCategories.getIdCategories()) {
						CategoryDB.buyCategory(StoreActivity.this, idCat);
					}

					// analytics
					CapptainAgent.getInstance(StoreActivity.this).sendEvent(String.format("Themes pack #%1$s (%2$s) purchased", packCategories.getId(), packCategories.getLang().toLowerCase()), null);

					// analytics
					sendBooleanAppInfoCapptain(String.format("has_theme_pack_%1$s_%2$s", 
							packCategories.getLang().toLowerCase(), 
							packCategories.getId()), true);

					// update list of themes owned
					UserLocal.addTheme(packCategories.getId());

					// view " already bought"
					packCategories.setAlreadyBought(true);
					// The bought flag is set first so the sort, which uses the packs' own
					// ordering, places the pack by its new state.
					Collections.sort(listPackCategories);
					mergeAdapter.notifyDataSetChanged();

					// Credits are removed only after the unlock. A pack priced at 30 with 50
					// available leaves 20, which updateNbChronos shows next.
					FreeCreditsManager.removeCredit(packCategories.getPrice());
					updateNbChronos();

					//update user game center
					if (userLocal != null) {
						// The server-side pack list is refreshed only for a restored user. Without
						// one, the purchase stays local.
						userLocal.updatePacks(StoreActivity.this, new UserHandler(StoreActivity.this));
					}

					showDoneCrouton(getString(R.string.msg_packs_cat_bought, packCategories.getTitle()));
				}
			});

			customAlertDialog.setNegativeButtonListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					customAlertDialog.dismiss();
				}
			});
			// Showing a dialog fragment after the activity state is saved throws
			// IllegalStateException. It is caught here, so the tap does nothing instead of
			// crashing.
			try {
				customAlertDialog.show(fm, "fragment_dialog_confirmation_buy");
			} catch (IllegalStateException e) {
				e.printStackTrace();
			}
		}
		else {
			Intent storeCreditActivity = new Intent(this, StoreCreditActivity.class);
			// StoreCreditActivity reads this extra to learn why it was opened.
			storeCreditActivity.putExtra("not_enought_credit_error", true);
			startActivity(storeCreditActivity);
		}

	}

	/**
	 * The requested product id depends on earlier purchases stored in preferences. Example: with
	 * premium_bought false, double_credit_bought false and only the noads key true, the call is
	 * gold.promo2. If premium_bought is true, the request is gold.promo1 whatever else is set.
	 */
	private void buyPackGold() {
		// packGoldIsFree is decided by initPricePack, so this choice depends on that method having
		// finished.
		if (!packGoldIsFree) {
			// neither premium nor double credit bought yet
			if (!LorroLioSecondsApp.prefs.getBoolean("premium_bought", false) && 
					!LorroLioSecondsApp.prefs.getBoolean("double_credit_bought", false)) {

				//jokers, elite or noads not bought yet, we buy the normal pack gold
				if (!LorroLioSecondsApp.prefs.getBoolean("com.lorrolio.seconds.app.jokers", false) && 
						!LorroLioSecondsApp.prefs.getBoolean("com.lorrolio.seconds.app.elite", false) && 
						!LorroLioSecondsApp.prefs.getBoolean("com.lorrolio.seconds.app.noads", false)) {
					sendPurchaseRequest("com.lorrolio.seconds.app.gold");
				}
				else {
					sendPurchaseRequest("com.lorrolio.seconds.app.gold.promo2");
				}
			}
			else {
				//promo1
				sendPurchaseRequest("com.lorrolio.seconds.app.gold.promo1");
			}
		}
		else {
			// The progress dialog stays up until updateUI dismisses it at the end of the worker
			// thread.
			showProgressDialog(false);

			Thread t = new Thread(new Runnable() {

				@Override
				public void run() {
					final String valueOp = mapInappOperation.get("com.lorrolio.seconds.app.gold");
					// Storing true under gold.<operation value> fails the check in initPricePack
					// next time. With a value such as "spring", the key
					// com.lorrolio.seconds.app.gold.spring is set, and gold is offered free once
					// for that value.
					LorroLioSecondsApp.editor.putBoolean(String.format("com.lorrolio.seconds.app.gold.%s", valueOp), true).commit();

					// These flags give the gold benefits: ads off, double credit and gold owned.
					// initPricePack later reads pack_gold_bought to show the already-bought state.
					LorroLioSecondsApp.editor.putBoolean("ads_disabled", true).commit();
					LorroLioSecondsApp.editor.putBoolean("double_credit_bought", true).commit();
					LorroLioSecondsApp.editor.putBoolean("pack_gold_bought", true).commit();

					// A free gold grant adds 100 credits on top of the current count.
					FreeCreditsManager.addCredit(100);

					unlockAllAvatar();

					//add all missing Cat
					unlockAllCategories();

					//PacksCat
					savePackUserLocal();

					// updateUI leaves for the categories settings screen and finishes this one.
					// The analytics flag below is sent after that call returns.
					updateUI();
					sendBooleanAppInfoCapptain("gold_user", true);
				}
			});
			t.start();
		}
	}

	/**
	 * Finds and styles the views outside the list. It does not fill the credit count; onResume and
	 * onConfigurationChanged call updateNbChronos for that.
	 */
	private void loadUI() {

		TextView titleTextView = (TextView)findViewById(R.id.titleTextView);
		storeChronosButton = (Button)findViewById(R.id.storeChronosButton);
		Button storeChronosFreeButton = (Button)findViewById(R.id.storeChronosFreeButton);
		storeListView = (ListView)findViewById(R.id.storeListView);
		progressBar = (ProgressBar)findViewById(R.id.progressBar);
		nbChronosTextView = (TextView)findViewById(R.id.nbChronosTextView);


		// fonts
		titleTextView.setTypeface(bryantBold);
		storeChronosButton.setTypeface(bryantMedium);
		storeChronosFreeButton.setTypeface(bryantBold);
		nbChronosTextView.setTypeface(bryantBold);


		// Only tablet layouts may contain the sidebar, so each sidebar view is null-checked before
		// use.
		if (isTablet()) {
			TextView pseudoSidebarTextView = (TextView)findViewById(R.id.pseudoSidebarTextView);
			ImageView avatarSidebarImageView = (ImageView)findViewById(R.id.avatarSidebarImageView);
			if (userLocal != null) {
				if (pseudoSidebarTextView != null) {
					pseudoSidebarTextView.setTypeface(bryantBold);
					pseudoSidebarTextView.setText(userLocal.getUsername());
				}
				if (avatarSidebarImageView != null) {
					avatarSidebarImageView.setImageResource(userLocal.getAvatarDrawableRessourceId(this));
				}
			}
			else {
				View cadreSidebarAvatarView = findViewById(R.id.cadreSidebarAvatarView); 
				if (avatarSidebarImageView != null) avatarSidebarImageView.setVisibility(View.INVISIBLE);
				if (cadreSidebarAvatarView != null) cadreSidebarAvatarView.setVisibility(View.INVISIBLE);
				if (pseudoSidebarTextView != null) pseudoSidebarTextView.setVisibility(View.INVISIBLE);
			}
		}



	}

	/**
	 * Runs on the calling thread only to build the gold pack. The rest runs on a new thread, so
	 * the list appears only after that thread posts the adapter.
	 */
	private void populateListView() {

		// The gold pack's views are built here, before the inventory answer can run initPricePack.
		final View goldPack = buildGoldPack();
		// thread pour construction de la listview
		Thread t = new Thread(new Runnable() {
			@Override
			public void run() {

				mergeAdapter = new MergeAdapter();

				// The same spacer view is passed to the adapter at the start and at the end of the
				// list.
				View v = View.inflate(StoreActivity.this, R.layout.item_empty_header, null);
				mergeAdapter.addView(v);

				//gold_pack
				mergeAdapter.addView(goldPack);

				// pack categories
				listPackCategories = createListPacks(false);
				// A null or empty pack list leaves out the section header and the pack adapter
				// entirely.
				if (listPackCategories != null && listPackCategories.size() > 0) {

					headerPackCategories = buildHeaderSectionCat();
					mergeAdapter.addView(headerPackCategories);
					mergeAdapter.addAdapter(new PackCategoriesAdapter(StoreActivity.this, R.layout.item_pack_categories, listPackCategories, null));
				}


				mergeAdapter.addView(v);

				// une fois la liste crée on l'affiche
				runOnUiThread(new Runnable() {
					@Override
					public void run() {
						// The adapter is attached on the UI thread, and the progress bar is hidden
						// at the same moment.
						storeListView.setAdapter(mergeAdapter);
						progressBar.setVisibility(View.GONE);
					}
				});
				
				// This runs on the worker thread after the adapter has been posted, so the price
				// texts may be set after the list first appears.
				initPricePack(); 

			}
		});
		t.start();

	}

	private void updateNbChronos() {
		// Shows 20 when the preference has never been written.
		int nbChronos = LorroLioSecondsApp.prefs.getInt("nb_joker_available", 20);
		nbChronosTextView.setText(String.valueOf(nbChronos));
	}

	/**
	 * Inflated without a parent because MergeAdapter places it in the list. The promo, price
	 * button and strike-through fields saved here are what initPricePack later shows or hides.
	 */
	private View buildGoldPack() {
		LayoutInflater mInflater = (LayoutInflater)getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		View view = mInflater.inflate(R.layout.item_static_gold_pack, null, false);

		TextView headerTextView = (TextView)view.findViewById(R.id.headerTextView);
		TextView catTextView = (TextView)view.findViewById(R.id.catTextView);
		TextView adsTextView = (TextView)view.findViewById(R.id.adsTextView);
		TextView levelTextView = (TextView)view.findViewById(R.id.levelTextView);
		TextView avatarTextView = (TextView)view.findViewById(R.id.avatarTextView);
		TextView doubleChronosTextView = (TextView)view.findViewById(R.id.doubleChronosTextView);
		TextView chronosTextView = (TextView)view.findViewById(R.id.chronosTextView);

		promoTextView = (TextView)view.findViewById(R.id.promoTextView);
		becomeGoldTextView = (TextView)view.findViewById(R.id.becomeGoldTextView);

		normalPriceGoldButton = (Button)view.findViewById(R.id.normalPriceGoldButton);
		reducPriceGoldButton = (Button)view.findViewById(R.id.reducPriceGoldButton);

		// Found as a DiagonalLineView but kept as a plain View, since only its visibility changes.
		strockView = (DiagonalLineView)view.findViewById(R.id.strockView);


		headerTextView.setTypeface(bryantBold);
		catTextView.setTypeface(bryantBold);
		adsTextView.setTypeface(bryantBold);
		levelTextView.setTypeface(bryantBold);
		avatarTextView.setTypeface(bryantBold);
		doubleChronosTextView.setTypeface(bryantBold);
		chronosTextView.setTypeface(bryantBold);
		promoTextView.setTypeface(bryantBold);
		becomeGoldTextView.setTypeface(bryantBold);
		normalPriceGoldButton.setTypeface(bryantBold);
		reducPriceGoldButton.setTypeface(bryantBold);



		// boutons
		normalPriceGoldButton.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				buyPackGold();
			}
		});
		reducPriceGoldButton.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				buyPackGold();
			}
		});

		return view;
	}

	/**
	 * Builds the title row placed above the pack adapter.
	 */
	private View buildHeaderSectionCat() {
		LayoutInflater mInflater = (LayoutInflater)getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		View view = mInflater.inflate(R.layout.item_title_store, null, false);

		TextView headerTextView = (TextView)view.findViewById(R.id.headerTextView);
		TextView subtitleTextView = (TextView)view.findViewById(R.id.subtitleTextView);

		headerTextView.setTypeface(bryantBold);
		subtitleTextView.setTypeface(bryantBold);

		return view;
	}

	/**
	 * Dismisses any progress dialog, opens the categories settings screen and closes the store.
	 * Any caller leaves the store this way.
	 */
	@Override
	public void updateUI() {
		dismissProgressDialog();
		Intent settingsCategoriesActivity = new Intent(this, SettingsCategoriesActivity.class);
		startActivity(settingsCategoriesActivity);
		finish();		
	}

	public void backOnClick(View v) {
		SoundManager.playClicSound();
		finish();
	}

	/**
	 * Opens the free credits wall, and the store stays underneath it.
	 */
	public void freeCreditsOnClick(View v) {
		SoundManager.playClicSound();
		Intent scimobWallActivity = new Intent(this, ScimobWallActivity.class);
		startActivity(scimobWallActivity);
	}

	public void moreCreditsOnClick(View v) {
		SoundManager.playClicSound();
		Intent storeCreditsActivity = new Intent(this, StoreCreditActivity.class);
		startActivity(storeCreditsActivity);
	}


	/**
	 * The count is reloaded on every resume, so credits earned on another screen show when the
	 * user returns.
	 */
	@Override
	protected void onResume() {
		super.onResume();
		updateNbChronos();
	}

	@Override
	protected String getActivityName() {
		return TAG;
	}

	@Override
	protected void initPricePack() {

		if(!LorroLioSecondsApp.prefs.getBoolean("double_credit_bought", false)) {
			final String jsonSettings = FileHelper.getFile(LorroLioSecondsApp.getInstance().getApplicationContext(), "file_settings");
			mapInappOperation = ParserHelper.parseInappOperation(jsonSettings); 

			final String valueOp = mapInappOperation.get("com.lorrolio.seconds.app.doublecredit");
			// Double credit is free only when the operations map has its key, the operation value
			// is not marked redeemed, and the button exists. Otherwise a non-blank fetched price
			// is shown.
			if (mapInappOperation.containsKey("com.lorrolio.seconds.app.doublecredit") && !LorroLioSecondsApp.prefs.getBoolean(String.format("com.lorrolio.seconds.app.doublecredit.%s", valueOp), false) && buttonBuyDoubleCredit != null) {
				doubleCreditIsFree = true;
				buttonBuyDoubleCredit.setText(getString(R.string.free));

			}
			else if(priceDoubleCredit != null && priceDoubleCredit.trim().length() > 0) {
				if (buttonBuyDoubleCredit != null) buttonBuyDoubleCredit.setText(priceDoubleCredit);
			}
		}


		if(!LorroLioSecondsApp.prefs.getBoolean("pack_gold_bought", false)) {
			final String jsonSettings = FileHelper.getFile(LorroLioSecondsApp.getInstance().getApplicationContext(), "file_settings");
			mapInappOperation = ParserHelper.parseInappOperation(jsonSettings); 

			final String valueOp = mapInappOperation.get("com.lorrolio.seconds.app.gold");
			// Gold is free under the same three tests. In the free state, only the normal button
			// remains, showing the free label.
			if (mapInappOperation.containsKey("com.lorrolio.seconds.app.gold") && !LorroLioSecondsApp.prefs.getBoolean(String.format("com.lorrolio.seconds.app.gold.%s", valueOp), false) && normalPriceGoldButton != null) {
				packGoldIsFree = true;
				normalPriceGoldButton.setText(getString(R.string.free));
				reducPriceGoldButton.setVisibility(View.GONE);
				promoTextView.setVisibility(View.GONE);
				strockView.setVisibility(View.GONE);

			}
			else {

				// The null and blank checks on the button and the promo1 price apply only to the
				// double-credit case. A premium_bought flag alone selects promo1.
				if (LorroLioSecondsApp.prefs.getBoolean("premium_bought", false) || 
						(LorroLioSecondsApp.prefs.getBoolean("double_credit_bought", false) && (reducPriceGoldButton != null && pricePackGoldPromo1 != null && pricePackGoldPromo1.trim().length() > 0))) {
					reducPriceGoldButton.setText(pricePackGoldPromo1);
					normalPriceGoldButton.setClickable(false);

					if (LorroLioSecondsApp.prefs.getBoolean("premium_bought", false)) {
						promoTextView.setText(getString(R.string.promo_premium));
					}
					else if (LorroLioSecondsApp.prefs.getBoolean("double_credit_bought", false)) {
						promoTextView.setText(getString(R.string.promo_double_chrono));
					}
				}

				//promo2: jokers, elite or noads already bought
				else if (LorroLioSecondsApp.prefs.getBoolean("com.lorrolio.seconds.app.jokers", false) || 
						LorroLioSecondsApp.prefs.getBoolean("com.lorrolio.seconds.app.elite", false) || 
						(LorroLioSecondsApp.prefs.getBoolean("com.lorrolio.seconds.app.noads", false) && (reducPriceGoldButton != null && pricePackGoldPromo2 != null && pricePackGoldPromo2.trim().length() > 0))) {
					reducPriceGoldButton.setText(pricePackGoldPromo2);
					normalPriceGoldButton.setClickable(false);

					if (LorroLioSecondsApp.prefs.getBoolean("com.lorrolio.seconds.app.jokers", false)) {
						promoTextView.setText(getString(R.string.promo_pack_joker));
					}
					else if (LorroLioSecondsApp.prefs.getBoolean("com.lorrolio.seconds.app.elite", false)) {
						promoTextView.setText(getString(R.string.promo_pack_categories));
					}
					else if (LorroLioSecondsApp.prefs.getBoolean("com.lorrolio.seconds.app.noads", false)) {
						promoTextView.setText(getString(R.string.promo_pack_ads));
					}
				}
				else {
					reducPriceGoldButton.setVisibility(View.GONE);
					promoTextView.setVisibility(View.GONE);
					strockView.setVisibility(View.GONE);
				}

				// The full price replaces the button text only when the store returned a non-blank
				// price. Otherwise the layout's own text stays.
				if (pricePackGold != null && pricePackGold.trim().length() > 0) {
					if (normalPriceGoldButton != null) normalPriceGoldButton.setText(pricePackGold);
				}
			}

		}
		else {
			normalPriceGoldButton.setVisibility(View.GONE);
			reducPriceGoldButton.setVisibility(View.GONE);
			promoTextView.setVisibility(View.VISIBLE);
			strockView.setVisibility(View.GONE);
			promoTextView.setText(getString(R.string.already_buy));
			becomeGoldTextView.setVisibility(View.GONE);			
		}

	}


	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
		
		// Only tablets rebuild on rotation. The ad is detached and destroyed before setContentView
		// replaces the views, and it is set up again afterwards. Every view field is looked up
		// again, and the list and prices are rebuilt.
		if (isTablet()) {
			detachAdView();
			destroyAd();
			
			setContentView(R.layout.activity_store);
			loadUI();
			updateNbChronos();
			populateListView();
			initAds();
		}
	};


}
