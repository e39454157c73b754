/*
 * Suspending steps that finish adding a device, each reporting success through a callback rather
 * than a return value.
 */
package com.zalravex.adddevice.viewmodel

import android.app.Application
import com.zalravex.core.model.OnboardingCompletedEvent
import com.zalravex.core.service.AnalyticsService
import com.zalravex.viewcore.viewmodel.BaseViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext
import org.kodein.di.generic.instance
import timber.log.Timber

/**
 * The last step of adding a device: its name in the cloud, its first time online, the analytics.
 */
class FinalizeViewModel(application: Application) : BaseViewModel(application) {
    private val analyticsService: AnalyticsService by instance()

    suspend fun commitDeviceName(deviceUid: String, name: String, onDone: () -> Unit) {
        // onDone runs only if setDeviceName returns; any Exception from either call is logged and
        // swallowed, so on failure the caller gets no callback.
        try {
            deviceManager.setDeviceName(deviceUid, name)
            onDone()
        } catch (e: Exception) {
            Timber.e(e, "name of $deviceUid not set")
        }
    }

    /** Asks the cloud every [POLL_MILLIS] until the device is online, then calls back on the main thread. */
    suspend fun ensureInitialOnline(deviceUid: String, onOnline: () -> Unit) {
        // There is no limit on tries: it returns only once the device reports online, or ends if
        // the coroutine is cancelled during delay. A device online on the third check means two
        // waits, about 2000 ms.
        while (!deviceManager.isDeviceOnline(deviceUid)) delay(POLL_MILLIS)
        withContext(Dispatchers.Main) { onOnline() }
    }

    fun notifyAnalytics() = analyticsService.amplitudeLog(OnboardingCompletedEvent)

    companion object {
        const val POLL_MILLIS = 1000L
    }
}
