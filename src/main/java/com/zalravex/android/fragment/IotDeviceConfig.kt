/*
 * Immutable value pairing a link string with name and image resource ids.
 */
package com.zalravex.android.fragment

data class IotDeviceConfig(
    val link: String,
    val nameRes: Int,
    val imageRes: Int
)
