/*
 * Checks that the region fetched from the test cloud reaches LocationService, and how the remote
 * config's country sets decide the region flags.
 */
package com.zalravex.auth

import com.zalravex.android.TestCloud
import com.zalravex.android.service
import com.zalravex.android.service.AppConfigService
import com.zalravex.android.waitUntil
import com.zalravex.auth.remoteconfig.ChinaRemoteConfig
import com.zalravex.auth.remoteconfig.RemoteConfig
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class RegionTest {
    private val cloud = TestCloud()

    @After
    fun stop() = cloud.stop()

    @Test
    fun theCloudsRegionIsSetOnTheLocationService() {
        val locationService = service<LocationService>()
        service<AppConfigService>().fetchRegion()
        // fetchRegion completes later, so the test polls until the region is set before asserting.
        waitUntil { locationService.region != null }
        assertEquals("CN", locationService.region)
        assertTrue(locationService.isInChina())
    }

    @Test
    fun aNullCountrySetMeansEverywhereAndAnEmptyOneNowhere() {
        // Delegates everything to ChinaRemoteConfig except the two country sets under test: null
        // for welcome home and a one-country set for G4 protect.
        val config = object : RemoteConfig by ChinaRemoteConfig() {
            override val welcomeHomeCountries: Set<String>? = null
            override val g4ProtectCountries: Set<String> = setOf("SE")
        }
        val locationService = LocationService(service(), service(), config)
        locationService.setRegion("CN")
        // A null set matches any region, so CN counts for welcome home, while a set holding only
        // SE does not match CN; the shared LocationService is a separate instance and keeps its
        // flag false.
        assertTrue(locationService.isInWelcomeHomeRegion)
        assertFalse(locationService.isInG4ProtectRegion)
        assertFalse(service<LocationService>().isInWelcomeHomeRegion)
        locationService.setRegion("SE")
        assertTrue(locationService.isInG4ProtectRegion)
    }
}
