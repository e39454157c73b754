// Stand-in for Google fused location (play-services-location needs Play services): backed by Android's LocationManager.
package com.google.android.gms.location;

import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public class FusedLocationProviderClient {
    private final LocationManager locationManager;

    FusedLocationProviderClient(Context context) {
        locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
    }

    /**
     * Succeeds with the freshest (latest time) last known location of the enabled providers, or with null when
     * none has one; fails with the SecurityException when location permission is missing.
     */
    public Task<Location> getLastLocation() {
        try {
            Location freshest = null;
            for (String provider : locationManager.getProviders(true)) {
                Location location = locationManager.getLastKnownLocation(provider);
                if (location != null && (freshest == null || location.getTime() > freshest.getTime())) freshest = location;
            }
            // The task is already complete when it is returned. The fused client's task completes
            // later, once Play services answers.
            return Tasks.forResult(freshest);
        } catch (SecurityException e) {
            return Tasks.forException(e);
        }
    }
}
