/*
 * Builds a SensorSummaryState for one sensor reading, either from a device's latest datapoint or
 * from a point picked on a chart. Both public update methods work out a display value and an air
 * status label. They then hand these to the private update, which picks the unit, label, particle
 * drawable and particle count and publishes the result through state. hasDatapoints and
 * currentStatus persist between calls: after a chart point has been applied, device updates keep
 * the value already shown, and a device without a latest datapoint keeps the previous status.
 */
package com.zalravex.devicedetails.viewmodel

import com.zalravex.core.model.HasSensorData
import com.zalravex.core.model.SensorType
import com.zalravex.core.model.SimpleDatapoint
import com.zalravex.devicedetails.R
import com.zalravex.graph.utils.MpChartUtils
import com.zalravex.viewcore.view.IndoorAirStatusLabel
import com.zalravex.viewcore.viewmodel.StandardVM
import kotlin.math.roundToInt

class SensorSummaryViewModel : StandardVM<SensorSummaryState>() {

    var currentStatus: IndoorAirStatusLabel? = null
    var hasDatapoints = false

    fun update(device: HasSensorData, sensorType: SensorType, inCelsius: Boolean = true) {
        // Once a chart point has been applied, the shown value stays the chart value. With no
        // prior state or no datapoint, the text falls back to "0".
        val value = if (hasDatapoints) {
            state?.value
        } else {
            device.latestSensorDatapoint?.displayValueFor(sensorType)
        } ?: "0"

        val newStatus = if (device.latestSensorDatapoint != null) {
            IndoorAirStatusLabel.fromValueAndSensor(
                device,
                device.latestSensorDatapoint!!.valueFor(sensorType),
                sensorType
            )
        } else {
            currentStatus
        }

        update(value, newStatus, sensorType, inCelsius)
    }

    fun update(
        device: HasSensorData,
        scaledDatapoint: SimpleDatapoint,
        sensorType: SensorType,
        inCelsius: Boolean,
        maxThresholds: DoubleArray
    ) {
        hasDatapoints = true

        val value = MpChartUtils.getRealValueFromScaledChartValue(
            scaledDatapoint.value,
            sensorType,
            inCelsius,
            maxThresholds
        )

        val newStatus = IndoorAirStatusLabel.fromValueAndSensor(device, value, sensorType)

        // The real value is rounded only for display, so a converted 21.6 appears as "22", while
        // the status is computed from the unrounded value.
        update(value.roundToInt().toString(), newStatus, sensorType, inCelsius)
    }

    private fun update(
        value: String,
        newStatus: IndoorAirStatusLabel?,
        sensorType: SensorType,
        inCelsius: Boolean
    ) {
        // Only humidity and temperature show a unit next to the value.
        val format = sensorType == SensorType.HUM || sensorType == SensorType.TMP

        val unit = when (sensorType) {
            SensorType.HUM -> R.string.humidity_units
            SensorType.TMP -> R.string.temperature_degree
            else -> R.string.blank
        }

        val label = when (sensorType) {
            SensorType.PM1 -> R.string.pm1_title_short
            SensorType.PM10 -> R.string.pm10_title_short
            SensorType.PM25 -> R.string.pm25_title
            SensorType.VOC -> R.string.blank
            SensorType.HUM -> R.string.hum_expanded
            SensorType.TMP -> if (inCelsius) R.string.temperature_celsius else R.string.temperature_fahrenheit
            SensorType.FAN -> R.string.fan_title
        }

        // VOC shows particles instead of the value text; every other type shows the text and no
        // particles.
        val showParticles = sensorType == SensorType.VOC

        if (!showParticles) {
            currentStatus = null
        }

        this.currentStatus = newStatus

        val particleColor = when (newStatus) {
            IndoorAirStatusLabel.Excellent -> R.drawable.particle_blue_light
            IndoorAirStatusLabel.Good -> R.drawable.particle_blue_dark
            IndoorAirStatusLabel.Polluted -> R.drawable.particle_orange_light
            IndoorAirStatusLabel.VeryPolluted -> R.drawable.particle_orange_dark
            else -> R.drawable.particle_blue_light
        }

        // More polluted statuses draw more particles, from 10 for Excellent up to 50 for
        // VeryPolluted; a null status also gives 10.
        val numberParticles = when (currentStatus) {
            IndoorAirStatusLabel.Excellent -> 10
            IndoorAirStatusLabel.Good -> 15
            IndoorAirStatusLabel.Polluted -> 30
            IndoorAirStatusLabel.VeryPolluted -> 50
            else -> 10
        }

        state = SensorSummaryState(
            value,
            format,
            unit,
            label,
            !showParticles,
            showParticles,
            particleColor,
            numberParticles
        )
    }
}
