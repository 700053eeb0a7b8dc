/*
 * Builds one page of the game tutorial from a page index. The index is stored by the factory,
 * restored from saved state when the fragment is re-created, and read in onCreateView. There it
 * decides which of four views are shown and what text and icon they carry. The typeface comes from
 * the hosting ParentActivity when it provides one, and page 6 also shows the player's current
 * joker count read from shared preferences.
 */
package com.lorrolio.seconds.app.fragment;

import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.lorrolio.seconds.app.LorroLioSecondsApp;
import com.lorrolio.seconds.app.ParentActivity;
import com.lorrolio.seconds.app.R;

/**
 * Each instance shows one page. Indices 0 to 6 each have a branch in onCreateView, and any other
 * value leaves the inflated layout as it is apart from the typeface and the disabled answer field.
 */
public class TutoGameFragment extends Fragment 
{
	// factory method
	public static TutoGameFragment newInstance(Integer intItem) {
		// The page index is kept in the field through setIntItem and saved with the instance
		// state. It must be set before onCreateView runs.
		TutoGameFragment gameTutorialFragment = new TutoGameFragment();
		gameTutorialFragment.setIntItem(intItem);
		return gameTutorialFragment;
	}
	
	// index of the tutorial page to display
	private Integer intItem;

	@Override
	public void onCreate(Bundle savedInstanceState) 
	{
		super.onCreate(savedInstanceState);		
		// The field is checked first so that an index set through newInstance on this instance is
		// not overwritten. The saved value is used only after the system re-creates the fragment
		// with its no-argument constructor, when the field starts as null.
		if (intItem == null && savedInstanceState != null && savedInstanceState.containsKey("intItem"))
		{
			intItem = savedInstanceState.getInt("intItem");
		}
	}
	
	@Override
	public void onSaveInstanceState(Bundle outState)
	{
		super.onSaveInstanceState(outState);
		// A null index is not written, so the key is absent and onCreate leaves the field null on
		// restore.
		if (intItem != null)
		{
			outState.putInt("intItem", intItem);
		}
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) 
	{
		// attachToRoot is false because the fragment manager adds the returned view to the
		// container itself.
		View rootView = inflater.inflate(R.layout.item_tuto_game, container, false);
		
		EditText reponseEditText = (EditText) rootView.findViewById(R.id.reponseEditText);
		TextView imageTextView = (TextView) rootView.findViewById(R.id.imageTextView);
		TextView titleTextView = (TextView) rootView.findViewById(R.id.titleTextView);
		TextView subtitleTextView = (TextView) rootView.findViewById(R.id.subtitleTextView);
		
		// The host's font is used only when the host is a ParentActivity and its field is set.
		// Otherwise the views keep the typefaces from the layout.
		Typeface bryantBold = null;
		if (getActivity() instanceof ParentActivity)
		{
			bryantBold = ((ParentActivity) getActivity()).bryantBold;
		}
		
		if (bryantBold != null)
		{
			reponseEditText.setTypeface(bryantBold);
			imageTextView.setTypeface(bryantBold);
			titleTextView.setTypeface(bryantBold);
			subtitleTextView.setTypeface(bryantBold);
		}	
		
		// The answer field only illustrates the input on page 0, so it is disabled on every page
		// and never accepts typing.
		reponseEditText.setEnabled(false);
		
		// Page 0 shows only the answer field and the title. Pages 1 to 6 hide the field and show
		// an icon in imageTextView, and pages 2 to 6 also show a subtitle.
		if (intItem == 0)
		{
			reponseEditText.setVisibility(View.VISIBLE);
			imageTextView.setVisibility(View.GONE);
			subtitleTextView.setVisibility(View.GONE);
			titleTextView.setText(getActivity().getString(R.string.title_tuto_game_1));
		}
		else if  (intItem == 1)
		{
			reponseEditText.setVisibility(View.GONE);
			imageTextView.setVisibility(View.VISIBLE);
			subtitleTextView.setVisibility(View.GONE);
			// The drawable goes in the left slot, and the three zeros leave the top, right and
			// bottom slots empty.
			imageTextView.setCompoundDrawablesWithIntrinsicBounds(R.drawable.bt_pass, 0, 0, 0);
			imageTextView.setCompoundDrawablePadding(0);
			titleTextView.setText(getActivity().getString(R.string.title_tuto_game_2));
		}
		else if  (intItem == 2)
		{
			reponseEditText.setVisibility(View.GONE);
			imageTextView.setVisibility(View.VISIBLE);
			subtitleTextView.setVisibility(View.VISIBLE);
			imageTextView.setCompoundDrawablesWithIntrinsicBounds(R.drawable.joker_combo_lv1, 0, 0, 0);
			imageTextView.setCompoundDrawablePadding(0);
			titleTextView.setText(getActivity().getString(R.string.title_tuto_game_3));
			subtitleTextView.setText(getActivity().getString(R.string.subtitle_tuto_game_3));
		}
		else if  (intItem == 3)
		{
			reponseEditText.setVisibility(View.GONE);
			imageTextView.setVisibility(View.VISIBLE);
			subtitleTextView.setVisibility(View.VISIBLE);
			imageTextView.setCompoundDrawablesWithIntrinsicBounds(R.drawable.joker_pause_lv1, 0, 0, 0);
			titleTextView.setText(getActivity().getString(R.string.title_tuto_game_4));
			subtitleTextView.setText(getActivity().getString(R.string.subtitle_tuto_game_4));
		}
		else if  (intItem == 4)
		{
			reponseEditText.setVisibility(View.GONE);
			imageTextView.setVisibility(View.VISIBLE);
			subtitleTextView.setVisibility(View.VISIBLE);
			imageTextView.setCompoundDrawablesWithIntrinsicBounds(R.drawable.joker_reponse_lv1, 0, 0, 0);
			imageTextView.setCompoundDrawablePadding(0);
			titleTextView.setText(getActivity().getString(R.string.title_tuto_game_5));
			subtitleTextView.setText(getActivity().getString(R.string.subtitle_tuto_game_5));
		}
		else if  (intItem == 5)
		{
			reponseEditText.setVisibility(View.GONE);
			imageTextView.setVisibility(View.VISIBLE);
			subtitleTextView.setVisibility(View.VISIBLE);
			imageTextView.setCompoundDrawablesWithIntrinsicBounds(R.drawable.joker_4_lv1, 0, 0, 0);
			imageTextView.setCompoundDrawablePadding(0);
			titleTextView.setText(getActivity().getString(R.string.title_tuto_game_6));
			subtitleTextView.setText(getActivity().getString(R.string.subtitle_tuto_game_6));
		}
		else if  (intItem == 6)
		{
			reponseEditText.setVisibility(View.GONE);
			imageTextView.setVisibility(View.VISIBLE);
			subtitleTextView.setVisibility(View.VISIBLE);
			imageTextView.setCompoundDrawablesWithIntrinsicBounds(R.drawable.picto_credit, 0, 0, 0);
			imageTextView.setCompoundDrawablePadding(0);
			titleTextView.setText(getActivity().getString(R.string.title_tuto_game_7));
			subtitleTextView.setText(getActivity().getString(R.string.subtitle_tuto_game_7));
			
			// The count uses the same preference key and default of 20 as FreeCreditsManager, so a
			// player with no stored value sees 20.
			int nbChronos = LorroLioSecondsApp.prefs.getInt("nb_joker_available", 20);
			imageTextView.setText(String.valueOf(nbChronos));
			// Padding of 10 pixels separates the icon from the number. Only this page puts text
			// next to the icon.
			imageTextView.setCompoundDrawablePadding(10);
		}
		
		return rootView;
	}

	public Integer getIntItem() {
		return intItem;
	}

	public void setIntItem(Integer intItem) {
		this.intItem = intItem;
	}
}
