/*
 * Drives the look of one settings button by keeping the current device and a selection flag, and
 * rebuilding a SettingsButtonState (an icon and a background resource) through setState on every
 * update. Selecting the button, by a click or by updateSelected(true), emits its setting on the
 * shared actionPublisher, which any subscriber can observe. Deselecting emits nothing. The
 * constructor runs one update, so a state exists before anything reads it.
 */
package com.zalravex.devicedetails.viewmodel

import android.os.Parcelable
import com.zalravex.core.model.AutoMode
import com.zalravex.core.model.Brightness
import com.zalravex.core.model.Device
import com.zalravex.core.model.DeviceSense
import com.zalravex.core.model.FanSpeedEnum
import com.zalravex.core.model.HasBrightness
import com.zalravex.core.model.HasChildLock
import com.zalravex.core.model.HasFanSpeed
import com.zalravex.core.model.HasLinkingCapability
import com.zalravex.core.model.HasNightMode
import com.zalravex.devicedetails.R
import com.zalravex.viewcore.viewmodel.StandardVM
import io.reactivex.subjects.PublishSubject

class SettingsButtonViewModel(
    private val actionPublisher: PublishSubject<DeviceSettingsType>,
    val setting: DeviceSettingsType,
    private var device: Device,
    private var isSelected: Boolean = false,
) : StandardVM<SettingsButtonState>() {

    init {
        // Both arguments are null here, so device and isSelected keep their constructor values and
        // only the state is built. An initially selected button therefore publishes nothing.
        update()
    }

    fun updateSelected(isSelected: Boolean) {
        update(null, isSelected)
    }

    /**
     * Null arguments mean "keep the current value", and the state is rebuilt even when nothing
     * changed. For example, update(nuSelected = true) on an unselected button sets isSelected,
     * publishes setting, and then sets a state with the selected icon and the dark background.
     */
    fun update(nuDevice: Device? = null, nuSelected: Boolean? = null) {

        nuDevice?.let {
            device = it
        }

        // Only a change to selected is published
        nuSelected?.let {
            if (isSelected != it) {
                isSelected = it
                // Only a false-to-true change emits. Passing true again, or switching to false,
                // publishes nothing.
                if (it) {
                    actionPublisher.onNext(setting)
                }
            }
        }

        fun getIcon(): Int {
            when (setting) {
                DeviceSettingsType.Linking -> {
                    // A device without linking capability always gets the unselected linked icon,
                    // whatever the selection.
                    val device = device as? HasLinkingCapability ?: return R.drawable.ic_linked_blue

                    return if (device.isLinked) {
                        if (isSelected) R.drawable.ic_linked_white
                        else R.drawable.ic_linked_blue
                    } else {
                        if (isSelected) R.drawable.ic_unlinked_white
                        else R.drawable.ic_unlinked_blue
                    }
                }

                DeviceSettingsType.Fanspeed -> {
                    val fanSpeedDevice = device as? HasFanSpeed ?: return R.drawable.ic_fanspeed_0

                    // When auto mode is on, it replaces the speed level, and the icon shows only
                    // whether the button is selected.
                    if (fanSpeedDevice.autoMode == AutoMode.ON) {
                        return if (isSelected) R.drawable.automode_on
                        else R.drawable.automode_off
                    }

                    // Devices that are not DeviceSense use the plain fan icon set, and DeviceSense
                    // devices use the sense set below. OFF and any unlisted level show level 0
                    // whether selected or not.
                    val senseDevice = fanSpeedDevice as? DeviceSense
                        ?: return when (fanSpeedDevice.fanSpeedEnum) {
                            FanSpeedEnum.OFF -> R.drawable.ic_fanspeed_0
                            FanSpeedEnum.ONE -> if (isSelected) R.drawable.ic_fanspeed_selected_1 else R.drawable.ic_fanspeed_1
                            FanSpeedEnum.TWO -> if (isSelected) R.drawable.ic_fanspeed_selected_2 else R.drawable.ic_fanspeed_2
                            FanSpeedEnum.THREE -> if (isSelected) R.drawable.ic_fanspeed_selected_3 else R.drawable.ic_fanspeed_3
                            else -> R.drawable.ic_fanspeed_0
                        }

                    return when (senseDevice.fanSpeedEnum) {
                        FanSpeedEnum.OFF -> R.drawable.ic_fanspeed_sense_0
                        FanSpeedEnum.ONE -> if (isSelected) R.drawable.ic_fanspeed_sense_selected_1 else R.drawable.ic_fanspeed_sense_1
                        FanSpeedEnum.TWO -> if (isSelected) R.drawable.ic_fanspeed_sense_selected_2 else R.drawable.ic_fanspeed_sense_2
                        FanSpeedEnum.THREE -> if (isSelected) R.drawable.ic_fanspeed_sense_selected_3 else R.drawable.ic_fanspeed_sense_3
                        else -> R.drawable.ic_fanspeed_sense_0
                    }
                }

                DeviceSettingsType.Brightness -> {
                    // Without HasBrightness the fan-speed level-0 icon is returned. The Nightmode
                    // and Childlock branches below do the same.
                    val brightnessDevice = device as? HasBrightness ?: return R.drawable.ic_fanspeed_0
                    return when (brightnessDevice.brightnessEnum) {
                        Brightness.OFF -> R.drawable.ic_brightness_0
                        Brightness.ONE -> if (isSelected) R.drawable.ic_brightness_selected_1 else R.drawable.ic_brightness_1
                        Brightness.TWO -> if (isSelected) R.drawable.ic_brightness_selected_2 else R.drawable.ic_brightness_2
                        Brightness.THREE -> if (isSelected) R.drawable.ic_brightness_selected_3 else R.drawable.ic_brightness_3
                        Brightness.FOUR -> if (isSelected) R.drawable.ic_brightness_selected_4 else R.drawable.ic_brightness_4
                        else -> R.drawable.ic_brightness_0
                    }
                }

                DeviceSettingsType.Nightmode -> {
                    val nightModeDevice = device as? HasNightMode ?: return R.drawable.ic_fanspeed_0
                    return if (nightModeDevice.isNightmodeOn) {
                        if (isSelected) R.drawable.ic_nightmode_on_white else R.drawable.ic_nightmode_on_blue
                    } else {
                        if (isSelected) R.drawable.ic_nightmode_off_white else R.drawable.ic_nightmode_off_blue
                    }
                }

                DeviceSettingsType.Childlock -> {
                    val childLockDevice = device as? HasChildLock ?: return R.drawable.ic_fanspeed_0
                    return if (childLockDevice.isChildLockOn) {
                        if (isSelected) R.drawable.ic_lock_closed_white else R.drawable.ic_lock_closed_blue
                    } else {
                        if (isSelected) R.drawable.ic_lock_open_white else R.drawable.ic_lock_open_blue
                    }
                }
            }
        }

        // The resources come from the viewcore module: a dark rounded square when selected,
        // otherwise a light-blue ripple.
        fun getBackground(): Int {
            return if (isSelected) {
                com.zalravex.viewcore.R.drawable.rounded_square_dark
            } else com.zalravex.viewcore.R.drawable.bg_ripple_light_blue_rounded
        }

        // getIcon and getBackground read isSelected after the step above, so the new state matches
        // the new selection.
        setState(SettingsButtonState(getIcon(), getBackground()))
    }

    fun onClick() {
        // A click can select the button but never deselect it. Deselection has to come from
        // updateSelected(false) or update.
        if (!isSelected) {
            updateSelected(!isSelected)
        }
    }
}
