/*
 * Opens the notifications dialog for a cloud device and checks three things. The threshold
 * controls must show the cloud's values, changes must be saved when back is pressed, and the
 * temperature range must follow the user's unit. Sheet shows the dialog, waits for loading to end
 * and gives typed access to its views. thresholds reads back what the test cloud stored for the
 * device.
 */
package com.zalravex.devicedetails

import android.view.View
import androidx.appcompat.widget.AppCompatSeekBar
import androidx.appcompat.widget.SwitchCompat
import com.zalravex.android.TestCloud
import com.zalravex.android.hostActivity
import com.zalravex.android.service
import com.zalravex.android.waitUntil
import com.zalravex.devicedetails.dialog.DeviceNotificationsDialog
import com.zalravex.devicemanager.DeviceManager
import kotlinx.coroutines.runBlocking
import org.florescu.android.rangeseekbar.RangeSeekBar
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class DeviceNotificationsDialogTest {
    private val cloud = TestCloud()

    @After
    fun stop() = cloud.stop()

    /**
     * Building a Sheet shows the dialog at once, so every instance is an open dialog on a host
     * activity.
     */
    private class Sheet(uid: String) {
        val dialog = DeviceNotificationsDialog.newInstance(runBlocking { service<DeviceManager>().getDevice(uid) })

        init {
            dialog.show(hostActivity().supportFragmentManager, "notifications")
            // Nothing is read until the progress view is GONE, since the controls only hold the
            // cloud's values after loading.
            waitUntil { dialog.dialog?.findViewById<View>(R.id.progressView)?.visibility == View.GONE }
        }

        fun <T : View> view(id: Int): T = dialog.requireDialog().findViewById(id)

        @Suppress("UNCHECKED_CAST")
        val temperature get() = view<RangeSeekBar<Number>>(R.id.temp_thresh_seekbar)
    }

    @Suppress("UNCHECKED_CAST")
    private fun thresholds(uid: String) =
        (cloud.device(uid)["notifications"] as Map<String, Any?>?)?.get("thresholds") as List<Map<String, Any?>>?

    @Test
    fun showsTheCloudsThresholdsAndSavesWhatChangedOnBack() {
        val sheet = Sheet("bp-living")
        assertEquals(50, sheet.view<AppCompatSeekBar>(R.id.pm25_thresh_seekbar).progress)
        assertTrue(sheet.view<SwitchCompat>(R.id.tmp_switch).isChecked)
        assertEquals(18, sheet.temperature.selectedMinValue.toInt())
        assertEquals(27, sheet.temperature.selectedMaxValue.toInt())

        // The changes reach the cloud only after back is clicked; the test then polls until the
        // new tmp high of 25.0 is stored.
        sheet.view<AppCompatSeekBar>(R.id.pm25_thresh_seekbar).progress = 60
        sheet.temperature.setSelectedMaxValue(25)
        sheet.view<View>(R.id.btn_back).performClick()

        waitUntil { thresholds("bp-living")?.any { it["sensor"] == "tmp" && it["high"] == 25.0 } == true }
        val pm = thresholds("bp-living")!!.first { it["sensor"] == "pm" }
        // The pm bar at 60 is saved as a high of 42.0, so bar progress and the stored value are on
        // different scales.
        assertEquals(42.0, pm["high"])
    }

    @Test
    fun afterTheUnitChangesToFahrenheitTheReopenedRangeIsInFahrenheit() {
        // The user's unit is changed while holding the server's lock; one sheet is opened and
        // dismissed before the sheet that is checked.
        synchronized(cloud.server) { cloud.user()["tempUnit"] = "Fahrenheit" }
        Sheet("bp-living").dialog.dismiss()
        val sheet = Sheet("bp-living")
        // In Fahrenheit the range runs from -40 to 140, and the stored minimum of 18 shows as 64.
        assertEquals(-40, sheet.temperature.absoluteMinValue.toInt())
        assertEquals(140, sheet.temperature.absoluteMaxValue.toInt())
        assertEquals(64, sheet.temperature.selectedMinValue.toInt())
    }

    @Test
    fun aDeviceWithoutThresholdsShowsTheDefaults() {
        val sheet = Sheet("bp-bedroom")
        // bp-bedroom has no thresholds in the cloud, so the dialog shows defaults: the pm bar at 3
        // and a temperature range of 17 to 26.
        assertEquals(3, sheet.view<AppCompatSeekBar>(R.id.pm25_thresh_seekbar).progress)
        assertEquals(17, sheet.temperature.selectedMinValue.toInt())
        assertEquals(26, sheet.temperature.selectedMaxValue.toInt())
    }
}
