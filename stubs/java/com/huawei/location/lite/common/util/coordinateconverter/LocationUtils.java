// Stand-in for the HMS coordinate converter (not served): the public WGS-84 -> GCJ-02 ("China datum offset") formula.
package com.huawei.location.lite.common.util.coordinateconverter;

public final class LocationUtils {
    /** coordType of the one conversion here: WGS-84 to GCJ-02. */
    private static final int WGS84_TO_GCJ02 = 1;
    // Krasovsky 1940 ellipsoid: semi-major axis (m) and first eccentricity squared
    private static final double A = 6378245.0;
    private static final double EE = 0.00669342162296594323;

    private LocationUtils() {}

    /**
     * Converts a WGS-84 point to GCJ-02 (coordType 1). Points outside China, and other coordTypes, come back
     * unchanged.
     */
    public static LonLat convertCoord(double latitude, double longitude, int coordType) {
        if (coordType != WGS84_TO_GCJ02 || outOfChina(latitude, longitude)) return new LonLat(latitude, longitude);
        double x = longitude - 105.0;
        double y = latitude - 35.0;
        double radLat = latitude / 180.0 * Math.PI;
        double magic = 1 - EE * Math.sin(radLat) * Math.sin(radLat);
        double sqrtMagic = Math.sqrt(magic);
        double dLat = transformLat(x, y) * 180.0 / ((A * (1 - EE)) / (magic * sqrtMagic) * Math.PI);
        double dLon = transformLon(x, y) * 180.0 / (A / sqrtMagic * Math.cos(radLat) * Math.PI);
        return new LonLat(latitude + dLat, longitude + dLon);
    }

    private static boolean outOfChina(double lat, double lon) {
        return lon < 72.004 || lon > 137.8347 || lat < 0.8293 || lat > 55.8271;
    }

    private static double transformLat(double x, double y) {
        double r = -100.0 + 2.0 * x + 3.0 * y + 0.2 * y * y + 0.1 * x * y + 0.2 * Math.sqrt(Math.abs(x));
        r += (20.0 * Math.sin(6.0 * x * Math.PI) + 20.0 * Math.sin(2.0 * x * Math.PI)) * 2.0 / 3.0;
        r += (20.0 * Math.sin(y * Math.PI) + 40.0 * Math.sin(y / 3.0 * Math.PI)) * 2.0 / 3.0;
        r += (160.0 * Math.sin(y / 12.0 * Math.PI) + 320.0 * Math.sin(y / 30.0 * Math.PI)) * 2.0 / 3.0;
        return r;
    }

    private static double transformLon(double x, double y) {
        double r = 300.0 + x + 2.0 * y + 0.1 * x * x + 0.1 * x * y + 0.1 * Math.sqrt(Math.abs(x));
        r += (20.0 * Math.sin(6.0 * x * Math.PI) + 20.0 * Math.sin(2.0 * x * Math.PI)) * 2.0 / 3.0;
        r += (20.0 * Math.sin(x * Math.PI) + 40.0 * Math.sin(x / 3.0 * Math.PI)) * 2.0 / 3.0;
        r += (150.0 * Math.sin(x / 12.0 * Math.PI) + 300.0 * Math.sin(x / 30.0 * Math.PI)) * 2.0 / 3.0;
        return r;
    }
}
