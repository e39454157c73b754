package com.zalravex.outdoor.ui.activity

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.core.app.ActivityCompat
import androidx.core.content.IntentCompat
import androidx.lifecycle.ViewModelProvider
import com.zalravex.core.model.PollutantType
import com.zalravex.core.model.TrackedLocation
import com.zalravex.core.model.TrackedLocationData
import com.zalravex.core.service.UnsecurePrefs
import com.zalravex.core.util.LocationUtils
import com.zalravex.core.util.OutdoorAirRatingRanges
import com.zalravex.outdoor.R
import com.zalravex.outdoor.ui.viewmodels.CustomPlace
import com.zalravex.outdoor.ui.viewmodels.MapViewModel
import com.zalravex.viewcore.activity.Actions
import com.zalravex.viewcore.activity.BaseActivity
import io.flatcircle.viewhelper.hide
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import org.kodein.di.generic.instance
import kotlin.math.roundToInt

/**
 * A map screen without its map: the search bar, the air-quality panel for the point the camera
 * rests on, the saved locations as markers. The subclass adds the map view to map_container and
 * draws on it. The extras may name a station to view or ask for the current location.
 */
abstract class MapActivity : BaseActivity<MapViewModel>() {
    override lateinit var viewModel: MapViewModel
    var mapViewId = View.NO_ID
    private lateinit var searchBar: TextView
    private lateinit var locationName: TextView
    private lateinit var airQuality: TextView
    private lateinit var details: TextView
    private var isMinimized = false
    private var airQualityJob: Job? = null
    private var stationToView = -1
    private val prefs: UnsecurePrefs by instance()

    /** The cloud's address, ending in a slash; the heat-map tiles come from it. */
    val cloudBaseUrl: String
        get() = prefs.cloudBaseUrl.trimEnd('/') + "/"

    abstract fun startSearchIntent()
    abstract fun gotoLocation(lat: Double, lng: Double, zoom: Float)
    abstract fun addMapMarkers(locations: List<TrackedLocation>)
    abstract fun clearMapMarkers()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_map)
        viewModel = ViewModelProvider(this)[MapViewModel::class.java]
        searchBar = findViewById(R.id.search_bar)
        locationName = findViewById(R.id.location_name)
        airQuality = findViewById(R.id.air_quality)
        details = findViewById(R.id.location_details)
        searchBar.setOnClickListener { startSearchIntent() }

        viewModel.savedLocations.observe(this) { locations ->
            clearMapMarkers()
            addMapMarkers(locations)
            (locations + listOfNotNull(viewModel.currentLocation.value)).find { it.stationId == stationToView }?.let {
                stationToView = -1
                viewModel.viewLocation(it.lat, it.lon)
            }
        }
        viewModel.viewLocation.observe(this) { point ->
            val (lat, lng) = point ?: return@observe
            gotoLocation(lat, lng, ZOOM)
            viewModel.setCurrentlyViewedLocation(lat, lng)
            updateAirQualityIfNeeded(lat, lng)
        }
        viewModel.airQuality.observe(this) { (station, data) -> showAirQuality(station, data) }

        if (savedInstanceState == null) {
            stationToView = intent.getIntExtra(Actions.EXTRA_LOCATION_STATION_ID, -1)
            if (intent.getBooleanExtra(Actions.EXTRA_USE_CURRENT_LOCATION, false)) {
                viewModel.currentLocation.value?.let { viewModel.viewLocation(it.lat, it.lon) }
            }
        }
        viewModel.refreshSavedLocations()
    }

    /** Asks for the location permission that my location on the map needs, unless it is granted. */
    fun setupLocationServices() {
        if (!LocationUtils.isLocationPermissionGranted(this)) {
            ActivityCompat.requestPermissions(
                this, arrayOf(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION), LOCATION_REQUEST_CODE
            )
        }
    }

    /** Granted, the screen starts again to show my location. */
    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        if (requestCode == LOCATION_REQUEST_CODE && grantResults.any { it == PackageManager.PERMISSION_GRANTED }) recreate()
    }

    fun clearSearchBar() {
        searchBar.text = null
    }

    /** The first move of the map by the user shrinks the panel to the air quality. */
    fun setMinimizedModeIfNeeded() {
        if (isMinimized) return
        isMinimized = true
        details.hide()
    }

    /**
     * A moving camera calls this for every frame: the air quality is fetched once the camera has
     * rested on the point a moment, unless it is already shown for it.
     */
    fun updateAirQualityIfNeeded(lat: Double, lng: Double) {
        if (viewModel.hasAirQualityFor(lat, lng)) return
        airQualityJob?.cancel()
        airQualityJob = launch {
            delay(AIR_QUALITY_DELAY_MS)
            if (viewModel.currentlyViewedLocation == lat to lng) viewModel.loadAirQuality(lat, lng)
        }
    }

    fun onMarkerTapped(markerId: String) {
        viewModel.locationOfMarker(markerId)?.let {
            searchBar.text = name(it)
            viewModel.viewLocation(it.lat, it.lon)
        }
    }

    fun addInitialMarkers() {
        viewModel.savedLocations.value?.let { addMapMarkers(it) }
    }

    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode != SEARCH_REQUEST_CODE || resultCode != Activity.RESULT_OK || data == null) return
        IntentCompat.getParcelableExtra(data, "place", CustomPlace::class.java)?.let {
            searchBar.text = it.name
            viewModel.viewLocation(it.lat, it.lng)
        } ?: IntentCompat.getParcelableExtra(data, "savedloc", TrackedLocation::class.java)?.let {
            searchBar.text = name(it)
            viewModel.viewLocation(it.lat, it.lon)
        }
    }

    private fun showAirQuality(station: TrackedLocation, data: TrackedLocationData?) {
        locationName.text = station.city ?: getString(R.string.unknown_city_placeholder)
        val aqi = data?.pollutants?.aqi?.concentration?.roundToInt()
        airQuality.text = if (aqi == null) getString(R.string.dash_placeholder) else {
            val band = OutdoorAirRatingRanges.getPollutantRangePosition(aqi, PollutantType.AQI)
                .takeIf { it >= 0 } ?: OutdoorAirRatingRanges.getMaxPollutantRangePosition(PollutantType.AQI)
            getString(R.string.map_air_quality, aqi, resources.getStringArray(R.array.severity_strings)[band])
        }
        details.text = getString(R.string.map_nearest_station, station.stationName)
    }

    private fun name(location: TrackedLocation) = listOfNotNull(location.stationName, location.city).joinToString(", ")

    companion object {
        const val SEARCH_REQUEST_CODE = 102
        private const val LOCATION_REQUEST_CODE = 103
        private const val ZOOM = 12f
        private const val AIR_QUALITY_DELAY_MS = 500L
    }
}
