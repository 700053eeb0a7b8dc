// Stand-in for com.google.android.gms.ads.mediation.MediationAdapter (play-services-ads): the type
// that names a mediation network when extras are added to an ad request.
package com.google.android.gms.ads.mediation;

public interface MediationAdapter {
}
