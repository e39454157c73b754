/*
 * Gives Robolectric the phone's location permissions and delivers a GPS fix to location listeners
 * for the outdoor page tests.
 */
package com.zalravex.android

import android.Manifest
import android.location.Location
import android.location.LocationManager
import org.robolectric.Shadows.shadowOf

/** The phone's position, with the location permission granted. */
fun grantLocation() = shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)

/** A fix arrives for the pages that listen for one. */
fun simulateLocation(lat: Double, lon: Double) = shadowOf(app.getSystemService(LocationManager::class.java)).simulateLocation(
    Location(LocationManager.GPS_PROVIDER).apply {
        latitude = lat
        longitude = lon
        // Stamped with the current clock; a new Location otherwise carries a time of zero.
        time = System.currentTimeMillis()
    }
)
