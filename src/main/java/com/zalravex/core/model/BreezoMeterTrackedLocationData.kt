/*
 * Converts a BreezoMeter station reading into TrackedLocationData by turning its date string into
 * unix time and its pollutant block into OutdoorPollutants.
 */
package com.zalravex.core.model

import com.zalravex.core.TimeUtils
import java.text.SimpleDateFormat

data class BreezoMeterTrackedLocationData(
    val stationId: Int,
    val datetime: String?,
    val country_name: String?,
    val breezometer_aqi: Double?,
    val lat: Double?,
    val lon: Double?,
    val pollutants: BreezoMeterOutdoorPollutants?
) {
    fun toTrackedLocationData(
        dateFormatterBreezo: SimpleDateFormat = TimeUtils.DATE_FORMAT_BREEZOMETER
    ): TrackedLocationData {
        // A null datetime becomes 0L instead of being parsed; otherwise the given formatter is
        // used, so callers can pass a different date format.
        return TrackedLocationData(
            stationId,
          if (datetime != null) TimeUtils.unixTimeFromBreezometerDate(
                datetime,
                dateFormatterBreezo
            ) else 0L,
            country_name,
            lat,
            lon,
            getCalculatedPollutants()
        )
    }

    fun getCalculatedPollutants(
        breezoPollutants: BreezoMeterOutdoorPollutants? = pollutants
    ): OutdoorPollutants? {
        return breezoPollutants?.let {
            // Copies six pollutant fields unchanged and wraps the source's calculatedAQI in a
            // Pollutant; a null pollutant block yields null.
            OutdoorPollutants(
                it.co_ppb,
                it.no2,
                it.o3,
                it.pm10,
                it.pm25,
                it.so2,
                Pollutant(it.calculatedAQI)
            )
        }
    }
}
