/*
 * Shows one device-setting row with a fixed "location assigned" title and, as its value, either
 * the assigned location's station name or a fallback text. The factory inflates the
 * regular-setting layout, and each view is found lazily on first access. The layout has no summary
 * or switch, so those properties are null. Only the TrackedLocation overload of update fills the
 * row.
 */
package com.zalravex.devicedetails.viewholder

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.widget.SwitchCompat
import androidx.constraintlayout.widget.ConstraintLayout
import com.zalravex.core.model.Device
import com.zalravex.core.model.TrackedLocation
import com.zalravex.devicedetails.R
import com.zalravex.devicedetails.view.ButtonTileConstraintLayout

class DeviceLocationAssignedHolder(itemView: View) : DeviceSettingHolder(itemView) {

    companion object {
        fun newInstance(parentView: ViewGroup): DeviceLocationAssignedHolder {
            return DeviceLocationAssignedHolder(createView(parentView))
        }

        /**
         * Inflating with attachToRoot false sizes the row from the parent's layout params without
         * adding it to the parent.
         */
        private fun createView(parentView: ViewGroup): View {
            return LayoutInflater.from(parentView.context).inflate(R.layout.holder_device_regular_setting, parentView, false)
        }
    }

    /**
     * Looked up once on first access, then reused on every later access.
     */
    val clickView: ConstraintLayout by lazy {
        itemView.findViewById<ButtonTileConstraintLayout>(R.id.regularSettingLayout)
    }

    override val settingTitle: TextView by lazy {
        itemView.findViewById<TextView>(R.id.setting_title)
    }

    // This layout has no summary view
    override val settingSummary: TextView? = null

    private val settingValue: TextView by lazy {
        itemView.findViewById<TextView>(R.id.setting_value)
    }

    // This layout has no switch
    override val settingSwitch: SwitchCompat? = null

    override fun update(device: Device) {

    }

    /**
     * Both texts are set on each call, so a reused row never keeps an earlier location; for
     * example, passing null shows the no-location text.
     */
    fun update(assignedLocation: TrackedLocation?) {
        settingTitle.setText(itemView.context.getText(R.string.location_assigned))
        if (assignedLocation != null) {
            settingValue.setText(assignedLocation.stationName)
        } else {
            settingValue.setText(R.string.no_location_assigned_value)
        }
    }
}
