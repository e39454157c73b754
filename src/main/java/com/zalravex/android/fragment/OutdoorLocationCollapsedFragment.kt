/*
 * Shows the collapsed card for an outdoor tracked location. It inflates a data-bound layout tied
 * to OutdoorLocationViewModel, paints a vertical gradient behind it and observes the view model's
 * location. Each new non-null location is passed to updateLocationView, triggers a refresh on the
 * IO dispatcher and resubscribes to that location's data, whose newest reading's AQI becomes a
 * severity dot and label. viewModel must be assigned in onCreateView before onViewCreated observes
 * it.
 */
package com.zalravex.android.fragment

import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.core.content.res.ResourcesCompat
import androidx.core.view.isInvisible
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.ViewModelProvider

import com.airbnb.lottie.LottieAnimationView
import com.zalravex.android.R
import com.zalravex.android.databinding.FragmentOutdoorLocationCollapsedBinding
import com.zalravex.android.viewmodel.OutdoorLocationViewModel
import com.zalravex.core.model.PollutantType
import com.zalravex.core.model.TrackedLocation
import com.zalravex.core.model.TrackedLocationData
import com.zalravex.core.util.OutdoorAirRatingRanges
import com.zalravex.graph.utils.GraphUiUtils
import com.zalravex.viewcore.ViewUtils

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

import timber.log.Timber

class OutdoorLocationCollapsedFragment : BaseOutdoorLocationFragment(), CollapsedFragment {
    override lateinit var viewModel: OutdoorLocationViewModel
    private lateinit var viewDataBinding: FragmentOutdoorLocationCollapsedBinding
    override val sensorView: View
        get() = viewDataBinding.sensorView
    override val buttonEnableLocation: View
        get() = viewDataBinding.buttonEnableLocation
    override val locationTitleView: TextView
        get() = viewDataBinding.locationTitleCollapsed
    private val progressView: LottieAnimationView
        get() = viewDataBinding.progressView
    /**
     * The last location and latest reading already handled, so repeated emissions of equal values
     * skip the view update, refresh and resubscription.
     */
    private var lastLocation: TrackedLocation? = null
    private var lastLatestLocData: TrackedLocationData? = null

    override fun showExpanding() {

    }

    /**
     * isInvisible hides without giving up layout space, so swapping the title for the animation
     * does not shift the rest of the card.
     */
    override fun showProgress(shouldShowProgress: Boolean) {
        Timber.d("showProgress: $shouldShowProgress")
        locationTitleView.isInvisible = shouldShowProgress
        progressView.isInvisible = !shouldShowProgress
        if (shouldShowProgress) {
            progressView.playAnimation()
        } else {
            progressView.pauseAnimation()
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // ViewModelProvider(this) scopes the view model to this fragment, so it outlives view
        // recreation while the fragment lives.
        viewModel = ViewModelProvider(this).get(OutdoorLocationViewModel::class.java)
        val binding = FragmentOutdoorLocationCollapsedBinding.inflate(inflater, container, false)
        binding.viewModel = viewModel
        binding.lifecycleOwner = viewLifecycleOwner
        viewDataBinding = binding
        return viewDataBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // With colors gradient_0, gradient_1, gradient_1, gradient_0 at stops 0, 0.24, 0.67 and 1,
        // the middle band from 24% to 67% of the height is flat gradient_1, fading to gradient_0
        // at the top and bottom edges.
        val backgroundDrawable = ViewUtils.colorGradient(
            intArrayOf(
                ResourcesCompat.getColor(resources, R.color.outdoor_graph_gradient_0, view.context.theme),
                ResourcesCompat.getColor(resources, R.color.outdoor_graph_gradient_1, view.context.theme),
                ResourcesCompat.getColor(resources, R.color.outdoor_graph_gradient_1, view.context.theme),
                ResourcesCompat.getColor(resources, R.color.outdoor_graph_gradient_0, view.context.theme)
            ),
            floatArrayOf(0f, 0.24f, 0.67f, 1f),
            GradientDrawable.Orientation.TOP_BOTTOM
        )
        viewDataBinding.root.background = backgroundDrawable

        viewModel.liveLocation.observe(viewLifecycleOwner) {
            Timber.d("viewModel.location.observe: ${viewModel.position} location = $it, lastLocation = $lastLocation")
            // Only a non-null location that differs from lastLocation takes this path, so an
            // identical re-emission does not stack another refresh.
            if (it != null && it != lastLocation) {
                lastLocation = it
                updateLocationView(it)
                viewLifecycleOwner.lifecycleScope.launch(Dispatchers.IO) {
                    viewModel.refresh()
                }
                // Dropping the earlier observers first keeps one data observer at a time when the
                // location changes; the safe calls skip both steps if liveLocationData is null.
                viewModel.liveLocationData?.removeObservers(viewLifecycleOwner)
                viewModel.liveLocationData?.observe(viewLifecycleOwner) { data ->
                    val latestData = data.lastOrNull()
                    if (latestData != lastLatestLocData) {
                        lastLatestLocData = latestData
                        updateSeverity(latestData?.pollutants?.aqi?.concentration?.toFloat())
                    }

                }
            } else if (viewModel.useCurrentLocation) {
                // Reached for a repeated or null location, and only when useCurrentLocation is
                // set: a location is shown and refreshed again, while null clears the location
                // view.
                if (it != null) {
                    updateLocationView(it)
                    viewLifecycleOwner.lifecycleScope.launch(Dispatchers.IO) {
                        viewModel.refresh()
                    }
                } else {
                    updateLocationView(null)
                }
            }
        }
    }

    private fun updateSeverity(aqi: Float?) {
        if (aqi != null) {
            // A negative position means no range holds the value, so it falls back to the highest
            // range; the position then indexes both severityDots and the severity_strings array,
            // which need an entry for every range position.
            var rangePos = OutdoorAirRatingRanges.getPollutantRangePosition(aqi, PollutantType.AQI)
            if (rangePos < 0) {
                Timber.w("updateSeverity: rangePos $rangePos for value $aqi is not found")
                rangePos = OutdoorAirRatingRanges.getMaxPollutantRangePosition(PollutantType.AQI)
            }
            val severityDot = GraphUiUtils.severityDots[rangePos]
            val severityDescript = resources.getStringArray(R.array.severity_strings)[rangePos]

            Timber.v("updateSeverity: aqi = $aqi, rangePos = $rangePos, severityDescript = $severityDescript")

            viewDataBinding.severityLabel.text = severityDescript
            viewDataBinding.severityColor.setImageResource(severityDot)
        } else {
            // No AQI value shows the aquamarine dot with the aqi_expanded text instead of a
            // rating.
            viewDataBinding.severityColor.setImageResource(R.drawable.ic_marker_dot_aquamarine)
            viewDataBinding.severityLabel.setText(R.string.aqi_expanded)
        }
    }
}
