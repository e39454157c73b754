// Stand-in for Huawei HMS Location Kit (not served): fused location backed by Android's LocationManager.
package com.huawei.hms.location;

public abstract class LocationCallback {
    /**
     * This stub has no onLocationAvailability, which HMS's LocationCallback also offers.
     */
    public void onLocationResult(LocationResult locationResult) {}
}
