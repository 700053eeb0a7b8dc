// Stand-in for com.comscore.Configuration (comScore SDK 5.x/6.x): the publishers' configurations,
// one per publisher id, made on first use.
package com.comscore;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class Configuration {
    private final Map<String, PublisherConfiguration> publishers = new LinkedHashMap<>();

    Configuration() {
    }

    public synchronized PublisherConfiguration getPublisherConfiguration(String publisherId) {
        PublisherConfiguration configuration = publishers.get(publisherId);
        if (configuration == null) {
            configuration = new PublisherConfiguration(publisherId);
            publishers.put(publisherId, configuration);
        }
        return configuration;
    }

    synchronized List<PublisherConfiguration> getPublisherConfigurations() {
        return new ArrayList<>(publishers.values());
    }
}
