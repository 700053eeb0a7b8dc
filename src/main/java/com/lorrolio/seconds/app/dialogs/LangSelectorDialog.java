/*
 * Shows a dialog where the user picks a content language and a country, then stores the pair as
 * the "database_local" and "database_region" preferences. onCreate sets the style, onCreateDialog
 * decides whether a tap outside cancels, and onCreateView builds the two spinners and calls
 * addItemLangSpinner. That method sets the first language selection, and the language listener
 * then refills the country spinner and preselects a country once, guarded by preSelectionOnCreate.
 * When the host is SplashscreenActivity, the first choices come from the device Locale; otherwise
 * they come from the stored preferences. On validate, a changed pair is committed and reported,
 * the UI locale is applied, and the host's startThreadDb is called.
 */
package com.lorrolio.seconds.app.dialogs;

import android.app.Dialog;
import android.content.res.Configuration;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.Spinner;
import android.widget.TextView;

import com.lorrolio.seconds.app.HomeActivity;
import com.lorrolio.seconds.app.LorroLioSecondsApp;
import com.lorrolio.seconds.app.ParentActivity;
import com.lorrolio.seconds.app.R;
import com.lorrolio.seconds.app.SettingsActivity;
import com.lorrolio.seconds.app.SplashscreenActivity;
import com.lorrolio.seconds.app.manager.SoundManager;

import java.util.Locale;

/**
 * The dialog also acts as its own click listener; only validateBtn is wired to it, so onClick
 * handles just that button.
 */
public class LangSelectorDialog extends DialogFragment implements View.OnClickListener{

	private Spinner langSpinner;
	private Spinner countrySpinner;
	
	private Button validateBtn;
	
	/**
	 * This is false until the first language callback has preselected a country, then true for the
	 * life of this instance. Later language changes still swap the country list, but they leave
	 * its selection to the new adapter instead of recomputing it from the locale or preferences.
	 */
	private boolean preSelectionOnCreate;



	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// setStyle has to run here, before onCreateDialog builds the Dialog, or the no-title style
		// and custom theme would not be applied.
		setStyle(STYLE_NO_TITLE, R.style.CustomThemeTutoPopUpResultDialog);
	}



	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {

		View view = inflater.inflate(R.layout.dialog_selector_database, container);

		langSpinner = (Spinner) view.findViewById(R.id.langSpinner);
		countrySpinner = (Spinner) view.findViewById(R.id.countrySpinner);
		
		TextView		titleTextView = (TextView) 		view.findViewById(R.id.titleTextView);
		TextView		chooseLangTextView = (TextView) 		view.findViewById(R.id.chooseLangTextView);
		TextView		chooseCountryTextView = (TextView) 		view.findViewById(R.id.chooseCountryTextView);
		validateBtn = (Button) 					view.findViewById(R.id.validateBtn);

		// The bold typeface is applied only under a ParentActivity host; any other host keeps the
		// fonts from the layout.
		if(getActivity() instanceof ParentActivity){
			ParentActivity activity = (ParentActivity) getActivity();
			titleTextView.setTypeface(activity.bryantBold);
			chooseLangTextView.setTypeface(activity.bryantBold);
			chooseCountryTextView.setTypeface(activity.bryantBold);
			validateBtn.setTypeface(activity.bryantBold);
		}
		
		// This must run after langSpinner and countrySpinner are assigned, because the listener it
		// installs writes to countrySpinner.
		addItemLangSpinner();
		

		validateBtn.setOnClickListener(this);

		return view;
	}


	/**
	 * Method that set the UI of language spinner.
	 */
	private void addItemLangSpinner() {
		
		// The order of entries in lang_arrays is the contract for the whole class: positions 0 to
		// 5 are read as English, French, German, Spanish, Portuguese and Italian here, in the
		// listener and in onClick.
		String[] mLangArray = getActivity().getResources().getStringArray(R.array.lang_arrays);
		
		ArrayAdapter<String> dataAdapter = new ArrayAdapter<String>(getActivity(), R.layout.lang_reg_spinner_item, mLangArray);
		dataAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		langSpinner.setAdapter(dataAdapter);


		// Each time the language changes, this listener replaces the country adapter with that
		// language's list. Each list's last entry is the catch-all that onClick stores as region
		// "OTHER".
		langSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener()
		{
			@Override
			public void onItemSelected(AdapterView<?> parentView, View selectedItemView, int position, long id)
			{
				// The English country list has four entries: 0 US, 1 GB, 2 PH, and 3 as the
				// catch-all. onClick maps position 3 to "OTHER".
				if(position == 0)// English
				{
					String[] mLangArray = getActivity().getResources().getStringArray(R.array.english_country_arrays);
					
					ArrayAdapter<String> dataAdapter = new ArrayAdapter<String>(getActivity(), R.layout.lang_reg_spinner_item, mLangArray);
					dataAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
					countrySpinner.setAdapter(dataAdapter);
					
					if(!preSelectionOnCreate)
					{
						// On the splash screen the device's ISO3 country picks the entry. For
						// example, "GBR" selects position 1, and any code not listed, such as
						// "CAN", selects position 3.
						if(getActivity() instanceof SplashscreenActivity)
						{
							String countryCode = Locale.getDefault().getISO3Country();
							if(countryCode.equals("USA"))
								countrySpinner.setSelection(0);
							else if(countryCode.equals("GBR"))
								countrySpinner.setSelection(1);
							else if(countryCode.equals("PHL"))
								countrySpinner.setSelection(2);
							else
								countrySpinner.setSelection(3);
						}
						else
						{
							// The stored region is compared case-insensitively. A missing key
							// reads as "", which matches none of the codes and selects position 3.
							if("US".equalsIgnoreCase(LorroLioSecondsApp.prefs.getString("database_region", "")))
								countrySpinner.setSelection(0);
							else if("GB".equalsIgnoreCase(LorroLioSecondsApp.prefs.getString("database_region", "")))
								countrySpinner.setSelection(1);
							else if("PH".equalsIgnoreCase(LorroLioSecondsApp.prefs.getString("database_region", "")))
								countrySpinner.setSelection(2);
							else 
								countrySpinner.setSelection(3);
						}
							
						
						// Setting the flag makes the locale or preference lookup happen only on
						// the first callback, the one caused by the initial language selection
						// below.
						preSelectionOnCreate = true;
					}
					
				}
				else if(position == 1) // French
				{
					String[] mLangArray = getActivity().getResources().getStringArray(R.array.french_country_arrays);
					
					ArrayAdapter<String> dataAdapter = new ArrayAdapter<String>(getActivity(), R.layout.lang_reg_spinner_item, mLangArray);
					dataAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
					countrySpinner.setAdapter(dataAdapter);
					
					if(!preSelectionOnCreate)
					{
						if(getActivity() instanceof SplashscreenActivity)
						{
							String countryCode = Locale.getDefault().getISO3Country();
							// The French list has two entries: 0 is France, and 1 is the catch-all
							// that onClick saves as "OTHER".
							if(countryCode.equals("FRA"))
								countrySpinner.setSelection(0);
							else
								countrySpinner.setSelection(1);
						}
						else
						{
							if("FR".equalsIgnoreCase(LorroLioSecondsApp.prefs.getString("database_region", "")))
								countrySpinner.setSelection(0);
							else 
								countrySpinner.setSelection(1);
						}
						preSelectionOnCreate = true;
					}
				}
				else if(position == 2) // German
				{
					// German follows the same two-entry layout as French: 0 for "DE"/"DEU" and 1
					// for everything else.
					String[] mLangArray = getActivity().getResources().getStringArray(R.array.deutsch_country_arrays);
					
					ArrayAdapter<String> dataAdapter = new ArrayAdapter<String>(getActivity(), R.layout.lang_reg_spinner_item, mLangArray);
					dataAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
					countrySpinner.setAdapter(dataAdapter);
					
					if(!preSelectionOnCreate)
					{
						if(getActivity() instanceof SplashscreenActivity)
						{
							String countryCode = Locale.getDefault().getISO3Country();
							if(countryCode.equals("DEU"))
								countrySpinner.setSelection(0);
							else
								countrySpinner.setSelection(1);
						}
						else
						{
							if("DE".equalsIgnoreCase(LorroLioSecondsApp.prefs.getString("database_region", "")))
								countrySpinner.setSelection(0);
							else 
								countrySpinner.setSelection(1);
						}
						
						preSelectionOnCreate = true;
					}
				
				}
				else if(position == 3) // Spanish
				{
					String[] mLangArray = getActivity().getResources().getStringArray(R.array.espanol_country_arrays);
					
					ArrayAdapter<String> dataAdapter = new ArrayAdapter<String>(getActivity(), R.layout.lang_reg_spinner_item, mLangArray);
					dataAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
					countrySpinner.setAdapter(dataAdapter);
					
					if(!preSelectionOnCreate)
					{
						if(getActivity() instanceof SplashscreenActivity)
						{
							String countryCode = Locale.getDefault().getISO3Country();
							// The Spanish list has three entries: 0 Spain, 1 Mexico and 2 the
							// catch-all. For example, ISO3 "ARG" lands on 2.
							if(countryCode.equals("ESP"))
								countrySpinner.setSelection(0);
							else if(countryCode.equals("MEX"))
								countrySpinner.setSelection(1);
							else
								countrySpinner.setSelection(2);
						}
						else
						{
							if("ES".equalsIgnoreCase(LorroLioSecondsApp.prefs.getString("database_region", "")))
								countrySpinner.setSelection(0);
							else if("MX".equalsIgnoreCase(LorroLioSecondsApp.prefs.getString("database_region", "")))
								countrySpinner.setSelection(1);
							else
							countrySpinner.setSelection(2);
						}
						
						preSelectionOnCreate = true;
					}
					
				}
				else if(position == 4) // Portugais
				{
					// Portuguese uses two entries: 0 matches "BRA" or a stored "BR", and 1 covers
					// every other value.
					String[] mLangArray = getActivity().getResources().getStringArray(R.array.portugais_country_arrays);
					
					ArrayAdapter<String> dataAdapter = new ArrayAdapter<String>(getActivity(), R.layout.lang_reg_spinner_item, mLangArray);
					dataAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
					countrySpinner.setAdapter(dataAdapter);
					
					if(!preSelectionOnCreate)
					{
						if(getActivity() instanceof SplashscreenActivity)
						{
							String countryCode = Locale.getDefault().getISO3Country();
							if(countryCode.equals("BRA"))
								countrySpinner.setSelection(0);
							else
								countrySpinner.setSelection(1);
						}
						else
						{
							if("BR".equalsIgnoreCase(LorroLioSecondsApp.prefs.getString("database_region", "")))
								countrySpinner.setSelection(0);
							else 
								countrySpinner.setSelection(1);
						}	
						
						preSelectionOnCreate = true;
					}
				
				}
				else if(position == 5) // Italien
				{
					// Italian uses two entries: 0 matches "ITA" or a stored "IT", and 1 covers
					// every other value.
					String[] mLangArray = getActivity().getResources().getStringArray(R.array.italien_country_arrays);
					
					ArrayAdapter<String> dataAdapter = new ArrayAdapter<String>(getActivity(), R.layout.lang_reg_spinner_item, mLangArray);
					dataAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
					countrySpinner.setAdapter(dataAdapter);
					
					if(!preSelectionOnCreate)
					{
						if(getActivity() instanceof SplashscreenActivity)
						{
							String countryCode = Locale.getDefault().getISO3Country();
							if(countryCode.equals("ITA"))
								countrySpinner.setSelection(0);
							else
								countrySpinner.setSelection(1);
						}
						else
						{
							if("IT".equalsIgnoreCase(LorroLioSecondsApp.prefs.getString("database_region", "")))
								countrySpinner.setSelection(0);
							else 
								countrySpinner.setSelection(1);
						}	
						
						preSelectionOnCreate = true;
					}
				
				}

			}

			@Override
			public void onNothingSelected(AdapterView<?> parentView) {
			}

		});
		
		
		
		// This is the first language selection, and the listener reacts to it to fill the country
		// spinner. The splash branch compares ISO 639-2 codes, so a device language of "deu"
		// selects 2. The other branch compares the stored two-letter code, so a stored "es"
		// selects 3. Any other value, including "en" or a missing key, falls back to 0 (English).
		if(getActivity() instanceof SplashscreenActivity)
		{
			String lang = Locale.getDefault().getISO3Language();
			if(lang.equals("fra"))
				langSpinner.setSelection(1);
			else if(lang.equals("deu"))
				langSpinner.setSelection(2);
			else if(lang.equals("spa"))
				langSpinner.setSelection(3);
			else if(lang.equals("por"))
				langSpinner.setSelection(4);
			else if(lang.equals("ita"))
				langSpinner.setSelection(5);
			else
				langSpinner.setSelection(0);
		}
		else
		{
			if("fr".equalsIgnoreCase(LorroLioSecondsApp.prefs.getString("database_local", "")))
				langSpinner.setSelection(1);
			else if("de".equalsIgnoreCase(LorroLioSecondsApp.prefs.getString("database_local", "")))
				langSpinner.setSelection(2);
			else if("es".equalsIgnoreCase(LorroLioSecondsApp.prefs.getString("database_local", "")))
				langSpinner.setSelection(3);
			else if("pt".equalsIgnoreCase(LorroLioSecondsApp.prefs.getString("database_local", "")))
				langSpinner.setSelection(4);
			else if("it".equalsIgnoreCase(LorroLioSecondsApp.prefs.getString("database_local", "")))
				langSpinner.setSelection(5);
			else 
				langSpinner.setSelection(0);
		}
	}


	@Override
	public Dialog onCreateDialog(Bundle savedInstanceState) {
		Dialog dialog = super.onCreateDialog(savedInstanceState);
		// During the splash flow an outside tap cannot dismiss the dialog, so a choice has to be
		// confirmed with the button. Other hosts allow outside-tap cancel, which closes without
		// saving anything.
		if(getActivity() instanceof SplashscreenActivity)
		{
			dialog.setCanceledOnTouchOutside(false);
		}
		else
		{
			dialog.setCanceledOnTouchOutside(true);
		}
		// A ColorDrawable of 0 is fully transparent, so only the inflated layout's own background
		// is visible.
		dialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));

		return dialog;
	}

	@Override
	public void onClick(View v) {
		// The click sound plays before the check on v, so it sounds for any view routed to this
		// listener.
		SoundManager.playClicSound();

		if(v == validateBtn)
		{
			// The dialog is dismissed first; the code below still reads both spinner fields and
			// the host activity.
			this.dismiss();
			
			// This is set only when the chosen language or region differs from what is stored, so
			// the host's database step runs only for a real change.
			boolean startThread =false;
			
			int langPositionSelected = langSpinner.getSelectedItemPosition();
			int countryPositionSelected = countrySpinner.getSelectedItemPosition();
			
			if(langPositionSelected==0)// English
			{
				if(countryPositionSelected==0)// US
				{
					// The pair is rewritten if either stored value differs. For example, stored
					// "en"/"GB" with US chosen fails the region check, so "en"/"US" is written.
					if(!"en".equalsIgnoreCase(LorroLioSecondsApp.prefs.getString("database_local", ""))
							|| !"US".equalsIgnoreCase(LorroLioSecondsApp.prefs.getString("database_region", "")))
					{

						LorroLioSecondsApp.editor.putString("database_local", "en");
						LorroLioSecondsApp.editor.putString("database_region", "US");

						// commit writes synchronously, so the new values are already stored when
						// startThreadDb is called on the host further down.
						LorroLioSecondsApp.editor.commit();
						startThread = true;

						((ParentActivity) getActivity()).sendStringAppInfoCapptain("selected_language", "en");
						((ParentActivity) getActivity()).sendStringAppInfoCapptain("selected_region", "US");
					}
				}
				else if(countryPositionSelected==1)// GB
				{
					if(!"en".equalsIgnoreCase(LorroLioSecondsApp.prefs.getString("database_local", ""))
							|| !"GB".equalsIgnoreCase(LorroLioSecondsApp.prefs.getString("database_region", "")))
					{
						
						LorroLioSecondsApp.editor.putString("database_local", "en");
						LorroLioSecondsApp.editor.putString("database_region", "GB");
						
						LorroLioSecondsApp.editor.commit();
						startThread = true;

						((ParentActivity) getActivity()).sendStringAppInfoCapptain("selected_language", "en");
						((ParentActivity) getActivity()).sendStringAppInfoCapptain("selected_region", "GB");
					}
				}
				else if(countryPositionSelected==2)// Philippine
				{
					if(!"en".equalsIgnoreCase(LorroLioSecondsApp.prefs.getString("database_local", ""))
							|| !"PH".equalsIgnoreCase(LorroLioSecondsApp.prefs.getString("database_region", "")))
					{
						
						LorroLioSecondsApp.editor.putString("database_local", "en");
						LorroLioSecondsApp.editor.putString("database_region", "PH");
						
						LorroLioSecondsApp.editor.commit();
						startThread = true;

						((ParentActivity) getActivity()).sendStringAppInfoCapptain("selected_language", "en");
						((ParentActivity) getActivity()).sendStringAppInfoCapptain("selected_region", "PH");
					}
				}
				else // World
				{
					// For the catch-all, a write happens only if the language differs or the
					// stored region is one of the specific codes. For example, stored "en"/"OTHER"
					// writes nothing, and so does stored "en" with no region key, because ""
					// matches neither PH, GB nor US.
					if(!"en".equalsIgnoreCase(LorroLioSecondsApp.prefs.getString("database_local", ""))
							|| "PH".equalsIgnoreCase(LorroLioSecondsApp.prefs.getString("database_region", ""))
							|| "GB".equalsIgnoreCase(LorroLioSecondsApp.prefs.getString("database_region", ""))
							|| "US".equalsIgnoreCase(LorroLioSecondsApp.prefs.getString("database_region", "")))
					{
						
						LorroLioSecondsApp.editor.putString("database_local", "en");
						LorroLioSecondsApp.editor.putString("database_region", "OTHER");
						
						LorroLioSecondsApp.editor.commit();
						startThread = true;

						((ParentActivity) getActivity()).sendStringAppInfoCapptain("selected_language", "en");
						((ParentActivity) getActivity()).sendStringAppInfoCapptain("selected_region", "OTHER");
					}
				}
				
				// changeLanguage runs whether or not the preferences changed, so confirming an
				// unchanged choice still reapplies the locale.
				changeLanguage("en");
			}
			else if(langPositionSelected==1)// Fr
			{
				if(countryPositionSelected==0)// FR
				{
					if(!"fr".equalsIgnoreCase(LorroLioSecondsApp.prefs.getString("database_local", ""))
							|| !"FR".equalsIgnoreCase(LorroLioSecondsApp.prefs.getString("database_region", "")))
					{
						LorroLioSecondsApp.editor.putString("database_local", "fr");
						LorroLioSecondsApp.editor.putString("database_region", "FR");
						
						LorroLioSecondsApp.editor.commit();
						startThread = true;

						((ParentActivity) getActivity()).sendStringAppInfoCapptain("selected_language", "fr");
						((ParentActivity) getActivity()).sendStringAppInfoCapptain("selected_region", "FR");
					}
				}
				else // Other
				{
					// Choosing the French catch-all rewrites the pair when the stored language
					// isn't "fr" or the stored region is "FR". Otherwise any other stored region
					// is kept as it is.
					if(!"fr".equalsIgnoreCase(LorroLioSecondsApp.prefs.getString("database_local", ""))
							|| "FR".equalsIgnoreCase(LorroLioSecondsApp.prefs.getString("database_region", "")))
					{
						LorroLioSecondsApp.editor.putString("database_local", "fr");
						LorroLioSecondsApp.editor.putString("database_region", "OTHER");
						
						LorroLioSecondsApp.editor.commit();
						startThread = true;

						((ParentActivity) getActivity()).sendStringAppInfoCapptain("selected_language", "fr");
						((ParentActivity) getActivity()).sendStringAppInfoCapptain("selected_region", "OTHER");
					}
				}
				
				changeLanguage("fr");
			}
			else if(langPositionSelected==2)// Deutch
			{
				if(countryPositionSelected==0)// DE
				{
					if(!"de".equalsIgnoreCase(LorroLioSecondsApp.prefs.getString("database_local", ""))
							|| !"DE".equalsIgnoreCase(LorroLioSecondsApp.prefs.getString("database_region", "")))
					{
						LorroLioSecondsApp.editor.putString("database_local", "de");
						LorroLioSecondsApp.editor.putString("database_region", "DE");
						
						LorroLioSecondsApp.editor.commit();
						startThread = true;

						((ParentActivity) getActivity()).sendStringAppInfoCapptain("selected_language", "de");
						((ParentActivity) getActivity()).sendStringAppInfoCapptain("selected_region", "DE");
					}
				}
				else // Other
				{
					// This follows the same rule as the French catch-all: the pair is rewritten
					// only if the language differs or the stored region is still "DE".
					if(!"de".equalsIgnoreCase(LorroLioSecondsApp.prefs.getString("database_local", ""))
							|| "DE".equalsIgnoreCase(LorroLioSecondsApp.prefs.getString("database_region", "")))
					{
						LorroLioSecondsApp.editor.putString("database_local", "de");
						LorroLioSecondsApp.editor.putString("database_region", "OTHER");
						
						LorroLioSecondsApp.editor.commit();
						startThread = true;

						((ParentActivity) getActivity()).sendStringAppInfoCapptain("selected_language", "de");
						((ParentActivity) getActivity()).sendStringAppInfoCapptain("selected_region", "OTHER");
					}
				}
				
				changeLanguage("de");
			}
			else if(langPositionSelected==3)// ESP
			{
				if(countryPositionSelected==0)// ES
				{
					if(!"es".equalsIgnoreCase(LorroLioSecondsApp.prefs.getString("database_local", ""))
							|| !"ES".equalsIgnoreCase(LorroLioSecondsApp.prefs.getString("database_region", "")))
					{
						LorroLioSecondsApp.editor.putString("database_local", "es");
						LorroLioSecondsApp.editor.putString("database_region", "ES");
						
						LorroLioSecondsApp.editor.commit();
						startThread = true;

						((ParentActivity) getActivity()).sendStringAppInfoCapptain("selected_language", "es");
						((ParentActivity) getActivity()).sendStringAppInfoCapptain("selected_region", "ES");
					}
				}
				else if(countryPositionSelected==1)// MX
				{
					if(!"es".equalsIgnoreCase(LorroLioSecondsApp.prefs.getString("database_local", ""))
							|| !"MX".equalsIgnoreCase(LorroLioSecondsApp.prefs.getString("database_region", "")))
					{
						LorroLioSecondsApp.editor.putString("database_local", "es");
						LorroLioSecondsApp.editor.putString("database_region", "MX");
						
						LorroLioSecondsApp.editor.commit();
						startThread = true;

						((ParentActivity) getActivity()).sendStringAppInfoCapptain("selected_language", "es");
						((ParentActivity) getActivity()).sendStringAppInfoCapptain("selected_region", "MX");
					}
				}
				else // Other
				{
					// The Spanish catch-all has to move away from both specific regions, so a
					// stored "ES" or "MX" triggers the rewrite to "OTHER".
					if(!"es".equalsIgnoreCase(LorroLioSecondsApp.prefs.getString("database_local", ""))
							|| "ES".equalsIgnoreCase(LorroLioSecondsApp.prefs.getString("database_region", ""))
							|| "MX".equalsIgnoreCase(LorroLioSecondsApp.prefs.getString("database_region", "")))
					{
						LorroLioSecondsApp.editor.putString("database_local", "es");
						LorroLioSecondsApp.editor.putString("database_region", "OTHER");
						
						LorroLioSecondsApp.editor.commit();
						startThread = true;

						((ParentActivity) getActivity()).sendStringAppInfoCapptain("selected_language", "es");
						((ParentActivity) getActivity()).sendStringAppInfoCapptain("selected_region", "OTHER");
					}
				}
				
				changeLanguage("es");
			}
			else if(langPositionSelected==4)// PT
			{
				if(countryPositionSelected==0)// BR
				{
					if(!"pt".equalsIgnoreCase(LorroLioSecondsApp.prefs.getString("database_local", ""))
							|| !"BR".equalsIgnoreCase(LorroLioSecondsApp.prefs.getString("database_region", "")))
					{
						LorroLioSecondsApp.editor.putString("database_local", "pt");
						LorroLioSecondsApp.editor.putString("database_region", "BR");
						
						LorroLioSecondsApp.editor.commit();
						startThread = true;

						((ParentActivity) getActivity()).sendStringAppInfoCapptain("selected_language", "pt");
						((ParentActivity) getActivity()).sendStringAppInfoCapptain("selected_region", "BR");
					}
				}
				else // Other
				{
					// The pair is rewritten only if the language differs or the stored region is
					// "BR".
					if(!"pt".equalsIgnoreCase(LorroLioSecondsApp.prefs.getString("database_local", ""))
							|| "BR".equalsIgnoreCase(LorroLioSecondsApp.prefs.getString("database_region", "")))
					{
						LorroLioSecondsApp.editor.putString("database_local", "pt");
						LorroLioSecondsApp.editor.putString("database_region", "OTHER");
						
						LorroLioSecondsApp.editor.commit();
						startThread = true;

						((ParentActivity) getActivity()).sendStringAppInfoCapptain("selected_language", "pt");
						((ParentActivity) getActivity()).sendStringAppInfoCapptain("selected_region", "OTHER");
					}
				}
				
				changeLanguage("pt");
			}
			else if(langPositionSelected==5)// IT
			{
				if(countryPositionSelected==0)// IT
				{
					if(!"it".equalsIgnoreCase(LorroLioSecondsApp.prefs.getString("database_local", ""))
							|| !"IT".equalsIgnoreCase(LorroLioSecondsApp.prefs.getString("database_region", "")))
					{
						LorroLioSecondsApp.editor.putString("database_local", "it");
						LorroLioSecondsApp.editor.putString("database_region", "IT");
						
						LorroLioSecondsApp.editor.commit();
						startThread = true;

						((ParentActivity) getActivity()).sendStringAppInfoCapptain("selected_language", "it");
						((ParentActivity) getActivity()).sendStringAppInfoCapptain("selected_region", "IT");
					}
				}
				else // Other
				{
					// The pair is rewritten only if the language differs or the stored region is
					// "IT".
					if(!"it".equalsIgnoreCase(LorroLioSecondsApp.prefs.getString("database_local", ""))
							|| "IT".equalsIgnoreCase(LorroLioSecondsApp.prefs.getString("database_region", "")))
					{
						LorroLioSecondsApp.editor.putString("database_local", "it");
						LorroLioSecondsApp.editor.putString("database_region", "OTHER");
						
						LorroLioSecondsApp.editor.commit();
						startThread = true;

						((ParentActivity) getActivity()).sendStringAppInfoCapptain("selected_language", "it");
						((ParentActivity) getActivity()).sendStringAppInfoCapptain("selected_region", "OTHER");
					}
				}
				
				changeLanguage("it");
			}
			
			
			// Only the three host types listed get startThreadDb. Under any other host the
			// preferences are saved, but no database step is started from here.
			if(startThread) // If the database_local or database_region change
			{
				if(getActivity() instanceof SplashscreenActivity)
				{
					((SplashscreenActivity) getActivity()).startThreadDb();
				}
				else if(getActivity() instanceof HomeActivity)
				{
					((HomeActivity) getActivity()).startThreadDb();
				}
				else if(getActivity() instanceof SettingsActivity)
				{
					((SettingsActivity) getActivity()).startThreadDb();
				}
			}
			
		}
	}


	/**
	 * Applies a language-only Locale to the process default and to the host's base resources. Only
	 * a SettingsActivity host is then asked to reload its UI.
	 */
	private void changeLanguage(String languageToLoad)
	{
		// The Locale is built from the language code alone, with no country.
		Locale locale = new Locale(languageToLoad);
		// This changes what Locale.getDefault returns for the rest of the process. For example,
		// after "fr" is applied, getISO3Country returns "", so a later splash preselection in the
		// same process falls through to the catch-all country.
		Locale.setDefault(locale);
		// A fresh Configuration is filled in with only the locale before being passed to
		// updateConfiguration.
		Configuration config = new Configuration();
		config.locale = locale;
		getActivity().getBaseContext().getResources().updateConfiguration(config,
				getActivity().getBaseContext().getResources().getDisplayMetrics());

		if(getActivity() instanceof SettingsActivity) // If it is in SettingActivity
			((SettingsActivity) getActivity()).loadUIAfterLangueChange();
	}
}
