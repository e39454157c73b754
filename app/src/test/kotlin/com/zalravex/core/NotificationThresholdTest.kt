/*
 * Checks the conversion of notification thresholds between the server form, which has nullable
 * Double bounds, and the app form, which has Int bounds with a set flag for each. It also checks
 * the lookup from sensor name to Sensor.
 */
package com.zalravex.core

import com.zalravex.core.model.NotificationThreshold
import com.zalravex.core.model.NotificationThresholdServer
import com.zalravex.core.model.NotificationsConfig
import com.zalravex.core.model.Sensor
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test

class NotificationThresholdTest {

    @Test
    fun fromTheServerBoundsAreRoundedUnsetOnesStayUnsetAndFlagsEnable() {
        val config = NotificationsConfig(
            notificationsFlags = mapOf("tmpflag" to true, "humflag" to false),
            threshold = null,
            thresholds = listOf(
                NotificationThresholdServer(low = 17.5, high = 26.4, sensor = "tmp"),
                NotificationThresholdServer(low = 30.0, sensor = "hum"),
                NotificationThresholdServer(high = 12.0, sensor = "pm"),
                NotificationThresholdServer(sensor = "voc"),
            )
        )
        // Bounds are rounded to the nearest whole number, 17.5 up to 18 and 26.4 down to 26. A
        // missing bound becomes 0 with its flag false. The last field comes from the sensor's
        // "flag" entry: true for tmp, and false for hum, pm and voc.
        assertEquals(
            listOf(
                NotificationThreshold("tmp", true, 18, true, 26, true),
                NotificationThreshold("hum", true, 30, false, 0, false),
                NotificationThreshold("pm", false, 0, true, 12, false),
                NotificationThreshold("voc", false, 0, false, 0, false),
            ),
            NotificationThreshold.fromService(config)
        )
        // A null config gives an empty list rather than an error.
        assertEquals(emptyList<NotificationThreshold>(), NotificationThreshold.fromService(null))
    }

    @Test
    fun toTheServerOnlySetBoundsAreSent() {
        // Only the high bound is given, so low goes out as null, and 60.6 is rounded to 61.0.
        val server = NotificationThreshold.getThreshold("hum", null, 60.6, true).toService()
        assertNull(server.low)
        assertEquals(61.0, server.high)
        assertEquals("hum", server.sensor)
    }

    @Test
    fun forVocAndPm25OnlyTheHighBoundCounts() {
        // For pm a min bound alone does not count as a value, while voc's max does; for tmp a min
        // bound is enough.
        assertFalse(NotificationThreshold.minVal("pm", 5.0, true).hasValue())
        assertTrue(NotificationThreshold.maxVal("voc", 5.0, true).hasValue())
        assertTrue(NotificationThreshold.minVal("tmp", 5.0, true).hasValue())
        assertFalse(NotificationThreshold.emptyVal("hum").hasValue())
    }

    @Test
    fun unknownSensorNamesFallBackToTheUnknownSensor() {
        assertEquals(Sensor.TMP, Sensor.fromName("tmp"))
        // Unknown or null names map to UnknownSensor instead of failing.
        assertEquals(Sensor.UnknownSensor, Sensor.fromName("co2"))
        assertEquals(Sensor.UnknownSensor, Sensor.fromName(null))
    }
}
