/*
 * Data and signature pair that is turned into the JSON receipt string.
 */
package com.lorrolio.sdk.data.api;

public class InAppReceipt {

    public InAppReceipt(String data, String signature) {
        this.data = data;
        this.signature = signature;
    }

    final String data;
    final String signature;

}
