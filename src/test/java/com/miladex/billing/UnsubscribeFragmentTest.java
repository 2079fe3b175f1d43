/*
 * Runs the same four checks as the activity test, this time against UnsubscribeFragment hosted in
 * a plain FragmentActivity. Views are found through the host activity, and finishing is observed
 * on the host. The logged event differs: its parameter key is value, and a second button event is
 * expected.
 */
package com.miladex.billing;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.FragmentActivity;
import android.view.ViewGroup;

import com.flurry.android.FlurryAgent;
import com.miladex.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class UnsubscribeFragmentTest {
    /**
     * ButterKnife ignores clicks until its re-enabling post has run; it must run before the next test.
     */
    @After
    public void runPosts() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private FragmentActivity activity;
    private ViewGroup reasons;

    @Before
    public void setUp() {
        FlurryAgent.events.clear();
        activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        // commitNow attaches the fragment synchronously, so its views are already under
        // android.R.id.content when the reasons container is looked up on the next line.
        activity.getSupportFragmentManager().beginTransaction()
                .add(android.R.id.content, new UnsubscribeFragment()).commitNow();
        reasons = (ViewGroup) activity.findViewById(R.id.reasons_container);
    }

    private void check(int row) {
        ((ViewGroup) reasons.getChildAt(row)).getChildAt(0).performClick();
    }

    @Test
    public void noReasonShowsTheToastAndStays() {
        assertEquals(5, reasons.getChildCount());
        activity.findViewById(R.id.unsub_btn).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(activity.getString(R.string.select_reason), ShadowToast.getTextOfLatestToast());
        // The fragment's actions show on its host, so the host must still be running after the
        // refused click.
        assertFalse(activity.isFinishing());
    }

    @Test
    public void checkedReasonsAreLoggedAndTheStorePageOpens() {
        check(0);
        check(3);
        activity.findViewById(R.id.unsub_btn).performClick();
        // Rows 0 and 3 give 03 as with the activity, but under the key value, and the button event
        // is also expected, with label none.
        assertTrue(FlurryAgent.events.contains("UNSUBSCRIBE_REASON {value=03}"));
        assertTrue(FlurryAgent.events.contains("BT_UNSUBSCRIBE {label=none}"));
        Intent page = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, page.getAction());
        assertTrue(page.getDataString().startsWith("https://play.google.com/store/account/subscriptions"));
        // The host finishing means the fragment ended the whole screen after opening the store
        // page.
        assertTrue(activity.isFinishing());
    }

    @Test
    public void keepPlanCloses() {
        activity.findViewById(R.id.keep_plan_btn).performClick();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void contactOpensSupportMail() {
        activity.findViewById(R.id.contact_btn).performClick();
        Intent mail = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, mail.getAction());
        assertEquals(activity.getString(R.string.support_email), mail.getStringArrayExtra(Intent.EXTRA_EMAIL)[0]);
    }
}
