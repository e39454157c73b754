// Stand-in for the Google Maps SDK (not served): a plain map that records what the app sets.
package com.google.android.gms.maps;

/** A camera change; the stand-in map draws nothing, so it carries nothing. */
public final class CameraUpdate {
    CameraUpdate() {
    }
}
