/*
 * Checks the place search screen against a TestCloud. With an empty field it lists saved locations
 * under a header. Typing filters that list and puts matching cloud places before it, or shows a
 * single "Nothing found" row. Tapping a result ends the activity with RESULT_OK and the full place
 * as a parcelable extra.
 */
package com.zalravex.outdoor

import android.app.Activity
import android.content.Intent
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.zalravex.android.TestCloud
import com.zalravex.android.app
import com.zalravex.android.forgetEarlierApplication
import com.zalravex.android.idle
import com.zalravex.android.waitUntil
import com.zalravex.outdoor.ui.activity.SearchActivity
import com.zalravex.outdoor.ui.viewmodels.CustomPlace
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class SearchActivityTest {
    private val cloud = TestCloud()

    @After
    fun stop() = cloud.stop()

    /**
     * Rows that lack an R.id.title view fall back to R.id.textView. Only children currently
     * attached to the list are read.
     */
    private fun RecyclerView.texts() = (0 until childCount).map { getChildAt(it).findViewById<TextView>(R.id.title)?.text ?: getChildAt(it).findViewById<TextView>(R.id.textView).text }.map { it.toString() }

    @Test
    fun placesAndSavedLocationsAreFoundAndTheTappedOneIsTheResult() {
        forgetEarlierApplication()
        // Passes station 1002 as the assigned device location, and the initial list is expected to
        // put Chaoyang Park before the other saved location.
        val intent = Intent(app, SearchActivity::class.java).putExtra(SearchActivity.KEY_ASSIGNED_DEVICE_LOCATION, 1002)
        val activity = Robolectric.buildActivity(SearchActivity::class.java, intent).setup().get()
        val results = activity.findViewById<RecyclerView>(R.id.results)
        waitUntil { results.texts() == listOf("Saved locations", "Chaoyang Park", "Jing'an Temple") }
        activity.findViewById<EditText>(R.id.search_field).setText("shanghai")
        idle(300)
        // "shanghai" matches one cloud place, listed above the header, and the one saved location
        // in Shanghai.
        waitUntil { results.texts() == listOf("Shanghai Tower", "Saved locations", "Jing'an Temple") }
        activity.findViewById<EditText>(R.id.search_field).setText("nowhere")
        idle(300)
        waitUntil { results.texts() == listOf("Nothing found") }
        activity.findViewById<EditText>(R.id.search_field).setText("bund")
        idle(300)
        waitUntil { results.texts() == listOf("The Bund") }
        results.getChildAt(0).performClick()
        assertEquals(Activity.RESULT_OK, shadowOf(activity).resultCode)
        // The result carries an address even though the tapped row showed only the name; the typed
        // getParcelableExtra is suppressed as deprecated.
        @Suppress("DEPRECATION")
        assertEquals(CustomPlace("The Bund", "Zhongshan East 1st Road, Huangpu, Shanghai", 31.24, 121.49), shadowOf(activity).resultIntent.getParcelableExtra<CustomPlace>("place"))
    }
}
