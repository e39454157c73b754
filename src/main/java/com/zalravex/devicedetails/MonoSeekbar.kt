/*
 * Turns a single seek bar into a threshold picker. It maps the 0–100 progress onto the scale of
 * the highest range bound, shows that value rounded up and in bold with its unit, and gets a
 * descriptive label from a function that the caller passes in. The switch is hooked at
 * construction and greys out and disables the controls when it is off. Each progress update
 * restyles the controls before it writes the label and the value text.
 */
package com.zalravex.devicedetails

import android.content.Context
import android.graphics.Typeface
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.StyleSpan
import android.view.View
import android.widget.SeekBar
import android.widget.TextView
import androidx.annotation.StringRes
import androidx.appcompat.widget.SwitchCompat
import androidx.core.content.ContextCompat
import kotlin.math.ceil

data class MonoSeekbar(
    val context: Context,
    val seekBar: SeekBar,
    val thresholdLabel: TextView,
    val thresholdValue: TextView,
    val gradientView: View,
    @StringRes val sensorUnitRes: Int,
    val switch: SwitchCompat
) {
    /**
     * Hooking the switch here restyles the controls on toggle, not only on the next progress
     * change.
     */
    init{
        switch.setOnCheckedChangeListener { _, _ -> setOffState() }
    }

    companion object {
        /**
         * Used as the start index of the bold span.
         */
        const val MIN_VALUE = 0
        const val EMPTY_TEXT = ""
    }

    fun onProgressChanged(
        progress: Int,
        lowRanges: DoubleArray,
        highRanges: DoubleArray,
        sensorMapValueMethod: (Context, Float, IntArray) -> String
    ) {
        // Treats progress as a percentage of the last high bound. For example, progress 40 with a
        // last bound of 250 gives 100.0. An empty highRanges throws.
        val threshold = progress.toFloat() * highRanges.last().toFloat() / 100f

        // Rounds up, so a threshold of 12.1 is shown as 13.
        val thresholdValueRounded = ceil(threshold.toDouble()).toInt()
        // Truncates the low bounds toward zero, so 2.9 becomes 2, before they go to the mapping
        // function.
        val thresholdValuesInt = lowRanges.map { it.toInt() }.toIntArray()
        setOffState()
        setThresholdLabel(
            threshold,
            thresholdValuesInt,
            sensorMapValueMethod
        )
        // Two spaces separate the number from the unit.
        val boldText =
            SpannableStringBuilder("$thresholdValueRounded  ${context.resources.getString(sensorUnitRes)}")
        // Only the digits are bold. For 13 the span covers indices 0 up to 2. The exclusive flags
        // keep text inserted at either edge from becoming bold.
        boldText.setSpan(
            StyleSpan(Typeface.BOLD),
            MIN_VALUE,
            thresholdValueRounded.toString().length,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        thresholdValue.text = boldText
    }

    private fun setOffState() {
        if (!switch.isChecked) {
            thresholdLabel.setTextColor(ContextCompat.getColor(context, R.color.light_gray))
            thresholdValue.setTextColor(ContextCompat.getColor(context, R.color.light_gray))
            gradientView.alpha = 0.1f
            seekBar.isEnabled = false
        } else {
            thresholdLabel.setTextColor(ContextCompat.getColor(context, R.color.dark_blue))
            thresholdValue.setTextColor(ContextCompat.getColor(context, R.color.dark_blue))
            gradientView.alpha = 1f
            seekBar.isEnabled = true
        }
    }

    /**
     * The label gets the unrounded threshold, while the value view shows the rounded-up number.
     */
    private fun setThresholdLabel(
        threshold: Float,
        thresholdValues: IntArray,
        sensorMapValueMethod: (Context, Float, IntArray) -> String
    ) {
        thresholdLabel.text = sensorMapValueMethod(context, threshold, thresholdValues)
    }
}
