/*
 * Checks the outdoor pages against a local CloudServer: the expanded current-location page, the
 * page without location permission, the collapsed page of a tracked location and the add-location
 * page. The expanded page gets its data from a simulated GPS fix after HomeActivity starts.
 * Touching the hourly graph then swaps the rows to that hour's readings, and waits poll across
 * threads until the expected text appears. Clicks that leave a page are checked through the
 * started intent or the dialog added.
 */
package com.zalravex.android.fragment

import android.Manifest
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.zalravex.android.LogRecorder
import com.zalravex.android.R
import com.zalravex.android.TestCloud
import com.zalravex.android.activity.HomeActivity
import com.zalravex.android.viewmodel.OutdoorLocationViewModel
import com.zalravex.android.dialog.AqiIndexInfoDialogFragment
import com.zalravex.android.forgetEarlierApplication
import com.zalravex.android.grantLocation
import com.zalravex.android.hostActivity
import com.zalravex.android.idle
import com.zalravex.android.simulateLocation
import com.zalravex.android.waitUntil
import com.zalravex.core.model.TrackedLocation
import com.zalravex.core.service.AnalyticsService
import com.zalravex.viewcore.activity.Actions
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class OutdoorPagesTest {

    /** The launcher, logged out, with the phone near the Jing'an Temple station; its one page once its data is shown. */
    private fun currentLocationPage(): Pair<HomeActivity, OutdoorLocationFragment> {
        // Signed out, with the location permission granted before the activity starts.
        TestCloud(null)
        grantLocation()
        forgetEarlierApplication()
        val activity = Robolectric.buildActivity(HomeActivity::class.java).setup().get()
        // The fix arrives after setup so the page is already listening for one.
        simulateLocation(31.2304, 121.4737)
        val page = activity.supportFragmentManager.fragments.single() as OutdoorLocationFragment
        // A non-blank PM2.5 value means the station's data has arrived and been bound.
        waitUntil { page.viewDataBinding.sensorPm25Val.text.isNotBlank() }
        return activity to page
    }

    /** Touches the graph at the hour (0: the oldest of the 24) and waits for the rows of that hour. */
    private fun OutdoorLocationFragment.touchHour(hour: Int, expectedLabel: String) {
        val graph = graphView
        val density = graph.resources.displayMetrics.density
        // The 24 hours span the graph's width minus a 16 dp inset on each side. For example, width
        // 400 px and density 1 put hour 4 at 16 + 368 × 4 / 23 = 80 px.
        val x = 16 * density + (graph.width - 32 * density) * hour / 23
        val time = SystemClock.uptimeMillis()
        // A down and an up at the same point and time form a tap.
        graph.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, x, graph.height / 2f, 0))
        graph.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_UP, x, graph.height / 2f, 0))
        // The last row's label changes with the hour, so it shows when the touched hour's rows are
        // bound.
        waitUntil { viewDataBinding.sensorSo2OrElseLabel.text == expectedLabel }
    }

    private fun rows(page: OutdoorLocationFragment) = with(page.viewDataBinding) {
        // Rows are read exactly as displayed, leading spaces of the padded values included.
        listOf(sensorPm25Val, sensorPm10Val, sensorCoVal, sensorSo2OrElseLabel, sensorSo2OrElseVal).map { it.text.toString() }
    }

    @Test
    fun expandedPageShowsTheNearestStationsLatestReadingTheTouchedHourAndOpensTheMap() {
        val (activity, page) = currentLocationPage()
        assertEquals("Jing'an Temple, Shanghai", page.viewDataBinding.locationTitle.text)
        // For the latest reading the last row shows NO₂; at hour 4 it shows O₃ instead.
        assertEquals(listOf("  6", " 13", "550.00", "NO₂", " 50"), rows(page))

        page.touchHour(4, "O₃")
        assertEquals(listOf("  2", "  5", "251.00", "O₃", " 72"), rows(page))

        // Clicking the title opens the map on the current location, with station id -1.
        page.viewDataBinding.locationTitle.performClick()
        val map = shadowOf(activity).nextStartedActivity
        assertEquals(Actions.MAP_ACTIVITY, map.component!!.className)
        assertTrue(map.getBooleanExtra(Actions.EXTRA_USE_CURRENT_LOCATION, false))
        assertEquals(-1, map.getIntExtra(Actions.EXTRA_LOCATION_STATION_ID, 0))
    }

    @Test
    fun withoutPermissionTheEnableButtonShowsAndAsksForIt() {
        // No permission is granted, so the page shows the enable button and hides the sensor view.
        TestCloud(null)
        forgetEarlierApplication()
        val analytics = LogRecorder(AnalyticsService.TAG).plant()
        val activity = Robolectric.buildActivity(HomeActivity::class.java).setup().get()
        val page = activity.supportFragmentManager.fragments.single() as OutdoorLocationFragment
        assertEquals(View.VISIBLE, page.buttonEnableLocation.visibility)
        assertEquals(View.INVISIBLE, page.sensorView.visibility)
        assertEquals("Current location", page.viewDataBinding.locationTitle.text)

        // The click asks for fine location first and logs exactly one analytics event.
        page.buttonEnableLocation.performClick()
        assertEquals(Manifest.permission.ACCESS_FINE_LOCATION, shadowOf(activity).lastRequestedPermission.requestedPermissions.first())
        assertEquals(listOf("enable_gps_location"), analytics.messages)
        analytics.uproot()
    }

    @Test
    fun collapsedPageShowsTheSeverityOfTheLatestAqi() {
        // Signed in as the seeded user this time.
        TestCloud()
        val activity = hostActivity()
        val beijing = TrackedLocation(1002, "Chaoyang Park", "Beijing", "China", 39.9388, 116.4807)
        // With these arguments newInstance returns the collapsed page, as the next assertion
        // checks.
        val page = BaseOutdoorLocationFragment.newInstance(2, false, beijing, true)
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, page).commitNow()
        assertTrue(page is OutdoorLocationCollapsedFragment)
        val label = page.requireView().findViewById<TextView>(R.id.severity_label)
        waitUntil { label.text == "Unhealthy" }
        // The collapsed title joins the station name and city.
        assertEquals("Chaoyang Park, Beijing", page.requireView().findViewById<TextView>(R.id.location_title_collapsed).text)
        val dot = page.requireView().findViewById<ImageView>(R.id.severity_color).drawable
        // Checked by the drawable's resource id, since a drawable can't be compared by colour
        // here.
        assertEquals(R.drawable.ic_marker_dot_warmpink, shadowOf(dot).createdFromResId)

        // Without a city only the country is shown.
        val noCity = BaseOutdoorLocationFragment.newInstance(3, false, beijing.copy(city = null), true)
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, noCity).commitNow()
        assertEquals("China", noCity.requireView().findViewById<TextView>(R.id.location_title_collapsed).text)
    }

    @Test
    fun addPageOpensTheMapAndReadMoreTheAqiInfo() {
        val activity = hostActivity()
        // This page needs no cloud or location.
        val page = OutdoorAddLocationFragment.newInstance(false)
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, page).commitNow()

        page.requireView().findViewById<View>(R.id.button_add_location).performClick()
        val map = shadowOf(activity).nextStartedActivity
        assertEquals(Actions.MAP_ACTIVITY, map.component!!.className)
        assertTrue(map.getBooleanExtra(Actions.EXTRA_IS_FROM_OUTDOOR_FRAGMENT, false))
        // The map type sent is OutdoorLocationViewModel's MAP_TYPE_HUAWEI constant.
        assertEquals(OutdoorLocationViewModel.MAP_TYPE_HUAWEI, map.getStringExtra(Actions.EXTRA_MAP_TYPE))

        page.requireView().findViewById<View>(R.id.read_more).performClick()
        idle()
        // The info dialog is added to the page's child fragment manager under its class name as
        // tag.
        assertTrue(page.childFragmentManager.findFragmentByTag("AqiIndexInfoDialogFragment") is AqiIndexInfoDialogFragment)
    }

    /** The last row shows SO2 when neither NO2's nor O3's AQI is the overall one (the first test shows those). */
    @Test
    fun lastRowShowsSo2WhenNeitherNo2NorO3LeadsTheAqi() {
        val (_, page) = currentLocationPage()
        // At hour 15 neither NO₂ nor O₃ leads, so the last row shows SO₂.
        page.touchHour(15, "SO₂")
        assertEquals("  3", page.viewDataBinding.sensorSo2OrElseVal.text)
    }
}
