/*
 * Turns a Device into a DeviceListSummaryViewState and hands each result to setState. When the
 * device is connecting, updating or offline, update shows only an offline image chosen by device
 * type. Otherwise it hides the summary if the device has neither sensor data nor fan speed. It
 * shows a sensor reading or a VOC flag for sensor devices. Remaining devices get a fan-speed or
 * auto-mode image.
 */
package com.zalravex.viewcore.viewmodel

import androidx.lifecycle.MutableLiveData
import com.zalravex.core.model.AutoMode
import com.zalravex.core.model.ConnectivityStatus
import com.zalravex.core.model.Device
import com.zalravex.core.model.DeviceSense
import com.zalravex.core.model.DeviceType
import com.zalravex.core.model.FanSpeedEnum
import com.zalravex.core.model.HasFanSpeed
import com.zalravex.core.model.HasSensorData
import com.zalravex.core.model.SensorType
import com.zalravex.viewcore.R

class DeviceListSummaryViewModel : StandardVM<DeviceListSummaryViewState>() {
    override val liveData = MutableLiveData<DeviceListSummaryViewState>()

    fun update(device: Device) {
        // Any status not listed here, such as a connected one, goes to the else branch.
        when (device.connectivityStatus) {
            ConnectivityStatus.CONNECTING, ConnectivityStatus.UPDATING, ConnectivityStatus.OFFLINE -> {
                // Used as an expression without else, so this when must name every DeviceType and
                // a new type needs a branch here.
                val imageResId = when (device.type) {
                    DeviceType.Aware -> R.drawable.device_aware_offline
                    DeviceType.Sense -> R.drawable.device_sense_offline
                    DeviceType.Icp, DeviceType.Classic, DeviceType.ClassicWithoutSensor, DeviceType.B4, DeviceType.B4sp, DeviceType.G4 -> R.drawable.device_classic_offline
                }

                // Only the image is shown; value stays empty and typeResId stays -1 from the
                // defaults.
                setState(
                    DeviceListSummaryViewState(
                        true,
                        shouldShowImage = true,
                        imageResId = imageResId
                    )
                )
            }
            else -> {
                // Neither a sensor reading nor a fan speed can be shown, so the whole summary is
                // hidden and update stops.
                if ((device !is HasSensorData) && (device !is HasFanSpeed)) {
                    setState(DeviceListSummaryViewState(false))
                    return
                }

                // HasSensorData is checked first, so a device with both sensor data and fan speed
                // shows its sensor reading and never its fan-speed image.
                when (device) {
                    is HasSensorData -> {
                        val lastSelectedSensorType = device.lastSelectedSensorType
                        // VOC shows no number; the view gets shouldShowVoc with a blank label
                        // instead.
                        if (lastSelectedSensorType == SensorType.VOC) {
                            setState(
                                DeviceListSummaryViewState(
                                    true,
                                    value = "",
                                    typeResId = R.string.blank,
                                    shouldShowVoc = true
                                )
                            )
                        } else {
                            // With no datapoint yet, the row shows "0" rather than an empty value.
                            val value: String = device.latestSensorDatapoint?.let { datapoint ->
                                datapoint.displayValueFor(lastSelectedSensorType)
                            } ?: "0"

                            // Any sensor type not listed, including VOC if it reached here, gets
                            // the blank label.
                            val typeResId = when (lastSelectedSensorType) {
                                SensorType.PM1 -> R.string.pm1_title_short
                                SensorType.PM10 -> R.string.pm10_title_short
                                SensorType.PM25 -> R.string.pm25_title
                                SensorType.HUM -> R.string.hum_expanded
                                SensorType.TMP -> R.string.temp_expanded
                                else -> R.string.blank
                            }

                            setState(
                                DeviceListSummaryViewState(
                                    true,
                                    value = value,
                                    typeResId = typeResId
                                )
                            )
                        }
                    }
                    is HasFanSpeed -> {
                        var imageResId: Int
                        // Auto mode takes precedence over the fan speed and over the
                        // Sense-specific icons.
                        if (device.getAutoMode() == AutoMode.ON) {
                            imageResId = R.drawable.automode_on
                        } else if (device is DeviceSense) {
                            // Sense devices use their own icon set; any speed other than OFF to
                            // THREE falls back to the speed-0 icon.
                            imageResId = when (device.getFanSpeedEnum()) {
                                FanSpeedEnum.OFF -> R.drawable.ic_fanspeed_sense_0
                                FanSpeedEnum.ONE -> R.drawable.ic_fanspeed_sense_1
                                FanSpeedEnum.TWO -> R.drawable.ic_fanspeed_sense_2
                                FanSpeedEnum.THREE -> R.drawable.ic_fanspeed_sense_3
                                else -> R.drawable.ic_fanspeed_sense_0
                            }
                        } else {
                            // Any speed other than OFF to THREE likewise falls back to the speed-0
                            // icon.
                            imageResId = when (device.getFanSpeedEnum()) {
                                FanSpeedEnum.OFF -> R.drawable.ic_fanspeed_0
                                FanSpeedEnum.ONE -> R.drawable.ic_fanspeed_1
                                FanSpeedEnum.TWO -> R.drawable.ic_fanspeed_2
                                FanSpeedEnum.THREE -> R.drawable.ic_fanspeed_3
                                else -> R.drawable.ic_fanspeed_0
                            }
                        }

                        // Image-only state, so value and typeResId keep their defaults.
                        setState(
                            DeviceListSummaryViewState(
                                true,
                                shouldShowImage = true,
                                imageResId = imageResId
                            )
                        )
                    }
                }
            }
        }
    }
}
