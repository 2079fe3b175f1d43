package com.miladex.geofencing;

import static com.miladex.geofencing.GeofencingScreen.place;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.miladex.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class PlaceListTest {

    private static int icon(View row, int id) {
        // getCreatedFromResId returns the resource the drawable was loaded from, so icons compare
        // by resource id.
        return shadowOf(((ImageView) row.findViewById(id)).getDrawable()).getCreatedFromResId();
    }

    @Test
    public void listsTheDevicePlacesWithTheirAlerts() {
        GeofencingScreen screen = new GeofencingScreen(place("Home", true, false), place("Office", false, true));
        assertEquals("Places of ann", screen.title());
        RecyclerView list = (RecyclerView) screen.activity.findViewById(R.id.list);
        assertEquals(2, list.getChildCount());
        View home = list.getChildAt(0);
        assertEquals("Home", ((TextView) home.findViewById(R.id.name)).getText().toString());
        // Home only alerts on arrival, so enter is active and exit disabled; Office, leave only,
        // is the reverse.
        assertEquals(R.drawable.ic_enter, icon(home, R.id.status_in));
        assertEquals(R.drawable.ic_exit_disabled, icon(home, R.id.status_out));
        assertEquals(R.drawable.ic_enter_disabled, icon(list.getChildAt(1), R.id.status_in));
        assertEquals(R.drawable.ic_exit, icon(list.getChildAt(1), R.id.status_out));
        assertFalse(screen.activity.findViewById(R.id.empty_vw).isShown());
    }

    @Test
    public void withoutPlacesTheEmptyViewShows() {
        GeofencingScreen screen = new GeofencingScreen();
        // isShown needs the view and all its ancestors visible, so it tells which of list and
        // empty view is on screen.
        assertTrue(screen.activity.findViewById(R.id.empty_vw).isShown());
        assertEquals("No places yet", ((TextView) screen.activity.findViewById(R.id.empty_title)).getText().toString());
        assertFalse(screen.activity.findViewById(R.id.list).isShown());

        screen.menu(R.id.action_place_add);
        assertTrue(screen.current() instanceof PlaceAddFragment);
        assertEquals("Add place", screen.title());
    }

    @Test
    public void addingIsRefusedAtTwentyPlaces() {
        PlaceInfo[] places = new PlaceInfo[20];
        for (int i = 0; i < places.length; i++)
            places[i] = place("Place " + i, true, true);
        GeofencingScreen screen = new GeofencingScreen(places);
        screen.menu(R.id.action_place_add);
        // At twenty places the list stays in front and a dialog states the limit.
        assertTrue(screen.current() instanceof PlaceListFragment);
        TextView message = (TextView) ShadowDialog.getLatestDialog().findViewById(R.id.notify_message);
        assertEquals("A device can have at most 20 places.", message.getText().toString());
    }
}
