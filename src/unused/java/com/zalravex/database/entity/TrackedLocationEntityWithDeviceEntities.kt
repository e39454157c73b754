/*
 * Room fills this holder with a location and the DeviceEntity rows whose id equals its
 * selected_device_id column.
 */
package com.zalravex.database.entity

import androidx.room.Embedded
import androidx.room.Relation

data class TrackedLocationEntityWithDeviceEntities(
    @Embedded val location: TrackedLocationEntity,
    @Relation(
        parentColumn = "selected_device_id",
        entityColumn = "id"
    )
    val devices: List<DeviceEntity>
)
