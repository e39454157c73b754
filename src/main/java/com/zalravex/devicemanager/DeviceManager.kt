package com.zalravex.devicemanager

import com.zalravex.api.client.BlueDeviceClient
import com.zalravex.api.client.CanSetNotificationsConfig
import com.zalravex.api.client.CloudClient
import com.zalravex.core.model.Device
import com.zalravex.core.model.DeviceBluePremium
import com.zalravex.core.model.DeviceData
import com.zalravex.core.model.HasSensorData
import com.zalravex.core.model.NotificationThreshold
import com.zalravex.core.model.Sensor
import com.zalravex.core.model.WelcomeHomeLocation
import io.flatcircle.coroutinehelper.ApiResult
import timber.log.Timber

internal data class UserData(val email: String? = null, val tempUnit: String? = null)

/**
 * The user's devices and their settings in the cloud.
 */
class DeviceManager(private val cloud: CloudClient) {

    suspend fun getDevice(uid: String): DeviceBluePremium = cloud.get<DeviceData>("api/devices/$uid").toDevice()

    /** "Celsius" or "Fahrenheit", or null when the user has not chosen. */
    suspend fun getTemperatureSettings(): String? =
        try {
            cloud.get<UserData>("api/user").tempUnit
        } catch (e: Exception) {
            Timber.e(e, "temperature unit not read")
            null
        }

    private fun deviceClient(device: Device): CanSetNotificationsConfig = BlueDeviceClient(device.uid, cloud)

    /**
     * One threshold per sensor, in the order of Sensor; a sensor the cloud has none for gets an
     * empty one, which the screen shows with the sensor's defaults.
     */
    suspend fun getDeviceNotificationThresholds(device: HasSensorData): List<NotificationThreshold> {
        val stored = when (val result = deviceClient(device).getDeviceNotificationsConfig()) {
            is ApiResult.Success -> NotificationThreshold.fromService(result.value)
            is ApiResult.Failure -> {
                Timber.e(result.exception, "notification settings of ${device.uid} not read")
                return emptyList()
            }
        }
        return Sensor.values().toList().minus(Sensor.UnknownSensor).map { sensor ->
            stored.find { Sensor.fromName(it.sensor) == sensor } ?: NotificationThreshold.emptyVal(sensor.sensor)
        }
    }

    suspend fun setNotificationThresholds(device: HasSensorData, thresholds: List<NotificationThreshold>) {
        deviceClient(device).setNotificationConfig(thresholds)
    }

    suspend fun setDeviceName(uid: String, name: String) {
        cloud.patch("api/devices/$uid", mapOf("name" to name))
    }

    /** False also when the cloud can't be asked, so a caller waiting for the device asks again. */
    suspend fun isDeviceOnline(uid: String): Boolean =
        try {
            cloud.get<DeviceData>("api/devices/$uid").online
        } catch (e: Exception) {
            Timber.w(e, "state of $uid not read")
            false
        }

    /** Assigns the device to a saved location's station, or to none with null. */
    suspend fun setDeviceLocation(device: Device, trackedLocationId: Int?) {
        cloud.patch("api/devices/${device.uid}", mapOf("trackedLocationId" to trackedLocationId))
    }

    /** Sets the device's welcome home, or removes it with null. */
    suspend fun setWelcomeHome(device: Device, home: WelcomeHomeLocation?) {
        cloud.patch("api/devices/${device.uid}", mapOf("welcomeHome" to home))
    }
}
