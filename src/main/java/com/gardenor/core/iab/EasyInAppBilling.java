/*
 * Works through a bound InAppBillingService. The constructor binds and then posts a readiness
 * check to the main looper, after which products can be listed, bought and consumed. A purchase
 * starts in purchase(), which opens the store's screen under PURCHASE_FLOW_REQUEST_CODE. The
 * calling activity must forward its result to onActivityResult, which parses the data, checks its
 * signature through an IBillingSecurity handler or the licence key, and tells the handlers.
 * Ownership is queried from the service again on every isPurchased, getPurchaseTransactionDetails
 * and consumePurchase call. release() nulls the service, which each service-using method checks
 * first, and clears the handlers.
 */
package com.gardenor.core.iab;

import android.app.Activity;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.IntentSender;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Base64;

import com.android.vending.billing.InAppBillingService;
import com.gardenor.core.iab.models.PurchaseInfo;
import com.gardenor.core.iab.models.SkuDetails;
import com.gardenor.core.iab.models.TransactionDetails;

import org.json.JSONException;
import org.json.JSONObject;

import java.nio.charset.StandardCharsets;
import java.security.KeyFactory;
import java.security.PublicKey;
import java.security.Signature;
import java.security.spec.X509EncodedKeySpec;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * In-app billing of managed products over the store's billing service (API 3): lists products,
 * buys them (the purchase screen answers in onActivityResult), checks each purchase's signature,
 * and consumes owned products.
 */
public class EasyInAppBilling {

	/**
	 * The hosting activity must pass results with this code to onActivityResult; results with any
	 * other code are left to the caller.
	 */
	public static final int PURCHASE_FLOW_REQUEST_CODE = 32459;

	/** The purchase's signature did not check out. */
	public static final int ERROR_INVALID_SIGNATURE = 102;
	/** No activity to show the purchase screen over. */
	public static final int ERROR_NO_ACTIVITY = 103;

	private static final int API_VERSION = 3;
	private static final String PRODUCT_TYPE_MANAGED = "inapp";
	/**
	 * Store response codes compared against. RESPONSE_ERROR also stands in for failures that carry
	 * no store response, such as unreadable data or a purchase screen that would not open.
	 */
	private static final int RESPONSE_OK = 0;
	private static final int RESPONSE_USER_CANCELED = 1;
	private static final int RESPONSE_ERROR = 6;

	private final String packageName;
	private final String licenseKey;
	/**
	 * Insertion order without duplicates: notifications follow the order handlers were added, and
	 * verify picks the earliest-added IBillingSecurity.
	 */
	private final Set<IBillingHandler> handlers = new LinkedHashSet<>();
	/**
	 * Set to null by release(); methods that use it return early when it is null.
	 */
	private InAppBillingService service;

	/**
	 * @param licenseKey the application's public key (Base64) from the store, which checks purchase
	 *                   signatures unless a handler is an {@link IBillingSecurity}
	 */
	public EasyInAppBilling(Activity activity, String licenseKey, IBillingHandler handler) {
		Context context = activity.getApplicationContext();
		this.packageName = context.getPackageName();
		this.licenseKey = licenseKey;
		handlers.add(handler);
		service = InAppBillingService.bind(context);
		// Like the store's service connection, readiness is told after the constructor returns.
		new Handler(Looper.getMainLooper()).post(this::onServiceConnected);
	}

	/**
	 * Runs once on the main looper after construction. A release() before then makes it return
	 * without telling anyone.
	 */
	private void onServiceConnected() {
		if (service == null) {
			return;
		}
		int response = service.isBillingSupported(API_VERSION, packageName, PRODUCT_TYPE_MANAGED);
		if (response == RESPONSE_OK) {
			for (IBillingHandler handler : handlers()) {
				handler.onBillingInit();
			}
		} else {
			notifyError(response, "Billing is not supported");
		}
	}

	/** Adding a handler twice keeps one. */
	public void addBillingHandler(IBillingHandler handler) {
		handlers.add(handler);
	}

	public void removeBillingHandler(IBillingHandler handler) {
		handlers.remove(handler);
	}

	/** Unbinds from the service: nothing more is told, and every later call does nothing. */
	public void release() {
		service = null;
		handlers.clear();
	}

	public List<SkuDetails> getSkuDetails(String type, String... productIds) {
		List<SkuDetails> details = new ArrayList<>();
		if (service == null) {
			return details;
		}
		Bundle query = new Bundle();
		// The service takes the ids as an ArrayList inside the query bundle; no ids sends an empty
		// list.
		query.putStringArrayList(InAppBillingService.ITEM_ID_LIST, new ArrayList<>(Arrays.asList(productIds)));
		Bundle result = service.getSkuDetails(API_VERSION, packageName, type, query);
		ArrayList<String> list = result.getStringArrayList(InAppBillingService.DETAILS_LIST);
		// A non-OK response or a missing list yields an empty result, the same as a released
		// instance.
		if (result.getInt(InAppBillingService.RESPONSE_CODE) == RESPONSE_OK && list != null) {
			try {
				for (String each : list) {
					details.add(new SkuDetails(new JSONObject(each)));
				}
			} catch (JSONException e) {
				// One malformed entry aborts the whole list rather than being skipped.
				throw new IllegalStateException("Unreadable product details", e);
			}
		}
		return details;
	}

	/** Opens the store's purchase screen over the activity; its answer comes to onActivityResult. */
	public void purchase(Activity activity, String productId) {
		if (service == null) {
			return;
		}
		// Checked after the service, so a released instance stays silent even without an activity.
		if (activity == null) {
			notifyError(ERROR_NO_ACTIVITY, "No activity to purchase " + productId + " from");
			return;
		}
		Bundle result = service.getBuyIntent(API_VERSION, packageName, productId, PRODUCT_TYPE_MANAGED, null);
		int response = result.getInt(InAppBillingService.RESPONSE_CODE);
		PendingIntent buyIntent = result.getParcelable(InAppBillingService.BUY_INTENT);
		// A null intent with response 0 is still reported, with 0 as its error code.
		if (response != RESPONSE_OK || buyIntent == null) {
			notifyError(response, "The purchase of " + productId + " could not start");
			return;
		}
		try {
			// Extra flags are zero and the fill-in intent is empty. The answer reaches the
			// activity's onActivityResult under PURCHASE_FLOW_REQUEST_CODE.
			activity.startIntentSenderForResult(buyIntent.getIntentSender(), PURCHASE_FLOW_REQUEST_CODE, new Intent(), 0, 0, 0);
		} catch (IntentSender.SendIntentException e) {
			notifyError(RESPONSE_ERROR, "The purchase screen of " + productId + " could not open");
		}
	}

	/**
	 * Takes the purchase screen's answer; false for any other request. A purchase made is told once
	 * its signature checks out.
	 */
	public boolean onActivityResult(int requestCode, int resultCode, Intent data) {
		if (requestCode != PURCHASE_FLOW_REQUEST_CODE) {
			return false;
		}
		// Still true after release, so the caller treats the request as handled.
		if (service == null) {
			return true;
		}
		// Missing data counts as a cancel. A missing response extra counts as OK, which leaves
		// resultCode to decide.
		int response = data == null ? RESPONSE_USER_CANCELED : data.getIntExtra(InAppBillingService.RESPONSE_CODE, RESPONSE_OK);
		if (resultCode != Activity.RESULT_OK || response != RESPONSE_OK) {
			// RESULT_CANCELED with response 0 is reported as 1 (user cancelled); a store error
			// such as 6 passes through unchanged.
			notifyError(response == RESPONSE_OK ? RESPONSE_USER_CANCELED : response, "The purchase was not made");
			return true;
		}
		String purchaseData = data.getStringExtra(InAppBillingService.INAPP_PURCHASE_DATA);
		String signature = data.getStringExtra(InAppBillingService.INAPP_DATA_SIGNATURE);
		TransactionDetails details;
		try {
			// The purchase JSON must hold productId and purchaseToken; if either is missing, the
			// purchase is reported as unreadable.
			details = new TransactionDetails(new PurchaseInfo(purchaseData, signature));
		} catch (JSONException e) {
			notifyError(RESPONSE_ERROR, "Unreadable purchase data");
			return true;
		}
		// Handlers hear onProductPurchased only through this callback, which an IBillingSecurity
		// handler may call at any later time.
		verify(details, new IBillingSignatureResponse() {
			@Override
			public void onSuccess() {
				for (IBillingHandler handler : handlers()) {
					handler.onProductPurchased(details.productId, details);
				}
			}

			@Override
			public void onFailure() {
				notifyError(ERROR_INVALID_SIGNATURE, "The signature of " + details.productId + " is not valid");
			}
		});
		return true;
	}

	public boolean isPurchased(String productId) {
		// Each call asks the service again; a released instance reports nothing as owned.
		return ownedPurchases().containsKey(productId);
	}

	/** Null when the product is not owned. */
	public TransactionDetails getPurchaseTransactionDetails(String productId) {
		return ownedPurchases().get(productId);
	}

	/** Consumes the owned product, so it can be bought again. */
	public void consumePurchase(String productId) {
		if (service == null) {
			return;
		}
		TransactionDetails details = getPurchaseTransactionDetails(productId);
		// An unowned product never reaches the service and is reported with RESULT_ITEM_NOT_OWNED.
		int response = details == null ? InAppBillingService.RESULT_ITEM_NOT_OWNED
				: service.consumePurchase(API_VERSION, packageName, details.purchaseToken);
		if (response == RESPONSE_OK) {
			for (IBillingHandler handler : handlers()) {
				handler.onProductConsumed(productId, details);
			}
		} else {
			notifyError(response, productId + " could not be consumed");
		}
	}

	private Map<String, TransactionDetails> ownedPurchases() {
		Map<String, TransactionDetails> owned = new LinkedHashMap<>();
		if (service == null) {
			return owned;
		}
		// The continuation token is null, so the first page of purchases is asked for and no
		// further page is requested.
		Bundle result = service.getPurchases(API_VERSION, packageName, PRODUCT_TYPE_MANAGED, null);
		ArrayList<String> data = result.getStringArrayList(InAppBillingService.INAPP_PURCHASE_DATA_LIST);
		ArrayList<String> signatures = result.getStringArrayList(InAppBillingService.INAPP_DATA_SIGNATURE_LIST);
		if (result.getInt(InAppBillingService.RESPONSE_CODE) != RESPONSE_OK || data == null || signatures == null) {
			return owned;
		}
		try {
			// Data and signatures are paired by index. A later entry with the same product id
			// replaces the earlier one in the map.
			for (int i = 0; i < data.size(); i++) {
				TransactionDetails details = new TransactionDetails(new PurchaseInfo(data.get(i), signatures.get(i)));
				owned.put(details.productId, details);
			}
		} catch (JSONException e) {
			throw new IllegalStateException("Unreadable purchase data", e);
		}
		return owned;
	}

	private void verify(TransactionDetails details, IBillingSignatureResponse response) {
		for (IBillingHandler handler : handlers()) {
			// The first IBillingSecurity handler takes over the check completely, so the licence
			// key goes unused. That handler must call the response itself.
			if (handler instanceof IBillingSecurity) {
				((IBillingSecurity) handler).verifyPurchaseSignature(details.productId,
						details.purchaseInfo.responseData, details.purchaseInfo.signature, response);
				return;
			}
		}
		if (isSignedWithLicenseKey(details.purchaseInfo)) {
			response.onSuccess();
		} else {
			response.onFailure();
		}
	}

	/**
	 * The licence key is decoded as a Base64 X.509 RSA public key. The signature is checked with
	 * SHA1withRSA over the UTF-8 bytes of the purchase JSON exactly as received.
	 */
	private boolean isSignedWithLicenseKey(PurchaseInfo purchaseInfo) {
		try {
			PublicKey key = KeyFactory.getInstance("RSA")
					.generatePublic(new X509EncodedKeySpec(Base64.decode(licenseKey, Base64.DEFAULT)));
			Signature signature = Signature.getInstance("SHA1withRSA");
			signature.initVerify(key);
			signature.update(purchaseInfo.responseData.getBytes(StandardCharsets.UTF_8));
			return signature.verify(Base64.decode(purchaseInfo.signature, Base64.DEFAULT));
		} catch (Exception e) {
			// A key or signature that cannot be read does not check out.
			return false;
		}
	}

	private void notifyError(int errorCode, String message) {
		// Every handler gets the same exception, whose message ends with the code, for example
		// "(response 6)".
		BillingException error = new BillingException(errorCode, message);
		for (IBillingHandler handler : handlers()) {
			handler.onBillingError(errorCode, error);
		}
	}

	/** A copy, so handlers may add or remove handlers while being told. */
	private List<IBillingHandler> handlers() {
		return new ArrayList<>(handlers);
	}
}
