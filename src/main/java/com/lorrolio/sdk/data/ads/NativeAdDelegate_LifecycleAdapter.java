/*
 * Routes lifecycle events from an observed owner to the delegate held in mReceiver. ON_CREATE
 * calls its onCreate and ON_RESUME calls its onResume. Any other event, and any pass with onAny
 * set, does nothing.
 */
package com.lorrolio.sdk.data.ads;

import android.arch.lifecycle.GeneratedAdapter;
import android.arch.lifecycle.Lifecycle;
import android.arch.lifecycle.LifecycleOwner;
import android.arch.lifecycle.MethodCallsLogger;

public class NativeAdDelegate_LifecycleAdapter implements GeneratedAdapter {

    final NativeAdDelegate mReceiver;

    NativeAdDelegate_LifecycleAdapter(NativeAdDelegate receiver) {
        this.mReceiver = receiver;
    }

    @Override
    public void callMethods(LifecycleOwner owner, Lifecycle.Event event, boolean onAny,
            MethodCallsLogger logger) {
        boolean hasLogger = logger != null;
        // Returning at once on an onAny pass means each handler runs only on the plain pass for
        // its own event.
        if (onAny)
        {
            return;
        }
        if (event == Lifecycle.Event.ON_CREATE) {
            // With no logger the handler always runs; with one, it runs only when the logger
            // approves the call for that handler name.
            if (!hasLogger || logger.approveCall("onCreate", 1)) {
                mReceiver.onCreate();
            }
            return;
        }
        if (event == Lifecycle.Event.ON_RESUME) {
            if (!hasLogger || logger.approveCall("onResume", 1)) {
                mReceiver.onResume();
            }
            return;
        }
    }

}
