package com.gardenor.core.iab;

/**
 * The outcome of a purchase signature check.
 */
public interface IBillingSignatureResponse {

	void onSuccess();

	void onFailure();
}
