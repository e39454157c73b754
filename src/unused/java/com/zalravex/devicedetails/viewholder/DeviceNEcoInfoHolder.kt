/*
 * Wraps an inflated info row as a device attribute holder and forwards taps on its title to the
 * callback passed in; newInstance inflates the layout against the parent without attaching it,
 * leaving attachment to the RecyclerView.
 */
package com.zalravex.devicedetails.viewholder

import android.view.LayoutInflater
import android.view.ViewGroup

import com.zalravex.core.model.Device
import com.zalravex.devicedetails.databinding.HolderDeviceNEcoInfoBinding

class DeviceNEcoInfoHolder(val binding: HolderDeviceNEcoInfoBinding, private val onEcoInfoClickListener: () -> Unit) :
    DeviceAttributeHolder(binding.root) {

    init {
        // The listener is wired once here, so later calls to update never register it again.
        binding.title.setOnClickListener { onEcoInfoClickListener.invoke() }
    }

    // Static info row; nothing depends on the device state.
    override fun update(device: Device) {
    }

    companion object {
        fun newInstance(parentView: ViewGroup, onEcoSetListener: () -> Unit): DeviceNEcoInfoHolder =
            DeviceNEcoInfoHolder(
                HolderDeviceNEcoInfoBinding.inflate(
                    LayoutInflater.from(parentView.context),
                    parentView,
                    false
                ), onEcoSetListener
            )
    }
}
