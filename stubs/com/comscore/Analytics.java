// Stand-in for com.comscore.Analytics (comScore SDK 5.x/6.x): a hidden event is logged with
// android.util.Log, with each publisher's persistent labels; nothing is sent.
package com.comscore;

import android.util.Log;

public final class Analytics {
    private static final Configuration CONFIGURATION = new Configuration();

    private Analytics() {
    }

    public static Configuration getConfiguration() {
        return CONFIGURATION;
    }

    public static void notifyHiddenEvent() {
        for (PublisherConfiguration publisher : CONFIGURATION.getPublisherConfigurations()) {
            Log.i("comScore", "Hidden event for " + publisher.getPublisherId() + ": " + publisher.getPersistentLabels());
        }
    }
}
