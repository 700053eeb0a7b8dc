package com.gardenor.core.iab.models;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * A product as the store lists it.
 */
public class SkuDetails {

	public final String productId;
	/** The price formatted for display, with its currency. */
	public final String price;
	/** The price as a number, in the currency's units. */
	public final double priceValue;

	public SkuDetails(JSONObject source) throws JSONException {
		productId = source.getString("productId");
		price = source.optString("price", null);
		priceValue = source.optLong("price_amount_micros") / 1_000_000.0;
	}
}
