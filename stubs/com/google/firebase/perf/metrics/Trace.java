// Stand-in for Firebase Performance Monitoring (com.google.firebase.perf.metrics.Trace): measures
// the time from its one start() to its first stop() and logs it.
package com.google.firebase.perf.metrics;

import android.os.SystemClock;
import android.util.Log;

public class Trace {
    private final String name;
    private long startedAt = -1;

    public Trace(String name) {
        this.name = name;
    }

    public synchronized void start() {
        if (startedAt == -1) startedAt = SystemClock.elapsedRealtime();
    }

    public synchronized void stop() {
        if (startedAt >= 0) {
            Log.d("FirebasePerformance", "trace " + name + ": " + (SystemClock.elapsedRealtime() - startedAt) + " ms");
            startedAt = -2;
        }
    }
}
