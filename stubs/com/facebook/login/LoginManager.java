// Stand-in for com.facebook.login.LoginManager (Facebook Android SDK 4.x): a login needs no
// Facebook screen and no network. It logs the install's local account in (see
// internal.LocalFacebook), makes its token the current one and, on the main looper, hands a
// LoginResult to the callback registered last. Logout clears the current token.
package com.facebook.login;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.facebook.AccessToken;
import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.internal.LocalFacebook;

import java.util.Collection;

public class LoginManager {
    private static LoginManager instance;

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private FacebookCallback<LoginResult> callback;

    LoginManager() {
    }

    public static synchronized LoginManager getInstance() {
        if (instance == null) {
            instance = new LoginManager();
        }
        return instance;
    }

    public void registerCallback(CallbackManager callbackManager, FacebookCallback<LoginResult> callback) {
        this.callback = callback;
    }

    public void logInWithReadPermissions(Activity activity, Collection<String> permissions) {
        logIn(activity);
    }

    public void logInWithReadPermissions(Fragment fragment, Collection<String> permissions) {
        logIn(fragment.getActivity());
    }

    public void logOut() {
        AccessToken.setCurrentAccessToken(null);
    }

    private void logIn(Context context) {
        AccessToken token = LocalFacebook.logIn(context);
        AccessToken.setCurrentAccessToken(token);
        final FacebookCallback<LoginResult> receiver = callback;
        final LoginResult result = new LoginResult(token);
        mainHandler.post(() -> {
            if (receiver != null) receiver.onSuccess(result);
        });
    }
}
