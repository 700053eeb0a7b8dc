/*
 * Request body for the check-in call, pairing an application key with a device id.
 */
package com.lorrolio.sdk.data.api;

public class CheckInBody {

    public CheckInBody(String applicationKey, String deviceId) {
        this.applicationKey = applicationKey;
        this.deviceId = deviceId;
    }

    /**
     * This form sends an empty device id rather than null.
     */
    public CheckInBody(String applicationKey) {
        this.applicationKey = applicationKey;
        this.deviceId = "";
    }

    final String applicationKey;
    final String deviceId;
}
