/*
 * Checks that BillingHelper, asked for owned products right after construction and before any
 * store connection, throws an IabException. The exception must carry a failed result whose message
 * matches its own.
 */
package com.miladex.billing.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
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
            // Reached only if the query returns normally, so the test demands the throw.
            fail();
        } catch (IabException e) {
            assertFalse(e.getResult().isSuccess());
            assertEquals(e.getMessage(), e.getResult().getMessage());
        }
    }
}
