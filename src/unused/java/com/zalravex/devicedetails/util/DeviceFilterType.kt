/*
 * Declares a two-constant enum whose values are FILTER and WICK.
 */
package com.zalravex.devicedetails.util

enum class DeviceFilterType {
    /**
     * Declaration order sets the ordinals: FILTER is 0, WICK is 1.
     */
    FILTER, WICK
}
