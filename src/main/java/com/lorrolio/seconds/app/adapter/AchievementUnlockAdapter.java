/*
 * Supplies a view pager with one AchievementFragment per achievement, built from the entry at each
 * page position; a null list gives zero pages.
 */
package com.lorrolio.seconds.app.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.lorrolio.seconds.app.fragment.AchievementFragment;
import com.lorrolio.seconds.app.model.Achievement;

import java.util.ArrayList;

public class AchievementUnlockAdapter extends FragmentPagerAdapter {

	private ArrayList<Achievement> listAchievement = null;

	public AchievementUnlockAdapter(FragmentManager fm, ArrayList<Achievement> listAchievement) {
		super(fm);
		this.listAchievement = listAchievement;
	}

	@Override
	public Fragment getItem(int position) {
		// Returns null instead of a fragment when no list was given.
		return listAchievement != null ? AchievementFragment.newInstance(listAchievement.get(position)) : null;
	}

	@Override
	public int getCount() {
		return listAchievement != null ? listAchievement.size() : 0;
	}
}
