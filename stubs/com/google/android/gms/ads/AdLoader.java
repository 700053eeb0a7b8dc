// Stand-in for com.google.android.gms.ads.AdLoader (play-services-ads): loads native ads without
// fetching anything and never fails. Each load hands the unified-native listener one test ad
// (headline "Test ad", call to action "Open", no body, advertiser or images) on the main looper.
package com.google.android.gms.ads;

import android.content.Context;

import com.google.android.gms.ads.formats.UnifiedNativeAd;
import com.google.android.gms.ads.internal.MainThread;

public final class AdLoader {
    private final UnifiedNativeAd.OnUnifiedNativeAdLoadedListener unifiedListener;
    private boolean loading;

    private AdLoader(Builder builder) {
        unifiedListener = builder.unifiedListener;
    }

    public boolean isLoading() {
        return loading;
    }

    public void loadAd(AdRequest adRequest) {
        loading = true;
        MainThread.post(() -> {
            loading = false;
            if (unifiedListener != null) {
                unifiedListener.onUnifiedNativeAdLoaded(new UnifiedNativeAd("Test ad", null, "Open", null));
            }
        });
    }

    public static final class Builder {
        private UnifiedNativeAd.OnUnifiedNativeAdLoadedListener unifiedListener;

        /** Every ad unit gets the same test ad, so the unit id is not kept. */
        public Builder(Context context, String adUnitId) {
        }

        public Builder forUnifiedNativeAd(UnifiedNativeAd.OnUnifiedNativeAdLoadedListener listener) {
            unifiedListener = listener;
            return this;
        }

        /** The stand-in's loads never fail, so this listener is never called. */
        public Builder withAdListener(AdListener listener) {
            return this;
        }

        public AdLoader build() {
            return new AdLoader(this);
        }
    }
}
