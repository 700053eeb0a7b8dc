/*
 * Serves one NewsFragment per NewsItem to a view pager and tells each fragment whether to show a
 * close button; a null list gives zero pages.
 */
package com.lorrolio.seconds.app.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.lorrolio.seconds.app.fragment.NewsFragment;
import com.lorrolio.seconds.app.model.NewsItem;

import java.util.ArrayList;

public class NewsItemAdapter extends FragmentPagerAdapter {

    private ArrayList<NewsItem> listNewsItem = null;
    /**
     * Read only when getItem builds a fragment, so set it before the pages are created;
     * FragmentPagerAdapter keeps fragments it has already made.
     */
    private boolean showCloseButton = false;

    public NewsItemAdapter(FragmentManager fm, ArrayList<NewsItem> listNewsItem) {
        super(fm);
        this.listNewsItem = listNewsItem;
    }

    @Override
    public Fragment getItem(int position) {
        // The pager never reaches the null branch while the list is null, because getCount then
        // returns 0.
        return (listNewsItem != null) ? NewsFragment.newInstance(listNewsItem.get(position),
                showCloseButton) : null;
    }

    public int getCount() {
        return (listNewsItem != null) ? listNewsItem.size() : 0;
    }

    public boolean isShowCloseButton() {
        return showCloseButton;
    }

    public void setShowCloseButton(boolean showCloseButton) {
        this.showCloseButton = showCloseButton;
    }
}
