/*
 * Holds notification flags by key, two nullable threshold lists, and throttlings defaulting to
 * empty.
 */
package com.zalravex.core.model

data class NotificationsConfig(
    val notificationsFlags: Map<String, Boolean>?,
    val threshold: List<NotificationThresholdServer>?,
    val thresholds: List<NotificationThresholdServer>?,
    val throttlings: List<NotificationThrottling>? = emptyList()
)
