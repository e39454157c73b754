package com.zalravex.outdoor.service

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.map
import com.zalravex.api.client.CloudClient
import com.zalravex.api.client.OutdoorClientFactory
import com.zalravex.auth.AuthService
import com.zalravex.core.model.TrackedLocation
import com.zalravex.core.model.TrackedLocationData
import com.zalravex.database.AppDatabase
import com.zalravex.database.dao.TrackedLocationDataDao
import com.zalravex.database.entity.TrackedLocationDataEntity
import com.zalravex.database.entity.TrackedLocationEntity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withContext

/**
 * Outdoor air for the pages: the user's saved locations, the current location (the station
 * nearest to the phone) and each location's readings, fetched from the cloud and stored in the
 * database, which the pages observe.
 */
class OutdoorService(
    private val cloud: CloudClient,
    private val authService: AuthService,
    private val clientFactory: OutdoorClientFactory,
    private val database: AppDatabase,
) {
    private val _liveUserTrackedLocations = MutableLiveData<List<TrackedLocation>>(emptyList())
    val liveUserTrackedLocations: LiveData<List<TrackedLocation>> = _liveUserTrackedLocations

    private val _liveCurrentLocation = MutableLiveData<TrackedLocation?>()
    val liveCurrentLocation: LiveData<TrackedLocation?> = _liveCurrentLocation

    private val refreshing = Mutex()

    /** The user's saved locations from the cloud; none when logged out. */
    suspend fun refreshUserTrackedLocations() {
        val locations = if (authService.isUserLoggedIn().value) cloud.getList<TrackedLocation>("api/locations") else emptyList()
        _liveUserTrackedLocations.postValue(locations)
    }

    /** The current location becomes the station nearest to the point. */
    suspend fun setCurrentLocation(lat: Double, lon: Double) {
        _liveCurrentLocation.postValue(clientFactory.getClient().nearestStation(lat, lon))
    }

    fun clearCurrentLocation() = _liveCurrentLocation.postValue(null)

    /**
     * Fetches the location's readings from the newest stored one on: the stored rows from that
     * time on are replaced, older ones stay.
     */
    suspend fun refresh(location: TrackedLocation) = withContext(Dispatchers.IO) {
        refreshing.withLock {
            val id = location.stationId
            database.trackedLocationDao().insert(TrackedLocationEntity.fromTrackedLocation(location))
            val dao = database.trackedLocationDataDao()
            val since = newestReading(dao, id)?.datetime
            val readings = clientFactory.getClient().history(id, since)
            dao.deleteOldAndInsertNewDataForTrackedLocation(
                id, readings.map { TrackedLocationDataEntity.fromTrackedLocationData(it.toTrackedLocationData(), id) }, since
            )
        }
    }

    /** The stored readings of the location, oldest first. */
    fun liveLocationData(location: TrackedLocation): LiveData<List<TrackedLocationData>> =
        database.trackedLocationDataDao().getLiveTrackedLocationData(location.stationId).map { rows ->
            rows.map { it.toTrackedLocationData(location) }
        }

    /** The station nearest to the point and its newest reading (null without any), fetched into the store. */
    suspend fun airQualityAt(lat: Double, lon: Double): Pair<TrackedLocation, TrackedLocationData?> {
        val station = clientFactory.getClient().nearestStation(lat, lon)
        refresh(station)
        val newest = withContext(Dispatchers.IO) { newestReading(database.trackedLocationDataDao(), station.stationId) }
        return station to newest?.toTrackedLocationData(station)
    }

    private suspend fun newestReading(dao: TrackedLocationDataDao, id: Int) =
        if (dao.countTrackedLocationData(id) > 0) dao.latestTrackedLocationData(id) else null
}
