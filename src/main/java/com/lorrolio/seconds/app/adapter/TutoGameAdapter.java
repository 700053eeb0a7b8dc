/*
 * Pages through the game tutorial, turning each Integer in the list into a TutoGameFragment. A
 * null list yields zero pages, so getItem is never asked for a position.
 */
package com.lorrolio.seconds.app.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.lorrolio.seconds.app.fragment.TutoGameFragment;

import java.util.ArrayList;

public class TutoGameAdapter extends FragmentPagerAdapter {

	private ArrayList<Integer> listTutoGameItem;

	public TutoGameAdapter(FragmentManager fm, ArrayList<Integer> listTutoGameItem) {
		super(fm);
		this.listTutoGameItem = listTutoGameItem;
	}

	@Override
	public Fragment getItem(int position) {
		return listTutoGameItem != null ? TutoGameFragment.newInstance(listTutoGameItem.get(position)) : null;
	}

	@Override
	public int getCount() {
		return  listTutoGameItem!=null ? listTutoGameItem.size() : 0 ;
	}
	
}
