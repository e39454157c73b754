/*
 * Opens the disconnect-location dialog for bp-living and a tracked station, and checks both
 * buttons against the test cloud. Disconnect must clear the device's trackedLocationId in the
 * cloud and dismiss the dialog. Cancel must dismiss it and leave the id unchanged.
 */
package com.zalravex.devicedetails

import android.view.View
import android.widget.TextView
import com.zalravex.android.TestCloud
import com.zalravex.android.hostActivity
import com.zalravex.android.idle
import com.zalravex.android.service
import com.zalravex.android.waitUntil
import com.zalravex.core.model.TrackedLocation
import com.zalravex.devicedetails.dialog.DisconnectLocationDialogFragment
import com.zalravex.devicemanager.DeviceManager
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class DisconnectLocationDialogFragmentTest {
    private val cloud = TestCloud()
    /**
     * Id 1001 matches the trackedLocationId the cloud holds for bp-living, as the cancel test
     * reads back.
     */
    private val station = TrackedLocation(1001, "Jing'an Temple", "Shanghai", "China", 31.2237, 121.4453)

    @After
    fun stop() = cloud.stop()

    private fun open(): DisconnectLocationDialogFragment {
        val device = runBlocking { service<DeviceManager>().getDevice("bp-living") }
        return DisconnectLocationDialogFragment.newInstance(station, device).also {
            it.show(hostActivity().supportFragmentManager, DisconnectLocationDialogFragment.TAG)
            idle()
        }
    }

    @Test
    fun disconnectClearsTheDevicesLocationInTheCloud() {
        val dialog = open()
        // The title puts the station name into the text, with a space before the question mark.
        assertEquals("Disconnect from Jing'an Temple ?", dialog.requireView().findViewById<TextView>(R.id.title).text)
        dialog.requireView().findViewById<View>(R.id.disconnect_button).performClick()
        // The cloud write completes later, so the test polls for it, then idles so the dismissal
        // runs.
        waitUntil { cloud.device("bp-living")["trackedLocationId"] == null }
        idle()
        assertFalse(dialog.isAdded)
    }

    @Test
    fun cancelChangesNothing() {
        val dialog = open()
        dialog.requireView().findViewById<View>(R.id.cancel_btn).performClick()
        idle()
        assertFalse(dialog.isAdded)
        // The cloud returns the id as a Double, so 1001 is compared as 1001.0.
        assertEquals(1001.0, cloud.device("bp-living")["trackedLocationId"])
    }
}
