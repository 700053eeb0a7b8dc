// Stand-in for the Facebook service behind the Facebook Android SDK: one local account per install
// (a numeric id made on first login and kept in the app's preferences; first name "Local", last
// name "User"), the tokens it gives at login, and the graph answers built from that account.
// Nothing is fetched. Both the 4.x classes (AccessToken, GraphRequest, login.LoginManager) and the
// 3.x classes (Session, Request, widget.WebDialog) answer from here. What the 3.x graph calls post
// (scores, achievements, Open Graph actions, app requests, feed posts) is kept in the same
// preferences, for the application named by the manifest's com.facebook.sdk.ApplicationId (else
// the package name). The account plays that application: its score there is 0 until one is posted.
package com.facebook.internal;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;

import com.facebook.AccessToken;
import com.facebook.FacebookException;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.security.SecureRandom;
import java.util.Date;
import java.util.UUID;
import java.util.concurrent.TimeUnit;

public final class LocalFacebook {
    public static final String FIRST_NAME = "Local";
    public static final String LAST_NAME = "User";
    private static final long TOKEN_LIFETIME_MS = TimeUnit.DAYS.toMillis(60);
    private static final String PREFERENCES = "facebook_local_account";
    private static final String KEY_USER_ID = "user_id";
    private static final String KEY_SCORE = "score_";
    private static final String KEY_ACHIEVEMENTS = "achievements";
    private static final String KEY_ACTIONS = "actions";
    private static final String KEY_APP_REQUESTS = "app_requests";
    private static final String KEY_POSTS = "posts";
    /** The graph's error code for an achievement the user already has. */
    public static final int ERROR_ALREADY_ACHIEVED = 3501;
    /** The graph's error code for a bad request (no valid token, unknown path). */
    public static final int ERROR_BAD_REQUEST = 2500;

    private LocalFacebook() {
    }

    /** Logs the install's account in: a new token for it, valid for 60 days. */
    public static synchronized AccessToken logIn(Context context) {
        SharedPreferences preferences = preferences(context);
        String userId = preferences.getString(KEY_USER_ID, null);
        if (userId == null) {
            userId = newObjectId();
            preferences.edit().putString(KEY_USER_ID, userId).apply();
        }
        String token = UUID.randomUUID().toString().replace("-", "");
        return new AccessToken(token, userId, new Date(System.currentTimeMillis() + TOKEN_LIFETIME_MS));
    }

    /**
     * Answers a graph request for the account the token belongs to. Only "me" is known; its
     * fields are id, first_name, last_name, name and username, narrowed to the "fields" parameter
     * when given.
     */
    public static JSONObject graph(AccessToken accessToken, String graphPath, Bundle parameters) {
        if (accessToken == null || accessToken.isExpired()) {
            throw new FacebookException("An active access token must be used to query information about the current user.");
        }
        if (!"me".equals(graphPath)) {
            throw new FacebookException("Unknown path: " + graphPath);
        }
        try {
            JSONObject me = me(accessToken);
            String fields = parameters == null ? null : parameters.getString("fields");
            if (fields == null) {
                return me;
            }
            JSONObject answer = new JSONObject();
            for (String field : fields.split(",")) {
                String name = field.trim();
                if (me.has(name)) answer.put(name, me.get(name));
            }
            if (!answer.has("id")) answer.put("id", accessToken.getUserId());
            return answer;
        } catch (JSONException e) {
            throw new FacebookException("Cannot build the answer", e);
        }
    }

    private static JSONObject me(AccessToken accessToken) throws JSONException {
        return new JSONObject()
                .put("id", accessToken.getUserId())
                .put("first_name", FIRST_NAME)
                .put("last_name", LAST_NAME)
                .put("name", FIRST_NAME + " " + LAST_NAME)
                .put("username", (FIRST_NAME + "." + LAST_NAME).toLowerCase(java.util.Locale.ROOT));
    }

    /** The Facebook application id of the app. */
    public static String applicationId(Context context) {
        try {
            ApplicationInfo info = context.getPackageManager()
                    .getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            Object id = info.metaData == null ? null : info.metaData.get("com.facebook.sdk.ApplicationId");
            if (id != null) return String.valueOf(id);
        } catch (PackageManager.NameNotFoundException e) {
            // the app's own package is always there
        }
        return context.getPackageName();
    }

    /**
     * Answers a graph request of the 3.x API for the account the token belongs to. Known paths:
     * GET me, me/friends (the local account has no friends), me/scores, {app id}/scores,
     * me/achievements (offset, limit); POST me/scores (score), me/achievements (achievement: its
     * URL; a second post of the same URL fails with code 3501), me/feed (a post, its id made of the
     * user's and the post's) and me/{namespace}:{action} (an Open Graph action); a post or an
     * action is kept with its parameters.
     */
    public static synchronized JSONObject graph(Context context, AccessToken accessToken, String graphPath,
                                                Bundle parameters, boolean post) {
        if (accessToken == null || accessToken.isExpired()) {
            throw new GraphException(ERROR_BAD_REQUEST, "An active access token must be used to query information about the current user.");
        }
        SharedPreferences preferences = preferences(context);
        String appId = applicationId(context);
        try {
            if (!post && "me".equals(graphPath)) {
                return me(accessToken);
            }
            if (!post && "me/friends".equals(graphPath)) {
                return new JSONObject().put("data", new JSONArray());
            }
            if ("me/scores".equals(graphPath) || (!post && (appId + "/scores").equals(graphPath))) {
                if (post) {
                    int score = Integer.parseInt(parameters.getString("score", "0").trim());
                    preferences.edit().putInt(KEY_SCORE + appId, score).apply();
                    return new JSONObject().put("success", true);
                }
                JSONObject me = me(accessToken);
                JSONArray data = new JSONArray().put(new JSONObject()
                        .put("user", new JSONObject().put("id", me.getString("id")).put("name", me.getString("name")))
                        .put("score", preferences.getInt(KEY_SCORE + appId, 0))
                        .put("application", new JSONObject().put("id", appId)));
                return new JSONObject().put("data", data);
            }
            if ("me/achievements".equals(graphPath)) {
                JSONArray achievements = new JSONArray(preferences.getString(KEY_ACHIEVEMENTS, "[]"));
                if (post) {
                    String url = parameters.getString("achievement");
                    for (int i = 0; i < achievements.length(); i++) {
                        if (achievements.getJSONObject(i).getJSONObject("achievement").getString("url").equals(url)) {
                            throw new GraphException(ERROR_ALREADY_ACHIEVED, "User is already associated to the achievement object.");
                        }
                    }
                    String id = newObjectId();
                    achievements.put(new JSONObject()
                            .put("id", id)
                            .put("publish_time", System.currentTimeMillis() / 1000)
                            .put("achievement", new JSONObject().put("url", url))
                            .put("application", new JSONObject().put("id", appId)));
                    preferences.edit().putString(KEY_ACHIEVEMENTS, achievements.toString()).apply();
                    return new JSONObject().put("id", id);
                }
                int offset = parameters == null ? 0 : Integer.parseInt(parameters.getString("offset", "0"));
                int limit = parameters == null ? 25 : Integer.parseInt(parameters.getString("limit", "25"));
                JSONArray data = new JSONArray();
                for (int i = offset; i < achievements.length() && i < offset + limit; i++) {
                    data.put(achievements.getJSONObject(i));
                }
                return new JSONObject().put("data", data);
            }
            boolean feed = "me/feed".equals(graphPath);
            if (post && (feed || graphPath.startsWith("me/") && graphPath.indexOf(':') > 3)) {
                String kept = feed ? KEY_POSTS : KEY_ACTIONS;
                JSONArray actions = new JSONArray(preferences.getString(kept, "[]"));
                String id = feed ? accessToken.getUserId() + "_" + newObjectId() : newObjectId();
                JSONObject data = new JSONObject();
                for (String key : parameters == null ? java.util.Collections.<String>emptySet() : parameters.keySet()) {
                    data.put(key, String.valueOf(parameters.get(key)));
                }
                actions.put(new JSONObject().put("id", id).put("type", graphPath.substring(3)).put("data", data));
                preferences.edit().putString(kept, actions.toString()).apply();
                return new JSONObject().put("id", id);
            }
        } catch (JSONException | NumberFormatException e) {
            throw new GraphException(ERROR_BAD_REQUEST, "Invalid request: " + e.getMessage());
        }
        throw new GraphException(ERROR_BAD_REQUEST, "Unknown path components: /" + graphPath);
    }

    /** Keeps an app request sent from a request dialog; returns the request's id. */
    public static synchronized String sendAppRequest(Context context, AccessToken accessToken, Bundle parameters) {
        if (accessToken == null || accessToken.isExpired()) {
            throw new GraphException(ERROR_BAD_REQUEST, "An active access token must be used to send a request.");
        }
        SharedPreferences preferences = preferences(context);
        try {
            JSONArray requests = new JSONArray(preferences.getString(KEY_APP_REQUESTS, "[]"));
            String id = newObjectId();
            requests.put(new JSONObject()
                    .put("id", id)
                    .put("from", accessToken.getUserId())
                    .put("to", parameters.getString("to", ""))
                    .put("message", parameters.getString("message", "")));
            preferences.edit().putString(KEY_APP_REQUESTS, requests.toString()).apply();
            return id;
        } catch (JSONException e) {
            throw new GraphException(ERROR_BAD_REQUEST, "Invalid request: " + e.getMessage());
        }
    }

    private static SharedPreferences preferences(Context context) {
        return context.getApplicationContext().getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE);
    }

    /** Facebook ids are decimal numbers; 15 digits, the first not 0. */
    private static String newObjectId() {
        SecureRandom random = new SecureRandom();
        StringBuilder id = new StringBuilder().append(1 + random.nextInt(9));
        for (int i = 1; i < 15; i++) id.append(random.nextInt(10));
        return id.toString();
    }

    /** A graph error with its code. */
    public static final class GraphException extends FacebookException {
        private final int errorCode;

        public GraphException(int errorCode, String message) {
            super(message);
            this.errorCode = errorCode;
        }

        public int getErrorCode() {
            return errorCode;
        }
    }
}
