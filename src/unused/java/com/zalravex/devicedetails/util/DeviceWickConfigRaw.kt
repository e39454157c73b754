/*
 * Turns one parsed wick config entry into a DeviceFilterConfig by resolving its video and its wick
 * keys.
 */
package com.zalravex.devicedetails.util

import com.zalravex.core.model.DeviceFilterType
import com.zalravex.devicedetails.R

data class DeviceWickConfigRaw(
    val videoId: String,
    val wicks: List<String>,
) {
    fun toDeviceWickConfig(wickInfoMap: Map<String, DeviceFilter>): DeviceFilterConfig {
        // Only the exact id "wick_video_1" gets the bundled video and thumbnail; any other id
        // gives 0 for both.
        val videoResId = if (videoId == "wick_video_1") R.raw.humidifier_wick else 0
        val thumbnailResId =
            if (videoId == "wick_video_1") com.zalravex.viewcore.R.drawable.wick_video_thumbnail else 0

        // Wick keys missing from wickInfoMap are dropped, so filters can be shorter than wicks, or
        // empty.
        return DeviceFilterConfig(
            videoResId = videoResId,
            videoThumbnail = thumbnailResId,
            filters = wicks.mapNotNull { key -> wickInfoMap[key] },
            deviceFilterType = DeviceFilterType.WICK,
        )
    }
}
