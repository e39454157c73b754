/*
 * Shows a full-screen dialog, anchored to the bottom, where the user views and edits notification
 * thresholds for PM2.5, temperature and humidity. onCreateDialog inflates the binding, takes the
 * activity-scoped view model, stores the device passed in the arguments, wires the sliders, and
 * launches a fetch of the current settings. onStart observes the threshold live data and passes
 * each non-empty list to updateUi, which positions the sliders and refreshes their labels through
 * the same handlers the sliders call. Closing through the back button or by cancelling reads the
 * sliders back through getThresholdsFromUi and hands the list to the view model. Temperature is
 * converted between server and UI units through the view model, and ICP devices have their
 * temperature and humidity rows hidden.
 */
package com.zalravex.devicedetails.dialog

import android.app.AlertDialog
import android.app.Dialog
import android.content.DialogInterface
import android.graphics.Typeface.BOLD
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.StyleSpan
import android.view.Gravity
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.SeekBar

import androidx.appcompat.app.AppCompatDialogFragment
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProvider

import com.zalravex.core.model.DeviceIcp
import com.zalravex.core.model.HasSensorData
import com.zalravex.core.model.NotificationThreshold
import com.zalravex.core.model.Sensor
import com.zalravex.devicedetails.DualSeekBar
import com.zalravex.devicedetails.MonoSeekbar
import com.zalravex.devicedetails.R
import com.zalravex.devicedetails.databinding.DialogDeviceNotificationsBinding
import com.zalravex.devicedetails.viewmodel.DeviceNotificationsViewModel
import com.zalravex.graph.utils.SensorRangeUtils
import com.zalravex.viewcore.TemperatureUtils
import com.zalravex.viewcore.ViewUtils
import com.zalravex.viewcore.dialog.ConfirmationDialogLeftAligned
import com.zalravex.viewcore.fragment.BaseFragmentInterface
import com.zalravex.viewcore.fragment.ProgressFragment
import com.zalravex.viewcore.view.ProgressBlockerView

import io.flatcircle.coroutinehelper.MainCoroutineScope
import io.flatcircle.livedatahelper.observeNonNull
import io.flatcircle.viewhelper.hide
import io.reactivex.disposables.CompositeDisposable

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * The CoroutineScope is delegated to MainCoroutineScope, so the launch in onCreateDialog runs in
 * that scope rather than in a lifecycle scope.
 */
class DeviceNotificationsDialog : AppCompatDialogFragment(), ProgressFragment,
    BaseFragmentInterface<DeviceNotificationsViewModel>, CoroutineScope by MainCoroutineScope() {

    companion object {
        /**
         * Formats an integer followed directly by a string, with no separator between them.
         */
        private const val STRING_FORMAT = "%d%s"
        private const val TAG_DESCRIPTION_DIALOG = "tag_description_dialog"

        /**
         * The device is stored under the "device" key, which onCreateDialog reads back. A dialog
         * created without going through this factory has no such argument and throws in
         * onCreateDialog.
         */
        fun newInstance(device: HasSensorData): DeviceNotificationsDialog {
            val dialog = DeviceNotificationsDialog()
            val bundle = Bundle()
            bundle.putParcelable("device", device)
            dialog.arguments = bundle
            return dialog
        }
    }

    /**
     * Assigned only in onCreateDialog. rootView, pmSeekbar and every handler read it, so none of
     * them may run before that point.
     */
    private lateinit var deviceNotificationsBinding: DialogDeviceNotificationsBinding
    override var progressBlockerView: ProgressBlockerView? = null
    override lateinit var viewModel: DeviceNotificationsViewModel
    override fun showProgress(shouldShowProgress: Boolean) = showProgress(context, shouldShowProgress)
    override val rootView: ConstraintLayout
        get() = deviceNotificationsBinding.rootLayout
    override val rxSubs by lazy { CompositeDisposable() }
    /**
     * Built lazily on first use, which comes from updateUi or from a drag of the PM2.5 slider, so
     * the binding already exists by then. The same instance is reused for every later progress
     * change.
     */
    private val pmSeekbar by lazy {
        MonoSeekbar(
            requireContext(),
            deviceNotificationsBinding.pm25ThreshSeekbar,
            deviceNotificationsBinding.pm25ThresholdLabel,
            deviceNotificationsBinding.pm25ThresholdValue,
            deviceNotificationsBinding.pm25ThreshGradientView,
            R.string.pm_units,
            deviceNotificationsBinding.pmSwitch
        )
    }

    /**
     * Builds one threshold for each Sensor value except UnknownSensor. A bound whose thumb sits at
     * the slider's extreme is sent as null, which marks it as unset. For example, PM2.5 progress
     * 50 with a highest air rating of 150 gives high = 50 * 150 / 100 = 75.
     */
    private fun getThresholdsFromUi(): List<NotificationThreshold> {
        val thresholds = mutableListOf<NotificationThreshold>()
        Sensor.values().toList().minus(Sensor.UnknownSensor).forEach { sensor ->
            val low: Double?
            val high: Double?
            val isOn: Boolean
            // Sensors with no row in this dialog fall into the else branch and are still sent,
            // switched off and with no bounds.
            when (sensor) {
                Sensor.PM25 -> {
                    low = null
                    // PM2.5 has only an upper bound. Progress at or below the sensor's minimum
                    // sends no high value.
                    high =
                        if (deviceNotificationsBinding.pm25ThreshSeekbar.progress > Sensor.PM25.minValue) {
                            // Seekbar progress is a percentage of the highest PM2.5 air rating
                            val airRatings = viewModel.device.airRatingsFor(Sensor.PM25.sensorType)
                            deviceNotificationsBinding.pm25ThreshSeekbar.progress * airRatings.last() / 100
                        } else {
                            null
                        }
                    isOn = deviceNotificationsBinding.pmSwitch.isChecked
                }
                Sensor.TMP -> {
                    // The range bar holds UI units, so each thumb is compared against the
                    // UI-converted sensor limit. Only a thumb moved inside that limit is converted
                    // back to server units and sent.
                    low =
                        if (deviceNotificationsBinding.tempThreshSeekbar.selectedMinValue.toInt() > viewModel.convertTempForUiIfNeeded(
                                Sensor.TMP.minValue))
                            viewModel.convertTempForServerIfNeeded(
                                deviceNotificationsBinding.tempThreshSeekbar.selectedMinValue.toDouble()
                            )
                        else null
                    high =
                        if (deviceNotificationsBinding.tempThreshSeekbar.selectedMaxValue.toInt() < viewModel.convertTempForUiIfNeeded(
                                Sensor.TMP.maxValue))
                            viewModel.convertTempForServerIfNeeded(
                                deviceNotificationsBinding.tempThreshSeekbar.selectedMaxValue.toDouble()
                            )
                        else null
                    isOn =
                        deviceNotificationsBinding.tmpSwitch.isChecked
                }
                Sensor.HUM -> {
                    // Humidity needs no unit conversion, so the thumbs are compared directly with
                    // the sensor limits and their raw values are sent.
                    low =
                        if (deviceNotificationsBinding.humThreshSeekbar.selectedMinValue.toInt() > Sensor.HUM.minValue)
                            deviceNotificationsBinding.humThreshSeekbar.selectedMinValue.toDouble()
                        else null
                    high =
                        if (deviceNotificationsBinding.humThreshSeekbar.selectedMaxValue.toInt() < Sensor.HUM.maxValue)
                            deviceNotificationsBinding.humThreshSeekbar.selectedMaxValue.toDouble()
                        else null
                    isOn =
                        deviceNotificationsBinding.humSwitch.isChecked
                }
                else -> {
                    isOn = false
                    low = null
                    high = null
                }
            }
            thresholds.add(NotificationThreshold.getThreshold(sensor.sensor, low, high, isOn))

        }
        return thresholds
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // The window only exists once onCreateDialog has returned, so the animation is set here.
        // onStop later switches it to an exit-only style.
        dialog?.window?.attributes?.windowAnimations = R.style.dialog_animation
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // setStyle has to run before onCreateDialog, and onCreate comes earlier in the fragment
        // lifecycle.
        setStyle(STYLE_NORMAL, R.style.DialogTheme)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {

        deviceNotificationsBinding = DialogDeviceNotificationsBinding.inflate(LayoutInflater.from(context))
        // Scoping to the activity shares one view model instance between this dialog and anything
        // else in the same activity.
        deviceNotificationsBinding.deviceDetailViewModel =
            ViewModelProvider(requireActivity())[DeviceNotificationsViewModel::class.java]
        viewModel = deviceNotificationsBinding.deviceDetailViewModel!!
        // The device must be in place before initNotificationViews, which reads viewModel.device
        // for the PM2.5 labels.
        arguments?.getParcelable<HasSensorData>("device")
            ?.let { viewModel.device = it } ?: throw IllegalStateException("Required value was null.")
        // The views and listeners are wired and the progress blocker is shown before the fetch
        // starts, so results can land in a ready UI.
        initNotificationViews()
        launch {
            viewModel.fetchNotificationSettings()
        }
        // The dialog is shown before the rounded white drawable replaces its window background,
        // and only then is it returned.
        val dialog = AlertDialog.Builder(context).setView(deviceNotificationsBinding.root).create()
        dialog.show()
        dialog.window?.setBackgroundDrawable(
            ContextCompat
                .getDrawable(requireContext(), R.drawable.top_rounded_rectangle_white)
        )
        return dialog
    }

    override fun onStart() {
        super.onStart()
        // Sizing the window here makes it fill the screen with its content pinned to the bottom
        // edge.
        dialog?.window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        dialog?.window?.setGravity(Gravity.BOTTOM)

        // An empty list is ignored, so the progress blocker stays up until real thresholds arrive.
        viewModel.liveNotificationThresholds.observeNonNull(this) { notifications ->
            if (notifications.isNotEmpty())
            {
                updateUi(notifications)
                showProgress(false)
            }
        }
    }

    override fun onStop() {
        // After this point only the exit animation is used.
        dialog?.window?.attributes?.windowAnimations = R.style.dialog_animation_exit_only
        // onStart observes again, so each start has one observer.
        viewModel.liveNotificationThresholds.removeObservers(this)
        super.onStop()
    }

    private fun initNotificationViews() {
        // The blocker view is assigned first. Progress then stays visible until the observer in
        // onStart calls showProgress(false).
        progressBlockerView = deviceNotificationsBinding.progressView
        showProgress(true)
        setPm25Views()
        setTempViews()
        setHumViews()

        // Saves the current slider state and then dismisses. A plain dismiss does not go through
        // onCancel, so the settings are saved once on this path.
        deviceNotificationsBinding.btnBack.setOnClickListener {
            viewModel.setNotificationSettings(getThresholdsFromUi())
            dismiss()
        }
    }

    private fun setPm25Views() {
        // A five-colour gradient is drawn behind the PM2.5 slider.
        deviceNotificationsBinding.pm25ThreshGradientView.background = ViewUtils.colorGradient(
            intArrayOf(
                ContextCompat.getColor(requireContext(), R.color.aquablue),
                ContextCompat.getColor(requireContext(), R.color.aquamarine),
                ContextCompat.getColor(requireContext(), R.color.yellow_jasmine),
                ContextCompat.getColor(requireContext(), R.color.peach),
                ContextCompat.getColor(requireContext(), R.color.warmpink)
            ),
            null
        )
        // The progress is treated as a percentage of the highest PM2.5 air rating, both when
        // reading and when writing thresholds.
        deviceNotificationsBinding.pm25ThreshSeekbar.max = Sensor.PM25.maxValue

        var valueString = STRING_FORMAT.format(
            viewModel.device.airRatingsFor(Sensor.PM25.sensorType).last().toInt(),
            resources.getString(R.string.less_than_symbol)
        )

        // SeekBar reports programmatic progress changes as well as user drags, so setting the
        // progress in updateUi also reaches this handler.
        deviceNotificationsBinding.pm25ThreshSeekbar.setOnSeekBarChangeListener(object :
            SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekbar: SeekBar, progress: Int, fromUser: Boolean) {
                onSeekbarProgressChangedPm25(progress)
            }

            override fun onStartTrackingTouch(p0: SeekBar?) {
            }

            override fun onStopTrackingTouch(p0: SeekBar?) {
            }
        })

        // Opens an information dialog for PM2.5 with its unit as the subtitle.
        deviceNotificationsBinding.btnPm25Description.setOnClickListener {
            showDescriptionDialog(R.string.pm25_title, R.string.µg_m3, R.string.pm25_descript)
        }
    }

    private fun setTempViews() {
        // The range limits are converted to the UI temperature unit, so every thumb value read
        // from this bar is in UI units.
        deviceNotificationsBinding.tempThreshSeekbar.setRangeValues(
            viewModel.convertTempForUiIfNeeded(Sensor.TMP.minValue),
            viewModel.convertTempForUiIfNeeded(Sensor.TMP.maxValue)
        )
        deviceNotificationsBinding.tempThreshSeekbar.setNotifyWhileDragging(true)
        // The listener values are cast to Number so that the same handler can also take the Ints
        // passed from updateUi.
        deviceNotificationsBinding.tempThreshSeekbar.setOnRangeSeekBarChangeListener { _, minValue, maxValue ->
            onRangeSeekBarValuesChangedTemp(minValue as Number, maxValue as Number)
        }
        deviceNotificationsBinding.btnTempDescription.setOnClickListener {
            // The subtitle shows Celsius or Fahrenheit to match the unit the bar uses.
            showDescriptionDialog(
                R.string.temp_expanded,
                if (viewModel.isCelsius()) R.string.temperature_celsius else R.string.temperature_fahrenheit,
                R.string.temp_descript)
        }
    }

    private fun setHumViews() {
        // The humidity bar uses the raw sensor limits with no conversion.
        deviceNotificationsBinding.humThreshSeekbar.setRangeValues(Sensor.HUM.minValue, Sensor.HUM.maxValue)
        deviceNotificationsBinding.humThreshSeekbar.setNotifyWhileDragging(true)
        deviceNotificationsBinding.humThreshSeekbar.setOnRangeSeekBarChangeListener { _, minValue, maxValue ->
            onRangeSeekBarValuesChangedHum(minValue as Number, maxValue as Number)
        }
        deviceNotificationsBinding.btnHumDescription.setOnClickListener {
            // Humidity has no subtitle line, so null is passed.
            showDescriptionDialog(R.string.hum_expanded, null, R.string.humid_descript)
        }
    }

    private fun showDescriptionDialog(titleRes: Int, subTitleRes: Int?, descriptionRes: Int) {
        // Shown in the child fragment manager under a fixed tag, with a close button.
        ConfirmationDialogLeftAligned.newInstance(
            titleRes, subTitleRes, descriptionRes, R.string.close, null, false
        ).show(childFragmentManager, TAG_DESCRIPTION_DIALOG)
    }

    private fun updateUi(notificationThresholds: List<NotificationThreshold>) {
        // For ICP devices the temperature and humidity controls are hidden, and both range
        // handlers return early for the same devices.
        if (viewModel.device is DeviceIcp) {
            deviceNotificationsBinding.tempThreshGradientView.hide()
            deviceNotificationsBinding.tempThreshSeekbar.hide()
            deviceNotificationsBinding.tempThresholdMaxValue.hide()
            deviceNotificationsBinding.tempThresholdMinValue.hide()
            deviceNotificationsBinding.tmpSwitch.hide()
            deviceNotificationsBinding.btnTempDescription.hide()
            deviceNotificationsBinding.notificationsDialogDividerTemp.hide()
            deviceNotificationsBinding.humThreshGradientView.hide()
            deviceNotificationsBinding.humThreshSeekbar.hide()
            deviceNotificationsBinding.humThresholdMaxValue.hide()
            deviceNotificationsBinding.humThresholdMinValue.hide()
            deviceNotificationsBinding.humSwitch.hide()
            deviceNotificationsBinding.btnHumDescription.hide()
            deviceNotificationsBinding.notificationsDialogDividerHum.hide()
        }
        notificationThresholds.forEach { threshold ->
            when (Sensor.fromName(threshold.sensor)) {
                Sensor.PM25 -> {
                    deviceNotificationsBinding.pmSwitch.isChecked = threshold.enabled
                    // With no stored high, the default is used. Otherwise the stored value becomes
                    // a percentage of the highest rating and is truncated, so a high of 75 with a
                    // top rating of 150 gives progress 75 * 100 / 150 = 50.
                    if (!threshold.highIsSet) deviceNotificationsBinding.pm25ThreshSeekbar.progress =
                        Sensor.PM25.defaultHigh
                    else {
                        val airRatings = viewModel.device.airRatingsFor(Sensor.PM25.sensorType)
                        deviceNotificationsBinding.pm25ThreshSeekbar.progress =
                            (threshold.high * 100f / airRatings.last().toFloat()).toInt()
                    }
                    // Called directly because SeekBar does not notify when the progress is set to
                    // its current value, and the labels still need their first render.
                    onSeekbarProgressChangedPm25(deviceNotificationsBinding.pm25ThreshSeekbar.progress)
                }
                Sensor.TMP -> {
                    deviceNotificationsBinding.tmpSwitch.isChecked = threshold.enabled
                    if (threshold.lowIsSet) {
                        // The stored low is truncated to Int before conversion, so 18.7 is treated
                        // as 18. It is then raised to at least the UI minimum so the thumb stays
                        // on the bar.
                        deviceNotificationsBinding.tempThreshSeekbar.setSelectedMinValue(
                            Math.max(
                                viewModel.convertTempForUiIfNeeded(Sensor.TMP.minValue),
                                viewModel.convertTempForUiIfNeeded(threshold.low.toInt())
                            )
                        )
                    } else {
                        deviceNotificationsBinding.tempThreshSeekbar.setSelectedMinValue(
                            viewModel.convertTempForUiIfNeeded(
                                Sensor.TMP.defaultLow
                            )
                        )

                    }
                    if (threshold.highIsSet) {
                        // Likewise, the stored high is truncated, converted, and capped at the UI
                        // maximum.
                        deviceNotificationsBinding.tempThreshSeekbar.setSelectedMaxValue(
                            Math.min(
                                viewModel.convertTempForUiIfNeeded(Sensor.TMP.maxValue),
                                viewModel.convertTempForUiIfNeeded(threshold.high.toInt())
                            )
                        )

                    } else {
                        deviceNotificationsBinding.tempThreshSeekbar.setSelectedMaxValue(
                            viewModel.convertTempForUiIfNeeded(
                                Sensor.TMP.defaultHigh
                            )
                        )
                    }
                    // Refreshes the temperature labels from the positions just set, whether or not
                    // the listener fired.
                    onRangeSeekBarValuesChangedTemp(
                        deviceNotificationsBinding.tempThreshSeekbar.selectedMinValue.toInt(),
                        deviceNotificationsBinding.tempThreshSeekbar.selectedMaxValue.toInt()
                    )
                }
                Sensor.HUM -> {
                    deviceNotificationsBinding.humSwitch.isChecked = threshold.enabled
                    if (threshold.lowIsSet) {
                        // Humidity bounds are truncated and clamped to the sensor range. Missing
                        // bounds fall back to the sensor defaults.
                        deviceNotificationsBinding.humThreshSeekbar.setSelectedMinValue(Math.max(Sensor.HUM.minValue,
                            threshold.low.toInt()))
                    } else {
                        deviceNotificationsBinding.humThreshSeekbar.setSelectedMinValue(Sensor.HUM.defaultLow)
                    }
                    if (threshold.highIsSet) {
                        deviceNotificationsBinding.humThreshSeekbar.setSelectedMaxValue(Math.min(Sensor.HUM.maxValue,
                            threshold.high.toInt()))
                    } else {
                        deviceNotificationsBinding.humThreshSeekbar.setSelectedMaxValue(Sensor.HUM.defaultHigh)
                    }
                    // Refreshes the humidity labels in the same way as for temperature.
                    onRangeSeekBarValuesChangedHum(
                        deviceNotificationsBinding.humThreshSeekbar.selectedMinValue,
                        deviceNotificationsBinding.humThreshSeekbar.selectedMaxValue
                    )
                }
                else -> {
                }
            }
        }
    }

    private fun onSeekbarProgressChangedPm25(progress: Int) {
        // The same air-rating list is passed for both rating arguments, together with the indoor
        // PM2.5 severity mapping.
        val airRatings = viewModel.device.airRatingsFor(Sensor.PM25.sensorType)
        pmSeekbar.onProgressChanged(progress, airRatings, airRatings, SensorRangeUtils::mapValueToSeverityPM25Indoor)
    }

    private fun onRangeSeekBarValuesChangedTemp(minValue: Number, maxValue: Number) {
        if (viewModel.device is DeviceIcp) return
        // The value is floored before display, so 18.6 shows as 18 and -3.5 shows as -4. The bold
        // span runs from the start up to the first space, which covers just the number.
        val minLowString = Math.floor(minValue.toDouble()).toInt().toString() + " " + resources.getString(R.string.temperature_degree) +
        TemperatureUtils.getTempUnit(context, viewModel.isCelsius()) + " " + resources.getString(R.string.less_than_symbol)
        val minSsb = SpannableStringBuilder(minLowString)
        minSsb.setSpan(StyleSpan(BOLD), 0, minLowString.indexOf(" "), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)

        val maxString = "> " + Math.floor(maxValue.toDouble()).toInt().toString() + " " + resources.getString(
            R.string.temperature_degree) + TemperatureUtils.getTempUnit(context, viewModel.isCelsius())
        val maxSsb = SpannableStringBuilder(maxString)
        // The bold span starts just after ">" and stops two characters before the end of the
        // label.
        maxSsb.setSpan(StyleSpan(BOLD), maxString.indexOf(">") + 1, maxSsb.length - 2, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)

        // With no context attached, the labels are left unchanged. A new DualSeekBar is built on
        // every change to redraw the labels and gradient.
        context?.let {
            DualSeekBar(
                it,
                deviceNotificationsBinding.tempThresholdMinValue,
                deviceNotificationsBinding.tempThresholdMaxValue,
                deviceNotificationsBinding.tempThreshGradientView,
                deviceNotificationsBinding.tempThreshSeekbar,
                minValue,
                maxValue,
                viewModel.convertTempForUiIfNeeded(Sensor.TMP.minValue),
                viewModel.convertTempForUiIfNeeded(Sensor.TMP.maxValue),
                deviceNotificationsBinding.tmpSwitch
            ).onProgressChanged(minSsb, maxSsb)
        }
    }

    private fun onRangeSeekBarValuesChangedHum(minValue: Number, maxValue: Number) {
        if (viewModel.device is DeviceIcp) return
        // Humidity values are shown as given, without flooring, followed by two spaces and "%".
        val minLowString = minValue.toString() + "  % " + resources.getString(R.string.less_than_symbol)
        val minSsb = SpannableStringBuilder(minLowString)
        minSsb.setSpan(StyleSpan(BOLD), 0, minLowString.indexOf(" "), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)

        val maxString = "> " + maxValue.toString() + "  %"
        val maxSsb = SpannableStringBuilder(maxString)
        // For "> 40  %", the bold span runs from index 1 to 5 (the "%" is at 6), covering " 40 ".
        maxSsb.setSpan(StyleSpan(BOLD), maxString.indexOf(">") + 1, maxString.indexOf("%") - 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        context?.let {
            DualSeekBar(
                it,
                deviceNotificationsBinding.humThresholdMinValue,
                deviceNotificationsBinding.humThresholdMaxValue,
                deviceNotificationsBinding.humThreshGradientView,
                deviceNotificationsBinding.humThreshSeekbar,
                minValue,
                maxValue,
                Sensor.HUM.minValue,
                Sensor.HUM.maxValue,
                deviceNotificationsBinding.humSwitch
            ).onProgressChanged(minSsb, maxSsb)
        }
    }

    override fun onCancel(dialog: DialogInterface) {
        // A cancel, such as back press or touch outside, saves the slider state the same way the
        // back button does, before the normal cancel handling.
        viewModel.setNotificationSettings(getThresholdsFromUi())
        super.onCancel(dialog)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Runs after the fragment's own destroy handling.
        clearProgressFragment()
    }
}
