package com.miladex.map;

import java.util.ArrayList;
import java.util.List;

/**
 * A parsed location track: the header naming the device that recorded it, and its points in
 * time order.
 */
public class LocationRecording {
    private final Header header;
    private final List<TrackPoint> points = new ArrayList<TrackPoint>();

    public LocationRecording(Header header) {
        this.header = header;
    }

    public Header getHeader() {
        return header;
    }

    public List<TrackPoint> getPoints() {
        return points;
    }

    public static class Header {
        private final String name;

        public Header(String name) {
            this.name = name;
        }

        public String getName() {
            return name;
        }
    }
}
