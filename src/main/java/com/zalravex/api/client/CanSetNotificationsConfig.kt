/*
 * Declares a device-client capability: a suspending read of the device's NotificationsConfig, and
 * a suspending write of a NotificationThreshold list, each wrapped in ApiResult.
 */
package com.zalravex.api.client

import com.zalravex.core.model.NotificationThreshold
import com.zalravex.core.model.NotificationsConfig
import io.flatcircle.coroutinehelper.ApiResult

interface CanSetNotificationsConfig: DeviceClient {

    suspend fun getDeviceNotificationsConfig(): ApiResult<NotificationsConfig>
    suspend fun setNotificationConfig(notificationsThresholds: List<NotificationThreshold>): ApiResult<Any>
}
