/*
 * Builds a SensorButtonState for one sensor button from the device's latest sensor data and the
 * button's selection flag. The state is rebuilt on every update call, including once at
 * construction. Selecting a button emits its sensor type on the shared subject, while deselecting
 * emits nothing.
 */
package com.zalravex.devicedetails.viewmodel

import com.zalravex.core.model.HasSensorData
import com.zalravex.core.model.SensorType
import com.zalravex.viewcore.R
import com.zalravex.viewcore.view.IndoorAirStatusLabel
import com.zalravex.viewcore.viewmodel.StandardVM
import io.reactivex.subjects.PublishSubject

class SensorButtonViewModel(
    private val actionPublisher: PublishSubject<SensorType>,
    val sensorType: SensorType,
    private var device : HasSensorData,
    private var isSelected: Boolean = false
) : StandardVM<SensorButtonState>() {

    init {
        update()
    }

    fun updateSelected(isSelected : Boolean) {
       update(nuSelected = isSelected)
    }

    /**
     * A null argument keeps the current device or selection. The sensor type is published only
     * when selection changes from false to true.
     */
    fun update(nuDevice: HasSensorData? = null, nuSelected: Boolean? = null) {
        nuDevice?.let { device = it }
        nuSelected?.let {
            if (it != this.isSelected) {
                this.isSelected = it

                if (it) {
                    actionPublisher.onNext(sensorType)
                }
            }
        }

        // The label comes from the datapoint value when one exists, and from the device alone
        // otherwise. A null label falls back to a bruno_blue stripe.
        val indoorAirStatusLabel = if (device.latestSensorDatapoint != null) {
            IndoorAirStatusLabel.fromValueAndSensor(
                deviceType = device,
                value = device.latestSensorDatapoint!!.valueFor(sensorType),
                sensorType = sensorType
            )
        } else {
            IndoorAirStatusLabel.fromDeviceAndSensor(device, sensorType)
        }
        val topStripeColorResId =
            indoorAirStatusLabel?.colorRes ?: R.color.bruno_blue

        // Only HUM and TMP show an image. Every other type gets the temperature icon id, but the
        // image stays hidden and the type text is shown instead.
        val imageVisible = sensorType in listOf(SensorType.HUM, SensorType.TMP)

        val imageResId = if(sensorType == SensorType.HUM) {
            if (isSelected) {
                R.drawable.ic_humid_selected
            } else {
                R.drawable.ic_humid
            }
        } else {
            if (isSelected){
                R.drawable.ic_temp_selected
            }else{
                R.drawable.ic_temp
            }
        }

        // Any type other than PM1, PM10 or PM25, HUM and TMP included, gets the VOC text, which is
        // hidden for HUM and TMP anyway.
        val typeTextResId = when (sensorType) {
            SensorType.PM1 -> R.string.pm1_title_short
            SensorType.PM10 -> R.string.pm10_title_short
            SensorType.PM25 -> R.string.pm25_title
            else -> R.string.voc_title_short
        }

        // Shows "0" when the device has no datapoint yet.
        val value: String = device.latestSensorDatapoint?.displayValueFor(sensorType) ?: "0"

        val backgroundResId =
            if (isSelected) {
                R.drawable.rounded_square_dark
            } else {
                R.drawable.bg_ripple_light_blue_rounded
            }

        val textColorRes = if (isSelected) R.color.light_gray else R.color.bruno_blue


        // Type text visibility is the inverse of image visibility, and bold text follows the
        // selection flag.
        state = SensorButtonState(
            topStripeColorResId,
            imageVisible,
            imageResId,
            !imageVisible,
            typeTextResId,
            value,
            backgroundResId,
            textColorRes,
            isSelected
        )
    }

    /**
     * A click can only select. An already selected button stays selected until
     * updateSelected(false) or update is called.
     */
    fun onClick() {
        if(!isSelected) {
            updateSelected(!isSelected)
        }

    }

}
