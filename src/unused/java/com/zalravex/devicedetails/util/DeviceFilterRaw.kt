/*
 * Converts a raw remote filter entry into a DeviceFilter, picking its image by exact name and
 * completing relative links.
 */
package com.zalravex.devicedetails.util

import com.zalravex.core.model.DeviceFilterType
import com.zalravex.viewcore.R

data class DeviceFilterRaw(
    val name: String,
    val linkSubscribe: String,
    val linkPurchase: String
) {
    fun toDeviceFilter(
        baseSubscribeUrl: String,
        basePurchaseUrl: String
    ): DeviceFilter {
        // Any unlisted name falls back to the F5MAX image.
        val image = when (name) {
            "ComfortPure™ 3-in-1 Filter" -> R.drawable.combo3in1_filter
            "F5MAX" -> R.drawable.blue_filter_511i
            "F5MAX AllergenBlock" -> R.drawable.blue_filter_511i_allergen_block
            "F5MAX SmokeBlock" -> R.drawable.blue_filter_511i_smoke_block
            "Classic Pro Filter" -> R.drawable.new_classic_filter
            "SmartFilter" -> R.drawable.smart_filter
            else -> R.drawable.blue_filter_511i
        }
        // For each link, a blank value becomes empty, one starting with "http" is kept, and any
        // other is appended directly to its base URL with no separator added.
        return DeviceFilter(
            name,
            image,
            if (linkSubscribe.isBlank()) "" else if (linkSubscribe.startsWith("http")) linkSubscribe else "$baseSubscribeUrl$linkSubscribe",
            if (linkPurchase.isBlank()) "" else if (linkPurchase.startsWith("http")) linkPurchase else "$basePurchaseUrl$linkPurchase",
            DeviceFilterType.FILTER
        )
    }
}
