// Stand-in for Huawei HMS Location Kit (not served): fused location backed by Android's LocationManager.
package com.huawei.hms.location;

import android.location.Location;

/** One fix handed to a LocationCallback. */
public class LocationResult {
    private final HWLocation lastHWLocation;

    public LocationResult(Location location) {
        // This holds a single fix. HMS's LocationResult carries a list of fixes, and
        // getLastHWLocation gives the newest.
        lastHWLocation = new HWLocation(location);
    }

    public HWLocation getLastHWLocation() { return lastHWLocation; }
}
