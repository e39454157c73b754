/*
 * Shows a full-screen, bottom-anchored dialog where the user picks, changes or deletes a device's
 * welcome-home location on a Google Map and chooses a radius drawn as a circle. The device arrives
 * as a parcelable argument written by newInstance. onCreateView reads that argument and binds the
 * view model, and onViewCreated loads the stored location, wires the controls and observes
 * loading, failure and success. The map arrives later through onMapReady. Map taps, search results
 * and radius buttons each update the view model first and then redraw the marker and circle from
 * its lat, lng, address and selectedRadius, and a success event dismisses the dialog.
 */
package com.zalravex.devicedetails.dialog

import android.annotation.SuppressLint
import android.app.Activity
import android.app.Dialog
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProviders
import com.zalravex.core.model.Device
import com.zalravex.core.model.HasWelcomeHome
import com.zalravex.core.model.TrackedLocation
import com.zalravex.core.model.WelcomeHomeLocation
import com.zalravex.devicedetails.R
import com.zalravex.devicedetails.databinding.FragmentCreateUpdateWelcomeHomeBinding
import com.zalravex.devicedetails.viewmodel.CreateUpdateWelcomeHomeViewModel
import com.zalravex.outdoor.ui.activity.SearchActivity
import com.zalravex.outdoor.ui.viewmodels.CustomPlace
import com.zalravex.viewcore.ViewUtils
import com.zalravex.viewcore.dialog.BaseDialogFragment
import com.zalravex.viewcore.dialog.ConfirmationDialog
import com.zalravex.viewcore.dialog.ConfirmationDialogCentered
import com.zalravex.viewcore.fragment.ProgressFragment
import com.zalravex.viewcore.setOnClickListener
import com.zalravex.viewcore.view.ProgressBlockerView
import com.google.android.gms.location.FusedLocationProviderClient
import com.google.android.gms.location.LocationServices
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.OnMapReadyCallback
import com.google.android.gms.maps.SupportMapFragment
import com.google.android.gms.maps.model.BitmapDescriptor
import com.google.android.gms.maps.model.BitmapDescriptorFactory
import com.google.android.gms.maps.model.Circle
import com.google.android.gms.maps.model.CircleOptions
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.Marker
import com.google.android.gms.maps.model.MarkerOptions
import timber.log.Timber

class CreateUpdateWelcomeHomeDialogFragment : BaseDialogFragment<CreateUpdateWelcomeHomeViewModel>(),
    ProgressFragment,
    OnMapReadyCallback {

    /**
     * Assigned in onCreateView, so any access before that point throws an uninitialized-property
     * exception.
     */
    override lateinit var viewModel: CreateUpdateWelcomeHomeViewModel
    override var progressBlockerView: ProgressBlockerView? = null
    /**
     * Uses view!!, so this is only valid between onCreateView and the destruction of the view.
     */
    override val rootView: ConstraintLayout
        get() = view!!.findViewById(R.id.rootLayout)
    private lateinit var binding: FragmentCreateUpdateWelcomeHomeBinding
    /**
     * Filled from the "device" argument in onCreateView, and that call throws if the argument is
     * absent.
     */
    lateinit var device: Device
    private lateinit var fusedLocationClient: FusedLocationProviderClient
    /**
     * Stays null until onMapReady, and every drawing call goes through ?. on it. Redraws requested
     * before the map exists therefore do nothing.
     */
    var map: GoogleMap? = null
    /**
     * Built on first use, which in this class happens inside updateMarker.
     */
    private val icon : BitmapDescriptor by lazy {
        BitmapDescriptorFactory
            .fromResource(R.drawable.ic_home_marker)
    }
    /**
     * Lazy because requireContext only works once the fragment is attached.
     */
    private val radiusColor : Int by lazy {
        ContextCompat.getColor(
            requireContext(),
            R.color.blue_opaque
        )
    }
    /**
     * The marker and circle are kept so each redraw removes the previous one before adding a new
     * one. This leaves at most one of each on the map.
     */
    private var marker: Marker? = null
    private var circle: Circle? = null

    override fun showProgress(shouldShowProgress: Boolean) {
        showProgress(requireContext(), shouldShowProgress)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // setStyle has to run before the dialog is created, which is why it sits in onCreate and
        // not later.
        setStyle(STYLE_NORMAL, R.style.DialogTheme)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        Timber.d("DialogFragment: onCreateDialog")
        // A plain Dialog is used, and the rounded white drawable replaces the window background
        // only when an activity is attached.
        val dialog = Dialog(requireContext())

        Timber.d("onCreateDialog: dialog = $dialog")
        activity?.let { activity ->
            dialog.window?.setBackgroundDrawable(
                ContextCompat.getDrawable(
                    activity,
                    R.drawable.top_rounded_rectangle_white
                )
            )
        }

        return dialog
    }

    override fun onStart() {
        super.onStart()

        // The window exists only once the dialog is started, so its size and bottom gravity are
        // applied here rather than in onCreateDialog.
        dialog?.window?.setLayout(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.MATCH_PARENT
        )
        dialog?.window?.setGravity(Gravity.BOTTOM)
    }

    override fun onStop() {
        // Switches the window to the exit-only animation before stopping, replacing the full
        // dialog_animation set in onViewCreated.
        dialog?.window?.attributes?.windowAnimations = R.style.dialog_animation_exit_only
        super.onStop()

    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {

        // On API 33 and above the typed getParcelable overload is used, and the untyped one below
        // that. A missing argument ends in IllegalStateException, so the fragment must be created
        // through newInstance.
        device = when {
            Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU -> {
                arguments?.getParcelable(
                    "device",
                    Device::class.java
                )
            }
            else -> {
                @Suppress("DEPRECATION")
                arguments?.getParcelable<Device>("device")

            }
        } ?: throw IllegalStateException("Required value was null.")

        viewModel = ViewModelProviders.of(this)[CreateUpdateWelcomeHomeViewModel::class.java]

        binding = FragmentCreateUpdateWelcomeHomeBinding.inflate(inflater, container, false)
            .apply {
                vm = viewModel
                lifecycleOwner = this@CreateUpdateWelcomeHomeDialogFragment
            }

        // The cast throws ClassCastException if the passed Device does not implement
        // HasWelcomeHome.
        viewModel.setDevice(device as HasWelcomeHome)

        progressBlockerView = binding.progressView

        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        dialog?.window?.attributes?.windowAnimations = R.style.dialog_animation
        fusedLocationClient = LocationServices.getFusedLocationProviderClient(requireContext())
        // Loading starts before the observers are attached. The LiveData values are still
        // delivered once observation begins, because LiveData replays its latest value to new
        // observers.
        viewModel.loadHomeLocation()
        initViews()

        // loading toggles the progress blocker, failure shows an error snackbar, and success
        // closes the dialog. The fragment itself is the lifecycle owner here.
        viewModel.loading.observe(this) {
            showProgress(it)
        }
        viewModel.failure.observe(this) {

            renderFailure()
        }
        viewModel.success.observe(this) {
            this.dismiss()
        }


    }

    private fun initViews() {
        initRadiusButtons()
        initMap()
        binding.tvCancel.setOnClickListener{
            dismiss()
        }
        binding.tvDone.setOnClickListener{
            viewModel.saveHomeLocation()
        }
        binding.btnDeleteHome.setOnClickListener{
            ConfirmationDialogCentered.newInstance(
                    R.string.delete_home_title,
                    R.string.delete_home_content,
                    R.string.delete_home_positive,
                    R.string.btn_cancel,
                    true
                )
                .show(childFragmentManager, "Delete home dialog")

            // The listener is registered on each delete click and replaces any earlier one for the
            // same key. Only a confirmed result starts the deletion, and the dialog then closes
            // through the success observer.
            childFragmentManager.setFragmentResultListener(ConfirmationDialog.REQUEST_KEY, this) { _, result ->
                if (result.getBoolean(ConfirmationDialog.KEY_IS_CONFIRMED)) {
                    showProgress()
                    viewModel.deleteWelcomeHome()
                }
            }
        }


        // registerForActivityResult must be called before the fragment is started. initViews runs
        // from onViewCreated, which meets that requirement.
        val activityResultLauncher =
            registerForActivityResult(ActivityResultContracts.StartActivityForResult())
            {
                handleActivityResult(it)
            }


        binding.tvAddress.setOnClickListener {
            val launchIntent = Intent(requireContext(), SearchActivity::class.java)
            // Passes the view model's assignedLocationId to SearchActivity, and the result comes
            // back through handleActivityResult.
            launchIntent.putExtra(
                SearchActivity.KEY_ASSIGNED_DEVICE_LOCATION,
                viewModel.assignedLocationId()
            )
            activityResultLauncher.launch(launchIntent)
        }

        binding.gpsBtn.setOnClickListener{
            // Only recentres the camera on the last known position with animation. The chosen home
            // location is not changed.
            requestLocation(true)
        }

        binding.imInfo.setOnClickListener(2000) {
            showWHPermissions()
        }
    }



    private fun initMap() {

        // A new SupportMapFragment is put into map_container, and getMapAsync later calls
        // onMapReady on this fragment.
        val mapFragment = SupportMapFragment.newInstance()

        childFragmentManager
            .beginTransaction()
            .replace(com.zalravex.outdoor.R.id.map_container, mapFragment).commit()

        mapFragment.getMapAsync(this)

    }

    private fun initRadiusButtons() {
        binding.tvCar.setOnClickListener {
            // Each radius button stores its choice and redraws only the circle, leaving the marker
            // and camera as they are.
            viewModel.setSelectedRadius(WelcomeHomeLocation.WelcomeHomeRadius.CAR)
            updateRadius()
        }
        binding.tvBicycle.setOnClickListener {
            viewModel.setSelectedRadius(WelcomeHomeLocation.WelcomeHomeRadius.BICYCLE)
            updateRadius()
        }
        binding.tvWalk.setOnClickListener {
            viewModel.setSelectedRadius(WelcomeHomeLocation.WelcomeHomeRadius.WALK)
            updateRadius()
        }
        binding.tvCommute.setOnClickListener {
            viewModel.setSelectedRadius(WelcomeHomeLocation.WelcomeHomeRadius.COMMUTE)
            updateRadius()
        }
    }


    /**
     * Removes the old marker, then, when a latitude is set, adds a new marker, redraws the circle
     * and moves the camera to zoom 16. The move is animated for map taps and instant otherwise.
     */
    fun updateMarker(animate:Boolean = false){
        marker?.remove()
        // Assumes lng is set whenever lat is, since both are force-unwrapped.
        if(viewModel.lat != null){
            marker = map?.addMarker(MarkerOptions().position(LatLng(viewModel.lat!!, viewModel.lng!!)).icon(icon))
            updateRadius()
            val cameraUpdate = CameraUpdateFactory
                .newLatLngZoom(LatLng(viewModel.lat!!, viewModel.lng!!), 16f)
            if(animate){
                map?.animateCamera(cameraUpdate)
            } else{
                map?.moveCamera(cameraUpdate)
            }

        }
    }


    /**
     * The circle is redrawn only when both an address and a radius are present. Otherwise the
     * previous circle stays. The radius value is passed as metres, so a value of 500 gives a
     * circle 500 m across its radius.
     */
    private fun updateRadius() {
        if(viewModel.address.value != null){
            viewModel.selectedRadius?.let{ selectedRadius ->
                circle?.remove()
                circle = map?.addCircle(CircleOptions()
                    .center(LatLng(viewModel.lat!!,viewModel.lng!!))
                    .radius(selectedRadius.value.toDouble())
                    .fillColor(radiusColor)
                    .strokeWidth(0f)
                )
            }
        }
    }

    @SuppressLint("MissingPermission")
    private fun requestLocation(animate:Boolean = false) {
        // lastLocation can succeed with null when no fix is cached, and then the camera stays
        // where it is. No failure listener is attached.
        fusedLocationClient.lastLocation.addOnSuccessListener { location ->
            location?.let {
                val currentLatLng = LatLng(location.latitude, location.longitude)
                val cameraUpdate = CameraUpdateFactory
                    .newLatLngZoom(currentLatLng, 16f)
                if (animate) {
                    map?.let { googleMap ->
                        googleMap.animateCamera(cameraUpdate)
                    }
                } else {
                    map?.let { googleMap ->
                        googleMap.moveCamera(cameraUpdate)
                    }
                }
            }

        }
    }


    @SuppressLint("MissingPermission")
    override fun onMapReady(map: GoogleMap) {
        this.map = map
        // With the lint check suppressed, enabling the my-location layer throws SecurityException
        // at runtime if location permission has not been granted.
        map.isMyLocationEnabled = true
        map.uiSettings.isCompassEnabled = false
        map.uiSettings.isMapToolbarEnabled = true
        map.uiSettings.isZoomControlsEnabled = false
        map.uiSettings.isRotateGesturesEnabled = false
        map.uiSettings.isTiltGesturesEnabled = false
        map.uiSettings.isIndoorLevelPickerEnabled = false
        map.uiSettings.isMyLocationButtonEnabled = false
        map.uiSettings.isMapToolbarEnabled = false
        // The maximum zoom of 16 matches the zoom used by updateMarker and requestLocation, so
        // those camera moves never exceed the limit.
        map.setMaxZoomPreference(16f)
        // A tap resolves an address for the tapped point in the view model, and the marker is
        // redrawn with animation once its callback runs.
        map.setOnMapClickListener { latLng ->

            viewModel.setAddressFromLatLng(latLng.latitude, latLng.longitude){
                updateMarker(animate = true)
            }
        }

        // With no stored address the camera goes to the user's current position without a marker.
        // Otherwise the stored home is drawn.
        if(viewModel.address.value == null){
            requestLocation()
        } else{
            updateMarker()
        }

    }

    private fun showWHPermissions() {
        WelcomeHomePermissionsDialogFragment().show(parentFragmentManager, "WelcomeHomePermissionsDialogFragment")
    }

    /**
     * Only RESULT_OK results that carry data are handled. A "place" CustomPlace extra wins, a
     * "savedloc" TrackedLocation is the fallback, and if neither is present the state is left
     * unchanged. The same branches exist for API 33 and above and for older versions because of
     * the typed getParcelableExtra overload.
     */
    private fun handleActivityResult(result: ActivityResult) {
        if (result.resultCode == Activity.RESULT_OK) {
            result.data?.let { intent ->
                when {
                    Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU -> {
                        intent.getParcelableExtra(
                            "place",
                            CustomPlace::class.java
                        )?.let {
                            viewModel.setCustomPlace(it)
                            updateMarker()
                        } ?:intent.getParcelableExtra(
                            "savedloc",
                            TrackedLocation::class.java
                        )?.let {
                            viewModel.setTrackedLocation(it)
                            updateMarker()
                        }
                    }
                    else -> {
                        @Suppress("DEPRECATION")
                        intent.getParcelableExtra<CustomPlace>("place")?.let {
                            viewModel.setCustomPlace(it)
                            updateMarker()
                        } ?:intent.getParcelableExtra<TrackedLocation>("savedloc")?.let {
                            viewModel.setTrackedLocation(it)
                            updateMarker()
                        }
                    }
                }

            }
        }
    }



    private fun renderFailure() {
        ViewUtils.showSnackbar(
            binding.rootLayout, R.string.something_went_wrong,
            ViewUtils.MessageType.ERROR
        )
    }
    companion object {
        const val TAG = "Welcome_Home_Dialog_Fragment"
        /**
         * Stores the device under "device", the key that onCreateView reads back.
         */
        fun newInstance(
            device: Device
        ): CreateUpdateWelcomeHomeDialogFragment {
            return CreateUpdateWelcomeHomeDialogFragment().apply {
                arguments = Bundle().apply {
                    putParcelable("device", device)
                }
            }
        }
    }





}
