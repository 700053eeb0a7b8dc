/*
 * Shows a list of free-credit actions grouped into sections, and pays credits for rewarded
 * AdColony videos. onCreate configures AdColony and Vungle and creates the FreeCreditsManager.
 * Each onResume resumes those SDKs, checks for new free credits, rebuilds the list from the stored
 * file_scimob_wall JSON and binds it, so the list matches the file every time the screen returns.
 * A tapped action runs with the shared AdColony ad, and onAdColonyV4VCReward adds the granted
 * credits and keeps a running total.
 */
package com.lorrolio.seconds.app;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.commonsware.cwac.merge.MergeAdapter;
import com.jirbo.adcolony.AdColony;
import com.jirbo.adcolony.AdColonyAd;
import com.jirbo.adcolony.AdColonyAdListener;
import com.jirbo.adcolony.AdColonyV4VCAd;
import com.jirbo.adcolony.AdColonyV4VCListener;
import com.jirbo.adcolony.AdColonyV4VCReward;
import com.lorrolio.seconds.app.adapter.ScimobWallAdapter;
import com.lorrolio.seconds.app.freecredit.FreeCreditsManager;
import com.lorrolio.seconds.app.helpers.FileHelper;
import com.lorrolio.seconds.app.helpers.ParserHelper;
import com.lorrolio.seconds.app.model.ActionScimobWall;
import com.lorrolio.seconds.app.model.SectionScimobWall;
import com.ubikod.capptain.android.sdk.CapptainAgent;
import com.vungle.sdk.VunglePub;

import de.keyboardsurfer.android.widget.crouton.Configuration;
import de.keyboardsurfer.android.widget.crouton.Crouton;
import de.keyboardsurfer.android.widget.crouton.Style;

import java.util.ArrayList;

public class ScimobWallActivity extends ParentActivity implements AdColonyV4VCListener, AdColonyAdListener {

	public static final String TAG = "Scimob Wall";

	// Views

	private ListView actionListView;

	private ArrayList<SectionScimobWall> listSectionScimobWall;
	/**
	 * Rebuilt on each onResume by buildMergeAdapter, which must run before loadUI hands it to the
	 * list.
	 */
	private MergeAdapter mergeAdapter;
	/**
	 * The rewarded ad for the configured zone, handed both to the wall parser and to each tapped
	 * action.
	 */
	private AdColonyV4VCAd ad;
	private FreeCreditsManager freeCreditsManager;

	// ============================================================================================
	// Methods
	// ============================================================================================

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		getWindow().setBackgroundDrawable(null);
		setContentView(R.layout.activity_scimob_wall);

		initAdColony();
		initVungle();

		TextView titleResultTextView = (TextView) findViewById(R.id.titleResultTextView);
		titleResultTextView.setTypeface(bryantMedium);

		freeCreditsManager = new FreeCreditsManager(this);
		freeCreditsManager.initTapjoyNotifier();
	}

	private void loadUI() {

		actionListView = (ListView) findViewById(R.id.actionListView);
		actionListView.setAdapter(mergeAdapter);

		actionListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

				// Header and footer views are not actions
				if (actionListView.getItemAtPosition(position) instanceof ActionScimobWall) {
					final ActionScimobWall actionScimobWall = (ActionScimobWall) actionListView.getItemAtPosition(position);

					actionScimobWall.makeAction(ScimobWallActivity.this, ad);
				}
			}
		});
	}

	private void initAdColony() {

		// Stays error if the package lookup fails, and that word is then sent in the configure
		// string.
		String version = "error";
		try {
			PackageInfo pInfo = getPackageManager().getPackageInfo(getPackageName(), 0);
			version = pInfo.versionName;
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}

		// The client options string combines the app version and the store, giving
		// version:<versionName>,store:google.
		AdColony.configure(this, "version:" + version + ",store:google", "YOUR_ADCOLONY_APP_ID",
				"YOUR_ADCOLONY_ZONE_ID");

		// Registered here and removed in onDestroy, so rewards reach this activity for its whole
		// lifetime.
		AdColony.addV4VCListener(this);

		ad = new AdColonyV4VCAd("YOUR_ADCOLONY_ZONE_ID");
	}

	private void initVungle() {
		final String app_id = "YOUR_VUNGLE_APP_ID";
		VunglePub.init(this, app_id);
	}

	private void buildMergeAdapter() {
		mergeAdapter = new MergeAdapter();

		// Each section adds a header view, then an adapter over its actions, then a footer view
		// only when the footer string is non-empty. The list therefore mixes plain views and
		// action items, which is why onItemClick filters by type.
		for (SectionScimobWall ssw : listSectionScimobWall) {
			mergeAdapter.addView(buildHeaderOrFooterSection(ssw.getHeaderStr()));
			mergeAdapter.addAdapter(new ScimobWallAdapter(this, R.layout.item_action_scimob_wall, ssw.getListActions()));

			if (ssw.getFooterStr() != null && ssw.getFooterStr().length() > 0) {
				mergeAdapter.addView(buildHeaderOrFooterSection(ssw.getFooterStr()));
			}
		}

	}

	private View buildHeaderOrFooterSection(String title) {
		LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		View view = inflater.inflate(R.layout.header_action_scimob_wall, actionListView, false);
		TextView textView = (TextView) view.findViewById(R.id.headerTextView);
		textView.setText(title);
		textView.setTypeface(bryantBold);

		return (view);
	}

	// ============================================================================================
	// Listener
	// ============================================================================================

	public void backOnClick(View v) {
		finish();
	}

	@Override
	protected void onResume() {

		super.onResume();

		// AdColony and Vungle are resumed here and paused in onPause, keeping both SDKs in step
		// with the activity.
		AdColony.resume(this);

		VunglePub.onResume();

		// Tapjoy

		freeCreditsManager.checkNewFreeCredits();

		// The wall is parsed fresh each time, so a changed file shows up on the next resume
		// without recreating the activity.
		String jsonWall = FileHelper.getFile(LorroLioSecondsApp.getInstance().getApplicationContext(), "file_scimob_wall");
		listSectionScimobWall = ParserHelper.parseIncentiveScimobWall(jsonWall, ad);
		buildMergeAdapter();

		// loadUI runs after buildMergeAdapter because it installs mergeAdapter on the list.
		loadUI();

	}

	@Override
	protected void onStop() {

		super.onStop();

	}

	@Override
	protected String getActivityName() {
		return TAG;
	}

	@Override
	protected void onPause() {
		super.onPause();

		AdColony.pause();

		VunglePub.onPause();
	}

	@Override
	protected void onDestroy() {
		// Unregisters the listener added in initAdColony before the activity is torn down.
		AdColony.removeV4VCListener(this);

		super.onDestroy();
	}

	// ============================================================================================
	// Add Free Credits
	// ============================================================================================

	@Override
	public void onAdColonyV4VCReward(AdColonyV4VCReward adColonyReward) {

		// Failed rewards are ignored: no credit, no total update and no message.
		if (adColonyReward.success()) {

			FreeCreditsManager.addCredit(adColonyReward.amount());

			int oldTotalAdColony = LorroLioSecondsApp.prefs.getInt("total_joker_adcolony", 0);
			// The running total adds this reward to the stored one. For example, 10 stored plus a
			// reward of 5 gives 15, which is saved and reported to Capptain.
			int newTotalAdColony = oldTotalAdColony + adColonyReward.amount();

			LorroLioSecondsApp.editor.putInt("total_joker_adcolony", newTotalAdColony).commit();

			// Custom crouton style
			final Style croutonStyle = new Style.Builder().setConfiguration(new Configuration.Builder().setDuration(3000).build()).setBackgroundColorValue(0xFF99CC00).build();

			Crouton.makeText(this, getString(R.string.confirmation_reward, adColonyReward.amount()), croutonStyle).show();

			sendIntegerAppInfoCapptain("incentive_jokers_adcolony", newTotalAdColony);
			CapptainAgent.getInstance(this).sendEvent("Earned free jokers (AdColony)", null);
		}

	}

	@Override
	public void onAdColonyAdAttemptFinished(AdColonyAd adColonyAd) {
		// Music stopped in onAdColonyAdStarted restarts here once the ad attempt ends.
		startMusic();
	}

	@Override
	public void onAdColonyAdStarted(AdColonyAd adColonyAd) {
		stopMusic();
	}

}
