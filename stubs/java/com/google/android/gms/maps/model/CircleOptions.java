// Stand-in for the Google Maps SDK (not served): a plain map that records what the app sets.
package com.google.android.gms.maps.model;

public final class CircleOptions {
    private double radius;

    // Nothing is drawn, so only the radius is kept.
    public CircleOptions center(LatLng center) { return this; }
    public CircleOptions radius(double radius) { this.radius = radius; return this; }
    public CircleOptions fillColor(int color) { return this; }
    public CircleOptions strokeWidth(float width) { return this; }

    public double getRadius() { return radius; }
}
