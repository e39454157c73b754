/*
 * Holds snooze and throttling settings for a notification target; every field may be null.
 */
package com.zalravex.core.model

data class NotificationThrottling(
    val snoozeUntil: Long?,
    val targetId: String?,
    val throttlingInSec: Int?,
    val throttlingKey: String?
)
