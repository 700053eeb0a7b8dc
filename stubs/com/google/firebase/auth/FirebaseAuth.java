// Stand-in for Firebase Authentication (com.google.firebase.auth.FirebaseAuth): signs users in
// and out, kept in memory for the process. Anonymous sign-in makes a user with a fresh uid; a
// credential signs in to the user it was linked to (or to a new user), or is linked to the
// current user unless another user holds it. Tasks and auth-state calls come on the main looper;
// an auth-state listener is called once when added and on each sign-in and sign-out.
package com.google.firebase.auth;

import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.CopyOnWriteArrayList;

public class FirebaseAuth {
    public interface AuthStateListener {
        void onAuthStateChanged(FirebaseAuth auth);
    }

    private static FirebaseAuth instance;

    private final List<AuthStateListener> listeners = new CopyOnWriteArrayList<>();
    /** Linked credentials (AuthCredential.accountKey) and the user holding each. */
    private final Map<String, FirebaseUser> accounts = new HashMap<>();
    private FirebaseUser currentUser;

    private FirebaseAuth() {
    }

    public static synchronized FirebaseAuth getInstance() {
        if (instance == null) instance = new FirebaseAuth();
        return instance;
    }

    public synchronized FirebaseUser getCurrentUser() {
        return currentUser;
    }

    public Task<AuthResult> signInAnonymously() {
        FirebaseUser user = new FirebaseUser(this, newUid(), true);
        setCurrentUser(user);
        return succeeded(user);
    }

    public Task<AuthResult> signInWithCredential(AuthCredential credential) {
        FirebaseUser user;
        synchronized (this) {
            user = accounts.get(credential.accountKey());
            if (user == null) {
                user = new FirebaseUser(this, newUid(), false);
                accounts.put(credential.accountKey(), user);
            }
        }
        setCurrentUser(user);
        return succeeded(user);
    }

    public void signOut() {
        setCurrentUser(null);
    }

    public void addAuthStateListener(AuthStateListener listener) {
        listeners.add(listener);
        notify(listener);
    }

    public void removeAuthStateListener(AuthStateListener listener) {
        listeners.remove(listener);
    }

    Task<AuthResult> link(FirebaseUser user, AuthCredential credential) {
        synchronized (this) {
            FirebaseUser holder = accounts.get(credential.accountKey());
            if (holder != null && holder != user) {
                TaskCompletionSource<AuthResult> source = new TaskCompletionSource<>();
                source.setException(new FirebaseAuthUserCollisionException("ERROR_CREDENTIAL_ALREADY_IN_USE",
                        "This credential is already associated with a different user account."));
                return source.getTask();
            }
            accounts.put(credential.accountKey(), user);
            user.setAnonymous(false);
        }
        return succeeded(user);
    }

    private void setCurrentUser(FirebaseUser user) {
        synchronized (this) {
            currentUser = user;
        }
        for (AuthStateListener listener : listeners) notify(listener);
    }

    private void notify(final AuthStateListener listener) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                listener.onAuthStateChanged(FirebaseAuth.this);
            }
        });
    }

    private static Task<AuthResult> succeeded(FirebaseUser user) {
        TaskCompletionSource<AuthResult> source = new TaskCompletionSource<>();
        source.setResult(new AuthResult(user));
        return source.getTask();
    }

    private static String newUid() {
        return UUID.randomUUID().toString().replace("-", "");
    }
}
