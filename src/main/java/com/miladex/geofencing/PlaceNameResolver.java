package com.miladex.geofencing;

/**
 * Gives the name of a place from its id (a geofence's request id), from the stored places, so it
 * also works in a process that has not opened the geofencing screen.
 */
public class PlaceNameResolver {
    private static PlaceNameResolver instance;

    public static synchronized PlaceNameResolver getInstance() {
        if (instance == null)
            instance = new PlaceNameResolver();
        return instance;
    }

    public String getPlaceName(String placeId) {
        return PlaceManager.getInstance().findName(placeId);
    }
}
