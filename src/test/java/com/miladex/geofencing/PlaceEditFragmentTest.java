/*
 * Walks one stored place through its screen. The place is opened from the list and each alert is
 * turned off. The editor is opened with its values filled in, then left with back. Finally the
 * place is removed through the confirm dialog. stored() reads the first place back after clear(),
 * so each toggle is checked against what was saved.
 */
package com.miladex.geofencing;

import static com.miladex.geofencing.GeofencingScreen.place;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.support.v7.widget.RecyclerView;
import android.widget.EditText;
import android.widget.SeekBar;
import android.widget.TextView;

import com.miladex.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class PlaceEditFragmentTest {

    private static PlaceInfo stored(GeofencingScreen screen) {
        PlaceManager.getInstance().clear();
        // get(0) assumes a place remains; the test only calls this before the removal.
        return PlaceManager.getInstance().getPlaces(screen.device).get(0);
    }

    @Test
    public void alertsAreStoredEditingAndRemovingWork() {
        GeofencingScreen screen = new GeofencingScreen(place("Home", true, true));
        // Tapping the first row opens the place, and the title becomes its name.
        screen.tap(((RecyclerView) screen.activity.findViewById(R.id.list)).getChildAt(0));
        assertEquals("Home", screen.title());
        assertEquals("Choose when to be told about Home.", ((TextView) screen.activity.findViewById(R.id.text_place_tip)).getText().toString());

        // Arrive and leave are flipped through different views, the arrive control and the leave
        // toggle. Each turns one flag from true to false.
        screen.tap(screen.activity.findViewById(R.id.control_place_arrives));
        assertFalse(stored(screen).isArrives());
        screen.tap(screen.activity.findViewById(R.id.toggle_leave));
        assertFalse(stored(screen).isLeaves());

        screen.menu(R.id.action_place_edit);
        assertTrue(screen.current() instanceof PlaceAddFragment);
        assertEquals("Home", ((EditText) screen.activity.findViewById(R.id.edit_place_name)).getText().toString());
        // The 300 m radius shows as progress 200, one hundred less, as in the add test.
        assertEquals(200, ((SeekBar) screen.activity.findViewById(R.id.seek_bar)).getProgress());
        // Back leaves the editor for the place screen, where the remove button is.
        screen.activity.onBackPressed();
        GeofencingScreen.idle();

        screen.tap(screen.activity.findViewById(R.id.btn_remove));
        // Removal happens only through the dialog's positive button; afterwards the list shows its
        // empty view.
        ShadowDialog.getLatestDialog().findViewById(R.id.notify_positive).performClick();
        GeofencingScreen.idle();
        assertTrue(PlaceManager.getInstance().getPlaces(screen.device).isEmpty());
        assertTrue(screen.current() instanceof PlaceListFragment);
        assertTrue(screen.activity.findViewById(R.id.empty_vw).isShown());
    }
}
