// Stand-in for com.google.android.gms.ads.MobileAds (play-services-ads): logs its start and hands
// out the app's one rewarded video (see LocalRewardedVideoAd).
package com.google.android.gms.ads;

import android.content.Context;
import android.util.Log;

import com.google.android.gms.ads.internal.LocalRewardedVideoAd;
import com.google.android.gms.ads.reward.RewardedVideoAd;

public final class MobileAds {
    private static RewardedVideoAd rewardedVideoAd;

    private MobileAds() {
    }

    /**
     * Both initialize forms only log in this stub; the real SDK starts its ad services.
     */
    public static void initialize(Context context) {
        Log.i("MobileAds", "Mobile ads started");
    }

    public static void initialize(Context context, String applicationCode) {
        Log.i("MobileAds", "Mobile ads started for " + applicationCode);
    }

    public static synchronized RewardedVideoAd getRewardedVideoAdInstance(Context context) {
        if (rewardedVideoAd == null) {
            rewardedVideoAd = new LocalRewardedVideoAd();
        }
        return rewardedVideoAd;
    }
}
