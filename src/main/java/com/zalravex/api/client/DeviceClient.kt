/*
 * Cloud calls for one device, addressed by uid. The blue-device client reads and writes
 * notification settings through the shared CloudClient. Every call goes through apiResult, so
 * callers receive failures as values instead of exceptions.
 */
package com.zalravex.api.client

import com.zalravex.core.model.NotificationThreshold
import com.zalravex.core.model.NotificationThresholdServer
import com.zalravex.core.model.NotificationsConfig
import io.flatcircle.coroutinehelper.ApiResult

/**
 * The cloud calls of one device.
 */
interface DeviceClient {
    val uid: String
}

class BlueDeviceClient(override val uid: String, private val cloud: CloudClient) : CanSetNotificationsConfig {

    override suspend fun getDeviceNotificationsConfig(): ApiResult<NotificationsConfig> = apiResult {
        cloud.get<NotificationsConfig>("api/devices/$uid/notifications")
    }

    /** The sensors' thresholds, with a flag per sensor that says whether it notifies. */
    override suspend fun setNotificationConfig(notificationsThresholds: List<NotificationThreshold>): ApiResult<Any> = apiResult {
        // If two thresholds map to the same sensor flag, associate keeps the later entry.
        val config = NotificationsConfig(
            notificationsFlags = notificationsThresholds.associate { it.getSensorFlag() to it.enabled },
            threshold = null,
            thresholds = NotificationThreshold.toService(notificationsThresholds),
        )
        cloud.call<Any>("PUT", "api/devices/$uid/notifications", config, Object::class.java)
    }
}

/**
 * Catches every Exception, including a CloudException from a non-2xx reply.
 */
private suspend fun <T> apiResult(call: suspend () -> T): ApiResult<T> =
    try {
        ApiResult.Success(call())
    } catch (e: Exception) {
        ApiResult.Failure(e)
    }
