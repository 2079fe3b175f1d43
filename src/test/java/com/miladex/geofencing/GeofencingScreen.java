/*
 * Test helper that opens the geofencing screen for one device and gives tests short ways to drive
 * and read it. The constructor stores any given places in the PlaceManager singleton. It then has
 * IntentUtils.openGeofencing start the screen from a throwaway activity and launches
 * GeoFencingActivity from that very intent. menu and tap each act and then idle the main looper,
 * so work posted by the action, such as fragment changes, has run before the caller looks.
 */
package com.miladex.geofencing;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.view.View;

import com.miladex.R;
import com.miladex.main.devices.Device;
import com.miladex.util.IntentUtils;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

/**
 * Opens the places of a device the way the "Me" tab does, and reads the screen.
 */
class GeofencingScreen {
    final Device device = new Device();
    final ActivityController<GeoFencingActivity> controller;
    final GeoFencingActivity activity;

    /**
     * Places are added before launch so the first list already shows them.
     */
    GeofencingScreen(PlaceInfo... stored) {
        device.jid = "kitchen@example.com/Kitchen";
        device.username = "ann@example.com";
        for (PlaceInfo place : stored)
            PlaceManager.getInstance().addPlace(device, place);
        Activity me = Robolectric.buildActivity(Activity.class).setup().get();
        IntentUtils.openGeofencing(me, device);
        // Launching from the intent openGeofencing started tests that intent as well as the
        // screen.
        controller = Robolectric.buildActivity(GeoFencingActivity.class, shadowOf(me).getNextStartedActivity()).setup();
        activity = controller.get();
        idle();
    }

    /**
     * The id is name plus -id, as the service test expects, and the radius is 300 m, the same
     * radius the add screen starts with.
     */
    static PlaceInfo place(String name, boolean arrives, boolean leaves) {
        PlaceInfo place = new PlaceInfo();
        place.setPlaceId(name + "-id");
        place.setName(name);
        place.setLatitude(51.5);
        place.setLongitude(-0.12);
        place.setRadius(300);
        place.setArrives(arrives);
        place.setLeaves(leaves);
        return place;
    }

    String title() {
        return activity.getSupportActionBar().getTitle().toString();
    }

    Fragment current() {
        // Returns whichever fragment now fills the container, so tests can tell list, add and edit
        // screens apart.
        return activity.getSupportFragmentManager().findFragmentById(R.id.fragment_container);
    }

    void menu(int itemId) {
        shadowOf(activity).clickMenuItem(itemId);
        idle();
    }

    void tap(View view) {
        view.performClick();
        idle();
    }

    /**
     * Static so tests can idle after acting on views themselves without a screen at hand.
     */
    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }
}
