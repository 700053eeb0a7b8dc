// Stand-in for com.android.vending.billing.util.IabHelper (the in-app billing v3 sample's helper
// code) over the Play Store billing service (see ..billing.InAppBillingService, which answers
// unpaid: products are listed, no purchase goes through, nothing is owned). Setup, inventory and
// consumption answer on the main looper (the last two are worked out on a background thread).
// Every purchase the service reports is checked against the app's public key (SHA1withRSA over
// the purchase data); one that fails the check is refused.
package com.android.vending.billing.util;

import android.app.Activity;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.IntentSender;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Base64;
import android.util.Log;

import com.android.vending.billing.InAppBillingService;

import org.json.JSONException;

import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.KeyFactory;
import java.security.PublicKey;
import java.security.Signature;
import java.security.spec.X509EncodedKeySpec;
import java.util.ArrayList;
import java.util.List;

public class IabHelper {
    private static final String TAG = "IabHelper";
    private static final int API_VERSION = 3;
    private static final String ITEM_TYPE_INAPP = "inapp";
    /** Responses of this helper itself (the service's are 0 and up). */
    private static final int RESULT_BAD_RESPONSE = -1002;
    private static final int RESULT_VERIFICATION_FAILED = -1003;
    private static final int RESULT_SEND_INTENT_FAILED = -1004;
    private static final int RESULT_USER_CANCELLED = -1005;

    private final Context context;
    private final String publicKey;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private InAppBillingService service;
    private boolean debugLogging;
    private int purchaseRequestCode;
    private OnIabPurchaseFinishedListener purchaseListener;

    public IabHelper(Context context, String base64PublicKey) {
        this.context = context.getApplicationContext();
        this.publicKey = base64PublicKey;
    }

    public void enableDebugLogging(boolean enable) {
        debugLogging = enable;
    }

    public void startSetup(final OnIabSetupFinishedListener listener) {
        if (service != null) throw new IllegalStateException("IAB helper is already set up.");
        service = InAppBillingService.bind(context);
        int response = service.isBillingSupported(API_VERSION, context.getPackageName(), ITEM_TYPE_INAPP);
        final IabResult result = response == InAppBillingService.RESULT_OK
                ? new IabResult(response, "Setup successful.")
                : new IabResult(response, "Error checking for billing v3 support.");
        log("setup: " + result);
        // The billing service is made in this process here, not bound through bindService as in
        // the sample's helper, so setup needs no connection to wait for and gets the service's own
        // answer; the listener still hears of it later, on the main looper.
        mainHandler.post(() -> listener.onIabSetupFinished(result));
    }

    public void queryInventoryAsync(final boolean querySkuDetails, final List<String> moreSkus,
                                    final QueryInventoryFinishedListener listener) {
        final InAppBillingService billing = checkSetUp();
        // Unlike the sample's helper, which throws when another async operation is still in
        // progress, this stub has no such check, so inventory and consume threads may run at the
        // same time.
        new Thread(() -> {
            Inventory inventory = new Inventory();
            IabResult result = queryInventory(billing, inventory, querySkuDetails, moreSkus);
            log("inventory: " + result);
            mainHandler.post(() -> listener.onQueryInventoryFinished(result, inventory));
        }, "IabHelper inventory").start();
    }

    private IabResult queryInventory(InAppBillingService billing, Inventory inventory, boolean querySkuDetails,
                                     List<String> moreSkus) {
        Bundle owned = billing.getPurchases(API_VERSION, context.getPackageName(), ITEM_TYPE_INAPP, null);
        int response = owned.getInt(InAppBillingService.RESPONSE_CODE);
        if (response != InAppBillingService.RESULT_OK) {
            return new IabResult(response, "Error refreshing inventory (querying owned items).");
        }
        List<String> data = owned.getStringArrayList(InAppBillingService.INAPP_PURCHASE_DATA_LIST);
        List<String> signatures = owned.getStringArrayList(InAppBillingService.INAPP_DATA_SIGNATURE_LIST);
        boolean verificationFailed = false;
        for (int i = 0; data != null && i < data.size(); i++) {
            if (!verify(data.get(i), signatures.get(i))) {
                verificationFailed = true;
                continue;
            }
            try {
                inventory.addPurchase(new Purchase(data.get(i)));
            } catch (JSONException e) {
                return new IabResult(RESULT_BAD_RESPONSE, "Error parsing purchase data.");
            }
        }
        if (querySkuDetails && moreSkus != null && !moreSkus.isEmpty()) {
            Bundle request = new Bundle();
            request.putStringArrayList(InAppBillingService.ITEM_ID_LIST, new ArrayList<>(moreSkus));
            Bundle details = billing.getSkuDetails(API_VERSION, context.getPackageName(), ITEM_TYPE_INAPP, request);
            response = details.getInt(InAppBillingService.RESPONSE_CODE);
            if (response != InAppBillingService.RESULT_OK) {
                return new IabResult(response, "Error refreshing inventory (querying prices of items).");
            }
            for (String json : details.getStringArrayList(InAppBillingService.DETAILS_LIST)) {
                try {
                    inventory.addSkuDetails(new SkuDetails(json));
                } catch (JSONException e) {
                    return new IabResult(RESULT_BAD_RESPONSE, "Error parsing product details.");
                }
            }
        }
        return verificationFailed
                ? new IabResult(RESULT_VERIFICATION_FAILED, "Error refreshing inventory (verifying purchase signatures).")
                : new IabResult(InAppBillingService.RESULT_OK, "Inventory refresh successful.");
    }

    public void launchPurchaseFlow(Activity activity, String sku, String itemType, int requestCode,
                                   OnIabPurchaseFinishedListener listener, String extraData) {
        InAppBillingService billing = checkSetUp();
        Bundle buyIntent = billing.getBuyIntent(API_VERSION, context.getPackageName(), sku, itemType, extraData);
        int response = buyIntent.getInt(InAppBillingService.RESPONSE_CODE);
        if (response != InAppBillingService.RESULT_OK) {
            log("unable to buy " + sku + ": response " + response);
            if (listener != null) listener.onIabPurchaseFinished(new IabResult(response, "Unable to buy item"), null);
            return;
        }
        PendingIntent pendingIntent = buyIntent.getParcelable(InAppBillingService.BUY_INTENT);
        purchaseRequestCode = requestCode;
        purchaseListener = listener;
        try {
            activity.startIntentSenderForResult(pendingIntent.getIntentSender(), requestCode, new Intent(), 0, 0, 0);
        } catch (IntentSender.SendIntentException e) {
            purchaseListener = null;
            if (listener != null) {
                listener.onIabPurchaseFinished(new IabResult(RESULT_SEND_INTENT_FAILED, "Failed to send intent."), null);
            }
        }
    }

    /** Takes the result of the purchase screen; returns whether it belonged to the purchase flow. */
    public boolean handleActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode != purchaseRequestCode || purchaseListener == null) {
            return false;
        }
        OnIabPurchaseFinishedListener listener = purchaseListener;
        purchaseListener = null;
        if (data == null) {
            listener.onIabPurchaseFinished(new IabResult(RESULT_BAD_RESPONSE, "Null data in IAB result"), null);
            return true;
        }
        int response = data.getIntExtra(InAppBillingService.RESPONSE_CODE, InAppBillingService.RESULT_OK);
        String purchaseData = data.getStringExtra(InAppBillingService.INAPP_PURCHASE_DATA);
        String signature = data.getStringExtra(InAppBillingService.INAPP_DATA_SIGNATURE);
        if (resultCode != Activity.RESULT_OK || response != InAppBillingService.RESULT_OK) {
            int code = resultCode == Activity.RESULT_CANCELED ? RESULT_USER_CANCELLED : response;
            listener.onIabPurchaseFinished(new IabResult(code, "Purchase not completed."), null);
            return true;
        }
        if (purchaseData == null || !verify(purchaseData, signature)) {
            listener.onIabPurchaseFinished(new IabResult(RESULT_VERIFICATION_FAILED, "Signature verification failed."), null);
            return true;
        }
        try {
            listener.onIabPurchaseFinished(new IabResult(InAppBillingService.RESULT_OK, "Success"), new Purchase(purchaseData));
        } catch (JSONException e) {
            listener.onIabPurchaseFinished(new IabResult(RESULT_BAD_RESPONSE, "Failed to parse purchase data."), null);
        }
        return true;
    }

    public void consumeAsync(final Purchase purchase, final OnConsumeFinishedListener listener) {
        final InAppBillingService billing = checkSetUp();
        new Thread(() -> {
            int response = billing.consumePurchase(API_VERSION, context.getPackageName(), purchase.getToken());
            IabResult result = response == InAppBillingService.RESULT_OK
                    ? new IabResult(response, "Successful consume of sku " + purchase.getSku())
                    : new IabResult(response, "Error consuming sku " + purchase.getSku());
            log("consume: " + result);
            mainHandler.post(() -> listener.onConsumeFinished(purchase, result));
        }, "IabHelper consume").start();
    }

    /**
     * Only drops the service and the pending purchase listener; the sample's helper also unbinds
     * the service, which here was never bound.
     */
    public void dispose() {
        service = null;
        purchaseListener = null;
    }

    private InAppBillingService checkSetUp() {
        if (service == null) throw new IllegalStateException("IAB helper is not set up.");
        return service;
    }

    /** Checks the signature of the purchase data with the app's public key. */
    private boolean verify(String signedData, String signature) {
        if (publicKey == null || publicKey.isEmpty() || signature == null || signature.isEmpty()) {
            return false;
        }
        try {
            PublicKey key = KeyFactory.getInstance("RSA")
                    .generatePublic(new X509EncodedKeySpec(Base64.decode(publicKey, Base64.DEFAULT)));
            Signature check = Signature.getInstance("SHA1withRSA");
            check.initVerify(key);
            check.update(signedData.getBytes(StandardCharsets.UTF_8));
            return check.verify(Base64.decode(signature, Base64.DEFAULT));
        } catch (GeneralSecurityException | IllegalArgumentException e) {
            Log.w(TAG, "Purchase signature not verified: " + e);
            return false;
        }
    }

    private void log(String message) {
        if (debugLogging) Log.d(TAG, message);
    }

    public interface OnIabSetupFinishedListener {
        void onIabSetupFinished(IabResult result);
    }

    public interface QueryInventoryFinishedListener {
        void onQueryInventoryFinished(IabResult result, Inventory inventory);
    }

    public interface OnIabPurchaseFinishedListener {
        void onIabPurchaseFinished(IabResult result, Purchase purchase);
    }

    public interface OnConsumeFinishedListener {
        void onConsumeFinished(Purchase purchase, IabResult result);
    }
}
