// Stand-in for com.jirbo.adcolony.AdColonyV4VCListener (AdColony SDK 2.x): told of the reward of
// a rewarded video.
package com.jirbo.adcolony;

public interface AdColonyV4VCListener {
    void onAdColonyV4VCReward(AdColonyV4VCReward reward);
}
