/*
 * Outdoor-page events built on the analytics base, each logged under a fixed name.
 */
package com.zalravex.core.model

/** An analytics event the outdoor pages log. */
sealed class AnalyticEvent(name: String) : AmplitudeEvent(name) {
    class ENABLE_GPS_LOCATION : AnalyticEvent("enable_gps_location")
}
