// Stand-in for the Google Maps SDK (not served): a plain map that records what the app sets.
package com.google.android.gms.maps.model;

/** Where the map's camera is: its target and zoom. */
public final class CameraPosition {
    public final LatLng target;
    public final float zoom;

    public CameraPosition(LatLng target, float zoom) {
        this.target = target;
        this.zoom = zoom;
    }
}
