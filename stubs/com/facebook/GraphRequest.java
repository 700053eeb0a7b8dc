// Stand-in for com.facebook.GraphRequest (Facebook Android SDK 4.x): a graph request answered by
// the local account (see internal.LocalFacebook), on a background thread; the callback runs on the
// main looper.
package com.facebook;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import com.facebook.internal.LocalFacebook;

import org.json.JSONObject;

/**
 * executeAndWait turns a FacebookException from the local graph into a response that holds the
 * error. executeAsync runs executeAndWait on a new thread, posts the callback only when one was
 * given, and returns nothing.
 */
public class GraphRequest {
    private final AccessToken accessToken;
    private final String graphPath;
    private final GraphJSONObjectCallback callback;
    private Bundle parameters = new Bundle();

    private GraphRequest(AccessToken accessToken, String graphPath, GraphJSONObjectCallback callback) {
        this.accessToken = accessToken;
        this.graphPath = graphPath;
        this.callback = callback;
    }

    public static GraphRequest newMeRequest(AccessToken accessToken, GraphJSONObjectCallback callback) {
        return new GraphRequest(accessToken, "me", callback);
    }

    public Bundle getParameters() {
        return parameters;
    }

    public void setParameters(Bundle parameters) {
        this.parameters = parameters;
    }

    public GraphResponse executeAndWait() {
        try {
            return new GraphResponse(this, LocalFacebook.graph(accessToken, graphPath, parameters), null);
        } catch (FacebookException e) {
            return new GraphResponse(this, null, e);
        }
    }

    public void executeAsync() {
        final Handler main = new Handler(Looper.getMainLooper());
        new Thread(() -> {
            final GraphResponse response = executeAndWait();
            if (callback != null) {
                main.post(() -> callback.onCompleted(response.getJSONObject(), response));
            }
        }, "GraphRequest").start();
    }

    public interface GraphJSONObjectCallback {
        void onCompleted(JSONObject object, GraphResponse response);
    }
}
