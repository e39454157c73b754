/*
 * Asks for the notification-posting permission on behalf of a fragment and reports the outcome
 * through three callbacks. checkAndRequest treats platforms before API 33 as granted, since the
 * permission only exists from that level. Otherwise it calls the granted or rationale callback, or
 * launches the system request, whose answer comes back to the launcher.
 */
package com.zalravex.devicedetails.util

import android.Manifest
import android.content.pm.PackageManager
import android.os.Build
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment

class NotificationPermissionManager(
    private val fragment: Fragment,
    private val onPermissionGranted: () -> Unit,
    private val onPermissionRationale: () -> Unit,
    private val onPermissionDenied: () -> Unit
) {
    /**
     * Registered when the manager is constructed, which must happen before the fragment is created
     * or registration throws.
     */
    private val notificationPermissionResultLauncher = fragment.registerForActivityResult(
            ActivityResultContracts.RequestPermission()) { isGranted ->
        if (isGranted) onPermissionGranted.invoke()
        else {
            // A refusal while the rationale would still be shown calls no callback; denied is only
            // reported once the system would no longer show it.
            if (!shouldShowRequestPermissionRationale()) onPermissionDenied.invoke()
        }
    }

    fun isGranted() : Boolean {
        return ContextCompat.checkSelfPermission(
            fragment.requireContext(),
            Manifest.permission.POST_NOTIFICATIONS
        ) == PackageManager.PERMISSION_GRANTED
    }

    fun shouldShowRequestPermissionRationale(): Boolean {
        return ActivityCompat.shouldShowRequestPermissionRationale(
            fragment.requireActivity(),
            Manifest.permission.POST_NOTIFICATIONS
        )
    }

    fun requestPermission() {
        notificationPermissionResultLauncher.launch(Manifest.permission.POST_NOTIFICATIONS)
    }

    fun checkAndRequest() {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU) {
            onPermissionGranted.invoke()
            return
        }

        when {
            isGranted() -> {
                onPermissionGranted.invoke()
            }
            shouldShowRequestPermissionRationale() -> {
                onPermissionRationale.invoke()
            }
            else -> requestPermission()
        }
    }
}
