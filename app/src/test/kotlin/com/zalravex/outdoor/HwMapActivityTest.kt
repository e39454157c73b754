/*
 * Drives the Huawei map screen against a TestCloud. The first test checks saved-location markers,
 * the tile URL scheme, and that camera moves, marker taps and long presses change the selected
 * location. It also checks that a place returned from SearchActivity recentres the camera. The
 * second test feeds GPS fixes through the shadow LocationManager. It expects a point in China to
 * be shifted before it is shown as my location, and a point outside China to be shown unchanged.
 * Results that arrive asynchronously are polled with waitUntil after idle.
 */
package com.zalravex.outdoor

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.location.Location
import android.location.LocationManager
import android.view.View
import android.widget.TextView
import com.huawei.hms.maps.CameraUpdateFactory
import com.huawei.hms.maps.HuaweiMap
import com.huawei.hms.maps.MapView
import com.huawei.hms.maps.model.CameraPosition
import com.huawei.hms.maps.model.LatLng
import com.zalravex.android.TestCloud
import com.zalravex.android.app
import com.zalravex.android.forgetEarlierApplication
import com.zalravex.android.idle
import com.zalravex.android.waitUntil
import com.zalravex.outdoor.ui.activity.HwMapActivity
import com.zalravex.outdoor.ui.activity.SearchActivity
import com.zalravex.outdoor.ui.viewmodels.CustomPlace
import com.zalravex.viewcore.activity.Actions
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class HwMapActivityTest {
    private val cloud = TestCloud()

    @After
    fun stop() = cloud.stop()

    private fun start(intent: Intent = Actions.openMapIntent(app)): HwMapActivity {
        forgetEarlierApplication()
        return Robolectric.buildActivity(HwMapActivity::class.java, intent).setup().get()
    }

    /**
     * The map is taken from the MapView whose id the activity exposes as mapViewId.
     */
    private val HwMapActivity.map: HuaweiMap
        get() = findViewById<MapView>(mapViewId).map

    private fun HwMapActivity.text(id: Int) = findViewById<TextView>(id).text.toString()

    /**
     * Returns the camera target as latitude and longitude, so it can be passed to assertNear.
     */
    private fun HuaweiMap.target() = cameraPosition.target.let { listOf(it.latitude, it.longitude) }

    /**
     * Compares element by element within 1e-6; zip pairs values only up to the length of the
     * shorter list.
     */
    private fun assertNear(expected: List<Double>, actual: List<Double>) = expected.zip(actual).forEach { (e, a) -> assertEquals(e, a, 1e-6) }

    @Test
    fun savedLocationsCameraMoveMarkerTapLongPressAndSearch() {
        // Opening at station 1002 should select the Beijing location once both saved-location
        // markers exist.
        val activity = start(Actions.openMapIntent(app, locationStationId = 1002))
        waitUntil { activity.map.markers.size == 2 }
        idle(500)
        waitUntil { activity.text(R.id.location_name) == "Beijing" }
        // Marker titles put the city first and the location name second.
        assertEquals(listOf("Shanghai, Jing'an Temple", "Beijing, Chaoyang Park"), activity.map.markers.map { it.options.title })
        assertEquals("AQI 170 · Unhealthy", activity.text(R.id.air_quality))
        // Tile x 3, y 7 at zoom 5 must become tiles/5/3/7.png on the test server, so the path is
        // ordered zoom, x, y.
        val tile = activity.map.tileOverlays.single().options.tileProvider.getTileUrl(3, 7, 5)
        assertEquals("${cloud.server.baseUrl()}tiles/5/3/7.png?key=standin", tile.toString())

        // Moving the camera to 31.23, 121.47 at zoom 12 should select Shanghai and hide the
        // details panel.
        activity.map.simulateCameraMove(CameraUpdateFactory.newCameraPosition(CameraPosition(LatLng(31.23, 121.47), 12f)), 1)
        idle(500)
        waitUntil { activity.text(R.id.location_name) == "Shanghai" }
        assertEquals(View.GONE, activity.findViewById<View>(R.id.location_details).visibility)

        // markers[1] is the Beijing marker; tapping it fills the search bar with the name first
        // and then the city, the reverse of the marker title.
        activity.map.simulateMarkerClick(activity.map.markers[1])
        idle(500)
        waitUntil { activity.text(R.id.location_name) == "Beijing" }
        assertEquals("Chaoyang Park, Beijing", activity.text(R.id.search_bar))

        // A long press at the Shanghai coordinates selects that location as well.
        activity.map.simulateLongClick(LatLng(31.23, 121.47))
        idle(500)
        waitUntil { activity.text(R.id.location_name) == "Shanghai" }

        activity.findViewById<View>(R.id.search_bar).performClick()
        val search = shadowOf(activity).nextStartedActivityForResult
        assertEquals(SearchActivity::class.java.name, search.intent.component?.className)
        // Feeds a result back as though a place had been picked in SearchActivity.
        shadowOf(activity).receiveResult(search.intent, Activity.RESULT_OK, Intent().putExtra("place", CustomPlace("The Bund", null, 31.24, 121.49)))
        assertEquals("The Bund", activity.text(R.id.search_bar))
        // The place is at 31.24, 121.49, but the camera is expected at 31.238015, 121.494468.
        // Rounding to six decimals first keeps floating-point noise inside the 1e-6 tolerance.
        assertNear(listOf(31.238015, 121.494468), activity.map.target().map { Math.round(it * 1e6) / 1e6 })
    }

    @Test
    fun myLocationIsShownInGcj02InChinaAndAsItIsOutside() {
        // Granted before start, so the activity already has location permission when it is
        // created.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION)
        val activity = start()
        idle()
        val locationManager = shadowOf(app.getSystemService(LocationManager::class.java))
        // A fix at 39.9042, 116.4074, inside China, is expected at 39.905603, 116.413642. That is
        // about 0.0014 degrees north and 0.0062 degrees east of the raw reading.
        locationManager.simulateLocation(Location(LocationManager.GPS_PROVIDER).apply { latitude = 39.9042; longitude = 116.4074 })
        idle()
        assertNear(listOf(39.905603, 116.413642), activity.map.myLocation.let { listOf(it.latitude, it.longitude) })

        val paris = start()
        idle()
        // A fix at 48.8566, 2.3522, outside China, must reach myLocation unchanged.
        locationManager.simulateLocation(Location(LocationManager.GPS_PROVIDER).apply { latitude = 48.8566; longitude = 2.3522 })
        idle()
        assertNear(listOf(48.8566, 2.3522), paris.map.myLocation.let { listOf(it.latitude, it.longitude) })
    }
}
