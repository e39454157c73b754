/*
 * Checks which of three callbacks NotificationPermissionManager calls from checkAndRequest. It
 * calls granted when the permission is held, and rationale when the system says to explain.
 * Otherwise it requests the permission and calls denied on refusal. HostFragment builds the
 * manager in onCreate and records each callback's name in calls.
 */
package com.zalravex.devicedetails

import android.Manifest
import android.content.pm.PackageManager
import android.os.Bundle
import androidx.fragment.app.Fragment
import com.zalravex.android.hostActivity
import com.zalravex.devicedetails.util.NotificationPermissionManager
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class NotificationPermissionManagerTest {

    class HostFragment : Fragment() {
        val calls = mutableListOf<String>()
        lateinit var manager: NotificationPermissionManager
        override fun onCreate(savedInstanceState: Bundle?) {
            super.onCreate(savedInstanceState)
            // Built in onCreate, so the manager exists once the commitNow in the setup returns.
            manager = NotificationPermissionManager(this, { calls.add("granted") }, { calls.add("rationale") }, { calls.add("denied") })
        }
    }

    private val activity = hostActivity()
    /**
     * JUnit makes a new test instance for each test, so these fields are set up again and calls
     * starts empty every time.
     */
    private val fragment = HostFragment().also { activity.supportFragmentManager.beginTransaction().add(it, "host").commitNow() }

    @Test
    fun grantedPermissionCallsGranted() {
        shadowOf(activity.application).grantPermissions(Manifest.permission.POST_NOTIFICATIONS)
        fragment.manager.checkAndRequest()
        assertEquals(listOf("granted"), fragment.calls)
    }

    @Test
    fun aRationaleToShowCallsRationale() {
        shadowOf(activity.packageManager).setShouldShowRequestPermissionRationale(Manifest.permission.POST_NOTIFICATIONS, true)
        fragment.manager.checkAndRequest()
        assertEquals(listOf("rationale"), fragment.calls)
    }

    @Test
    fun otherwiseItRequestsAndReportsARefusal() {
        fragment.manager.checkAndRequest()
        // Holds the request that checkAndRequest made; passing PERMISSION_DENIED back with its own
        // request code sends the result to the manager.
        val request = shadowOf(activity).lastRequestedPermission
        assertEquals(listOf(Manifest.permission.POST_NOTIFICATIONS), request.requestedPermissions.toList())

        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, intArrayOf(PackageManager.PERMISSION_DENIED))
        assertEquals(listOf("denied"), fragment.calls)
    }
}
