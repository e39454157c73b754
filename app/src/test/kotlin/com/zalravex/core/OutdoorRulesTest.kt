/*
 * Checks the outdoor air rating helpers: AQI range positions at their bounds, the conversion from
 * a PM2.5 concentration to an AQI, and the conversion of a tracked-location reading into
 * TrackedLocationData.
 */
package com.zalravex.core

import com.zalravex.core.model.BreezoMeterOutdoorPollutants
import com.zalravex.core.model.BreezoMeterTrackedLocationData
import com.zalravex.core.model.Pollutant
import com.zalravex.core.model.PollutantType
import com.zalravex.core.util.OutdoorAirRatingRanges
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test

class OutdoorRulesTest {

    @Test
    fun aqiRangePositionsAtTheBounds() {
        val position = { v: Number -> OutdoorAirRatingRanges.getPollutantRangePosition(v, PollutantType.AQI) }
        // 0 to 50 is position 0, but 50.5 already falls into position 1, and 500 is the last
        // position, 5. Anything above 500 or below 0 gives -1.
        assertEquals(listOf(0, 0, 1, 1, 1, 5, -1, -1), listOf(0, 50, 50.5f, 51, 100, 500, 501, -1).map(position))
        assertEquals(5, OutdoorAirRatingRanges.getMaxPollutantRangePosition(PollutantType.AQI))
        // 9.0 gives 50 and 9.001 gives 51, so the range step sits just past 9.0; 35.4 gives 100
        // and 400.0 reaches 500.
        assertEquals(listOf(0, 50, 51, 100, 500), listOf(0.0, 9.0, 9.001, 35.4, 400.0).map { OutdoorAirRatingRanges.aqiOf(it, PollutantType.PM25) })
    }

    @Test
    fun breezoMeterReadingConvertsToSecondsAndTheHighestPollutantAqi() {
        val pollutants = BreezoMeterOutdoorPollutants(Pollutant(300.0), Pollutant(100.0), Pollutant(null), null, Pollutant(9.0), null)
        // The timestamp string becomes epoch seconds and the same instant in milliseconds. The
        // overall aqi is the highest pollutant AQI: no2's 100, against 50 for pm25 and 3 for co.
        // co keeps its raw concentration of 300.
        val data = BreezoMeterTrackedLocationData(1001, "2025-12-16T00:00:00Z", "China", 20.0, 31.2, 121.4, pollutants).toTrackedLocationData()
        assertEquals(1765843200L, data.datetime)
        assertEquals(1765843200000L, data.datetimeInMillis)
        assertEquals(100.0, data.pollutants!!.aqi!!.concentration)
        assertEquals(300.0, data.pollutants!!.co!!.concentration)
        assertEquals(listOf(100, 50, 3), with(data.pollutants!!) { listOf(no2AQI, pm25AQI, coAQI) })

        // With every field null, datetime falls back to 0 and pollutants is null.
        val empty = BreezoMeterTrackedLocationData(1001, null, null, null, null, null, null).toTrackedLocationData()
        assertEquals(0L, empty.datetime)
        assertNull(empty.pollutants)
    }
}
