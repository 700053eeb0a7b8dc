// Stand-in for com.jirbo.adcolony.AdColonyAdListener (AdColony SDK 2.x): told when a video starts
// and when the attempt to show it is over.
package com.jirbo.adcolony;

public interface AdColonyAdListener {
    void onAdColonyAdStarted(AdColonyAd ad);

    void onAdColonyAdAttemptFinished(AdColonyAd ad);
}
