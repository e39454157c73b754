package com.zalravex.graph.utils

import android.content.Context
import com.zalravex.graph.R

object SensorRangeUtils {

    /**
     * The severity of an indoor PM2.5 value: ranges holds the lower bound of each band, from the
     * best to the worst.
     */
    fun mapValueToSeverityPM25Indoor(context: Context, value: Float, ranges: IntArray): String {
        val labels = context.resources.getStringArray(R.array.indoor_pm25_severity)
        val band = ranges.indexOfLast { value >= it }
        return labels[band.coerceIn(0, labels.size - 1)]
    }
}
