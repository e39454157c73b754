/*
 * Shows a place title for an outdoor location and, in current-location mode, gets one device
 * position and hands it to the view model. newInstance packs the arguments and returns a collapsed
 * or full subclass, which supplies the sensor view, enable button and title view. onViewCreated
 * passes the arguments to the view model and observes the listener's LiveData. Each onResume
 * checks permission and location services, then either registers the listener with LocationManager
 * or shows the enable button. The first fix is saved on an IO coroutine and tracking stops, and
 * onPause also stops it.
 */
package com.zalravex.android.fragment

import android.content.Context
import android.content.Intent
import android.location.Criteria
import android.location.Location
import android.location.LocationListener
import android.location.LocationManager
import android.os.Build
import android.os.Bundle
import android.provider.Settings
import android.view.View
import android.widget.TextView
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.lifecycleScope
import com.zalravex.android.R
import com.zalravex.android.viewmodel.OutdoorLocationViewModel
import com.zalravex.core.model.AnalyticEvent
import com.zalravex.core.model.TrackedLocation
import com.zalravex.core.service.AnalyticsService
import com.zalravex.core.util.LocationPermissionTracker
import com.zalravex.core.util.LocationUtils
import com.zalravex.viewcore.fragment.BaseFragment
import io.flatcircle.livedatahelper.observeNonNull
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.kodein.di.generic.instance
import timber.log.Timber

abstract class BaseOutdoorLocationFragment : BaseFragment<OutdoorLocationViewModel>() {
    companion object {
        /**
         * Request code for opening the system location settings screen from the enable button.
         */
        const val REQUEST_LOCATION_SERVICE = 10102

        fun newInstance(
            position: Int,
            useCurrentLocation: Boolean,
            trackedLocation: TrackedLocation?,
            collapsed: Boolean,
        ): BaseOutdoorLocationFragment {
            val extra = Bundle()
            extra.putInt("KEY_POSITION", position)
            // Current-location mode wins, so a trackedLocation passed with it is dropped; with
            // neither, the bundle holds only the position.
            if (useCurrentLocation) {
                extra.putBoolean("KEY_USE_CURRENT_LOCATION", true)
            } else {
                if (trackedLocation != null) {
                    extra.putParcelable("KEY_TRACKED_LOCATION", trackedLocation)
                }
            }

            // Both subclasses come back as the base type, so callers pick the layout only through
            // the collapsed flag.
            val fragment = if (collapsed) {
                OutdoorLocationCollapsedFragment()
            } else {
                OutdoorLocationFragment()
            }

            fragment.arguments = extra
            return fragment
        }
    }

    abstract val sensorView: View
    abstract val buttonEnableLocation: View
    abstract val locationTitleView: TextView

    private val analyticsService: AnalyticsService by instance()
    private val locationPermissionTracker: LocationPermissionTracker by instance()

    /**
     * One listener per fragment instance, so the same object is registered in
     * startLocationTracking and removed in stopLocationTracking.
     */
    private val locationListener: CurrentLocationListener by lazy {
        CurrentLocationListener()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // An empty Bundle stands in for missing arguments, so update always gets a non-null
        // bundle.
        viewModel.update(arguments ?: Bundle())

        if (viewModel.useCurrentLocation) {
            updateLocationView(viewModel.location)
            locationListener.showLoading.observeNonNull(viewLifecycleOwner) {
                showProgress(it)
            }
            // Tracking stops after the first delivered fix, so each resume yields at most one
            // saved location.
            locationListener.liveLocation.observeNonNull(viewLifecycleOwner) { loc ->
                viewLifecycleOwner.lifecycleScope.launch(Dispatchers.IO) {
                    viewModel.setCurrentLocation(loc.latitude, loc.longitude)
                }
                stopLocationTracking()
            }
        }
    }

    override fun onResume() {
        super.onResume()
        if (viewModel.useCurrentLocation) {
            handleCurrentLocation()
        }
    }

    override fun onPause() {
        // Stopping before super.onPause means no fixes arrive while the fragment is paused.
        if (viewModel.useCurrentLocation) {
            stopLocationTracking()
        }
        super.onPause()
    }

    protected fun updateLocationView(location: TrackedLocation?) {
        val stationName = location?.stationName
        val city = location?.city
        val country = location?.country

        locationTitleView.let {
            when {
                // The station and city both set, e.g. "Central" and "Lyon", gives "Central, Lyon".
                // The country is ignored in this branch.
                stationName.isNullOrEmpty().not() && city.isNullOrEmpty().not() -> {
                    it.text = "$stationName, $city"
                    it.visibility = View.VISIBLE
                }

                // With no city and no country, a station name alone is not shown, and the text
                // depends only on the mode.
                city.isNullOrEmpty() && country.isNullOrEmpty() -> {
                    it.text = when {
                        viewModel.useCurrentLocation ->
                            getString(R.string.outdoor_location_current)
                        else ->
                            getString(R.string.unknown_city_placeholder)
                    }
                    it.visibility = View.VISIBLE
                }

                // Only the parts there are, e.g. just "China" with no city.
                else -> {
                    it.text = listOf(city, country).filterNot { part -> part.isNullOrEmpty() }.joinToString(", ")
                    it.visibility = View.VISIBLE
                }
            }
        }
    }

    protected open fun showRequestLocationPermission(showPermisson: Boolean) {
        // INVISIBLE keeps the layout space, so the sensor view and the button swap places without
        // shifting the screen.
        sensorView.visibility = if (showPermisson) View.INVISIBLE else View.VISIBLE
        buttonEnableLocation.visibility = if (showPermisson) View.VISIBLE else View.INVISIBLE
        showProgress(false)
    }

    protected open fun startLocationTracking() {
        showRequestLocationPermission(false)
        Timber.d("startLocationTracking: ${viewModel.position}")
        Timber.d("startLocationTracking: liveLocation = ${viewModel.liveLocation.value}")
        // The spinner shows only while the view model has no live location yet.
        showProgress(viewModel.liveLocation.value == null)
        // This clears the listener's stopped flag before registering, so a stop from an earlier
        // pause does not drop the new fixes.
        locationListener.start(showLoading = viewModel.liveLocation.value == null)

        val criteria = Criteria()
        criteria.accuracy = Criteria.ACCURACY_COARSE

        val locationManager = requireContext()
            .getSystemService(Context.LOCATION_SERVICE) as LocationManager
        // On Android 12 and later, the provider comes from getBestProvider with only enabled
        // providers. If none is enabled, the method returns without registering.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            val bestProvider =
                locationManager.getBestProvider(criteria, true) ?: return
            // The minimum interval is 1000 ms and the minimum distance is 10 m. A null looper
            // delivers callbacks on the calling thread's looper.
            locationManager.requestLocationUpdates(
                bestProvider,
                1000,
                10f,
                locationListener,
                null
            )
        } else {
            locationManager.requestLocationUpdates(
                1000,
                10f,
                criteria,
                locationListener,
                null
            )
        }
    }

    /**
     * The stopped flag is set first, so callbacks that are still queued are ignored. The removal
     * is wrapped because requireContext throws once the fragment is detached, and failures are
     * only logged.
     */
    protected open fun stopLocationTracking() {
        Timber.d("stopLocationTracking: ${viewModel.position}")
        locationListener.stop()
        try {
            (requireContext().getSystemService(Context.LOCATION_SERVICE) as LocationManager)
                .removeUpdates(locationListener)
        } catch (tr: Throwable) {
            Timber.d(tr, "stopLocationTracking fail")
        }
    }

    private fun handleCurrentLocation() {
        Timber.d("handleCurrentLocation")
        val context = requireContext()
        val permissionEnabled = LocationUtils.isLocationPermissionGranted(context)

        // Services are checked only with permission granted; without it this stays false.
        var isLocationServicesOn = false
        if (permissionEnabled) {
            isLocationServicesOn = LocationUtils.isLocationEnabled(context)
        }
        val locationAvailable = permissionEnabled && isLocationServicesOn
        if (locationAvailable) {
            startLocationTracking()
        } else {
            // The stored current location is cleared off the main thread before the enable button
            // is shown.
            viewLifecycleOwner.lifecycleScope.launch(Dispatchers.IO) {
                viewModel.clearCurrrentLocation()
            }
            showRequestLocationPermission(true)
            // The click handler captures permissionEnabled as of this resume. It either requests
            // permission or opens the location settings, and it logs the analytics event in both
            // cases.
            buttonEnableLocation.setOnClickListener {
                Timber.d("permissionEnabled = $permissionEnabled")
                if (permissionEnabled.not()) {
                    locationPermissionTracker.requestLocationPermission(this)
                } else {
                    val intent = Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS)
                    startActivityForResult(intent, REQUEST_LOCATION_SERVICE)
                }
                analyticsService.event(AnalyticEvent.ENABLE_GPS_LOCATION())
            }
        }
    }

    // Forwards location updates to liveLocation until stopped.
    class CurrentLocationListener : LocationListener {
        /**
         * Marked volatile so a write from start or stop is seen by onLocationChanged on whichever
         * thread delivers callbacks.
         */
        @Volatile
        private var stopped = false
        /**
         * postValue allows posting from any thread. If several fixes are posted before the main
         * thread runs, observers see only the last.
         */
        private val _liveLocation = MutableLiveData<Location>()
        val liveLocation: LiveData<Location>
            get() {
                return _liveLocation
            }

        /**
         * This starts false, so observers see no spinner until start posts true.
         */
        private val _showLoading = MutableLiveData<Boolean>(false)
        val showLoading: LiveData<Boolean>
            get() {
                return _showLoading
            }

        fun stop() {
            stopped = true
            _showLoading.postValue(false)
        }

        fun start(showLoading: Boolean) {
            stopped = false
            if (showLoading) {
                _showLoading.postValue(true)
            }
        }

        override fun onLocationChanged(loc: Location) {
            Timber.d("LocationTracking.onLocationChanged: loc = $loc, stopped = $stopped")

            // Fixes that arrive after stop are dropped rather than posted.
            if (stopped) return
            _liveLocation.postValue(loc)
        }

        @Deprecated("Deprecated in Java")
        override fun onStatusChanged(provider: String?, status: Int, extras: Bundle?) {
        }

        /**
         * Only logged; enabling a provider does not restart tracking.
         */
        override fun onProviderEnabled(provider: String) {
            Timber.d("onProviderEnabled: provider = $provider")
        }

        override fun onProviderDisabled(p0: String) {
        }
    }
}
