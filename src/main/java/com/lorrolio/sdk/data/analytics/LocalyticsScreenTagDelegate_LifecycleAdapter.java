/*
 * Forwards only the ON_START lifecycle event of an observed owner to the delegate's onStart. Every
 * other event, and any pass with onAny set, is ignored.
 */
package com.lorrolio.sdk.data.analytics;

import android.arch.lifecycle.GeneratedAdapter;
import android.arch.lifecycle.Lifecycle;
import android.arch.lifecycle.LifecycleOwner;
import android.arch.lifecycle.MethodCallsLogger;

public class LocalyticsScreenTagDelegate_LifecycleAdapter implements GeneratedAdapter {

    final LocalyticsScreenTagDelegate mReceiver;

    LocalyticsScreenTagDelegate_LifecycleAdapter(LocalyticsScreenTagDelegate receiver) {
        this.mReceiver = receiver;
    }

    @Override
    public void callMethods(LifecycleOwner owner, Lifecycle.Event event, boolean onAny,
            MethodCallsLogger logger) {
        boolean hasLogger = logger != null;
        if (onAny)
        {
            return;
        }
        if (event == Lifecycle.Event.ON_START) {
            // Without a logger onStart always runs; otherwise it runs only when the logger
            // approves the call for that name.
            if (!hasLogger || logger.approveCall("onStart", 1)) {
                mReceiver.onStart();
            }
            return;
        }
    }

}
