// Stand-in for com.google.android.gms.plus.PlusShare (Google+, Play services 3.x/4.x): makes the
// person a share is addressed to.
package com.google.android.gms.plus;

import com.google.android.gms.plus.internal.LocalPerson;
import com.google.android.gms.plus.model.people.Person;

public final class PlusShare {
    private PlusShare() {
    }

    public static Person createPerson(String id, String displayName) {
        return new LocalPerson(id, displayName, null);
    }
}
