/*
 * Shows a Wi-Fi strength icon chosen from an RSSI value, and starts with the weakest icon until
 * setWifiStrength is called.
 */
package com.zalravex.viewcore.view

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatImageView
import com.zalravex.viewcore.R

class WifiImageView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
    AppCompatImageView(context, attrs, defStyleAttr) {
    init {
        this.setImageResource(R.drawable.ic_wifi_1)
    }

    fun setWifiStrength(rssi: Int) {
        // Values outside -100..0 throw IllegalArgumentException. For example, -70 picks ic_wifi_3
        // and -50 picks ic_wifi_4.
        require(rssi in -100..0)

        this.setImageResource(
            when(rssi) {
                in -100..-89, in -88..-78 -> R.drawable.ic_wifi_1
                in -77..-67, in -66..-55 -> R.drawable.ic_wifi_3
                else -> R.drawable.ic_wifi_4
            }
        )
    }
}
