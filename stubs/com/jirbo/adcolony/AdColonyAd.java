// Stand-in for com.jirbo.adcolony.AdColonyAd (AdColony SDK 2.x): a video ad of a zone.
package com.jirbo.adcolony;

public class AdColonyAd {
    final String zoneId;

    AdColonyAd(String zoneId) {
        this.zoneId = zoneId;
    }
}
