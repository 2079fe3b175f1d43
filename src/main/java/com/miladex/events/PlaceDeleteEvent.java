/*
 * Holds the place argument that PlaceManager.removePlace was given, posted after the stored place
 * with that id was removed.
 */
package com.miladex.events;

import com.miladex.geofencing.PlaceInfo;

public class PlaceDeleteEvent {
    private final PlaceInfo place;

    public PlaceDeleteEvent(PlaceInfo place) {
        this.place = place;
    }

    public PlaceInfo getPlace() {
        return place;
    }
}
