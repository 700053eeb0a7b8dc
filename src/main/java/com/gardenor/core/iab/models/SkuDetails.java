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
	/** The price in millionths of the currency's unit. */
	public final long priceAmountMicros;

	public SkuDetails(JSONObject source) throws JSONException {
		productId = source.getString("productId");
		price = source.optString("price", null);
		priceAmountMicros = source.optLong("price_amount_micros");
	}
}
