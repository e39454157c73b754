/*
 * Moves the shared add-device flow for older models forward. Each step writes the next screen into
 * the view model's currentScreen, and successFinished ends the activity through the view model.
 */
package com.zalravex.blueairandroid.service

import com.zalravex.adddevice.viewmodel.AddDeviceScreen
import com.zalravex.adddevice.viewmodel.AddDeviceViewModel

/**
 * The legacy models' (Aware, Sense, Classic) add-device steps, moving the shared add-device flow on.
 */
class LegacyAddService(private val flow: AddDeviceViewModel) {
    /** The device shows it is ready: reset it next. */
    fun manualStepCompleted() {
        flow.currentScreen.value = AddDeviceScreen.ResetDevice
    }

    /** The device was reset: its Wi-Fi is set up by hand next. */
    fun startManualConfig() {
        flow.currentScreen.value = AddDeviceScreen.ManualConfig
    }

    /** The device is added: the flow ends. */
    fun successFinished() = flow.finishActivity()
}
