// Stand-in for com.facebook.FacebookException (Facebook Android SDK, shared by the 3.x and 4.x
// APIs): an error of the Facebook SDK.
package com.facebook;

public class FacebookException extends RuntimeException {
    public FacebookException(String message) {
        super(message);
    }

    public FacebookException(String message, Throwable cause) {
        super(message, cause);
    }
}
