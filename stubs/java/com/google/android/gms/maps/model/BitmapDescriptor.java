// Stand-in for the Google Maps SDK (not served): a plain map that records what the app sets.
package com.google.android.gms.maps.model;

/** A marker image; nothing is drawn, so it keeps nothing. */
public final class BitmapDescriptor {
    BitmapDescriptor() {
    }
}
