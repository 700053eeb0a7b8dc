// Stand-in for com.google.ads.mediation.adcolony.AdColonyMediationAdapter (AdMob's AdColony
// adapter): names the network and holds the app's one set of AdColony options.
package com.google.ads.mediation.adcolony;

import com.adcolony.sdk.AdColonyAppOptions;
import com.google.android.gms.ads.mediation.MediationAdapter;

public final class AdColonyMediationAdapter implements MediationAdapter {
    private static final AdColonyAppOptions APP_OPTIONS = new AdColonyAppOptions();

    public static AdColonyAppOptions getAppOptions() {
        return APP_OPTIONS;
    }
}
