// Stand-in for com.google.android.gms.maps.model.Circle (play-services-maps).
package com.google.android.gms.maps.model;

public final class Circle {
    private final LatLng center;
    private double radius;

    public Circle(LatLng center, double radius) {
        this.center = center;
        this.radius = radius;
    }

    public LatLng getCenter() {
        return center;
    }

    public double getRadius() {
        return radius;
    }

    public void setRadius(double radius) {
        this.radius = radius;
    }
}
