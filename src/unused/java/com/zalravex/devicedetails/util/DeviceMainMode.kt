package com.zalravex.devicedetails.util

import com.zalravex.core.model.MainMode
import com.zalravex.viewcore.R

/**
 * Enum representing the main operating modes of a device
 * Provides UI metadata for each mode including text and icon resources
 */
enum class DeviceMainMode(
    val text: Int, // String resource ID
    val onIcon: Int, // Drawable for "on" state
    val offIcon: Int, // Drawable for "off" state
    val disabledIcon: Int, // Drawable for when mode is unavailable
    val disabledOnIcon: Int, // Drawable for when mode is on but unavailable
) {
    COOL(
        text = R.string.main_mode_cool,
        onIcon = R.drawable.main_mode_icon_cool_on,
        offIcon = R.drawable.main_mode_icon_cool_off,
        disabledIcon = R.drawable.main_mode_icon_cool_disabled,
        disabledOnIcon = R.drawable.main_mode_icon_cool_on_disabled
    ),
    AIR_PURIFY(
        text = R.string.main_mode_ap,
        onIcon = R.drawable.main_mode_icon_purify_on,
        offIcon = R.drawable.main_mode_icon_purify_off,
        disabledIcon = R.drawable.main_mode_icon_purify_disabled,
        disabledOnIcon = R.drawable.main_mode_icon_purify_on_disabled
    ),
    HEAT(
        text = R.string.main_mode_heat,
        onIcon = R.drawable.main_mode_icon_heat_on,
        offIcon = R.drawable.main_mode_icon_heat_off,
        disabledIcon = R.drawable.main_mode_icon_heat_disabled,
        disabledOnIcon = R.drawable.main_mode_icon_heat_on_disabled
    );

    /**
     * Converts to core model MainMode
     * 
     * @return Corresponding core model MainMode
     */
    fun toMainMode(): MainMode {
        // The when has no else branch, so adding a DeviceMainMode constant fails to compile until
        // it is mapped here.
        return when (this) {
            COOL -> MainMode.COOL
            // AIR_PURIFY maps to MainMode.AirPurify, whose name is spelled differently from the
            // other two.
            AIR_PURIFY -> MainMode.AirPurify
            HEAT -> MainMode.HEAT
        }
    }
}
