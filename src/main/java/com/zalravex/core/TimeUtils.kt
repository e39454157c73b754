/*
 * Parses UTC timestamps into Unix seconds.
 */
package com.zalravex.core

import java.text.SimpleDateFormat
import java.util.Locale
import java.util.TimeZone

/**
 * The format is a getter, so each call builds a new formatter; SimpleDateFormat is not
 * thread-safe. The conversion truncates, so 1500 ms gives 1 s.
 */
object TimeUtils {
    /** BreezoMeter's times, in UTC: 2025-12-16T08:00:00Z. */
    val DATE_FORMAT_BREEZOMETER: SimpleDateFormat
        get() = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'", Locale.US).apply { timeZone = TimeZone.getTimeZone("UTC") }

    /** Seconds since 1970 of a BreezoMeter time. */
    fun unixTimeFromBreezometerDate(date: String, formatter: SimpleDateFormat): Long = formatter.parse(date)!!.time / 1000
}
