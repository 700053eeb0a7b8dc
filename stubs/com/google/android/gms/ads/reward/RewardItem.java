// Stand-in for com.google.android.gms.ads.reward.RewardItem (play-services-ads): the reward a
// watched video gives (type and amount).
package com.google.android.gms.ads.reward;

public interface RewardItem {
    String getType();

    int getAmount();
}
