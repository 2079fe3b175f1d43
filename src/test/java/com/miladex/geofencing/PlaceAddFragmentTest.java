/*
 * Adds a place through the add screen. The location is faked on a FusedLocationProviderClient with
 * mock mode and one mock location, and the @After turns mock mode off for later tests. The main
 * test checks several steps in order. The map starts on that location, and saving without a name
 * shows a tip and stores nothing. The seek bar sets radius and zoom, and the geocoder fills in the
 * address under the map centre. A named save stores the place and opens it.
 */
package com.miladex.geofencing;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.widget.EditText;
import android.widget.TextView;

import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.model.LatLng;
import com.miladex.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.util.Collections;
import java.util.Locale;

@RunWith(RobolectricTestRunner.class)
public class PlaceAddFragmentTest {
    private final FusedLocationProviderClient location = new FusedLocationProviderClient(RuntimeEnvironment.getApplication());

    @After
    public void noLocation() {
        location.setMockMode(false);
    }

    @Test
    public void savesTheNamedPlaceAtTheMapCentre() throws Exception {
        Location here = new Location("test");
        here.setLatitude(48.8584);
        here.setLongitude(2.2945);
        location.setMockMode(true);
        location.setMockLocation(here);
        GeofencingScreen screen = new GeofencingScreen();
        screen.menu(R.id.action_place_add);
        PlaceAddFragment add = (PlaceAddFragment) screen.current();

        // The map starts on the device's position, at the zoom of the default 300 m.
        assertEquals(48.8584, add.map.getCameraPosition().target.latitude, 1e-9);
        // Zoom follows the radius: 300 m gives 16, and later 1000 m gives 14, a larger circle
        // showing wider.
        assertEquals(16f, add.map.getCameraPosition().zoom, 0);
        assertEquals(300, add.circle.getRadius(), 0);

        screen.menu(R.id.action_place_save);
        assertEquals(screen.activity.getString(R.string.place_add_name_empty_tip), ShadowToast.getTextOfLatestToast());
        assertTrue(PlaceManager.getInstance().getPlaces(screen.device).isEmpty());

        // Progress 900 gives a 1000 m radius. The edit test's 300 m place shows progress 200, so
        // the radius is progress plus 100.
        add._seekBar.setProgress(900);
        GeofencingScreen.idle();
        assertEquals(1000, add.circle.getRadius(), 0);
        assertEquals(14f, add.map.getCameraPosition().zoom, 0);

        // The user moves the map; the address under its centre comes from the geocoder.
        Address address = new Address(Locale.US);
        address.setAddressLine(0, "Champ de Mars, Paris");
        // The geocoder is a private field, so reflection reaches it to preset the address its
        // shadow returns.
        Field geocoder = PlaceAddFragment.class.getDeclaredField("geocoder");
        geocoder.setAccessible(true);
        shadowOf((Geocoder) geocoder.get(add)).setFromLocation(Collections.singletonList(address));
        // The saved latitude and longitude are later checked against this camera target, not
        // against the mock location.
        add.map.moveCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(48.86, 2.34), 14));
        GeofencingScreen.idle();
        assertEquals("Champ de Mars, Paris", ((TextView) screen.activity.findViewById(R.id.text_place_detail)).getText().toString());

        ((EditText) screen.activity.findViewById(R.id.edit_place_name)).setText("Tower");
        screen.menu(R.id.action_place_save);
        // clear() before getPlaces is the same read-back stored() uses in the edit test.
        PlaceManager.getInstance().clear();
        PlaceInfo saved = PlaceManager.getInstance().getPlaces(screen.device).get(0);
        assertEquals("Tower", saved.getName());
        assertEquals(1000, saved.getRadius());
        assertEquals(48.86, saved.getLatitude(), 1e-9);
        assertEquals(2.34, saved.getLongitude(), 1e-9);
        // A new place is saved with both alerts on.
        assertTrue(saved.isArrives() && saved.isLeaves());
        // The list opens the new place.
        assertTrue(screen.current() instanceof PlaceEditFragment);
        assertEquals("Tower", screen.title());
    }

    @Test
    public void noCachedLocationLeavesTheMapAlone() {
        // Mock mode is on but no location is set, and the add screen must still open.
        location.setMockMode(true);
        GeofencingScreen screen = new GeofencingScreen();
        screen.menu(R.id.action_place_add);
        assertTrue(screen.current() instanceof PlaceAddFragment);
    }
}
