// Stand-in for com.facebook.Session (Facebook Android SDK 3.x): the login session of the install's
// local account (see internal.LocalFacebook). Opening needs no Facebook screen and no network: it
// logs the account in at once (granting "basic_info"), and the session's status callbacks hear of
// every change of state on the main looper. The active session lives in memory for the process.
package com.facebook;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import com.facebook.internal.LocalFacebook;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class Session {
    private static Session activeSession;

    private final Context context;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final List<StatusCallback> callbacks = new CopyOnWriteArrayList<>();
    private final List<String> permissions = new ArrayList<>();
    private SessionState state = SessionState.CREATED;
    private AccessToken accessToken;

    private Session(Context context) {
        this.context = context.getApplicationContext();
    }

    public static synchronized Session getActiveSession() {
        return activeSession;
    }

    /**
     * Makes a new session the active one (closing the one before), with the callback, and opens
     * it.
     */
    public static Session openActiveSession(Activity activity, boolean allowLoginUI, StatusCallback callback) {
        Session session = new Session(activity);
        if (callback != null) {
            session.callbacks.add(callback);
        }
        Session previous;
        synchronized (Session.class) {
            previous = activeSession;
            activeSession = session;
        }
        if (previous != null) {
            previous.close();
        }
        session.open();
        return session;
    }

    private synchronized void open() {
        accessToken = LocalFacebook.logIn(context);
        permissions.clear();
        permissions.add("basic_info");
        state = SessionState.OPENED;
        notifyState(state, null);
    }

    public synchronized boolean isOpened() {
        return state.isOpened();
    }

    /** The token of an open session, else null. */
    public synchronized AccessToken getAccessTokenObject() {
        return state.isOpened() ? accessToken : null;
    }

    public synchronized List<String> getPermissions() {
        return Collections.unmodifiableList(new ArrayList<>(permissions));
    }

    /** Grants the requested permissions to the open session; its callbacks hear the token update. */
    public synchronized void requestNewPublishPermissions(NewPermissionsRequest request) {
        if (!state.isOpened()) {
            throw new UnsupportedOperationException(
                    "Session: an attempt was made to request new permissions for a session that is not currently open.");
        }
        for (String permission : request.permissions) {
            if (!permissions.contains(permission)) permissions.add(permission);
        }
        state = SessionState.OPENED_TOKEN_UPDATED;
        notifyState(state, null);
    }

    /** Closes the session and forgets its token; the session stays the active one, closed. */
    public void closeAndClearTokenInformation() {
        close();
    }

    private synchronized void close() {
        accessToken = null;
        permissions.clear();
        if (state != SessionState.CLOSED) {
            state = SessionState.CLOSED;
            notifyState(state, null);
        }
    }

    public void removeCallback(StatusCallback callback) {
        callbacks.remove(callback);
    }

    /** The login completes in-process, so no activity result belongs to the session. */
    public boolean onActivityResult(Activity currentActivity, int requestCode, int resultCode, Intent data) {
        return false;
    }

    Context getContext() {
        return context;
    }

    private void notifyState(final SessionState newState, final Exception exception) {
        for (final StatusCallback callback : callbacks) {
            mainHandler.post(() -> callback.call(this, newState, exception));
        }
    }

    public interface StatusCallback {
        void call(Session session, SessionState state, Exception exception);
    }

    public static final class NewPermissionsRequest {
        private final List<String> permissions;

        public NewPermissionsRequest(Activity activity, Collection<String> permissions) {
            this.permissions = new ArrayList<>(permissions);
        }
    }
}
