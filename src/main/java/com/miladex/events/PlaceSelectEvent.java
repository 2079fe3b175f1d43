/*
 * Holds the place that PlaceManager.addPlace has just stored, so listeners can open that very
 * place.
 */
package com.miladex.events;

import com.miladex.geofencing.PlaceInfo;

public class PlaceSelectEvent {
    private final PlaceInfo placeInfo;

    public PlaceSelectEvent(PlaceInfo placeInfo) {
        this.placeInfo = placeInfo;
    }

    public PlaceInfo getPlaceInfo() {
        return placeInfo;
    }
}
