// Stand-in for Firebase Authentication (com.google.firebase.auth.FirebaseUser): a user of
// FirebaseAuth, anonymous until a credential is linked. Its ID token is an unsigned JWT
// ("alg":"none") whose "sub" claim is the uid, so a server can tell who calls.
package com.google.firebase.auth;

import android.util.Base64;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;

import org.json.JSONException;
import org.json.JSONObject;

import java.nio.charset.Charset;

public class FirebaseUser {
    private final FirebaseAuth auth;
    private final String uid;
    private volatile boolean anonymous;

    FirebaseUser(FirebaseAuth auth, String uid, boolean anonymous) {
        this.auth = auth;
        this.uid = uid;
        this.anonymous = anonymous;
    }

    public String getUid() {
        return uid;
    }

    public boolean isAnonymous() {
        return anonymous;
    }

    void setAnonymous(boolean anonymous) {
        this.anonymous = anonymous;
    }

    /** A fresh token on every call, valid for an hour (forceRefresh changes nothing here). */
    public Task<GetTokenResult> getIdToken(boolean forceRefresh) {
        TaskCompletionSource<GetTokenResult> source = new TaskCompletionSource<>();
        try {
            long now = System.currentTimeMillis() / 1000;
            JSONObject header = new JSONObject().put("alg", "none").put("typ", "JWT");
            JSONObject payload = new JSONObject()
                    .put("sub", uid)
                    .put("iat", now)
                    .put("exp", now + 3600)
                    .put("firebase", new JSONObject().put("sign_in_provider",
                            anonymous ? "anonymous" : FacebookAuthProvider.PROVIDER_ID));
            source.setResult(new GetTokenResult(encode(header) + "." + encode(payload) + "."));
        } catch (JSONException e) {
            source.setException(e);
        }
        return source.getTask();
    }

    public Task<AuthResult> linkWithCredential(AuthCredential credential) {
        return auth.link(this, credential);
    }

    private static String encode(JSONObject json) {
        return Base64.encodeToString(json.toString().getBytes(Charset.forName("UTF-8")),
                Base64.URL_SAFE | Base64.NO_WRAP | Base64.NO_PADDING);
    }
}
