/*
 * Shows the store of credit packs and grants free offers. onCreate counts the visit in prefs,
 * binds the views, then builds the list: createListPack turns "file_settings" and the prefs into
 * PackChronos items, and populateListView hands them to PackChronosAdapter. buyInapp handles a
 * chosen pack. A free offer is granted here by writing prefs and adding credit, then the count and
 * list are rebuilt; any other pack goes to sendPurchaseRequest. The credit count shown comes from
 * the pref "nb_joker_available", and updateUI refreshes only that count.
 */
package com.lorrolio.seconds.app;

import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.lorrolio.seconds.app.adapter.PackChronosAdapter;
import com.lorrolio.seconds.app.freecredit.FreeCreditsManager;
import com.lorrolio.seconds.app.helpers.FileHelper;
import com.lorrolio.seconds.app.helpers.ParserHelper;
import com.lorrolio.seconds.app.manager.SoundManager;
import com.lorrolio.seconds.app.model.PackChronos;

import java.util.ArrayList;
import java.util.HashMap;

public class StoreCreditActivity extends InappActivity {
	/**
	 * Returned by getActivityName.
	 */
	private static String TAG = "Store Chronos";

	/**
	 * Credit amounts per pack. Each is both the argument of that pack's title string and the
	 * amount buyInapp adds when the pack is taken free, so changing one changes both.
	 */
	public static final int NB_CREDIT_PACK_1 = 200;
	public static final int NB_CREDIT_PACK_2 = 600;
	public static final int NB_CREDIT_PACK_3 = 1400;
	public static final int NB_CREDIT_PACK_4 = 4000;

	private ListView storeListView;
	private TextView nbChronosTextView;
	private ArrayList<PackChronos> listPackChronos;
	private HashMap<String, String> mapInappOperation;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// Read-modify-write of the visit counter: the first visit reads the default 0 and stores
		// 1. commit() writes synchronously before the layout is set.
		LorroLioSecondsApp.editor.putInt("nb_store_credit_show", LorroLioSecondsApp.prefs.getInt("nb_store_credit_show", 0) + 1).commit();

		// With no window background, only the layout draws behind the content.
		getWindow().setBackgroundDrawable(null);

		setContentView(R.layout.activity_store_chronos);
		// loadUI must run before populateListView, because it assigns storeListView and
		// nbChronosTextView, which populateListView and updateNbChronos use.
		loadUI();
		
		populateListView();
	}
	
	private void loadUI(){
		TextView titleTextView = (TextView) findViewById(R.id.titleTextView);
		nbChronosTextView = (TextView) findViewById(R.id.nbChronosTextView);
		Button storeChronosFreeButton = (Button) findViewById(R.id.storeChronosFreeButton);
		TextView noAdsTextView = (TextView) findViewById(R.id.noAdsTextView);
		storeListView = (ListView) findViewById(R.id.storeListView);

		titleTextView.setTypeface(bryantBold);
		nbChronosTextView.setTypeface(bryantMedium);
		storeChronosFreeButton.setTypeface(bryantBold);
		noAdsTextView.setTypeface(bryantBold);

		// Once ads are disabled the no-ads notice is removed; GONE also frees its space in the
		// layout.
		if(LorroLioSecondsApp.prefs.getBoolean("ads_disabled", false)){
			noAdsTextView.setVisibility(View.GONE);
		}
		
		// The error shows only when the launching intent has extras and "not_enought_credit_error"
		// is true; a missing key reads as false.
		if(getIntent().getExtras() != null && getIntent().getExtras().getBoolean("not_enought_credit_error")){
			showErrorCrouton(getString(R.string.not_enought_credit));
		}
		updateNbChronos();
	}
	
	private void updateNbChronos(){
		// Falls back to 20 when the pref was never written, the same default TutoGameActivity
		// uses.
		int nbChronos = LorroLioSecondsApp.prefs.getInt("nb_joker_available", 20);

		nbChronosTextView.setText(String.valueOf(nbChronos));
	}
	
	/**
	 * Called again after a free grant, from initPricePack and on tablet configuration changes, so
	 * the list reflects current prefs and prices. Spacer views are added as header and footer only
	 * while the list has no header yet. Any IllegalStateException or NullPointerException from that is
	 * printed, and the adapter is still set.
	 */
	private void populateListView(){
		// Rebuilds listPackChronos and mapInappOperation on every call, so a free offer claimed
		// since the last call no longer gets a free id.
		createListPack();

		//Add empty item as 1th and 2th headerView for defined margin to listView
		View v = (View) View.inflate(this, R.layout.item_empty_header, null);

		//Add empty item (Header && Footer) 
		try{
			// The count check keeps repeated calls from stacking more spacers. The footer is only
			// added in this same branch, together with the header.
			if(storeListView.getHeaderViewsCount() == 0){
				storeListView.addHeaderView(v); //to add separator on top
				storeListView.addFooterView(View.inflate(this, R.layout.item_empty_header, null)); //to add separator on bottom
			}
		}
		catch(IllegalStateException e){
			e.printStackTrace();
		}
		catch(NullPointerException e){
			e.printStackTrace();
		}

		// A new adapter over the freshly built list replaces the previous one on each call.
		PackChronosAdapter packChronoAdapter = new PackChronosAdapter(this, R.layout.item_pack_chronos, listPackChronos);
		storeListView.setAdapter(packChronoAdapter);

	}

	/**
	 * Refreshes the count only; the list is rebuilt separately by populateListView.
	 */
	@Override
	public void updateUI() {
		updateNbChronos();
	}

	/**
	 * Reads "file_settings" into a map from product id to an operation value. A pack becomes free
	 * only when its product id is in the map and the pref named "<productId>.<value>" is not yet
	 * true. So each value can be claimed once, and a new value makes the offer free again. For
	 * example, value "x" on pack1 gives the free id "com.lorrolio.seconds.app.credit.pack1.x".
	 */
	private void createListPack() {
		String jsonSettings = FileHelper.getFile(LorroLioSecondsApp.getInstance().getApplicationContext(),
				"file_settings");
		mapInappOperation = ParserHelper.parseInappOperation(jsonSettings);
		listPackChronos = new ArrayList<PackChronos>();

		String valueOpPackGold = mapInappOperation.get("com.lorrolio.seconds.app.gold");
		String valueOpPack1 = mapInappOperation.get("com.lorrolio.seconds.app.credit.pack1");
		String valueOpPack2 = mapInappOperation.get("com.lorrolio.seconds.app.credit.pack2");
		String valueOpPack3 = mapInappOperation.get("com.lorrolio.seconds.app.credit.pack3");
		String valueOpPack4 = mapInappOperation.get("com.lorrolio.seconds.app.credit.pack4");

		// The gold pack is listed only until "pack_gold_bought" is true, which the free gold grant
		// in buyInapp writes.
		if (!LorroLioSecondsApp.prefs.getBoolean("pack_gold_bought", false)) {
			PackChronos packGold = new PackChronos();
			packGold.setTitle(getString(R.string.title_pack_gold));
			packGold.setSubtitle(getString(R.string.subtitle_pack_gold));

			if (mapInappOperation.containsKey("com.lorrolio.seconds.app.gold")
					&& !LorroLioSecondsApp.prefs.getBoolean(String.format(
							"com.lorrolio.seconds.app.gold.%s", valueOpPackGold), false)) {
				packGold.setIdInappFree(String.format(
						"com.lorrolio.seconds.app.gold.%s", valueOpPackGold));
			}

			// Picks the gold price and product id. If premium or double credit was bought, promo1
			// is used. If neither was, but any of the jokers, elite or noads prefs is true, promo2
			// is used; otherwise the full-price gold id is used. For example, premium_bought true
			// gives promo1 whatever the other three prefs hold.
			if (!LorroLioSecondsApp.prefs.getBoolean("premium_bought", false)
					&& !LorroLioSecondsApp.prefs.getBoolean("double_credit_bought", false)) {
				if (!LorroLioSecondsApp.prefs.getBoolean("com.lorrolio.seconds.app.jokers", false)
						&& !LorroLioSecondsApp.prefs.getBoolean("com.lorrolio.seconds.app.elite", false)
						&& !LorroLioSecondsApp.prefs.getBoolean("com.lorrolio.seconds.app.noads", false)) {
					packGold.setPrice(pricePackGold);
					packGold.setIdInapp("com.lorrolio.seconds.app.gold");
				} else {
					packGold.setPrice(pricePackGoldPromo2);
					packGold.setIdInapp("com.lorrolio.seconds.app.gold.promo2");
				}
			} else {
				packGold.setPrice(pricePackGoldPromo1);
				packGold.setIdInapp("com.lorrolio.seconds.app.gold.promo1");
			}

			listPackChronos.add(packGold);
		}

		// The four credit packs are added in every call, in order 1 to 4, each with the same
		// free-offer check and its own price field.
		PackChronos pack1 = new PackChronos();
		pack1.setIdInapp("com.lorrolio.seconds.app.credit.pack1");
		pack1.setTitle(getString(R.string.title_pack_1,
				NB_CREDIT_PACK_1));
		pack1.setSubtitle(getString(R.string.subtitle_pack_1));
		pack1.setIdDrawable(R.drawable.picto_achat_150_chronos);

		if (mapInappOperation.containsKey("com.lorrolio.seconds.app.credit.pack1")
				&& !LorroLioSecondsApp.prefs.getBoolean(String.format(
						"com.lorrolio.seconds.app.credit.pack1.%s", valueOpPack1), false)) {
			pack1.setIdInappFree(String.format(
					"com.lorrolio.seconds.app.credit.pack1.%s", valueOpPack1));
		}

		pack1.setPrice(priceCreditPack1);
		listPackChronos.add(pack1);

		PackChronos pack2 = new PackChronos();
		pack2.setIdInapp("com.lorrolio.seconds.app.credit.pack2");
		pack2.setTitle(getString(R.string.title_pack_2,
				NB_CREDIT_PACK_2));
		pack2.setSubtitle(getString(R.string.subtitle_pack_2));
		pack2.setIdDrawable(R.drawable.picto_achat_400_chronos);

		if (mapInappOperation.containsKey("com.lorrolio.seconds.app.credit.pack2")
				&& !LorroLioSecondsApp.prefs.getBoolean(String.format(
						"com.lorrolio.seconds.app.credit.pack2.%s", valueOpPack2), false)) {
			pack2.setIdInappFree(String.format(
					"com.lorrolio.seconds.app.credit.pack2.%s", valueOpPack2));
		}

		pack2.setPrice(priceCreditPack2);
		// Packs 2 to 4 carry a reduction label; pack 1 has none.
		pack2.setReduc(getString(R.string.reduc_1));
		listPackChronos.add(pack2);

		PackChronos pack3 = new PackChronos();
		pack3.setIdInapp("com.lorrolio.seconds.app.credit.pack3");
		pack3.setTitle(getString(R.string.title_pack_3,
				NB_CREDIT_PACK_3));
		pack3.setSubtitle(getString(R.string.subtitle_pack_3));
		pack3.setIdDrawable(R.drawable.picto_achat_1000_chronos);

		if (mapInappOperation.containsKey("com.lorrolio.seconds.app.credit.pack3")
				&& !LorroLioSecondsApp.prefs.getBoolean(String.format(
						"com.lorrolio.seconds.app.credit.pack3.%s", valueOpPack3), false)) {
			pack3.setIdInappFree(String.format(
					"com.lorrolio.seconds.app.credit.pack3.%s", valueOpPack3));
		}

		pack3.setPrice(priceCreditPack3);
		pack3.setReduc(getString(R.string.reduc_2));
		listPackChronos.add(pack3);

		PackChronos pack4 = new PackChronos();
		pack4.setIdInapp("com.lorrolio.seconds.app.credit.pack4");
		pack4.setTitle(getString(R.string.title_pack_4,
				NB_CREDIT_PACK_4));
		pack4.setSubtitle(getString(R.string.subtitle_pack_4));
		pack4.setIdDrawable(R.drawable.picto_achat_3000_chronos);

		if (mapInappOperation.containsKey("com.lorrolio.seconds.app.credit.pack4")
				&& !LorroLioSecondsApp.prefs.getBoolean(String.format(
						"com.lorrolio.seconds.app.credit.pack4.%s", valueOpPack4), false)) {
			pack4.setIdInappFree(String.format(
					"com.lorrolio.seconds.app.credit.pack4.%s", valueOpPack4));
		}

		pack4.setPrice(priceCreditPack4);
		pack4.setReduc(getString(R.string.reduc_3));
		listPackChronos.add(pack4);
	}

	public void buyInapp(PackChronos packChronos) {
		
		if(packChronos.isFree()){
			// The free id is marked claimed first, so the populateListView call below already
			// drops the free offer for this pack.
			LorroLioSecondsApp.editor.putBoolean(packChronos.getIdInappFree(), true).commit();
			
			// The paid id selects the credit amount; for example, pack2 adds NB_CREDIT_PACK_2,
			// 600.
			if(packChronos.getIdInapp().equals("com.lorrolio.seconds.app.credit.pack1")){
				FreeCreditsManager.addCredit(NB_CREDIT_PACK_1);
			}
			else if(packChronos.getIdInapp().equals("com.lorrolio.seconds.app.credit.pack2")){
				FreeCreditsManager.addCredit(NB_CREDIT_PACK_2);
			}
			else if(packChronos.getIdInapp().equals("com.lorrolio.seconds.app.credit.pack3")){
				FreeCreditsManager.addCredit(NB_CREDIT_PACK_3);
			}
			else if(packChronos.getIdInapp().equals("com.lorrolio.seconds.app.credit.pack4")){
				FreeCreditsManager.addCredit(NB_CREDIT_PACK_4);
			}
			else if(packChronos.getIdInapp().equals("com.lorrolio.seconds.app.gold")){
				
				// For gold, the grant runs on a new thread behind a progress dialog. It marks the
				// offer claimed, sets three flags, adds 100 credit, unlocks avatars and
				// categories, saves the user pack and then dismisses the dialog.
				showProgressDialog(false);
				
				Thread t = new Thread(new Runnable() {
					
					@Override
					public void run() {
						// Reads the map filled by the latest createListPack, so the id marked here
						// is the one the gold offer was built with.
						String valueOp = mapInappOperation.get("com.lorrolio.seconds.app.gold");
						
						LorroLioSecondsApp.editor.putBoolean(String
								.format("com.lorrolio.seconds.app.gold.%s", valueOp), true).commit();
						
						
						// createListPack and loadUI read these flags. pack_gold_bought hides the
						// gold pack, double_credit_bought selects promo1 pricing, and ads_disabled
						// hides the no-ads notice.
						LorroLioSecondsApp.editor.putBoolean("ads_disabled", true).commit();
						LorroLioSecondsApp.editor.putBoolean("double_credit_bought", true)
						.commit();
						LorroLioSecondsApp.editor.putBoolean("pack_gold_bought", true).commit();

						FreeCreditsManager.addCredit(100);

						unlockAllAvatar();

						unlockAllCategories();

						savePackUserLocal();

						dismissProgressDialog();
						
						sendBooleanAppInfoCapptain("gold_user", true);
					}
				});
				
				t.start();
			}
			
			// These run on the calling thread right after the gold thread is started, without
			// waiting for it to finish.
			showCongratulationPremiumDialog(packChronos.getIdInapp());
			updateUI();
			populateListView();
			
			// Gold is left out here because its thread sends "gold_user" instead.
			if(!packChronos.getIdInapp().equals("com.lorrolio.seconds.app.gold")) {
				sendBooleanAppInfoCapptain("has_purchased_chronos", true);
			}
		}
		else {
			// A paid pack is requested with its paid id; the free id is not used on this path.
			sendPurchaseRequest(packChronos.getIdInapp());
		}
	}

	public void freeCreditsOnClick(View v) {
		// Plays the click sound, then opens ScimobWallActivity.
		SoundManager.playClicSound();
		Intent scimobWallActivity = new Intent(this, ScimobWallActivity.class);
		startActivity(scimobWallActivity);
	}

	@Override
	protected String getActivityName() {
		return TAG;
	}

	@Override
	protected void initPricePack() {
		// Rebuilds the list so it shows the current price fields.
		populateListView();
	}
	
	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
		  
		//Reload design
		if(isTablet()){
			detachAdView();
			destroyAd();
			
			setContentView(R.layout.activity_store_chronos);
			loadUI();
			populateListView();
			
			initAds();
		}
	}

}
