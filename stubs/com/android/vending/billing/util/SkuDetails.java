// Stand-in for com.android.vending.billing.util.SkuDetails (the in-app billing v3 sample's helper
// code): a product's details as the billing service lists them.
package com.android.vending.billing.util;

import org.json.JSONException;
import org.json.JSONObject;

public class SkuDetails {
    private final String sku;
    private final String price;

    SkuDetails(String jsonSkuDetails) throws JSONException {
        JSONObject json = new JSONObject(jsonSkuDetails);
        this.sku = json.getString("productId");
        this.price = json.getString("price");
    }

    String getSku() {
        return sku;
    }

    public String getPrice() {
        return price;
    }
}
