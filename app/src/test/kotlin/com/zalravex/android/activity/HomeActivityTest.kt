/*
 * Builds HomeActivity against a local CloudServer to check its outdoor pages. Signed out it shows
 * a single current-location page, and after sign-in it shows current, saved and add pages. The
 * page indicator is checked by drawing it to a bitmap and sampling one pixel per slot for pure
 * white. A second test re-attaches the indicator to a pager given a new adapter and checks that it
 * follows that adapter.
 */
package com.zalravex.android.activity

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import androidx.viewpager.widget.ViewPager
import com.zalravex.android.R
import com.zalravex.android.TestCloud
import com.zalravex.android.adapter.HomeOutdoorAdapter
import com.zalravex.android.app
import com.zalravex.android.fragment.OutdoorAddLocationFragment
import com.zalravex.android.fragment.OutdoorLocationFragment
import com.zalravex.android.forgetEarlierApplication
import com.zalravex.android.idle
import com.zalravex.android.service
import com.zalravex.android.waitUntil
import com.zalravex.auth.AuthService
import com.zalravex.viewcore.activity.Actions
import com.zalravex.viewcore.view.OutdoorLocationsViewPageIndicator
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class HomeActivityTest {

    /** The indicator slots drawn in the active colour. */
    private fun OutdoorLocationsViewPageIndicator.activeSlots(count: Int): List<Int> {
        // Draws the indicator at its laid-out size and samples the vertical middle of each slot.
        val bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
        draw(Canvas(bitmap))
        // The slot pitch is (width + 4 dp) / count, and each sample sits height/2 past a slot's
        // start. For example, width 100 px, density 1 and count 4 give a pitch of 26 px.
        val step = (width + 4 * resources.displayMetrics.density) / count
        // Only an exact white pixel counts as active.
        return (0 until count).filter { bitmap.getPixel((it * step + height / 2f).toInt(), height / 2) == Color.WHITE }
    }

    @Test
    fun startShowsOnePageLoggedOutAndCurrentSavedAndAddPagesLoggedIn() {
        // The server starts with no user signed in, so the activity opens signed out.
        val cloud = TestCloud(null)
        forgetEarlierApplication()
        // Both the launcher intent and the welcome action resolve to HomeActivity.
        assertEquals(HomeActivity::class.java.name, app.packageManager.getLaunchIntentForPackage(app.packageName)!!.component!!.className)
        assertEquals(HomeActivity::class.java.name, app.packageManager.resolveActivity(Actions.openWelcomeIntent(app), 0)!!.activityInfo.name)

        val activity = Robolectric.buildActivity(HomeActivity::class.java).setup().get()
        val pager = activity.findViewById<ViewPager>(R.id.pager)
        val indicator = activity.findViewById<OutdoorLocationsViewPageIndicator>(R.id.page_indicator)
        idle()
        assertEquals(1, pager.adapter!!.count)
        assertTrue(activity.supportFragmentManager.fragments.single() is OutdoorLocationFragment)

        // Signing in after launch makes the activity rebuild its pages. The update crosses
        // threads, hence waitUntil rather than a single idle.
        service<AuthService>().setToken(cloud.user()["token"] as String)
        // Four pages with the seeded user's data, per the test's name: current, saved and add.
        waitUntil { pager.adapter!!.count == 4 }
        idle()
        assertEquals(listOf(0), indicator.activeSlots(4))
        // The last page is the add page; only the fourth slot should then be lit.
        pager.currentItem = 3
        idle()
        assertEquals(listOf(3), indicator.activeSlots(4))
        assertTrue(activity.supportFragmentManager.fragments.any { it is OutdoorAddLocationFragment && it.isResumed })
        cloud.stop()
    }

    @Test
    fun indicatorAttachedAgainFollowsItsPagersNewAdapter() {
        val cloud = TestCloud(null)
        forgetEarlierApplication()
        val activity = Robolectric.buildActivity(HomeActivity::class.java).setup().get()
        val pager = activity.findViewById<ViewPager>(R.id.pager)
        val indicator = activity.findViewById<OutdoorLocationsViewPageIndicator>(R.id.page_indicator)
        // A new adapter replaces the activity's own, and the indicator is attached again to the
        // same pager.
        val adapter = HomeOutdoorAdapter(activity.supportFragmentManager, false, false)
        pager.adapter = adapter
        indicator.attachViewPager(pager, true)
        // Marking the adapter logged in changes its page count; the indicator, drawn with two
        // slots, must show the first one lit.
        adapter.isUserLoggedIn = true
        idle()
        assertEquals(listOf(0), indicator.activeSlots(2))
        cloud.stop()
    }
}
