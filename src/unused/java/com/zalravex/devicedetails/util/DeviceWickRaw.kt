/*
 * Converts one parsed wick entry into a DeviceFilter, choosing its icon and making its two links
 * absolute.
 */
package com.zalravex.devicedetails.util

import com.zalravex.core.model.DeviceFilterType
import com.zalravex.viewcore.R

data class DeviceWickRaw(
    val name: String,
    val linkSubscribe: String,
    val linkPurchase: String,
) {
    fun toDeviceWick(baseSubscribeUrl: String, basePurchaseUrl: String): DeviceFilter {
        // Both branches give the same drawable, so every name gets the humidifier wick filter
        // icon.
        val icon = when (name) {
            "Humidifier Wick Filter" -> R.drawable.humidifier_wick_filter
            else -> R.drawable.humidifier_wick_filter
        }
        return DeviceFilter(
            name = name,
            icon = icon,
            linkSubscribe = when {
                // A blank link stays empty, and a link starting with "http" is kept unchanged. Any
                // other link is appended to the base URL directly, with no separator added.
                linkSubscribe.isBlank() -> ""
                linkSubscribe.startsWith("http") -> linkSubscribe
                else -> "$baseSubscribeUrl$linkSubscribe"
            },
            linkPurchase = when {
                linkPurchase.isBlank() -> ""
                linkPurchase.startsWith("http") -> linkPurchase
                else -> "$basePurchaseUrl$linkPurchase"
            },
            deviceFilterType = DeviceFilterType.WICK,
        )
    }
}
