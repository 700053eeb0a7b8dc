// Stand-in for the rewarded video of Google Mobile Ads (play-services-ads): loading always
// succeeds without fetching anything; showing a loaded video reports, in order, opened, started,
// completed, the reward (type "reward", amount 1) and closed. Every report reaches the listener
// set at that moment, on the main looper.
package com.google.android.gms.ads.internal;

import android.content.Context;
import android.util.Log;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.reward.RewardItem;
import com.google.android.gms.ads.reward.RewardedVideoAd;
import com.google.android.gms.ads.reward.RewardedVideoAdListener;

public final class LocalRewardedVideoAd implements RewardedVideoAd {
    private static final String TAG = "RewardedVideoAd";
    static final String REWARD_TYPE = "reward";
    static final int REWARD_AMOUNT = 1;

    private RewardedVideoAdListener listener;
    private String adUnitId;
    private boolean loading;
    private boolean loaded;

    @Override
    public void loadAd(String adUnitId, AdRequest adRequest) {
        if (loading) {
            return;
        }
        this.adUnitId = adUnitId;
        loading = true;
        MainThread.post(() -> {
            loading = false;
            loaded = true;
            if (listener != null) listener.onRewardedVideoAdLoaded();
        });
    }

    @Override
    public boolean isLoaded() {
        return loaded;
    }

    @Override
    public void show() {
        if (!loaded) {
            Log.w(TAG, "The rewarded video has not loaded.");
            return;
        }
        loaded = false;
        Log.i(TAG, "Showing rewarded video " + adUnitId);
        final RewardItem reward = new RewardItem() {
            @Override
            public String getType() {
                return REWARD_TYPE;
            }

            @Override
            public int getAmount() {
                return REWARD_AMOUNT;
            }
        };
        MainThread.post(() -> {
            if (listener != null) listener.onRewardedVideoAdOpened();
        });
        MainThread.post(() -> {
            if (listener != null) listener.onRewardedVideoStarted();
        });
        MainThread.post(() -> {
            if (listener != null) listener.onRewardedVideoCompleted();
        });
        MainThread.post(() -> {
            if (listener != null) listener.onRewarded(reward);
        });
        MainThread.post(() -> {
            if (listener != null) listener.onRewardedVideoAdClosed();
        });
    }

    @Override
    public void setRewardedVideoAdListener(RewardedVideoAdListener listener) {
        this.listener = listener;
    }

    @Override
    public RewardedVideoAdListener getRewardedVideoAdListener() {
        return listener;
    }

    // Nothing plays in the stand-in, so there is nothing to pause, resume or release.
    @Override
    public void pause(Context context) {
    }

    @Override
    public void resume(Context context) {
    }

    @Override
    public void destroy(Context context) {
    }
}
