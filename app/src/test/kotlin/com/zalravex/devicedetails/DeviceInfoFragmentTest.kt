/*
 * Checks that DeviceInfoFragment fills its fields from the device loaded into the activity-scoped
 * DeviceDetailsViewModel, and that it opens the filter usage popup. loadDevice is called on the
 * activity's instance before the fragment is added, so the fragment reads that same instance.
 */
package com.zalravex.devicedetails

import android.widget.EditText
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.ViewModelProvider
import com.satsuware.usefulviews.LabelledSpinner
import com.zalravex.android.TestCloud
import com.zalravex.android.hostActivity
import com.zalravex.android.idle
import com.zalravex.android.waitUntil
import com.zalravex.devicedetails.fragment.DeviceInfoFragment
import com.zalravex.devicedetails.viewmodel.DeviceDetailsViewModel
import com.zalravex.viewcore.viewmodel.BaseViewModel
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class DeviceInfoFragmentTest {
    private val cloud = TestCloud()

    @After
    fun stop() = cloud.stop()

    @Test
    fun showsTheDevicesAttributesAndTheFilterInfoPopup() {
        val activity = hostActivity()
        ViewModelProvider(activity)[DeviceDetailsViewModel::class.java].loadDevice("bp-living")
        val fragment = DeviceInfoFragment()
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
        val view = fragment.requireView()
        fun text(id: Int) = view.findViewById<EditText>(id).text.toString()
        // The device arrives later, so the test waits until the name field is filled before
        // reading any field.
        waitUntil { text(R.id.deviceNameView).isNotEmpty() }

        assertEquals("Living room", text(R.id.deviceNameView))
        assertEquals("a4:cf:12:34:56:78", text(R.id.deviceMacView))
        assertEquals("72% left", text(R.id.deviceUsageView))
        assertEquals("China", view.findViewById<LabelledSpinner>(R.id.deviceCountryView).spinner.selectedItem)
        assertEquals(1, view.findViewById<LabelledSpinner>(R.id.deviceFilterView).spinner.selectedItemPosition)

        view.findViewById<android.view.View>(R.id.btnFilterUsage).performClick()
        idle()
        // The popup is a DialogFragment on the fragment's child manager under
        // BaseViewModel.POPUP_TAG; the idle before this runs its transaction.
        val popup = fragment.childFragmentManager.findFragmentByTag(BaseViewModel.POPUP_TAG) as DialogFragment
        assertEquals(activity.getString(R.string.device_filter_usage), popup.requireView().findViewById<TextView>(R.id.title).text)
    }
}
