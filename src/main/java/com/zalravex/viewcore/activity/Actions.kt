/*
 * Builds Intents that reach screens without a compile-time reference to their classes. The welcome
 * screen is reached by an action string limited to the app's own package. The map screen is
 * reached by a class-name string, with its options as extras under the EXTRA_ keys. The receiving
 * screen must read those same keys, and a renamed map class fails only at run time.
 */
package com.zalravex.viewcore.activity

import android.content.Context
import android.content.Intent

/**
 * Intents that open the app's screens.
 */
object Actions {
    const val ACTION_WELCOME = "zalravex.action.welcome"

    /** The welcome (start) screen, on top of a cleared task. */
    fun openWelcomeIntent(context: Context): Intent =
        Intent(ACTION_WELCOME).setPackage(context.packageName).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_NEW_TASK)

    /**
     * Resolved only by name, so this must match the map activity's full class name exactly.
     */
    const val MAP_ACTIVITY = "com.zalravex.outdoor.ui.activity.HwMapActivity"
    const val EXTRA_MAP_TYPE = "map_type"
    const val EXTRA_IS_FROM_OUTDOOR_FRAGMENT = "is_from_outdoor_fragment"
    const val EXTRA_IS_GOOGLE_AVAILABLE = "is_google_available"
    const val EXTRA_LOCATION_STATION_ID = "location_station_id"
    const val EXTRA_USE_CURRENT_LOCATION = "use_current_location"
    const val EXTRA_IS_HUAWEI_SERVICES_AVAILABLE = "is_huawei_services_available"

    /**
     * The map screen, with the given values as extras: from the add-location page its map type, from
     * an outdoor page the station to show (-1: none) or the current location.
     */
    fun openMapIntent(
        context: Context,
        mapType: String? = null,
        isFromOutdoorFragment: Boolean = false,
        isGoogleAvailable: Boolean = false,
        locationStationId: Int = -1,
        useCurrentLocation: Boolean = false,
        isHuaweiServicesAvailable: Boolean = false,
    ): Intent = Intent().setClassName(context, MAP_ACTIVITY)
        .putExtra(EXTRA_MAP_TYPE, mapType)
        .putExtra(EXTRA_IS_FROM_OUTDOOR_FRAGMENT, isFromOutdoorFragment)
        .putExtra(EXTRA_IS_GOOGLE_AVAILABLE, isGoogleAvailable)
        .putExtra(EXTRA_LOCATION_STATION_ID, locationStationId)
        .putExtra(EXTRA_USE_CURRENT_LOCATION, useCurrentLocation)
        .putExtra(EXTRA_IS_HUAWEI_SERVICES_AVAILABLE, isHuaweiServicesAvailable)
}
