package com.zalravex.graph.utils

import com.zalravex.graph.R

object GraphUiUtils {
    /** A dot per air-quality band, good to hazardous. */
    val severityDots = intArrayOf(
        R.drawable.ic_marker_dot_aquamarine,
        R.drawable.ic_marker_dot_yellow,
        R.drawable.ic_marker_dot_peach,
        R.drawable.ic_marker_dot_warmpink,
        R.drawable.ic_marker_dot_purple,
        R.drawable.ic_marker_dot_maroon,
    )
}
