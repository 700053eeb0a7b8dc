// Stand-in for com.google.android.gms.common.GooglePlayServicesNotAvailableException
// (play-services-base): Play services are missing and cannot be installed. The stand-in services
// never throw it.
package com.google.android.gms.common;

public final class GooglePlayServicesNotAvailableException extends Exception {
    public GooglePlayServicesNotAvailableException(int errorCode) {
        super("Google Play services not available: " + errorCode);
    }
}
