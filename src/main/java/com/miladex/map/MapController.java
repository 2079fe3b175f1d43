/*
 * Draws on the GoogleMap that MapActivity hands over: coloured start and end markers, a route
 * polyline, and a device marker that playback moves. setPlaybackMode must come before setMap,
 * which reads the flag once to decide on the my-location layer. Track points collect here for the
 * activity's animation, which reads trackPoints directly.
 */
package com.miladex.map;

import android.location.Location;

import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.gms.maps.model.PolylineOptions;

import java.util.ArrayList;
import java.util.List;

/**
 * What MapActivity draws on its map: the start (green) and end (red) markers of a track, its
 * route, and the device's marker that playback moves along the track points.
 */
public class MapController {
    private static final float ZOOM = 15;

    GoogleMap map;
    boolean playbackMode;
    Marker deviceMarker;
    /**
     * Appended to and never cleared here, so points from two addTrackPoints calls replay in call
     * order.
     */
    final List<TrackPoint> trackPoints = new ArrayList<TrackPoint>();

    void setMap(GoogleMap map) {
        this.map = map;
        // a recording is played back; where this device is does not matter
        map.setMyLocationEnabled(!playbackMode);
    }

    public void setPlaybackMode(boolean playback) {
        playbackMode = playback;
    }

    public void addStartMarker(Location location, String name) {
        addMarker(location, name, BitmapDescriptorFactory.HUE_GREEN);
    }

    public void addEndMarker(Location location, String name) {
        addMarker(location, name, BitmapDescriptorFactory.HUE_RED);
    }

    public void addTrackPoints(List<TrackPoint> points) {
        trackPoints.addAll(points);
    }

    public void showMarker(Location location, String name) {
        // Kept for moveMarker; a second call adds another marker, and only the newest is moved
        // later.
        deviceMarker = map.addMarker(new MarkerOptions().position(latLng(location)).title(name));
        map.moveCamera(CameraUpdateFactory.newLatLngZoom(latLng(location), ZOOM));
    }

    void moveMarker(Location location) {
        deviceMarker.setPosition(latLng(location));
        // Reuses the current zoom, so the camera follows the marker without undoing the user's
        // zoom.
        map.animateCamera(CameraUpdateFactory.newLatLngZoom(latLng(location), map.getCameraPosition().zoom));
    }

    public void drawPolyline(List<Location> locations) {
        PolylineOptions options = new PolylineOptions();
        // Points are joined in list order; an empty list draws nothing.
        for (Location location : locations)
            options.add(latLng(location));
        map.addPolyline(options);
    }

    private Marker addMarker(Location location, String name, float hue) {
        return map.addMarker(new MarkerOptions().position(latLng(location)).title(name)
                .icon(BitmapDescriptorFactory.defaultMarker(hue)));
    }

    private static LatLng latLng(Location location) {
        // Only the position reaches the map; altitude, time and accuracy are dropped.
        return new LatLng(location.getLatitude(), location.getLongitude());
    }
}
