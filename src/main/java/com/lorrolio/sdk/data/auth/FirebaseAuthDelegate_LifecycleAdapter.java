/*
 * Forwards ON_CREATE to the delegate's onCreate and ON_DESTROY to its onDestroy. Other events, and
 * passes with onAny set, do nothing.
 */
package com.lorrolio.sdk.data.auth;

import android.arch.lifecycle.GeneratedAdapter;
import android.arch.lifecycle.Lifecycle;
import android.arch.lifecycle.LifecycleOwner;
import android.arch.lifecycle.MethodCallsLogger;

public class FirebaseAuthDelegate_LifecycleAdapter implements GeneratedAdapter {

    final FirebaseAuthDelegate mReceiver;

    FirebaseAuthDelegate_LifecycleAdapter(FirebaseAuthDelegate receiver) {
        this.mReceiver = receiver;
    }

    @Override
    public void callMethods(LifecycleOwner owner, Lifecycle.Event event, boolean onAny,
            MethodCallsLogger logger) {
        boolean hasLogger = logger != null;
        // Returning on the onAny pass keeps each handler to a single call per event.
        if (onAny)
        {
            return;
        }
        if (event == Lifecycle.Event.ON_CREATE) {
            // Without a logger the handler always runs; with one, it runs only when the logger
            // approves the call for that handler name.
            if (!hasLogger || logger.approveCall("onCreate", 1)) {
                mReceiver.onCreate();
            }
            return;
        }
        if (event == Lifecycle.Event.ON_DESTROY) {
            if (!hasLogger || logger.approveCall("onDestroy", 1)) {
                mReceiver.onDestroy();
            }
            return;
        }
    }

}
