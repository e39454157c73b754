/*
 * Picks the drawable resource for a device's picture. Scanned Bluetooth devices are matched by
 * deviceType, and Device models are matched by their runtime class. Both paths share the private
 * lookups by model name and by model series. Every branch falls back to a default drawable instead
 * of failing, so an unknown model still gets an image.
 */
package com.zalravex.viewcore.utils

import com.zalravex.core.model.BluetoothDevice
import com.zalravex.core.model.Device
import com.zalravex.core.model.DeviceAware
import com.zalravex.core.model.DeviceB4
import com.zalravex.core.model.DeviceB4sp
import com.zalravex.core.model.DeviceBlue
import com.zalravex.core.model.DeviceBluePremium
import com.zalravex.core.model.DeviceClassic
import com.zalravex.core.model.DeviceClassicWithoutSensors
import com.zalravex.core.model.DeviceCombo2in1
import com.zalravex.core.model.DeviceCombo3in1
import com.zalravex.core.model.DeviceG4
import com.zalravex.core.model.DeviceHumidifier
import com.zalravex.core.model.DeviceIcp
import com.zalravex.core.model.DeviceNewClassic
import com.zalravex.core.model.DeviceSense
import com.zalravex.core.model.DeviceType
import com.zalravex.viewcore.R

object DeviceImageUtils {
    /**
     * Within G4, isG4Plus is checked before isG4sp, so a device flagged as both gets a Plus image
     * chosen from the series derived from its model name.
     */
    fun getBlueToothDeviceImageRes(device: BluetoothDevice) = when (device.deviceType) {
        DeviceType.B4, DeviceType.B4sp -> R.drawable.b4
        DeviceType.G4 -> if (device.isG4Plus) getG4plusImageRes(
            DeviceType.g4ModelSeriesFromModelName(
                device.model
            )
        ) else if (device.isG4sp) R.drawable.g4sp else R.drawable.g4

        DeviceType.Blue, DeviceType.BluePremium -> getBlueImageRes(device.model)
        DeviceType.NewClassic -> when {
            // These are substring checks, so any model name containing CP7i matches first. Names
            // containing neither substring fall back to the CP7i image.
            device.model.contains("CP7i") -> R.drawable.new_classic_cp7i
            device.model.contains("CP9i") -> R.drawable.new_classic_cp9i
            else -> R.drawable.new_classic_cp7i
        }

        DeviceType.Humidifier -> R.drawable.humidifier
        DeviceType.Combo3in1 -> R.drawable.combo3in1
        DeviceType.Combo2in1 -> R.drawable.combo2in1
        else -> R.drawable.g4
    }

    /**
     * The is checks are tested from top to bottom, so a device matching an earlier clause takes
     * that clause's image. Device types not listed get the classic image.
     */
    fun getDeviceImageRes(device: Device) = when (device) {
        is DeviceG4 -> if (device.isPlus) {
            getG4plusImageRes(device.modelSeries)
        } else if (device.isSuperPremium) {
            R.drawable.g4sp
        } else {
            R.drawable.g4
        }

        is DeviceNewClassic -> when {
            device.modelName.contains("CP7i") -> R.drawable.new_classic_cp7i
            device.modelName.contains("CP9i") -> R.drawable.new_classic_cp9i
            else -> R.drawable.new_classic_cp7i
        }

        is DeviceAware -> R.drawable.aware
        is DeviceClassic, is DeviceClassicWithoutSensors -> R.drawable.classic
        is DeviceSense -> R.drawable.sense
        is DeviceIcp -> R.drawable.icp
        is DeviceB4, is DeviceB4sp -> R.drawable.b4
        is DeviceBlue, is DeviceBluePremium -> getBlueImageRes(device.modelName)
        is DeviceHumidifier -> R.drawable.humidifier
        is DeviceCombo3in1 -> R.drawable.combo3in1
        is DeviceCombo2in1 -> R.drawable.combo2in1
        else -> R.drawable.classic
    }

    /**
     * The whole name must match exactly, including case. Any other string, even a small variation,
     * yields the 211i image.
     */
    private fun getBlueImageRes(modelName: String) = when (modelName) {
        "Blue Pure 211i MAX" -> R.drawable.zalravex_211i
        "Blue Pure 311i+ MAX" -> R.drawable.zalravex_311i_plus
        "Blue Pure 311i MAX" -> R.drawable.zalravex_311i
        "Blue Pure 411i MAX" -> R.drawable.zalravex_411i
        "Blue Pure 511i MAX" -> R.drawable.zalravex_511i
        else -> R.drawable.zalravex_211i
    }

    /**
     * An unknown series falls back to the plain G4 image rather than a Plus image.
     */
    private fun getG4plusImageRes(modelSeries: String) = when (modelSeries) {
        "84" -> R.drawable.g4p_8400
        "86" -> R.drawable.g4p_8600
        "88" -> R.drawable.g4p_8800
        else -> R.drawable.g4
    }
}
