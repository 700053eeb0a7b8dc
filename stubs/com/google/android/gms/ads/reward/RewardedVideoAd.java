// Stand-in for com.google.android.gms.ads.reward.RewardedVideoAd (play-services-ads): the app's
// rewarded video, from MobileAds.getRewardedVideoAdInstance.
package com.google.android.gms.ads.reward;

import android.content.Context;

import com.google.android.gms.ads.AdRequest;

/**
 * Unlike the SDK's interface, this stub lacks setUserId and setImmersiveMode.
 */
public interface RewardedVideoAd {
    void loadAd(String adUnitId, AdRequest adRequest);

    boolean isLoaded();

    void show();

    void setRewardedVideoAdListener(RewardedVideoAdListener listener);

    RewardedVideoAdListener getRewardedVideoAdListener();

    void pause(Context context);

    void resume(Context context);

    void destroy(Context context);
}
