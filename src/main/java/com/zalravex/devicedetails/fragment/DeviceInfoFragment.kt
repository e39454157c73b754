/*
 * Shows a device's details in a form. onCreateView inflates the layout, binds the activity-scoped
 * DeviceDetailsViewModel and fills three spinners; onStart observes liveDevice and copies each
 * non-null device into the fields; onResume wires two info buttons to view-model popups. The
 * dealer country and filter type are selected by finding their index in a list, so each spinner's
 * labels must stay in the same order as the list searched. Filter type, filter usage and the
 * auto-trigger section are filled from the device only when it implements HasFanSpeed.
 */
package com.zalravex.devicedetails.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.BaseAdapter
import android.widget.EditText
import android.widget.ImageButton
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import com.zalravex.auth.LocationService
import com.zalravex.core.model.FilterLifeTime
import com.zalravex.core.model.HasFanSpeed
import com.zalravex.core.model.HasLinkingCapability
import com.zalravex.core.model.HasSensorData
import com.zalravex.core.model.filterLifeTime
import com.zalravex.devicedetails.R
import com.zalravex.devicedetails.viewmodel.DeviceDetailsViewModel
import com.zalravex.viewcore.fragment.BaseFragment
import com.zalravex.viewcore.fragment.BaseFragmentInterface
import com.jacquessmuts.rxextensions.filterRapidClicks
import com.jacquessmuts.rxextensions.subscribeAndLogE
import com.jakewharton.rxbinding2.view.RxView
import com.satsuware.usefulviews.LabelledSpinner
import io.flatcircle.livedatahelper.observeNonNull
import io.flatcircle.viewhelper.show
import io.reactivex.disposables.CompositeDisposable
import org.kodein.di.generic.instance

class DeviceInfoFragment : BaseFragment<DeviceDetailsViewModel>(),
    BaseFragmentInterface<DeviceDetailsViewModel> {

    /**
     * Resolved through the Kodein instance() delegate and read only when the filter spinner labels
     * are built.
     */
    val locationService: LocationService by instance()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val view = inflater.inflate(R.layout.fragment_device_info, container, false)

        // Scoped to the activity rather than the fragment, so this fragment shares the view model
        // instance with anything else that asks the same activity for it.
        viewModel = ViewModelProvider(requireActivity())[DeviceDetailsViewModel::class.java]

        // The countries getter reads the string array and builds a new list on each access, so it
        // is read once here for the adapter.
        val countries = countries
        view.findViewById<LabelledSpinner>(R.id.deviceCountryView).spinner.also {
            it.adapter = NormalSpinnerAdapter(countries)
            it.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
                override fun onNothingSelected(parent: AdapterView<*>?) {
                }

                override fun onItemSelected(
                    parent: AdapterView<*>?,
                    view: View?,
                    position: Int,
                    id: Long
                ) {
                    parent?.getItemAtPosition(position).toString()
                }
            }
        }

        // The filterStrings getter reads viewModel.device, so it must run after viewModel is
        // assigned above.
        view.findViewById<LabelledSpinner>(R.id.deviceFilterView).spinner.also {
            it.adapter = NormalSpinnerAdapter(filterStrings)
        }

        view.findViewById<LabelledSpinner>(R.id.deviceFilterAutoTrigger).spinner.also {
            it.adapter = NormalSpinnerAdapter(filterTriggerStrings)
        }

        return view
    }

    override fun onStart() {
        super.onStart()

        // Tied to the view lifecycle, so updates stop when the view is destroyed; null values
        // never reach this block.
        viewModel.liveDevice.observeNonNull(viewLifecycleOwner) { webDevice ->
            requireView().findViewById<EditText>(R.id.deviceNameView).setText(webDevice.name)
            requireView().findViewById<EditText>(R.id.deviceModelView).setText(webDevice.modelName)
            requireView().findViewById<LinearLayout>(R.id.deviceAirPurificationContainer).show(webDevice is HasFanSpeed)
            requireView().findViewById<EditText>(R.id.deviceZoneView).setText(webDevice.timeZone)
            requireView().findViewById<EditText>(R.id.deviceMacView).setText(webDevice.mac)
            requireView().findViewById<EditText>(R.id.deviceFirmwareView).setText(webDevice.wifiFirmware)
            requireView().findViewById<EditText>(R.id.deviceMcuFirmwareView).setText(webDevice.mcuFirmware)
            requireView().findViewById<EditText>(R.id.deviceUsageView).setText(
                if (webDevice is HasFanSpeed) {
                    // For example, FilterDaysLeft with filterLife 30 shows "30" followed by a
                    // space and the device_filter_text string, while a percentage goes through the
                    // filter_usage_percentage format.
                    when (val filterLifeTime = webDevice.filterLifeTime) {
                        is FilterLifeTime.FilterDaysLeft -> "${filterLifeTime.filterLife} ${resources.getString(R.string.device_filter_text)}"
                        is FilterLifeTime.FilterPercentageLeft -> resources.getString(
                            R.string.filter_usage_percentage,
                            filterLifeTime.filterLife.toString()
                        )
                        is FilterLifeTime.NoFilterInfo -> resources.getString(R.string.filter_na)
                    }
                } else resources.getString(R.string.filter_na)
            )
            // The country is matched by exact string against the same array that fills the
            // spinner, so positions line up.
            requireView().findViewById<LabelledSpinner>(R.id.deviceCountryView).spinner
                .setSelection(countries.indexOf(webDevice.dealerCountry))
            if (webDevice is HasFanSpeed) {
                setFilterType(webDevice)
            }
            requireView().findViewById<EditText>(R.id.deviceSerialView).setText(webDevice.serial)
            requireView().findViewById<EditText>(R.id.deviceDateView).setText(webDevice.purchaseDate)
            requireView().findViewById<EditText>(R.id.deviceDealerView).setText(webDevice.dealerName)
        }

    }

    override fun onStop() {
        // onStart observes again, so each start has one observer.
        viewModel.liveDevice.removeObservers(viewLifecycleOwner)
        super.onStop()
    }

    override fun onResume() {
        super.onResume()
        // Each click stream is added to rxSubs, so disposing that container ends both
        // subscriptions.
        rxSubs.add(
            RxView.clicks(requireView().findViewById<ImageButton>(R.id.btnFilterUsage)).filterRapidClicks()
                .subscribeAndLogE {
                    // Passes null in the middle slot, where the trigger popup below passes a label
                    // string.
                    viewModel.showPopup(
                        R.string.device_filter_usage,
                        null,
                        R.string.device_filter_dialog_text
                    )
                }
        )
        rxSubs.add(
            RxView.clicks(requireView().findViewById<ImageButton>(R.id.btnFilterTrigger)).filterRapidClicks()
                .subscribeAndLogE {
                    viewModel.showPopup(
                        R.string.filter_trigger_popup_title,
                        R.string.filter_trigger_label,
                        R.string.filter_trigger_popup
                    )
                }
        )
    }

    /**
     * Created on first use.
     */
    override val rxSubs: CompositeDisposable by lazy { CompositeDisposable() }

    /**
     * Assigned in onCreateView; reading it before then throws
     * UninitializedPropertyAccessException.
     */
    override lateinit var viewModel: DeviceDetailsViewModel

    override fun showProgress(shouldShowProgress: Boolean) {
        TODO("not implemented")
    }

    private fun getFilterStringsForSpinner(): MutableList<String> {
        // The list always has exactly two entries: the particle filter, then either dual
        // protection or smokestop. This matches the two entries of filterAttributes, so a position
        // means the same in both.
        val spinnerFilters = listOf(resources.getString(R.string.filter_particle)).toMutableList()
        // Dual protection is offered only inside its region and for a device with a known serial
        if (locationService.isInDualProtectionRegion() && !viewModel.device?.serial.isNullOrEmpty()) {
            spinnerFilters += resources.getString(R.string.filter_dual_protection)
        } else
            spinnerFilters += resources.getString(R.string.filter_smokestop)
        return spinnerFilters
    }

    private inner class NormalSpinnerAdapter(val items: List<String>) : BaseAdapter() {

        /**
         * Never changes from 0, so the first item is always hidden in the open drop-down list but
         * can still show as the selected value.
         */
        private var hidingItemIndex: Int = 0

        override fun getCount(): Int = items.size

        override fun getItem(position: Int): Any = items[position]

        override fun getItemId(position: Int): Long = position.toLong()

        private fun getBasicView(position: Int, view: View?, parent: ViewGroup?): View {
            // A new row is inflated only when no view is given to reuse. Its TextView is kept in
            // the tag, so a reused view skips findViewById.
            return (view ?: layoutInflater.inflate(R.layout.spinner_row_item, null).also {
                it.tag = it.findViewById<TextView>(R.id.row)
            }).also {
                (it.tag as TextView).apply {
                    // An out-of-range position leaves the row's current text as it is.
                    items.getOrNull(position)?.let {
                        text = it
                    }
                }
            }
        }

        override fun getDropDownView(
            position: Int,
            convertView: View?,
            parent: ViewGroup
        ): View {
            return getBasicView(position, convertView, parent).also {
                // Visibility is set on every call because reused views may come from either a
                // hidden or a shown position.
                it.visibility = if (position == hidingItemIndex) View.GONE else View.VISIBLE
            }
        }

        override fun getView(
            position: Int,
            convertView: View?,
            parent: ViewGroup
        ): View {
            // Only the closed spinner's selected view gets this text colour; drop-down rows keep
            // the layout's colour.
            return getBasicView(position, convertView, parent).also {
                (it.tag as TextView).setTextColor(it.resources.getColor(R.color.bruno_blue))
            }
        }
    }

    val countries: List<String>
        get() = resources.getStringArray(R.array.countries_array).toList()

    val filterStrings: List<String>
        get() = getFilterStringsForSpinner()

    /**
     * Indexed in the same order as filterStrings. For example, a device filterType of "cn" gives
     * index 1, which selects the second spinner row.
     */
    val filterAttributes: List<String>
        get() = listOf(FILTER_PARTICLE_ATTR, FILTER_SMOKESTOP_ATTR)


    val filterTriggerStrings: List<String>
        get() = listOf(
            resources.getString(R.string.filter_trigger_particles),
            resources.getString(R.string.filter_trigger_particles_gases)
        )

    /**
     * Indexed in the same order as filterTriggerStrings.
     */
    val filterTriggerAttributes: List<String>
        get() = listOf(FILTER_PM_TRIGGER_ATTR, FILTER_PM_VOC_TRIGGER_ATTR)

    private fun setFilterType(device: HasFanSpeed) {
        var filterType = device.filterType
        // The auto-trigger section is shown for devices with sensor data, or for devices that can
        // link and report being linked. It is hidden otherwise.
        requireView().findViewById<RelativeLayout>(R.id.deviceFilterAutoTriggerContainer).show(
            device is HasSensorData
                    || (device is HasLinkingCapability && device.isLinked())
        )
        // An empty filter type leaves the spinner on its current selection, but the container
        // visibility above is still updated.
        if (filterType.isEmpty()) return
        requireView().findViewById<LabelledSpinner>(R.id.deviceFilterView).also { dFilterView ->
            dFilterView.setSelection(filterAttributes.indexOf(filterType))
        }
    }

    companion object {
        /**
         * Compared by exact string with device.filterType; the position of each constant in
         * filterAttributes decides which spinner row is selected.
         */
        private const val FILTER_PARTICLE_ATTR = "row"
        private const val FILTER_SMOKESTOP_ATTR = "cn"
        private const val FILTER_PM_TRIGGER_ATTR = "pm"
        private const val FILTER_PM_VOC_TRIGGER_ATTR = "pm_voc"
    }
}
