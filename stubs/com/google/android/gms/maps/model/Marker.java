// Stand-in for com.google.android.gms.maps.model.Marker (play-services-maps).
package com.google.android.gms.maps.model;

/**
 * Position changes are only stored; no marker is drawn.
 */
public final class Marker {
    private LatLng position;
    private final String title;

    public Marker(LatLng position, String title) {
        this.position = position;
        this.title = title;
    }

    public String getTitle() {
        return title;
    }

    public void setPosition(LatLng position) {
        this.position = position;
    }

    public LatLng getPosition() {
        return position;
    }
}
