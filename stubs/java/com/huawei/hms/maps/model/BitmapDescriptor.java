// Stand-in for Huawei HMS Map Kit (not served): a plain map that records what the app sets.
package com.huawei.hms.maps.model;

/** A marker image; nothing is drawn, so it keeps nothing. */
public final class BitmapDescriptor {
    BitmapDescriptor() {
    }
}
