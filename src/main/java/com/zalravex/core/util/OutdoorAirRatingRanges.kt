/*
 * Maps pollutant concentrations onto six AQI bands. Each type in upperBounds lists six upper
 * limits, one per AQI band. A position from getPollutantRangePosition therefore indexes AQI
 * directly, and aqiOf interpolates inside that band.
 */
package com.zalravex.core.util

import com.zalravex.core.model.PollutantType
import kotlin.math.roundToInt

/**
 * The US EPA air-quality bands: AQI values and, per pollutant, the concentrations that give them
 * (µg/m³ for PM, ppb for gases; ozone over 8 hours).
 */
object OutdoorAirRatingRanges {
    val AQI_HIGH = 301..500
    private val AQI = listOf(0..50, 51..100, 101..150, 151..200, 201..300, AQI_HIGH)

    /** The upper bound of each band. */
    private val upperBounds = mapOf(
        PollutantType.AQI to AQI.map { it.last.toDouble() },
        PollutantType.PM25 to listOf(9.0, 35.4, 55.4, 125.4, 225.4, 325.4),
        PollutantType.PM10 to listOf(54.0, 154.0, 254.0, 354.0, 424.0, 604.0),
        PollutantType.CO to listOf(4400.0, 9400.0, 12400.0, 15400.0, 30400.0, 50400.0),
        PollutantType.NO2 to listOf(53.0, 100.0, 360.0, 649.0, 1249.0, 2049.0),
        PollutantType.O3 to listOf(54.0, 70.0, 85.0, 105.0, 200.0, 604.0),
        PollutantType.SO2 to listOf(35.0, 75.0, 185.0, 304.0, 604.0, 1004.0),
    )

    /** The band of the value, from 0; -1 below 0 or above the top band. */
    fun getPollutantRangePosition(value: Number, type: PollutantType): Int {
        val v = value.toDouble()
        // A value on a limit belongs to the lower band: PM2.5 at 35.4 is position 1 and at 40.0 is
        // position 2. Above the last limit, indexOfFirst gives -1.
        return if (v < 0) -1 else upperBounds.getValue(type).indexOfFirst { v <= it }
    }

    /**
     * Always 5 here, since every list holds six limits.
     */
    fun getMaxPollutantRangePosition(type: PollutantType): Int = upperBounds.getValue(type).lastIndex

    /** The AQI of a concentration, linear within its band; above the top band it is the top AQI. */
    fun aqiOf(concentration: Double, type: PollutantType): Int {
        val bounds = upperBounds.getValue(type)
        // Clamping to 0 and the last limit keeps pos in 0..5. PM2.5 at 400 becomes 325.4, giving
        // 301 + 199 × 100 / 100 = 500. A negative reading becomes 0, which gives AQI 0.
        val c = concentration.coerceIn(0.0, bounds.last())
        val pos = getPollutantRangePosition(c, type)
        val low = if (pos == 0) 0.0 else bounds[pos - 1]
        val band = AQI[pos]
        return (band.first + (band.last - band.first) * (c - low) / (bounds[pos] - low)).roundToInt()
    }
}
