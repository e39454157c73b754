/*
 * Pairs each device mode with the string and drawable resource IDs a UI needs to draw it in every
 * state, including a separate set of icons for an H variant. It also maps the four modes that have
 * a device counterpart to SubMode. All values are fixed constants, so the type holds no mutable
 * state and its calls can come in any order.
 */
package com.zalravex.devicedetails.util

import com.zalravex.core.model.SubMode
import com.zalravex.viewcore.R

/**
 * Enum representing all possible device modes and their UI properties
 * Contains mappings for text, icons (regular and "H" variants), and utility methods
 */
enum class DeviceMode(
    val text: Int, // String resource ID
    val onIcon: Int, // Drawable for "on" state
    val offIcon: Int, // Drawable for "off" state
    val disabledIcon: Int, // Drawable for disabled state
    val disabledOnIcon: Int, // Drawable for disabled but on state
    val onIconH: Int, // "H" variant "on" icon
    val offIconH: Int, // "H" variant "off" icon
    val disabledIconH: Int // "H" variant disabled icon
) {
    /**
     * STANDBY's disabledOnIcon is taken from the H set and is the same drawable as its onIconH.
     */
    STANDBY(
        text = R.string.stand_by,
        onIcon = R.drawable.mode_icon_standby_off,
        offIcon = R.drawable.mode_icon_standby_on,
        disabledIcon = R.drawable.mode_icon_standby_on,
        disabledOnIcon = R.drawable.mode_icon_standby_off_h,
        onIconH = R.drawable.mode_icon_standby_off_h,
        offIconH = R.drawable.mode_icon_standby_on_h,
        disabledIconH = R.drawable.mode_icon_standby_on_h
    ),
    /**
     * FAN_SPEED, NIGHT, AUTO and ECO have no separate disabled drawable for the H variant, so
     * disabledIconH reuses the drawable in disabledIcon.
     */
    FAN_SPEED(
        text = R.string.fan_speed,
        onIcon = R.drawable.mode_icon_fan_speed_on,
        offIcon = R.drawable.mode_icon_fan_speed_off,
        disabledIcon = R.drawable.mode_icon_fan_speed_disabled,
        disabledOnIcon = R.drawable.mode_icon_fan_speed_on_disabled,
        onIconH = R.drawable.mode_icon_fan_speed_on_h,
        offIconH = R.drawable.mode_icon_fan_speed_off_h,
        disabledIconH = R.drawable.mode_icon_fan_speed_disabled
    ),
    NIGHT(
        text = R.string.night,
        onIcon = R.drawable.mode_icon_night_on,
        offIcon = R.drawable.mode_icon_night_off,
        disabledIcon = R.drawable.mode_icon_night_disabled,
        disabledOnIcon = R.drawable.mode_icon_night_on_disabled,
        onIconH = R.drawable.mode_icon_night_on_h,
        offIconH = R.drawable.mode_icon_night_off_h,
        disabledIconH = R.drawable.mode_icon_night_disabled
    ),
    AUTO(
        text = R.string.auto,
        onIcon = R.drawable.mode_icon_auto_on,
        offIcon = R.drawable.mode_icon_auto_off,
        disabledIcon = R.drawable.mode_icon_auto_disabled,
        disabledOnIcon = R.drawable.mode_icon_auto_on_disabled,
        onIconH = R.drawable.mode_icon_auto_on_h,
        offIconH = R.drawable.mode_icon_auto_off_h,
        disabledIconH = R.drawable.mode_icon_auto_disabled
    ),
    ECO(
        text = R.string.eco,
        onIcon = R.drawable.mode_icon_eco_on,
        offIcon = R.drawable.mode_icon_eco_off,
        disabledIcon = R.drawable.mode_icon_eco_disabled,
        disabledOnIcon = R.drawable.mode_icon_eco_on_disabled,
        onIconH = R.drawable.mode_icon_eco_on_h,
        offIconH = R.drawable.mode_icon_eco_off_h,
        disabledIconH = R.drawable.mode_icon_eco_disabled
    ),
    /**
     * CHILD_LOCK fills all eight slots from two drawables, so the H variant looks the same as the
     * regular one and both disabled states show the off icon.
     */
    CHILD_LOCK(
        text = R.string.childlock_title,
        onIcon = R.drawable.child_lock_on,
        offIcon = R.drawable.child_lock_off,
        disabledIcon = R.drawable.child_lock_off,
        disabledOnIcon = R.drawable.child_lock_off,
        onIconH = R.drawable.child_lock_on,
        offIconH = R.drawable.child_lock_off,
        disabledIconH = R.drawable.child_lock_off
    ),
    /**
     * DISINFECTION follows the same two-drawable pattern as CHILD_LOCK.
     */
    DISINFECTION(
        text = R.string.disinfection,
        onIcon = R.drawable.disinfection_on,
        offIcon = R.drawable.disinfection_off,
        disabledIcon = R.drawable.disinfection_off,
        disabledOnIcon = R.drawable.disinfection_off,
        onIconH = R.drawable.disinfection_on,
        offIconH = R.drawable.disinfection_off,
        disabledIconH = R.drawable.disinfection_off
    );

    /**
     * Converts mode to SubMode for device operations
     * 
     * @return SubMode value or null for STANDBY, CHILD_LOCK and DISINFECTION
     */
    fun toSubMode(): SubMode? {
        // Because of the else branch, a constant added later also maps to null until it gets its
        // own branch, and the compiler will not flag it.
        return when (this) {
            ECO -> SubMode.ECO
            AUTO -> SubMode.AUTO
            NIGHT -> SubMode.NIGHT
            // The names differ here: FAN_SPEED maps to SubMode.FAN.
            FAN_SPEED -> SubMode.FAN
            else -> null
        }
    }
}
