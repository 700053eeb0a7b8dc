// Stand-in for the Facebook Android SDK 3.x's graph objects: a graph answer read through the
// GraphObject and GraphUser interfaces.
package com.facebook.internal;

import com.facebook.model.GraphUser;

import org.json.JSONObject;

public final class LocalGraphObject implements GraphUser {
    private final JSONObject json;

    public LocalGraphObject(JSONObject json) {
        this.json = json;
    }

    @Override
    public JSONObject getInnerJSONObject() {
        return json;
    }

    @Override
    public String getId() {
        return json.optString("id", null);
    }

    @Override
    public String getUsername() {
        return json.optString("username", null);
    }

    @Override
    public String toString() {
        return json.toString();
    }
}
