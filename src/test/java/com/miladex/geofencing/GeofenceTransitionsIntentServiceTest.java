/*
 * Feeds hand-built intents to GeofenceTransitionsIntentService and checks its log. deliver creates
 * the service for one intent and runs its handler directly. transition builds an intent carrying a
 * transition type and one geofence id, in the extras GeofencingEvent reads. logged scans
 * Robolectric's captured log for an exact message.
 */
package com.miladex.geofencing;

import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.google.android.gms.location.Geofence;
import com.google.android.gms.location.GeofenceStatusCodes;
import com.google.android.gms.location.GeofencingEvent;
import com.miladex.main.devices.Device;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import java.util.ArrayList;
import java.util.Collections;

@RunWith(RobolectricTestRunner.class)
public class GeofenceTransitionsIntentServiceTest {

    private static void deliver(Intent intent) {
        // handleIntent calls the handler on the test thread, so the log is complete once deliver
        // returns.
        Robolectric.buildIntentService(GeofenceTransitionsIntentService.class, intent).handleIntent();
    }

    private static Intent transition(int transition, String placeId) {
        return new Intent(RuntimeEnvironment.getApplication(), GeofenceTransitionsIntentService.class)
                .putExtra(GeofencingEvent.EXTRA_TRANSITION, transition)
                .putStringArrayListExtra(GeofencingEvent.EXTRA_GEOFENCE_LIST, new ArrayList<>(Collections.singletonList(placeId)));
    }

    /**
     * Matching is on the whole message: any extra text around it fails.
     */
    private static boolean logged(String message) {
        for (ShadowLog.LogItem item : ShadowLog.getLogs()) {
            if (item.msg.equals(message))
                return true;
        }
        return false;
    }

    @Test
    public void transitionsOfAStoredPlaceAndErrorsAreLogged() {
        Device camera = new Device();
        camera.jid = "kitchen@example.com/Kitchen";
        // The place is stored first; its id, built by place() from the name, is Home-id, the id
        // the transitions carry, and the logs show the place name.
        PlaceManager.getInstance().addPlace(camera, GeofencingScreen.place("Home", true, true));

        deliver(transition(Geofence.GEOFENCE_TRANSITION_ENTER, "Home-id"));
        assertTrue(logged("Place Alert Arrive --->Home"));
        deliver(transition(Geofence.GEOFENCE_TRANSITION_EXIT, "Home-id"));
        assertTrue(logged("Place Alert Leave --->Home"));

        // An intent with only an error code is an error event. The too-many-geofences code expects
        // its own message, and code 7 expects the generic one.
        deliver(new Intent().putExtra(GeofencingEvent.EXTRA_ERROR_CODE, GeofenceStatusCodes.GEOFENCE_TOO_MANY_GEOFENCES));
        assertTrue(logged("Place Alert --->Too many GeoFences"));
        deliver(new Intent().putExtra(GeofencingEvent.EXTRA_ERROR_CODE, 7));
        assertTrue(logged("Place Alert --->Unknown error."));
    }
}
