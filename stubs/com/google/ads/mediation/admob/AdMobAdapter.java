// Stand-in for com.google.ads.mediation.admob.AdMobAdapter (play-services-ads): names the AdMob
// network when extras (such as npa) are added to an ad request.
package com.google.ads.mediation.admob;

import com.google.android.gms.ads.mediation.MediationAdapter;

public final class AdMobAdapter implements MediationAdapter {
}
