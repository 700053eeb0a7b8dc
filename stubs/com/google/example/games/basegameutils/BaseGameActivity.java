// Stand-in for com.google.example.games.basegameutils.BaseGameActivity (the Play games services
// sample's base activity, Play services 3.x/4.x): a FragmentActivity that holds a games client
// and a Google+ client of the local player (see com.google.android.gms.common.internal
// .LocalGoogleAccount). At start it signs in silently only a player who has signed in before, and
// reports onSignInSucceeded or onSignInFailed; beginUserInitiatedSignIn() signs the player in (no
// account screen, nothing fetched) and reports onSignInSucceeded. A sign-in also reports the
// clients' connection first (onConnected, as their connection callbacks hear it). Reports run on
// the main looper, and only while still connected (not once the activity has stopped).
package com.google.example.games.basegameutils;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.app.FragmentActivity;
import android.util.Log;

import com.google.android.gms.common.internal.LocalGoogleAccount;
import com.google.android.gms.games.GamesClient;
import com.google.android.gms.plus.PlusClient;

public abstract class BaseGameActivity extends FragmentActivity {
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private GamesClient gamesClient;
    private PlusClient plusClient;
    private boolean debugLog;
    private String debugTag = "BaseGameActivity";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        gamesClient = new GamesClient(this);
        plusClient = new PlusClient(this);
    }

    @Override
    protected void onStart() {
        super.onStart();
        if (connect()) {
            debugLog("Signed in silently.");
            mainHandler.post(() -> onConnected(null));
            mainHandler.post(this::reportSignIn);
        } else {
            debugLog("Not signed in: the user has to begin the sign-in.");
            mainHandler.post(this::onSignInFailed);
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        gamesClient.disconnect();
        plusClient.disconnect();
    }

    public GamesClient getGamesClient() {
        return gamesClient;
    }

    public GamesClient getGamesClientHelper() {
        return gamesClient;
    }

    public PlusClient getPlusClient() {
        return plusClient;
    }

    public boolean isSignedIn() {
        return gamesClient != null && gamesClient.isConnected();
    }

    /** Signs the local player in, unless already signed in, and reports onSignInSucceeded. */
    public void beginUserInitiatedSignIn() {
        if (isSignedIn()) {
            debugLog("beginUserInitiatedSignIn: already signed in.");
            return;
        }
        LocalGoogleAccount.signIn(this);
        connect();
        debugLog("Signed in.");
        mainHandler.post(() -> onConnected(null));
        mainHandler.post(this::reportSignIn);
    }

    public void enableDebugLog(boolean enabled, String tag) {
        debugLog = enabled;
        debugTag = tag;
    }

    private boolean connect() {
        return gamesClient.connect() & plusClient.connect();
    }

    private void reportSignIn() {
        if (isSignedIn()) onSignInSucceeded();
    }

    private void debugLog(String message) {
        if (debugLog) Log.d(debugTag, message);
    }

    public void onConnected(Bundle connectionHint) {
    }

    public void onSignInSucceeded() {
    }

    public void onSignInFailed() {
    }
}
