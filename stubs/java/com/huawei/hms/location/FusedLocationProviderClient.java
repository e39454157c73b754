// Stand-in for Huawei HMS Location Kit (not served): fused location backed by Android's LocationManager.
package com.huawei.hms.location;

import android.content.Context;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Looper;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public class FusedLocationProviderClient {
    private final LocationManager locationManager;

    FusedLocationProviderClient(Context context) {
        locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
    }

    /**
     * Registers a LocationManager listener on the GPS provider (PRIORITY_HIGH_ACCURACY) or else the network provider;
     * each fix reaches the callback on the looper as a LocationResult, until the request's number of updates is
     * reached. The task (the served play-services Task, standing in for HMS's own) succeeds at once, or fails with
     * the SecurityException when location permission is missing.
     */
    public Task<Void> requestLocationUpdates(LocationRequest request, LocationCallback callback, Looper looper) {
        // This stub listens to one platform provider chosen by priority: GPS for high accuracy and
        // network for any other. HMS fuses its location sources whatever the priority.
        String provider = request.getPriority() == LocationRequest.PRIORITY_HIGH_ACCURACY
                ? LocationManager.GPS_PROVIDER : LocationManager.NETWORK_PROVIDER;
        LocationListener listener = new LocationListener() {
            private int fixes;

            @Override
            public void onLocationChanged(Location location) {
                if (++fixes >= request.getNumUpdates()) locationManager.removeUpdates(this);
                callback.onLocationResult(new LocationResult(location));
            }
        };
        try {
            locationManager.requestLocationUpdates(provider, 0L, 0f, listener, looper);
            return Tasks.forResult(null);
        } catch (SecurityException e) {
            return Tasks.forException(e);
        }
    }
}
