/*
 * Bundles a video resource, its thumbnail, resolved filters and a filter type.
 */
package com.zalravex.devicedetails.util

import com.zalravex.core.model.DeviceFilterType

data class DeviceFilterConfig(
    val video: Int,
    val videoThumbnail: Int,
    val filters: List<DeviceFilter>,
    val type: DeviceFilterType
)
