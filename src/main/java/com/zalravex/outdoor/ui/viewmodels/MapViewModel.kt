/*
 * Keeps the map screen's state inside a ViewModel, so it outlives configuration changes. Saved and
 * current locations come as LiveData from OutdoorService, while the camera target and air quality
 * are set into LiveData the screen observes. The marker map turns a tapped marker id back into a
 * saved location. Loads run in the view model's scope and only log failures, leaving earlier
 * values in place.
 */
package com.zalravex.outdoor.ui.viewmodels

import android.app.Application
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.zalravex.core.model.TrackedLocation
import com.zalravex.core.model.TrackedLocationData
import com.zalravex.outdoor.service.OutdoorService
import com.zalravex.viewcore.viewmodel.BaseViewModel
import kotlinx.coroutines.launch
import org.kodein.di.generic.instance
import timber.log.Timber

/**
 * The map screen: the user's saved locations (the markers), the point to view and the air quality
 * where the camera rests.
 */
class MapViewModel(application: Application) : BaseViewModel(application) {
    private val outdoorService: OutdoorService by instance()

    /**
     * lazy keeps the first LiveData the service hands back, so every later read returns the same
     * object.
     */
    val savedLocations: LiveData<List<TrackedLocation>> by lazy { outdoorService.liveUserTrackedLocations }
    val currentLocation: LiveData<TrackedLocation?> by lazy { outdoorService.liveCurrentLocation }

    /** The point (WGS-84 lat, lng) the camera is to go to. */
    val viewLocation = MutableLiveData<Pair<Double, Double>>()

    /** The station nearest to the viewed point and its newest reading. */
    val airQuality = MutableLiveData<Pair<TrackedLocation, TrackedLocationData?>>()

    var mapIsReady = false
        private set
    var currentlyViewedLocation: Pair<Double, Double>? = null
        private set
    /** Marker id to the index of its location in savedLocations. */
    private var markers: Map<String, Int> = emptyMap()
    private var airQualityPoint: Pair<Double, Double>? = null

    fun onMapReady() {
        mapIsReady = true
    }

    /**
     * Replaces the whole map. Its indexes refer to savedLocations as it was when the markers were
     * made, so after that list changes an old index may point at another location.
     */
    fun setMarkers(markers: Map<String, Int>) {
        this.markers = markers
    }

    /**
     * Null when the id is unknown, when the list has no value yet, or when the index is past its
     * end.
     */
    fun locationOfMarker(markerId: String): TrackedLocation? = markers[markerId]?.let { savedLocations.value?.getOrNull(it) }

    fun viewLocation(lat: Double, lng: Double) {
        // Assigning value rather than using postValue, so this must be called on the main thread.
        viewLocation.value = lat to lng
    }

    fun setCurrentlyViewedLocation(lat: Double, lng: Double) {
        currentlyViewedLocation = lat to lng
    }

    /**
     * Pair equality compares the Doubles exactly. For example, 59.91 and 59.9100001 count as
     * different points, and the second would be loaded again.
     */
    fun hasAirQualityFor(lat: Double, lng: Double) = airQualityPoint == lat to lng

    /**
     * The refreshed list arrives through savedLocations; the returned Job only lets the caller
     * wait for or cancel the refresh.
     */
    fun refreshSavedLocations() = launch {
        try {
            outdoorService.refreshUserTrackedLocations()
        } catch (e: Exception) {
            Timber.w(e, "saved locations not fetched")
        }
    }

    /**
     * airQualityPoint is set only after a successful fetch. After a failure, hasAirQualityFor
     * stays false for that point, so it can be tried again.
     */
    fun loadAirQuality(lat: Double, lng: Double) = launch {
        try {
            airQuality.value = outdoorService.airQualityAt(lat, lng)
            airQualityPoint = lat to lng
        } catch (e: Exception) {
            Timber.w(e, "air quality at $lat, $lng not fetched")
        }
    }
}
