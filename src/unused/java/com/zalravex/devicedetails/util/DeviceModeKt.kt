@file:JvmName("DeviceModeKt")

package com.zalravex.devicedetails.util

import com.zalravex.core.model.Device
import com.zalravex.core.model.DeviceCombo2in1
import com.zalravex.core.model.DeviceCombo3in1
import com.zalravex.core.model.DeviceHumidifier
import com.zalravex.core.model.DeviceNewClassic

/**
 * Returns the list of supported device modes for this device.
 * 
 * Different device types support different subsets of modes:
 * - Humidifiers: Standby, Fan Speed, Auto, Night (or Fan Speed, Auto, Night when scheduled)
 * - 3-in-1 devices: Eco, Fan Speed, Auto, Night
 * - 2-in-1 devices: Fan Speed, Auto, Night
 * - New Classic devices: Fan Speed, Night, Auto, Eco
 * 
 * @param isInSchedule Whether the modes are for a schedule (affects humidifier mode availability)
 * @return List of supported [DeviceMode] values for this device
 */
fun Device?.getSupportedModes(isInSchedule: Boolean): List<DeviceMode> {
    // A null device gives an empty list rather than throwing, the same as an unrecognised type.
    if (this == null) return emptyList()

    // The type checks run top to bottom, so a device matching more than one type gets the list of
    // the first match. Each list's order is returned exactly as written.
    return when (this) {
        is DeviceHumidifier -> if (isInSchedule) {
            // Schedules leave out STANDBY and keep the other three humidifier modes in the same
            // order.
            listOf(
                DeviceMode.FAN_SPEED,
                DeviceMode.AUTO,
                DeviceMode.NIGHT
            )
        } else {
            listOf(
                DeviceMode.STANDBY,
                DeviceMode.FAN_SPEED,
                DeviceMode.AUTO,
                DeviceMode.NIGHT
            )
        }

        is DeviceCombo3in1 -> listOf(
            DeviceMode.ECO,
            DeviceMode.FAN_SPEED,
            DeviceMode.AUTO,
            DeviceMode.NIGHT
        )

        is DeviceCombo2in1 -> listOf(
            DeviceMode.FAN_SPEED,
            DeviceMode.AUTO,
            DeviceMode.NIGHT
        )

        is DeviceNewClassic -> listOf(
            DeviceMode.FAN_SPEED,
            DeviceMode.NIGHT,
            DeviceMode.AUTO,
            DeviceMode.ECO
        )

        else -> emptyList()
    }
}
