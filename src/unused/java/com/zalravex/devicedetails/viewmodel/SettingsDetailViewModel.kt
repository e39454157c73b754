/*
 * Builds the screen state for one device setting and turns user input on that screen into
 * SettingsDetailAction events. update stores the device and the selected setting type. It then
 * derives the main image, the auto, lock and offline overlays, the link subtitle and the slider
 * visibility, and publishes them through setState. onClickMain, onSeekBarChange and
 * onAutoModeClicked read the same stored device and setting, so update must run with a device
 * before any of them. Their actions go onto a private subject that outside code observes read-only
 * through actions.
 */
package com.zalravex.devicedetails.viewmodel

import com.zalravex.core.model.AutoMode
import com.zalravex.core.model.Brightness
import com.zalravex.core.model.ConnectivityStatus
import com.zalravex.core.model.Device
import com.zalravex.core.model.DeviceAware
import com.zalravex.core.model.DeviceG4
import com.zalravex.core.model.DeviceSense
import com.zalravex.core.model.FanSpeedEnum
import com.zalravex.core.model.HasBrightness
import com.zalravex.core.model.HasChildLock
import com.zalravex.core.model.HasFanSpeed
import com.zalravex.core.model.isG4orB4
import com.zalravex.devicedetails.R
import com.zalravex.devicedetails.adapter.LinkedDeviceSelectionAction
import com.zalravex.viewcore.viewmodel.StandardVM
import com.jacquessmuts.rxextensions.LazyPublishSubject
import io.reactivex.Observable
import kotlin.math.abs
import timber.log.Timber

class SettingsDetailViewModel() : StandardVM<SettingsDetailState>() {

    /**
     * Backing subject for actions. Each of the three input handlers pushes onto it.
     */
    private val _actions by LazyPublishSubject<SettingsDetailAction>()
    /**
     * hide() exposes the subject as a plain Observable, so subscribers cannot push actions into
     * it.
     */
    val actions: Observable<SettingsDetailAction>
        get() = _actions.hide()
    /**
     * Exposed as the subject itself, so outside code can both emit and observe
     * LinkedDeviceSelectionAction values on it.
     */
    val linkedDevicePublisher by LazyPublishSubject<LinkedDeviceSelectionAction>()

    /**
     * Stays Fanspeed until update passes a setting type.
     */
    private var selectedSetting: DeviceSettingsType = DeviceSettingsType.Fanspeed
    /**
     * Written only in update. Every input handler reads it, so calling one before the first update
     * throws.
     */
    private lateinit var device: Device

    /**
     * Null arguments keep the previous device or setting. The first call must pass nuDevice, or
     * reading the lateinit device throws UninitializedPropertyAccessException.
     */
    fun update(nuDevice: Device? = null, nuSettingsType: DeviceSettingsType? = null, allDevices: List<Device>) {

        nuDevice?.let { device = it }
        nuSettingsType?.let { selectedSetting = it }

        // True only for G4 or B4 devices on the Fanspeed setting. It switches on the seekbar and
        // is one of the two ways showSlider becomes true.
        val maxFanSpeed = device.isG4orB4() && selectedSetting == DeviceSettingsType.Fanspeed
        // For Linking, the slider shows only when at least one device in allDevices is
        // DeviceAware. For Fanspeed, it shows only on G4 or B4 devices. infoLabel is the inverse
        // of this.
        val showSlider = (selectedSetting == DeviceSettingsType.Linking && allDevices.filterIsInstance<DeviceAware>().isNotEmpty()) || maxFanSpeed

        // The when has no else branch, so it covers every DeviceSettingsType, and adding a type
        // needs a new branch here.
        val iconRes: Int = when (selectedSetting) {
            DeviceSettingsType.Fanspeed -> {
                // DeviceSense is checked before the general case so that Sense devices get their
                // own icon set.
                if (device !is HasFanSpeed) {
                    R.drawable.ic_fanspeed_large_0
                } else if (device is DeviceSense) {
                    // Any fan speed beyond THREE falls back to the 0 icon.
                    when ((device as HasFanSpeed).fanSpeedEnum) {
                        FanSpeedEnum.OFF -> R.drawable.ic_fanspeed_sense_0
                        FanSpeedEnum.ONE -> R.drawable.ic_fanspeed_sense_1
                        FanSpeedEnum.TWO -> R.drawable.ic_fanspeed_sense_2
                        FanSpeedEnum.THREE -> R.drawable.ic_fanspeed_sense_3
                        else -> R.drawable.ic_fanspeed_sense_0
                    }
                } else {
                    // All other fan-speed devices use the large icon set, again falling back to
                    // the 0 icon past THREE.
                    when ((device as HasFanSpeed).fanSpeedEnum) {
                        FanSpeedEnum.OFF -> R.drawable.ic_fanspeed_large_0
                        FanSpeedEnum.ONE -> R.drawable.ic_fanspeed_large_1
                        FanSpeedEnum.TWO -> R.drawable.ic_fanspeed_large_2
                        FanSpeedEnum.THREE -> R.drawable.ic_fanspeed_large_3
                        else -> R.drawable.ic_fanspeed_large_0
                    }
                }
            }
            DeviceSettingsType.Brightness -> {
                when {
                    // Devices without brightness get ic_brightness_0, not the large 0 icon. The
                    // inner when has no else, so all five Brightness values map one to one.
                    device !is HasBrightness -> R.drawable.ic_brightness_0
                    else -> when ((device as HasBrightness).brightnessEnum) {
                        Brightness.OFF -> R.drawable.ic_brightness_large_0
                        Brightness.ONE -> R.drawable.ic_brightness_large_1
                        Brightness.TWO -> R.drawable.ic_brightness_large_2
                        Brightness.THREE -> R.drawable.ic_brightness_large_3
                        Brightness.FOUR -> R.drawable.ic_brightness_large_4
                    }
                }
            }
            DeviceSettingsType.Childlock -> {
                // The main image is a blue circle only when the device has a child lock and it is
                // on; otherwise it is gray.
                if (device is HasChildLock && (device as HasChildLock).isChildLockOn) R.drawable.ic_circle_blue else R.drawable.ic_circle_gray
            }
            DeviceSettingsType.Linking -> R.drawable.device_aware
            // Nightmode reuses the large fan-speed 0 icon.
            DeviceSettingsType.Nightmode -> R.drawable.ic_fanspeed_large_0
        }

        // G4 devices never show auto mode here, even when autoMode is ON.
        val hasAutoMode = selectedSetting == DeviceSettingsType.Fanspeed
                && device !is DeviceG4
                && device is HasFanSpeed
                && (device as HasFanSpeed).autoMode == AutoMode.ON

        // Controls whether the lock overlay shows at all.
        val childLock = selectedSetting == DeviceSettingsType.Childlock

        // The lock icon, text and colour reflect the lock state only while Childlock is selected.
        // Otherwise they stay gray and off.
        val childLockIcon: Int =
            if (childLock) {
                if (device is HasChildLock && (device as HasChildLock).isChildLockOn) R.drawable.ic_lock_closed_blue else R.drawable.ic_lock_open_gray
            } else R.drawable.ic_lock_open_gray

        val childLockText: Int =
            if (childLock) {
                if (device is HasChildLock && (device as HasChildLock).isChildLockOn) R.string.on else R.string.off
            } else R.string.off

        val childLockColor =
            if (childLock) {
                if (device is HasChildLock && (device as HasChildLock).isChildLockOn) R.color.bruno_blue else R.color.light_gray
            } else R.color.light_gray

        // Controls both the subtitle and the linked-device list.
        val linking = selectedSetting == DeviceSettingsType.Linking

        // With no DeviceAware device in allDevices, the link info text is used whatever the
        // current device is.
        val linkString =
            if (allDevices.filterIsInstance<DeviceAware>().isEmpty()) R.string.link_info_copy
            else if (device is DeviceSense) R.string.automode_description_sense
            else R.string.automode_description_classic


        // shouldShowMainImage and shouldShowButton are always opposites. For example, Linking with
        // one DeviceAware device gives showSlider true, which hides the main image and shows the
        // button. sliderValue falls back to 0, and the auto-mode switch to off, for devices
        // without fan speed.
        setState(
            SettingsDetailState(
                shouldShowMainImage = !showSlider,
                imageResId = iconRes,
                shouldShowAutoOverlay = hasAutoMode,
                shouldShowLockOverlay = childLock,
                lockImageResId = childLockIcon,
                lockTextResId = childLockText,
                lockTextColorId = childLockColor,
                shouldShowSubtitle = linking,
                subtitleResId = linkString,
                shouldShowLinkList = linking,
                shouldShowButton = showSlider,
                shouldShowOfflineOverlay = when (selectedSetting) {
                    // Fanspeed, Brightness and Childlock show the offline overlay when the device
                    // is OFFLINE or UPDATING. Linking and Nightmode never show it.
                    DeviceSettingsType.Fanspeed -> device.connectivityStatus == ConnectivityStatus.OFFLINE || device.connectivityStatus == ConnectivityStatus.UPDATING
                    DeviceSettingsType.Brightness -> device.connectivityStatus == ConnectivityStatus.OFFLINE || device.connectivityStatus == ConnectivityStatus.UPDATING
                    DeviceSettingsType.Childlock -> device.connectivityStatus == ConnectivityStatus.OFFLINE || device.connectivityStatus == ConnectivityStatus.UPDATING
                    else -> false
                },
                shouldShowSeekbar = maxFanSpeed,
                sliderValue = if (device is HasFanSpeed) (device as HasFanSpeed).fanSpeed else 0,
                automodeSwitchState = if (device is HasFanSpeed) (device as HasFanSpeed).autoMode == AutoMode.ON else false
            )
        )
    }

    fun onClickMain() {
        // Sends the setting and device as they stand at click time, so a later update does not
        // change an action already emitted.
        _actions.onNext(
            SettingsDetailAction.DefaultAction(
                selectedSetting,
                device
            )
        )
    }

    /**
     * Values within 5 of 0, 33, 67 or 100 emit no SliderAction. For example, 38 is dropped because
     * |33 - 38| = 5 < 6, while 39 is emitted. Input outside 0..100 makes require throw
     * IllegalArgumentException.
     */
    fun onSeekBarChange(nuValue: Int) {
        require(nuValue in 0..100)
        Timber.d("OnSeekbarChange to $nuValue")

        // Each point suppresses a band of 11 values around it (5 either side). 0 and 100 sit at
        // the range ends, so their bands are clipped to 0..5 and 95..100.
        val fixedPoints = listOf(0, 33, 67, 100)
        fixedPoints.forEach { fixedValue ->
            val diffWithFixedValue = abs(fixedValue - nuValue)
            // forEach is inline, so this return leaves onSeekBarChange itself, not just the
            // lambda, and no action is sent.
            if (diffWithFixedValue < 6) {
                return
            }
        }

        // Only 6..27, 39..61 and 73..94 reach this line.
        _actions.onNext(SettingsDetailAction.SliderAction(device, nuValue))
    }

    fun onAutoModeClicked(nuValue: Boolean) {
        // Passes the switch value through unchanged, together with the device stored by the last
        // update.
        _actions.onNext(SettingsDetailAction.AutoModeAction(device, nuValue))
    }
}
