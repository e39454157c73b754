/*
 * Binds one filter entry to a row: its icon, its name and a select button whose label depends on
 * the filter type. Call update on every bind, because it also rewires the button. With a null
 * listener the button is hidden and a click on it does nothing.
 */
package com.zalravex.devicedetails.viewholder

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.zalravex.core.model.DeviceFilterType
import com.zalravex.devicedetails.databinding.HolderDeviceNFilterBinding
import com.zalravex.devicedetails.util.DeviceFilter
import com.zalravex.viewcore.R

import io.flatcircle.viewhelper.show

class DeviceNFilterHolder(val binding: HolderDeviceNFilterBinding) :
    RecyclerView.ViewHolder(binding.root) {
    fun update(
        filter: DeviceFilter, onFilterSelectedListener: ((filter: DeviceFilter) -> Unit)?
    ) {
        binding.icon.setImageResource(filter.image)
        binding.name.setText(filter.name)
        binding.btnSelect.setText(
            when (filter.type) {
                DeviceFilterType.FILTER -> R.string.select_filter
                DeviceFilterType.WICK -> R.string.select_wick
            }
        )

        // The select button is only shown when a listener is provided.
        binding.btnSelect.show(onFilterSelectedListener != null)
        // The click listener is set even when the button is hidden. It captures this filter, so a
        // recycled row reports the entry it was last bound to.
        binding.btnSelect.setOnClickListener { onFilterSelectedListener?.invoke(filter) }
    }

    companion object {
        fun newInstance(parentView: ViewGroup): DeviceNFilterHolder = DeviceNFilterHolder(
            HolderDeviceNFilterBinding.inflate(
                LayoutInflater.from(parentView.context), parentView, false
            )
        )
    }
}
