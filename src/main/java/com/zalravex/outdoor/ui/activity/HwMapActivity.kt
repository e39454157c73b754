/*
 * Shows the outdoor map with Huawei Mobile Services maps. It builds a MapView at runtime inside
 * map_container and forwards the activity lifecycle calls to it. Nothing touches the map until
 * onMapReady, so earlier calls check the view model's mapIsReady flag and are either parked in
 * pending fields or ignored. Once the map is ready, onMapReady sets up gestures and listeners,
 * installs a MyLocationSource, adds the heat map tile overlay and requests a single location fix,
 * which is converted and pushed into that source. Added markers are kept in markers and reported
 * to the view model as a map from marker id to list index.
 */
package com.zalravex.outdoor.ui.activity

import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.os.Looper
import android.view.View
import android.widget.FrameLayout
import androidx.appcompat.content.res.AppCompatResources
import com.zalravex.core.model.TrackedLocation
import com.zalravex.core.util.forceRefresh
import com.zalravex.outdoor.R
import com.zalravex.outdoor.ui.util.MyLocationSource
import com.huawei.hms.location.LocationCallback
import com.huawei.hms.location.LocationRequest
import com.huawei.hms.location.LocationResult
import com.huawei.hms.location.LocationServices
import com.huawei.hms.maps.CameraUpdateFactory
import com.huawei.hms.maps.HuaweiMap
import com.huawei.hms.maps.MapView
import com.huawei.hms.maps.MapsInitializer
import com.huawei.hms.maps.OnMapReadyCallback
import com.huawei.hms.maps.model.BitmapDescriptor
import com.huawei.hms.maps.model.BitmapDescriptorFactory
import com.huawei.hms.maps.model.CameraPosition
import com.huawei.hms.maps.model.LatLng
import com.huawei.hms.maps.model.Marker
import com.huawei.hms.maps.model.MarkerOptions
import com.huawei.hms.maps.model.TileOverlay
import com.huawei.hms.maps.model.TileOverlayOptions
import com.huawei.hms.maps.model.UrlTileProvider
import com.huawei.location.lite.common.util.coordinateconverter.LocationUtils
import java.net.MalformedURLException
import java.net.URL
import timber.log.Timber

class HwMapActivity: MapActivity(), OnMapReadyCallback {

    companion object {
        /**
         * Key of the nested bundle that holds the MapView's saved state; it is written in
         * onSaveInstanceState and read back in onCreate.
         */
        private const val MAPVIEW_BUNDLE_KEY = "MapViewBundleKey"
        private const val API_KEY = "YOUR_HMS_MAPS_API_KEY"
    }

    private lateinit var mapView: MapView
    private lateinit var map: HuaweiMap
    /**
     * Null until configureHeatmap adds the overlay from onMapReady.
     */
    private var heatmapOverlay: TileOverlay? = null
    /**
     * Every marker added by addMapMarkers, kept so that clearMapMarkers can remove them from the
     * map.
     */
    private val markers = mutableListOf<Marker>()
    /**
     * The latest list passed to addMapMarkers before the map was ready; each new early call
     * replaces it.
     */
    private var pendingMarkers: List<TrackedLocation>? = null
    /**
     * Latitude, longitude and zoom from the last gotoLocation call made before the map was ready.
     */
    private var pendingGotoLocation: Triple<Double, Double, Float>? = null
    /**
     * Created in onMapReady and fed the converted location fix; it stays null before then.
     */
    var locationSource: MyLocationSource? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        // Initialize HMS Maps SDK before super.onCreate()
        MapsInitializer.initialize(this)
        MapsInitializer.setApiKey(API_KEY)

        // Call super.onCreate() after initializing the map SDK
        super.onCreate(savedInstanceState)


        // Needs map_container to be in the current layout already, and must come before the
        // mapView calls below because mapView is lateinit until this runs.
        configureForMap()

        // Initialize map view and get map callback
        mapView.onCreate(savedInstanceState?.getBundle(MAPVIEW_BUNDLE_KEY))
        // The map arrives later through onMapReady, and map must not be used before then.
        mapView.getMapAsync(this)
    }

    private fun configureForMap() {
        // A generated id lets the new view be stored in mapViewId and looked up again.
        val newMapView = MapView(this).apply { id = View.generateViewId() }
        mapViewId = newMapView.id
        findViewById<FrameLayout>(R.id.map_container).addView(newMapView)
        mapView = findViewById(mapViewId)
    }

    override fun startSearchIntent() {
        val intent = Intent(this, SearchActivity::class.java)
        intent.putExtra("request_code", SEARCH_REQUEST_CODE)
        // The result comes back through onActivityResult carrying SEARCH_REQUEST_CODE.
        startActivityForResult(intent, SEARCH_REQUEST_CODE)
    }

    override fun gotoLocation(lat: Double, lng: Double, zoom: Float) {
        // Before the map exists, the target is only stored and the camera does not move.
        if (!viewModel.mapIsReady) {
            pendingGotoLocation = Triple(lat, lng, zoom)
            return
        }

        // Convert location to the GCJ-02 coordinate system
        val gcj02Location = LocationUtils.convertCoord(lat, lng, 1)
        val position = CameraPosition.Builder()
            .target(LatLng(gcj02Location.latitude, gcj02Location.longitude))
            .zoom(zoom)
            .build()

        map.animateCamera(CameraUpdateFactory.newCameraPosition(position))
    }

    override fun addMapMarkers(locations: List<TrackedLocation>) {
        if (!viewModel.mapIsReady) {
            pendingMarkers = locations
            return
        }

        // If the marker drawable cannot be loaded, no markers are added and the view model is not
        // updated.
        AppCompatResources.getDrawable(this, R.drawable.ic_location_marker)?.let { drawable ->
            val locationMap = mutableMapOf<String, Int>()
            // One 90 by 90 icon is built and shared by all markers in this call.
            val icon = getMarkerIconFromDrawable(drawable, 90, 90)

            for ((index, location) in locations.withIndex()) {
                map.addMarker(
                    MarkerOptions()
                        .title(
                            getString(R.string.map_marker_title, location.city, location.stationName)
                        )
                        .position(LatLng(location.lat, location.lon))
                        .icon(icon)
                )?.let {
                    markers.add(it)
                    // Maps each marker id to its location's index in locations, so the third entry
                    // maps to 2; if addMarker returns null, that index is simply absent.
                    locationMap[it.id] = index
                }
            }

            // Only this call's id-to-index map is handed over, even though markers from earlier
            // calls remain in markers.
            viewModel.setMarkers(locationMap)
        }
    }

    /**
     * Draws the drawable at its intrinsic size into an ARGB_8888 bitmap, then scales it to width
     * by height without filtering. Only the scaled copy is kept, so the full-size bitmap is
     * recycled straight away.
     */
    private fun getMarkerIconFromDrawable(drawable: Drawable, width: Int, height: Int): BitmapDescriptor {
        val canvas = Canvas()
        val bm = Bitmap.createBitmap(drawable.intrinsicWidth, drawable.intrinsicHeight, Bitmap.Config.ARGB_8888)
        canvas.setBitmap(bm)
        drawable.setBounds(0, 0, drawable.intrinsicWidth, drawable.intrinsicHeight)
        drawable.draw(canvas)

        // Scale and recycle bitmap
        val scaledBm = Bitmap.createScaledBitmap(bm, width, height, false)
        bm.recycle()

        return BitmapDescriptorFactory.fromBitmap(scaledBm)
    }

    override fun clearMapMarkers() {
        // Before the map is ready, the call is ignored.
        if (!viewModel.mapIsReady) return

        markers.forEach { it.remove() }
        markers.clear()
        // Resets the view model's marker map to empty, in step with the now empty markers list.
        viewModel.setMarkers(mutableMapOf())
    }

    private fun configureHeatmap() {
        // Configure a heat map tile overlay
        val provider: UrlTileProvider = object : UrlTileProvider(256, 256) {
            override fun getTileUrl(
                x: Int,
                y: Int,
                zoom: Int
            ): URL {
                // Joins the cloud base URL, the tile path and the key from string resources; for
                // example, zoom 5, x 17, y 11 gives .../5/17/11.png?key=....
                val s = String.format(
                    "$cloudBaseUrl${baseContext.resources.getString(R.string.base_url_breezo_tile)
                    }/$zoom/$x/$y.png?key=${baseContext.resources.getString(R.string.breezometer_key)}"
                    , zoom, x, y)

                if (!checkTileExists(zoom)) {
                    return URL("")
                }
                return try {
                    URL(s)
                } catch (e: MalformedURLException) {
                    throw AssertionError(e)
                }
            }

            // Only zoom levels 1 to 20 are requested from the tile server.
            private fun checkTileExists(zoom: Int): Boolean {
                val minZoom = 1
                val maxZoom = 20
                return (zoom in minZoom..maxZoom)
            }
        }

        // A transparency of 0.5 leaves the base map half visible under the heat map.
        heatmapOverlay = map.addTileOverlay(TileOverlayOptions().tileProvider(provider).transparency(0.5f))
    }

    override fun onStart() {
        super.onStart()
        // Each activity lifecycle callback is forwarded so that the MapView's rendering and
        // resources stay in step with the activity.
        mapView.onStart()
    }

    override fun onResume() {
        super.onResume()
        mapView.onResume()
    }

    override fun onPause() {
        super.onPause()
        mapView.onPause()
    }

    override fun onStop() {
        super.onStop()
        mapView.onStop()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)

        // Reuses a nested bundle that is already there, or creates and attaches one, so the
        // MapView always writes into the bundle that onCreate reads.
        var mapViewBundle = outState.getBundle(MAPVIEW_BUNDLE_KEY)
        if (mapViewBundle == null) {
            mapViewBundle = Bundle()
            outState.putBundle(MAPVIEW_BUNDLE_KEY, mapViewBundle)
        }
        mapView.onSaveInstanceState(mapViewBundle)
    }

    override fun onLowMemory() {
        super.onLowMemory()
        mapView.onLowMemory()
    }

    override fun onDestroy() {
        super.onDestroy()
        mapView.onDestroy()
    }

    override fun onMapReady(huaweiMap: HuaweiMap) {
        // Stored before the view model is told the map is ready, because the methods gated on
        // mapIsReady use map directly.
        map = huaweiMap
        setupLocationServices()

        Timber.d("onMapReady")
        viewModel.onMapReady()

        // Configure map ui settings
        huaweiMap.isMyLocationEnabled = com.zalravex.core.util.LocationUtils.isLocationPermissionGranted(this)

        // The location dot above is shown only when location permission is granted. The compass,
        // zoom controls, indoor level picker and location button are hidden, rotation and tilt are
        // turned off, and the map toolbar stays on.
        huaweiMap.uiSettings.isCompassEnabled = false
        huaweiMap.uiSettings.isMapToolbarEnabled = true
        huaweiMap.uiSettings.isZoomControlsEnabled = false
        huaweiMap.uiSettings.isRotateGesturesEnabled = false
        huaweiMap.uiSettings.isTiltGesturesEnabled = false
        huaweiMap.uiSettings.isIndoorLevelPickerEnabled = false
        huaweiMap.uiSettings.isMyLocationButtonEnabled = false

        // Block zooming further in
        huaweiMap.setMaxZoomPreference(16f)

        // Add map event listeners
        huaweiMap.setOnMapLongClickListener {
            setMinimizedModeIfNeeded()
            // A long press calls setMinimizedModeIfNeeded and passes the pressed latitude and
            // longitude to the view model.
            viewModel.viewLocation(it.latitude, it.longitude)
        }

        huaweiMap.setOnCameraMoveStartedListener {
            // Only a move start with reason 1 clears the search bar and minimizes; all other
            // reasons are ignored.
            if (it == 1) {
                clearSearchBar()
                setMinimizedModeIfNeeded()
            }
        }

        huaweiMap.setOnCameraMoveListener {
            // Runs on every step of camera movement, so the viewed location and the air quality
            // check follow the camera centre continuously.
            huaweiMap.cameraPosition.target.let{ latLng ->
                viewModel.setCurrentlyViewedLocation(latLng.latitude, latLng.longitude)
                updateAirQualityIfNeeded(latLng.latitude, latLng.longitude)
            }
        }

        huaweiMap.setOnMarkerClickListener {
            onMarkerTapped(it.id)
            // Returning true consumes the click, so the map's default marker handling does not
            // run.
            true
        }

        locationSource = MyLocationSource()
        // Replacing the map's location source lets the location dot show the converted fix pushed
        // in below.
        huaweiMap.setLocationSource(locationSource)
        addInitialMarkers()
        // This has to run here, because the tile overlay is added to map.
        configureHeatmap()

        // Re-emit the current view location
        viewModel.viewLocation.forceRefresh()

        val fusedLocationProviderClient = LocationServices.getFusedLocationProviderClient(this)
        val mLocationRequest = LocationRequest()
        mLocationRequest.priority = LocationRequest.PRIORITY_HIGH_ACCURACY

        // Only one fix is requested, and its callback runs on the main looper.
        mLocationRequest.setNumUpdates(1)
        val mLocationCallback: LocationCallback = object : LocationCallback() {
            override fun onLocationResult(locationResult: LocationResult) {
                Timber.d("${"WGS-84："}${locationResult.lastHWLocation.latitude} ; ${locationResult.lastHWLocation.longitude}")
                // The fix arrives in WGS-84 and is converted to GCJ-02 in the same way as in
                // gotoLocation before it moves the location dot.
                val gcj02 = LocationUtils.convertCoord(locationResult.lastHWLocation.latitude, locationResult.lastHWLocation.longitude, 1)
                Timber.d("${"Gcj02："}${gcj02.latitude} ; ${gcj02.longitude}")
                locationSource?.changeMyLocationSource(gcj02.latitude, gcj02.longitude)
            }
        }
        fusedLocationProviderClient.requestLocationUpdates(
            mLocationRequest,
            mLocationCallback,
            Looper.getMainLooper()
        )
            .addOnSuccessListener { Timber.d("location success") }
            .addOnFailureListener {
                // A failed request is only logged, and the location dot then gets no fix from this
                // request.
                Timber.w(it, "location failure")
            }
    }
}
