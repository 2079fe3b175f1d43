/*
 * Opens the debug screen, reads the text of each row its RecyclerView has laid out, and checks the
 * six option labels in order and the action bar title. It then taps the fourth row and checks the
 * device report shown in info_tv.
 */
package com.miladex.debug;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.miladex.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class DebugActivityTest {

    @Test
    public void optionListLeadsToTheDeviceReport() {
        DebugActivity activity = Robolectric.buildActivity(DebugActivity.class).setup().get();
        // Idling runs main-looper work still pending after setup, before the rows are counted and
        // read.
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView list = (RecyclerView) activity.findViewById(R.id.recyclerView);
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            rows.add(((TextView) list.getChildAt(i)).getText().toString());
        }
        assertEquals("[Test1, Test2, Start Watch, Device Info, List GDrive Config Files, Remove GDrive Config Files]", rows.toString());
        assertEquals("Debug", activity.getSupportActionBar().getTitle());

        // Index 3 is Device Info in the label list checked above.
        list.getChildAt(3).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        String info = ((TextView) activity.findViewById(R.id.info_tv)).getText().toString();
        // Passing info as the message prints the whole report if an assertion fails.
        assertTrue(info, info.startsWith("App: com.miladex"));
        assertTrue(info, info.contains("----------Extra info-----------\nOS info: "));
        assertTrue(info, info.contains("Screen resolution: "));
        // No video has been received in the test, so the last resolution reads null.
        assertTrue(info, info.contains("Last received video resolution: null"));
    }
}
