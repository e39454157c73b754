/*
 * Holds a station's timestamped reading, optional coordinates and pollutants.
 */
package com.zalravex.core.model

data class TrackedLocationData(
    val stationId: Int,
    val datetime: Long,
    val country: String?,
    val lat: Double?,
    val lon: Double?,
    val pollutants: OutdoorPollutants?
) {
    val datetimeInMillis: Long by
    lazy {
        // Scales seconds to milliseconds: 5 becomes 5000.
        datetime * 1000
    }
}
