/*
 * Tracks which add-device step is current as observable state.
 */
package com.zalravex.adddevice.viewmodel

import android.app.Application
import androidx.lifecycle.MutableLiveData
import com.zalravex.viewcore.viewmodel.BaseViewModel

/** The steps of the add-device flow. */
enum class AddDeviceScreen { Instructions, ChooseDevice, ResetDevice, ManualConfig }

/**
 * The add-device flow's state, shared by its screens through the activity.
 */
class AddDeviceViewModel(application: Application) : BaseViewModel(application) {
    /**
     * Starts at Instructions; setValue works only on the main thread, so background code must use
     * postValue.
     */
    val currentScreen = MutableLiveData(AddDeviceScreen.Instructions)
}
