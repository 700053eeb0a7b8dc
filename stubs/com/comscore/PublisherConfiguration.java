// Stand-in for com.comscore.PublisherConfiguration (comScore SDK 5.x/6.x): one publisher's
// persistent labels, kept in memory.
package com.comscore;

import java.util.HashMap;
import java.util.Map;

/**
 * The labels live in a synchronized map, and getPersistentLabels hands out a copy of it.
 */
public class PublisherConfiguration {
    private final String publisherId;
    private final Map<String, String> persistentLabels = new HashMap<>();

    PublisherConfiguration(String publisherId) {
        this.publisherId = publisherId;
    }

    public String getPublisherId() {
        return publisherId;
    }

    public synchronized void setPersistentLabel(String name, String value) {
        persistentLabels.put(name, value);
    }

    public synchronized String getPersistentLabel(String name) {
        return persistentLabels.get(name);
    }

    synchronized Map<String, String> getPersistentLabels() {
        return new HashMap<>(persistentLabels);
    }
}
