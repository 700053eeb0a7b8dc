package com.gardenor.core.iab;

/**
 * Implemented by a billing handler that checks purchase signatures itself (on a server); it then
 * replaces the check against the licence key.
 */
public interface IBillingSecurity {

	void verifyPurchaseSignature(String productId, String purchaseData, String dataSignature, IBillingSignatureResponse response);
}
