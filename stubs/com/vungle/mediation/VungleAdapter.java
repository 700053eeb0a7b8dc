// Stand-in for com.vungle.mediation.VungleAdapter (Vungle's AdMob mediation adapter): names the
// Vungle network when its placement extras are added to an ad request.
package com.vungle.mediation;

import com.google.android.gms.ads.mediation.MediationAdapter;

public final class VungleAdapter implements MediationAdapter {
}
