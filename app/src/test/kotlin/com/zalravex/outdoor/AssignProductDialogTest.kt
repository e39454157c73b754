/*
 * Exercises the dialog that assigns purifiers to a tracked location, here station 1001. open shows
 * the dialog in a host activity and idles. tapRow forces the product list through layout so that
 * rows exist, then clicks one. Devices already at the station start checked. Assign reports only
 * the devices whose state changed, each with its previous location id, and then closes.
 */
package com.zalravex.outdoor

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.zalravex.android.hostActivity
import com.zalravex.android.idle
import com.zalravex.core.model.DeviceBluePremium
import com.zalravex.core.model.TrackedLocation
import com.zalravex.outdoor.ui.dialog.AssignProductDialog
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class AssignProductDialogTest {
    private val station = TrackedLocation(1001, "Jing'an Temple", "Shanghai", "China", 31.2237, 121.4453)
    /**
     * One device is already at 1001, one has no location and one sits at another station, so a
     * change from each starting state can be tried.
     */
    private val devices = listOf(
        DeviceBluePremium("bp-living", "Living room", trackedLocationId = 1001),
        DeviceBluePremium("bp-bedroom", "Bedroom"),
        DeviceBluePremium("bp-office", "Office", trackedLocationId = 1002),
    )

    private fun open(devices: List<DeviceBluePremium>): AssignProductDialog =
        AssignProductDialog.newInstance(station, devices).also {
            it.show(hostActivity().supportFragmentManager, "assign")
            idle()
        }

    private fun AssignProductDialog.view(id: Int): View = requireDialog().findViewById(id)

    private fun AssignProductDialog.tapRow(position: Int) {
        val list = view(R.id.product_list) as RecyclerView
        // RecyclerView creates no view holders until it is laid out, so measuring and laying out
        // at 1000 by 1000 lets findViewHolderForAdapterPosition return a holder for each of the
        // three rows instead of null.
        list.measure(0, 0)
        list.layout(0, 0, 1000, 1000)
        list.findViewHolderForAdapterPosition(position)!!.itemView.performClick()
        idle()
    }

    @Test
    fun theDevicesAlreadyThereAreCheckedAndAssignReportsTheTappedOnes() {
        val dialog = open(devices)
        var reported: Map<String, Int?>? = null
        dialog.devicesWithOldLocationNowChangedListener = { reported = it }
        assertEquals(dialog.getString(R.string.outdoor_assign_popup_edit_title), (dialog.view(R.id.title) as TextView).text)
        // Rows 1 and 2 are the bedroom and office devices, neither of them at 1001; row 0 is left
        // as it started.
        dialog.tapRow(1)
        dialog.tapRow(2)
        dialog.view(R.id.assign_button).performClick()
        idle()
        // Each tapped device maps to its old location: null for the bedroom and 1002 for the
        // office. The living room device, already at the station and untouched, is absent.
        assertEquals(mapOf("bp-bedroom" to null, "bp-office" to 1002), reported)
        assertFalse(dialog.isAdded)
    }

    @Test
    fun withNoneSelectedAssignShowsAnErrorAndStays() {
        // Dropping the first device leaves none at 1001, so nothing starts checked and Assign has
        // no selection.
        val dialog = open(devices.drop(1))
        dialog.view(R.id.assign_button).performClick()
        idle()
        assertEquals(dialog.getString(R.string.outdoor_assign_popup_no_device_error), ShadowToast.getTextOfLatestToast())
        assertTrue(dialog.isAdded)
    }

    @Test
    fun withNoDevicesItSaysSoAndOkCloses() {
        val dialog = open(emptyList())
        assertEquals(dialog.getString(R.string.outdoor_assign_popup_content_no_devices), (dialog.view(R.id.content) as TextView).text)
        assertEquals(View.GONE, dialog.view(R.id.product_list).visibility)
        dialog.view(R.id.assign_button).performClick()
        idle()
        assertFalse(dialog.isAdded)
    }
}
