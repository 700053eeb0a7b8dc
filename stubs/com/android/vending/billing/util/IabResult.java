// Stand-in for com.android.vending.billing.util.IabResult (the in-app billing v3 sample's helper
// code): the outcome of a billing operation, a response code (0 is success) and a message.
package com.android.vending.billing.util;

public class IabResult {
    private final int response;
    private final String message;

    IabResult(int response, String message) {
        this.response = response;
        this.message = message;
    }

    public boolean isSuccess() {
        return response == 0;
    }

    public boolean isFailure() {
        return !isSuccess();
    }

    @Override
    public String toString() {
        return "IabResult: " + message + " (response: " + response + ")";
    }
}
