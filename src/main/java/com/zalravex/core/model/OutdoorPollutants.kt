/*
 * Models outdoor readings and derives each pollutant's AQI from its concentration through
 * OutdoorAirRatingRanges. The per-pollutant AQIs are recomputed on every read. They are null when
 * the pollutant or its concentration is missing. BreezoMeterOutdoorPollutants reuses them to build
 * an overall AQI.
 */
package com.zalravex.core.model

import com.zalravex.core.util.OutdoorAirRatingRanges

/** One measured value; null when the station does not measure it. */
data class Pollutant(val concentration: Double?)

enum class PollutantType { AQI, PM25, PM10, CO, NO2, O3, SO2 }

/**
 * An outdoor reading: concentrations (µg/m³ for PM, ppb for gases) and the overall AQI. Each
 * pollutant's own AQI follows from its concentration.
 */
data class OutdoorPollutants(
    val co: Pollutant?,
    val no2: Pollutant?,
    val o3: Pollutant?,
    val pm10: Pollutant?,
    val pm25: Pollutant?,
    val so2: Pollutant?,
    val aqi: Pollutant?
) {
    val pm25AQI get() = pm25.aqi(PollutantType.PM25)
    val pm10AQI get() = pm10.aqi(PollutantType.PM10)
    val coAQI get() = co.aqi(PollutantType.CO)
    val no2AQI get() = no2.aqi(PollutantType.NO2)
    val o3AQI get() = o3.aqi(PollutantType.O3)
    val so2AQI get() = so2.aqi(PollutantType.SO2)

    private fun Pollutant?.aqi(type: PollutantType): Int? =
        this?.concentration?.let { OutdoorAirRatingRanges.aqiOf(it, type) }
}

/** The pollutants as the BreezoMeter data of the cloud name them; the AQI is worked out here. */
data class BreezoMeterOutdoorPollutants(
    val co_ppb: Pollutant?,
    val no2: Pollutant?,
    val o3: Pollutant?,
    val pm10: Pollutant?,
    val pm25: Pollutant?,
    val so2: Pollutant?
) {
    /** The highest AQI of the pollutants, as the US EPA defines the overall AQI. */
    val calculatedAQI: Double?
        get() = OutdoorPollutants(co_ppb, no2, o3, pm10, pm25, so2, null).run {
            // PM2.5 at 12.0 gives 51 + 49 × 3 / 26.4 ≈ 57, and PM10 at 30.0 gives 50 × 30 / 54 ≈
            // 28, so the result is 57.0. With no concentrations at all the list is empty and the
            // result is null.
            listOfNotNull(pm25AQI, pm10AQI, coAQI, no2AQI, o3AQI, so2AQI).maxOrNull()?.toDouble()
        }
}

/** One point of a graph: a time in seconds and its value. */
data class SimpleDatapoint(val timeInSeconds: Long, val value: Float) {
    /**
     * 90 s gives 90 000 ms.
     */
    val timeInMillis: Long
        get() = timeInSeconds * 1000
}
