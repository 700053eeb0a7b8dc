/*
 * Wraps a purchase receipt with an optional id. Both constructors serialise the data and signature
 * to JSON once, so getReceipt returns text rather than an object.
 */
package com.lorrolio.sdk.data.api;

import com.google.gson.Gson;

public class InAppReceiptContainer {

    private String id;
    private final String receipt;

    public InAppReceiptContainer(String id, String data, String signature) {
        this.id = id;
        InAppReceipt receipt = new InAppReceipt(data, signature);
        this.receipt = new Gson().toJson(receipt, InAppReceipt.class);
    }
    /**
     * This form leaves id null.
     */
    public InAppReceiptContainer(String data, String signature) {
        InAppReceipt receipt = new InAppReceipt(data, signature);
        this.receipt = new Gson().toJson(receipt, InAppReceipt.class);
    }

    public String getId() {
        return id;
    }

    public String getReceipt() {
        return receipt;
    }
}
