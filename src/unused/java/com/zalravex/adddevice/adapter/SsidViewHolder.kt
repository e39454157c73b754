/*
 * Inflates one holder_ssid row without attaching it to the parent, then fills its name, signal
 * icon and selected state from an Ssid. The adapter creates holders through newInstance, calls
 * update on each bind, and attaches its click listener to clickView.
 */
package com.zalravex.adddevice.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import com.zalravex.adddevice.R
import com.zalravex.core.model.Ssid
import com.zalravex.viewcore.view.WifiImageView

class SsidViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

    companion object {
        fun newInstance(parentView: ViewGroup): SsidViewHolder =
            SsidViewHolder(createView(parentView))

        fun createView(parentView: ViewGroup): View =
            LayoutInflater.from(parentView.context)
                .inflate(R.layout.holder_ssid, parentView, false)

    }

    /**
     * Looked up once per holder on first access, then reused on every rebind.
     */
    val clickView: ConstraintLayout by lazy {
        itemView.findViewById<ConstraintLayout>(R.id.layoutSsid)
    }

    fun update(ssid: Ssid, selectedSsid: Ssid?) {
        itemView.findViewById<TextView>(R.id.ssidName)
            .text = ssid.ssid

        itemView.findViewById<WifiImageView>(R.id.wifiImage)
            .setWifiStrength(ssid.rssi)

        // The selected state uses Ssid equality, the same check the adapter's contains call relies
        // on.
        clickView.isSelected = ssid == selectedSsid
    }

}
