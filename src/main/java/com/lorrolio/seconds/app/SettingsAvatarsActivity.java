/*
 * Lets the user pick an avatar from two grids and returns the chosen id to the calling activity as
 * an OK result. onCreate parses every avatar, splits them into a free list and a paid list, then
 * builds one AvatarAdapter per grid, each marking the currently selected id. A tap in the free
 * grid returns at once. A tap in the paid grid goes through buyAvatar, which either confirms and
 * charges the price or offers the credit store when credits are short. The count on the store
 * button is read from preferences again on every onResume.
 */
package com.lorrolio.seconds.app;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.lorrolio.seconds.app.adapter.AvatarAdapter;
import com.lorrolio.seconds.app.customview.ExpandableHeightGridView;
import com.lorrolio.seconds.app.dialogs.CustomAlertDialog;
import com.lorrolio.seconds.app.freecredit.FreeCreditsManager;
import com.lorrolio.seconds.app.helpers.ParserHelper;
import com.lorrolio.seconds.app.manager.SoundManager;
import com.lorrolio.seconds.app.model.Avatar;
import com.lorrolio.seconds.app.model.User;
import com.lorrolio.seconds.app.model.UserLocal;
import com.lorrolio.seconds.app.webservice.UserHandler;

import java.util.ArrayList;

public class SettingsAvatarsActivity extends ParentActivity {
	private static final String TAG = "Settings Avatars";
	private ArrayList<Avatar> listAvatars;
	private ArrayList<Avatar> listFreeAvatar;
	private ArrayList<Avatar> listPaidAvatar;
	private ExpandableHeightGridView freeAvatarGridview;
	private ExpandableHeightGridView paidAvatarGridview;
	/**
	 * Id highlighted in both grids and in the tablet sidebar; taken from the launching intent, or
	 * the user's stored avatar when the extra is absent.
	 */
	private int avartIdSelected;
	private Button storeChronosButton;
	private UserLocal userLocal;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		getWindow().setBackgroundDrawable(null);
		setContentView(R.layout.activity_settings_avatars);

		// userLocal must be restored first, because it supplies the default for avartIdSelected
		// two lines below.
		userLocal = UserLocal.restore(SettingsAvatarsActivity.this);
		listAvatars = ParserHelper.parseAvatarFile(this);
		avartIdSelected = getIntent().getIntExtra("avartIdSelected", userLocal.getAvatar());

		// Must run before loadUI, since populateGridView reads both split lists and hides a
		// section whose list is empty.
		createListAvatar();

		loadUI();
		initAds();
	}

	private void createListAvatar() {
		listFreeAvatar = new ArrayList<Avatar>();
		listPaidAvatar = new ArrayList<Avatar>();

		for (Avatar avatar : listAvatars) {
			// An avatar goes in the first list when either isAvailable or isFree returns true;
			// only avatars with both false become purchasable, so an avatar that is available but
			// not free shows in the free grid.
			if (avatar.isAvailable() || avatar.isFree())
				listFreeAvatar.add(avatar);
			else
				listPaidAvatar.add(avatar);
		}
	}

	/**
	 * The credit check happens before any dialog opens, but credits are removed only when the user
	 * presses the positive button.
	 */
	private void buyAvatar(final Avatar avatar) {
		if (FreeCreditsManager.haveEnoughCredit(avatar.getPrice())) {
			FragmentManager fm = getSupportFragmentManager();
			final CustomAlertDialog customAlertDialog = new CustomAlertDialog();
			customAlertDialog.setTitle(getString(R.string.title_popup_achat_avatar));
			customAlertDialog.setMsg(getString(R.string.msg_popup_achat_avatar, avatar.getPrice()));
			customAlertDialog.setPositiveButton(getString(R.string.bt_positive_popup_achat_avatar));
			customAlertDialog.setNegativeButton(getString(R.string.bt_negative_popup_achat_avatar));
			customAlertDialog.setPositiveButtonListener(new View.OnClickListener() {
				@Override
				public void onClick(View arg0) {
					customAlertDialog.dismiss();

					// Steps run in this order: deduct the price, add the avatar id to the user,
					// push the packs through UserHandler, then set the have_paid_avatar flag, and
					// finally return the id exactly as a free pick does.
					FreeCreditsManager.removeCredit(avatar.getPrice());

					User.addAvatar(avatar.getId());
					userLocal.updatePacks(SettingsAvatarsActivity.this, new UserHandler(SettingsAvatarsActivity.this));
					LorroLioSecondsApp.editor.putBoolean("have_paid_avatar", true);
					LorroLioSecondsApp.editor.commit();

					Intent returnIntent = new Intent();
					returnIntent.putExtra("avatarIdSelected", avatar.getId());
					setResult(RESULT_OK, returnIntent);
					finish();
				}
			});
			customAlertDialog.setNegativeButtonListener(new View.OnClickListener() {
				@Override
				public void onClick(View arg0) {
					customAlertDialog.dismiss();
				}
			});
			// DialogFragment.show throws IllegalStateException after the activity has saved its
			// state; catching it skips the dialog instead of crashing.
			try {
				customAlertDialog.show(fm, "fragment_dialog_confirmation_buy");
			} catch (IllegalStateException e) {
				e.printStackTrace();
			}
		} else {
			FragmentManager fm = getSupportFragmentManager();
			final CustomAlertDialog customAlertDialog = new CustomAlertDialog();
			customAlertDialog.setTitle(getString(R.string.title_not_enought_credit));
			customAlertDialog.setMsg(getString(R.string.not_enought_credit));
			customAlertDialog.setPositiveButton(getString(R.string.buy_credit));
			customAlertDialog.setNegativeButton(getString(R.string.close));
			customAlertDialog.setPositiveButtonListener(new View.OnClickListener() {
				@Override
				public void onClick(View arg0) {
					customAlertDialog.dismiss();
					// This activity stays on the back stack, so returning from the store triggers
					// onResume, which rewrites the count button.
					Intent storeCreditActivity = new Intent(SettingsAvatarsActivity.this, StoreCreditActivity.class);
					startActivity(storeCreditActivity);
				}
			});
			customAlertDialog.setNegativeButtonListener(new View.OnClickListener() {
				@Override
				public void onClick(View arg0) {
					customAlertDialog.dismiss();
				}
			});
			try {
				customAlertDialog.show(fm, "fragment_not_enought_credit_dialog");
			} catch (IllegalStateException e) {
				e.printStackTrace();
			}
		}
	}

	private void updateNbChronos() {
		// Falls back to 20 when the preference has never been written.
		int nbChronos = LorroLioSecondsApp.prefs.getInt("nb_joker_available", 20);
		storeChronosButton.setText(String.valueOf(nbChronos));
	}

	private void loadUI() {
		TextView titleTextView = (TextView) findViewById(R.id.titleTextView);
		TextView freeAvatarTextView = (TextView) findViewById(R.id.freeAvatarTextView);
		TextView paidAvatarTextView = (TextView) findViewById(R.id.paidAvatarTextView);
		freeAvatarGridview = (ExpandableHeightGridView) findViewById(R.id.freeAvatarGridview);
		paidAvatarGridview = (ExpandableHeightGridView) findViewById(R.id.paidAvatarGridview);
		// Kept in a field because updateNbChronos writes to it from onResume, which runs after
		// onCreate has assigned it.
		storeChronosButton = (Button) findViewById(R.id.storeChronosButton);
		Button storeChronosFreeButton = (Button) findViewById(R.id.storeChronosFreeButton);
		
		titleTextView.setTypeface(bryantBold);
		freeAvatarTextView.setTypeface(bryantBold);
		paidAvatarTextView.setTypeface(bryantBold);
		storeChronosButton.setTypeface(bryantMedium);
		storeChronosFreeButton.setTypeface(bryantBold);

		populateGridView();

		// The sidebar views exist only in some layouts, hence the null checks even on tablets.
		if (isTablet()) {
			TextView pseudoSidebarTextView = (TextView) findViewById(R.id.pseudoSidebarTextView);
			ImageView avatarSidebarImageView = (ImageView) findViewById(R.id.avatarSidebarImageView);
			if (pseudoSidebarTextView != null) {
				pseudoSidebarTextView.setTypeface(bryantBold);
				pseudoSidebarTextView.setText(userLocal.getUsername());
			}
			if (avatarSidebarImageView != null)
				avatarSidebarImageView.setImageResource(User.getAvatarDrawableRessourceId(SettingsAvatarsActivity.this,
						avartIdSelected));
		}
	}

	private void populateGridView() {
		// An empty list hides the whole section (header, title, grid and footer) rather than
		// showing an empty grid.
		if (listFreeAvatar == null || listFreeAvatar.size() == 0) {
			dismissFreeAvatar();
		} else {
			AvatarAdapter avatarAdapterFree = new AvatarAdapter(SettingsAvatarsActivity.this, R.layout.item_avatar,
					listFreeAvatar, avartIdSelected);
			freeAvatarGridview.setAdapter(avatarAdapterFree);
			freeAvatarGridview.setExpanded(true);
			freeAvatarGridview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
				@Override
				public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
					Intent returnIntent = new Intent();
					// position indexes listFreeAvatar directly, which works because the adapter
					// was built on that same list.
					returnIntent.putExtra("avatarIdSelected", listFreeAvatar.get(position).getId());
					setResult(RESULT_OK, returnIntent);
					finish();
				}
			});
		}

		if (listPaidAvatar == null || listPaidAvatar.size() == 0) {
			dismissPaidAvatar();
		} else {
			AvatarAdapter avatarAdapterPaid = new AvatarAdapter(SettingsAvatarsActivity.this, R.layout.item_avatar,
					listPaidAvatar, avartIdSelected);
			paidAvatarGridview.setAdapter(avatarAdapterPaid);
			paidAvatarGridview.setExpanded(true);
			paidAvatarGridview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
				@Override
				public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
					buyAvatar(listPaidAvatar.get(position));
				}
			});
		}
	}

	/**
	 * Relies on paidAvatarGridview already being assigned by loadUI; the other three views are
	 * looked up here.
	 */
	private void dismissPaidAvatar() {
		View hearderPaidAvatarView = findViewById(R.id.hearderPaidAvatarView);
		TextView paidAvatarTextView = (TextView) findViewById(R.id.paidAvatarTextView);
		View footerPaidAvatarView = findViewById(R.id.footerPaidAvatarView);

		hearderPaidAvatarView.setVisibility(View.GONE);
		paidAvatarTextView.setVisibility(View.GONE);
		paidAvatarGridview.setVisibility(View.GONE);
		footerPaidAvatarView.setVisibility(View.GONE);
	}

	private void dismissFreeAvatar() {
		View hearderFreeAvatarView = findViewById(R.id.hearderFreeAvatarView);
		TextView freeAvatarTextView = (TextView) findViewById(R.id.freeAvatarTextView);
		View footerFreeAvatarView = findViewById(R.id.footerFreeAvatarView);

		hearderFreeAvatarView.setVisibility(View.GONE);
		freeAvatarTextView.setVisibility(View.GONE);
		freeAvatarGridview.setVisibility(View.GONE);
		footerFreeAvatarView.setVisibility(View.GONE);
	}

	/**
	 * Plays the click sound, then opens ScimobWallActivity on top of this screen.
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

	@Override
	protected void onResume() {
		super.onResume();

		updateNbChronos();
	}

	@Override
	protected String getActivityName() {
		return TAG;
	}
}
