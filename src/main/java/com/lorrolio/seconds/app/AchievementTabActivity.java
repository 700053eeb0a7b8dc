/*
 * Shows the achievement groups from AchievementsManager in a list under a title in the
 * bryantMedium typeface, and on a configuration change tears down the ad, then rebuilds the
 * layout, the list and the ads.
 */
package com.lorrolio.seconds.app;

import android.content.res.Configuration;
import android.os.Bundle;
import android.widget.ListView;
import android.widget.TextView;

import com.lorrolio.seconds.app.adapter.AchievementAdapter;
import com.lorrolio.seconds.app.manager.AchievementsManager;

public class AchievementTabActivity extends ParentActivity {

    private static final String TAG = "Achievement (Tab)";

    private ListView listView = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The window is given no background drawable of its own, so only the layout's content is
        // drawn.
        getWindow().setBackgroundDrawable(null);
        setContentView(R.layout.activity_achievement_tab);
        loadUI();
        initAds();
    }

    /**
     * Looks views up anew on every call, because after setContentView the earlier references
     * belong to the discarded layout.
     */
    private void loadUI(){
        TextView titleResultTextView = (TextView) findViewById(R.id.titleResultTextView);
        listView = (ListView)findViewById(R.id.achievementListView);

        titleResultTextView.setTypeface(bryantMedium);

        AchievementsManager acManager = new AchievementsManager(this);
        AchievementAdapter achievementAdapter = new AchievementAdapter(this, R.layout.item_achievement_group, acManager.getListAchievementGroup());
        listView.setAdapter(achievementAdapter);

    }

    @Override
    public void onConfigurationChanged(android.content.res.Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // The ad is detached and destroyed before the layout is replaced, and initAds then sets up
        // a new one.
        detachAdView();
        destroyAd();
        setContentView(R.layout.activity_achievement_tab);
        loadUI();
        initAds();
    }

    @Override
    protected String getActivityName(){
        return TAG;
    }

}
