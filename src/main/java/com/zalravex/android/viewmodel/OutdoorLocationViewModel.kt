/*
 * Backs one outdoor page, and update must run first. update reads the page position, then either
 * follows the service's live current location or wraps the saved location from the arguments in
 * its own LiveData. The readings are fetched lazily from the outdoor service and cached per
 * stationId. refresh and setCurrentLocation go through fetching, which logs an IOException instead
 * of throwing it.
 */
package com.zalravex.android.viewmodel

import android.app.Application
import android.os.Bundle
import androidx.core.os.BundleCompat
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.zalravex.auth.LocationService
import com.zalravex.core.model.TrackedLocation
import com.zalravex.core.model.TrackedLocationData
import com.zalravex.core.util.PhoneUtil
import com.zalravex.outdoor.service.OutdoorService
import com.zalravex.viewcore.viewmodel.BaseViewModel
import org.kodein.di.generic.instance
import timber.log.Timber
import java.io.IOException

/** One outdoor page: its location (saved, or the current one) and the location's readings. */
class OutdoorLocationViewModel(application: Application) : BaseViewModel(application) {
    private val outdoorService: OutdoorService by instance()
    private val locationService: LocationService by instance()

    var position = 0
        private set
    var useCurrentLocation = false
        private set
    /**
     * Starts as a LiveData holding null, so before update runs, location is null and both refresh
     * and liveLocationData do nothing.
     */
    var liveLocation: LiveData<TrackedLocation?> = MutableLiveData(null)
        private set
    val location: TrackedLocation?
        get() = liveLocation.value

    /**
     * Keyed by stationId. Entries are never removed, so each station keeps one LiveData for the
     * life of the model, and switching back to a location reuses that stream.
     */
    private val liveData = mutableMapOf<Int, LiveData<List<TrackedLocationData>>>()

    /** The readings of the location, oldest first; one LiveData per location. */
    val liveLocationData: LiveData<List<TrackedLocationData>>?
        get() = location?.let { loc -> liveData.getOrPut(loc.stationId) { outdoorService.liveLocationData(loc) } }
    val locationData: List<TrackedLocationData>?
        get() = liveLocationData?.value

    val isGoogleAvailable: Boolean
        get() = PhoneUtil.isGoogleServicesAvailable(getApplication(), locationService.isInChina())
    val isHuaweiServicesAvailable: Boolean
        get() = PhoneUtil.isHuaweiServicesAvailable(getApplication())

    /** The map the map screen shows: Google's where Google services are, Huawei's otherwise. */
    val mapType: String
        get() = if (isGoogleAvailable) MAP_TYPE_GOOGLE else MAP_TYPE_HUAWEI

    /** Takes the page's arguments (see BaseOutdoorLocationFragment.newInstance). */
    fun update(arguments: Bundle) {
        position = arguments.getInt("KEY_POSITION")
        useCurrentLocation = arguments.getBoolean("KEY_USE_CURRENT_LOCATION")
        // Current-location pages share the service's LiveData. Other pages get a fixed LiveData
        // holding the parcelable, which is null if the key is missing.
        liveLocation = if (useCurrentLocation) outdoorService.liveCurrentLocation
        else MutableLiveData(BundleCompat.getParcelable(arguments, "KEY_TRACKED_LOCATION", TrackedLocation::class.java))
    }

    suspend fun setCurrentLocation(lat: Double, lon: Double) = fetching { outdoorService.setCurrentLocation(lat, lon) }

    fun clearCurrrentLocation() = outdoorService.clearCurrentLocation()

    /** Fetches the newest readings of the location into the store. */
    suspend fun refresh() {
        val location = location ?: return
        // fetching swallows an IOException, so hideProgress still runs after a failed fetch.
        showProgress()
        fetching { outdoorService.refresh(location) }
        hideProgress()
    }

    /**
     * Declared inline so the block can call suspend functions from the caller's coroutine.
     */
    private inline fun fetching(block: () -> Unit) {
        try {
            block()
        } catch (e: IOException) {
            Timber.w(e, "outdoor data not fetched")
        }
    }

    companion object {
        const val MAP_TYPE_GOOGLE = "google"
        const val MAP_TYPE_HUAWEI = "huawei"
    }
}
