/*
 * Binds a range seek bar, two threshold labels, a gradient view and an on/off switch so that the
 * caller can push freshly formatted bounds and have every control match the switch. The
 * constructor hooks the switch. After that, each onProgressChanged call writes both labels, makes
 * them visible and then reapplies the dimmed or active look.
 */
package com.zalravex.devicedetails

import android.content.Context
import android.text.Spannable
import android.view.View
import android.widget.TextView
import androidx.appcompat.widget.SwitchCompat
import androidx.core.content.ContextCompat
import org.florescu.android.rangeseekbar.RangeSeekBar

data class DualSeekBar(
    val context: Context,
    val thresholdMinValue: TextView,
    val thresholdMaxValue: TextView,
    val gradientView: View,
    val seekBar: RangeSeekBar<Number>,
    val minValue: Number,
    val maxValue: Number,
    val sensorMinValue: Number,
    val sensorMaxValue: Number,
    val switch: SwitchCompat
) {
    /**
     * Hooking the switch here restyles the controls as soon as it is toggled, without waiting for
     * the next progress update.
     */
    init{
        switch.setOnCheckedChangeListener { _, _ -> setOffState() }
    }

    fun onProgressChanged(minSpan: Spannable, maxSpan: Spannable) {
        setMinValue(minSpan)
        setMaxValue(maxSpan)
        // Runs on every update, so the styling matches the switch even if it was never toggled.
        setOffState()
    }

    /**
     * When unchecked, dims the gradient to 0.15 alpha, greys both labels and blocks input. When
     * checked, restores full alpha, dark blue text and input.
     */
    private fun setOffState() {
        if (!switch.isChecked) {
            gradientView.alpha = 0.15f
            thresholdMinValue.setTextColor(ContextCompat.getColor(context, R.color.light_gray))
            thresholdMaxValue.setTextColor(ContextCompat.getColor(context, R.color.light_gray))
            seekBar.isEnabled = false
        } else {
            gradientView.alpha = 1f
            thresholdMinValue.setTextColor(ContextCompat.getColor(context, R.color.dark_blue))
            thresholdMaxValue.setTextColor(ContextCompat.getColor(context, R.color.dark_blue))
            seekBar.isEnabled = true
        }
    }

    /**
     * The labels become visible only when a value is first written.
     */
    private fun setMinValue(minSpan: Spannable) {
        thresholdMinValue.text = minSpan
        thresholdMinValue.visibility = View.VISIBLE
    }

    private fun setMaxValue(maxSpan: Spannable) {
        thresholdMaxValue.text = maxSpan
        thresholdMaxValue.visibility = View.VISIBLE
    }
}
