// Stand-in for com.jirbo.adcolony.AdColonyV4VCAd (AdColony SDK 2.x): the rewarded video of a
// zone. It is ready once AdColony is configured with the zone. Showing it (not while AdColony is
// paused) plays nothing: on the main looper it reports the reward (earned, "reward", amount 1) to
// the V4VC listeners; withResultsDialog() adds a short note of the reward.
package com.jirbo.adcolony;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.widget.Toast;

public class AdColonyV4VCAd extends AdColonyAd {
    static final String REWARD_NAME = "reward";
    static final int REWARD_AMOUNT = 1;

    private boolean resultsDialog;

    public AdColonyV4VCAd(String zoneId) {
        super(zoneId);
    }

    public AdColonyV4VCAd withResultsDialog() {
        resultsDialog = true;
        return this;
    }

    public boolean isReady() {
        return AdColony.isZoneReady(zoneId);
    }

    public void show() {
        if (!isReady() || AdColony.isPaused()) {
            Log.w("AdColony", "The video of zone " + zoneId + " cannot be shown now.");
            return;
        }
        final AdColonyV4VCReward reward = new AdColonyV4VCReward(true, REWARD_NAME, REWARD_AMOUNT);
        new Handler(Looper.getMainLooper()).post(() -> {
            for (AdColonyV4VCListener each : AdColony.v4vcListeners()) each.onAdColonyV4VCReward(reward);
            Activity activity = AdColony.activity();
            if (resultsDialog && activity != null && !activity.isFinishing()) {
                Toast.makeText(activity, "You earned " + reward.amount() + " " + reward.name() + ".", Toast.LENGTH_SHORT).show();
            }
        });
    }
}
