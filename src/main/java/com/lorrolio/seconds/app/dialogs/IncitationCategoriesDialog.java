/*
 * Shows a list of category packs the user can buy with credits, filled from the hosting
 * ParentActivity, plus a button to decline. The adapter receives this dialog, and buyPackCategorie
 * checks the credit balance and opens a CustomAlertDialog, either to confirm the purchase or to
 * offer buying credits. A confirmed purchase updates the category database, the local user data,
 * the credit balance and the server. It then removes the pack from the list and closes this dialog
 * once the list is empty.
 */
package com.lorrolio.seconds.app.dialogs;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.lorrolio.seconds.app.HomeActivity;
import com.lorrolio.seconds.app.ParentActivity;
import com.lorrolio.seconds.app.R;
import com.lorrolio.seconds.app.StoreCreditActivity;
import com.lorrolio.seconds.app.adapter.PackCategoriesAdapter;
import com.lorrolio.seconds.app.database.CategoryDB;
import com.lorrolio.seconds.app.freecredit.FreeCreditsManager;
import com.lorrolio.seconds.app.manager.SoundManager;
import com.lorrolio.seconds.app.model.PackCategories;
import com.lorrolio.seconds.app.model.UserLocal;
import com.lorrolio.seconds.app.webservice.UserHandler;
import com.ubikod.capptain.android.sdk.CapptainAgent;

import java.util.ArrayList;

public class IncitationCategoriesDialog extends DialogFragment implements OnClickListener{

	private ListView categoriesListView;
	/**
	 * Left null when the host is not a ParentActivity; the adapter is created only when this list
	 * holds at least one pack.
	 */
	private ArrayList<PackCategories> listPackCategories;
	private PackCategoriesAdapter packCategorieAdapter;
	
	public IncitationCategoriesDialog() {}

	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

		View view = inflater.inflate(
				R.layout.dialog_incitation_categories, container);

		TextView titleTextView = (TextView) view.findViewById(R.id.titleTextView);
		TextView msgTextView = (TextView) view.findViewById(R.id.msgTextView);
		Button noThanksButton = (Button) view.findViewById(R.id.noThanksButton);
		categoriesListView = (ListView) view.findViewById(R.id.categoriesListView);
		
		if(getActivity() instanceof ParentActivity){
			Typeface tfBold = ((ParentActivity) getActivity()).bryantBold;
			Typeface tfMedium = ((ParentActivity) getActivity()).bryantMedium;

			titleTextView.setTypeface(tfBold);
			msgTextView.setTypeface(tfMedium);
			noThanksButton.setTypeface(tfMedium);

		
			// A null or empty result leaves the list view without an adapter, so only the title,
			// message and no-thanks button show.
			listPackCategories = ((ParentActivity) getActivity()).createListPacks(true);	
		
			//ADAPTER POUR CRÉER LA LIST DES PACKS CATEGORIES	
			if(listPackCategories != null && listPackCategories.size()>0){
				packCategorieAdapter = new PackCategoriesAdapter(getActivity(), R.layout.item_pack_categorie_incitation, listPackCategories, this);
				categoriesListView.setAdapter(packCategorieAdapter);
			}
		}
		
		noThanksButton.setOnClickListener(this);
		
		CapptainAgent.getInstance(getActivity()).sendEvent("Incitation: themes printed", null);
		
		return view;
	}

	//ON CLIQUE SUR LE BOUTON D'ACQUISITION DU PACK DEPUIS L'ADAPTER
	public void buyPackCategorie(final PackCategories packCategories){
		
		// With enough credits a confirmation dialog is built; otherwise the second branch offers
		// the credit store. Nothing is charged until the confirmation's positive button is
		// pressed.
		if(FreeCreditsManager.haveEnoughCredit(packCategories.getPrice())){
			
			final FragmentManager fm = getActivity().getSupportFragmentManager();
			final CustomAlertDialog customAlertDialog = new CustomAlertDialog();
			
			customAlertDialog.setTitle(getString(R.string.title_popup_achat_theme));
			// The message is the formatted purchase text using the pack title and price, then a
			// blank line, the categories label and the pack's category names.
			customAlertDialog.setMsg(getString(R.string.msg_popup_achat_theme, packCategories.getTitle(), packCategories.getPrice())+"\n\n"+getString(R.string.cat_settings)+" "+packCategories.listNameCategoriesToString());
			customAlertDialog.setPositiveButton(getString(R.string.bt_positive_popup_achat_theme));
			customAlertDialog.setNegativeButton(getString(R.string.bt_negative_popup_achat_theme));
			customAlertDialog.setPositiveButtonListener(new OnClickListener() {
				@Override
				public void onClick(View arg0) {
					customAlertDialog.dismiss();
								
					// Each category in the pack is marked bought separately; a pack with three
					// category ids makes three buyCategory calls.
					for (Integer idCat : packCategories.getIdCategories()) 
						CategoryDB.buyCategory(getActivity(), idCat);
					
					Bundle bundle = new Bundle();
					// The pack id goes into the bundle as a string so the analytics event
					// identifies which pack was bought.
					bundle.putString("id", String.valueOf(packCategories.getId()));
					
					CapptainAgent.getInstance(getActivity()).sendEvent("Incitation: themes pushed", bundle);
					
					//MAJ
					UserLocal.addTheme(packCategories.getId());
					packCategories.setAlreadyBought(true);
					// The price is deducted after the database and local theme record are updated.
					// The balance was checked when the confirmation opened, not at this click.
					FreeCreditsManager.removeCredit(packCategories.getPrice());
					
					//MAJ SUR LE SERVEUR
					UserLocal userLocal = UserLocal.restore(getActivity());
					// Server sync only runs when a saved local user can be restored; otherwise the
					// purchase stays local.
					if(userLocal != null)
						userLocal.updatePacks(getActivity(), new UserHandler(getActivity()));
					
					//MAJ DU NOMBRE DE CHRONOS
					if(getActivity() instanceof HomeActivity) ((HomeActivity) getActivity()).updateNbChronos();
					
					//ON REFRESH LA LISTE
					packCategorieAdapter.remove(packCategories);
					// With two packs listed, buying one leaves a count of 1 and the list stays
					// open; buying the second leaves 0 and this dialog closes itself.
					if(packCategorieAdapter.getCount() == 0)
						dismiss();
				}
			});
			customAlertDialog.setNegativeButtonListener(new OnClickListener() {
				@Override
				public void onClick(View arg0) {
					customAlertDialog.dismiss();
				}
			});
			
			// show commits a fragment transaction, which throws IllegalStateException once the
			// activity has saved its state. Here the error is only logged, and no confirmation
			// appears.
			try{
				customAlertDialog.show(fm, "fragment_dialog_confirmation_buy");
			}catch (IllegalStateException e) {
				e.printStackTrace();
			}
		}else{
			final FragmentManager fm = getActivity().getSupportFragmentManager();
			final CustomAlertDialog customAlertDialog = new CustomAlertDialog();
			customAlertDialog.setTitle(getString(R.string.title_not_enought_credit));
			customAlertDialog.setMsg(getString(R.string.not_enought_credit));
			customAlertDialog.setPositiveButton(getString(R.string.buy_credit));
			customAlertDialog.setNegativeButton(getString(R.string.close));
			customAlertDialog.setPositiveButtonListener(new OnClickListener() {
				@Override
				public void onClick(View arg0) {
					customAlertDialog.dismiss();
					
					Intent storeCreditActivity = new Intent(getActivity(), StoreCreditActivity.class);
					// Only the credit popup is dismissed, so this pack list stays open behind the
					// store screen.
					startActivity(storeCreditActivity);
				}
			});
			customAlertDialog.setNegativeButtonListener(new OnClickListener() {
				@Override
				public void onClick(View arg0) {
					customAlertDialog.dismiss();
				}
			});
			
			try{
				customAlertDialog.show(fm, "fragment_not_enought_credit_dialog");
			}catch (IllegalStateException e) {
				e.printStackTrace();
			}
		}
	}
	
	//--------------------------------------------------------------------------+
	// LIFECYCLE |
	//--------------------------------------------------------------------------+

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);	
		setStyle(DialogFragment.STYLE_NO_TITLE, R.style.CustomThemeTutoPopUpResultDialog);
		SoundManager.playSound(SoundManager.POP_UP);
	}		

	@Override
	public void onClick(View v) {
		// Any click delivered to this listener, including the no-thanks button, closes the dialog
		// without buying anything.
		dismiss();
	}



	//--------------------------------------------------------------------------+
	// METHODS |
	//--------------------------------------------------------------------------+

	@Override
	public Dialog onCreateDialog(Bundle savedInstanceState) {

		Dialog dialog = super.onCreateDialog(savedInstanceState);

		// Touching outside cancels this list dialog, and the transparent background leaves the
		// layout's own frame visible.
		dialog.setCanceledOnTouchOutside(true);

		dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

		return dialog;
	}
}
