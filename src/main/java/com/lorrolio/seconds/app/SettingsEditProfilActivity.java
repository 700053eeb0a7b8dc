/*
 * Lets a signed-in user edit their username, email, password and avatar, pick or buy avatars from
 * four randomly drawn tiles, share their username and log out. onCreate restores the local user
 * and closes the screen if there is none; loadUI binds and styles the views, and onResume draws
 * the tiles and the tablet credit counter again. avartIdSelected holds the pending avatar choice.
 * Tile clicks, the avatar picker result and purchases all change it, but it reaches the server
 * only through saveOnClick. Network calls use UserHandler subclasses that dismiss the progress
 * dialog shown before the request and finish the screen on success.
 */
package com.lorrolio.seconds.app;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.facebook.Session;
import com.lorrolio.seconds.app.dialogs.CustomAlertDialog;
import com.lorrolio.seconds.app.dialogs.ShareDialogHelper;
import com.lorrolio.seconds.app.freecredit.FreeCreditsManager;
import com.lorrolio.seconds.app.helpers.ParserHelper;
import com.lorrolio.seconds.app.manager.SoundManager;
import com.lorrolio.seconds.app.model.Avatar;
import com.lorrolio.seconds.app.model.User;
import com.lorrolio.seconds.app.model.UserLocal;
import com.lorrolio.seconds.app.utils.Utils;
import com.lorrolio.seconds.app.webservice.UserHandler;
import com.lorrolio.seconds.app.webservice.UserRequest;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.Random;

import org.json.JSONException;
import org.json.JSONObject;

public class SettingsEditProfilActivity extends ParentActivity {

	/**
	 * Label returned by getActivityName.
	 */
	private static final String	TAG					= "Settings Edit Profil";

	private UserLocal			userLocal;

	private ArrayList<Avatar>	listAvatars;

	/**
	 * The four avatars on the tiles now shown. selectAvatarsInFeature sets them and the tile click
	 * handlers read them.
	 */
	private Avatar				avatarPaid1, avatarPaid2, avatarFree1, avatarFree2;

	/**
	 * Avatar id chosen on screen, starting from the stored one. haveMakeChanges compares it with
	 * the stored avatar and saveOnClick sends it.
	 */
	private int					avartIdSelected;

	/**
	 * Found only on the tablet layout, so on phones it stays null and updateNbChronos does
	 * nothing.
	 */
	private Button				storeChronosButton;

	private EditText			pseudoEditText, mailEditText, newPwdEditText,
			confirmPwdEditText;

	private ImageView			avatarImageView, avatarSidebarImageView,
			avatarPaid1ImageView, avatarPaid2ImageView, avatarFree1ImageView,
			avatarFree2ImageView;

	private TextView			price1TextView, price2TextView,
			pseudoSidebarTextView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// Clearing the window background means only the layout's own background is drawn.
		getWindow().setBackgroundDrawable(null);

		setContentView(R.layout.activity_settings_edit_profil);

		userLocal = UserLocal.restore(this);

		// With no restored user there is nothing to edit, so the screen closes and none of the
		// fields below are set.
		if (userLocal != null) {

			avartIdSelected = userLocal.getAvatar();

			// Must be filled before onResume calls updateFeatureAvatar, which draws the tiles from
			// this list.
			listAvatars = ParserHelper.parseAvatarFile(this);

			loadUI();

			this.initAds();

		} else {
			finish();
		}

	}

	private void loadUI() {

		final TextView titleTextView = (TextView) findViewById(R.id.titleTextView);

		avatarImageView = (ImageView) findViewById(R.id.avatarImageView);

		final TextView pseudoTextView = (TextView) findViewById(R.id.pseudoTextView);

		final TextView editInfosTextView = (TextView) findViewById(R.id.editInfosTextView);

		final TextView chooseAvatarTextView = (TextView) findViewById(R.id.chooseAvatarTextView);

		final TextView pseudoTitleTextView = (TextView) findViewById(R.id.pseudoTitleTextView);

		pseudoEditText = (EditText) findViewById(R.id.pseudoEditText);

		final TextView mailTitleTextView = (TextView) findViewById(R.id.mailTitleTextView);

		mailEditText = (EditText) findViewById(R.id.mailEditText);

		final TextView newPwdTitleTextView = (TextView) findViewById(R.id.newPwdTitleTextView);

		newPwdEditText = (EditText) findViewById(R.id.newPwdEditText);

		final TextView confirmPwdTitleTextView = (TextView) findViewById(R.id.confirmPwdTitleTextView);

		confirmPwdEditText = (EditText) findViewById(R.id.confirmPwdEditText);

		final TextView sharePseudoTextView = (TextView) findViewById(R.id.sharePseudoTextView);

		final Button saveButton = (Button) findViewById(R.id.saveButton);

		avatarPaid1ImageView = (ImageView) findViewById(R.id.avatarPaid1ImageView);

		avatarPaid2ImageView = (ImageView) findViewById(R.id.avatarPaid2ImageView);

		avatarFree1ImageView = (ImageView) findViewById(R.id.avatarFree1ImageView);

		avatarFree2ImageView = (ImageView) findViewById(R.id.avatarFree2ImageView);

		price1TextView = (TextView) findViewById(R.id.price1TextView);

		price2TextView = (TextView) findViewById(R.id.price2TextView);

		final TextView free1TextView = (TextView) findViewById(R.id.free1TextView);

		final TextView free2TextView = (TextView) findViewById(R.id.free2TextView);

		// Set Typefaces
		titleTextView.setTypeface(bryantBold);
		pseudoTextView.setTypeface(bryantBold);
		editInfosTextView.setTypeface(bryantBold);
		chooseAvatarTextView.setTypeface(bryantMedium);
		pseudoTitleTextView.setTypeface(bryantMedium);
		pseudoEditText.setTypeface(bryantBold);
		mailTitleTextView.setTypeface(bryantMedium);
		mailEditText.setTypeface(bryantBold);
		newPwdTitleTextView.setTypeface(bryantMedium);
		newPwdEditText.setTypeface(bryantBold);
		confirmPwdTitleTextView.setTypeface(bryantMedium);
		confirmPwdEditText.setTypeface(bryantBold);
		sharePseudoTextView.setTypeface(bryantBold);
		price1TextView.setTypeface(bryantBold);
		price2TextView.setTypeface(bryantBold);
		free1TextView.setTypeface(bryantBold);
		free2TextView.setTypeface(bryantBold);
		saveButton.setTypeface(bryantBold);

		// set texts
		pseudoTextView.setText(userLocal.getUsername());
		pseudoEditText.setText(userLocal.getUsername());
		mailEditText.setText(userLocal.getEmail());

		// Upper-cases only the first character of the resource string, so a value such as "free"
		// shows as "Free".
		String freeStr = getString(R.string.free);
		char first = Character.toUpperCase(freeStr.charAt(0));
		freeStr = first + freeStr.substring(1);
		free1TextView.setText(freeStr);
		free2TextView.setText(freeStr);

		// if tablet

		if (isTablet()) {

			// These views exist only in the tablet layout and may still be null, so each typeface
			// and text call below is guarded.
			pseudoSidebarTextView = (TextView) findViewById(R.id.pseudoSidebarTextView);
			storeChronosButton = (Button) findViewById(R.id.storeChronosButton);
			final Button storeChronosFreeButton = (Button) findViewById(R.id.storeChronosFreeButton);
			avatarSidebarImageView = (ImageView) findViewById(R.id.avatarSidebarImageView);

			final Button seeMoreButton = (Button) findViewById(R.id.seeMoreButton);

			// Set Typefaces
			if (pseudoSidebarTextView != null) {
				pseudoSidebarTextView.setTypeface(bryantBold);
				pseudoSidebarTextView.setText(userLocal.getUsername());
			}
			if (storeChronosButton != null) {
				storeChronosButton.setTypeface(bryantBold);
			}
			if (storeChronosFreeButton != null) {
				storeChronosFreeButton.setTypeface(bryantBold);
			}
			if (seeMoreButton != null) {
				seeMoreButton.setTypeface(bryantBold);
			}

			// Hidden on tablets only; this lookup is not null-checked.
			ImageButton smsImageButton = (ImageButton) findViewById(R.id.smsImageButton);
			smsImageButton.setVisibility(View.GONE);

		}
		// Shows the stored avatar at once; the four tiles are drawn later, in onResume.
		updateAvatarUser();
	}

	/**
	 * Redraws the four tiles from a fresh random draw and sets the price labels. While the gold
	 * pack flag is unset, the two paid tiles show each avatar's price. Once it is set, they show
	 * the capitalised "free" text on a blue background with their drawables removed.
	 */
	private void updateFeatureAvatar() {

		selectAvatarsInFeature();

		avatarPaid1ImageView
				.setImageResource(User.getAvatarDrawableRessourceId(this,
						avatarPaid1.getId()));
		avatarPaid2ImageView
				.setImageResource(User.getAvatarDrawableRessourceId(this,
						avatarPaid2.getId()));
		avatarFree1ImageView
				.setImageResource(User.getAvatarDrawableRessourceId(this,
						avatarFree1.getId()));
		avatarFree2ImageView
				.setImageResource(User.getAvatarDrawableRessourceId(this,
						avatarFree2.getId()));

		if (!LorroLioSecondsApp.prefs
				.getBoolean("pack_gold_bought", false)) {
			price1TextView.setText(String.valueOf(avatarPaid1.getPrice()));
			price2TextView.setText(String.valueOf(avatarPaid2.getPrice()));
		} else {
			String freeStr = getString(R.string.free);
			char first = Character.toUpperCase(freeStr.charAt(0));
			freeStr = first + freeStr.substring(1);
			price1TextView.setText(freeStr);
			price2TextView.setText(freeStr);
			price1TextView.setBackgroundResource(R.drawable.bg_prix_avatar_bleu);
			price2TextView.setBackgroundResource(R.drawable.bg_prix_avatar_bleu);
			price1TextView.setCompoundDrawables(null, null, null, null);
			price2TextView.setCompoundDrawables(null, null, null, null);
			// getDimension returns pixels as a float; the cast truncates it to whole pixels for
			// setPadding.
			price1TextView.setPadding(
					(int) getResources().getDimension(R.dimen.padding_small),
					(int) getResources().getDimension(R.dimen.margin_extra_small),
					(int) getResources().getDimension(R.dimen.padding_small),
					(int) getResources().getDimension(R.dimen.margin_very_small));
			price2TextView.setPadding(
					(int) getResources().getDimension(R.dimen.padding_small),
					(int) getResources().getDimension(R.dimen.margin_extra_small),
					(int) getResources().getDimension(R.dimen.padding_small),
					(int) getResources().getDimension(R.dimen.margin_very_small));

		}

	}

	/**
	 * Shows avartIdSelected in the main image and, on tablets, in the sidebar image as well.
	 */
	private void updateAvatarUser() {
		avatarImageView.setImageResource(User
				.getAvatarDrawableRessourceId(this, avartIdSelected));
		if (avatarSidebarImageView != null) {
			avatarSidebarImageView.setImageResource(User
					.getAvatarDrawableRessourceId(this, avartIdSelected));
		}
	}

	private void updateNbChronos() {
		if (storeChronosButton != null) {
			// Shows 20 while the preference has never been written.
			int nbChronos = LorroLioSecondsApp.prefs.getInt(
					"nb_joker_available",
					20);
			storeChronosButton.setText(String.valueOf(nbChronos));
		}
	}

	/**
	 * Checks the fields in a fixed order and shows only the first error found. For example, an
	 * empty username reports error_pseudo_edit even when the passwords also differ. Returns true
	 * only when every check passes.
	 */
	private boolean checkInput() {

		boolean ret = false;
		final String pseudo = pseudoEditText.getText().toString().trim();
		final String mail = mailEditText.getText().toString().trim();
		final String mdp = newPwdEditText.getText().toString().trim();
		final String confirmMdp = confirmPwdEditText.getText().toString()
				.trim();

		if (pseudo.length() == 0) {
			showErrorCrouton(getString(R.string.error_pseudo_edit));
		} else if (!Utils.checkPseudoEdit(pseudo)) {
			showErrorCrouton(getString(R.string.error_pseudo));
		} else if (mdp.length() > 0 && !Utils.checkPwd(mdp)) {
			showErrorCrouton(getString(R.string.error_pwd));
		} else if (!mdp.equals(confirmMdp)) {
			showErrorCrouton(getString(R.string.error_diff_pwd));
		} else if (mail.length() > 0 && mail.length() > 0
				&& !Utils.checkEmailFormat(mail)) {
			showErrorCrouton(getString(R.string.error_email));
		} else {
			ret = true;
		}
		return ret;
	}

	private boolean haveMakeChanges() {

		final String pseudo = pseudoEditText.getText().toString().trim();
		final String mail = mailEditText.getText().toString().trim();
		final String mdp = newPwdEditText.getText().toString().trim();

		if (avartIdSelected != userLocal.getAvatar()
				|| !pseudo.equals(userLocal.getUsername())
				|| (userLocal.getEmail() == null && mail.length() > 0)
				|| (userLocal.getEmail() != null && !userLocal.getEmail()
						.equals(mail)) || mdp.length() > 0) {
			return true;
		} else {
			return false;
		}
	}

	/**
	 * Splits every avatar except the selected one into two lists. An avatar goes in the paid list
	 * only when it is neither available nor free; everything else goes in the free list. It then
	 * draws the four tile avatars at random.
	 */
	private void selectAvatarsInFeature() {

		ArrayList<Avatar> listFreeAvatar = new ArrayList<Avatar>();
		ArrayList<Avatar> listPaidAvatar = new ArrayList<Avatar>();

		for (Avatar avatar : listAvatars) {
			if (avatar.getId() != avartIdSelected) {
				if (!avatar.isAvailable() && !avatar.isFree()) {
					listPaidAvatar.add(avatar);
				} else {
					listFreeAvatar.add(avatar);
				}
			}
		}

		Random rand = new Random();
		if (listPaidAvatar != null && listPaidAvatar.size() > 0) {

			// The second pick is drawn again until it differs from the first, unless the list
			// holds a single avatar, which then fills both paid tiles. The free picks below need
			// at least two avatars.
			final int randomPaid1 = rand.nextInt(listPaidAvatar.size());
			int randomPaid2 = rand.nextInt(listPaidAvatar.size());

			if (randomPaid2 == randomPaid1 && listPaidAvatar.size() > 1) {
				while (randomPaid2 == randomPaid1) {
					randomPaid2 = rand.nextInt(listPaidAvatar.size());
				}
			}

			final int randomFree1 = rand.nextInt(listFreeAvatar.size());
			int randomFree2 = rand.nextInt(listFreeAvatar.size());

			if (randomFree2 == randomFree1) {
				while (randomFree2 == randomFree1) {
					randomFree2 = rand.nextInt(listFreeAvatar.size());
				}
			}

			avatarPaid1 = listPaidAvatar.get(randomPaid1);
			avatarPaid2 = listPaidAvatar.get(randomPaid2);
			avatarFree1 = listFreeAvatar.get(randomFree1);
			avatarFree2 = listFreeAvatar.get(randomFree2);

		} else {

			// No paid avatars are left, so all four tiles come from the free list. Each index is
			// drawn again until it differs from the earlier ones, which needs at least four
			// entries in the list.
			final int randomFree1 = rand.nextInt(listFreeAvatar.size());
			int randomFree2 = rand.nextInt(listFreeAvatar.size());

			if (randomFree2 == randomFree1) {
				while (randomFree2 == randomFree1) {
					randomFree2 = rand.nextInt(listFreeAvatar.size());
				}
			}

			int randomFree3 = rand.nextInt(listFreeAvatar.size());

			if (randomFree3 == randomFree1 || randomFree3 == randomFree2) {
				while (randomFree3 == randomFree1 || randomFree3 == randomFree2) {
					randomFree3 = rand.nextInt(listFreeAvatar.size());
				}
			}

			int randomFree4 = rand.nextInt(listFreeAvatar.size());

			if (randomFree4 == randomFree1 || randomFree4 == randomFree2
					|| randomFree4 == randomFree3) {
				while (randomFree4 == randomFree1 || randomFree4 == randomFree2
						|| randomFree4 == randomFree3) {
					randomFree4 = rand.nextInt(listFreeAvatar.size());
				}
			}

			avatarPaid1 = listFreeAvatar.get(randomFree1);
			avatarPaid2 = listFreeAvatar.get(randomFree2);
			avatarFree1 = listFreeAvatar.get(randomFree3);
			avatarFree2 = listFreeAvatar.get(randomFree4);

		}

	}

	/**
	 * When the credit balance covers the price, asks for confirmation before buying. Otherwise it
	 * offers a way to the credit store instead.
	 */
	private void buyAvatar(final Avatar avatar) {

		// Only the credit check runs here; the balance is not touched until the user confirms.
		if (FreeCreditsManager.haveEnoughCredit(avatar.getPrice())) {

			FragmentManager fm = getSupportFragmentManager();
			final CustomAlertDialog customAlertDialog = new CustomAlertDialog();
			customAlertDialog.setTitle(getString(R.string.title_popup_achat_avatar));
			customAlertDialog.setMsg(getString(R.string.msg_popup_achat_avatar,
					avatar.getPrice()));
			customAlertDialog
					.setPositiveButton(getString(R.string.bt_positive_popup_achat_avatar));
			customAlertDialog
					.setNegativeButton(getString(R.string.bt_negative_popup_achat_avatar));
			customAlertDialog.setPositiveButtonListener(new View.OnClickListener() {
				@Override
				public void onClick(View arg0) {
					customAlertDialog.dismiss();

					// Credit is taken and ownership recorded locally before the server update is
					// sent. The new avatar is selected at once and the tiles are drawn again.
					FreeCreditsManager.removeCredit(avatar.getPrice());

					User.addAvatar(avatar.getId());

					userLocal.updatePacks(
							SettingsEditProfilActivity.this,
							new UserHandler(SettingsEditProfilActivity.this));

					avartIdSelected = avatar.getId();
					updateAvatarUser();
					updateFeatureAvatar();

					// Refreshes the tablet counter after the purchase changed the stored values.
					updateNbChronos();

				}
			});
			customAlertDialog.setNegativeButtonListener(new View.OnClickListener() {
				@Override
				public void onClick(View arg0) {
					customAlertDialog.dismiss();
				}
			});

			// If the dialog cannot be shown in the current activity state, the exception is only
			// printed and nothing is bought.
			try {
				customAlertDialog
						.show(fm, "fragment_dialog_confirmation_buy");
			} catch (IllegalStateException e) {
				e.printStackTrace();
			}

		} else {

			// Not enough credit: the positive button opens StoreCreditActivity, and the avatar
			// stays locked.
			FragmentManager fm = getSupportFragmentManager();
			final CustomAlertDialog customAlertDialog = new CustomAlertDialog();
			customAlertDialog.setTitle(getString(R.string.title_not_enought_credit));
			customAlertDialog.setMsg(getString(R.string.not_enought_credit));
			customAlertDialog
					.setPositiveButton(getString(R.string.buy_credit));
			customAlertDialog.setNegativeButton(getString(R.string.close));
			customAlertDialog.setPositiveButtonListener(new View.OnClickListener() {
				@Override
				public void onClick(View arg0) {
					customAlertDialog.dismiss();

					Intent storeCreditActivity = new Intent(
							SettingsEditProfilActivity.this,
							StoreCreditActivity.class);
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

	// ------------------------------------------- INTERNET
	// -------------------------------------------

	private void deconnectRequest() {
		// On success, the local user is cleared before finishing. Afterwards userLocal is null for
		// the rest of this activity's life.
		UserHandler handler = new UserHandler(this) {

			@Override
			public void taskSuccessful(int type, JSONObject json)
					throws JSONException {
				super.taskSuccessful(type, json);
				dismissProgressDialog();

				userLocal.disconnect(SettingsEditProfilActivity.this);
				userLocal = null;

				// Also drops any open Facebook session and blanks the stored Facebook user id, so
				// the next login starts without it.
				final Session session = Session.getActiveSession();
				if (session != null) {
					session.closeAndClearTokenInformation();
				}

				LorroLioSecondsApp.editor
						.putString("facebook_user_id", "").commit();

				finish();

			}

			@Override
			public void taskFailed() {
				super.taskFailed();
				dismissProgressDialog();

			}

			@Override
			public void taskFailed(int type, JSONObject json) {
				super.taskFailed(type, json);
				dismissProgressDialog();
			}

		};

		// The dialog must be shown before the request, because every handler callback dismisses
		// it.
		showProgressDialog(true);
		UserRequest.logoutUser(this, handler);
	}

	// ------------------------------------------- CALLBACK
	// -------------------------------------------

	public void deconnectionOnClick(View v) {
		// Logout needs confirmation; only the positive button starts deconnectRequest.
		SoundManager.playClicSound();
		FragmentManager fm = getSupportFragmentManager();

		final CustomAlertDialog customAlertDialog = new CustomAlertDialog();
		customAlertDialog.setTitle(getString(R.string.logout));
		customAlertDialog.setMsg(getString(R.string.msg_logout));
		customAlertDialog.setPositiveButton(getString(R.string.logout_confirm));
		customAlertDialog.setNegativeButton(getString(R.string.logout_cancel));
		customAlertDialog.setPositiveButtonListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				customAlertDialog.dismiss();
				deconnectRequest();
			}
		});
		customAlertDialog.setNegativeButtonListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				customAlertDialog.dismiss();
			}
		});
		try {
			customAlertDialog.show(fm, "fragment_dialog_logout");
		} catch (IllegalStateException e) {
			e.printStackTrace();
		}

	}

	/**
	 * Also called with a null view from the back-key dialog, which works because the view is never
	 * used. When checkInput fails, an error is shown and nothing is sent.
	 */
	public void saveOnClick(View v) {
		SoundManager.playClicSound();
		if (checkInput()) {
			final String pseudo = pseudoEditText.getText().toString().trim();
			final String mail = mailEditText.getText().toString().trim();
			final String mdp = newPwdEditText.getText().toString().trim();

			UserHandler handler = new UserHandler(this) {

				@Override
				public void taskSuccessful(int type, JSONObject json)
						throws JSONException {
					super.taskSuccessful(type, json);
					dismissProgressDialog();

					finish();

				}

				@Override
				public void taskFailed() {
					super.taskFailed();
					dismissProgressDialog();

				}

				@Override
				public void taskFailed(int type, JSONObject json) {
					super.taskFailed(type, json);
					dismissProgressDialog();
				}

			};

			showProgressDialog(true);
			// The password is passed even when empty. Success closes the screen; on failure it
			// stays open with the user's edits.
			userLocal.update(this, handler, pseudo, mdp, mail, null, null,
					null, 0, avartIdSelected);

		}
	}

	public void fbOnClick(View v) {

		SoundManager.playClicSound();

		// Builds the Facebook post from string resources with the username filled into the
		// description, then hands it to shareOnFacebook.
		Bundle postParams = getBundleForFacebookShare(
				null,
				getString(R.string.title_share_pseudo_facebook),
				getString(R.string.fb_caption),
				getString(R.string.desc_share_pseudo_facebook,
						userLocal.getUsername()), getString(R.string.fb_link),
				null);

		shareOnFacebook(postParams);
	}

	public void gPlusOnClick(View v) {

		SoundManager.playClicSound();

		shareOnGooglePlus(
				getString(R.string.msg_share_pseudo_gplus,
						userLocal.getUsername()),getString(R.string.fb_link));
	}

	public void twitterOnClick(View v) {

		// The Twitter achievement flag is stored only when launching the browser does not throw.
		try {

			SoundManager.playClicSound();

			ShareDialogHelper.launchTwitterBrowser(this,
					getString(R.string.msg_share_pseudo_twitter,
							userLocal.getUsername()));

			LorroLioSecondsApp.editor.putBoolean(
					"achievement_twitter", true).commit();

		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
	}

	public void smsOnClick(View v) {

		SoundManager.playClicSound();
		// The SMS achievement flag is written before the share starts, whatever the share then
		// does.
		LorroLioSecondsApp.editor.putBoolean("achievement_sms",
				true).commit();
		shareBySMS(getString(R.string.msg_share_pseudo_sms,
				userLocal.getUsername()));
	}

	public void mailOnClick(View v) {

		SoundManager.playClicSound();

		ShareDialogHelper.openMailApp(this,
				getString(R.string.subject_share_pseudo_mail),
				getString(R.string.msg_share_pseudo_mail,
						userLocal.getUsername()), null);

		// The mail achievement flag is written after openMailApp returns.
		LorroLioSecondsApp.editor.putBoolean("achievement_mail",
				true).commit();
	}

	public void moreAvatarOnClick(View v) {
		SoundManager.playClicSound();
		Intent settingsAvatarsIntent = new Intent(this,
				SettingsAvatarsActivity.class);
		// Request code 1 is the one onActivityResult checks to take the picker's choice.
		settingsAvatarsIntent.putExtra("avartIdSelected", avartIdSelected);
		startActivityForResult(settingsAvatarsIntent, 1);
	}

	/**
	 * Available or free avatars are selected at once, and the server update waits for save. Any
	 * other avatar goes through the buy flow.
	 */
	private void selectOrBuyAvatar(Avatar avatar) {
		if (avatar.isAvailable() || avatar.isFree()) {
			avartIdSelected = avatar.getId();
			updateAvatarUser();
		} else {
			buyAvatar(avatar);
		}
	}

	public void avatarPaid1OnClick(View v) {

		SoundManager.playClicSound();

		// Paid tiles can hold free avatars when no paid ones remain, so they go through
		// selectOrBuyAvatar rather than selecting directly.
		selectOrBuyAvatar(avatarPaid1);

	}

	public void avatarPaid2OnClick(View v) {

		SoundManager.playClicSound();

		selectOrBuyAvatar(avatarPaid2);

	}

	public void avatarFree1OnClick(View v) {

		SoundManager.playClicSound();

		// Free tiles are always filled from the free list, which holds only available or free
		// avatars, so no purchase check is needed.
		avartIdSelected = avatarFree1.getId();
		updateAvatarUser();

	}

	public void avatarFree2OnClick(View v) {

		SoundManager.playClicSound();

		avartIdSelected = avatarFree2.getId();
		updateAvatarUser();

	}

	public void freeCreditsOnClick(View v) {
		SoundManager.playClicSound();

		// Opens the free-credits wall screen without waiting for a result.
		Intent scimobWallActivity = new Intent(this, ScimobWallActivity.class);
		startActivity(scimobWallActivity);

	}

	public void moreCreditsOnClick(View v) {
		SoundManager.playClicSound();

		// Opens the credit store directly, with no dialog in between.
		Intent storeCreditsActivity = new Intent(this,
				StoreCreditActivity.class);
		startActivity(storeCreditsActivity);
	}

	// ------------------------------------------- OTHER
	// -------------------------------------------

	@Override
	protected void onActivityResult(int requestCode, int responseCode,
			Intent data) {

		// Every result is passed to the Facebook session first, whatever the request code, so
		// share and login results reach it.
		final Session session = Session.getActiveSession();
		if (session != null) {
			session.onActivityResult(this, requestCode, responseCode, data);
		}

		// Only a successful return from the avatar picker changes the selection. It reads the
		// "avatarIdSelected" extra and falls back to id 0 when the extra is absent.
		if (requestCode == 1 && responseCode == Activity.RESULT_OK) {
			avartIdSelected = data.getIntExtra("avatarIdSelected", 0);
			updateAvatarUser();
			updateNbChronos();
		}

	}

	@Override
	protected void onResume() {
		super.onResume();
		// Runs on every return to the screen, for example after the credit store closes, so the
		// tiles are redrawn at random each time.
		updateFeatureAvatar();
		updateNbChronos();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// On detecte si on appuie sur la touche back
		if ((keyCode == KeyEvent.KEYCODE_BACK) && haveMakeChanges()) {

			FragmentManager fm = getSupportFragmentManager();

			final CustomAlertDialog customAlertDialog = new CustomAlertDialog();
			customAlertDialog.setTitle(getString(R.string.title_popup_save));
			customAlertDialog.setMsg(getString(R.string.msg_popup_save));
			customAlertDialog
					.setPositiveButton(getString(R.string.positive_button_popup_save));
			customAlertDialog.setNegativeButton(getString(R.string.cancel));
			customAlertDialog.setPositiveButtonListener(new View.OnClickListener() {
				@Override
				public void onClick(View arg0) {
					customAlertDialog.dismiss();
					// Saving may still fail validation, in which case the error is shown and the
					// screen stays open.
					saveOnClick(null);
				}
			});
			customAlertDialog.setNegativeButtonListener(new View.OnClickListener() {
				@Override
				public void onClick(View arg0) {
					customAlertDialog.dismiss();
					// Cancel discards the edits and closes the screen without sending anything.
					finish();
				}
			});
			try {
				customAlertDialog.show(fm, "fragment_dialog_save");
			} catch (IllegalStateException e) {
				e.printStackTrace();
			}

			// Returning true consumes the back press, so the screen stays open while the dialog is
			// up.
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	// ------------------------------------------- ABSTRACT IMPLEMENTATION
	// -------------------------------------------

	@Override
	protected String getActivityName() {
		// Supplies this screen's label to ParentActivity.
		return TAG;
	}

}
