// Stand-in for Huawei HMS Location Kit (not served): fused location backed by Android's LocationManager.
package com.huawei.hms.location;

import android.location.Location;

/** A location fix (WGS-84). */
public class HWLocation {
    /**
     * Only latitude and longitude are kept here. HMS's HWLocation also carries accuracy, altitude,
     * time and more.
     */
    private final double latitude;
    private final double longitude;

    public HWLocation(Location location) {
        latitude = location.getLatitude();
        longitude = location.getLongitude();
    }

    public double getLatitude() { return latitude; }
    public double getLongitude() { return longitude; }
}
