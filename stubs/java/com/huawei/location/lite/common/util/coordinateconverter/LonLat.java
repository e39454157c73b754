// Stand-in for the HMS coordinate converter (not served): the public WGS-84 -> GCJ-02 ("China datum offset") formula.
package com.huawei.location.lite.common.util.coordinateconverter;

/** A converted point. */
public class LonLat {
    private final double latitude;
    private final double longitude;

    public LonLat(double latitude, double longitude) {
        this.latitude = latitude;
        this.longitude = longitude;
    }

    public double getLatitude() { return latitude; }
    public double getLongitude() { return longitude; }
}
