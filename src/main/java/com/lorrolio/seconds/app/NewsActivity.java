/*
 * Shows a swipeable pager of news cards, each an image with text, under a circle indicator. The
 * close button is hidden at first and appears once the last page is selected; from then on the
 * adapter is told to show it too. Closing opens the home screen and finishes this one.
 */
package com.lorrolio.seconds.app;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.Button;

import com.lorrolio.seconds.app.adapter.NewsItemAdapter;
import com.lorrolio.seconds.app.model.NewsItem;
import com.viewpagerindicator.CirclePageIndicator;

import java.util.ArrayList;

public class NewsActivity extends ParentActivity {
	
	private ArrayList<NewsItem> listNews;
	private static final String TAG = "News";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		getWindow().setBackgroundDrawable(null);
        setContentView(R.layout.activity_news);
       
        // The order of adds sets the page order, and the last item is the page that reveals the
        // close button.
        listNews = new ArrayList<NewsItem>(); 
        listNews.add(new NewsItem(R.drawable.popup_nouveaute_premium, getString(R.string.new_premium_info)));
        listNews.add(new NewsItem(R.drawable.popup_nouveaute_joker, getString(R.string.new_joker_3_info)));
  
        final Button closeButton = (Button) findViewById(R.id.closeButton);
        
        final NewsItemAdapter mAdapter = new NewsItemAdapter(getSupportFragmentManager(), listNews);
        ViewPager mPager = (ViewPager)findViewById(R.id.pager);
        mPager.setAdapter(mAdapter);
       
        CirclePageIndicator mIndicator = (CirclePageIndicator)findViewById(R.id.indicator);
        mIndicator.setViewPager(mPager);
        // Density converts dp to pixels: a 5 dp radius at density 2 is 10 px.
        final float density = getResources().getDisplayMetrics().density;
    //Set circle indicator radius
        mIndicator.setBackgroundColor(0xFFFFFF);
        mIndicator.setRadius(5 * density);
        mIndicator.setPageColor(0xFFFFFF);
        mIndicator.setFillColor(0xFFFFFFFF);
        mIndicator.setStrokeColor(0xFFFFFFFF);
        mIndicator.setStrokeWidth(1 * density);
        mIndicator.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
			
			@Override
			public void onPageSelected(int position) {
				// The button is never hidden again, so swiping back to an earlier page keeps it
				// visible and keeps the adapter flag true; with two items, selecting page 1
				// reveals it.
				if(position == listNews.size()-1){
					closeButton.setVisibility(View.VISIBLE);
				}
				if(closeButton.getVisibility() == View.VISIBLE){
					mAdapter.setShowCloseButton(true);
				} else {
					mAdapter.setShowCloseButton(false);
				}
			}
			
			@Override
			public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {			
				
			}
			
			@Override
			public void onPageScrollStateChanged(int state) {		
				
			}
		});
        
     // Typeface
        closeButton.setTypeface(bryantBold);
	}

	public void closeOnClick(View v) {
		Intent homeIntent = new Intent(NewsActivity.this, HomeActivity.class);
		// Starts home without flags; finish then removes the news screen, so back from home does
		// not show it again.
		startActivity(homeIntent);
		finish();
	}
	
	@Override
	protected String getActivityName() {
		return TAG;
	}
}
