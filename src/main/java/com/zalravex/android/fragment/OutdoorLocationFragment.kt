/*
 * Shows one tracked outdoor location as an air-quality history graph plus a panel of pollutant
 * readings. onCreateView inflates the binding and takes the view model from it. onViewCreated sets
 * the gradient background, adds an OutdoorGraphView and wires the observers. A new location
 * triggers a refresh and a fresh subscription to its data, whose AQI concentrations feed the
 * graph. Picking a graph point finds the closest-in-time record, which updateSensorView and
 * updateSensorViewItem write into the panel. lastLocation and lastLocationData keep the last
 * values handled so repeated emissions are skipped.
 */
package com.zalravex.android.fragment

import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.res.ResourcesCompat
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.viewpager.widget.ViewPager
import com.zalravex.android.R
import com.zalravex.android.databinding.FragmentOutdoorLocationBinding
import com.zalravex.android.viewmodel.OutdoorLocationViewModel
import com.zalravex.core.model.PollutantType
import com.zalravex.core.model.SimpleDatapoint
import com.zalravex.core.model.TrackedLocation
import com.zalravex.core.model.TrackedLocationData
import com.zalravex.core.util.OutdoorAirRatingRanges
import com.zalravex.graph.utils.GraphUiUtils
import com.zalravex.graph.view.OutdoorGraphView
import com.zalravex.viewcore.ViewUtils
import com.zalravex.viewcore.activity.Actions
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import timber.log.Timber
import kotlin.math.max
import kotlin.math.min
import kotlin.math.roundToInt

class OutdoorLocationFragment : BaseOutdoorLocationFragment() {

    /**
     * Assigned in onCreateView; the overridden view getters below read from it, so using them
     * earlier throws UninitializedPropertyAccessException.
     */
    lateinit var viewDataBinding: FragmentOutdoorLocationBinding
    /**
     * Taken from the binding after inflation, so the layout and the fragment share one view model
     * instance.
     */
    override lateinit var viewModel: OutdoorLocationViewModel
    /**
     * Last non-null location the liveLocation observer acted on; compared with equals so an equal
     * re-emission is skipped.
     */
    private var lastLocation: TrackedLocation? = null
    /**
     * Last data list drawn into the graph; an equal list arriving again is logged and ignored.
     */
    private var lastLocationData: List<TrackedLocationData>? = null

    public override val sensorView: View
        get() = viewDataBinding.sensorView

    public override val buttonEnableLocation: View
        get() = viewDataBinding.buttonEnableLocation

    override val locationTitleView: TextView
        get() = viewDataBinding.locationTitle

    /**
     * Created in onViewCreated, so showProgress and the observers must not run before that.
     */
    lateinit var graphView: OutdoorGraphView

    override fun showProgress(shouldShowProgress: Boolean) {
        graphView.updateProgress(shouldShowProgress)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        viewDataBinding = FragmentOutdoorLocationBinding.inflate(inflater, container, false).apply {
            // Scoped to the fragment rather than its view, so the view model outlives view
            // recreation and is fetched again here.
            outdoorLocationViewModel = ViewModelProvider(this@OutdoorLocationFragment).get(OutdoorLocationViewModel::class.java)
            // Binds layout LiveData to the view lifecycle, so bindings stop updating once the view
            // is destroyed.
            lifecycleOwner = viewLifecycleOwner
        }
        // Throws IllegalStateException if the binding holds no view model.
        viewModel = checkNotNull(viewDataBinding.outdoorLocationViewModel)
        return viewDataBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Four stops give colour 0 at the top, a flat band of colour 1 from 24% to 67% of the
        // height, and colour 0 again at the bottom; colours resolve against the view's theme.
        val gradient =
                view.context.let { ctx ->
                    ViewUtils.colorGradient(
                            intArrayOf(
                                    ResourcesCompat.getColor(
                                            resources,
                                            R.color.outdoor_graph_gradient_0,
                                            ctx.theme
                                    ),
                                    ResourcesCompat.getColor(
                                            resources,
                                            R.color.outdoor_graph_gradient_1,
                                            ctx.theme
                                    ),
                                    ResourcesCompat.getColor(
                                            resources,
                                            R.color.outdoor_graph_gradient_1,
                                            ctx.theme
                                    ),
                                    ResourcesCompat.getColor(
                                            resources,
                                            R.color.outdoor_graph_gradient_0,
                                            ctx.theme
                                    )
                            ),
                            floatArrayOf(0f, 0.24f, 0.67f, 1f),
                            GradientDrawable.Orientation.TOP_BOTTOM
                    )
                }

        viewDataBinding.root.background = gradient

        // The graph is built in code and given a generated id; it gets the view lifecycle so it
        // follows the view, not the fragment.
        graphView = OutdoorGraphView(view.context).apply {
            id = View.generateViewId()
            attachLifeCycle(viewLifecycleOwner)
        }

        val params = FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT, // Width
                FrameLayout.LayoutParams.MATCH_PARENT // Height
        )

        val fl = viewDataBinding.root.findViewById<FrameLayout>(R.id.graphViewLayout)
        fl.addView(graphView, params)

        // The data list is read when the selection arrives, searched off the main thread, and the
        // nearest record then fills the sensor panel on the main thread.
        graphView.liveSelectedDataPoint.observe(viewLifecycleOwner) { dp ->
            val locData = viewModel.locationData
            viewLifecycleOwner.lifecycleScope.launch(Dispatchers.Main) {
                val locationData = viewLifecycleOwner.lifecycleScope.async(Dispatchers.IO) {
                    // The point's time in seconds is matched against each record's datetime by
                    // absolute difference.
                    getDataForTimestamp(locData, dp.point.timeInSeconds).also { locationData ->
                        Timber.d("selectedDatapointObservable; ${viewModel.position} datapoint = ${dp.point.timeInMillis},${dp.point.value} ; locationData = ${locationData}")
                    }
                }.await()
                updateSensorView(locationData)
            }
        }


        // disable scrolling the viewpager when graphView is being touched.
        val viewPager = activity?.findViewById<ViewPager>(R.id.pager)
        viewPager?.let {
            graphView.setScrollingViewParent(it)
        }

        viewModel.liveLocation.observe(viewLifecycleOwner) { location ->
            Timber.d("viewModel.location.observe: ${viewModel.position} location = $location, lastLocation = $lastLocation")
            // Only a non-null location that differs from the last one handled gets the full setup:
            // title update, refresh, and a new data subscription.
            if (location != null && location != lastLocation) {
                lastLocation = location
                updateLocationView(location)
                viewLifecycleOwner.lifecycleScope.launch(Dispatchers.IO) { viewModel.refresh() }
                // Removing observers first keeps repeated location changes from stacking several
                // observers on the same LiveData.
                viewModel.liveLocationData?.removeObservers(viewLifecycleOwner)
                viewModel.liveLocationData?.observe(viewLifecycleOwner) {
                    Timber.d("viewModel.locationData.observe ${viewModel.position}, data size = ${it.size}")
                    // List equality, so an identical list delivered again does not redraw the
                    // graph.
                    if (lastLocationData != it) {
                        lastLocationData = it
                        viewLifecycleOwner.lifecycleScope.launch(Dispatchers.Main) {
                            val latestdataPoint = async(Dispatchers.IO) {
                                // Records without an AQI concentration are dropped; for three
                                // records where the middle one has no AQI, the graph gets two
                                // points.
                                it.mapNotNull { locData ->
                                    val aqi = locData.pollutants?.aqi
                                    aqi?.concentration?.let { concentration ->
                                        SimpleDatapoint(locData.datetime, concentration.toFloat())
                                    }
                                }.also {
                                    Timber.d("viewModel.locationData.observe ${viewModel.position}, graphView.update")
                                    graphView.updateHistorical(it)
                                }.lastOrNull()
                            }.await()

                            // The last record of the list, kept whether or not it has an AQI, so
                            // it can differ from the last graph point.
                            val latestLocData = it.lastOrNull()
                            Timber.d("viewModel.locationData.observe: ${viewModel.position} latestdataPoint = ${latestdataPoint?.timeInSeconds}, ${latestdataPoint?.value}, latestLocData = ${latestLocData}")
                            latestLocData?.let {
                                if (latestdataPoint != null) {
                                    Timber.d("viewModel.locationData.observe: ${viewModel.position} aqi = ${latestLocData.pollutants?.aqi?.concentration}")
                                }
                            }
                        }
                    } else {
                        Timber.d("viewModel.locationData.observe ${viewModel.position}, IGNORE")
                    }
                }

            } else {
                // Reached for a null location or one equal to lastLocation.
                Timber.d("viewModel.location.observe ${viewModel.position}, user current location ${viewModel.useCurrentLocation} IGNORE")
                // With the current location in use, an equal location still updates the title and
                // refreshes, and a null one clears the title; otherwise nothing happens.
                if (viewModel.useCurrentLocation) {
                    if (location != null) {
                        updateLocationView(location)
                        viewLifecycleOwner.lifecycleScope.launch(Dispatchers.IO) { viewModel.refresh() }
                    } else {
                        updateLocationView(null)
                    }
                }
            }

        }

        Timber.d("onCreateView: ${viewModel.position}, viewModel = ${viewModel}")

        // The map opens on the station id, or on -1 when using the current location or when no
        // location or station id is known.
        viewDataBinding.locationTitle.setOnClickListener {
            activity?.let {
                it.startActivity(Actions.openMapIntent(
                        context = it,
                        isGoogleAvailable = viewModel.isGoogleAvailable,
                        locationStationId = if (viewModel.useCurrentLocation) -1 else viewModel.location?.stationId ?: -1,
                        useCurrentLocation = viewModel.useCurrentLocation,
                        isHuaweiServicesAvailable = viewModel.isHuaweiServicesAvailable
                ))
            }
        }
    }

    override fun onRequestPermissionsResult(
            requestCode: Int,
            permissions: Array<out String>,
            grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        Timber.d("onRequestPermissionsResult: requestCode = $requestCode")
    }

    override fun onResume() {
        super.onResume()
        // Each resume asks the view model for fresh data on the IO dispatcher.
        viewLifecycleOwner.lifecycleScope.launch(Dispatchers.IO) { viewModel.refresh() }
    }

    /**
     * Fills four slots from one record; with null data every slot shows the placeholder and hides
     * its dot.
     */
    private fun updateSensorView(data: TrackedLocationData?) {
        Timber.d("updateSensorView: data = ${data}")
        updateSensorViewItem(PollutantType.PM25,
                data?.pollutants?.pm25?.concentration,
                data?.pollutants?.pm25AQI,
                viewDataBinding.sensorPm25Label,
                viewDataBinding.sensorPm25Val,
                viewDataBinding.sensorPm25Color)

        updateSensorViewItem(PollutantType.PM10,
                data?.pollutants?.pm10?.concentration,
                data?.pollutants?.pm10AQI,
                viewDataBinding.sensorPm10Label,
                viewDataBinding.sensorPm10Val,
                viewDataBinding.sensorPm10Color)
        updateSensorViewItem(PollutantType.CO,
                data?.pollutants?.co?.concentration,
                data?.pollutants?.coAQI,
                viewDataBinding.sensorCoLabel,
                viewDataBinding.sensorCoVal,
                viewDataBinding.sensorCoColor)
        // the last slot shows so2, no2 or o3, whichever one's aqi matches the overall aqi (so2 by default).
        val no2AQI = data?.pollutants?.no2AQI
        val o3AQI = data?.pollutants?.o3AQI
        val so2AQI = data?.pollutants?.so2AQI
        val aqi = data?.pollutants?.aqi?.concentration?.toInt()
        // The AQI concentration is truncated by toInt, so 57.8 becomes 57; if no2AQI is 57 the
        // slot shows NO2. NO2 is checked before O3, so it wins when both match.
        val pollutantType =
                if (aqi == null) PollutantType.SO2 else if (no2AQI == aqi) PollutantType.NO2 else if (o3AQI == aqi) PollutantType.O3 else PollutantType.SO2


        // Exactly one branch writes the shared slot, and it receives that pollutant's title.
        if (pollutantType == PollutantType.SO2) {
            updateSensorViewItem(PollutantType.SO2,
                    data?.pollutants?.so2?.concentration,
                    so2AQI,
                    viewDataBinding.sensorSo2OrElseLabel,
                    viewDataBinding.sensorSo2OrElseVal,
                    viewDataBinding.sensorSo2OrElseColor)
        } else if (pollutantType == PollutantType.O3) {
            updateSensorViewItem(PollutantType.O3,
                    data?.pollutants?.o3?.concentration,
                    o3AQI,
                    viewDataBinding.sensorSo2OrElseLabel,
                    viewDataBinding.sensorSo2OrElseVal,
                    viewDataBinding.sensorSo2OrElseColor)
        } else if (pollutantType == PollutantType.NO2) {
            updateSensorViewItem(PollutantType.NO2,
                    data?.pollutants?.no2?.concentration,
                    no2AQI,
                    viewDataBinding.sensorSo2OrElseLabel,
                    viewDataBinding.sensorSo2OrElseVal,
                    viewDataBinding.sensorSo2OrElseColor)

        }
    }

    /**
     * Shows a value only when both the concentration and its AQI are present; otherwise it writes
     * the padded placeholder and makes the dot INVISIBLE, which keeps its layout space.
     */
    private fun updateSensorViewItem(
            polType: PollutantType,
            polVal: Double?,
            polAqi: Int?,
            titleView: TextView,
            valView: TextView,
            colorView: ImageView
    ) {
        // padStart(3) right-aligns the placeholder to three characters, matching the padded
        // values.
        val emptyValue = getString(R.string.dash_placeholder).padStart(3)
        Timber.d("updateSensorViewItem: ${viewModel.position} polType = ${polType}, polVal = ${polVal}")

        polVal?.let {
            polAqi?.also { aqi ->
                val value = if (polType == PollutantType.CO && polVal >= 0) {
                    String.format("%.2f", polVal)

                } else {
                    polVal.roundToInt().coerceAtLeast(0)
                }
                // Clamps the AQI into 0 up to the last value of AQI_HIGH, so -5 becomes 0. The
                // position is looked up on the AQI scale whatever the pollutant, since the value
                // is already an AQI.
                val polAqiValid = min(max(aqi, 0), OutdoorAirRatingRanges.AQI_HIGH.last())
                Timber.d("updateSensorViewItem: ${viewModel.position} polAqiValid = $polAqiValid")
                val rangePos = OutdoorAirRatingRanges.getPollutantRangePosition(polAqiValid, PollutantType.AQI)
                Timber.d("updateSensorViewItem: ${viewModel.position} rangePos = $rangePos")

                // Values shorter than three characters are left-padded: 7 becomes "  7", while
                // 1234 stays as it is.
                val content = value.toString().padStart(3)
                // rangePos indexes severityDots directly, so that array needs an entry for every
                // position the ranges can return.
                val imageResource = GraphUiUtils.severityDots[rangePos]
                valView.text = content
                colorView.setImageResource(imageResource).also {
                    colorView.visibility = View.VISIBLE
                }

            } ?: run {
                valView.text = emptyValue
                colorView.visibility = View.INVISIBLE
            }

        } ?: run {
            valView.text = emptyValue
            colorView.visibility = View.INVISIBLE
        }


        // Only the shared slot's pollutants get a title here; the other slots keep the text from
        // the layout.
        val titleResource = when (polType) {
            PollutantType.SO2 -> R.string.so2_title_alt
            PollutantType.O3 -> R.string.o3_title_alt
            PollutantType.NO2 -> R.string.no2_title_alt
            else -> null
        }
        titleResource?.let { titleView.setText(it) }
    }

    /**
     * Returns the record nearest in time to unixTime, or null for a null or empty list. With
     * records at 100 and 200 and a query of 160, the differences are 60 and 40, so 200 is
     * returned. On a tie, minByOrNull keeps the earlier record in the list.
     */
    fun getDataForTimestamp(
            locationData: List<TrackedLocationData>?,
            unixTime: Long
    ): TrackedLocationData? {
        return locationData?.minByOrNull { Math.abs(unixTime - it.datetime) }
    }
}
