// Stand-in for com.google.android.gms.maps.model.Circle (play-services-maps).
package com.google.android.gms.maps.model;

/**
 * Only stores the radius; nothing is drawn.
 */
public final class Circle {
    private double radius;

    public Circle(double radius) {
        this.radius = radius;
    }

    public double getRadius() {
        return radius;
    }

    public void setRadius(double radius) {
        this.radius = radius;
    }
}
