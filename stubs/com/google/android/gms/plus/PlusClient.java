// Stand-in for com.google.android.gms.plus.PlusClient (Google+, Play services 3.x/4.x): the
// Google+ client of the local player (see common.internal.LocalGoogleAccount). connect() signs in
// only a player who has signed in before. The local player has no one in its circles, so loading
// the visible people answers, on the main looper, with none. Like the real client, it must be
// connected to be used.
package com.google.android.gms.plus;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.internal.LocalGoogleAccount;
import com.google.android.gms.plus.internal.LocalPerson;
import com.google.android.gms.plus.model.people.Person;
import com.google.android.gms.plus.model.people.PersonBuffer;

import java.util.Collections;

public class PlusClient {
    private final Context context;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private boolean connected;

    public PlusClient(Context context) {
        this.context = context.getApplicationContext();
    }

    /** Connects when the player has signed in; returns whether it is connected. */
    public boolean connect() {
        connected = LocalGoogleAccount.hasSignedIn(context);
        return connected;
    }

    public void disconnect() {
        connected = false;
    }

    public boolean isConnected() {
        return connected;
    }

    public Person getCurrentPerson() {
        checkConnected();
        return new LocalPerson(LocalGoogleAccount.playerId(context), LocalGoogleAccount.DISPLAY_NAME, null);
    }

    public String getAccountName() {
        checkConnected();
        return LocalGoogleAccount.ACCOUNT_NAME;
    }

    public void loadVisiblePeople(final OnPeopleLoadedListener listener, int orderBy, String pageToken) {
        checkConnected();
        mainHandler.post(() -> listener.onPeopleLoaded(new ConnectionResult(ConnectionResult.SUCCESS),
                new PersonBuffer(Collections.<Person>emptyList()), null));
    }

    private void checkConnected() {
        if (!connected) {
            throw new IllegalStateException("PlusClient is not connected yet.");
        }
    }

    public interface OnPeopleLoadedListener {
        void onPeopleLoaded(ConnectionResult status, PersonBuffer personBuffer, String nextPageToken);
    }
}
