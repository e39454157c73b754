/*
 * Gives the temperature unit's label from string resources, or an empty string when there is no
 * context to read them.
 */
package com.zalravex.viewcore

import android.content.Context

object TemperatureUtils {

    /** "C" or "F", for the user's temperature unit. */
    fun getTempUnit(context: Context?, isCelsius: Boolean): String =
        context?.getString(if (isCelsius) R.string.temperature_unit_celsius else R.string.temperature_unit_fahrenheit).orEmpty()
}
