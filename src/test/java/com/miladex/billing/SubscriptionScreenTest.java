/*
 * Checks how SubscriptionActivity opens from IntentUtils.showSubscription and
 * ActionHelper.showPurchase, and that buying here shows billing_unavailable and leaves the plan at
 * 0.
 */
package com.miladex.billing;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.miladex.R;
import com.miladex.util.ActionHelper;
import com.miladex.util.IntentUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class SubscriptionScreenTest {

    private SubscriptionActivity openWith(Intent intent) {
        // Fails first if the intent targets another class, then builds the screen with that
        // intent.
        assertEquals(SubscriptionActivity.class.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(SubscriptionActivity.class, intent).setup().get();
    }

    @Test
    public void showSubscriptionShowsThePlanAskedFor() {
        // Any SubscriptionActivity can serve as the caller; only the intent it starts is used.
        SubscriptionActivity caller = Robolectric.buildActivity(SubscriptionActivity.class).setup().get();
        // Plan 2 selects the cell23 column and the yearly gold radio, in place of the default
        // cell22 and yearly silver.
        IntentUtils.showSubscription(caller, 2);
        SubscriptionActivity screen = openWith(shadowOf(caller).getNextStartedActivity());
        assertTrue(((CellContainer) screen.findViewById(R.id.cell23)).isChecked());
        assertFalse(((CellContainer) screen.findViewById(R.id.cell22)).isChecked());
        assertTrue(((CellContainer) screen.findViewById(R.id.radio_yearly_gold)).isChecked());
        assertFalse(((CellContainer) screen.findViewById(R.id.radio_yearly_silver)).isChecked());
    }

    @Test
    public void buyingGoesToTheStoreWhichAnswersUnpaid() {
        SubscriptionActivity caller = Robolectric.buildActivity(SubscriptionActivity.class).setup().get();
        ActionHelper.showPurchase(caller, 0);
        SubscriptionActivity screen = openWith(shadowOf(caller).getNextStartedActivity());
        // The purchase ends in the billing_unavailable toast, and the plan stays 0.
        screen.findViewById(R.id.purchase_btn).performClick();

        assertEquals(screen.getString(R.string.billing_unavailable), ShadowToast.getTextOfLatestToast());
        assertEquals(0, SubscriptionManager.getInstance().getPlan());
    }
}
