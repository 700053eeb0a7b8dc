// Stand-in for com.facebook.Request (Facebook Android SDK 3.x): a graph request answered by the
// local account (see internal.LocalFacebook) with the token of the session it names. Run through a
// RequestAsyncTask: answered on a background thread, its callback runs on the main looper.
package com.facebook;

import android.os.Bundle;

import com.facebook.internal.LocalFacebook;
import com.facebook.internal.LocalGraphObject;
import com.facebook.model.GraphUser;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

public class Request {
    private final Session session;
    private final String graphPath;
    private final HttpMethod httpMethod;
    private final Callback callback;
    private Bundle parameters;

    public Request(Session session, String graphPath, Bundle parameters, HttpMethod httpMethod, Callback callback) {
        this.session = session;
        this.graphPath = graphPath;
        this.parameters = parameters == null ? new Bundle() : new Bundle(parameters);
        this.httpMethod = httpMethod == null ? HttpMethod.GET : httpMethod;
        this.callback = callback;
    }

    /** The user's friends; the callback gets them as users, or null when the request failed. */
    public static Request newMyFriendsRequest(Session session, final GraphUserListCallback callback) {
        return new Request(session, "me/friends", null, HttpMethod.GET, response -> {
            if (callback == null) return;
            List<GraphUser> users = null;
            if (response.getGraphObject() != null) {
                users = new ArrayList<>();
                JSONArray data = response.getGraphObject().getInnerJSONObject().optJSONArray("data");
                for (int i = 0; data != null && i < data.length(); i++) {
                    users.add(new LocalGraphObject(data.optJSONObject(i)));
                }
            }
            callback.onCompleted(users, response);
        });
    }

    /** Asks for the session's user; the callback gets it, or null when the request failed. */
    public static RequestAsyncTask executeMeRequestAsync(Session session, final GraphUserCallback callback) {
        return new Request(session, "me", null, HttpMethod.GET, response -> {
            if (callback == null) return;
            GraphUser user = response.getGraphObject() == null ? null
                    : new LocalGraphObject(response.getGraphObject().getInnerJSONObject());
            callback.onCompleted(user, response);
        }).executeAsync();
    }

    public void setParameters(Bundle parameters) {
        this.parameters = parameters == null ? new Bundle() : parameters;
    }

    public Callback getCallback() {
        return callback;
    }

    public RequestAsyncTask executeAsync() {
        return new RequestAsyncTask(this).execute();
    }

    /** Answers the request on the calling thread. */
    public Response executeAndWait() {
        AccessToken token = session == null ? null : session.getAccessTokenObject();
        try {
            if (session == null) {
                throw new LocalFacebook.GraphException(LocalFacebook.ERROR_BAD_REQUEST, "No session given.");
            }
            JSONObject answer = LocalFacebook.graph(session.getContext(), token, graphPath, parameters,
                    httpMethod == HttpMethod.POST);
            return new Response(new LocalGraphObject(answer), null);
        } catch (LocalFacebook.GraphException e) {
            return new Response(null, new FacebookRequestError(e.getErrorCode(), e.getMessage()));
        }
    }

    public interface Callback {
        void onCompleted(Response response);
    }

    public interface GraphUserCallback {
        void onCompleted(GraphUser user, Response response);
    }

    public interface GraphUserListCallback {
        void onCompleted(List<GraphUser> users, Response response);
    }
}
