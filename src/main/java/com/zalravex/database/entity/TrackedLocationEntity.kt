/*
 * Stores one tracked location in tracked_location_table, keyed by its station id, and converts
 * from the TrackedLocation model.
 */
package com.zalravex.database.entity

import androidx.room.Entity
import androidx.room.PrimaryKey
import com.zalravex.core.model.TrackedLocation

/** A location whose readings are stored; its id is the station's. */
@Entity(tableName = TrackedLocationEntity.TRACKED_LOCATION_TABLE)
data class TrackedLocationEntity(
    @PrimaryKey
    val id: Int,
    val stationName: String?,
    val city: String?,
    val country: String?,
    val latitude: Double,
    val longitude: Double,
) {
    /**
     * Reads id back under the model's name.
     */
    val stationId: Int
        get() = id

    companion object {
        const val TRACKED_LOCATION_TABLE = "tracked_location_table"

        /**
         * lat and lon become latitude and longitude; the other fields copy across by position.
         */
        fun fromTrackedLocation(location: TrackedLocation) = TrackedLocationEntity(
            location.stationId, location.stationName, location.city, location.country, location.lat, location.lon
        )
    }
}
