// Stand-in for Google Mobile Ads internals (play-services-ads): ads report to their listeners on
// the main looper, after the call that asked for them has returned, as the real SDK does.
package com.google.android.gms.ads.internal;

import android.os.Handler;
import android.os.Looper;

public final class MainThread {
    private static final Handler HANDLER = new Handler(Looper.getMainLooper());

    private MainThread() {
    }

    public static void post(Runnable r) {
        HANDLER.post(r);
    }
}
