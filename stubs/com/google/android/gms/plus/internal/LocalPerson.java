// Stand-in for the Google+ people of Play services 3.x/4.x: a person known by id, display name
// and picture address.
package com.google.android.gms.plus.internal;

import com.google.android.gms.plus.model.people.Person;

public final class LocalPerson implements Person {
    private final String id;
    private final String displayName;
    private final String imageUrl;

    public LocalPerson(String id, String displayName, String imageUrl) {
        this.id = id;
        this.displayName = displayName;
        this.imageUrl = imageUrl;
    }

    @Override
    public String getId() {
        return id;
    }

    @Override
    public String getDisplayName() {
        return displayName;
    }

    @Override
    public boolean hasDisplayName() {
        return displayName != null;
    }

    @Override
    public Image getImage() {
        return () -> imageUrl;
    }

    @Override
    public Person freeze() {
        return this;
    }
}
