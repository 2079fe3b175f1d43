// Stand-in for com.google.android.gms.maps.model.Polyline (play-services-maps).
package com.google.android.gms.maps.model;

import java.util.List;

public final class Polyline {
    private final List<LatLng> points;

    public Polyline(List<LatLng> points) {
        this.points = points;
    }

    /**
     * Shares the options' list, unlike the real copy.
     */
    public List<LatLng> getPoints() {
        return points;
    }
}
