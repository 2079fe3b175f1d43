/*
 * A fake in-app billing service, registered with Robolectric's shadow application for the
 * com.android.vending InAppBillingService component, so the app's bind receives this object. Tests
 * fill in owned product ids and price details and may set the response code, which every answer
 * carries.
 */
package com.miladex.billing;

import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.os.Bundle;
import android.os.Looper;

import com.android.vending.billing.IInAppBillingService;

import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;

/**
 * A store bound in place of the stand-in, for tests that need a purchase, prices or a refusal.
 */
class FakeStore extends IInAppBillingService.Stub {
    /**
     * Product ids returned as INAPP_PURCHASE_ITEM_LIST.
     */
    final ArrayList<String> owned = new ArrayList<>();
    /**
     * JSON strings returned as DETAILS_LIST.
     */
    final ArrayList<String> details = new ArrayList<>();
    /**
     * Put as RESPONSE_CODE in every answer; 0 by default.
     */
    int response = 0;

    static FakeStore bind() {
        FakeStore store = new FakeStore();
        shadowOf(RuntimeEnvironment.getApplication()).setComponentNameAndServiceForBindService(
                new ComponentName("com.android.vending", "InAppBillingService"), store);
        return store;
    }

    FakeStore price(String productId, String price) {
        // price("gold_monthly", "$3.99") adds {"productId":"gold_monthly","price":"$3.99"}.
        // Returning this lets calls chain after bind().
        details.add("{\"productId\":\"" + productId + "\",\"price\":\"" + price + "\"}");
        return this;
    }

    /**
     * The app binds the store on first use and reads its answers once connected.
     */
    void connect() {
        BillingManager.getInstance();
        // Robolectric queues the service connection on the main looper, so the looper is idled
        // here.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Override
    public Bundle getSkuDetails(int apiVersion, String packageName, String type, Bundle skusBundle) {
        Bundle answer = answer();
        answer.putStringArrayList("DETAILS_LIST", details);
        return answer;
    }

    @Override
    public Bundle getBuyIntent(int apiVersion, String packageName, String sku, String type, String developerPayload) {
        // Carries only the response code and no buy intent.
        return answer();
    }

    @Override
    public Bundle getPurchases(int apiVersion, String packageName, String type, String continuationToken) {
        Bundle answer = answer();
        answer.putStringArrayList("INAPP_PURCHASE_ITEM_LIST", owned);
        return answer;
    }

    private Bundle answer() {
        Bundle answer = new Bundle();
        answer.putInt("RESPONSE_CODE", response);
        return answer;
    }
}
