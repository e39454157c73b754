package com.zalravex.graph.utils

import android.content.Context
import com.zalravex.graph.R

object SensorRangeUtils {

    /**
     * The severity of an indoor PM2.5 value: the band of the first bound above it, or the worst
     * band past the last bound.
     */
    fun mapValueToSeverityPM25Indoor(context: Context, value: Float, ranges: IntArray): String {
        val labels = context.resources.getStringArray(R.array.indoor_pm25_severity)
        val band = ranges.indexOfFirst { value < it }.let { if (it < 0) ranges.size else it }
        return labels[band.coerceIn(0, labels.size - 1)]
    }
}
