/*
 * Binds to the store's billing service as soon as it is built and runs the caller's onConnected
 * once connected. getOwnedProducts, getPrices and purchase each go through service(), which fails
 * while unbound, and check(), which turns a non-OK RESPONSE_CODE into an IabException. The
 * purchase result reaches the activity under REQUEST_PURCHASE, which passes it to
 * handlePurchaseResult.
 */
package com.miladex.billing.util;

import android.app.Activity;
import android.app.PendingIntent;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentSender;
import android.content.ServiceConnection;
import android.os.Bundle;
import android.os.IBinder;
import android.os.RemoteException;

import com.android.vending.billing.IInAppBillingService;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Talks to the app store's in-app billing service (API 3): the subscriptions the user holds, their
 * prices and the purchase flow. onConnected runs once the store is bound.
 */
public class BillingHelper implements ServiceConnection {
    public static final int RESPONSE_OK = 0;
    public static final int RESPONSE_USER_CANCELED = 1;
    public static final int RESPONSE_BILLING_UNAVAILABLE = 3;
    public static final int REQUEST_PURCHASE = 10001;
    static final int API_VERSION = 3;
    static final String TYPE_SUBS = "subs";

    /**
     * Posted when the store reports a completed purchase.
     */
    public static class PurchaseEvent {
    }

    private final Context context;
    private final Runnable onConnected;
    /**
     * Null until the store connects and again after it disconnects; only service() reads it.
     */
    private IInAppBillingService service;

    public BillingHelper(Context context, Runnable onConnected) {
        this.context = context;
        this.onConnected = onConnected;
        Intent intent = new Intent("com.android.vending.billing.InAppBillingService.BIND");
        intent.setPackage("com.android.vending");
        // If the bind never connects, onServiceConnected never runs, so onConnected never fires
        // and every query reports the store as not connected.
        context.bindService(intent, this, Context.BIND_AUTO_CREATE);
    }

    @Override
    public void onServiceConnected(ComponentName name, IBinder binder) {
        service = IInAppBillingService.Stub.asInterface(binder);
        // Runs after service is set, so the callback's queries find a connected store.
        onConnected.run();
    }

    @Override
    public void onServiceDisconnected(ComponentName name) {
        service = null;
    }

    public List<String> getOwnedProducts() throws IabException {
        try {
            Bundle owned = check(service().getPurchases(API_VERSION, context.getPackageName(), TYPE_SUBS, null));
            List<String> products = owned.getStringArrayList("INAPP_PURCHASE_ITEM_LIST");
            // A successful answer without the list yields an empty list instead of null.
            return products != null ? products : new ArrayList<String>();
        } catch (RemoteException e) {
            throw new IabException(RESPONSE_BILLING_UNAVAILABLE, "Store query failed", e);
        }
    }

    /**
     * The store's price text of each product it knows, by product id.
     */
    public Map<String, String> getPrices(ArrayList<String> productIds) throws IabException {
        Bundle query = new Bundle();
        query.putStringArrayList("ITEM_ID_LIST", productIds);
        Map<String, String> prices = new HashMap<>();
        try {
            Bundle details = check(service().getSkuDetails(API_VERSION, context.getPackageName(), TYPE_SUBS, query));
            List<String> list = details.getStringArrayList("DETAILS_LIST");
            // A missing DETAILS_LIST gives an empty map, and products the store does not return
            // are absent, so callers need their own fallback price.
            for (String json : list != null ? list : new ArrayList<String>()) {
                JSONObject product = new JSONObject(json);
                prices.put(product.getString("productId"), product.getString("price"));
            }
        } catch (RemoteException | JSONException e) {
            throw new IabException(RESPONSE_BILLING_UNAVAILABLE, "Price query failed", e);
        }
        return prices;
    }

    /**
     * Opens the store's purchase page for the product; its answer comes to the activity's
     * onActivityResult with REQUEST_PURCHASE.
     */
    public IabResult purchase(Activity activity, String productId) {
        try {
            Bundle buy = check(service().getBuyIntent(API_VERSION, context.getPackageName(), productId, TYPE_SUBS, null));
            PendingIntent intent = buy.getParcelable("BUY_INTENT");
            activity.startIntentSenderForResult(intent.getIntentSender(), REQUEST_PURCHASE, new Intent(), 0, 0, 0);
            // RESPONSE_OK here only means the purchase page opened; the outcome comes later
            // through handlePurchaseResult.
            return new IabResult(RESPONSE_OK, "Purchase of " + productId + " started");
        } catch (IabException e) {
            // The store is not connected or refused: the exception's own result, carrying the
            // store's code, is returned rather than thrown.
            return e.getResult();
        } catch (RemoteException | IntentSender.SendIntentException e) {
            return new IabResult(RESPONSE_BILLING_UNAVAILABLE, "Purchase of " + productId + " failed");
        }
    }

    public IabResult handlePurchaseResult(int resultCode, Intent data) {
        // A canceled page and a missing intent both count as a user cancellation, code 1.
        if (resultCode != Activity.RESULT_OK || data == null) {
            return new IabResult(RESPONSE_USER_CANCELED, "Purchase canceled");
        }
        // An OK result with no RESPONSE_CODE extra counts as success; otherwise the store's code,
        // for example 7, is passed through as it is.
        return new IabResult(data.getIntExtra("RESPONSE_CODE", RESPONSE_OK), "Purchase finished");
    }

    private IInAppBillingService service() throws IabException {
        if (service == null) {
            throw new IabException(RESPONSE_BILLING_UNAVAILABLE, "Store not connected");
        }
        return service;
    }

    private static Bundle check(Bundle answer) throws IabException {
        // getInt returns 0 when RESPONSE_CODE is absent, so such an answer passes as RESPONSE_OK.
        int response = answer.getInt("RESPONSE_CODE");
        if (response != RESPONSE_OK) {
            throw new IabException(response, "Store refused");
        }
        return answer;
    }
}
