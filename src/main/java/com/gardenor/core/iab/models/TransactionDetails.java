/*
 * Parses the purchase JSON once to pull out the product id and the consume token. It keeps the raw
 * PurchaseInfo, so the original data and signature stay available for signature checks.
 */
package com.gardenor.core.iab.models;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * An owned purchase.
 */
public class TransactionDetails {

	public final String productId;
	/** The token that consumes the purchase. */
	public final String purchaseToken;
	public final PurchaseInfo purchaseInfo;

	public TransactionDetails(PurchaseInfo purchaseInfo) throws JSONException {
		JSONObject data = new JSONObject(purchaseInfo.responseData);
		this.productId = data.getString("productId");
		this.purchaseToken = data.getString("purchaseToken");
		this.purchaseInfo = purchaseInfo;
	}
}
