/*
 * Builds WhitelistStepView in a plain activity. It checks that step four's text names the app and
 * that tapping step one opens the system's battery optimisation settings screen.
 */
package com.miladex.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.provider.Settings;
import android.widget.TextView;

import com.miladex.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class WhitelistStepViewTest {

    @Test
    public void stepFourNamesTheAppAndStepOneOpensTheWhitelist() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        WhitelistStepView view = new WhitelistStepView(activity);
        String step4 = ((TextView) view.findViewById(R.id.step4)).getText().toString();
        // The text is the failure message, so a mismatch shows what the view actually says.
        assertTrue(step4, step4.startsWith("4. Find Miladex and choose"));

        view.findViewById(R.id.step1).performClick();
        // Idling runs any work the click posted before the started intent is read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Settings.ACTION_IGNORE_BATTERY_OPTIMIZATION_SETTINGS,
                shadowOf(activity).getNextStartedActivity().getAction());
    }
}
