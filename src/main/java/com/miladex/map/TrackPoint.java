package com.miladex.map;

import android.location.Location;

/**
 * One point of a location track.
 */
public class TrackPoint {
    private final Location location;

    public TrackPoint(Location location) {
        this.location = location;
    }

    public Location getLocation() {
        return location;
    }
}
