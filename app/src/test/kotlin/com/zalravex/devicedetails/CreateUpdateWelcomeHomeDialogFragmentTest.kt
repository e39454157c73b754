/*
 * Walks the welcome-home dialog for bp-bedroom through create, reopen and delete against the test
 * cloud. A map click triggers a reverse lookup on the shadow Geocoder, and the car option sets the
 * circle radius. Done writes lat, lng and radius into the device's welcomeHome entry. Reopening
 * must read that entry back, and confirming a delete must remove it.
 */
package com.zalravex.devicedetails

import android.location.Address
import android.location.Geocoder
import android.view.View
import android.widget.TextView
import com.google.android.gms.maps.model.LatLng
import com.zalravex.android.TestCloud
import com.zalravex.android.hostActivity
import com.zalravex.android.idle
import com.zalravex.android.service
import com.zalravex.android.waitUntil
import com.zalravex.devicedetails.dialog.CreateUpdateWelcomeHomeDialogFragment
import com.zalravex.devicemanager.DeviceManager
import com.zalravex.viewcore.dialog.ConfirmationDialogCentered
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.util.Locale

@RunWith(RobolectricTestRunner::class)
class CreateUpdateWelcomeHomeDialogFragmentTest {
    private val cloud = TestCloud()

    @After
    fun stop() = cloud.stop()

    private fun open(): CreateUpdateWelcomeHomeDialogFragment {
        // The device comes from the test cloud through DeviceManager, so each dialog starts from
        // the cloud's current state; idle lets the dialog build its view.
        val device = runBlocking { service<DeviceManager>().getDevice("bp-bedroom") }
        return CreateUpdateWelcomeHomeDialogFragment.newInstance(device).also {
            it.show(hostActivity().supportFragmentManager, CreateUpdateWelcomeHomeDialogFragment.TAG)
            idle()
        }
    }

    private fun CreateUpdateWelcomeHomeDialogFragment.address() = requireView().findViewById<TextView>(R.id.tvAddress).text.toString()

    @Test
    fun aHomePickedOnTheMapIsSavedShownAgainAndDeleted() {
        val found = Address(Locale.US).apply { setAddressLine(0, "1 Huaihai Road, Shanghai") }
        // The shadow Geocoder answers every reverse lookup with this single address.
        shadowOf(service<Geocoder>()).setFromLocation(listOf(found))
        val dialog = open()
        dialog.map!!.simulateClick(LatLng(31.22, 121.47))
        // The address field is filled only after the lookup completes, so the test polls for it.
        waitUntil { dialog.address() == "1 Huaihai Road, Shanghai" }
        dialog.requireView().findViewById<View>(R.id.tvCar).performClick()
        // Choosing car gives a 5000-metre circle, and only one circle may be on the map.
        assertEquals(5000.0, dialog.map!!.circles.single().options.radius, 0.0)
        dialog.requireView().findViewById<View>(R.id.tvDone).performClick()
        waitUntil { !dialog.isAdded }
        @Suppress("UNCHECKED_CAST")
        val home = cloud.device("bp-bedroom")["welcomeHome"] as Map<String, Number>
        assertEquals(listOf(31.22, 121.47, 5000.0), listOf(home["lat"], home["lng"], home["radius"]).map { it!!.toDouble() })

        val reopened = open()
        waitUntil { reopened.address() == "1 Huaihai Road, Shanghai" }
        assertEquals(31.22, reopened.map!!.markers.single().options.position.latitude, 0.0)
        // With a home already saved, the car option is disabled.
        assertFalse(reopened.requireView().findViewById<View>(R.id.tvCar).isEnabled)
        reopened.requireView().findViewById<View>(R.id.btnDeleteHome).performClick()
        idle()
        // Delete first opens a confirmation as a child fragment; only its positive button removes
        // the home.
        val confirm = reopened.childFragmentManager.fragments.filterIsInstance<ConfirmationDialogCentered>().single()
        confirm.requireView().findViewById<View>(com.zalravex.viewcore.R.id.positive_button).performClick()
        waitUntil { !reopened.isAdded }
        assertNull(cloud.device("bp-bedroom")["welcomeHome"])
    }
}
