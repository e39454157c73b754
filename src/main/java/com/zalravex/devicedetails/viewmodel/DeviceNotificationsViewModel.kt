/*
 * Loads and saves a device's notification thresholds and converts temperatures between the stored
 * display unit and Celsius for the server. fetchNotificationSettings stores the server's
 * temperature mode in prefs and then posts the device's thresholds to liveNotificationThresholds.
 * setNotificationSettings sends an edited list and posts it back, so the LiveData holds the last
 * known list for later comparisons. Both coroutines use device, so it must be assigned before
 * either is called.
 */
package com.zalravex.devicedetails.viewmodel

import android.app.Application
import androidx.lifecycle.MutableLiveData
import com.zalravex.core.model.DeviceData
import com.zalravex.core.model.HasSensorData
import com.zalravex.core.model.NotificationThreshold
import com.zalravex.core.service.UnsecurePrefs
import com.zalravex.viewcore.viewmodel.BaseViewModel
import io.flatcircle.preferenceshelper2.PreferencesHelper
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import org.kodein.di.generic.instance

class DeviceNotificationsViewModel(application: Application) :
        BaseViewModel(application) {

    private val prefs: UnsecurePrefs by instance()

    /**
     * Reading this lateinit property before it is assigned throws, so the fetch and set calls fail
     * until a device is supplied.
     */
    lateinit var device: HasSensorData
    val liveNotificationThresholds = MutableLiveData<List<NotificationThreshold>>()

    fun isCelsius(): Boolean {
        return prefs.isTempCelsius()
    }

    /**
     * toInt drops any fractional part of the Fahrenheit result, so whole-number display values can
     * lose precision.
     */
    fun convertTempForUiIfNeeded(tempInCelsius: Int): Int {
        return if (!isCelsius())
            DeviceData.convertCelsiusToFahrenheit(tempInCelsius).toInt()
        else
            tempInCelsius
    }

    /**
     * Kept as Double so values entered in Fahrenheit reach the server in Celsius without rounding.
     */
    fun convertTempForServerIfNeeded(temp: Double): Double {
        return if (!isCelsius()) {
            DeviceData.convertFahrenheitToCelsius(temp)
        } else {
            temp
        }
    }

    fun fetchNotificationSettings() = launch {
        val tempMode = deviceManager.getTemperatureSettings()
        // A null mode counts as Celsius, and only a non-null value other than "Celsius" stores
        // Fahrenheit; it is written before the thresholds are posted so observers see the new
        // unit.
        PreferencesHelper.set(
                prefs.backend,
                "temp_is_celsius",
                tempMode == null || tempMode == "Celsius",

        )
        liveNotificationThresholds.postValue(deviceManager.getDeviceNotificationThresholds(device))
    }

    fun setNotificationSettings(notificationThresholds: List<NotificationThreshold>) = launch {
        // Sends only when the list differs, by element equality, from the last fetched or sent one.
        if (liveNotificationThresholds.value != notificationThresholds) {
            deviceManager.setNotificationThresholds(device, notificationThresholds)
            liveNotificationThresholds.postValue(notificationThresholds)
        }
    }
}
