// Stand-in for com.google.ads.AdView (the legacy Google AdMob Ads SDK 6.x): a banner. Loading
// fetches nothing and always succeeds: the banner shows one test ad, "Test ad", at its size.
package com.google.ads;

import android.app.Activity;
import android.graphics.Color;
import android.view.Gravity;
import android.widget.RelativeLayout;
import android.widget.TextView;

public class AdView extends RelativeLayout {
    private final AdSize adSize;

    public AdView(Activity activity, AdSize adSize, String adUnitId) {
        super(activity);
        this.adSize = adSize;
    }

    public void loadAd(AdRequest request) {
        removeAllViews();
        float density = getResources().getDisplayMetrics().density;
        TextView ad = new TextView(getContext());
        ad.setText("Test ad");
        ad.setGravity(Gravity.CENTER);
        ad.setBackgroundColor(Color.LTGRAY);
        int width = adSize.width < 0 ? LayoutParams.MATCH_PARENT : (int) (adSize.width * density);
        LayoutParams params = new LayoutParams(width, (int) (adSize.height * density));
        params.addRule(CENTER_HORIZONTAL);
        addView(ad, params);
    }

    public void destroy() {
        removeAllViews();
    }
}
