/*
 * Stand-in for the Play Store's in-app billing service (the IInAppBillingService the Play Store
 * binds, API version 3): same calls and Bundle keys, answered in this process. It answers unpaid:
 * products are listed, but no purchase goes through and nothing is owned. Only test code may call
 * setPaid(true); purchases then succeed, signed with this stand-in's own key.
 */
package com.android.vending.billing;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Base64;

import org.json.JSONException;
import org.json.JSONObject;

import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.Signature;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.Map;
import java.util.UUID;

public final class InAppBillingService {

	public static final int RESULT_OK = 0;
	public static final int RESULT_ERROR = 6;
	public static final int RESULT_ITEM_NOT_OWNED = 8;

	public static final String RESPONSE_CODE = "RESPONSE_CODE";
	public static final String ITEM_ID_LIST = "ITEM_ID_LIST";
	public static final String DETAILS_LIST = "DETAILS_LIST";
	public static final String BUY_INTENT = "BUY_INTENT";
	public static final String INAPP_PURCHASE_ITEM_LIST = "INAPP_PURCHASE_ITEM_LIST";
	public static final String INAPP_PURCHASE_DATA_LIST = "INAPP_PURCHASE_DATA_LIST";
	public static final String INAPP_DATA_SIGNATURE_LIST = "INAPP_DATA_SIGNATURE_LIST";
	public static final String INAPP_PURCHASE_DATA = "INAPP_PURCHASE_DATA";
	public static final String INAPP_DATA_SIGNATURE = "INAPP_DATA_SIGNATURE";

	/** Prices in micros, by the order the products are asked in. */
	private static final long[] PRICE_MICROS = {990_000L, 1_990_000L, 4_990_000L, 9_990_000L, 19_990_000L, 49_990_000L};

	private static volatile boolean paid;
	private static KeyPair keyPair;
	/** Owned purchases: product id to purchase data (JSON). */
	private static final Map<String, String> OWNED = new LinkedHashMap<>();

	private final Context context;

	private InAppBillingService(Context context) {
		this.context = context.getApplicationContext();
	}

	/** Stands for binding the Play Store's billing service. */
	public static InAppBillingService bind(Context context) {
		return new InAppBillingService(context);
	}

	/** Test code only: true lets purchases succeed; false (the start) takes back every purchase. */
	public static synchronized void setPaid(boolean value) {
		paid = value;
		if (!value) {
			OWNED.clear();
		}
	}

	/** The public key (X.509, Base64) that checks this stand-in's purchase signatures. */
	public static synchronized String getPublicKey() {
		return Base64.encodeToString(keys().getPublic().getEncoded(), Base64.NO_WRAP);
	}

	public int isBillingSupported(int apiVersion, String packageName, String type) {
		return RESULT_OK;
	}

	public Bundle getSkuDetails(int apiVersion, String packageName, String type, Bundle skusBundle) {
		ArrayList<String> ids = skusBundle.getStringArrayList(ITEM_ID_LIST);
		ArrayList<String> details = new ArrayList<>();
		for (int i = 0; ids != null && i < ids.size(); i++) {
			long micros = PRICE_MICROS[Math.min(i, PRICE_MICROS.length - 1)];
			try {
				details.add(new JSONObject()
						.put("productId", ids.get(i))
						.put("type", type)
						.put("price", String.format(Locale.US, "%.2f €", micros / 1_000_000.0))
						.put("price_amount_micros", micros)
						.put("price_currency_code", "EUR")
						.toString());
			} catch (JSONException e) {
				throw new IllegalStateException(e);
			}
		}
		Bundle result = new Bundle();
		result.putInt(RESPONSE_CODE, RESULT_OK);
		result.putStringArrayList(DETAILS_LIST, details);
		return result;
	}

	/**
	 * Unpaid: RESULT_ERROR, no purchase screen. Paid: the purchase is made at once, and BUY_INTENT
	 * leads to the result the purchase screen would give (RESPONSE_CODE, INAPP_PURCHASE_DATA,
	 * INAPP_DATA_SIGNATURE).
	 */
	public synchronized Bundle getBuyIntent(int apiVersion, String packageName, String sku, String type, String developerPayload) {
		Bundle result = new Bundle();
		if (!paid) {
			result.putInt(RESPONSE_CODE, RESULT_ERROR);
			return result;
		}
		String purchaseData;
		try {
			purchaseData = new JSONObject()
					.put("orderId", "GPA." + UUID.randomUUID())
					.put("packageName", packageName)
					.put("productId", sku)
					.put("purchaseTime", System.currentTimeMillis())
					.put("purchaseState", 0)
					.put("developerPayload", developerPayload)
					.put("purchaseToken", UUID.randomUUID().toString())
					.toString();
		} catch (JSONException e) {
			throw new IllegalStateException(e);
		}
		OWNED.put(sku, purchaseData);
		// Addressed to the Play Store, whose purchase screen gives this result.
		Intent purchaseResult = new Intent().setPackage("com.android.vending")
				.putExtra(RESPONSE_CODE, RESULT_OK)
				.putExtra(INAPP_PURCHASE_DATA, purchaseData)
				.putExtra(INAPP_DATA_SIGNATURE, sign(purchaseData));
		result.putInt(RESPONSE_CODE, RESULT_OK);
		result.putParcelable(BUY_INTENT, PendingIntent.getActivity(context, 0, purchaseResult,
				PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE));
		return result;
	}

	public synchronized Bundle getPurchases(int apiVersion, String packageName, String type, String continuationToken) {
		ArrayList<String> items = new ArrayList<>(OWNED.keySet());
		ArrayList<String> data = new ArrayList<>(OWNED.values());
		ArrayList<String> signatures = new ArrayList<>();
		for (String each : data) {
			signatures.add(sign(each));
		}
		Bundle result = new Bundle();
		result.putInt(RESPONSE_CODE, RESULT_OK);
		result.putStringArrayList(INAPP_PURCHASE_ITEM_LIST, items);
		result.putStringArrayList(INAPP_PURCHASE_DATA_LIST, data);
		result.putStringArrayList(INAPP_DATA_SIGNATURE_LIST, signatures);
		return result;
	}

	public synchronized int consumePurchase(int apiVersion, String packageName, String purchaseToken) {
		for (Map.Entry<String, String> each : OWNED.entrySet()) {
			try {
				if (new JSONObject(each.getValue()).getString("purchaseToken").equals(purchaseToken)) {
					OWNED.remove(each.getKey());
					return RESULT_OK;
				}
			} catch (JSONException e) {
				throw new IllegalStateException(e);
			}
		}
		return RESULT_ITEM_NOT_OWNED;
	}

	private static synchronized KeyPair keys() {
		if (keyPair == null) {
			try {
				KeyPairGenerator generator = KeyPairGenerator.getInstance("RSA");
				generator.initialize(2048);
				keyPair = generator.generateKeyPair();
			} catch (GeneralSecurityException e) {
				throw new IllegalStateException(e);
			}
		}
		return keyPair;
	}

	private static String sign(String data) {
		try {
			Signature signature = Signature.getInstance("SHA1withRSA");
			signature.initSign(keys().getPrivate());
			signature.update(data.getBytes(StandardCharsets.UTF_8));
			return Base64.encodeToString(signature.sign(), Base64.NO_WRAP);
		} catch (GeneralSecurityException e) {
			throw new IllegalStateException(e);
		}
	}
}
