package com.miladex.billing.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import android.app.Activity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class IabExceptionTest {

    @Test
    public void aStoreQueryBeforeTheStoreIsBoundCarriesItsResult() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        BillingHelper helper = new BillingHelper(activity, new Runnable() {
            @Override
            public void run() {
            }
        });
        try {
            helper.getOwnedProducts();
            fail();
        } catch (IabException e) {
            assertEquals(BillingHelper.RESPONSE_BILLING_UNAVAILABLE, e.getResult().getResponse());
            assertEquals(e.getMessage(), e.getResult().getMessage());
        }
    }
}
