// Stand-in for Huawei HMS Map Kit (not served): a plain map that records what the app sets.
package com.huawei.hms.maps.model;

public final class MarkerOptions {
    private String title;

    public MarkerOptions title(String title) { this.title = title; return this; }
    /**
     * Position and icon are dropped here, whereas HMS's MarkerOptions keeps both for the marker.
     */
    public MarkerOptions position(LatLng position) { return this; }
    public MarkerOptions icon(BitmapDescriptor icon) { return this; }

    public String getTitle() { return title; }
}
