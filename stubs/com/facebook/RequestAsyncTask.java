// Stand-in for com.facebook.RequestAsyncTask (Facebook Android SDK 3.x): runs graph requests one
// after the other on a background thread; each request's callback runs on the main looper.
package com.facebook;

import android.os.Handler;
import android.os.Looper;

import java.util.Arrays;
import java.util.List;

public class RequestAsyncTask {
    private final List<Request> requests;

    public RequestAsyncTask(Request... requests) {
        this.requests = Arrays.asList(requests);
    }

    public RequestAsyncTask execute() {
        final Handler main = new Handler(Looper.getMainLooper());
        new Thread(() -> {
            for (final Request request : requests) {
                final Response response = request.executeAndWait();
                if (request.getCallback() != null) {
                    main.post(() -> request.getCallback().onCompleted(response));
                }
            }
        }, "RequestAsyncTask").start();
        return this;
    }
}
