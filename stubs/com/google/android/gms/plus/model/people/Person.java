// Stand-in for com.google.android.gms.plus.model.people.Person (Google+, Play services 3.x/4.x): a
// Google+ person.
package com.google.android.gms.plus.model.people;

public interface Person {
    String getId();

    String getDisplayName();

    boolean hasDisplayName();

    Image getImage();

    /** An unchanging copy of the person. */
    Person freeze();

    interface Image {
        String getUrl();
    }
}
