/*
 * Builds the pages of an outdoor pager: a single page when logged out, otherwise a
 * current-location page at position 0, one page per tracked location, and an add-location page at
 * the end. Setting any of the three properties triggers a data-set change only when the value
 * really differs. Because getItemPosition reports every page as gone, each change recreates all
 * pages, so they pick up the new collapsed or login state.
 */
package com.zalravex.android.adapter

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter
import com.zalravex.android.fragment.OutdoorAddLocationFragment
import com.zalravex.android.fragment.BaseOutdoorLocationFragment
import com.zalravex.core.model.TrackedLocation
import timber.log.Timber

class HomeOutdoorAdapter(
    fragmentManager: FragmentManager,
    doCollapse: Boolean,
    isUserLoggedIn: Boolean
) : FragmentStatePagerAdapter(fragmentManager, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {

    var isUserLoggedIn: Boolean = isUserLoggedIn
        set(nuUserLoggedInValue) {
            // Skipping equal values avoids rebuilding every page for a no-op assignment.
            if (nuUserLoggedInValue != field) {
                field = nuUserLoggedInValue
                notifyDataSetChanged()
            }
        }

    var collapsed: Boolean = doCollapse
        set(nuValue) {
            if (nuValue != field) {
                field = nuValue
                notifyDataSetChanged()
            }
        }

    var userLocations: List<TrackedLocation> = emptyList()
        set(nuLocations) {
            Timber.d("setUserLocations: nuLocations = $nuLocations")
            // List equality compares elements, so assigning a new list with the same locations
            // does not refresh the pages.
            if (nuLocations != field) {
                field = nuLocations

                Timber.d("setUserLocations: notifyDataSetChanged")
                notifyDataSetChanged()
            }
        }

    override fun getItem(position: Int): Fragment {
        // Logged out, the pager shows only one current-location page with no tracked location,
        // matching getCount returning 1.
        if (!isUserLoggedIn)
            return BaseOutdoorLocationFragment.newInstance(
                0,
                true,
                null,
                collapsed
            )
        return when (position) {
            // Example with 2 locations: the count is 4, position 3 is the add page, positions 1
            // and 2 map to userLocations[0] and [1], and position 0 gets a null location.
            userLocations.size + 1 -> OutdoorAddLocationFragment.newInstance(collapsed)
            else -> {
                val location =
                    if (position > 0 && position < userLocations.size + 1) userLocations[position - 1] else null
                Timber.d(
                    "getItem: position = $position, useCurrentLocation = ${position == 0}, " +
                            "userLocations.size = ${userLocations.size}, location = $location"
                )
                BaseOutdoorLocationFragment.newInstance(
                    position,
                    position == 0,
                    location,
                    collapsed
                )
            }
        }
    }

    override fun getCount(): Int {
        return if (isUserLoggedIn) {
            // The extra 2 are the current-location page and the add page, so an empty list still
            // gives 2 pages.
            userLocations.size + 2
        } else {
            1
        }
    }

    override fun getItemPosition(`object`: Any): Int {
        // POSITION_NONE makes the pager drop and recreate every page after notifyDataSetChanged.
        return POSITION_NONE
    }
}
