package com.gardenor.core.iab;

/**
 * A billing failure with the store's response code (1: the user cancelled).
 */
public class BillingException extends Exception {

	private final int googleErrorCode;

	public BillingException(int googleErrorCode, String message) {
		super(message + " (response " + googleErrorCode + ")");
		this.googleErrorCode = googleErrorCode;
	}

	public int getGoogleErrorCode() {
		return googleErrorCode;
	}
}
