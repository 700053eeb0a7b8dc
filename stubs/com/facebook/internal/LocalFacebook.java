// Stand-in for the Facebook service behind the Facebook Android SDK: one local account per install
// (a numeric id made on first login and kept in the app's preferences; first name "Local", last
// name "User"), the tokens it gives at login, and the graph answers built from that account.
// Nothing is fetched. Both the 4.x classes (AccessToken, GraphRequest, login.LoginManager) and any
// other API of the SDK answer from here.
package com.facebook.internal;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;

import com.facebook.AccessToken;
import com.facebook.FacebookException;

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

    private LocalFacebook() {
    }

    /** Logs the install's account in: a new token for it, valid for 60 days. */
    public static synchronized AccessToken logIn(Context context) {
        SharedPreferences preferences = context.getApplicationContext()
                .getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE);
        String userId = preferences.getString(KEY_USER_ID, null);
        if (userId == null) {
            // Facebook user ids are decimal numbers; 15 digits, the first not 0.
            SecureRandom random = new SecureRandom();
            StringBuilder id = new StringBuilder().append(1 + random.nextInt(9));
            for (int i = 1; i < 15; i++) id.append(random.nextInt(10));
            userId = id.toString();
            preferences.edit().putString(KEY_USER_ID, userId).apply();
        }
        String token = UUID.randomUUID().toString().replace("-", "");
        return new AccessToken(token, userId, new Date(System.currentTimeMillis() + TOKEN_LIFETIME_MS));
    }

    /**
     * Answers a graph request for the account the token belongs to. Only "me" is known; its
     * fields are id, first_name, last_name and name, narrowed to the "fields" parameter when given.
     */
    public static JSONObject graph(AccessToken accessToken, String graphPath, Bundle parameters) {
        if (accessToken == null || accessToken.isExpired()) {
            throw new FacebookException("An active access token must be used to query information about the current user.");
        }
        if (!"me".equals(graphPath)) {
            throw new FacebookException("Unknown path: " + graphPath);
        }
        try {
            JSONObject me = new JSONObject()
                    .put("id", accessToken.getUserId())
                    .put("first_name", FIRST_NAME)
                    .put("last_name", LAST_NAME)
                    .put("name", FIRST_NAME + " " + LAST_NAME);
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
}
