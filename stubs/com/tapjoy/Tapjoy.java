// Stand-in for com.tapjoy.Tapjoy (Tapjoy SDK 11+): records the user's consent ("1" granted, "0"
// refused); nothing is sent.
package com.tapjoy;

public final class Tapjoy {
    private static String userConsent;

    private Tapjoy() {
    }

    public static synchronized void setUserConsent(String value) {
        userConsent = value;
    }

    public static synchronized String getUserConsent() {
        return userConsent;
    }
}
