// Stand-in for com.google.android.gms.common.GooglePlayServicesRepairableException
// (play-services-base): Play services need an action of the user (update, enable). The stand-in
// services never throw it.
package com.google.android.gms.common;

public class GooglePlayServicesRepairableException extends Exception {
    public GooglePlayServicesRepairableException(String message) {
        super(message);
    }
}
