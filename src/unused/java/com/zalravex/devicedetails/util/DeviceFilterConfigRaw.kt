/*
 * Turns a raw remote config entry, a video id plus filter keys, into a DeviceFilterConfig with
 * resource ids resolved.
 */
package com.zalravex.devicedetails.util

import com.zalravex.core.model.DeviceFilterType
import com.zalravex.devicedetails.R

data class DeviceFilterConfigRaw(
   val videoId: String,
   val filters: List<String>
) {
    fun toDeviceFilterConfig(filterInfoMap: Map<String, DeviceFilter>): DeviceFilterConfig {
        val videoRaw: Int
        val videoThumbnailRaw: Int
        // The video id alone picks the raw video and thumbnail; an unmatched id yields 0 for both.
        when(videoId) {
            "newclassic_video_1" -> {
                videoRaw = R.raw.new_classic_filter
                videoThumbnailRaw = com.zalravex.viewcore.R.drawable.filter_video_thumbnail_new_classic
            }
            "combo3in1_video_1" -> {
                videoRaw = R.raw.combo3in1_filter
                videoThumbnailRaw = com.zalravex.viewcore.R.drawable.filter_video_thumbnail_combo3in1
            }
            "blue_video_1" -> {
                videoRaw = R.raw.blue_healthprotect_filter
                // For the blue video, any filter key starting with "f5max" selects the alternate
                // thumbnail.
                videoThumbnailRaw = if(filters.any { it.startsWith("f5max") }) {
                    com.zalravex.viewcore.R.drawable.filter_blue_video_511
                } else {
                    com.zalravex.viewcore.R.drawable.filter_blue_video
                }
            }
            else -> {
                videoRaw = 0
                videoThumbnailRaw = 0
            }
        }
        // Keys missing from filterInfoMap are dropped and the rest keep their order; the type is
        // always FILTER.
        return DeviceFilterConfig(
            videoRaw,
            videoThumbnailRaw,
            filters.mapNotNull(filterInfoMap::get),
            DeviceFilterType.FILTER
        )
    }
}
