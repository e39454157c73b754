/*
 * A sealed set of actions for a settings detail view. Because the class is sealed, a when over it
 * covers all four data classes without an else branch.
 */
package com.zalravex.devicedetails.viewmodel

import com.zalravex.core.model.Device

sealed class SettingsDetailAction {
    data class DefaultAction(val settingsType: DeviceSettingsType, val device: Device) :
        SettingsDetailAction()

    data class SliderAction(val device: Device, val progress: Int) : SettingsDetailAction()
    data class AutoModeAction(val device: Device, val autoModeOn: Boolean) : SettingsDetailAction()
    data class NightModeAction(val nightModeStuff: Boolean) : SettingsDetailAction()
}
