/*
 * Pairs one tracked location with a list of devices.
 */
package com.zalravex.core.model

data class TrackedLocationWithDevices(
    val location: TrackedLocation,
    val devices: List<Device>
)
