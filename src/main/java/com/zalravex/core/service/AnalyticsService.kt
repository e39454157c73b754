/*
 * Logs each analytics event's name to Timber at info level under the "Analytics" tag; event and
 * amplitudeLog do the same.
 */
package com.zalravex.core.service

import com.zalravex.core.model.AmplitudeEvent
import timber.log.Timber

/**
 * Writes the app's analytics events to the log.
 */
class AnalyticsService {

    fun amplitudeLog(event: AmplitudeEvent) {
        Timber.tag(TAG).i(event.name)
    }

    fun event(event: AmplitudeEvent) = amplitudeLog(event)

    companion object {
        const val TAG = "Analytics"
    }
}
