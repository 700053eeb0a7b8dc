// Stand-in for com.google.ads.AdRequest (the legacy Google AdMob Ads SDK 6.x): a request for an
// ad; nothing is sent anywhere.
package com.google.ads;

public class AdRequest {
}
