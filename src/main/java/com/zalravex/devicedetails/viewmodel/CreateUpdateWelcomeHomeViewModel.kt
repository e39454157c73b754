/*
 * Holds the state of a welcome home editor for one device. The state is a point (lat, lng and its
 * address text), one radius choice, and loading, failure and success signals that the screen
 * observes. setDevice must come first, because every other call reads the lateinit device and
 * would throw without it. Points come from the saved home, a map tap, a place or a tracked
 * location. saveHomeLocation or deleteWelcomeHome then sends the result through deviceManager.
 */
package com.zalravex.devicedetails.viewmodel

import android.app.Application
import android.location.Geocoder
import androidx.lifecycle.MutableLiveData
import com.zalravex.core.model.HasSensorData
import com.zalravex.core.model.HasWelcomeHome
import com.zalravex.core.model.TrackedLocation
import com.zalravex.core.model.WelcomeHomeLocation
import com.zalravex.core.model.WelcomeHomeLocation.WelcomeHomeRadius
import com.zalravex.outdoor.ui.viewmodels.CustomPlace
import com.zalravex.viewcore.viewmodel.BaseViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.kodein.di.generic.instance
import timber.log.Timber
import java.util.Locale

/**
 * The welcome home of one device being edited: the chosen point with its address, the radius,
 * and saving or deleting it in the cloud.
 */
class CreateUpdateWelcomeHomeViewModel(application: Application) : BaseViewModel(application) {
    /**
     * Resolved from the Kodein container when first used.
     */
    private val geocoder: Geocoder by instance()
    private lateinit var device: HasWelcomeHome

    val welcomeHomeExist = MutableLiveData(false)
    /**
     * Exactly one of these four is true after a radius is chosen; all stay false until then.
     */
    val walk = MutableLiveData(false)
    val bicycle = MutableLiveData(false)
    val car = MutableLiveData(false)
    val commute = MutableLiveData(false)
    val address = MutableLiveData<String>()
    val loading = MutableLiveData<Boolean>()
    val failure = MutableLiveData<Unit>()
    val success = MutableLiveData<Unit>()

    var lat: Double? = null
        private set
    var lng: Double? = null
        private set
    var selectedRadius: WelcomeHomeRadius? = null
        private set

    fun setDevice(device: HasWelcomeHome) {
        this.device = device
    }

    /** The saved location the device is assigned to, if any. */
    fun assignedLocationId(): Int? = (device as? HasSensorData)?.trackedLocationId

    /** Shows the device's saved home at once (coordinates as its address until the geocoder answers). */
    fun loadHomeLocation() {
        val home = device.welcomeHome ?: return
        welcomeHomeExist.value = true
        setPoint(home.lat, home.lng, coordinates(home.lat, home.lng))
        // A stored radius that matches no WelcomeHomeRadius leaves no radius selected in a fresh
        // editor, so saving fails until one is picked.
        WelcomeHomeRadius.values().firstOrNull { it.value == home.radius }?.let { setSelectedRadius(it) }
        // If the geocoder finds an address, it replaces the coordinates text; if not, the
        // coordinates stay.
        launch { geocode(home.lat, home.lng)?.let { address.value = it } }
    }

    fun setAddressFromLatLng(lat: Double, lng: Double, onSet: () -> Unit) = launch {
        loading.value = true
        // The geocoder's answer, or the coordinates when it has none, becomes the address. onSet
        // runs only after the point is stored.
        setPoint(lat, lng, geocode(lat, lng) ?: coordinates(lat, lng))
        loading.value = false
        onSet()
    }

    fun setCustomPlace(place: CustomPlace) = setPoint(place.lat, place.lng, place.address ?: place.name)

    /**
     * Station name and city are joined by a comma, skipping nulls: a location with only a city
     * shows just the city.
     */
    fun setTrackedLocation(location: TrackedLocation) =
        setPoint(location.lat, location.lon, listOfNotNull(location.stationName, location.city).joinToString(", "))

    fun setSelectedRadius(radius: WelcomeHomeRadius) {
        selectedRadius = radius
        walk.value = radius == WelcomeHomeRadius.WALK
        bicycle.value = radius == WelcomeHomeRadius.BICYCLE
        car.value = radius == WelcomeHomeRadius.CAR
        commute.value = radius == WelcomeHomeRadius.COMMUTE
    }

    /** Saves the point and radius; without both nothing is sent and failure is shown. */
    fun saveHomeLocation() {
        // Local copies let the compiler smart-cast these mutable properties to non-null.
        val lat = lat
        val lng = lng
        val radius = selectedRadius
        if (lat == null || lng == null || radius == null) {
            failure.value = Unit
            return
        }
        writeHome(WelcomeHomeLocation(lat, lng, radius.value))
    }

    fun deleteWelcomeHome() = writeHome(null)

    private fun writeHome(home: WelcomeHomeLocation?) = launch {
        loading.value = true
        try {
            // Any exception from the cloud call is logged and reported through failure; loading is
            // cleared on either path.
            deviceManager.setWelcomeHome(device, home)
            success.value = Unit
        } catch (e: Exception) {
            Timber.e(e, "welcome home of ${device.uid} not saved")
            failure.value = Unit
        }
        loading.value = false
    }

    private fun setPoint(lat: Double, lng: Double, address: String) {
        this.lat = lat
        this.lng = lng
        this.address.value = address
    }

    /**
     * Runs the blocking geocoder on the IO dispatcher. A thrown error, a null list or an empty
     * list all give null.
     */
    private suspend fun geocode(lat: Double, lng: Double): String? = withContext(Dispatchers.IO) {
        try {
            @Suppress("DEPRECATION")
            geocoder.getFromLocation(lat, lng, 1)?.firstOrNull()?.getAddressLine(0)
        } catch (e: Exception) {
            Timber.e(e, "no address for $lat, $lng")
            null
        }
    }

    /**
     * Locale.US keeps the decimal point a dot: 52.1, 4.3 gives "52.10000, 4.30000".
     */
    private fun coordinates(lat: Double, lng: Double) = String.format(Locale.US, "%.5f, %.5f", lat, lng)
}
