// Stand-in for Firebase Performance Monitoring (com.google.firebase.perf.FirebasePerformance):
// makes named traces, which measure and log a duration instead of uploading it.
package com.google.firebase.perf;

import com.google.firebase.perf.metrics.Trace;

public class FirebasePerformance {
    private static FirebasePerformance instance;

    private FirebasePerformance() {
    }

    public static synchronized FirebasePerformance getInstance() {
        if (instance == null) instance = new FirebasePerformance();
        return instance;
    }

    public Trace newTrace(String name) {
        return new Trace(name);
    }
}
