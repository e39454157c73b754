/*
 * Decides between a runtime location request and the app's system settings page, using a stored
 * flag of whether the request was ever made.
 */
package com.zalravex.core.util

import android.Manifest
import android.content.Intent
import android.net.Uri
import android.provider.Settings
import androidx.fragment.app.Fragment
import com.zalravex.core.service.UnsecurePrefs

/**
 * Asks for the location permission. Once Android no longer asks (the user refused it for good),
 * the app's settings open instead, where it can still be granted.
 */
class LocationPermissionTracker(private val prefs: UnsecurePrefs) {

    fun requestLocationPermission(fragment: Fragment) {
        val askedBefore = prefs.backend.getBoolean(KEY_ASKED, false)
        // On the first call the flag is unset, so the request runs. After that, Android gives a
        // rationale only while the user may still be asked, and without one the settings page
        // opens instead.
        if (askedBefore && !fragment.shouldShowRequestPermissionRationale(Manifest.permission.ACCESS_FINE_LOCATION)) {
            fragment.startActivity(
                Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.fromParts("package", fragment.requireContext().packageName, null))
            )
        } else {
            prefs.backend.edit().putBoolean(KEY_ASKED, true).apply()
            // The result comes back to the fragment's permission callback with REQUEST_CODE.
            fragment.requestPermissions(arrayOf(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION), REQUEST_CODE)
        }
    }

    companion object {
        const val REQUEST_CODE = 10101
        private const val KEY_ASKED = "location_permission_asked"
    }
}
