/*
 * Checks that encode and decode with the same key restore the input, and that each Analytics
 * logging call reaches FlurryAgent's recorded events as an event name plus a parameter map.
 */
package com.miladex.analytics;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import com.flurry.android.FlurryAgent;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AnalyticsTest {

    @Test
    public void encodeDecodeRoundTrip() {
        String encoded = Analytics.encode("me@example.com", "k3y");
        assertNotEquals("me@example.com", encoded);
        assertEquals("me@example.com", Analytics.decode(encoded, "k3y"));
    }

    @Test
    public void loggedEventsReachFlurry() {
        // The recorded list is static and shared by tests, so it is emptied first.
        FlurryAgent.events.clear();

        Analytics.logEvent("CALL_CREATE");
        Analytics.logEventWithLabel("BT_KEEP_PLAN", 2);
        Analytics.logButton("BT_UNSUBSCRIBE", "monthly");
        Analytics.log("ENABLE_MD", true, true);
        Analytics.trackError("ERR_LOGIN", "denied");

        // The boolean arguments are recorded as enabled=1, and labels keep their given text or
        // number.
        assertEquals(Arrays.asList("CALL_CREATE {}", "BT_KEEP_PLAN {label=2}", "BT_UNSUBSCRIBE {label=monthly}",
                "ENABLE_MD {enabled=1}", "ERR_LOGIN {error=denied}"), FlurryAgent.events);
    }
}
