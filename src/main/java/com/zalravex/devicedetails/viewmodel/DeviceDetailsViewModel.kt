package com.zalravex.devicedetails.viewmodel

import android.app.Application
import androidx.lifecycle.MutableLiveData
import com.zalravex.core.model.Device
import com.zalravex.viewcore.viewmodel.BaseViewModel
import kotlinx.coroutines.NonCancellable
import kotlinx.coroutines.launch
import timber.log.Timber

/**
 * The device a device screen shows, fresh from the cloud.
 */
class DeviceDetailsViewModel(application: Application) : BaseViewModel(application) {
    val liveDevice = MutableLiveData<Device>()

    val device: Device?
        get() = liveDevice.value

    fun loadDevice(uid: String) = launch {
        liveDevice.value = deviceManager.getDevice(uid)
    }

    /**
     * Assigns the device to trackedLocationId's station; null disconnects it from its location. The
     * change is sent even when the screen that asked for it closes at once.
     */
    fun disconnectLocationFromDevice(device: Device, trackedLocationId: Int?) = launch(NonCancellable) {
        try {
            deviceManager.setDeviceLocation(device, trackedLocationId)
        } catch (e: Exception) {
            Timber.e(e, "location of ${device.uid} not changed")
        }
    }
}
