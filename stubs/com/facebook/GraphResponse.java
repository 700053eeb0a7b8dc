// Stand-in for com.facebook.GraphResponse (Facebook Android SDK 4.x): the answer to a graph
// request, its JSON object or its error.
package com.facebook;

import org.json.JSONObject;

public class GraphResponse {
    private final JSONObject jsonObject;
    private final FacebookException error;

    GraphResponse(GraphRequest request, JSONObject jsonObject, FacebookException error) {
        this.jsonObject = jsonObject;
        this.error = error;
    }

    /** The answer, or null when the request failed. */
    public JSONObject getJSONObject() {
        return jsonObject;
    }

    /** The failure, or null. */
    public FacebookException getError() {
        return error;
    }
}
