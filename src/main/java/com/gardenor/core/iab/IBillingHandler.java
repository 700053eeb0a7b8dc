package com.gardenor.core.iab;

import com.gardenor.core.iab.models.TransactionDetails;

/**
 * Told what happens in billing; every call comes on the main thread.
 */
public interface IBillingHandler {

	/** Billing is ready: products can be listed, bought and consumed. */
	void onBillingInit();

	/** A purchase went through and its signature was checked. */
	void onProductPurchased(String productId, TransactionDetails details);

	/** An owned product was consumed, so it can be bought again. */
	void onProductConsumed(String productId, TransactionDetails details);

	/** errorCode is the store's response code, or one of the EasyInAppBilling.ERROR_ codes. */
	void onBillingError(int errorCode, Throwable error);
}
