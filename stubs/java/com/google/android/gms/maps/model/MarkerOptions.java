// Stand-in for the Google Maps SDK (not served): a plain map that records what the app sets.
package com.google.android.gms.maps.model;

public final class MarkerOptions {
    private LatLng position;

    public MarkerOptions position(LatLng position) { this.position = position; return this; }
    /**
     * The icon is dropped; the SDK draws the marker with it.
     */
    public MarkerOptions icon(BitmapDescriptor icon) { return this; }

    public LatLng getPosition() { return position; }
}
