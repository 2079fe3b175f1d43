/*
 * Tests the subscription table on SubscriptionActivity. With no purchase, it shows the default
 * column and yearly silver with zero prices and logs ERR_PRICE_ZERO. With FakeStore, it follows
 * the owned product and that product's price. A radio click moves both selections and posts one
 * PlanChangedEvent, and only some row headers open a dialog. Helpers read a cell's text and
 * whether its check mark is visible.
 */
package com.miladex.billing;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.flurry.android.FlurryAgent;
import com.miladex.R;
import com.miladex.event.Events;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class SubscriptionTableViewTest {
    /**
     * ButterKnife ignores clicks until its re-enabling post has run; it must run before the next test.
     */
    @After
    public void runPosts() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Set by open(), so each test builds its own screen.
     */
    private SubscriptionActivity activity;

    public static class PlanListener {
        /**
         * Every PlanChangedEvent received while the listener is registered.
         */
        final List<Object> posted = new ArrayList<>();

        public void onEvent(SubscriptionManager.PlanChangedEvent event) {
            posted.add(event);
        }
    }

    @Before
    public void setUp() {
        // FlurryAgent's recorded events are shared between tests, so they are cleared before each
        // one.
        FlurryAgent.events.clear();
    }

    /**
     * In the store test this runs after FakeStore.connect, so the owned plan is already known when
     * the screen is built.
     */
    private void open() {
        activity = Robolectric.buildActivity(SubscriptionActivity.class).setup().get();
    }

    private CellContainer cell(int id) {
        return (CellContainer) activity.findViewById(id);
    }

    private String text(int id) {
        return ((TextView) cell(id).findViewById(R.id.cell_text)).getText().toString();
    }

    private boolean tick(int id) {
        return cell(id).findViewById(R.id.cell_check).getVisibility() == View.VISIBLE;
    }

    @Test
    public void unpaidShowsFeaturesPlanOneYearlyAndLogsMissingPrices() {
        open();
        // Feature cells hold counts such as 2 and 10, and cell44 shows a tick where cell42 does
        // not.
        assertEquals("2", text(R.id.cell32));
        assertEquals("10", text(R.id.cell34));
        assertTrue(tick(R.id.cell44));
        assertFalse(tick(R.id.cell42));
        assertTrue(cell(R.id.cell22).isChecked());
        assertFalse(cell(R.id.cell23).isChecked());
        assertTrue(cell(R.id.radio_yearly_silver).isChecked());
        // With no price known, the radio shows $0.0 and ERR_PRICE_ZERO is logged.
        assertEquals("$0.0", text(R.id.radio_monthly_gold));
        assertTrue(FlurryAgent.events.toString().contains("ERR_PRICE_ZERO"));
    }

    @Test
    public void currentPlanAndItsPeriodAndPricesComeFromTheStore() {
        // Owning gold_monthly selects the cell23 column and the monthly gold radio, which shows
        // the store price.
        FakeStore store = FakeStore.bind().price("gold_monthly", "$3.99");
        store.owned.add("gold_monthly");
        store.connect();
        open();
        assertTrue(cell(R.id.cell23).isChecked());
        assertFalse(cell(R.id.cell22).isChecked());
        assertTrue(cell(R.id.radio_monthly_gold).isChecked());
        assertEquals("$3.99", text(R.id.radio_monthly_gold));
    }

    @Test
    public void choosingAnotherRadioMovesTheSelectionAndPostsThePlanChange() {
        PlanListener listener = new PlanListener();
        // Registered only around the click, so no other events are counted.
        Events.register(listener);
        open();
        cell(R.id.radio_monthly_platinum).performClick();
        Events.unregister(listener);

        // The chosen radio and the cell24 column become checked and the earlier ones are cleared;
        // the product is platinum_monthly, and exactly one event is posted.
        assertTrue(cell(R.id.radio_monthly_platinum).isChecked());
        assertFalse(cell(R.id.radio_yearly_silver).isChecked());
        assertTrue(cell(R.id.cell24).isChecked());
        assertFalse(cell(R.id.cell22).isChecked());
        assertEquals("platinum_monthly", ((SubscriptionTableView) activity.findViewById(R.id.sub_table)).getSelectedProduct());
        assertEquals(1, listener.posted.size());
    }

    @Test
    public void rowHeadersWithTextOpenTheirExplanation() {
        open();
        activity.findViewById(R.id.header_access_control).performClick();
        // The header_access_control click opens no dialog. Idling between clicks lets ButterKnife
        // accept the next click, and the header_ads click then opens a dialog that is showing.
        assertNull(ShadowDialog.getLatestDialog());
        shadowOf(Looper.getMainLooper()).idle();
        activity.findViewById(R.id.header_ads).performClick();
        assertNotNull(ShadowDialog.getLatestDialog());
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }
}
