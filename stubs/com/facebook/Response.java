// Stand-in for com.facebook.Response (Facebook Android SDK 3.x): the answer to a graph request,
// its graph object or its error.
package com.facebook;

import com.facebook.model.GraphObject;

public class Response {
    private final GraphObject graphObject;
    private final FacebookRequestError error;

    Response(GraphObject graphObject, FacebookRequestError error) {
        this.graphObject = graphObject;
        this.error = error;
    }

    /** The answer, or null when the request failed. */
    public GraphObject getGraphObject() {
        return graphObject;
    }

    /** The failure, or null. */
    public FacebookRequestError getError() {
        return error;
    }
}
