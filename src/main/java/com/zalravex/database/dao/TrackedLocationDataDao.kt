/*
 * Room data access for the time series of pollutant readings stored per tracked location. Every
 * multi-row read returns rows newest first by datetime, and the LiveData and Flow variants run
 * their query again whenever the table changes. Both insert methods use REPLACE. Because the
 * entity has a unique index on trackedLocationId and datetime, inserting a reading for an existing
 * location and timestamp overwrites the old row. The transactional method at the end uses the
 * delete queries and insertAll so that a location's stored history is swapped as one unit.
 */
package com.zalravex.database.dao

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Transaction
import com.zalravex.database.entity.TrackedLocationDataEntity
import com.zalravex.database.entity.TrackedLocationDataEntity.Companion.TRACKED_LOCATION_DATA_TABLE
import kotlinx.coroutines.flow.Flow

@Dao
interface TrackedLocationDataDao {

    @Query("SELECT * FROM $TRACKED_LOCATION_DATA_TABLE WHERE trackedLocationId = :trackedLocationId ORDER BY datetime DESC")
    fun getLiveTrackedLocationData(trackedLocationId: Int): LiveData<List<TrackedLocationDataEntity>>

    /**
     * The lower bound is inclusive, so a row whose datetime equals timeStamp is returned.
     */
    @Query("SELECT * FROM $TRACKED_LOCATION_DATA_TABLE WHERE trackedLocationId = :trackedLocationId AND datetime >= :timeStamp ORDER BY datetime DESC")
    fun getFlowTrackedLocationDataSince(trackedLocationId: Int, timeStamp: Long): Flow<List<TrackedLocationDataEntity>>

    @Query("SELECT * FROM $TRACKED_LOCATION_DATA_TABLE WHERE trackedLocationId = :trackedLocationId AND datetime >= :timeStamp ORDER BY datetime DESC")
    fun getLiveTrackedLocationDataSince(trackedLocationId: Int, timeStamp: Long): LiveData<List<TrackedLocationDataEntity>>

    /**
     * REPLACE deletes a conflicting row and inserts the new one. For example, an existing row (id
     * 5, location 3, datetime 1000) is removed when (id null, location 3, datetime 1000) is
     * inserted, and the new row gets a generated id.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertAll(trackedLocationData: List<TrackedLocationDataEntity>)

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insert(deviceData: TrackedLocationDataEntity)

    @Query("DELETE FROM $TRACKED_LOCATION_DATA_TABLE WHERE trackedLocationId = :trackedLocationId")
    suspend fun deleteAllForTrackedLocation(trackedLocationId: Int)

    /**
     * The comparison is strict, so the row at exactly latestTimestamp is kept.
     */
    @Query("DELETE FROM $TRACKED_LOCATION_DATA_TABLE WHERE trackedLocationId = :trackedLocationId AND datetime > :latestTimestamp")
    suspend fun deleteNewerDataForTrackedLocation(trackedLocationId: Int, latestTimestamp: Long)

    /**
     * The comparison is strict, so the row at exactly oldestTimestamp is kept.
     */
    @Query("DELETE FROM $TRACKED_LOCATION_DATA_TABLE WHERE trackedLocationId = :trackedLocationId AND datetime < :oldestTimestamp")
    suspend fun deleteOlderDataForTrackedLocation(trackedLocationId: Int, oldestTimestamp: Long)

    @Query("DELETE FROM $TRACKED_LOCATION_DATA_TABLE WHERE trackedLocationId IN (:trackedLocationIdList)")
    suspend fun deleteAllForTrackedLocations(trackedLocationIdList: List<Int>)

    @Query("DELETE FROM $TRACKED_LOCATION_DATA_TABLE")
    suspend fun deleteAll()

    /**
     * This returns a list of at most one element, so it is empty when the location has no rows.
     */
    @Query("SELECT * FROM $TRACKED_LOCATION_DATA_TABLE WHERE trackedLocationId = :trackedLocationId ORDER BY datetime DESC LIMIT 1")
    fun latestLiveTrackedLocationData(trackedLocationId: Int): LiveData<List<TrackedLocationDataEntity>>

    @Query("SELECT * FROM $TRACKED_LOCATION_DATA_TABLE WHERE trackedLocationId = :trackedLocationId ORDER BY datetime DESC LIMIT 1")
    fun latestFlowTrackedLocationData(trackedLocationId: Int): Flow<List<TrackedLocationDataEntity>>

    @Query("SELECT * FROM $TRACKED_LOCATION_DATA_TABLE WHERE trackedLocationId = :trackedLocationId ORDER BY datetime DESC LIMIT 1")
    suspend fun latestTrackedLocationData(trackedLocationId: Int): TrackedLocationDataEntity

    /**
     * This is not a suspend function, so the count query runs synchronously on the calling thread.
     */
    @Query("SELECT COUNT(*) FROM $TRACKED_LOCATION_DATA_TABLE WHERE trackedLocationId = :trackedLocationId")
    fun countTrackedLocationData(trackedLocationId: Int): Int

    /**
     * Ascending order with LIMIT 1 picks the row with the smallest datetime.
     */
    @Query("SELECT * FROM $TRACKED_LOCATION_DATA_TABLE WHERE trackedLocationId = :trackedLocationId ORDER BY datetime ASC LIMIT 1")
    suspend fun oldestTrackedLocationData(trackedLocationId: Int): TrackedLocationDataEntity

    @Query("SELECT * FROM $TRACKED_LOCATION_DATA_TABLE WHERE trackedLocationId = :trackedLocationId ORDER BY datetime DESC")
    suspend fun trackedLocationData(trackedLocationId: Int): List<TrackedLocationDataEntity>

    // With a timestamp only newer data is deleted, otherwise all data of the location; then the new data is inserted
    @Transaction
    suspend fun deleteOldAndInsertNewDataForTrackedLocation(
        trackedLocationId: Int,
        trackedLocationData: List<TrackedLocationDataEntity>,
        deleteOnlyNewerTimestamp: Long?,
    ) {
        // @Transaction makes the delete and the following insert commit together, so observers
        // never see the emptied state. With timestamp 1000, rows at or before 1000 stay and only
        // rows after it are removed.
        if (deleteOnlyNewerTimestamp != null) {
            deleteNewerDataForTrackedLocation(trackedLocationId, deleteOnlyNewerTimestamp)

        } else {
            deleteAllForTrackedLocation(trackedLocationId)
        }

        // Incoming rows that share a datetime with a kept row replace it through the REPLACE
        // strategy instead of failing on the unique index.
        insertAll(trackedLocationData)
    }
}
