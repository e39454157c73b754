/*
 * Drives FinalizeActivity against a local CloudServer. It checks the timed pause dialog, the
 * device record written to the cloud, the welcome screen started afterwards and the analytics
 * logged. It also checks the default device name in and out of the G4 protect region. Each test
 * builds its activity through start(), which clears the cached view-model factory first, and the
 * cloud server and log recorder are released in tearDown.
 */
package com.zalravex.adddevice.activity

import android.content.Intent
import com.zalravex.adddevice.dialog.OnboardingPauseDialog
import com.zalravex.android.LogRecorder
import com.zalravex.android.TestCloud
import com.zalravex.android.app
import com.zalravex.android.forgetEarlierApplication
import com.zalravex.android.idle
import com.zalravex.android.service
import com.zalravex.auth.LocationService
import com.zalravex.auth.remoteconfig.ChinaRemoteConfig
import com.zalravex.auth.remoteconfig.RemoteConfig
import com.zalravex.core.service.AnalyticsService
import com.zalravex.viewcore.activity.Actions
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class FinalizeActivityTest {
    /**
     * JUnit builds a new instance for each test, so every test gets a freshly seeded server,
     * signed in as the seeded user.
     */
    private val cloud = TestCloud()
    /**
     * Planted at construction so that events logged during start() are already recorded.
     */
    private val analytics = LogRecorder(AnalyticsService.TAG).plant()

    @After
    fun tearDown() {
        // Without uprooting, Timber would keep feeding this list in later tests.
        analytics.uproot()
        cloud.stop()
    }

    /**
     * Each pair becomes a string extra, and setup() takes the activity through to resumed.
     */
    private fun start(vararg extras: Pair<String, String>): FinalizeActivity {
        forgetEarlierApplication()
        val intent = Intent(app, FinalizeActivity::class.java).apply { extras.forEach { putExtra(it.first, it.second) } }
        return Robolectric.buildActivity(FinalizeActivity::class.java, intent).setup().get()
    }

    /** Runs the looper's clock on in steps until the condition holds. */
    private fun runUntil(condition: () -> Boolean) {
        // The limit is wall-clock time, so a condition that never holds fails after 15 s instead
        // of hanging.
        val end = System.currentTimeMillis() + 15_000
        while (!condition()) {
            check(System.currentTimeMillis() < end) { "timed out" }
            // Each step moves the looper clock by 100 ms, and the short real sleep lets the cloud
            // calls on other threads deliver their results.
            idle(100)
            Thread.sleep(10)
        }
    }

    @Test
    fun showsThePauseAfterFiveSecondsNamesTheDeviceAndOpensWelcomeOnceOnline() {
        val activity = start("device_id" to "bp-bedroom", "device_name" to "Kids room")
        val pause = { activity.supportFragmentManager.findFragmentByTag(OnboardingPauseDialog::class.simpleName) }
        // 4.9 s then 0.2 s brackets the 5-second mark: no dialog just before it, a dialog just
        // after it.
        idle(4_900)
        assertNull(pause())
        idle(200)
        assertNotNull(pause())

        var started: Intent? = null
        // Loops until the activity starts another one, which happens only after the device has
        // gone online.
        runUntil { started = shadowOf(activity).nextStartedActivity; started != null }
        assertEquals(Actions.ACTION_WELCOME, started!!.action)
        assertEquals(true, cloud.device("bp-bedroom")["online"])
        assertEquals("Kids room", cloud.device("bp-bedroom")["name"])
        // Exactly one analytics event is expected for the whole flow.
        assertEquals(listOf("onboarding_completed"), analytics.messages)
    }

    @Test
    fun withoutANameTheDeviceIsCalledHealthProtectOrProtectInTheG4ProtectRegion() {
        start("device_id" to "bp-living")
        // Under the default remote config this device is named HealthProtect.
        runUntil { cloud.device("bp-living")["name"] == "HealthProtect" }

        // Delegates everything to ChinaRemoteConfig except the country set; this test expects a
        // null set to put every location inside the region.
        val everywhere = object : RemoteConfig by ChinaRemoteConfig() {
            override val g4ProtectCountries: Set<String>? = null
        }
        // The private field is replaced on the LocationService held by the app's container, so the
        // second start sees the new config.
        LocationService::class.java.getDeclaredField("remoteConfig").apply { isAccessible = true }.set(service<LocationService>(), everywhere)
        start("device_id" to "bp-living")
        runUntil { cloud.device("bp-living")["name"] == "Protect" }
    }
}
