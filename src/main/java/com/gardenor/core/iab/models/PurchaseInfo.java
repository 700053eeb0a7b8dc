package com.gardenor.core.iab.models;

/**
 * A purchase as the store sent it: its data (JSON) and the store's signature of that data.
 */
public class PurchaseInfo {

	public final String responseData;
	public final String signature;

	public PurchaseInfo(String responseData, String signature) {
		this.responseData = responseData;
		this.signature = signature;
	}
}
