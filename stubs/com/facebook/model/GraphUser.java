// Stand-in for com.facebook.model.GraphUser (Facebook Android SDK 3.x): a graph answer that is a
// user.
package com.facebook.model;

public interface GraphUser extends GraphObject {
    String getId();

    String getUsername();
}
