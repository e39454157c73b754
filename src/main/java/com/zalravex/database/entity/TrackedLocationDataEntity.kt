/*
 * A Room row holds one reading of up to seven nullable pollutant values for a tracked location at
 * one datetime. The mapping methods build the domain TrackedLocationData from such a row. The row
 * supplies the datetime and pollutants, and the station id, country and coordinates come from
 * either a TrackedLocationEntity or a TrackedLocation. The companion flattens the domain object
 * back into a row.
 */
package com.zalravex.database.entity

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.ForeignKey
import androidx.room.Index
import androidx.room.PrimaryKey
import com.zalravex.core.model.OutdoorPollutants
import com.zalravex.core.model.Pollutant
import com.zalravex.core.model.TrackedLocation
import com.zalravex.core.model.TrackedLocationData

/**
 * The unique composite index permits only one reading per location per timestamp. The foreign key
 * with CASCADE removes a location's readings when its TrackedLocationEntity row is deleted.
 */
@Entity(
    tableName = TrackedLocationDataEntity.TRACKED_LOCATION_DATA_TABLE, indices = [
        Index(value = ["trackedLocationId", "datetime"], unique = true),

    ],
    foreignKeys = [
        ForeignKey(
            entity = TrackedLocationEntity::class,
            parentColumns = ["id"],
            childColumns = ["trackedLocationId"],
            onDelete = ForeignKey.CASCADE
        )
    ]
)
/**
 * The id defaults to null so that Room generates it on insert.
 */
data class TrackedLocationDataEntity(
    @PrimaryKey(autoGenerate = true)
    val id: Int? = null,
    @ColumnInfo
    val trackedLocationId: Int,
    @ColumnInfo
    val datetime: Long,
    val co: Double? = null,
    val no2: Double? = null,
    val o3: Double? = null,
    val pm10: Double? = null,
    val pm25: Double? = null,
    val so2: Double? = null,
    val aqi: Double? = null,
) {

    fun toTrackedLocationData(trackedLocationEntity: TrackedLocationEntity): TrackedLocationData {
        return TrackedLocationData(
            stationId = trackedLocationEntity.stationId,
            datetime = datetime,
            country = trackedLocationEntity.country,
            lat = trackedLocationEntity.latitude,
            lon = trackedLocationEntity.longitude,
            pollutants = this.toPollutants(),
        )
    }

    fun toTrackedLocationData(trackedLocation: TrackedLocation): TrackedLocationData {
        return TrackedLocationData(
            stationId = trackedLocation.stationId,
            datetime = datetime,
            country = trackedLocation.country,
            lat = trackedLocation.lat,
            lon = trackedLocation.lon,
            pollutants = this.toPollutants(),
        )
    }

    /**
     * Every column is wrapped in a Pollutant even when it is null, so each OutdoorPollutants field
     * is present and a missing value shows up as a null concentration.
     */
    fun toPollutants(): OutdoorPollutants {
        return OutdoorPollutants(
            co = Pollutant(this.co),
            no2 = Pollutant(this.no2),
            o3 = Pollutant(this.o3),
            pm10 = Pollutant(this.pm10),
            pm25 = Pollutant(this.pm25),
            so2 = Pollutant(this.so2),
            aqi = Pollutant(this.aqi),
        )
    }

    companion object {

        const val TRACKED_LOCATION_DATA_TABLE = "tracked_location_data_table"

        /**
         * The stationId argument is stored in trackedLocationId, the foreign key column, and id
         * stays null so that Room assigns it.
         */
        fun fromTrackedLocationData(
            trackedLocationData: TrackedLocationData,
            stationId: Int
        ): TrackedLocationDataEntity {
            val datetime = trackedLocationData.datetime
            val pollutants = trackedLocationData.pollutants

            // Safe calls leave every pollutant column null when pollutants or a single pollutant
            // is null.
            return TrackedLocationDataEntity(
                trackedLocationId = stationId,
                datetime = datetime,
                co = pollutants?.co?.concentration,
                no2 = pollutants?.no2?.concentration,
                o3 = pollutants?.o3?.concentration,
                pm10 = pollutants?.pm10?.concentration,
                pm25 = pollutants?.pm25?.concentration,
                so2 = pollutants?.so2?.concentration,
                aqi = pollutants?.aqi?.concentration
            )
        }
    }
}
