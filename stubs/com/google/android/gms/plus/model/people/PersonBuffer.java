// Stand-in for com.google.android.gms.plus.model.people.PersonBuffer (Google+, Play services
// 3.x/4.x): the people a load answered with.
package com.google.android.gms.plus.model.people;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public final class PersonBuffer implements Iterable<Person> {
    private final List<Person> people;

    public PersonBuffer(List<Person> people) {
        this.people = new ArrayList<>(people);
    }

    @Override
    public Iterator<Person> iterator() {
        return people.iterator();
    }
}
